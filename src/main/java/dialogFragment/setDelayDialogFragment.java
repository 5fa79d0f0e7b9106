/*
 * A dialog that starts with the delay passed under the "Data" argument in its field, clamps the
 * typed number to 0..Common.DelayMAX and hands it to the listener before cancelling itself.
 * onCreateView reads the argument before initView, because initView writes it into the field.
 * Nothing here stores the value: the caller must register a listener through
 * OnSetDelayDialogFragmentChangeListener, or the entry is lost.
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

import comon.Common;

/**
 * Sets a channel's delay in samples, kept within 0..Common.DelayMAX. OK with an empty field
 * changes nothing and keeps the dialog open.
 */
public class setDelayDialogFragment extends DialogFragment {

    private Button btn_ok;
    private EditText edit_delay;
    private OnDelayDialogFragmentChangeListener mOnDelayDialogFragmentChangeListener;
    /**
     * Copy of the "Data" argument. It is used only as the field's starting text; the clamped
     * result goes straight to the listener.
     */
    private int delay = 0;

    public interface OnDelayDialogFragmentChangeListener {
        void onDelay(int Delay);
    }

    private void initView(View view) {
        edit_delay = view.findViewById(R.id.id_edit_val);
        edit_delay.setText(String.valueOf(delay));
        btn_ok = view.findViewById(R.id.id_b_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_delay.getText().length() == 0) {
                    return;
                }
                // For example, with DelayMAX at 960, which OutputScreenTest expects, "5000" gives
                // 960 and "-3" gives 0.
                int val = Math.max(0, Math.min(Common.DelayMAX, Integer.parseInt(edit_delay.getText().toString())));
                // With no listener the value is dropped, but the dialog still closes.
                if (mOnDelayDialogFragmentChangeListener != null) {
                    mOnDelayDialogFragmentChangeListener.onDelay(val);
                }
                getDialog().cancel();
            }
        });
    }

    public void OnSetDelayDialogFragmentChangeListener(OnDelayDialogFragmentChangeListener listener) {
        this.mOnDelayDialogFragmentChangeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears the window's default frame so only the inflated layout's own background shows.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This must come before initView, which copies it into the field.
        delay = getArguments().getInt("Data");

        // Requested in onCreateView, before the fragment's view is set as the dialog's content,
        // which is when requestWindowFeature still takes effect.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.dialog_set_delay, container,
                false);
        initView(mainView);
        return mainView;
    }

}
