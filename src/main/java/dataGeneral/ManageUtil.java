/*
 * Works on the shared channel state. DataLink and LinkDelay spread one channel's edit to its link
 * or delay group. DefaultOrClearOutputChannel rebuilds every channel from a speaker type, and
 * SetCrossover and SetOutputMixVol derive the filter edges and the input mix from that type.
 * Speaker types are kept in Data.receive_sys, one field per output, and are reached only through
 * GetOutputSPK and setOutputSpk. ReadSaveData must run before SaveDelay or SaveAllOutputData,
 * because it is what assigns the preferences those two write to.
 */
package dataGeneral;

import DataStructure.Data;
import DataStructure.Output_Data;
import DataStructure.System_Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dsp.hy.R;

import comon.Common;
import comon.ScalpInfo;

/**
 * Rules over Data.receive_ouput and Data.receive_sys: links, speaker types, defaults, delay units
 * and the saved settings.
 */
public class ManageUtil {

    /**
     * Assigned only by ReadSaveData and null until then. The save methods call edit() on it
     * without a check, so they throw if called first.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * Copies one value of Common.OutputChannel to every channel with the same link_Type: 1 high
     * filter, 2 high level, 3 high freq, 4 low filter, 5 low level, 6 low freq, 7 gain, 8 mute,
     * 9 polar. An unlinked channel changes nothing else.
     */
    public static void DataLink(int type) {
        // The source channel also matches in the loop, so it copies its own value onto itself.
        Output_Data src = Data.receive_ouput[Common.OutputChannel];
        if (src.link_Type == Common.link_ff) {
            return;
        }
        for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
            Output_Data out = Data.receive_ouput[i];
            // Channels match on link_Type alone, so every unlinked channel shares 0xff. The early
            // return above is what stops an unlinked source from copying onto all of them.
            // Example: with CH1 and CH3 at link_Type 2 and OutputChannel 0, DataLink(7) copies
            // CH1's gain to CH3 and leaves every other channel alone.
            if (out.link_Type != src.link_Type) {
                continue;
            }
            switch (type) {
                case 1:
                    out.h_filter = src.h_filter;
                    break;
                case 2:
                    out.h_level = src.h_level;
                    break;
                case 3:
                    out.h_freq = src.h_freq;
                    break;
                case 4:
                    out.l_filter = src.l_filter;
                    break;
                case 5:
                    out.l_level = src.l_level;
                    break;
                case 6:
                    out.l_freq = src.l_freq;
                    break;
                case 7:
                    out.gain = src.gain;
                    break;
                case 8:
                    out.mute = src.mute;
                    break;
                case 9:
                    out.polar = src.polar;
                    break;
                // Any type number outside 1..9 copies nothing.
                default:
                    break;
            }
        }
    }

    /**
     * Gives the delay of Common.OutputChannel to every channel in its delay group (the same
     * non-zero LinkFlag).
     */
    public static void LinkDelay() {
        Output_Data src = Data.receive_ouput[Common.OutputChannel];
        // LinkFlag 0 means no delay group. Without this return, every ungrouped channel would take
        // this delay, since they all share 0.
        if (src.LinkFlag == 0) {
            return;
        }
        for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
            if (Data.receive_ouput[i].LinkFlag == src.LinkFlag) {
                Data.receive_ouput[i].delay = src.delay;
            }
        }
    }

    /**
     * true: each output gets the speaker type that a new System_Data gives it; false: every type
     * becomes 0 (None). Then crossover and mixer follow the type, and the rest is reset.
     */
    public static void DefaultOrClearOutputChannel(boolean isDefault) {
        // A fresh System_Data supplies the default type for each output; the live Data.receive_sys
        // is not consulted for defaults.
        System_Data sys = new System_Data();
        for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
            Output_Data out = Data.receive_ouput[i];
            // The type is written first, because SetCrossover and SetOutputMixVol read it back
            // through GetOutputSPK from Data.receive_sys.
            setOutputSpk(i, isDefault ? GetOutputSPK(sys, i) : 0);
            SetCrossover(i);
            SetOutputMixVol(i);
            // Filter 0 is the first entry of filterSelectDialogFragment (Linkwitz-Riley). Level 3
            // is the fourth slope of octSelectDialogFragment, 24 dB/oct.
            out.h_filter = 0;
            out.l_filter = 0;
            out.h_level = 3;
            out.l_level = 3;
            // Gain is reset to the maximum, 600, which is 60.0.
            out.gain = Common.MAX_OutPut_VOL;
            out.delay = 0;
            out.mute = 0;
            out.polar = 0;
            out.LinkFlag = 0;
            // Every channel leaves both its delay group and its link group, so DataLink and
            // LinkDelay do nothing until new groups are set.
            out.link_Type = Common.link_ff;
        }
    }

    /**
     * Reads the type from the live Data.receive_sys; the private overload also serves a fresh
     * default System_Data.
     */
    public static int GetOutputSPK(int channel) {
        return GetOutputSPK(Data.receive_sys, channel);
    }

    /**
     * Channels 0..12 map to outputs 1..13. Every other value, including 13 and also negative or
     * too-large numbers, falls to out14_spk_type.
     */
    private static int GetOutputSPK(System_Data sys, int channel) {
        switch (channel) {
            case 0: return sys.out1_spk_type;
            case 1: return sys.out2_spk_type;
            case 2: return sys.out3_spk_type;
            case 3: return sys.out4_spk_type;
            case 4: return sys.out5_spk_type;
            case 5: return sys.out6_spk_type;
            case 6: return sys.out7_spk_type;
            case 7: return sys.out8_spk_type;
            case 8: return sys.out9_spk_type;
            case 9: return sys.out10_spk_type;
            case 10: return sys.out11_spk_type;
            case 11: return sys.out12_spk_type;
            case 12: return sys.out13_spk_type;
            default: return sys.out14_spk_type;
        }
    }

    /**
     * As in GetOutputSPK, any channel outside 0..12 writes out14_spk_type, so a bad index silently
     * overwrites output 14.
     */
    public static void setOutputSpk(int channel, int type) {
        switch (channel) {
            case 0: Data.receive_sys.out1_spk_type = type; break;
            case 1: Data.receive_sys.out2_spk_type = type; break;
            case 2: Data.receive_sys.out3_spk_type = type; break;
            case 3: Data.receive_sys.out4_spk_type = type; break;
            case 4: Data.receive_sys.out5_spk_type = type; break;
            case 5: Data.receive_sys.out6_spk_type = type; break;
            case 6: Data.receive_sys.out7_spk_type = type; break;
            case 7: Data.receive_sys.out8_spk_type = type; break;
            case 8: Data.receive_sys.out9_spk_type = type; break;
            case 9: Data.receive_sys.out10_spk_type = type; break;
            case 10: Data.receive_sys.out11_spk_type = type; break;
            case 11: Data.receive_sys.out12_spk_type = type; break;
            case 12: Data.receive_sys.out13_spk_type = type; break;
            default: Data.receive_sys.out14_spk_type = type; break;
        }
    }

    public static String GetOutputName(Context context, int type) {
        // The type indexes the output_type_name string array directly. A type beyond the array's
        // length throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.output_type_name)[type];
    }

    /**
     * Sets the channel's high-pass (h_freq) and low-pass (l_freq) edges from its speaker type.
     */
    public static void SetCrossover(int channel) {
        Output_Data out = Data.receive_ouput[channel];
        // Example: type 9 falls in the midrange case, so the channel passes 500 Hz to 3000 Hz. Any
        // type not listed keeps the full 20 to 20000 Hz band.
        switch (GetOutputSPK(channel)) {
            case 1: case 8: case 15: case 19: case 24: case 25: case 28: case 29: // tweeters
                out.h_freq = 3000;
                out.l_freq = 20000;
                break;
            case 2: case 9: case 17: case 21: // midranges
                out.h_freq = 500;
                out.l_freq = 3000;
                break;
            case 3: case 10: case 18: case 22: case 32: case 33: // woofers and mid-bass
                out.h_freq = 80;
                out.l_freq = 500;
                break;
            case 4: case 11: // mid-tweeters
                out.h_freq = 500;
                out.l_freq = 20000;
                break;
            case 5: case 12: // mid-woofers
                out.h_freq = 80;
                out.l_freq = 3000;
                break;
            case 7: case 14: case 34: case 35: case 36: // subwoofers
                out.h_freq = 20;
                out.l_freq = 80;
                break;
            default: // None, full range and center
                out.h_freq = 20;
                out.l_freq = 20000;
                break;
        }
    }

    /**
     * Mixes input 1 (left) into left types, input 2 (right) into right types, half of each into
     * Center and Subwoofer, and nothing into None.
     */
    public static void SetOutputMixVol(int channel) {
        Output_Data out = Data.receive_ouput[channel];
        // All 24 input volumes are zeroed first, so a type change never leaves an earlier route
        // behind.
        out.IN1_Vol = out.IN2_Vol = out.IN3_Vol = out.IN4_Vol = out.IN5_Vol = out.IN6_Vol = 0;
        out.IN7_Vol = out.IN8_Vol = out.IN9_Vol = out.IN10_Vol = out.IN11_Vol = out.IN12_Vol = 0;
        out.IN13_Vol = out.IN14_Vol = out.IN15_Vol = out.IN16_Vol = out.IN17_Vol = out.IN18_Vol = 0;
        out.IN19_Vol = out.IN20_Vol = out.IN21_Vol = out.IN22_Vol = out.IN23_Vol = out.IN24_Vol = 0;
        switch (GetOutputSPK(channel)) {
            case 0:
                break;
            // Example: type 3 gets IN1_Vol 100. Type 8 is not listed, so it falls to the default
            // and gets IN2_Vol 100.
            case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 15: case 16: case 17:
            case 18: case 24: case 26: case 28: case 30: case 32: case 34:
                out.IN1_Vol = 100;
                break;
            // Types 23 and 36 take 50 from each of inputs 1 and 2.
            case 23: case 36:
                out.IN1_Vol = 50;
                out.IN2_Vol = 50;
                break;
            default:
                out.IN2_Vol = 100;
                break;
        }
    }

    /**
     * Delay is counted in samples at 48 kHz: 48 is 1 ms.
     */
    public static String Msconvert(int delay) {
        // Example: 960 samples, DelayMAX, gives 960 / 48 = 20.00ms. String.format uses the default
        // locale, so the decimal mark can be a comma.
        return String.format("%.2fms", delay / 48.0);
    }

    public static String Cmconvert(int delay) {
        // Distance that sound covers in the delay, at 34.3 cm per ms. Example: 48 samples is 1 ms,
        // so "34.3cm".
        return String.format("%.1fcm", delay / 48.0 * 34.3);
    }

    public static String Inchconvert(int delay) {
        // The same distance divided by 2.54 cm per inch. Example: 48 samples gives 34.3 / 2.54,
        // shown as "13.5inch".
        return String.format("%.1finch", delay / 48.0 * 34.3 / 2.54);
    }

    /**
     * Keeps the app's preferences for SaveDelay and SaveAllOutputData, and reads what they stored
     * over the current values.
     */
    public static void ReadSaveData(Context context) {
        // Opens the private "OutputData" preferences file and keeps it for the save methods.
        mSharedPreferences = context.getSharedPreferences("OutputData", Context.MODE_PRIVATE);
        SharedPreferences sp = mSharedPreferences;
        for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
            Output_Data out = Data.receive_ouput[i];
            // Every key falls back to the value already in the channel, so a key that was never
            // saved leaves the current value in place. The type is restored without rerunning
            // SetCrossover or SetOutputMixVol; the stored edges and volumes are read separately
            // below instead.
            setOutputSpk(i, sp.getInt("spk_type" + i, GetOutputSPK(i)));
            out.gain = sp.getInt("gain" + i, out.gain);
            out.mute = sp.getInt("mute" + i, out.mute);
            out.polar = sp.getInt("polar" + i, out.polar);
            out.h_filter = sp.getInt("h_filter" + i, out.h_filter);
            out.h_level = sp.getInt("h_level" + i, out.h_level);
            out.h_freq = sp.getInt("h_freq" + i, out.h_freq);
            out.l_filter = sp.getInt("l_filter" + i, out.l_filter);
            out.l_level = sp.getInt("l_level" + i, out.l_level);
            out.l_freq = sp.getInt("l_freq" + i, out.l_freq);
            out.All_Pass_Type = sp.getInt("All_Pass_Type" + i, out.All_Pass_Type);
            out.All_Pass_Hz = sp.getInt("All_Pass_Hz" + i, out.All_Pass_Hz);
            out.All_Pass_Q = sp.getInt("All_Pass_Q" + i, out.All_Pass_Q);
            // Only IN1_Vol and IN2_Vol are stored, so inputs 3..24 keep whatever values they hold
            // now.
            out.IN1_Vol = sp.getInt("IN1_Vol" + i, out.IN1_Vol);
            out.IN2_Vol = sp.getInt("IN2_Vol" + i, out.IN2_Vol);
            out.link_Type = sp.getInt("link_Type" + i, out.link_Type);
            // delay and LinkFlag are written only by SaveDelay; every other key here is written by
            // SaveAllOutputData.
            out.delay = sp.getInt("delay" + i, out.delay);
            out.LinkFlag = sp.getInt("LinkFlag" + i, out.LinkFlag);
        }
    }

    public static void SaveDelay() {
        // Needs ReadSaveData to have run, since that is where mSharedPreferences is assigned.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
            editor.putInt("delay" + i, Data.receive_ouput[i].delay);
            editor.putInt("LinkFlag" + i, Data.receive_ouput[i].LinkFlag);
        }
        // apply commits in the background and reports no failure to the caller.
        editor.apply();
    }

    /**
     * Writes every key that ReadSaveData reads except delay and LinkFlag, which SaveDelay handles.
     * Example: gain for CH3 is stored under "gain2".
     */
    public static void SaveAllOutputData() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
            Output_Data out = Data.receive_ouput[i];
            editor.putInt("spk_type" + i, GetOutputSPK(i));
            editor.putInt("gain" + i, out.gain);
            editor.putInt("mute" + i, out.mute);
            editor.putInt("polar" + i, out.polar);
            editor.putInt("h_filter" + i, out.h_filter);
            editor.putInt("h_level" + i, out.h_level);
            editor.putInt("h_freq" + i, out.h_freq);
            editor.putInt("l_filter" + i, out.l_filter);
            editor.putInt("l_level" + i, out.l_level);
            editor.putInt("l_freq" + i, out.l_freq);
            editor.putInt("All_Pass_Type" + i, out.All_Pass_Type);
            editor.putInt("All_Pass_Hz" + i, out.All_Pass_Hz);
            editor.putInt("All_Pass_Q" + i, out.All_Pass_Q);
            editor.putInt("IN1_Vol" + i, out.IN1_Vol);
            editor.putInt("IN2_Vol" + i, out.IN2_Vol);
            editor.putInt("link_Type" + i, out.link_Type);
        }
        editor.apply();
    }
}
