/*
 * Shows a dialog of six source buttons and marks the one whose index is passed under ST_DataOPT.
 * The tapped button's index goes to an optional listener before the dialog closes. onCreateView
 * stores the argument and the activity context, inflates the layout and has initView find the
 * buttons and attach their handlers. FlashPageUI comes last, because it reads both mContext and
 * the filled btn_select array.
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
import android.widget.TextView;

import com.dsp.hy.R;

public class mixerInputsourceDialogFragment extends DialogFragment {

    private Button Exit;
    private TextView Msg;
    private Button btn_exit;
    public static final String ST_Data = "Data";
    public static final String ST_DataOPT = "ST_DataOPT";
    private TextView title_oct;
    private SetOnClickDialogListener mSetOnClickDialogListener;
    private int data = 0;
    private Context mContext;
    private int DataOPT = DataOPT_LP;
    public static final int DataOPT_HP = 0;
    public static final int DataOPT_LP = 1;

    /**
     * Slots 0 to 5 are filled in initView's lookup order. The slot number is both the value
     * DataOPT highlights and the index the listener receives.
     */
    private Button[] btn_select=new Button[6];

    public interface SetOnClickDialogListener {
        void onClickDialogListener(int i, boolean cancel);
    }

    /**
     * Every button goes back to white text on the plain background, and then the button at DataOPT
     * alone gets the pressed background. A DataOPT outside 0 to 5 makes the array access throw.
     */
    private void FlashPageUI() {
        for(int i=0;i<btn_select.length;i++) {
            btn_select[i].setTextColor(mContext.getResources().getColor(R.color.white));
            btn_select[i].setBackgroundResource(R.drawable.button_style);
        }
        btn_select[DataOPT].setBackgroundResource(R.drawable.btn_press);
    }


    private void initView(View view) {
        title_oct = view.findViewById(R.id.id_oct_title);
        btn_select[0]=view.findViewById(R.id.id_hi_level);
        btn_select[1]=view.findViewById(R.id.id_low_level);
        btn_select[2]=view.findViewById(R.id.id_digit);
        btn_select[3]=view.findViewById(R.id.id_player);
        btn_select[4]=view.findViewById(R.id.id_usb_dac);
        btn_select[5]=view.findViewById(R.id.id_close);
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
        for(int i=0;i<btn_select.length;i++) {
            // The index is stored as the tag, so the click handler can read it back from the
            // clicked view.
            btn_select[i].setTag(i);
            btn_select[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener(mixerInputsourceDialogFragment.this) != null) {
                        getClickListener(mixerInputsourceDialogFragment.this).onClickDialogListener((Integer) v.getTag(), true);
                    }
                    // A source tap calls the listener before cancelling. The exit button only
                    // cancels, so the listener hears nothing from it.
                    getDialog().cancel();
                }
            });

        }
    }

    public void OnSetOnClickDialogListener(SetOnClickDialogListener clickListener) {
        this.mSetOnClickDialogListener = clickListener;
    }

    public static SetOnClickDialogListener getClickListener(mixerInputsourceDialogFragment dialog) {
        return dialog.mSetOnClickDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // getArguments() has to be set before the dialog is shown, or this call throws. If the key
        // is missing, getInt returns 0 and the first button is marked.
        DataOPT = getArguments().getInt(ST_DataOPT);
        mContext = getActivity();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.clb_dialog_mixer_source, container,
                false);
        initView(mainView);
        FlashPageUI();
        return mainView;
    }

}
