/*
 * Provides a static handler for touch listeners: it blocks ancestor interception of the gesture,
 * then returns false so the view processes it.
 */
package viewFragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public class input_eqFragment extends Fragment {
    /**
     * Keeps a scrolling parent from taking the touch; returning false lets the view handle it.
     */
    public static boolean handleTouch(View v, MotionEvent ev) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
