// Stand-in for Material's BottomSheetBehavior (C setSkipCollapsed, F setState; 3 is expanded):
// the sheet stays as it is laid out.
package com.google.android.material.bottomsheet;

import android.view.View;

/**
 * Both calls are ignored, while the real setState moves the sheet.
 */
public class BottomSheetBehavior<V extends View> {
    public void C(boolean skipCollapsed) {
    }

    public void F(int state) {
    }
}
