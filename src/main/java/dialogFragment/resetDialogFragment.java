/*
 * Builds a two-choice dialog. onCreateView inflates the layout, and initView finds the Default and
 * Clear buttons and wires them, with tags 0 and 1 standing for the choice. A tap passes its tag to
 * the listener set by OnSetOnClickDialogListener and then cancels the dialog; with no listener it
 * only closes. The dialog takes no arguments and reads no shared state.
 */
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

import com.dsp.hy.R;

/**
 * Asks how to reset the output channels: Default reports (0, true), Clear reports (1, true), and
 * exit closes the dialog without reporting.
 */
public class resetDialogFragment extends DialogFragment {

    private Button btn_exit;
    private SetOnClickDialogListener mSetOnClickDialogListener;

    /**
     * The order in initView fixes the values: slot 0 is Default and slot 1 is Clear.
     */
    private Button[] btn_select = new Button[2];

    public interface SetOnClickDialogListener {
        void onClickDialogListener(int i, boolean cancel);
    }

    private void initView(View view) {
        btn_select[0] = view.findViewById(R.id.id_b_default);
        btn_select[1] = view.findViewById(R.id.id_b_clear);
        btn_exit = view.findViewById(R.id.id_oct_exit);
        initclick();
    }

    private void initclick() {
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
        for (int i = 0; i < btn_select.length; i++) {
            // The tag is the reported value, so moving a button between slots changes what it
            // reports.
            btn_select[i].setTag(i);
            btn_select[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener(resetDialogFragment.this) != null) {
                        // The cancel flag passed is always true, for either choice.
                        getClickListener(resetDialogFragment.this).onClickDialogListener((Integer) v.getTag(), true);
                    }
                    // Cancels after the listener returns, so the listener runs while the dialog is
                    // still showing.
                    getDialog().cancel();
                }
            });
        }
    }

    public void OnSetOnClickDialogListener(SetOnClickDialogListener clickListener) {
        this.mSetOnClickDialogListener = clickListener;
    }

    /**
     * Static accessor that reads the given dialog's listener field; it returns null when none was
     * set.
     */
    public static SetOnClickDialogListener getClickListener(resetDialogFragment reset) {
        return reset.mSetOnClickDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show, and the title bar is
        // removed before the view is inflated.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.dialog_reset, container,
                false);
        initView(mainView);
        return mainView;
    }

}
