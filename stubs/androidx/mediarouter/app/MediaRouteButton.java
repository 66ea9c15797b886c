// Stand-in for androidx.mediarouter's MediaRouteButton (not served here): a plain button view; with no cast routes its
// chooser never opens.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;

public class MediaRouteButton extends android.widget.Button {
    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the route chooser; there are no routes, so nothing opens. */
    public boolean showDialog() {
        return false;
    }
}
