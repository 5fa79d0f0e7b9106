/*
 * Inflates nine buttons, taken by position from id_ly_oct, and highlights the edited channel's
 * current slope, read straight from Data.receive_ouput. A tap reports the button's position
 * through the listener and then closes the dialog. Common.OutputChannel must be set before show,
 * because FlashPageUI reads it when the view is created.
 */
package dialogFragment;

import DataStructure.Data;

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

import comon.Common;

/**
 * Picker for a crossover slope: 0..7 are 6 to 48 dB/oct, 8 is OFF. ST_DataOPT names the side
 * (DataOPT_HP or DataOPT_LP) whose level of Common.OutputChannel is highlighted; a tap reports
 * its position to the listener and closes the dialog.
 */
public class octSelectDialogFragment extends DialogFragment {

    private Button btn_exit;
    public static final String ST_DataOPT = "ST_DataOPT";
    private SetOnClickDialogListener mSetOnClickDialogListener;
    private Context mContext;
    /**
     * Starts as LP, but onCreateView always overwrites it. A missing argument reads as 0, which is
     * DataOPT_HP.
     */
    private int DataOPT = DataOPT_LP;
    public static final int DataOPT_HP = 0;
    public static final int DataOPT_LP = 1;

    /**
     * Nine slots: positions 0..7 are the slopes and 8 is OFF.
     */
    private Button[] btn_select = new Button[9];

    public interface SetOnClickDialogListener {
        void onClickDialogListener(int i, boolean cancel);
    }

    private void FlashPageUI() {
        for (int i = 0; i < btn_select.length; i++) {
            btn_select[i].setTextColor(mContext.getResources().getColor(R.color.white));
            btn_select[i].setBackgroundResource(R.drawable.button_style);
        }
        if (DataOPT == DataOPT_HP) {
            // The level indexes the buttons directly, so it must be 0..8. Example: the reset level
            // 3 highlights the fourth button, 24 dB/oct.
            btn_select[Data.receive_ouput[Common.OutputChannel].h_level].setBackgroundResource(R.drawable.btn_press);
        } else {
            btn_select[Data.receive_ouput[Common.OutputChannel].l_level].setBackgroundResource(R.drawable.btn_press);
        }
    }

    private void initView(View view) {
        ViewGroup ly_select = (ViewGroup) view.findViewById(R.id.id_ly_oct);
        for (int i = 0; i < btn_select.length; i++) {
            // Children are taken in layout order, so the XML order fixes the value each button
            // reports.
            btn_select[i] = (Button) ly_select.getChildAt(i);
        }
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
            btn_select[i].setTag(i);
            btn_select[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener(octSelectDialogFragment.this) != null) {
                        // Reports the position, for example 8 for OFF; the cancel flag is always
                        // true.
                        getClickListener(octSelectDialogFragment.this).onClickDialogListener((Integer) v.getTag(), true);
                    }
                    // Closes whether or not a listener was set.
                    getDialog().cancel();
                }
            });
        }
    }

    public void OnSetOnClickDialogListener(SetOnClickDialogListener clickListener) {
        this.mSetOnClickDialogListener = clickListener;
    }

    public static SetOnClickDialogListener getClickListener(octSelectDialogFragment oct) {
        return oct.mSetOnClickDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DataOPT = getArguments().getInt(ST_DataOPT);
        // mContext must be set before FlashPageUI reads colors through it.
        mContext = getActivity();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.dialog_oct_select, container,
                false);
        initView(mainView);
        FlashPageUI();
        return mainView;
    }

}
