/*
 * Picker layout that resizes children after each layout pass and each horizontal scroll.
 * applyScale shrinks each child, and fades it when fadeEnabled is true, according to its distance
 * from half of n. When scrolling goes idle and a listener is set, q0 takes the snap view from the
 * TimerSheet's snap helper and stores recyclerView.K of it as the sheet's selectedIndex.
 */
package com.jalvorix.rainy.general;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvorix.rainy.TimerSheet;

import selection.SheetSelectionListener;
import app.ui.util.LogUtils;

public class PickerLayoutManager extends LinearLayoutManager {
    /**
     * Scale and alpha drop by at most this fraction, so the default .66 gives a smallest value of
     * 0.34.
     */
    public float maxScaleReduction = .66f;
    /**
     * Fraction of half of n over which the scale ramps down. Children farther out than that stay
     * at the minimum scale.
     */
    public float falloff = .9f;
    public boolean fadeEnabled = true;
    /**
     * When non-null, it must be a SheetSelectionListener whose sheet is a TimerSheet, because q0
     * casts it that way.
     */
    public PickerLayoutManager.SelectionListener listener;


    @Override
    public void m0(
            final RecyclerView.s_2 recycler,
            final RecyclerView.x_2 state) {

        super.m0(recycler, state);
        // Scaling right after the layout pass gives newly placed children their size before any
        // scroll happens.
        applyScale();
    }

    /**
     * Declares no methods, so q0 reaches the sheet through a cast instead.
     */
    public interface SelectionListener {
    }

    @Override
    public void q0(final int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            // The strict comparison keeps the first of several equal scales, and with no children
            // the index stays 0.
            float largestScale = 0;
            int largestScaleIndex = 0;
            for (int i = 0; i < y(); i++) {
                if (largestScale < x(i).getScaleY()) {
                    largestScale = x(i).getScaleY();
                    largestScaleIndex = i;
                }
            }


            x(largestScaleIndex);
            TimerSheet sheet = (TimerSheet) ((SheetSelectionListener) listener).sheet;
            View snapView = sheet.snapHelper.d(sheet.pickerLayoutManager);
            // When the snap helper returns null, the previous selectedIndex stays.
            if (snapView != null) {
                // The sheet's recyclerView, not this manager, turns the snap view into the stored
                // index.
                sheet.selectedIndex = sheet.recyclerView.K(snapView);
                LogUtils.logDebug(LogUtils.callerLocation(), "Selected item:" + sheet.selectedIndex);
            }
        }
    }

    public PickerLayoutManager(
            final Context context,
            final int orientation,
            final boolean reverseLayout) {
        super(orientation,reverseLayout);

    }

    public final void applyScale() {
        //middle point
        final float centerX = n / 2f;

        // With n 1000, centerX is 500 and scalingRange 450. If n or falloff is 0, scalingRange is
        // 0 and the division below gives NaN.
        final float scalingRange = centerX * falloff;

        final float maxScaleChange = -1f * maxScaleReduction;

        for (int i = 0; i < y(); i++) {
            final View child = x(i);
            final float childCenterX = (D(child) + G(child)) / 2f;

            final float offsetFromCenter = centerX - childCenterX;
            // Capping the distance at scalingRange keeps the scale at or above 1 -
            // maxScaleReduction.
            final float cappedDistance = Math.min(scalingRange, Math.abs(offsetFromCenter));

            // With maxScaleReduction .66 and distance 225 of 450 this gives -0.33, so scale 0.67.
            final float scaleChange = maxScaleChange * cappedDistance / scalingRange;

            final float scale = 1f + scaleChange;

            // the horizontal scale is applied to both axes
            child.setScaleX(scale);
            child.setScaleY(scale);

            if (fadeEnabled) {
                // Alpha goes from 1 at the middle to 1 - maxScaleReduction at the edge, like the
                // scale.
                child.setAlpha(1f + scaleChange);
            }
        }
    }

    @Override
    public int y0(
            final int dx,
            final RecyclerView.s_2 recycler,
            final RecyclerView.x_2 state) {
        // scroll only in horizontal orientation
        if (p == HORIZONTAL) {
            final int value = super.y0(dx, recycler, state);
            // Rescaling after super.y0 makes the sizes reflect the children's new positions.
            applyScale();
            return value;
        }
        // In other orientations super.y0 is never called, so nothing moves and 0 is reported as
        // consumed.
        return 0;
    }
}
