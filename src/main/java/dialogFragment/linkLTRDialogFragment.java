/*
 * Declares an empty DialogFragment subclass with no views or behavior of its own.
 */
package dialogFragment;

import android.app.DialogFragment;

public class linkLTRDialogFragment extends DialogFragment {
}
