/*
 * Mutable per-output-channel record of int settings, a 31-band EQ array, an 8-int name and
 * per-input volume fields; the delay page reads delay and LinkFlag from it.
 */
package DataStructure;

import comon.Common;

public class Output_Data {
	public int delay;
	public int gain;
	public int polar;

	public int h_filter;
	public int h_freq;
	public int h_level;

	/**
	 * Slots stay null until the constructor fills all 31 with new EQ_Data objects.
	 */
	public EQ_Data[] EQ = new EQ_Data[31];

	public int l_filter;
	public int l_freq;
	public int l_level;

	public int reduce_threshold;

	public int mute;

	public  int All_Pass_Type;
	public int All_Pass_Hz;
	public int All_Pass_Q;


	public int[] name = new int[8];
	public int link_Type = Common.link_ff;

	public int IN1_Vol;
	public int IN2_Vol;
	public int IN3_Vol;
	public int IN4_Vol;
	public int IN5_Vol;
	public int IN6_Vol;
	public int IN7_Vol;
	public int IN8_Vol;
	public int IN9_Vol;
	public int IN10_Vol;
	public int IN11_Vol;
	public int IN12_Vol;
	public int IN13_Vol;
	public int IN14_Vol;
	public int IN15_Vol;
	public int IN16_Vol;
	public int IN17_Vol;
	public int IN18_Vol;
	public int IN19_Vol;
	public int IN20_Vol;
	public int IN21_Vol;
	public int IN22_Vol;
	public int IN23_Vol;
    public int IN24_Vol;

	/**
	 * 0 means no group; 1 to 6 mark the delay group whose button the delay page shows pressed.
	 */
	public int LinkFlag;


	public Output_Data() {
		for (int i = 0; i < 31; i++) {
			EQ[i] = new EQ_Data();
		}
	}
}
