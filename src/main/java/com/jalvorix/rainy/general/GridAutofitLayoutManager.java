/*
 * GridLayoutManager subclass whose m0 only delegates to the superclass. Its protected constructor
 * passes null and 0 to the super constructor.
 */
package com.jalvorix.rainy.general;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAutofitLayoutManager extends GridLayoutManager {

    @Override
    public void m0(
            final RecyclerView.s_2 recycler,
            final RecyclerView.x_2 state) {

        super.m0(recycler, state);
    }

    protected GridAutofitLayoutManager() {
        super(null, 0);
    }
}
