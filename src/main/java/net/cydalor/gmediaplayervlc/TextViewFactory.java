/*
 * Builds a centered red message TextView in the player's context, with a generated id and text
 * decoded from a Base64 literal.
 */
package net.cydalor.gmediaplayervlc;

import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

final class TextViewFactory extends Lambda<TextView> implements Function0<TextView> {
   final VLCPlayer player;

   @Override
   @NotNull
   public final TextView invoke() {
      TextView view = new TextView(player.getContext());
      view.setId(View.generateViewId());
      // 17 is Gravity.CENTER, -65536 is opaque red (Color.RED) and unit 2 is
      // TypedValue.COMPLEX_UNIT_SP, so the text is 20 scaled pixels.
      view.setGravity(17);
      view.setTextColor(-65536);
      view.setTextSize(2, 20.0F);
      byte[] decoded = Base64.decode("", 0);
      view.setText(new String(decoded, Charsets.UTF_8));
      return view;
   }

   TextViewFactory(VLCPlayer player) {
      super(0);
      this.player = player;
   }
}
