/*
 * Checks that TouchDispatcher stops the parent view from intercepting a touch for every selector
 * value. It does this by placing a plain view in a parent that records the request. A single
 * ACTION_DOWN is reused for each selector.
 */
package com.dsp.hy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import dialogFragment.TouchDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchDispatcherTest {

    /** Records whether a child asked it not to intercept touches. */
    private static class Parent extends FrameLayout {
        boolean disallowed;

        Parent() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallow) {
            // Only records the flag and does not call super, so the test sees exactly what the
            // child asked for.
            disallowed = disallow;
        }
    }

    @Test
    public void everySelectorKeepsTheParentFromTakingTheTouch() {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0);
        // 9 lies outside 0 to 4, yet it must behave the same way.
        for (int selector : new int[]{0, 1, 2, 3, 4, 9}) {
            Parent parent = new Parent();
            View view = new View(RuntimeEnvironment.getApplication());
            parent.addView(view);
            // onTouch must return false, leaving the event unconsumed, while it still sets
            // disallow on the parent.
            assertFalse(new TouchDispatcher(selector).onTouch(view, down));
            assertTrue("selector " + selector, parent.disallowed);
        }
    }
}
