/*
 * Bottom sheet for a timer that is set either as a duration (type 1) or as a clock time, edited
 * with one TimePicker. onCreateView restores the saved type and value from Prefs, checks the
 * matching toggle button and loads the picker. After that, onTimeChanged keeps hours, minutes and
 * the header text in step with the picker. saveTimer writes the type, the value and the
 * advanced-view flag back to Prefs and asks the AudioActivity listener to refresh. onDismiss
 * updates that activity and may open the other timer sheet.
 */
package com.jalvorix.rainy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timer.TimerTypeMapper;
import types.TimerTypeConverter;
import app.ui.ActionClickListener;
import app.ui.FullscreenBottomSheetDialog;
import app.ui.MultiClickListener;
import app.ui.RetryClickListener;
import app.ui.TimeFormatClickListener;
import app.ui.WhatsNewClickListener;
import app.ui.util.AndroidUtils;
import app.ui.util.Prefs;

public class CustomTimerSheet extends BottomSheetDialogFragment implements TimePicker.OnTimeChangedListener {
    /**
     * Starting value of stopAfter in updateHeader; it stays 0, which gives the clock-time label,
     * unless timerType is 1.
     */
    public static final int DEFAULT_FLAG;
    public View contentView;
    public int hours;
    public CustomTimerListener listener;
    public int minutes;
    public boolean switchSheetOnDismiss = false;
    /**
     * When false, saveTimer stores -1, and the next onCreateView replaces any value at or below
     * zero with the hoursToMillis(8, 0) fallback.
     */
    public boolean timerEnabled = true;
    /**
     * Holds a mapped type from TimerTypeMapper.values(), not the stored index;
     * TimerTypeConverter.toIndex turns it back. Type 1 is the duration mode in updateHeader and
     * onTimeChanged.
     */
    public int timerType;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.audio_timer_sheet_custom, container, false);
        AndroidUtils.addBottomPadding(h(), contentView);
        TimePicker timePicker = (TimePicker) contentView.findViewById(R.id.timePickerSpinner);
        this.timePicker = timePicker;
        timePicker.setOnTimeChangedListener(this);
        headerText = (TextView) contentView.findViewById(R.id.header_text);
        toggleGroup = (MaterialButtonToggleGroup) contentView.findViewById(R.id.toggleGroup);
        MaterialButton setTimerButton = (MaterialButton) contentView.findViewById(R.id.btnSetTimer);
        setTimerButton.setOnClickListener(new RetryClickListener(this));
        MaterialButton disableButton = (MaterialButton) contentView.findViewById(R.id.btnTimerOff);
        disableButton.setOnClickListener(new MultiClickListener(this, 1));
        MaterialButton simpleButton = (MaterialButton) contentView.findViewById(R.id.btnSimpleTimer);
        simpleButton.setOnClickListener(new WhatsNewClickListener(this, 1));
        MaterialButton stopAfterBtn = (MaterialButton) contentView.findViewById(R.id.stopAfterBtn);
        stopAfterBtn.setOnClickListener(new ActionClickListener(this, 1));
        MaterialButton stopAtBtn = (MaterialButton) contentView.findViewById(R.id.stopAtBtn);
        stopAtBtn.setOnClickListener(new TimeFormatClickListener(this));
        Prefs prefs = Prefs.getInstance();
        // Opening this sheet writes the advanced-view flag as true; TimerSheet writes false to the
        // same key when it opens and when it saves.
        prefs.edit();
        prefs.editor.putBoolean("AUDIO_TIMER_ADVANCED_VIEW_BOOL", true);
        prefs.save();
        long millis = Prefs.getInstance().prefs.getLong("AUDIO_TIMER_VALUE_LONG", AndroidUtils.hoursToMillis(8, 0));
        if (millis <= 0) {
            millis = AndroidUtils.hoursToMillis(8, 0);
        }
        this.hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
        // Splits the saved millis: 5,400,000 ms gives 1 hour, then 90 - 60 = 30 minutes.
        this.minutes = ((int) TimeUnit.MILLISECONDS.toMinutes(millis)) - (this.hours * 60);
        timerType = TimerTypeMapper.values()[Prefs.getInstance().prefs.getInt("AUDIO_TIMER_TYPE_INT", 0)];
        switch (TimerTypeConverter.toIndex(this.timerType)) {
            // Index 0 is the duration mode, so the picker always runs in 24-hour view and its hour
            // reads as hours to wait rather than AM or PM.
            case 0:
                this.toggleGroup.b(R.id.stopAfterBtn, true);
                setPickerTime(this.hours, this.minutes, true);
                return contentView;
            case 1:
                this.toggleGroup.b(R.id.stopAtBtn, true);
                // Index 1 is a clock time, shown in the device's 12- or 24-hour style.
                setPickerTime(this.hours, this.minutes, DateFormat.is24HourFormat(h()));
                return contentView;
            // Any other index leaves the toggle group and the picker as inflated.
            default:
                return contentView;
        }
    }

    @Override
    public void H() {
        super.H();
        BottomSheetDialog dialog = (BottomSheetDialog) this.z0;
        if (dialog != null) {
            BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
            behavior.C(true);
            behavior.F(3);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FullscreenBottomSheetDialog(h());
    }

    public TimePicker timePicker;

    public final void setPickerTime(int hours, int minutes, boolean isHourFormat24) {
        this.timePicker.setVisibility(View.VISIBLE);
        // setCurrentHour takes a 0-23 value, so callers pass 24-hour hours, and this flag only
        // changes how the picker displays them.
        this.timePicker.setIs24HourView(isHourFormat24);
        // Setting the same time fires no change event, so refresh the header here
        if (this.timePicker.getCurrentHour().intValue() == hours && this.timePicker.getCurrentMinute().intValue() == minutes) {
            updateHeader();
        }
        this.timePicker.setCurrentHour(hours);
        this.timePicker.setCurrentMinute(minutes);
    }

    public void saveTimer() {
        Prefs typePrefs = Prefs.getInstance();
        int typeIndex = TimerTypeConverter.toIndex(this.timerType);
        typePrefs.edit();
        typePrefs.editor.putInt("AUDIO_TIMER_TYPE_INT", typeIndex);
        typePrefs.save();
        Prefs viewPrefs = Prefs.getInstance();
        viewPrefs.edit();
        viewPrefs.editor.putBoolean("AUDIO_TIMER_ADVANCED_VIEW_BOOL", true);
        viewPrefs.save();
        // Example: 1 hour 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms, which
        // onCreateView splits back into 1 and 30. In clock mode the same sum encodes the time of
        // day, so 22:15 becomes 80,100,000 ms.
        long value = this.timerEnabled ? TimeUnit.HOURS.toMillis(this.hours) + TimeUnit.MINUTES.toMillis(this.minutes) : -1;
        Prefs valuePrefs = Prefs.getInstance();
        valuePrefs.edit();
        valuePrefs.editor.putLong("AUDIO_TIMER_VALUE_LONG", value);
        valuePrefs.save();
        // The listener must be an AudioActivity, because it is cast before refreshTimer is called.
        CustomTimerListener customTimerListener = this.listener;
        if (customTimerListener != null) {
            ((AudioActivity) customTimerListener).refreshTimer();
        }
    }

    public MaterialButtonToggleGroup toggleGroup;

    public TextView headerText;

    public final void updateHeader() {
        TextView view = this.headerText;
        Context context = h();
        int stopAfter = DEFAULT_FLAG;
        // Only type 1 gets a duration label; any other type is shown as a clock time.
        if (this.timerType == 1) {
            stopAfter = 1;
        }
        int hours = this.hours;
        int minutes = this.minutes;
        String title = context.getString(R.string.timer_dialog_header_main_long);
        String allFormat = title + " after " + context.getString(R.string.timer_dialog_header_all_format);
        String hoursFormat = title + " after " + context.getString(R.string.timer_dialog_header_hours_format);
        String minutesFormat = title + " after " + context.getString(R.string.timer_dialog_header_minutes_format);
        String label;
        if (stopAfter == 0) {
            // Stop at a clock time
            Calendar calendar = Calendar.getInstance();
            // Uses today's date with the picked hour and minute, formatted by the device's time
            // format.
            calendar.set(Calendar.HOUR_OF_DAY, hours);
            calendar.set(Calendar.MINUTE, minutes);
            label = title + " at " + DateFormat.getTimeFormat(context).format(calendar.getTime());
        } else if (hours <= 0 && minutes <= 0) {
            // In duration mode, 0 hours and 0 minutes show the disabled text rather than a length.
            label = context.getString(R.string.timer_dialog_header_disabled);
        } else {
            String minUnit = "min";
            // Chooses one of three formats. Under an hour, only minutes are shown, so 1 gives
            // "min". Whole hours show only hours. Otherwise both are shown, so 2 h 1 m fills
            // allFormat with 2, "hours", 1, "min". Locale.US keeps the numbers in Western digits.
            if (hours < 1) {
                String minutesUnit = minutes != 1 ? "mins" : minUnit;
                label = String.format(Locale.US, minutesFormat, Integer.valueOf(minutes), minutesUnit);
            } else {
                String hoursUnit;
                if (hours == 1) {
                    hoursUnit = "hour";
                } else {
                    hoursUnit = "hours";
                }
                if (minutes == 0) {
                    label = String.format(Locale.US, hoursFormat, Integer.valueOf(hours), hoursUnit);
                } else {
                    String minutesUnit = minutes != 1 ? "mins" : minUnit;
                    label = String.format(Locale.US, allFormat, Integer.valueOf(hours), hoursUnit, Integer.valueOf(minutes), minutesUnit);
                }
            }
        }
        view.setText(label);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CustomTimerListener customTimerListener = this.listener;
        if (customTimerListener != null) {
            // switchSheetOnDismiss decides whether the simple TimerSheet reopens after this sheet
            // closes.
            boolean switchSheet = this.switchSheetOnDismiss;
            // The listener must be an AudioActivity. The timer text and hide timer are refreshed
            // before any sheet switch, and the start button's click listener runs when isPlaying()
            // is false.
            AudioActivity activity = (AudioActivity) customTimerListener;
            activity.updateTimerText();
            activity.resetHideTimer();
            if (!activity.isPlaying()) {
                activity.startButton.callOnClick();
            }
            if (switchSheet) {
                activity.showTimerDialog();
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hours, int minutes) {
        // Outside duration mode, 0:00 is accepted as midnight. In duration mode the fields are
        // left unchanged and the minute is set to 1, which fires this callback again with 0:01, so
        // the fields and header update then.
        if (hours != 0 || minutes != 0 || this.timerType != 1) {
            this.hours = hours;
            this.minutes = minutes;
            updateHeader();
        } else {
            // A zero-length countdown is not allowed
            view.setCurrentMinute(Integer.valueOf(1));
        }
    }

    public interface CustomTimerListener {
    }
}
