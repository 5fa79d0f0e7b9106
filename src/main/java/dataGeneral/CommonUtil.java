/*
 * Copies the per-channel speaker types out of Data.receive_sys into Common's flat array, through
 * ManageUtil.GetOutputSPK.
 */
package dataGeneral;

import comon.Common;
import comon.ScalpInfo;

public class CommonUtil {
    /**
     * Copies each channel's speaker type into Common.ChannelType.
     */
    public static void FillChannelType() {
        for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
            Common.ChannelType[i] = ManageUtil.GetOutputSPK(i);
        }
    }
}
