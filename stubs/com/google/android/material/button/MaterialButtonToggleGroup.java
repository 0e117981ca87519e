// Stand-in for Material's MaterialButtonToggleGroup (b = check): a row of MaterialButtons of which
// one at a time is checked, as a single-selection group.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MaterialButtonToggleGroup extends LinearLayout {
    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always acts as single selection, where the real group does so only when singleSelection is
     * set.
     */
    public void b(int id, boolean checked) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialButton) {
                if (child.getId() == id) {
                    ((MaterialButton) child).setChecked(checked);
                } else if (checked) {
                    ((MaterialButton) child).setChecked(false);
                }
            }
        }
    }
}
