/*
 * Holds app-wide constants and the mutable static state shared by screens, dialogs and helpers:
 * the channel being edited, the sync flag, the version text and the channel lookup arrays. Nothing
 * guards these fields, so every reader and writer works on one shared set of values.
 */
package comon;

public class Common {
    /** link_Type of a channel that belongs to no link group. */
    public static final int link_ff = 0xff;
    /** Marks a taken slot in ChannelNumList. */
    public static final int EndFlag = 0xff;
    /**
     * Highest delay group number the UI offers, matching the six numbered group buttons of
     * Delay_GroupItem.
     */
    public static final int MAX_UI_GROUP = 6;

    /** The channel that the output screen and the dialogs edit. */
    public static int OutputChannel = 0;
    public static String[] outputName = {"CH1", "CH2", "CH3", "CH4", "CH5", "CH6", "CH7",
            "CH8", "CH9", "CH10", "CH11", "CH12", "CH13", "CH14"};

    /** Gain is stored in tenths: 600 is 60.0. */
    public static final int MAX_OutPut_VOL = 600;
    /** Repeat interval of a held +/- button, in ms. */
    public static final int LongClickMax = 100;
    /** Delay in samples at 48 kHz: 960 is 20 ms. */
    public static final int DelayMAX = 960;

    /**
     * Cleared by DataProcess.CompareData after it copies the changed channels.
     */
    public static boolean need_synchronous = false;
    /** Filled by the Bluetooth link when it reads the module's version. */
    public static String About_Bt_version = "";

    public static int[] ChannelNumList = new int[38];
    public static int[] ChannelNum = new int[14];
    /**
     * One speaker type per output channel, filled by CommonUtil.FillChannelType.
     */
    public static int[] ChannelType = new int[14];
    public static int[] ChannelArray = new int[13];
    /**
     * Speaker types that cover several others: typeChildArray[i] lists the types that
     * typeArray[i] includes, so the two exclude each other.
     */
    public static int[] typeArray = {4, 5, 6, 11, 12, 13, 16, 20, 26, 27, 30, 31, 36};
    /**
     * For example, typeArray[2] is 6 and typeChildArray[2] is {1, 2, 3, 4, 5}. Both arrays must
     * keep the same length, 13, because they pair up by index.
     */
    public static int[][] typeChildArray = {{1, 2}, {2, 3}, {1, 2, 3, 4, 5}, {8, 9}, {9, 10},
            {8, 9, 10, 11, 12}, {15, 17, 18}, {19, 21, 22}, {24}, {25}, {28}, {29}, {34, 35}};
}
