/*
 * Tests the output type dialog, opened by picking a channel button and then id_b_spktype, against
 * the shared Data entries. TYPE_IDS and enabled() turn a type position into its button, so one
 * loop can check all 37 positions. ManageUtil.setOutputSpk puts values into other slots first to
 * show which positions the dialog then disables. The stored type equals the position: id_type_6
 * sits at position 7 and stores 7, and id_type_21 at position 23 stores 23.
 */
package com.dsp.hy;

import static com.dsp.hy.App.click;
import static com.dsp.hy.App.dialog;
import static com.dsp.hy.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DataStructure.Data;

import activity.main.MainActivity;

import android.view.View;
import android.widget.Button;

import dataGeneral.ManageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutputTypeTest {

    /** The type buttons by the position that each reports, as the dialog lists their ids. */
    private static final int[] TYPE_IDS = {R.id.id_type_0, R.id.id_type_35, R.id.id_type_1, R.id.id_type_2,
            R.id.id_type_3, R.id.id_type_4, R.id.id_type_5, R.id.id_type_6, R.id.id_type_36, R.id.id_type_7};

    private static View openTypeDialog(MainActivity activity, int channelButton) {
        click(activity, channelButton);
        click(activity, R.id.id_b_spktype);
        return dialog(activity, "output_typeDialogFragment");
    }

    private static boolean enabled(View dialog, int position) {
        // Position 9 is id_type_7 in the table, and from position 10 on the name is built the same
        // way, so position 10 looks up id_type_8 and position 36 looks up id_type_34.
        return dialog.findViewById(position < TYPE_IDS.length ? TYPE_IDS[position]
                : dialog.getResources().getIdentifier("id_type_" + (position - 2), "id", "com.dsp.hy")).isEnabled();
    }

    @Test
    public void defaultsLeaveOnlyTheFreeTypesForChannelOne() {
        View types = openTypeDialog(App.start(), R.id.id_b_channel10_0);
        List<Integer> free = new ArrayList<>();
        for (int position = 0; position < 37; position++) {
            if (enabled(types, position)) {
                free.add(position);
            }
        }
        // With the data App.start leaves, channel 1 can pick only these seven positions.
        assertEquals(Arrays.asList(0, 1, 7, 14, 23, 32, 33), free);
        assertEquals("FL Subwoofer", ((Button) types.findViewById(R.id.id_type_6)).getText().toString());
    }

    @Test
    public void pickedTypeSetsNameCrossoverAndMixer() {
        MainActivity activity = App.start();
        click(openTypeDialog(activity, R.id.id_b_channel10_0).findViewById(R.id.id_type_6));
        assertEquals(7, Data.receive_sys.out1_spk_type);
        assertEquals("FL Subwoofer", text(activity.getWindow().getDecorView(), R.id.id_b_spktype));
        // The subwoofer type sets the crossover to 20..80 and IN1_Vol to 100. Position 23 then
        // splits the mixer 50/50 between IN1 and IN2.
        assertEquals(20, Data.receive_ouput[0].h_freq);
        assertEquals(80, Data.receive_ouput[0].l_freq);
        assertEquals(100, Data.receive_ouput[0].IN1_Vol);

        click(openTypeDialog(activity, R.id.id_b_channel10_0).findViewById(R.id.id_type_21));
        assertEquals(23, Data.receive_sys.out1_spk_type);
        assertEquals(50, Data.receive_ouput[0].IN1_Vol);
        assertEquals(50, Data.receive_ouput[0].IN2_Vol);
    }

    @Test
    public void aGroupTypeAndItsPartsExcludeEachOther() {
        MainActivity activity = App.start();
        ManageUtil.setOutputSpk(2, 0);
        ManageUtil.setOutputSpk(4, 0);
        // After setOutputSpk(0, 6), the dialog for id_b_channel10_2 disables every position from 1
        // to 6.
        ManageUtil.setOutputSpk(0, 6);
        View types = openTypeDialog(activity, R.id.id_b_channel10_2);
        for (int position = 1; position <= 6; position++) {
            assertFalse(enabled(types, position));
        }
        // Closing the dialog makes the next open build a new one that reflects the changed slot.
        click(types.findViewById(R.id.id_oct_exit));

        // With 1 instead of 6 in slot 0, positions 4 and 6 stay off while 2 and 5 become free.
        ManageUtil.setOutputSpk(0, 1);
        types = openTypeDialog(activity, R.id.id_b_channel10_2);
        assertFalse(enabled(types, 4));
        assertFalse(enabled(types, 6));
        assertTrue(enabled(types, 2));
        assertTrue(enabled(types, 5));
    }
}
