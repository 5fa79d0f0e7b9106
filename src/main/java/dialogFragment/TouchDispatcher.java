/*
 * Sends a View's touch events to one of five static handlers, picked once by the selector passed
 * to the constructor, so one listener class can serve several screens.
 */
package dialogFragment;

import android.view.MotionEvent;
import android.view.View;

import viewFragment.AmpDelayFragment;
import viewFragment.input_eqFragment;
import viewFragment.ouputFreqFragment;
import viewFragment.ouputMixerFragment;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int selector;
    public TouchDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Values 0 to 3 each pick a handler, and any other value, negatives included, goes to the
        // mixer fragment's handler. The returned boolean tells Android whether the event was
        // consumed.
        switch (selector) {
            case 0: return csssourceSelectDialogfragment.handleTouch(view, event);
            case 1: return AmpDelayFragment.handleTouch(view, event);
            case 2: return input_eqFragment.handleTouch(view, event);
            case 3: return ouputFreqFragment.disallowInterceptOnTouch(view, event);
            default: return ouputMixerFragment.handleTouch(view, event);
        }
    }
}
