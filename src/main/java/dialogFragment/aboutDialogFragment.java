package dialogFragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dsp.hy.R;

import comon.Common;

public class aboutDialogFragment extends DialogFragment {

    /**
     * Stays null unless OnSetOnClickDialogListener is called, and in that case the OK handler
     * skips the callback.
     */
    private SetOnClickDialogListener mSetOnClickDialogListener;

    private Button AboutSure;


    /**
     * The OK button is the only caller, and it always passes i = 0 and cancel = true.
     */
    public interface SetOnClickDialogListener {
        void onClickDialogListener(int i, boolean cancel);
    }

    private TextView TV_MCU_Version_Menu;
    private TextView TV_SoftVersion_Menu;
    private TextView TV_CopyRight_Menu;
    private TextView bt_version;


    private void initClick() {

    }

    private void initData() {
        bt_version.setText(getResources().getString(R.string.BT_version)+ Common.About_Bt_version);

    }

    private void initView(View view) {

        AboutSure = view.findViewById(R.id.id_b_about_ok);
        AboutSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled first, and only then is the listener, if any, told.
                getDialog().cancel();
                if (getClickListener(aboutDialogFragment.this) != null) {
                    getClickListener(aboutDialogFragment.this).onClickDialogListener(0, true);
                }
            }
        });

        TV_MCU_Version_Menu = view.findViewById(R.id.id_tv_device_version);
        TV_SoftVersion_Menu = view.findViewById(R.id.id_tv_soft_version);
        TV_CopyRight_Menu = view.findViewById(R.id.id_tv_copyright);
        bt_version=view.findViewById(R.id.id_tv_bt_version);
        TV_MCU_Version_Menu.setText(getResources().getString(R.string.device_version) + getResources().getString(R.string.app_name));
        TV_SoftVersion_Menu.setText(getResources().getString(R.string.Software_version) + "V1.0.0");
        TV_CopyRight_Menu.setText("Copyright©"+" 2026"+" DSP.ALL Rights Reserved");

    }

    public void OnSetOnClickDialogListener(SetOnClickDialogListener clickListener) {
        this.mSetOnClickDialogListener = clickListener;
    }

    /**
     * Static accessor used by the anonymous click handler. It returns null when no listener was
     * set.
     */
    public static SetOnClickDialogListener getClickListener(aboutDialogFragment about) {
        return about.mSetOnClickDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getDialog() is non-null only while the fragment is shown as a dialog.
        // requestWindowFeature works here because the dialog's content view is set only after
        // onCreateView returns.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.clb_dialog_about, container,
                false);
        initView(mainView);
        initData();
        initClick();
        return mainView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
