/*
 * Checks the main screen and its dialogs under Robolectric by driving them through the App helpers
 * and asserting on the shown text and backgrounds. The tests write straight into static fields of
 * Data, which is the same state the screens read, and then check the UI or check Data again after
 * a click. Each test starts its own activity with App.start() before it touches any view.
 */
package com.dsp.hy;

import static com.dsp.hy.App.background;
import static com.dsp.hy.App.click;
import static com.dsp.hy.App.dialog;
import static com.dsp.hy.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import DataStructure.Data;

import activity.main.MainActivity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsChannelOneAndRedrawsOnBroadcast() {
        MainActivity activity = App.start();
        View screen = activity.getWindow().getDecorView();
        // Channel buttons are found by resource name rather than by R constant. The index i goes
        // from 0 to 13 and must read "CH" plus i+1, so "id_b_channel10_0" is expected to show
        // "CH1".
        for (int i = 0; i < 14; i++) {
            int id = activity.getResources().getIdentifier("id_b_channel10_" + i, "id", activity.getPackageName());
            assertEquals("CH" + (i + 1), text(screen, id));
        }
        assertEquals("60.0", text(screen, R.id.id_b_output_val));
        assertEquals("FL Tweeter", text(screen, R.id.id_b_spktype));
        assertEquals("3000Hz", text(screen, R.id.id_btn_high_freq));
        assertEquals("20000Hz", text(screen, R.id.id_btn_low_freq));

        // A gain of 125 is expected to show as "12.5", one tenth of the stored value.
        Data.receive_ouput[0].gain = 125;
        activity.sendBroadcast(new Intent("freshen_BroadcastReceiver"));
        // Robolectric delivers the broadcast through the main looper, so running it here makes the
        // redraw happen before the assertion. Without this, the old "60.0" would still be shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12.5", text(screen, R.id.id_b_output_val));
    }

    @Test
    public void aboutShowsItsLinesAndOkCloses() {
        MainActivity activity = App.start();
        click(activity, R.id.id_b_about);
        View about = dialog(activity, "aboutDialogFragment");
        assertEquals("Device version: DSP", text(about, R.id.id_tv_device_version));
        assertEquals("Software version: V1.0.0", text(about, R.id.id_tv_soft_version));
        assertEquals("Copyright© 2026 DSP.ALL Rights Reserved", text(about, R.id.id_tv_copyright));
        assertEquals("BT version: ", text(about, R.id.id_tv_bt_version));
        // Once OK is clicked, the assertion expects dialog() to give null because the fragment
        // with that tag is gone.
        click(about.findViewById(R.id.id_b_about_ok));
        assertNull(dialog(activity, "aboutDialogFragment"));
    }

    @Test
    public void sourceDialogsHighlightAndStoreTheChoice() {
        MainActivity activity = App.start();
        // Set before the dialog opens, so the highlight must come from this value: 2 is expected
        // to mark id_optical with btn_press and leave id_hi_level with button_style.
        Data.receive_sys.BootSource = 2;
        click(activity, R.id.id_b_boot_source);
        View boot = dialog(activity, "bootInputsourceDialogFragment");
        assertEquals(R.drawable.btn_press, background(boot.findViewById(R.id.id_optical)));
        assertEquals(R.drawable.button_style, background(boot.findViewById(R.id.id_hi_level)));
        // The exit button closes the dialog without changing the stored choice, which stays 2.
        click(boot.findViewById(R.id.id_oct_exit));
        assertNull(dialog(activity, "bootInputsourceDialogFragment"));
        assertEquals(2, Data.receive_sys.BootSource);

        click(activity, R.id.id_b_boot_source);
        // Picking id_otg both closes the dialog and stores 5.
        click(dialog(activity, "bootInputsourceDialogFragment").findViewById(R.id.id_otg));
        assertNull(dialog(activity, "bootInputsourceDialogFragment"));
        assertEquals(5, Data.receive_sys.BootSource);

        // Reset to 0 first, so the 4 checked below can only come from the id_usb_dac click.
        Data.receive_sys.input_source = 0;
        click(activity, R.id.id_b_mixer_source);
        click(dialog(activity, "mixerInputsourceDialogFragment").findViewById(R.id.id_usb_dac));
        assertEquals(4, Data.receive_sys.input_source);
    }
}
