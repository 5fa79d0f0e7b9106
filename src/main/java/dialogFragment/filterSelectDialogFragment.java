/*
 * Runs as a DialogFragment. onCreateView reads the current type from the arguments, inflates the
 * layout, wires the buttons and then paints the highlight. The chosen type travels only through
 * the listener, which the caller sets with OnSetOnClickDialogListener; without one, a tap just
 * closes the dialog. The arguments must be set before show, because getArguments() is read without
 * a null check.
 */
package dialogFragment;

import android.app.DialogFragment;
import android.content.Context;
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
 * Picker for a crossover filter type: 0 Linkwitz-Riley, 1 Bessel, 2 Butterworth. The current one
 * (argument ST_Data) is highlighted; a tap reports its position to the listener and closes the
 * dialog.
 */
public class filterSelectDialogFragment extends DialogFragment {

    private Button btn_exit;
    public static final String ST_Data = "Data";
    private SetOnClickDialogListener mSetOnClickDialogListener;
    /**
     * Index into btn_select; FlashPageUI uses it directly, so it must be 0..2.
     */
    private int data = 0;
    private Context mContext;

    /**
     * Slot order fixes the reported value: 0 Linkwitz-Riley, 1 Bessel, 2 Butterworth.
     */
    private Button[] btn_select = new Button[3];

    public interface SetOnClickDialogListener {
        void onClickDialogListener(int i, boolean cancel);
    }

    private void FlashPageUI() {
        for (int i = 0; i < btn_select.length; i++) {
            // Every button is reset first, so only btn_select[data] keeps the pressed background.
            btn_select[i].setTextColor(mContext.getResources().getColor(R.color.white));
            btn_select[i].setBackgroundResource(R.drawable.button_style);
        }
        // A data value outside 0..2 throws ArrayIndexOutOfBoundsException here.
        btn_select[data].setBackgroundResource(R.drawable.btn_press);
    }

    private void initView(View view) {
        btn_select[0] = view.findViewById(R.id.id_filter_lr);
        btn_select[1] = view.findViewById(R.id.id_filter_b);
        btn_select[2] = view.findViewById(R.id.id_filter_bw);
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
            // The tag carries the position, so each listener reports its own button. Example:
            // tapping the Butterworth button reports 2.
            btn_select[i].setTag(i);
            btn_select[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener(filterSelectDialogFragment.this) != null) {
                        // The cancel flag passed is always true, even for a real choice.
                        getClickListener(filterSelectDialogFragment.this).onClickDialogListener((Integer) v.getTag(), true);
                    }
                    // Closes after reporting, whether or not a listener was set.
                    getDialog().cancel();
                }
            });
        }
    }

    public void OnSetOnClickDialogListener(SetOnClickDialogListener clickListener) {
        this.mSetOnClickDialogListener = clickListener;
    }

    public static SetOnClickDialogListener getClickListener(filterSelectDialogFragment dialog) {
        return dialog.mSetOnClickDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show without the default
        // frame.
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        data = getArguments().getInt(ST_Data);
        // mContext must be set before FlashPageUI runs, because FlashPageUI reads colors through
        // it.
        mContext = getActivity();

        // The title bar is removed before the content view is created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.dialog_filter_select, container,
                false);
        initView(mainView);
        FlashPageUI();
        return mainView;
    }

}
