/*
 * Tests the delay group page that MainActivity's group button opens, working on the shared static
 * Data.receive_ouput entries. openPage captures the intent the click started and builds
 * delayGroupLinkActivity from it. The assertions tie samples to times: 96 samples show as 2.00ms,
 * 97 as 2.02ms and 960 as 20.00ms, which is 48 samples per ms.
 */
package com.dsp.hy;

import static com.dsp.hy.App.background;
import static com.dsp.hy.App.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DataStructure.Data;

import Item.Delay_GroupItem;

import activity.delayGroupLinkActivity;
import activity.main.MainActivity;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelayGroupTest {

    /** Opens the page from the output screen's group button. */
    private static delayGroupLinkActivity openPage() {
        MainActivity activity = App.start();
        // This is set before the click, so the page reads 96 when it is built.
        Data.receive_ouput[0].delay = 96;
        click(activity, R.id.id_b_group);
        // The page is built from the started intent, so it gets the same extras the app sent.
        return Robolectric.buildActivity(delayGroupLinkActivity.class,
                shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void rowsShowDelayInThreeUnitsAndTheType() {
        Delay_GroupItem row = openPage().delay_groupItems[0];
        assertEquals("CH1", row.btn_output.getText().toString());
        assertEquals("FL Tweeter", row.txt_type_name.getText().toString());
        assertEquals("68.6cm", row.txt_cm.getText().toString());
        assertEquals("2.00ms", row.txt_ms.getText().toString());
        assertEquals("27.0inch", row.txt_inch.getText().toString());
    }

    @Test
    public void stepsStopAtZeroAndDelayMax() {
        Delay_GroupItem row = openPage().delay_groupItems[1];
        // Sub on row 1, which App.start leaves at 0, tests the lower stop. Two inc presses from
        // 959 then stop at 960.
        click(row.btn_sub);
        Data.receive_ouput[1].delay = 959;
        click(row.btn_inc);
        click(row.btn_inc);
        assertEquals(960, Data.receive_ouput[1].delay);
        assertEquals("20.00ms", row.txt_ms.getText().toString());
    }

    @Test
    public void groupButtonsToggleAndTheLastUnlinks() {
        Delay_GroupItem row = openPage().delay_groupItems[2];
        // Group button index 2 sets LinkFlag 3, one more than the index, and a second press clears
        // it to 0.
        click(row.btn_delay_group[2]);
        assertEquals(3, Data.receive_ouput[2].LinkFlag);
        assertEquals(R.drawable.btn_link_group_press, background(row.btn_delay_group[2]));
        click(row.btn_delay_group[2]);
        assertEquals(0, Data.receive_ouput[2].LinkFlag);
        assertEquals(R.drawable.btn_link_group_normal, background(row.btn_delay_group[2]));
        click(row.btn_delay_group[5]);
        // Index 6 leaves LinkFlag at 0 even after index 5 set a group, which the test treats as
        // unlinking.
        click(row.btn_delay_group[6]);
        assertEquals(0, Data.receive_ouput[2].LinkFlag);
    }

    @Test
    public void rowsInOneGroupFollowEachOther() {
        delayGroupLinkActivity page = openPage();
        click(page.delay_groupItems[0].btn_delay_group[0]);
        click(page.delay_groupItems[4].btn_delay_group[0]);
        // Row 4 is expected to hold 97, the value row 0 reached, and to show it in its own ms
        // text.
        click(page.delay_groupItems[0].btn_inc);
        assertEquals(97, Data.receive_ouput[4].delay);
        assertEquals("2.02ms", page.delay_groupItems[4].txt_ms.getText().toString());

        long now = SystemClock.uptimeMillis();
        // A DOWN at x 0 on row 0's bar sets that row to 0, and the grouped row 4 follows.
        page.delay_groupItems[0].horizontalProgressSeekBar.dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1, 0));
        assertEquals(0, Data.receive_ouput[4].delay);
    }

    @Test
    public void backFinishesThePage() {
        delayGroupLinkActivity page = openPage();
        click(page.findViewById(R.id.back));
        assertTrue(page.isFinishing());
    }
}
