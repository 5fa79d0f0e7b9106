/*
 * Tests MainActivity's output screen by clicking views and then checking the shared
 * Data.receive_ouput, Data.send_ouput and Data.receive_sys entries along with the labels shown.
 * Each test calls App.start first, so it begins on channel 0 and offline. Dialogs are found by
 * their fragment tag through App.dialog. The link menu is a popup window and is taken from the
 * shadow window manager. idleFor advances the looper clock so that delayed posts, such as a
 * long-press repeat, run.
 */
package com.dsp.hy;

import static com.dsp.hy.App.background;
import static com.dsp.hy.App.click;
import static com.dsp.hy.App.dialog;
import static com.dsp.hy.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import DataStructure.Data;

import activity.delayGroupLinkActivity;
import activity.main.MainActivity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import bt.SendDataCommon;

import comon.Common;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class OutputScreenTest {

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // Only a DOWN is sent; HorizontalProgressSeekBar sets its progress on DOWN alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
    }

    /** Types value into the dialog's field and presses OK. */
    private static void enter(View dialog, int field, String value) {
        ((EditText) dialog.findViewById(field)).setText(value);
        click(dialog.findViewById(R.id.id_b_ok));
    }

    private static View popup(MainActivity activity) {
        click(activity, R.id.id_b_link);
        // The popup is added to the window manager as its own window, so the newest window is the
        // menu this click just opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    @Test
    public void gainByTapLongPressAndBar() {
        MainActivity activity = App.start();
        // Gain is expected to stay at 600 after inc. After sub, 599 shows as "59.9", which is gain
        // in tenths.
        click(activity, R.id.id_output_val_inc);
        assertEquals(600, Data.receive_ouput[0].gain);
        click(activity, R.id.id_output_val_sub);
        assertEquals("59.9", text(activity.getWindow().getDecorView(), R.id.id_b_output_val));

        View sub = activity.findViewById(R.id.id_output_val_sub);
        // The repeat runnable checks isPressed, so the pressed state must be set before the long
        // click starts it.
        sub.setPressed(true);
        sub.performLongClick();
        idleFor(350);
        // 599 down to 595 means four repeat calls within 350 ms.
        assertEquals(595, Data.receive_ouput[0].gain);
        sub.setPressed(false);
        idleFor(300);
        // Once the button is released, the gain stays at 595 even after more time passes.
        assertEquals(595, Data.receive_ouput[0].gain);

        View bar = activity.findViewById(R.id.id_sb_val);
        // Half the width gives 300, which by the bar's x*max/width mapping means its maximum here
        // is 600.
        touch(bar, bar.getWidth() / 2f);
        assertEquals(300, Data.receive_ouput[0].gain);
        // x -10 clamps to 0. Sub at 0 then keeps 0, shown as "0.0".
        touch(bar, -10);
        assertEquals(0, Data.receive_ouput[0].gain);
        click(activity, R.id.id_output_val_sub);
        assertEquals("0.0", text(activity.getWindow().getDecorView(), R.id.id_b_output_val));
    }

    @Test
    public void muteAndPolarityFollowTheLinkedChannel() {
        MainActivity activity = App.start();
        // Giving channels 0 and 1 the same link_Type pairs them: mute, polarity and gain changes
        // on channel 0 are copied to channel 1, and channel 2 keeps mute 0 and gain 600.
        Data.receive_ouput[0].link_Type = 0;
        Data.receive_ouput[1].link_Type = 0;
        click(activity, R.id.id_b_ly_mute);
        click(activity, R.id.id_b_outpolar);
        click(activity, R.id.id_output_val_sub);
        assertEquals(1, Data.receive_ouput[1].mute);
        assertEquals(1, Data.receive_ouput[1].polar);
        assertEquals(599, Data.receive_ouput[1].gain);
        assertEquals(0, Data.receive_ouput[2].mute);
        assertEquals(600, Data.receive_ouput[2].gain);
        assertEquals(R.mipmap.output_mute_normal,
                shadowOf(((ImageView) activity.findViewById(R.id.id_b_mute)).getDrawable()).getCreatedFromResId());
        assertEquals("Inverted", text(activity.getWindow().getDecorView(), R.id.id_b_outpolar));
        // Clicking id_b_mute on the muted channel sets mute back to 0 on the linked channel too.
        click(activity, R.id.id_b_mute);
        assertEquals(0, Data.receive_ouput[1].mute);
    }

    @Test
    public void filterAndSlopeDialogsSetTheChannel() {
        MainActivity activity = App.start();
        click(activity, R.id.id_btn_high_fiter);
        View filter = dialog(activity, "filterDialog");
        // The filter dialog marks the current filter; picking id_filter_bw stores 2 in h_filter
        // and relabels the button "Butterworth".
        assertEquals(R.drawable.btn_press, background(filter.findViewById(R.id.id_filter_lr)));
        click(filter.findViewById(R.id.id_filter_bw));
        assertEquals(2, Data.receive_ouput[0].h_filter);
        assertEquals("Butterworth", text(activity.getWindow().getDecorView(), R.id.id_btn_high_fiter));

        click(activity, R.id.id_btn_low_oct);
        View oct = dialog(activity, "otcDialog").findViewById(R.id.id_ly_oct);
        // Child 3 is marked as the current slope. Clicking child 8 stores l_level 8, labels the
        // button "OFF" and closes the dialog.
        assertEquals(R.drawable.btn_press, background(((ViewGroup) oct).getChildAt(3)));
        click(((ViewGroup) oct).getChildAt(8));
        assertEquals(8, Data.receive_ouput[0].l_level);
        assertEquals("OFF", text(activity.getWindow().getDecorView(), R.id.id_btn_low_oct));
        assertNull(dialog(activity, "otcDialog"));
    }

    @Test
    public void frequencyDialogKeepsEachEdgeWithinTheOther() {
        MainActivity activity = App.start();
        click(activity, R.id.id_btn_high_freq);
        View freq = dialog(activity, "setFreqDialogFragment");
        // An empty entry keeps the dialog open and leaves h_freq at 3000. "5" is raised to 20 and
        // closes it.
        enter(freq, R.id.id_edit_val, "");
        assertNotNull(dialog(activity, "setFreqDialogFragment"));
        assertEquals(3000, Data.receive_ouput[0].h_freq);
        enter(freq, R.id.id_edit_val, "5");
        assertEquals(20, Data.receive_ouput[0].h_freq);
        assertNull(dialog(activity, "setFreqDialogFragment"));

        click(activity, R.id.id_btn_low_freq);
        enter(dialog(activity, "setFreqDialogFragment"), R.id.id_edit_val, "30000");
        // 30000 is cut to 20000 for the low edge. The high edge entered as 25000 then shows
        // 20000Hz, which is both the range top and the low edge.
        assertEquals(20000, Data.receive_ouput[0].l_freq);
        click(activity, R.id.id_btn_high_freq);
        enter(dialog(activity, "setFreqDialogFragment"), R.id.id_edit_val, "25000");
        assertEquals("20000Hz", text(activity.getWindow().getDecorView(), R.id.id_btn_high_freq));

        click(activity, R.id.id_btn_low_freq);
        // id_oct_exit closes the dialog without changing l_freq.
        click(dialog(activity, "setFreqDialogFragment").findViewById(R.id.id_oct_exit));
        assertNull(dialog(activity, "setFreqDialogFragment"));
        assertEquals(20000, Data.receive_ouput[0].l_freq);
    }

    @Test
    public void delayDialogClampsAndTheDelayGroupFollows() {
        MainActivity activity = App.start();
        // The same LinkFlag 2 on channels 0 and 2 puts them in one delay group. The clamped 960
        // reaches both, while channel 1 stays at 0.
        Data.receive_ouput[0].LinkFlag = 2;
        Data.receive_ouput[2].LinkFlag = 2;
        click(activity, R.id.id_b_delay);
        View delay = dialog(activity, "setDelayDialogFragment");
        enter(delay, R.id.id_edit_val, "");
        assertNotNull(dialog(activity, "setDelayDialogFragment"));
        enter(delay, R.id.id_edit_val, "5000");
        assertEquals(960, Data.receive_ouput[0].delay);
        assertEquals(960, Data.receive_ouput[2].delay);
        assertEquals(0, Data.receive_ouput[1].delay);
    }

    @Test
    public void allPassDialogEditsTheChannel() {
        MainActivity activity = App.start();
        // Q is set before opening so that the field shows 7. The test then toggles the type to ON,
        // empties Q and enters 1000 Hz with OK.
        Data.receive_ouput[0].All_Pass_Q = 7;
        click(activity, R.id.id_all_pass);
        View allPass = dialog(activity, "set_polarDialog_fragment");
        assertEquals("OFF", text(allPass, R.id.id_b_all_pass_type));
        assertEquals("7", text(allPass, R.id.id_edit_all_pass_q));
        click(allPass.findViewById(R.id.id_b_all_pass_type));
        ((EditText) allPass.findViewById(R.id.id_edit_all_pass_q)).setText("");
        enter(allPass, R.id.id_edit_all_pass_hz, "1000");
        assertEquals(1, Data.receive_ouput[0].All_Pass_Type);
        assertEquals(1000, Data.receive_ouput[0].All_Pass_Hz);
        assertEquals(7, Data.receive_ouput[0].All_Pass_Q);
    }

    @Test
    public void linkMenuPairsGroupsAndUnlinks() {
        MainActivity activity = App.start();
        click(popup(activity).findViewById(R.id.id_default_link));
        for (int i = 0; i < 14; i++) {
            // The default link gives pairs of channels the same link_Type: channels 0 and 1 get 0,
            // channels 2 and 3 get 1, and so on up to 13.
            assertEquals(i / 2, Data.receive_ouput[i].link_Type);
        }
        View ch3 = activity.findViewById(R.id.id_b_channel10_2);
        assertEquals(R.drawable.btn_link_two_press, background(ch3));
        // While linked, the id_b_channel10_2 button shows the paired drawable and the speaker type
        // button is disabled.
        assertFalse(activity.findViewById(R.id.id_b_spktype).isEnabled());

        click(popup(activity).findViewById(R.id.id_link_7));
        assertEquals(6, Data.receive_ouput[0].link_Type);
        // id_cancel_link resets only the current channel 0 to Common.link_ff, so channel 1 keeps 0
        // until id_cancel_all.
        click(popup(activity).findViewById(R.id.id_cancel_link));
        assertEquals(Common.link_ff, Data.receive_ouput[0].link_Type);
        assertEquals(0, Data.receive_ouput[1].link_Type);
        click(popup(activity).findViewById(R.id.id_cancel_all));
        assertEquals(Common.link_ff, Data.receive_ouput[1].link_Type);
    }

    @Test
    public void resetLoadsDefaultsOrClearsAndSyncsWhenConnected() {
        MainActivity activity = App.start();
        Data.receive_ouput[0].gain = 10;
        Data.receive_ouput[1].link_Type = 3;
        click(activity, R.id.id_b_reset);
        // Clear sets speaker type 0, h_freq 20, IN1_Vol 0 and gain 600, removes links and labels
        // the type "None". id_oct_exit afterwards leaves the data unchanged.
        click(dialog(activity, "resetDialogFragment").findViewById(R.id.id_b_clear));
        assertEquals(0, Data.receive_sys.out2_spk_type);
        assertEquals(20, Data.receive_ouput[0].h_freq);
        assertEquals(0, Data.receive_ouput[0].IN1_Vol);
        assertEquals(600, Data.receive_ouput[0].gain);
        assertEquals(Common.link_ff, Data.receive_ouput[1].link_Type);
        assertEquals("None", text(activity.getWindow().getDecorView(), R.id.id_b_spktype));

        click(activity, R.id.id_b_reset);
        click(dialog(activity, "resetDialogFragment").findViewById(R.id.id_oct_exit));
        assertEquals(0, Data.receive_sys.out1_spk_type);

        // When connected with a sync pending, id_b_default loads the defaults (type 8, h_freq
        // 3000), copies them into Data.send_ouput (overwriting the gain of 1 with 600) and clears
        // Common.need_synchronous.
        SendDataCommon.connect = true;
        Common.need_synchronous = true;
        Data.send_ouput[5].gain = 1;
        click(activity, R.id.id_b_reset);
        click(dialog(activity, "resetDialogFragment").findViewById(R.id.id_b_default));
        assertEquals(8, Data.receive_sys.out2_spk_type);
        assertEquals(3000, Data.receive_ouput[0].h_freq);
        assertEquals(100, Data.send_ouput[0].IN1_Vol);
        assertEquals(600, Data.send_ouput[5].gain);
        assertFalse(Common.need_synchronous);
        assertEquals("FL Tweeter", text(activity.getWindow().getDecorView(), R.id.id_b_spktype));
    }

    @Test
    public void savedLinksAndDelaysSurviveARestart() {
        MainActivity activity = App.start();
        click(popup(activity).findViewById(R.id.id_default_link));
        click(popup(activity).findViewById(R.id.id_cancel_link));
        Data.receive_ouput[3].delay = 96;
        click(activity, R.id.id_b_group);
        delayGroupLinkActivity page = Robolectric.buildActivity(delayGroupLinkActivity.class,
                shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get();
        // Group button index 1 gives channel 3 LinkFlag 2, which the restarted screen still shows.
        click(page.delay_groupItems[3].btn_delay_group[1]);

        // A second App.start builds a new MainActivity. The expected values after it are the
        // cancelled link on channel 0, the kept pair on channel 3, and its delay of 96 with
        // LinkFlag 2.
        MainActivity restarted = App.start();
        assertEquals(Common.link_ff, Data.receive_ouput[0].link_Type);
        assertEquals(1, Data.receive_ouput[3].link_Type);
        assertEquals(R.drawable.btn_link_two_press, background(restarted.findViewById(R.id.id_b_channel10_3)));
        assertEquals(96, Data.receive_ouput[3].delay);
        assertEquals(2, Data.receive_ouput[3].LinkFlag);
        assertEquals(0, Data.receive_ouput[2].delay);
    }
}
