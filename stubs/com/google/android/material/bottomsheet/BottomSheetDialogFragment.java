// Stand-in for Material's BottomSheetDialogFragment: a DialogFragment (subclasses make the dialog).
package com.google.android.material.bottomsheet;

import androidx.fragment.app.DialogFragment;

/**
 * Gives a plain Dialog, where the real fragment creates a BottomSheetDialog.
 */
public class BottomSheetDialogFragment extends DialogFragment {
}
