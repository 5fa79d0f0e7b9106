/*
 * Offers a touch handler that stops the parent from intercepting a gesture while still letting the
 * touched view process it.
 */
package dialogFragment;

import android.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;

public class csssourceSelectDialogfragment extends DialogFragment {
    /**
     * Keeps a scrolling parent from taking the touch; returning false lets the view handle it.
     */
    public static boolean handleTouch(View v, MotionEvent ev) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
