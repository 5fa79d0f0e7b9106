package bt;

/**
 * Stand-in for the Bluetooth link to the DSP box, a device that is not here. It holds only the
 * link's state, which stays false: nothing connects.
 */
public class SendDataCommon {
    public static boolean connect = false;
}
