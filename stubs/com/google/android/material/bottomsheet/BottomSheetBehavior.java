// Stand-in for Material's BottomSheetBehavior (C setSkipCollapsed, F setState; 3 is expanded):
// keeps the sheet's state.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public boolean skipCollapsed;
    public int state = 4;

    public void C(boolean skipCollapsed) {
        this.skipCollapsed = skipCollapsed;
    }

    public void F(int state) {
        this.state = state;
    }
}
