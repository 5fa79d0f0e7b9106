/*
 * Shows an editable number seeded from the "Freq" argument. On OK it parses the text, clamps it
 * between the fixed limit and the opposite crossover edge, and passes it to the listener with the
 * side flag before closing. The caller passes all four argument keys and sets the listener.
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
import android.widget.EditText;

import com.dsp.hy.R;

/**
 * Sets one crossover edge. BOOL_HP picks the high-pass edge, kept within 20..ST_LP_Freq, else the
 * low-pass edge, kept within ST_HP_Freq..20000. OK with an empty field changes nothing and keeps
 * the dialog open; exit reports nothing.
 */
public class frequencySettingDialogFragment extends DialogFragment {

    private Button btn_ok;
    private Button btn_exit;
    private EditText edit_freq;
    private OnFreqDialogFragmentChangeListener mOnFreqDialogFragmentChangeListener;
    private int freq = 0;
    private boolean isHP = true;
    /**
     * These defaults hold only until onCreateView overwrites both values from the arguments.
     */
    private int hpFreq = 20;
    private int lpFreq = 20000;

    public interface OnFreqDialogFragmentChangeListener {
        void onFreqSeekBarListener(int Freq, int HP_LP_Flag, boolean ByPass);
    }

    private void initView(View view) {
        edit_freq = view.findViewById(R.id.id_edit_val);
        edit_freq.setText(String.valueOf(freq));
        btn_ok = view.findViewById(R.id.id_b_ok);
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
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_freq.getText().length() == 0) {
                    return;
                }
                // Only an empty field is screened above; any other text goes to parseInt as is.
                int val = Integer.parseInt(edit_freq.getText().toString());
                // HP_LP_Flag: 0 high-pass, 1 low-pass
                if (isHP) {
                    // Example: high-pass with lpFreq 3000 and 5000 typed gives 3000; 10 typed
                    // gives 20.
                    val = Math.max(20, Math.min(lpFreq, val));
                } else {
                    // Example: low-pass with hpFreq 500 and 100 typed gives 500; 30000 typed gives
                    // 20000.
                    val = Math.max(hpFreq, Math.min(20000, val));
                }
                if (mOnFreqDialogFragmentChangeListener != null) {
                    // ByPass is always false from this dialog.
                    mOnFreqDialogFragmentChangeListener.onFreqSeekBarListener(val, isHP ? 0 : 1, false);
                }
                // Closes only after a value was reported.
                getDialog().cancel();
            }
        });
    }

    public void OnSetFreqDialogFragmentChangeListener(OnFreqDialogFragmentChangeListener listener) {
        this.mOnFreqDialogFragmentChangeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        freq = getArguments().getInt("Freq");
        // A missing key reads as false or 0. Without BOOL_HP the dialog edits the low-pass edge.
        // Without ST_LP_Freq, any high-pass value clamps to max(20, min(0, val)), which is 20.
        isHP = getArguments().getBoolean("BOOL_HP");
        hpFreq = getArguments().getInt("ST_HP_Freq");
        lpFreq = getArguments().getInt("ST_LP_Freq");

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.dialog_set_freq, container,
                false);
        initView(mainView);
        return mainView;
    }

}
