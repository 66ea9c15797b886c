package net.cydalor.gmediaplayervlc;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

final class TextViewFactory extends g.f.b.j_2<TextView> implements g.f.a.a_2<TextView> {
   final VLCPlayer player;

   @Override
   @NotNull
   public final TextView invoke() {
      TextView view = new TextView(player.getContext());
      view.setId(View.generateViewId());
      // Gravity 17 is CENTER. The text is opaque red and 20 in scaled pixels (unit 2).
      view.setGravity(17);
      view.setTextColor(-65536);
      view.setTextSize(2, 20.0F);
      byte[] decoded = Base64.decode("", 0);
      view.setText(new String(decoded, g.j.c_2.a));
      return view;
   }

   TextViewFactory(VLCPlayer player) {
      super(0);
      this.player = player;
   }
}
