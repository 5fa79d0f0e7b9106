/*
 * Mutable record of system-wide settings held as public ints: source effects, volumes, dynamic EQ
 * values, passwords and user groups, channel mode and per-output speaker types. Only some fields
 * carry initial values, so a new instance starts with those and zero everywhere else.
 */
package DataStructure;

import comon.Common;

public class System_Data {
	// 系统数据
	public int CEffect;
	public int SEffect;
	public int OTG_Effect;// USB音乐
	public int Aux_Effect;// Aux音乐
	public int Coaxial_Effect;// 同轴音乐
	public int Optical_Effect;// 光纤音乐
    public int High_Effect;
    public int DigitVol;
	public int Player_Effect;
    public int BLE_Effect;// BLE音乐

	public int PlayerVol;
    public int BluetoothVol;// 蓝牙通道音量
    public int UsbAudioVol;// usb音频音量
    public int main_vol;
    public int DynamicEQdb;
    public int DynamicEQHz;
    public int HighLevelVol;
    public int LowlevelVol;
    public int DynamicEQQ;
    public int DynamicEQHolder;
    public int none1;
    public int none10;
    public int none5;
    public int none4;
    public int none15;
    public int none11;


    public int SourceDefine;

	public int Pawss;// 用户密码
    /**
     * One row more than Common.MAX_UI_GROUP, so indices 0 through MAX_UI_GROUP are all valid; each
     * row holds 16 ints.
     */
    public int[][] UserGroup = new int[Common.MAX_UI_GROUP + 1][16];
    /**
     * Sized like the first dimension of UserGroup, giving one password slot per group index.
     */
    public int[] GroupPawss = new int[Common.MAX_UI_GROUP + 1];// 组用户密码

	public int SYS_CH_modle;// 系统通道模式
	public int noisegate_t;
	public int attenuation;
	public int Noise;
	public int MainvolMuteFlg;
	public int input_source;
	public int Reverse;//反转开关
    public int Shutdowndelay;//关机延时
    public int Autosource;//自动切换通道
    public int language;//语言
    public int BootSource;//开机默认音源
    public int Waitmode;
    public int Plawbackmoder;

    /**
     * Each output starts with its own preset type value, from 1 for output 1 up to 35 for output
     * 14.
     */
    public int out1_spk_type = 1;
    public int out2_spk_type = 8;
    public int out3_spk_type = 2;
    public int out4_spk_type = 9;
    public int out5_spk_type = 3;
    public int out6_spk_type = 10;
    public int out7_spk_type = 16;
    public int out8_spk_type = 20;
    public int out9_spk_type = 26;
    public int out10_spk_type = 27;
    public int out11_spk_type = 30;
    public int out12_spk_type = 31;
    public int out13_spk_type = 34;
    public int out14_spk_type = 35;
	public int SourBit = 47;


}
