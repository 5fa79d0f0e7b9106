/*
 * Sets up the start screen. It prepares Data first, puts default values into every output channel,
 * and then lays the saved values over them, all before the output fragment is shown. A receiver
 * for the app-private "freshen_BroadcastReceiver" action redraws that fragment; onCreate registers
 * it and onDestroy removes it. The two source dialogs are given their current value from
 * Data.receive_sys as an argument. Each writes the chosen source back there through its listener.
 */
package activity.main;

import DataStructure.Data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dsp.hy.R;

import dataGeneral.ManageUtil;

import dialogFragment.aboutDialogFragment;
import dialogFragment.bootInputsourceDialogFragment;
import dialogFragment.mixerInputsourceDialogFragment;

import viewFragment.ouputFreqFragment;

/**
 * The start: loads the defaults and the saved settings, shows the output screen, and opens the
 * About, Boot source and Mixer source dialogs.
 */
public class MainActivity extends FragmentActivity {

    private ouputFreqFragment mOutputFragment;

    /**
     * The output screen sends freshen_BroadcastReceiver after it changes every channel at once.
     */
    private final BroadcastReceiver mFreshenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // mOutputFragment is assigned in onCreate before the receiver is registered, so it is
            // already set when a broadcast arrives.
            mOutputFragment.FlashPageUI();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called only for its effect; the returned instance is not kept.
        Data.getInstance();
        // The defaults must come before ReadSaveData. Each saved key falls back to the value
        // already in place, so a key that was never saved keeps these defaults.
        ManageUtil.DefaultOrClearOutputChannel(true);
        ManageUtil.ReadSaveData(this);
        setContentView(R.layout.activity_main);
        mOutputFragment = new ouputFreqFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_content, mOutputFragment).commit();
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from inside this app.
        registerReceiver(mFreshenReceiver, new IntentFilter("freshen_BroadcastReceiver"), Context.RECEIVER_NOT_EXPORTED);
        findViewById(R.id.id_b_about).setOnClickListener(this::openAbout);
        findViewById(R.id.id_b_boot_source).setOnClickListener(this::openBootSource);
        findViewById(R.id.id_b_mixer_source).setOnClickListener(this::openMixerSource);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered; removing it keeps the receiver from
        // outliving the activity.
        unregisterReceiver(mFreshenReceiver);
        super.onDestroy();
    }

    private void openAbout(View view) {
        // The dialogs use the platform fragment manager from getFragmentManager, while the output
        // screen uses the support manager.
        new aboutDialogFragment().show(getFragmentManager(), "aboutDialogFragment");
    }

    private void openBootSource(View view) {
        bootInputsourceDialogFragment mDialog = new bootInputsourceDialogFragment();
        // The dialog reads the current BootSource under its own ST_DataOPT key, so the value it
        // starts on matches the stored one.
        mDialog.setArguments(ArgsBuilder.intArgs(Data.receive_sys.BootSource, bootInputsourceDialogFragment.ST_DataOPT));
        mDialog.show(getFragmentManager(), "bootInputsourceDialogFragment");
        // The chosen source overwrites Data.receive_sys.BootSource directly; the cancel flag is
        // not read.
        mDialog.OnSetOnClickDialogListener((source, cancel) -> Data.receive_sys.BootSource = source);
    }

    private void openMixerSource(View view) {
        mixerInputsourceDialogFragment mDialog = new mixerInputsourceDialogFragment();
        mDialog.setArguments(ArgsBuilder.intArgs(Data.receive_sys.input_source, mixerInputsourceDialogFragment.ST_DataOPT));
        mDialog.show(getFragmentManager(), "mixerInputsourceDialogFragment");
        // Same pattern as the boot dialog, but the choice is written to input_source.
        mDialog.OnSetOnClickDialogListener((source, cancel) -> Data.receive_sys.input_source = source);
    }
}
