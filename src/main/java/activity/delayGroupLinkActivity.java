/*
 * Screen that shows the delay of each output channel and lets the user change it and assign each
 * channel to a delay link group. initView binds fourteen row views, tags their controls with row
 * and button indices, and attaches listeners. Each listener first sets the shared
 * Common.OutputChannel and then edits Data.receive_ouput for that channel. Delay changes call
 * ManageUtil.LinkDelay, group changes call SaveDelay, and both redraw through FlashPageUI.
 * FlashPageUI reads only Data.receive_ouput, so the screen mirrors that shared state after every
 * change.
 */
package activity;

import DataStructure.Data;

import Item.Delay_GroupItem;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dsp.hy.R;

import comon.Common;
import comon.ScalpInfo;

import dataGeneral.ManageUtil;

import tool.HorizontalProgressSeekBar;

public class delayGroupLinkActivity extends Activity {
    public Delay_GroupItem[] delay_groupItems;
    public Button[] btn_link_pop;
    private Button btn_back;
    private Context mcontext;

    /**
     * The row array has ScalpInfo.OUT_CH_MAX_USE slots; FlashPageUI and initView dereference every
     * slot, so each one must be bound in initView.
     */
    public delayGroupLinkActivity() {
        this.delay_groupItems = new Delay_GroupItem[ScalpInfo.OUT_CH_MAX_USE];
        this.btn_link_pop = new Button[7];
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, and FlashPageUI must follow
        // initView because it dereferences the row views that initView binds.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.clb_delay_group);
        this.mcontext = this;
        this.initView();
        FlashPageUI();
    }

    /**
     * Steps the delay of the channel in Common.OutputChannel by one and clamps it to
     * 0..Common.DelayMAX, so minus at 0 keeps 0 and plus at DelayMAX keeps DelayMAX. The caller
     * must set OutputChannel first; the new value is stored before ManageUtil.LinkDelay runs, and
     * then every row is redrawn.
     */
    private void Delay_INC_SUB(boolean isIncrease) {
        int i = Data.receive_ouput[Common.OutputChannel].delay;
        if (isIncrease) {
            i++;
            if (i > Common.DelayMAX) {
                i = Common.DelayMAX;
            }
        } else {
            i--;
            if (i < 0) {
                i = 0;
            }
        }
        Data.receive_ouput[Common.OutputChannel].delay = i;
        ManageUtil.LinkDelay();
        FlashPageUI();
    }

    /**
     * Redraws all rows from Data.receive_ouput, using row index i as the channel index. It first
     * resets every group button to the normal drawable. It then writes each delay as centimetres,
     * milliseconds and inches, sets the seek bar position and the output name from ManageUtil, and
     * finally presses the button for each channel's LinkFlag.
     */
    private void FlashPageUI() {
        int i, j;
        for (i = 0; i < this.delay_groupItems.length; i++) {
            for (j = 0; j < this.delay_groupItems[i].btn_delay_group.length; j++) {
                this.delay_groupItems[i].btn_delay_group[j]
                        .setBackgroundResource(R.drawable.btn_link_group_normal);
            }
        }
        for (i = 0; i < this.delay_groupItems.length; i++) {
            this.delay_groupItems[i].txt_cm
                    .setText(ManageUtil.Cmconvert(Data.receive_ouput[i].delay));
            this.delay_groupItems[i].txt_ms
                    .setText(ManageUtil.Msconvert(Data.receive_ouput[i].delay));
            this.delay_groupItems[i].txt_inch
                    .setText(ManageUtil.Inchconvert(Data.receive_ouput[i].delay));
            this.delay_groupItems[i].horizontalProgressSeekBar.setProgress(Data.receive_ouput[i].delay);
            this.delay_groupItems[i].txt_type_name
                    .setText(ManageUtil.GetOutputName(this.mcontext,
                            ManageUtil.GetOutputSPK(i)));
        }
        // LinkFlag 1 to 6 presses button LinkFlag minus one, e.g. flag 3 presses
        // btn_delay_group[2]; any other value, such as 0, only sets button 6 to normal, so all
        // buttons stay as the first pass left them.
        for (i = 0; i < this.delay_groupItems.length; i++) {
            for (j = 0; j < this.delay_groupItems[i].btn_delay_group.length; j++) {
                switch (Data.receive_ouput[i].LinkFlag) {
                    case 1:
                        this.delay_groupItems[i].btn_delay_group[0]
                                .setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    case 2:
                        this.delay_groupItems[i].btn_delay_group[1]
                                .setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    case 3:
                        this.delay_groupItems[i].btn_delay_group[2]
                                .setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    case 4:
                        this.delay_groupItems[i].btn_delay_group[3]
                                .setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    case 5:
                        this.delay_groupItems[i].btn_delay_group[4]
                                .setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    case 6:
                        this.delay_groupItems[i].btn_delay_group[5]
                                .setBackgroundResource(R.drawable.btn_link_group_press);
                        break;
                    default:
                        this.delay_groupItems[i].btn_delay_group[6]
                                .setBackgroundResource(R.drawable.btn_link_group_normal);
                        break;
                }
            }
        }
    }

    private void initView() {
        // Binds the fourteen rows to indices 0 to 13 in layout order; the row index later selects
        // the output channel.
        this.delay_groupItems[0] = this.findViewById(R.id.delay_group_1);
        this.delay_groupItems[1] = this.findViewById(R.id.delay_group_2);
        this.delay_groupItems[2] = this.findViewById(R.id.delay_group_3);
        this.delay_groupItems[3] = this.findViewById(R.id.delay_group_4);
        this.delay_groupItems[4] = this.findViewById(R.id.delay_group_5);
        this.delay_groupItems[5] = this.findViewById(R.id.delay_group_6);
        this.delay_groupItems[6] = this.findViewById(R.id.delay_group_7);
        this.delay_groupItems[7] = this.findViewById(R.id.delay_group_8);
        this.delay_groupItems[8] = this.findViewById(R.id.delay_group_9);
        this.delay_groupItems[9] = this.findViewById(R.id.delay_group_10);
        this.delay_groupItems[10] = this.findViewById(R.id.delay_group_11);
        this.delay_groupItems[11] = this.findViewById(R.id.delay_group_12);
        this.delay_groupItems[12] = this.findViewById(R.id.delay_group_13);
        this.delay_groupItems[13] = this.findViewById(R.id.delay_group_14);


        this.btn_back = this.findViewById(R.id.back);

        for (int i = 0; i < this.delay_groupItems.length; i++) {
            this.delay_groupItems[i].btn_output.setText(Common.outputName[i]);
            this.delay_groupItems[i].horizontalProgressSeekBar
                    .setProgressMax(Common.DelayMAX);
            for (int j = 0; j < this.delay_groupItems[i].btn_delay_group.length; j++) {
                // Each group button's tag is its position j, which the click handler turns into
                // LinkFlag j plus one.
                this.delay_groupItems[i].btn_delay_group[j].setTag(j);
            }
        }

        // Back goes through handleBackClick to exitActivity, which finishes the activity.
        this.btn_back.setOnClickListener(view -> handleBackClick(this, view));

        for (int i = 0; i < this.delay_groupItems.length; i++) {
            // Row controls carry the row index as their tag, so their listeners can recover the
            // channel from the view.
            this.delay_groupItems[i].btn_output.setTag(i);
            this.delay_groupItems[i].horizontalProgressSeekBar.setTag(i);
            this.delay_groupItems[i].rlyout_link_group.setTag(i);
            this.delay_groupItems[i].btn_sub.setTag(i);
            this.delay_groupItems[i].btn_inc.setTag(i);
        }

        for (int i = 0; i < this.delay_groupItems.length; i++) {
            this.delay_groupItems[i].horizontalProgressSeekBar.setTag(i);
            this.delay_groupItems[i].horizontalProgressSeekBar
                    .setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            Common.OutputChannel = (Integer) v.getTag();
                            return false;
                        }
                    });
            this.delay_groupItems[i].horizontalProgressSeekBar
                    .setOnSeekBarChangeListener(new HorizontalProgressSeekBar.horizontalProgressSeekBarLister() {
                        @Override
                        public void onProgressChanged(View v, int progress) {
                            Common.OutputChannel = (Integer) v.getTag();
                            Data.receive_ouput[Common.OutputChannel].delay = progress;
                            ManageUtil.LinkDelay();
                            FlashPageUI();
                        }
                    });
            for (int j = 0; j < this.delay_groupItems[i].btn_delay_group.length; j++) {
                // Copied into a final local so the anonymous listener can capture the row index;
                // the button tag holds the group position, not the channel.
                final int clickChannel = i;
                this.delay_groupItems[i].btn_delay_group[j]
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Common.OutputChannel = clickChannel;
                                // Buttons 0 to 5 toggle group tag plus one: with tag 2, LinkFlag 3
                                // becomes 0 and LinkFlag 1 becomes 3. Button 6 always clears the
                                // group to 0.
                                if ((Integer) v.getTag() != 6) {
                                    if (Data.receive_ouput[Common.OutputChannel].LinkFlag == ((Integer) v.getTag() + 1)) {
                                        Data.receive_ouput[Common.OutputChannel].LinkFlag = 0;
                                    } else {
                                        Data.receive_ouput[Common.OutputChannel].LinkFlag = ((Integer) v.getTag() + 1);
                                    }
                                } else {
                                    Data.receive_ouput[Common.OutputChannel].LinkFlag = 0;
                                }
                                // The group change is redrawn and then saved with
                                // ManageUtil.SaveDelay; LinkDelay is not called on this path.
                                FlashPageUI();
                                ManageUtil.SaveDelay();
                            }
                        });
            }
            this.delay_groupItems[i].btn_sub
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Minus and plus read the channel from the row tag before stepping,
                            // since Delay_INC_SUB acts on Common.OutputChannel.
                            Common.OutputChannel = ((Integer) v.getTag());
                            Delay_INC_SUB(false);
                        }
                    });
            this.delay_groupItems[i].btn_inc
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Common.OutputChannel = ((Integer) v.getTag());
                            Delay_INC_SUB(true);
                        }
                    });
        }
    }

    /**
     * Prints a console line and finishes the activity.
     */
    private void exitActivity(View view) {
        System.out.println("BUG 寄哪里额");
        this.finish();
    }

    /**
     * These static wrappers forward to private methods of the given instance; because those
     * methods touch views, call the wrappers on the UI thread.
     */
    public static void handleBackClick(delayGroupLinkActivity activity, View view) {
        // 处理返回按钮事件
        activity.exitActivity(view);
    }

    public static void refreshPage(delayGroupLinkActivity activity) {
        // 处理刷新页面事件
        activity.FlashPageUI();
    }

    public static void adjustDelay(delayGroupLinkActivity activity, boolean increase) {
        // 处理延迟调整事件
        activity.Delay_INC_SUB(increase);
    }
}
