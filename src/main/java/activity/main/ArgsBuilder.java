/*
 * Builds one-entry Bundles for dialog arguments; MainActivity uses it to pass each dialog its
 * current source value.
 */
package activity.main;

import android.os.Bundle;

public class ArgsBuilder {
    /**
     * A dialog's arguments holding one int value under key.
     */
    public static Bundle intArgs(int value, String key) {
        Bundle mBundle = new Bundle();
        mBundle.putInt(key, value);
        return mBundle;
    }
}
