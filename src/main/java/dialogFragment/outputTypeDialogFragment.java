/*
 * Builds a dialog of 37 output-type buttons in which only the types still free for the channel
 * being edited, Common.OutputChannel, are enabled; a tap reports the button index to an optional
 * listener. CheckChannelNum rewrites shared state in Common. It starts ChannelNumList as every
 * type index, then uses EndFlag to strike out types already taken by other channels, plus any type
 * linked to a taken one as parent typeArray[j] or as a child in typeChildArray[j]. initView runs
 * it after looking up the buttons and before the enable pass, because that pass reads the
 * resulting ChannelNumList.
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

import comon.Common;
import comon.ScalpInfo;

import dataGeneral.CommonUtil;

public class outputTypeDialogFragment extends DialogFragment {

    private Button Exit;
    private TextView Msg;
    private Button btn_exit;
    public static final String ST_Data = "Data";
    public static final String ST_DataOPT = "ST_DataOPT";
    private TextView title_oct;
    private SetOnClickDialogListener mSetOnClickDialogListener;
    private int data = 0;
    private Context mcontext;
    private int DataOPT = DataOPT_LP;
    public static final int DataOPT_HP = 0;
    public static final int DataOPT_LP = 1;

    private Button[] btn_output = new Button[37];

    public interface SetOnClickDialogListener {
        void onClickDialogListener(int i, boolean cancel);
    }

    /**
     * On return, an entry that still equals its own index is selectable and EndFlag marks the
     * rest. ChannelIndex is skipped, so the edited channel's current type is not struck.
     */
    private void CheckChannelNum(int ChannelIndex) {

        // The loop stops at length - 2 so the last slot can hold EndFlag as a terminator, which
        // the enable pass in initView passes over.
        for (int i = 0; i <= Common.ChannelNumList.length - 2; i++) {
            Common.ChannelNumList[i] = i;
        }
        Common.ChannelNumList[Common.ChannelNumList.length - 1] = Common.EndFlag;

        CommonUtil.FillChannelType();

        // ChannelNum ends up holding the types of the channels handled below, and 0 for every
        // other slot.
        for (int i = 0; i < Common.ChannelNum.length; i++) {
            Common.ChannelNum[i] = 0;
        }

        for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
            if (i == ChannelIndex) {
                continue;
            }
            // A type of 0 or less counts as unassigned and strikes nothing.
            if (Common.ChannelType[i] > 0) {
                Common.ChannelNum[i] = Common.ChannelType[i];
                // Removes the type itself so that two channels cannot share it. The bound keeps
                // the EndFlag slot untouched.
                for (int j = 0; j < Common.ChannelNumList.length - 1; j++) {
                    if (Common.ChannelNumList[j] == Common.ChannelNum[i]) {
                        Common.ChannelNumList[j] = Common.EndFlag;
                    }
                }

                // SetChannelArray rebuilds Common.ChannelArray on every call, so the loop below sees
                // only the positions of this channel's type. Entries of -1 and -2 are skipped.
                if (SetChannelArray(Common.typeArray, Common.ChannelNum[i]) >= 0) {
                    // Example: if typeArray[2] equals this type and typeChildArray[2] is {5, 6},
                    // then types 5 and 6 become EndFlag.
                    for (int j = 0; j < Common.ChannelArray.length; j++) {
                        if (Common.ChannelArray[j] >= 0) {
                            for (int g : Common.typeChildArray[Common.ChannelArray[j]]) {
                                if (Common.ChannelNumList[g] != Common.EndFlag) {
                                    Common.ChannelNumList[g] = Common.EndFlag;
                                }
                            }
                        }
                    }

                }

                // This is the reverse link: when any type in ChannelNum appears among the children
                // in row j, the parent typeArray[j] is struck. If indexOf finds no slot holding
                // the parent, it is already struck and nothing changes.
                for (int j = 0; j < Common.typeChildArray.length; j++) {
                    if (containsAny(Common.typeChildArray[j], Common.ChannelNum)) {
                        int k = indexOf(Common.ChannelNumList, Common.typeArray[j]);
                        if (k != -1) {
                            if (Common.ChannelNumList[k] != Common.EndFlag) {
                                Common.ChannelNumList[k] = Common.EndFlag;
                            }
                        }

                    }
                }
            }

        }
    }

    private void FlashPageUI() {

    }

    /**
     * Resets Common.ChannelArray to a fixed 13-entry template, then writes i at each position
     * where array[i] equals index. It returns the last such position, or -1 if there is none, and
     * array must be no longer than 13. For example, with array {4, 7, 4} and index 4, positions 0
     * and 2 become 0 and 2 and the call returns 2.
     */
    public static int SetChannelArray(int[] array, int index) {
        int ret = -1;
        Common.ChannelArray = new int[]{-1, -1, -1, -1, -1, -2, -1, -2, -1, -2, -1, -1, -1};
        for (int i = 0; i < array.length; i++) {
            if (array[i] == index) {
                Common.ChannelArray[i] = i;
                ret = i;
            }
        }
        return ret;
    }

    /**
     * Linear search for the first match. For example, indexOf({3, 5, 5}, 5) returns 1, and a value
     * that is not present gives -1.
     */
    public static int indexOf(int[] array, int index) {
        int ret = -1;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == index) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * True when any element of array also appears in array_src. The break leaves only the inner
     * loop, so the outer scan carries on, but the result can no longer go back to false.
     */
    private boolean containsAny(int[] array, int[] array_src) {
        boolean ret = false;
        for (int i = 0; i < array.length; i++) {
            for (int j = 0; j < array_src.length; j++) {
                if (array_src[j] == array[i]) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }


    private void initView(View view) {
        title_oct = view.findViewById(R.id.id_oct_title);
        // This order sets each button's index: id_type_35 sits at index 1 and id_type_36 at index
        // 8. From index 1 on, a button's index, which is also its tag and the value sent to the
        // listener, differs from the number in its id.
        int[] ids = {R.id.id_type_0, R.id.id_type_35, R.id.id_type_1, R.id.id_type_2, R.id.id_type_3,
                R.id.id_type_4, R.id.id_type_5, R.id.id_type_6, R.id.id_type_36, R.id.id_type_7,
                R.id.id_type_8, R.id.id_type_9, R.id.id_type_10, R.id.id_type_11, R.id.id_type_12,
                R.id.id_type_13, R.id.id_type_14, R.id.id_type_15, R.id.id_type_16, R.id.id_type_17,
                R.id.id_type_18, R.id.id_type_19, R.id.id_type_20, R.id.id_type_21, R.id.id_type_22,
                R.id.id_type_23, R.id.id_type_24, R.id.id_type_25, R.id.id_type_26, R.id.id_type_27,
                R.id.id_type_28, R.id.id_type_29, R.id.id_type_30, R.id.id_type_31, R.id.id_type_32,
                R.id.id_type_33, R.id.id_type_34};

        for (int i = 0; i < btn_output.length; i++) {
            btn_output[i] = view.findViewById(ids[i]);
        }

        CheckChannelNum(Common.OutputChannel);

        // Every button starts disabled and grey. The next loop re-enables only the buttons whose
        // index is a surviving ChannelNumList value.
        for (int i = 0; i < btn_output.length; i++) {
            btn_output[i].setEnabled(false);
            btn_output[i].setTextColor(mcontext.getResources().getColor(R.color.color_7e7e7e));
        }
        for (int i = 0; i < Common.ChannelNumList.length; i++) {
            if (Common.ChannelNumList[i] != Common.EndFlag) {
                btn_output[Common.ChannelNumList[i]].setEnabled(true);
                btn_output[i].setTextColor(mcontext.getResources().getColor(R.color.white));
            }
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
        for (int i = 0; i < btn_output.length; i++) {
            btn_output[i].setTag(i);
            btn_output[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener(outputTypeDialogFragment.this) != null) {
                        getClickListener(outputTypeDialogFragment.this).onClickDialogListener((Integer) v.getTag(), true);
                    }
                    getDialog().cancel();
                }
            });

        }
    }

    public void OnSetOnClickDialogListener(SetOnClickDialogListener clickListener) {
        this.mSetOnClickDialogListener = clickListener;
    }

    public static SetOnClickDialogListener getClickListener(outputTypeDialogFragment dialog) {
        return dialog.mSetOnClickDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // getArguments() must be set before the dialog is shown, or this call throws.
        DataOPT = getArguments().getInt(ST_DataOPT);
        mcontext = getActivity();

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mainView = inflater.inflate(R.layout.dialog_output_type, container,
                false);
        initView(mainView);
        FlashPageUI();
        return mainView;
    }

}
