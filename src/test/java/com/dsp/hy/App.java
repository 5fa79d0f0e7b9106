/*
 * Robolectric helpers that the screen tests share. start resets Common.OutputChannel to 0 and
 * SendDataCommon.connect to false before building and resuming MainActivity, so each test begins
 * on the first channel and offline. click drains the main looper so that posted work has run
 * before the test asserts anything.
 */
package com.dsp.hy;

import static org.robolectric.Shadows.shadowOf;

import activity.main.MainActivity;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import bt.SendDataCommon;

import comon.Common;

import org.robolectric.Robolectric;

/**
 * Starts the app as Android does and works its screens, as a user would.
 */
final class App {
    static MainActivity start() {
        Common.OutputChannel = 0;
        SendDataCommon.connect = false;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void click(View view) {
        view.performClick();
        // Idling runs everything queued on the main looper, such as fragment transactions, so a
        // dialog opened by the click can be found right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The content of the dialog shown under tag, or null once it is closed. */
    static View dialog(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // Gives the resource id the background drawable was created from, which tests compare with
        // R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
