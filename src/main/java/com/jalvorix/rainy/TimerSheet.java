/*
 * Builds twelve preset durations, finds the one nearest to the saved timer and scrolls a
 * horizontal, snapping picker toward it. The chosen position lives in selectedIndex. saveOption
 * reads it to write that preset's millis to Prefs, or -1 when the timer is disabled, then tells
 * the AudioActivity listener to refresh. onDismiss updates the same activity and may open the
 * custom sheet.
 */
package com.jalvorix.rainy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.v_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.jalvorix.rainy.general.PickerLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import selection.SheetSelectionListener;
import timer.TimerTypeMapper;
import app.ui.PlaybackClickListener;
import app.ui.PlayClickListener;
import app.ui.StopClickListener;
import app.ui.FullscreenBottomSheetDialog;
import app.ui.TimestampedText;
import app.ui.util.AndroidUtils;
import app.ui.util.Prefs;

/**
 * Simple timer sheet. It offers fixed duration presets in a snapping horizontal picker and saves
 * the chosen one as type index 0 (timer type 1, stop after a duration).
 */
public class TimerSheet extends BottomSheetDialogFragment implements TimerItemAdapter.TimerItemListener {
    public RecyclerView recyclerView;
    public final List<TimestampedText> options = new ArrayList<>();
    public boolean switchSheetOnDismiss = false;
    public LinearSmoothScroller scroller;
    /**
     * Index into options; onCreateView sets it to the closest preset and saveOption reads it, so
     * it must stay between 0 and 11.
     */
    public int selectedIndex = 0;
    /**
     * When false, saveOption stores -1, which the next onCreateView treats as no saved value and
     * replaces with the hoursToMillis(8, 0) fallback.
     */
    public boolean timerEnabled = true;
    public TimerSheetListener listener;
    public SnapHelper snapHelper;
    public PickerLayoutManager pickerLayoutManager;

    public interface TimerSheetListener {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.audio_timer_sheet, container, false);
        AndroidUtils.addBottomPadding(h(), contentView);
        // Cleared first, so recreating the view does not duplicate presets. The list is in
        // ascending order, and each label is a fixed string kept apart from its millis.
        this.options.clear();
        this.options.add(new TimestampedText(TimeUnit.MINUTES.toMillis(5), "5 mins"));
        this.options.add(new TimestampedText(TimeUnit.MINUTES.toMillis(10), "10 mins"));
        this.options.add(new TimestampedText(TimeUnit.MINUTES.toMillis(25), "25 mins"));
        this.options.add(new TimestampedText(TimeUnit.MINUTES.toMillis(30), "30 mins"));
        this.options.add(new TimestampedText(TimeUnit.MINUTES.toMillis(45), "45 mins"));
        this.options.add(new TimestampedText(TimeUnit.HOURS.toMillis(1), "1 hr"));
        this.options.add(new TimestampedText(TimeUnit.HOURS.toMillis(2), "2 hrs"));
        this.options.add(new TimestampedText(TimeUnit.HOURS.toMillis(3), "3 hrs"));
        this.options.add(new TimestampedText(TimeUnit.HOURS.toMillis(4), "4 hrs"));
        this.options.add(new TimestampedText(TimeUnit.HOURS.toMillis(8), "8 hrs"));
        this.options.add(new TimestampedText(TimeUnit.HOURS.toMillis(16), "16 hrs"));
        this.options.add(new TimestampedText(TimeUnit.HOURS.toMillis(24), "24 hrs"));
        Prefs prefs = Prefs.getInstance();
        prefs.edit();
        // Opening this sheet sets the advanced-view flag to false, the counterpart of
        // CustomTimerSheet writing true.
        prefs.editor.putBoolean("AUDIO_TIMER_ADVANCED_VIEW_BOOL", false);
        prefs.save();
        // Fallback hours, used only when the saved value is positive but shorter than one minute.
        // For example, 30,000 ms splits into 0 h 0 m, so the target becomes 8 * 60 = 480 minutes.
        int hours = 8;
        long millis = Prefs.getInstance().prefs.getLong("AUDIO_TIMER_VALUE_LONG", AndroidUtils.hoursToMillis(8, 0));
        int timerType = TimerTypeMapper.values()[Prefs.getInstance().prefs.getInt("AUDIO_TIMER_TYPE_INT", 0)];
        if (millis <= 0) {
            millis = AndroidUtils.hoursToMillis(8, 0);
        }
        int savedHours = (int) TimeUnit.MILLISECONDS.toHours(millis);
        int savedMinutes = ((int) TimeUnit.MILLISECONDS.toMinutes(millis)) - (savedHours * 60);
        int targetMinutes;
        if (timerType == 2) {
            // Minutes left until the saved clock time
            targetMinutes = (int) AndroidUtils.millisUntil(savedHours, savedMinutes) / 1000 / 60;
        } else {
            if (savedHours <= 0 && savedMinutes <= 0) {
                savedMinutes = 0;
            } else {
                hours = savedHours;
            }
            targetMinutes = hours * 60 + savedMinutes;
        }
        // Preselect the option closest to the saved duration
        int smallestDifference = targetMinutes;
        // Starting from targetMinutes and using a strict < keeps the earlier preset on ties and
        // leaves index 0 when the target is 0. A target of 20 minutes gives differences 15, 10, 5,
        // 10 and so on, so index 2 ("25 mins") wins; a target of 480 matches "8 hrs" exactly.
        int closestIndex = 0;
        for (int index = 0; index < this.options.size(); index++) {
            int difference = Math.abs(targetMinutes - ((int) TimeUnit.MILLISECONDS.toMinutes(this.options.get(index).timestamp)));
            if (difference < smallestDifference) {
                closestIndex = index;
                smallestDifference = difference;
            }
        }
        this.selectedIndex = closestIndex;
        this.scroller = new LinearSmoothScroller(P()) {
            // Returns how far to scroll so the target's middle meets the box's middle. A box of
            // 0-1000 and a view of 100-300 give 500 - 200 = 300 px.
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Center the target view in the box
                return (((boxEnd - boxStart) / 2) + boxStart) - (((viewEnd - viewStart) / 2) + viewStart);
            }

            // Milliseconds per pixel: at 400 dpi this is 0.25, so a 1000 px scroll takes about 250
            // ms.
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 100.0f / displayMetrics.densityDpi;
            }
        };
        this.recyclerView = (RecyclerView) contentView.findViewById(R.id.timerPicker);
        this.recyclerView.setAdapter(new TimerItemAdapter(this.options, this.recyclerView, this));
        this.snapHelper = new v_2();
        this.snapHelper.attachToRecyclerView(this.recyclerView);
        this.pickerLayoutManager = new PickerLayoutManager(f(), LinearLayoutManager.HORIZONTAL, false);
        this.pickerLayoutManager.fadeEnabled = true;
        this.pickerLayoutManager.maxScaleReduction = 0.33f;
        this.pickerLayoutManager.falloff = 0.9f;
        this.pickerLayoutManager.listener = new SheetSelectionListener(this);
        // The layout manager is attached before startSmoothScroll, which runs the scroller against
        // the RecyclerView that owns that layout manager.
        this.recyclerView.setLayoutManager(this.pickerLayoutManager);
        this.scroller.a = this.selectedIndex;
        this.pickerLayoutManager.z0(this.selectedIndex);
        // Runs the scroller defined above, whose calculateDtToFit centres whichever view it
        // targets.
        this.pickerLayoutManager.startSmoothScroll(this.scroller);
        MaterialButton confirmBtn = (MaterialButton) contentView.findViewById(R.id.btnSetTimer2);
        confirmBtn.setOnClickListener(new PlayClickListener(this));
        MaterialButton disableBtn = (MaterialButton) contentView.findViewById(R.id.btnDisableTimer2);
        disableBtn.setOnClickListener(new StopClickListener(this, 1));
        MaterialButton customTimerBtn = (MaterialButton) contentView.findViewById(R.id.btnAdvancedTimer2);
        customTimerBtn.setOnClickListener(new PlaybackClickListener(this, 1));
        return contentView;
    }

    @Override
    public void H() {
        super.H();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FullscreenBottomSheetDialog(h());
    }

    public void saveOption() {
        Prefs viewPrefs = Prefs.getInstance();
        viewPrefs.edit();
        viewPrefs.editor.putBoolean("AUDIO_TIMER_ADVANCED_VIEW_BOOL", false);
        viewPrefs.save();
        Prefs typePrefs = Prefs.getInstance();
        typePrefs.edit();
        // Presets are always saved as type index 0 (timer type 1, stop after a duration), whatever
        // type was stored before.
        typePrefs.editor.putInt("AUDIO_TIMER_TYPE_INT", 0);
        typePrefs.save();
        // Example: selectedIndex 5 stores 3,600,000 ms ("1 hr"), and a disabled timer stores -1.
        long value = this.timerEnabled ? this.options.get(this.selectedIndex).timestamp : -1;
        Prefs valuePrefs = Prefs.getInstance();
        valuePrefs.edit();
        valuePrefs.editor.putLong("AUDIO_TIMER_VALUE_LONG", value);
        valuePrefs.save();
        // The listener must be an AudioActivity, since it is cast before refreshTimer, and this
        // runs only after all three values are saved.
        TimerSheetListener timerSheetListener = this.listener;
        if (timerSheetListener != null) {
            ((AudioActivity) timerSheetListener).refreshTimer();
        }
        V();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TimerSheetListener timerSheetListener = this.listener;
        if (timerSheetListener != null) {
            // switchSheetOnDismiss decides whether the custom sheet opens after this one closes.
            boolean switchSheet = this.switchSheetOnDismiss;
            // The activity is updated before super.onDismiss, and the start button's click
            // listener is invoked only when isPlaying() is false.
            AudioActivity activity = (AudioActivity) timerSheetListener;
            activity.updateTimerText();
            activity.resetHideTimer();
            if (!activity.isPlaying()) {
                activity.startButton.callOnClick();
            }
            if (switchSheet) {
                activity.showTimerCustomDialog();
            }
        }
        super.onDismiss(dialog);
    }
}
