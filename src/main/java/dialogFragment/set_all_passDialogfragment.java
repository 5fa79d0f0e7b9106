/*
 * Edits the all-pass settings of the channel that Common.OutputChannel selects, writing straight
 * into the shared Data.receive_ouput entry. initView loads type, frequency and Q from that entry.
 * The type is then kept in a local copy that the type button toggles and FlashPageUI renders. Only
 * the OK handler writes anything back, so closing the dialog any other way leaves the channel
 * untouched. onCreateView calls FlashPageUI after initView because the button and the loaded type
 * must both exist first.
 */
package dialogFragment;

import DataStructure.Data;
import DataStructure.Output_Data;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.dsp.hy.R;

import comon.Common;

/**
 * Edits the all-pass filter of Common.OutputChannel: its type (0 OFF, 1 ON), frequency and Q. OK
 * stores them, keeping the old value of an empty field, and closes the dialog.
 */
public class set_all_passDialogfragment extends DialogFragment {

    private Button btn_type;
    private Button btn_ok;
    private EditText edit_hz;
    private EditText edit_q;
    /**
     * Working copy of All_Pass_Type. FlashPageUI shows any non-zero value as ON, and the toggle
     * turns any non-zero value into 0.
     */
    private int type = 0;

    private void FlashPageUI() {
        btn_type.setText(getResources().getString(type == 0 ? R.string.off : R.string.on));
        btn_type.setBackgroundResource(type == 0 ? R.drawable.btn_normal : R.drawable.btn_press);
    }

    private void initView(View view) {
        // The channel index is read when the dialog opens, so the fields show that channel's
        // values.
        Output_Data out = Data.receive_ouput[Common.OutputChannel];
        type = out.All_Pass_Type;
        btn_type = view.findViewById(R.id.id_b_all_pass_type);
        edit_hz = view.findViewById(R.id.id_edit_all_pass_hz);
        edit_q = view.findViewById(R.id.id_edit_all_pass_q);
        edit_hz.setText(String.valueOf(out.All_Pass_Hz));
        edit_q.setText(String.valueOf(out.All_Pass_Q));
        btn_ok = view.findViewById(R.id.id_b_ok);
        initclick();
    }

    private void initclick() {
        btn_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the local copy changes here; nothing reaches the channel until OK.
                type = type == 0 ? 1 : 0;
                FlashPageUI();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Common.OutputChannel is read again, so the values go to whichever channel is
                // current when OK is pressed.
                Output_Data out = Data.receive_ouput[Common.OutputChannel];
                // The type is always written, even when both fields are empty.
                out.All_Pass_Type = type;
                // An empty field keeps the stored value. OutputScreenTest empties Q, enters 1000
                // Hz, and expects Q to stay 7 while Hz becomes 1000.
                if (edit_hz.getText().length() > 0) {
                    out.All_Pass_Hz = Integer.parseInt(edit_hz.getText().toString());
                }
                if (edit_q.getText().length() > 0) {
                    out.All_Pass_Q = Integer.parseInt(edit_q.getText().toString());
                }
                getDialog().cancel();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.dialog_all_pass, container,
                false);
        initView(mainView);
        // This runs after initView, so btn_type exists and type already holds the channel's value.
        FlashPageUI();
        return mainView;
    }

}
