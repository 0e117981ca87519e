/*
 * Builds, places, shows and schedules the hiding of tooltip TextViews next to anchor views.
 * showTooltip creates at most one tip per anchor id, adds it to the anchor's parent, measures it,
 * moves it beside the anchor with translations, registers it in the shared TooltipContainer map
 * keyed by that id and then fades and scales it in; a positive duration posts a ViewTask on the
 * shared handler. showStatusTooltip maps a status number to a string resource and shows it below
 * the anchor for 2000 ms. dismissAll cancels every pending handler task, then dismisses and
 * forgets every registered tip.
 */
package app.ui.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.jalvorix.rainy.ApplicationController;
import com.jalvorix.rainy.R;

import common.RtlHelper;

import java.util.ArrayList;
import java.util.Map;

import tooltip.TooltipBackground;
import tooltip.TooltipClickListener;
import tooltip.TooltipContainer;
import tooltip.TooltipPositioner;
import tooltip.ViewBounds;

import callbacks.ViewTask;

import resources.FontLoader;

/**
 * Manages tooltip instances and controls their visibility.
 */
public class TooltipManager {

    // Placement of the tooltip relative to its anchor view
    private static final int POSITION_ABOVE = 0;
    private static final int POSITION_BELOW = 1;
    /**
     * LEFT and RIGHT are swapped for right-to-left layouts before the tip's background and
     * position are chosen.
     */
    private static final int POSITION_LEFT = 3;
    private static final int POSITION_RIGHT = 4;

    /**
     * Shown tips keyed by anchor view id; showTooltip reuses an entry instead of making a second
     * tip for the same id, and dismissAll empties it.
     */
    public TooltipContainer tooltips = new TooltipContainer();
    /**
     * Bound to the looper of the thread that builds the manager; it runs the delayed hide tasks,
     * and dismissAll cancels all of them at once.
     */
    public Handler handler = new Handler();
    /** The last tip shown and its anchor; the owner clears them on destroy. */
    public View tooltip;
    public View anchor;

    /**
     * Destroys all managed tooltips.
     */
    public void dismissAll() {
        // Cancelling first keeps a queued hide task from running for a tip that is dismissed here
        // anyway.
        handler.removeCallbacksAndMessages(null);
        TooltipContainer container = tooltips;
        if (!container.tipViews.isEmpty()) {
            // Iterating over a copy keeps the loop valid even if dismiss changes tipViews; each
            // tip is dismissed with false as its second argument.
            for (Map.Entry<Integer, View> entry : new ArrayList<>(container.tipViews.entrySet())) {
                container.dismiss(entry.getValue(), false);
            }
        }
        // Cleared afterwards so the map is empty whatever the dismiss calls did to it.
        container.tipViews.clear();
    }

    /**
     * Shows a status message tooltip below the given view for two seconds.
     * @param view The view that tooltip will be attached to
     * @param status Status type, numbered from 1.
     * @param customMessage Text appended to the switchable statuses, empty when switched off.
     */
    public void showStatusTooltip(Context context, View view, int status, String customMessage) {
        // A status outside 1 to 7 leaves the message empty, and an empty tooltip is still shown.
        String message = "";
        // customMessage must not be null for statuses 5 to 7, where isEmpty is called on it; a
        // non-empty message follows the "on" text after one space, so status 6 with "5 min" shows
        // the thunder-on string, a space, then "5 min".
        switch (status) {
            case 1:
                message = ApplicationController.instance.getApplicationContext().getResources().getString(R.string.picker_message_sleeping);
                break;
            case 2:
                message = ApplicationController.instance.getApplicationContext().getResources().getString(R.string.picker_relaxation);
                break;
            case 3:
                message = ApplicationController.instance.getApplicationContext().getResources().getString(R.string.picker_concentration);
                break;
            case 4:
                message = ApplicationController.instance.getApplicationContext().getResources().getString(R.string.picker_dynamic);
                break;
            case 5:
                if (!customMessage.isEmpty())
                    message = ApplicationController.instance.getApplicationContext().getResources().getString(R.string.picker_distant_thunders_on)
                            + " " + customMessage;
                else
                    message = ApplicationController.instance.getApplicationContext().getResources().getString(R.string.picker_distant_thunders_off);
                break;
            case 6:
                if (!customMessage.isEmpty())
                    message = ApplicationController.instance.getApplicationContext().getResources().getString(R.string.picker_thunder_on)
                            + " " + customMessage;
                else
                    message = ApplicationController.instance.getApplicationContext().getResources().getString(R.string.picker_thunder_off);
                break;
            case 7:
                if (!customMessage.isEmpty())
                    message = ApplicationController.instance.getApplicationContext().getResources().getString(R.string.picker_lightning_on)
                            + " " + customMessage;
                else
                    message = ApplicationController.instance.getApplicationContext().getResources().getString(R.string.picker_lightning_off);
                break;
        }

        // No arrow and no colour background, so the tip is styled only by the status text
        // appearance.
        showTooltip(context, view, message, POSITION_BELOW, 2000, false,
                R.style.TooltipStatusTextAppearance, false);
    }



    public void showTooltip(Context context, View view, String message, int location,
                            int duration, final boolean hasArrow, int textAppearance,
                            boolean useColorBackground) {

        // Positions are worked out in the coordinates of this direct parent; a view with no parent
        // gets no tip and no animation, but a positive duration still posts the hide task.
        ViewGroup root = (ViewGroup) view.getParent();

        Typeface typeface = FontLoader.load(context, R.font.raleway_medium);
        // With useColorBackground false the background drawable is tinted fully transparent.
        final int backgroundColor = useColorBackground ? context.getResources().getColor(R.color.tooltip_background) : Color.TRANSPARENT;
        final TooltipContainer container = tooltips;

        View tipView = null;
        if (root == null) {
            Log.e("i", "Unable to create a tip, root layout is null");
        } else {
            // An existing tip for the same id is reused as it stands: the new message, location
            // and style are ignored and it is only animated in again.
            if (container.tipViews.containsKey(view.getId())) {
                // Tip is already shown
                tipView = container.tipViews.get(view.getId());
            } else {
                TextView tip = new TextView(context);
                {
                    tip.setText(message);
                    // Kept invisible while it is added, measured and moved; the animation below
                    // makes it visible.
                    tip.setVisibility(View.INVISIBLE);
                    tip.setGravity(Gravity.START);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        tip.setTextAppearance(textAppearance);
                    } else {
                        tip.setTextAppearance(context, textAppearance);
                    }

                    // The loaded font replaces the family but keeps the bold or italic style that
                    // the text appearance set.
                    if (typeface != null) {
                        Typeface textAppearanceTypeface = tip.getTypeface();
                        if (textAppearanceTypeface != null) {
                            tip.setTypeface(typeface, textAppearanceTypeface.getStyle());
                        } else {
                            tip.setTypeface(typeface);
                        }
                    }
                    boolean rtl = RtlHelper.isRtl();
                    // flip LEFT <-> RIGHT
                    if (rtl) {
                        if (location == POSITION_LEFT) {
                            location = POSITION_RIGHT;
                        } else if (location == POSITION_RIGHT) {
                            location = POSITION_LEFT;
                        }
                    }

                    // The drawable follows hasArrow and the location after any right-to-left swap:
                    // BELOW uses the arrow pointing up toward the anchor, ABOVE the arrow pointing
                    // down, and LEFT and RIGHT also take rtl into account.
                    if (!hasArrow) {
                        TooltipBackground.apply(tip, R.drawable.tooltip_no_arrow, backgroundColor);
                    } else if (location != POSITION_ABOVE) {
                        if (location == POSITION_BELOW) {
                            TooltipBackground.apply(tip, R.drawable.tooltip_arrow_up, backgroundColor);
                        } else if (location == POSITION_LEFT) {
                            int id = rtl ? R.drawable.tooltip_arrow_left : R.drawable.tooltip_arrow_right;
                            TooltipBackground.apply(tip, id, backgroundColor);
                        } else if (location == POSITION_RIGHT) {
                            int id = rtl ? R.drawable.tooltip_arrow_right : R.drawable.tooltip_arrow_left;
                            TooltipBackground.apply(tip, id, backgroundColor);
                        }
                    } else {
                        TooltipBackground.apply(tip, R.drawable.tooltip_arrow_down, backgroundColor);
                    }

                    // We add to root to measure it
                    root.addView(tip);
                    Point lastPoint = new Point();

                    ViewBounds anchorRect = new ViewBounds(view);
                    ViewBounds rootRect = new ViewBounds(root);

                    // measure the tip
                    tip.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    switch (location) {
                        case POSITION_ABOVE: {
                            lastPoint = new Point();
                            // Centers the tip on the anchor: anchor left 100, anchor width 200 and
                            // tip width 120 give x 140, before fitHorizontally is given the point
                            // and the root bounds.
                            lastPoint.x = anchorRect.left
                                    + ((view.getWidth() - tip.getMeasuredWidth()) / 2);
                            TooltipPositioner.fitHorizontally(tip, root, lastPoint, rootRect);
                            // The tip's bottom edge meets the anchor's top edge.
                            lastPoint.y = anchorRect.top - tip.getMeasuredHeight();
                            break;
                        }
                        case POSITION_BELOW: {
                            lastPoint = new Point();
                            lastPoint.x = anchorRect.left
                                    + ((view.getWidth() - tip.getMeasuredWidth()) / 2);
                            TooltipPositioner.fitHorizontally(tip, root, lastPoint, rootRect);
                            // The tip's top edge meets the anchor's bottom edge.
                            lastPoint.y = anchorRect.bottom;
                            break;
                        }
                        // Starts at the anchor's right edge and is centered vertically on it:
                        // anchor top 400, height 100 and tip height 60 give y 420.
                        case POSITION_RIGHT: {
                            lastPoint = new Point();
                            lastPoint.x = anchorRect.right;
                            ViewGroup.LayoutParams layoutParams = tip.getLayoutParams();

                            // shrink the tip if it goes past the right edge of the root
                            int delta = rootRect.right - root.getPaddingRight() - anchorRect.right;
                            // Example: root right 1080, right padding 16 and anchor right 900 give
                            // delta 164; a 300 px tip would end at 1200, past 1064, so its width
                            // becomes 164.
                            if (lastPoint.x + tip.getMeasuredWidth() > rootRect.right
                                    - root.getPaddingRight()) {
                                layoutParams.width = delta;
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                tip.setLayoutParams(layoutParams);
                                TooltipPositioner.applyWidth(tip, layoutParams.width);
                            }

                            // center y
                            lastPoint.y = anchorRect.top
                                    + (view.getHeight() - tip.getMeasuredHeight())
                                    / 2;
                            break;
                        }
                        case POSITION_LEFT: {
                            lastPoint = new Point();
                            lastPoint.x = anchorRect.left - tip.getMeasuredWidth();
                            ViewGroup.LayoutParams layoutParams = tip.getLayoutParams();
                            int delta = anchorRect.left - (rootRect.left + root.getPaddingLeft());
                            // Example: root left 0, left padding 16 and anchor left 200 give delta
                            // 184; a 300 px tip would start at -100, so it moves to 16 and its
                            // width becomes 184.
                            if (lastPoint.x < rootRect.left + root.getPaddingLeft()) {
                                lastPoint.x = rootRect.left + root.getPaddingLeft();
                                layoutParams.width = delta;
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                tip.setLayoutParams(layoutParams);
                                TooltipPositioner.applyWidth(tip, layoutParams.width);
                            }

                            // center y
                            lastPoint.y = anchorRect.top
                                    + (view.getHeight() - tip.getMeasuredHeight())
                                    / 2;
                            break;
                        }
                    }

                    // Both offsets are zero, so the two additions below leave the point where it
                    // is.
                    int offsetX = 0;
                    int offsetY = 0;

                    // Now account for rtl or ltr
                    lastPoint.x += (rtl ? -offsetX : offsetX);

                    lastPoint.y += offsetY;
                    // Now account for padding
                    lastPoint.x -= root.getPaddingLeft();
                    lastPoint.y -= root.getPaddingTop();
                    ViewBounds tipRect = new ViewBounds(tip);
                    lastPoint.x -= tipRect.left;
                    lastPoint.y -= tipRect.top;

                    // Negate x position for right-to-left layouts
                    float translationX =
                            (rtl ? -lastPoint.x : lastPoint.x);
                    // The x offset is negated in right-to-left layouts, while y is applied
                    // unchanged.
                    tip.setTranslationX(translationX);

                    tip.setTranslationY(lastPoint.y);

                    // A click on the tip goes to a listener holding the container, and the tag
                    // stores the anchor id under which the tip is registered.
                    tip.setOnClickListener(new TooltipClickListener(container));
                    int viewId = view.getId();
                    tip.setTag(viewId);

                    // Registered only after placement, so a later call with the same id gets a
                    // fully placed tip.
                    container.tipViews.put(viewId, tip);
                }

                tipView = tip;
            }
        }

        if (tipView != null) {
            // These fields track only the latest call and overwrite earlier values.
            tooltip = tipView;
            anchor = view;
            long animationDuration = container.animationDuration;

            // fade and scale the tip in
            tipView.setAlpha(0f);
            // Alpha is zeroed just before this, so turning the tip visible shows nothing until the
            // animator starts raising it.
            tipView.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tipView,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1f));
            animator.setDuration(animationDuration);
            // Overshoot lets the scale pass 1 briefly before settling, over the container's
            // animation duration.
            animator.setInterpolator(new OvershootInterpolator());
            animator.start();
        }

        // With a duration of zero or less no hide task is posted and the tip stays until it is
        // dismissed; otherwise the ViewTask for the anchor can still be cancelled by dismissAll.
        if (duration > 0) {
            // Set handler to hide
            handler.postDelayed(new ViewTask(this, view, 1), duration);
        }

    }
}
