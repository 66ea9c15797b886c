// Stand-in for SlimAdapter's IViewInjector (net.idik.lib.slimadapter, not served by Maven Central): sets up the views of one row.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector<VI extends IViewInjector> {
    <T extends View> T findViewById(int id);

    VI text(int id, CharSequence text);

    VI image(int id, int res);

    VI visible(int id);

    VI invisible(int id);

    VI gone(int id);

    <V extends View> VI with(int id, Action<V> action);

    VI clicked(int id, View.OnClickListener listener);

    VI longClicked(int id, View.OnLongClickListener listener);

    interface Action<V extends View> {
        void action(V view);
    }
}
