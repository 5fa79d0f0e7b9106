/*
 * Brings Data.send_ouput in line with Data.receive_ouput channel by channel. It uses reflection
 * over Output_Data's public int fields, so any int field added later is compared and copied
 * without changes here.
 */
package dataGeneral;

import DataStructure.Data;
import DataStructure.Output_Data;

import comon.Common;
import comon.ScalpInfo;

import java.lang.reflect.Field;

public class DataProcess {
    /**
     * Copies each output channel into Data.send_ouput, the values that the box holds: every
     * channel when all is set, else only those that differ from it. Clears need_synchronous.
     */
    public static void CompareData(boolean all) {
        try {
            for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
                boolean differ = all;
                // getFields returns only public fields, inherited ones included. Fields of any
                // other type are neither compared nor copied.
                for (Field f : Output_Data.class.getFields()) {
                    if (f.getType() == int.class && f.getInt(Data.receive_ouput[i]) != f.getInt(Data.send_ouput[i])) {
                        differ = true;
                    }
                }
                // A channel is copied whole once any one field differs, not field by field.
                if (differ) {
                    for (Field f : Output_Data.class.getFields()) {
                        if (f.getType() == int.class) {
                            f.setInt(Data.send_ouput[i], f.getInt(Data.receive_ouput[i]));
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // Wraps the checked access error in an unchecked one, so callers need not declare it.
            throw new IllegalStateException(e);
        }
        // Cleared even when no channel differed.
        Common.need_synchronous = false;
    }
}
