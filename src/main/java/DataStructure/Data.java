/*
 * Keeps the app's shared parameter state in static fields. These are receive, send, default,
 * bypass and link-temp arrays of output records sized ScalpInfo.OUT_CH_MAX_USE, matching arrays of
 * 14 input records, system and music records, and an 816-int buffer. The arrays are allocated with
 * the class, but their slots stay null until a Data constructor runs, so getInstance or new Data()
 * must be called before any element is read.
 */
package DataStructure;

import comon.ScalpInfo;

public class Data {

    /**
     * Set only by getInstance; the static synchronized method makes concurrent first calls share
     * one object.
     */
    private static Data instance = null;

    public static Output_Data[] receive_ouput = new Output_Data[ScalpInfo.OUT_CH_MAX_USE];
    public static System_Data receive_sys = new System_Data();
    public static Music_Data receive_player = new Music_Data();
    public static int[] DataBuf = new int[816];

    public static Output_Data[] send_ouput = new Output_Data[ScalpInfo.OUT_CH_MAX_USE];
    public static System_Data send_sys = new System_Data();
    public static Music_Data send_player = new Music_Data();
    public static Input_Data[] receive_input = new Input_Data[14];
    public static Input_Data[] send_input = new Input_Data[14];

    public static Output_Data[] default_ouput = new Output_Data[ScalpInfo.OUT_CH_MAX_USE];
    public static Output_Data[] bypass_ouput = new Output_Data[ScalpInfo.OUT_CH_MAX_USE];
    public static Input_Data[] default_input = new Input_Data[14];
    public static Input_Data[] bypass_input = new Input_Data[14];

    public static Output_Data[] link_output_temp = new Output_Data[ScalpInfo.OUT_CH_MAX_USE];
    public static Input_Data[] link_input_temp = new Input_Data[14];

    public static synchronized Data getInstance() {

        if (instance == null) {
            instance = new Data();
        }
        return instance;

    }

    /**
     * Fills every slot of all ten arrays with fresh objects; because the fields are static, any
     * further call replaces all shared records with new default ones.
     */
    public Data() {
        for (int i = 0; i < ScalpInfo.OUT_CH_MAX_USE; i++) {
            receive_ouput[i] = new Output_Data();
            send_ouput[i] = new Output_Data();
            default_ouput[i] = new Output_Data();
            bypass_ouput[i] = new Output_Data();
            link_output_temp[i] = new Output_Data();
        }

        for (int i = 0; i < 14; i++) {
            receive_input[i] = new Input_Data();
            send_input[i] = new Input_Data();
            default_input[i] = new Input_Data();
            bypass_input[i] = new Input_Data();
            link_input_temp[i] = new Input_Data();
        }
    }
}
