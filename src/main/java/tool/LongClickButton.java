/*
 * After a long press, posts a runnable to the button's own message queue that calls the action and
 * then reposts itself intervalTime ms later. Each run first checks isPressed, so releasing the
 * button ends the chain at the next tick.
 */
package tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that, held after a long press, repeats an action until it is released.
 */
public class LongClickButton extends Button {

    public interface LongClickRepeatListener {
        void repeatAction();
    }

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls listener every intervalTime ms while the button stays pressed after a long press.
     */
    public void setLongClickRepeatListener(final LongClickRepeatListener listener, final long intervalTime) {
        setOnLongClickListener(v -> {
            post(new Runnable() {
                @Override
                public void run() {
                    // The first call happens straight after the long press rather than one
                    // interval later. After release, no further call is made.
                    if (isPressed()) {
                        listener.repeatAction();
                        postDelayed(this, intervalTime);
                    }
                }
            });
            // True consumes the long click, so releasing the button does not also fire a normal
            // click.
            return true;
        });
    }
}
