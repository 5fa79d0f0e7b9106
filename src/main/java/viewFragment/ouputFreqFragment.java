/*
 * Shows and edits the settings of one output channel at a time: the channel indexed by the shared
 * static Common.OutputChannel inside the shared Data.receive_ouput array. onCreateView inflates
 * the layout, initView finds the widgets and initClick wires the handlers. Each handler either
 * opens a dialog seeded through a Bundle with the current value, or changes a field directly. It
 * then calls ManageUtil.DataLink with a per-setting code and FlashPageUI, which redraws every
 * control from the array. Link groups live in each channel's link_Type, where Common.link_ff means
 * unlinked.
 */
package viewFragment;

import DataStructure.Data;

import activity.delayGroupLinkActivity;
import activity.main.ArgsBuilder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bt.SendDataCommon;

import com.dsp.hy.R;

import comon.Common;
import comon.ScalpInfo;

import dataGeneral.DataProcess;
import dataGeneral.ManageUtil;

import dialogFragment.filterSelectDialogFragment;
import dialogFragment.frequencySettingDialogFragment;
import dialogFragment.linkLTRDialogFragment;
import dialogFragment.octSelectDialogFragment;
import dialogFragment.outputTypeDialogFragment;
import dialogFragment.resetDialogFragment;
import dialogFragment.setDelayDialogFragment;
import dialogFragment.set_all_passDialogfragment;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

public class ouputFreqFragment extends Fragment  {
	private Button delay, delay_group, btn_polar,btn_type,btn_low_level,btn_high_freq;
	private ImageView img_Mute;
	private Button btn_high_filter,btn_low_filter;
	private Button btn_high_level,btn_low_freq;
	private Button btn_link, btn_reset, all_pass;
	/**
	 * Indexed by channel number. Each button's tag holds that same index, so a click can tell
	 * selectChannel which channel it is.
	 */
	private Button[] btn_output = new Button[ScalpInfo.OUT_CH_MAX_USE];
	private LongClickButton btn_inc, btn_sub;
	private TextView txt_Val;
	private HorizontalProgressSeekBar horizontalProgressSeekBar;
	private linkLTRDialogFragment mLinkDataCopyLeftRightDialogFragment = null;
	/**
	 * Entries of the link popup, rebuilt every time the popup opens. Tag 0 unlinks the current
	 * channel, 1 unlinks all, 2 links default pairs, and 3 to 9 put the current channel in group 0
	 * to 6.
	 */
	private Button[] btn_pop_link = new Button[10];
	/**
	 * Application context set in onCreateView and null before it. Resources, colours, the delay
	 * group activity and the reset broadcast all go through it.
	 */
	private Context mcontext;
	private LinearLayout ly_mute;
	private void initView(View view) {
		delay = view.findViewById(R.id.id_b_delay);
		delay_group = view.findViewById(R.id.id_b_group);
		btn_polar = view.findViewById(R.id.id_b_outpolar);
		img_Mute = view.findViewById(R.id.id_b_mute);
		ly_mute = view.findViewById(R.id.id_b_ly_mute);
		btn_high_filter=view.findViewById(R.id.id_btn_high_fiter);
		btn_high_level=view.findViewById(R.id.id_btn_high_oct);
		btn_high_freq=view.findViewById(R.id.id_btn_high_freq);
		btn_low_filter=view.findViewById(R.id.id_btn_low_fiter);
		btn_low_level=view.findViewById(R.id.id_btn_low_oct);
		btn_low_freq=view.findViewById(R.id.id_btn_low_freq);
		btn_type=view.findViewById(R.id.id_b_spktype);
		btn_output[0] = view.findViewById(R.id.id_b_channel10_0);
		btn_output[1] = view.findViewById(R.id.id_b_channel10_1);
		btn_output[2] = view.findViewById(R.id.id_b_channel10_2);
		btn_output[3] = view.findViewById(R.id.id_b_channel10_3);
		btn_output[4] = view.findViewById(R.id.id_b_channel10_4);
		btn_output[5] = view.findViewById(R.id.id_b_channel10_5);
		btn_output[6] = view.findViewById(R.id.id_b_channel10_6);
		btn_output[7] = view.findViewById(R.id.id_b_channel10_7);
		btn_output[8] = view.findViewById(R.id.id_b_channel10_8);
		btn_output[9] = view.findViewById(R.id.id_b_channel10_9);
		btn_output[10] = view.findViewById(R.id.id_b_channel10_10);
		btn_output[11] = view.findViewById(R.id.id_b_channel10_11);
		btn_output[12] = view.findViewById(R.id.id_b_channel10_12);
		btn_output[13] = view.findViewById(R.id.id_b_channel10_13);
		txt_Val = view.findViewById(R.id.id_b_output_val);
		horizontalProgressSeekBar = view.findViewById(R.id.id_sb_val);
		btn_inc = view.findViewById(R.id.id_output_val_inc);
		btn_sub = view.findViewById(R.id.id_output_val_sub);
		all_pass = view.findViewById(R.id.id_all_pass);
		// The seek bar's top is the same Common.MAX_OutPut_VOL that GainVal_INC_SUB clamps to, so
		// both paths share one gain range.
		horizontalProgressSeekBar.setProgressMax(Common.MAX_OutPut_VOL);
		btn_reset = view.findViewById(R.id.id_b_reset);
		btn_link = view.findViewById(R.id.id_b_link);
		// Each channel button gets its index as tag and its label from Common.outputName at the
		// same index.
		for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
			btn_output[i].setTag(i);
			btn_output[i].setText(Common.outputName[i]);
		}
		// Wiring runs only after every view above is found, because initClick dereferences each
		// one.
		initClick();
	}
	private void initClick() {

		for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
			btn_output[i].setTag(i);
			btn_output[i].setOnClickListener(this::selectChannel);
		}
		delay.setOnClickListener(this::openDelaySetting);
		delay_group.setOnClickListener(this::openDelayGroup);
		all_pass.setOnClickListener(this::openAllPass);

		ly_mute.setOnClickListener(this::toggleMuteFromLayout);
		img_Mute.setOnClickListener(this::toggleMuteFromIcon);
		btn_link.setOnClickListener(this::openLinkMenu);
		btn_reset.setOnClickListener(this::openResetDialog);
		btn_polar.setOnClickListener(this::flipPolar);
		// Holding the button repeats gainUp; a plain tap goes through the click listener below
		// instead. Either way the gain moves one step per call.
		btn_inc.setLongClickRepeatListener(() -> gainUp(), Common.LongClickMax);
		btn_inc.setOnClickListener(this::gainUpFromButton);
		btn_sub.setLongClickRepeatListener(() -> gainDown(), Common.LongClickMax);
		btn_sub.setOnClickListener(this::gainDownFromButton);
		btn_high_filter.setOnClickListener(this::openHighFilter);
		btn_type.setOnClickListener(this::openOutputType);
		// Keeps parent views from taking a horizontal drag away from the seek bar.
		horizontalProgressSeekBar.setOnTouchListener(ouputFreqFragment::disallowInterceptOnTouch);
		// Every seek bar change writes the gain straight to the selected channel through setGain.
		horizontalProgressSeekBar.setOnSeekBarChangeListener((seekBar, progress) -> setGain(seekBar, progress));
		btn_low_filter.setOnClickListener(this::openLowFilter);
		btn_high_level.setOnClickListener(this::openHighLevel);
		btn_low_level.setOnClickListener(this::openLowLevel);
		btn_high_freq.setOnClickListener(this::openHighFreq);
		btn_low_freq.setOnClickListener(this::openLowFreq);
	}
	/**
	 * Changes the global selected channel, which every later handler reads, then redraws all
	 * controls for it.
	 */
	private void selectChannel(View view) {
		Common.OutputChannel = (Integer) view.getTag();
		FlashPageUI();
	}
	private void openDelaySetting(View view) {
		Bundle mBundle = new Bundle();
		// The dialog is seeded under key "Data" with the selected channel's current delay.
		mBundle.putInt("Data", Data.receive_ouput[Common.OutputChannel].delay);
		setDelayDialogFragment mSetDelayDialogFragment = new setDelayDialogFragment();
		mSetDelayDialogFragment.setArguments(mBundle);
		mSetDelayDialogFragment.show(getActivity().getFragmentManager(), "setDelayDialogFragment");
		mSetDelayDialogFragment.OnSetDelayDialogFragmentChangeListener(new setDelayDialogFragment.OnDelayDialogFragmentChangeListener() {
			@Override
			public void onDelay(int Delay) {
				// The channel is read when the value arrives, not when the dialog opened. Delay
				// changes go through ManageUtil.LinkDelay rather than DataLink.
				Data.receive_ouput[Common.OutputChannel].delay = Delay;
				ManageUtil.LinkDelay();
				FlashPageUI();
			}
		});
	}
	/**
	 * Used by the long-click repeat, which passes no view. The two FromButton variants exist
	 * because a click listener must take a View.
	 */
	private void gainUp() {
		GainVal_INC_SUB(true);

	}
	private void gainUpFromButton(View view) {
		GainVal_INC_SUB(true);

	}
	private void gainDown() {
		GainVal_INC_SUB(false);
	}
	private void gainDownFromButton(View view) {
		GainVal_INC_SUB(false);
	}
	private void openHighFilter(View view) {
		// Option 0 marks the high side of the shared filter dialog; openLowFilter passes 1.
		Bundle mBundle = ArgsBuilder.intArgs(0, "ST_DataOPT");
		mBundle.putInt("Data", Data.receive_ouput[Common.OutputChannel].h_filter);
		filterSelectDialogFragment mFilterSelectDialogFragment = new filterSelectDialogFragment();
		mFilterSelectDialogFragment.setArguments(mBundle);
		mFilterSelectDialogFragment.show(getActivity().getFragmentManager(), "filterDialog");
		mFilterSelectDialogFragment.OnSetOnClickDialogListener(new filterSelectDialogFragment.SetOnClickDialogListener() {
			@Override
			public void onClickDialogListener(int filter, boolean isChecked) {
				Data.receive_ouput[Common.OutputChannel].h_filter = filter;
				// setHigh relabels the filter and slope buttons before the change is passed on.
				// DataLink codes follow the setting: 1 high filter, 2 high slope, 3 high
				// frequency, 4 low filter, 5 low slope, 6 low frequency, 7 gain, 8 mute, 9
				// polarity.
				setHigh();
				ManageUtil.DataLink(1);
				FlashPageUI();
			}
		});
	}
	private void openOutputType(View view) {
		Bundle mBundle = new Bundle();
		outputTypeDialogFragment mDialog = new outputTypeDialogFragment();
		mDialog.setArguments(mBundle);
		mDialog.show(getActivity().getFragmentManager(), "output_typeDialogFragment");
		mDialog.OnSetOnClickDialogListener(new outputTypeDialogFragment.SetOnClickDialogListener() {
			@Override
			public void onClickDialogListener(int Data, boolean unUse) {
				// After the speaker type is set, the crossover and mix volume of the same channel
				// are recomputed before redrawing.
				ManageUtil.setOutputSpk(Common.OutputChannel, Data);
				setBtnName();
				ManageUtil.SetCrossover(Common.OutputChannel);
				ManageUtil.SetOutputMixVol(Common.OutputChannel);
				FlashPageUI();
			}
		});
	}
	/**
	 * Returning false leaves the touch unconsumed, so the seek bar still handles the drag itself.
	 */
	public static boolean disallowInterceptOnTouch(View v, MotionEvent ev) {
		v.getParent().requestDisallowInterceptTouchEvent(true); // 拦截
		return false;
	}
	private void setGain(View seekBar, int progress) {
		Data.receive_ouput[Common.OutputChannel].gain = progress;
		// Gain is held in tenths; progress 125 shows as "12.5".
		txt_Val.setText(String.valueOf(Data.receive_ouput[Common.OutputChannel].gain / 10.0));
		ManageUtil.DataLink(7);
		FlashPageUI();
	}
	private void openLowFilter(View view) {
		Bundle mBundle = ArgsBuilder.intArgs(1, "ST_DataOPT");
		mBundle.putInt("Data", Data.receive_ouput[Common.OutputChannel].l_filter);
		filterSelectDialogFragment mFilterSelectDialogFragment = new filterSelectDialogFragment();
		mFilterSelectDialogFragment.setArguments(mBundle);
		mFilterSelectDialogFragment.show(getActivity().getFragmentManager(), "filterDialog");
		mFilterSelectDialogFragment.OnSetOnClickDialogListener(new filterSelectDialogFragment.SetOnClickDialogListener() {
			@Override
			public void onClickDialogListener(int filter, boolean isChecked) {
				Data.receive_ouput[Common.OutputChannel].l_filter = filter;
				setLow();
				ManageUtil.DataLink(4);
				FlashPageUI();
			}
		});
	}
	private void openHighLevel(View view){
		// The slope dialog gets DataOPT_HP here and DataOPT_LP in openLowLevel, under the same
		// ST_DataOPT key.
		Bundle mBundle = ArgsBuilder.intArgs(octSelectDialogFragment.DataOPT_HP, octSelectDialogFragment.ST_DataOPT);
		octSelectDialogFragment mSelectDialogFragment =new octSelectDialogFragment();
		mSelectDialogFragment.setArguments(mBundle);
		mSelectDialogFragment.show(getActivity().getFragmentManager(), "otcDialog");
		mSelectDialogFragment.OnSetOnClickDialogListener(new octSelectDialogFragment.SetOnClickDialogListener() {
			@Override
			public void onClickDialogListener(int level, boolean isChecked) {
				Data.receive_ouput[Common.OutputChannel].h_level = level;
				setHigh();
				ManageUtil.DataLink(2);
				FlashPageUI();
			}
		});
	}
	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed because mcontext is an application context, not an
	 * activity.
	 */
	private void openDelayGroup(View view){
		Intent intent= new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(mcontext, delayGroupLinkActivity.class);
		mcontext.startActivity(intent);
	}
	private void openLowLevel(View view){
		Bundle mBundle = ArgsBuilder.intArgs(octSelectDialogFragment.DataOPT_LP, octSelectDialogFragment.ST_DataOPT);
		octSelectDialogFragment mSelectDialogFragment =new octSelectDialogFragment();
		mSelectDialogFragment.setArguments(mBundle);
		mSelectDialogFragment.show(getActivity().getFragmentManager(), "otcDialog");
		mSelectDialogFragment.OnSetOnClickDialogListener(new octSelectDialogFragment.SetOnClickDialogListener() {
			@Override
			public void onClickDialogListener(int level, boolean isChecked) {
				Data.receive_ouput[Common.OutputChannel].l_level = level;
				setLow();
				ManageUtil.DataLink(5);
				FlashPageUI();
			}
		});
	}
	private void openHighFreq(View view){
		Bundle mBundle = new Bundle();
		// "Freq" carries the value being edited and BOOL_HP says which side it is. The current
		// high and low frequencies are both passed alongside.
		mBundle.putInt("Freq", Data.receive_ouput[Common.OutputChannel].h_freq);
		mBundle.putBoolean("BOOL_HP",true);
		mBundle.putInt("ST_LP_Freq", Data.receive_ouput[Common.OutputChannel].l_freq);
		mBundle.putInt("ST_HP_Freq", Data.receive_ouput[Common.OutputChannel].h_freq);
		frequencySettingDialogFragment mFreqDialogFragment = new frequencySettingDialogFragment();
		mFreqDialogFragment.setArguments(mBundle);
		mFreqDialogFragment.show(getActivity().getFragmentManager(), "setFreqDialogFragment");
		mFreqDialogFragment.OnSetFreqDialogFragmentChangeListener(new frequencySettingDialogFragment.OnFreqDialogFragmentChangeListener() {
			@Override
			public void onFreqSeekBarListener(int Freq, int HP_LP_Flag,boolean ByPass) {
				Data.receive_ouput[Common.OutputChannel].h_freq = Freq;
				// The label is updated at once; FlashPageUI below writes the same text again.
				btn_high_freq.setText(Integer.toString(Data.receive_ouput[Common.OutputChannel].h_freq) + "Hz");
				ManageUtil.DataLink(3);
				FlashPageUI();
			}
		});
	}
	private void openLowFreq(View view){
		Bundle mBundle = new Bundle();
		mBundle.putInt("Freq", Data.receive_ouput[Common.OutputChannel].l_freq);
		mBundle.putBoolean("BOOL_HP",false);
		mBundle.putInt("ST_LP_Freq", Data.receive_ouput[Common.OutputChannel].l_freq);
		mBundle.putInt("ST_HP_Freq", Data.receive_ouput[Common.OutputChannel].h_freq);
		frequencySettingDialogFragment mFreqDialogFragment = new frequencySettingDialogFragment();
		mFreqDialogFragment.setArguments(mBundle);
		mFreqDialogFragment.show(getActivity().getFragmentManager(), "setFreqDialogFragment");
		mFreqDialogFragment.OnSetFreqDialogFragmentChangeListener(new frequencySettingDialogFragment.OnFreqDialogFragmentChangeListener() {
			@Override
			public void onFreqSeekBarListener(int Freq, int HP_LP_Flag,boolean ByPass) {
				Data.receive_ouput[Common.OutputChannel].l_freq = Freq;
				btn_low_freq.setText(Integer.toString(Data.receive_ouput[Common.OutputChannel].l_freq) + "Hz");
				ManageUtil.DataLink(6);
				FlashPageUI();
			}
		});

	}
	private void openAllPass(View view){
		Bundle  mBundle=new Bundle();
		set_all_passDialogfragment mDialog=new set_all_passDialogfragment();
		mDialog.setArguments(mBundle);
		mDialog.show(getActivity().getFragmentManager(), "set_polarDialog_fragment");
	}
	/**
	 * Flips mute between 0 and 1, and any nonzero value becomes 0. The tap area and the icon share
	 * this exact logic.
	 */
	private void toggleMuteFromLayout(View view){
		if (Data.receive_ouput[Common.OutputChannel].mute == 0)
			Data.receive_ouput[Common.OutputChannel].mute = 1;
		else
			Data.receive_ouput[Common.OutputChannel].mute = 0;
		setMute(Data.receive_ouput[Common.OutputChannel].mute);
		ManageUtil.DataLink(8);
		FlashPageUI();
	}
	private void toggleMuteFromIcon(View view){
		if (Data.receive_ouput[Common.OutputChannel].mute == 0)
			Data.receive_ouput[Common.OutputChannel].mute = 1;
		else
			Data.receive_ouput[Common.OutputChannel].mute = 0;
		setMute(Data.receive_ouput[Common.OutputChannel].mute);
		ManageUtil.DataLink(8);
		FlashPageUI();
	}
	private void openLinkMenu(View view){
		showPopLinkType();
	}
	/**
	 * Does nothing unless is_default is true. Position 0 calls DefaultOrClearOutputChannel(true)
	 * and any other position calls it with false. Every channel is then unlinked and the buttons
	 * are redrawn.
	 */
	private void applyLinkDefault(int position, boolean is_default) {
		if (is_default) {
			if (position == 0) {
				ManageUtil.DefaultOrClearOutputChannel(true);
			} else {
				ManageUtil.DefaultOrClearOutputChannel(false);
			}
			for (int j = 0; j < ScalpInfo.OUT_CH_MAX_USE; j++) {
				Data.receive_ouput[j].link_Type = Common.link_ff;
			}
			setLinkBtnState();
			FlashPageUI();
			// Only with a live connection is a sync flagged and CompareData run. A
			// "freshen_BroadcastReceiver" broadcast with notify 0 then tells receivers to refresh.
			if (SendDataCommon.connect) {
				Common.need_synchronous = true;
				DataProcess.CompareData(true);
				Intent intent = new Intent();
				intent.setAction("freshen_BroadcastReceiver");
				intent.putExtra("notify", 0);
				mcontext.sendBroadcast(intent);
			}

		}
	}
	private void openResetDialog(View view){
		resetDialogFragment mDialog=new resetDialogFragment();
		mDialog.show(getActivity().getFragmentManager(), "resetDialogFragment");
		// The listener is attached after show; it only fires once the user picks an option, so it
		// is in place by then.
		mDialog.OnSetOnClickDialogListener((position, is_default) -> applyLinkDefault(position, is_default));
	}
	/**
	 * Flips polarity between 0 and 1, with any nonzero value becoming 0. It is sent with DataLink
	 * code 9.
	 */
	private void flipPolar(View view){
		if (Data.receive_ouput[Common.OutputChannel].polar == 0)
			Data.receive_ouput[Common.OutputChannel].polar = 1;
		else
			Data.receive_ouput[Common.OutputChannel].polar = 0;
		setPolar(Data.receive_ouput[Common.OutputChannel].polar);
		ManageUtil.DataLink(9);
		FlashPageUI();
	}
	/**
	 * Tags map as listed on btn_pop_link. For tag 5, the current channel gets link_Type 2, which
	 * setLinkBtnState paints with btn_link_three_press.
	 */
	private void handlePopLinkClick(PopupWindow pop, View view) {
		if ((Integer) view.getTag() == 0) {
			Data.receive_ouput[Common.OutputChannel].link_Type = Common.link_ff;
		} else if ((Integer) view.getTag() == 1) {
			for (int j = 0; j < ScalpInfo.OUT_CH_MAX_USE; j++) {
				Data.receive_ouput[j].link_Type = Common.link_ff;
			}
		} else if ((Integer) view.getTag() == 2) {
			// Pairs neighbouring channels by even index. With 14 channels, (0,1) get id 0, (2,3)
			// get 1, and so on up to (12,13) with 6. With an odd count, the last channel keeps its
			// old link.
			int id = 0;
			for (int j = 0; j < ScalpInfo.OUT_CH_MAX_USE - 1; j++) {
				if (j % 2 == 0) {
					Data.receive_ouput[j].link_Type = id;
					Data.receive_ouput[j + 1].link_Type = id;
					id++;
				}
			}
		} else {
			Data.receive_ouput[Common.OutputChannel].link_Type = (Integer) view.getTag() - 3;
		}
		// Unlinking is saved too, so that a restart does not bring old links back.
		ManageUtil.SaveAllOutputData();
		// setLinkBtnState repaints the group drawables and ends in FlashPageUI, so the page is
		// current before the popup closes.
		setLinkBtnState();
		pop.dismiss();
	}
	/**
	 * Maps the selected channel's speaker type, as ManageUtil.GetOutputSPK returns it, to a
	 * display name.
	 */
	private void setBtnName() {
		btn_type.setText(ManageUtil.GetOutputName(mcontext ,ManageUtil.GetOutputSPK(Common.OutputChannel)));
	}
	/**
	 * Index 0 to 7 picks the Otc6dB to Otc48dB strings in order; 8 and any other value give
	 * OtcOFF. For example, level 3 shows Otc24dB.
	 */
	private String getByFilterOct(int filter,int index){
		String Oct="";
		switch (index){
			case 0:
				Oct=getResources().getString(R.string.Otc6dB);
				break;
			case 1:
				Oct=getResources().getString(R.string.Otc12dB);
				break;
			case 2:
				Oct=getResources().getString(R.string.Otc18dB);
				break;
			case 3:
				Oct=getResources().getString(R.string.Otc24dB);
				break;
			case 4:
				Oct=getResources().getString(R.string.Otc30dB);
				break;
			case 5:
				Oct=getResources().getString(R.string.Otc36dB);
				break;
			case 6:
				Oct=getResources().getString(R.string.Otc42dB);
				break;
			case 7:
				Oct=getResources().getString(R.string.Otc48dB);
				break;
			case 8:
				Oct=getResources().getString(R.string.OtcOFF);
				break;
			default:
				Oct=getResources().getString(R.string.OtcOFF);
				break;
		}
		return  Oct;
	}
	/**
	 * Filter types 0, 1 and 2 set the LR, B and BW labels. Any other value leaves the text as it
	 * was, while the slope label is always rewritten.
	 */
	private void setHigh() {
		switch (Data.receive_ouput[Common.OutputChannel].h_filter) {
			case 0:
				btn_high_filter.setText(getResources().getString(R.string.FilterLR));
				break;
			case 1:
				btn_high_filter.setText(getResources().getString(R.string.FilterB));
				break;
			case 2:
				btn_high_filter.setText(getResources().getString(R.string.FilterBW));
				break;
			default:
				break;
		}
		btn_high_level.setText(getByFilterOct(Data.receive_ouput[Common.OutputChannel].h_filter,Data.receive_ouput[Common.OutputChannel].h_level));
	}
	/**
	 * First clears the link button. Then each channel whose link_Type is 0 to 6 gets that group's
	 * drawable and presses the link button. The FlashPageUI call at the end runs setOutputSel,
	 * which sets the link button again from the selected channel alone.
	 */
	private void setLinkBtnState() {
		setLinkBtnState(false);
		// Seven drawables, one per group id 0 to 6, matching popup tags 3 to 9 and the seven ids
		// of the default pairing.
		int[] linkId = new int[] { R.drawable.btn_link_one_press, R.drawable.btn_link_two_press, R.drawable.btn_link_three_press,
				R.drawable.btn_link_four_press, R.drawable.btn_link_five_press, R.drawable.btn_link_six_press,
				R.drawable.btn_link_7_press };
		for (int j = 0; j < ScalpInfo.OUT_CH_MAX_USE; j++) {
			for (int i = 0; i < linkId.length; i++) {
				if (Data.receive_ouput[j].link_Type == i) {
					btn_output[j].setBackgroundResource(linkId[i]);
					setLinkBtnState(true);
				}
			}
		}
		FlashPageUI();
	}
	private void setLinkBtnGroupState() {
		switch (Data.receive_ouput[Common.OutputChannel].link_Type) {
			case 0:
				btn_link.setBackgroundResource(R.drawable.btn_link_one_press);
				break;
			case 1:
				btn_link.setBackgroundResource(R.drawable.btn_link_two_press);
				break;
			case 2:
				btn_link.setBackgroundResource(R.drawable.btn_link_three_press);
				break;
			case 3:
				btn_link.setBackgroundResource(R.drawable.btn_link_four_press);
				break;
			case 4:
				btn_link.setBackgroundResource(R.drawable.btn_link_five_press);
				break;
			default:
				btn_link.setBackgroundResource(R.drawable.btn_delay_normal);
				break;
		}
		if (Data.receive_ouput[Common.OutputChannel].link_Type != Common.link_ff) {
			btn_type.setEnabled(false);
			btn_type.setTextColor(mcontext.getResources().getColor(R.color.color_7e7e7e));
		} else {
			btn_type.setEnabled(true);
			btn_type.setTextColor(mcontext.getResources().getColor(R.color.white));
		}
	}
	/**
	 * Same mapping as setHigh, applied to the low-pass fields and buttons.
	 */
	private void setLow() {
		switch (Data.receive_ouput[Common.OutputChannel].l_filter) {
			case 0:
				btn_low_filter.setText(getResources().getString(R.string.FilterLR));
				break;
			case 1:
				btn_low_filter.setText(getResources().getString(R.string.FilterB));
				break;
			case 2:
				btn_low_filter.setText(getResources().getString(R.string.FilterBW));
				break;
			default:
				break;
		}
		btn_low_level.setText(getByFilterOct(Data.receive_ouput[Common.OutputChannel].l_filter,Data.receive_ouput[Common.OutputChannel].l_level));
	}
	/**
	 * Mute value 0 shows the pressed icon and background; any other value shows the normal ones.
	 */
	private void setMute(int Mute) {
		if (Mute == 0) {
			img_Mute.setImageResource(R.mipmap.output_mute_press);
			ly_mute.setBackgroundResource(R.drawable.btn_press);
		} else {
			ly_mute.setBackgroundResource(R.drawable.btn_normal);
			img_Mute.setImageResource(R.mipmap.output_mute_normal);
		}
	}
	/**
	 * Unlinked channels get the normal background, while linked ones keep the group drawable from
	 * setLinkBtnState. The selected button ends with black text. If it is unlinked, it is switched
	 * back to white text on the pressed background.
	 */
	private void setOutputSel() {
		for (int j = 0; j < btn_output.length; j++) {
			btn_output[j].setTextColor(mcontext.getResources().getColor(R.color.white));
			if (Data.receive_ouput[j].link_Type == Common.link_ff) {
				btn_output[j].setBackgroundResource(R.drawable.btn_output_bg_normal);
			}
			btn_output[Common.OutputChannel].setTextColor(mcontext.getResources().getColor(R.color.black));
		}
		if (Data.receive_ouput[Common.OutputChannel].link_Type == Common.link_ff) {
			btn_output[Common.OutputChannel].setTextColor(mcontext.getResources().getColor(R.color.white));
			btn_output[Common.OutputChannel].setBackgroundResource(R.drawable.btn_output_bg_press);
		}
		if (Data.receive_ouput[Common.OutputChannel].link_Type == Common.link_ff) {
			setLinkBtnState(false);
		} else {
			setLinkBtnState(true);
		}
	}
	/**
	 * Value 0 shows the normal-phase label; any other value shows the opposite-phase label.
	 */
	private void setPolar(int val) {
		if (val == 0) {
			btn_polar.setText(getResources().getString(R.string.normal_phase));
			btn_polar.setBackgroundResource(R.drawable.btn_output_polar_p);
		} else {
			btn_polar.setText(getResources().getString(R.string.opposition));
			btn_polar.setBackgroundResource(R.drawable.btn_output_polar_n);
		}
	}
	/**
	 * Returns without work when called before initView has found the views. Otherwise it redraws
	 * every control from the selected channel's entry in Data.receive_ouput.
	 */
	public void FlashPageUI() {
		if (btn_type == null) {
			return;
		}
		setBtnName();
		setOutputSel();
		setPolar(Data.receive_ouput[Common.OutputChannel].polar);
		setMute(Data.receive_ouput[Common.OutputChannel].mute);
		setHigh();
		setLow();
		horizontalProgressSeekBar.setProgress(Data.receive_ouput[Common.OutputChannel].gain);
		txt_Val.setText(String.valueOf(Data.receive_ouput[Common.OutputChannel].gain / 10.0));
		btn_high_freq.setText(Integer.toString(Data.receive_ouput[Common.OutputChannel].h_freq) + "Hz");
		btn_low_freq.setText(Integer.toString(Data.receive_ouput[Common.OutputChannel].l_freq) + "Hz");
	}
	/**
	 * Steps gain by one unit, shown as 0.1, and clamps it to 0 through Common.MAX_OutPut_VOL. At 0
	 * a step down stays 0, and at the top a step up stays at the top.
	 */
	private void GainVal_INC_SUB(boolean INC) {
		int var = Data.receive_ouput[Common.OutputChannel].gain;
		if (INC) {
			var++;
			if (var > Common.MAX_OutPut_VOL) {
				var = Common.MAX_OutPut_VOL;
			}
		} else {
			var--;
			if (var < 0) {
				var = 0;
			}
		}
		Data.receive_ouput[Common.OutputChannel].gain = var;
		ManageUtil.DataLink(7);
		FlashPageUI();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mcontext must be set before setLinkBtnState runs below, since that reads colours through
		// it.
		mcontext=getActivity().getApplicationContext();
		View view = inflater.inflate(R.layout.fragment_output, container, false);
		initView(view);
		// setLinkBtnState gives linked channels their group drawables, then runs FlashPageUI.
		setLinkBtnState();
		return view;
	}
	/**
	 * Inflates a fresh popup each time and rebinds btn_pop_link to its buttons. The popup is as
	 * wide as the link button and is created focusable.
	 */
	public void showPopLinkType() {
		View contentView = getActivity().getLayoutInflater().inflate(R.layout.pop_view_link_type, null);
		btn_pop_link[0] = contentView.findViewById(R.id.id_cancel_link);
		btn_pop_link[1] = contentView.findViewById(R.id.id_cancel_all);
		btn_pop_link[2] = contentView.findViewById(R.id.id_default_link);
		btn_pop_link[3] = contentView.findViewById(R.id.id_link_1);
		btn_pop_link[4] = contentView.findViewById(R.id.id_link_2);
		btn_pop_link[5] = contentView.findViewById(R.id.id_link_3);
		btn_pop_link[6] = contentView.findViewById(R.id.id_link_4);
		btn_pop_link[7] = contentView.findViewById(R.id.id_link_5);
		btn_pop_link[8] = contentView.findViewById(R.id.id_link_6);
		btn_pop_link[9] = contentView.findViewById(R.id.id_link_7);

		final PopupWindow pop = new PopupWindow(contentView, btn_link.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		int[] loca = new int[2];
		btn_link.getLocationOnScreen(loca);
		// Measuring with 0, 0 gives the content its natural height before it is shown, which the
		// placement above the button needs.
		contentView.measure(0,0);
		// show the popup directly above the link button
		pop.showAtLocation(btn_link, Gravity.NO_GRAVITY,loca[0], loca[1] -contentView.getMeasuredHeight());

		// Tag i is the index handlePopLinkClick switches on. Each click also gets this popup so it
		// can dismiss it.
		for (int i = 0; i < btn_pop_link.length; i++) {
			btn_pop_link[i].setTag(i);
			btn_pop_link[i].setOnClickListener(v -> handlePopLinkClick(pop, v));
		}
	}
	/**
	 * A linked state presses the link button and greys out and disables the speaker type button.
	 * An unlinked state restores both.
	 */
	private void setLinkBtnState(boolean isLink){
		if (isLink) {
			btn_link.setBackgroundResource(R.drawable.btn_press);
		} else {
			btn_link.setBackgroundResource(R.drawable.btn_normal);
		}

		if (isLink) {
			btn_type.setEnabled(false);
			btn_type.setTextColor(mcontext.getResources().getColor(R.color.color_7e7e7e));
		} else {
			btn_type.setEnabled(true);
			btn_type.setTextColor(mcontext.getResources().getColor(R.color.white));
		}
	}
}
