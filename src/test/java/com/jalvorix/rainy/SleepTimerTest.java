/*
 * Drives the audio screen's sleep timer under Robolectric: its text, the simple and custom sheets
 * that set it, and the countdown behind it. reset gives each test new Prefs, a new
 * SleepTimer.instance and a 24-hour clock, and open stores a timer before launching the screen.
 * Values are milliseconds. stored() renders a saved timer as type, value and advanced flag, where
 * type 0 is a duration, type 1 is a clock time and value -1 means off. Sheets are found by
 * fragment tag, and idle steps the main looper in 50 ms frames so scrolls and animations settle.
 */
package com.jalvorix.rainy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;

import app.ui.util.Prefs;
import timer.SleepTimer;
import timer.TimerManager;

/** The sleep timer on the audio screen: its text, the two sheets that set it, and its countdown. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    /**
     * Milliseconds per hour and per minute; stored values and expected strings are built from
     * them.
     */
    private static final long HOUR = 3600000L, MIN = 60000L;
    private AudioActivity a;

    @Before
    public void reset() {
        Prefs.instance = new Prefs(RuntimeEnvironment.getApplication());
        // A new instance per test, so a countdown from one test cannot keep ticking into the next.
        SleepTimer.instance = new SleepTimer(0L, 1000L);
        clock24(true);
    }

    private static void clock24(boolean on) {
        // The app's 12- or 24-hour display follows this system setting, as the custom-sheet test
        // shows.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, on ? "24" : "12");
    }

    /** Moves the clock a frame at a time, so that scrolls and animations run as they would. */
    private static void idle(long ms) {
        // The last step is cut short so the total is exactly ms: for example, 120 ms runs 50, 50
        // and 20.
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(Math.min(50, ms - t), TimeUnit.MILLISECONDS);
        }
    }

    /** Stores the timer (value, type index, last sheet) and opens the audio screen, which starts playing. */
    private void open(long value, int type, boolean advanced) {
        // commit writes synchronously, so the screen finds these values when it starts.
        Prefs.get().prefs.edit().putLong("AUDIO_TIMER_VALUE_LONG", value).putInt("AUDIO_TIMER_TYPE_INT", type)
                .putBoolean("AUDIO_TIMER_ADVANCED_VIEW_BOOL", advanced).commit();
        a = (AudioActivity) Start.launch("Audio").get();
    }

    private String text() {
        // Joins main, seconds and info text with bars, so one pattern can check all three; an
        // empty field leaves nothing between its bars.
        return ((TextView) a.findViewById(R.id.timer_main_text)).getText() + "|" + ((TextView) a.findViewById(R.id.timer_seconds_text)).getText()
                + "|" + ((TextView) a.findViewById(R.id.timer_info_text)).getText();
    }

    private String stored() {
        // The -9 default makes a missing type key visible in the string.
        return Prefs.get().prefs.getInt("AUDIO_TIMER_TYPE_INT", -9) + " " + Prefs.get().prefs.getLong("AUDIO_TIMER_VALUE_LONG", 0)
                + " " + Prefs.get().prefs.getBoolean("AUDIO_TIMER_ADVANCED_VIEW_BOOL", false);
    }

    /** Taps the timer; the picker settles within that time. */
    private void tapTimer() {
        a.findViewById(R.id.pulse0).performClick();
        idle(800);
    }

    private TimerSheet simple() {
        return (TimerSheet) a.o().G("TIMER_FRAGMENT");
    }

    private CustomTimerSheet custom() {
        return (CustomTimerSheet) a.o().G("TIMER_CUSTOM_FRAGMENT");
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(800);
    }

    private static TextView centred(TimerSheet s) {
        return s.snapHelper.d(s.pickerLayoutManager).findViewById(R.id.timer_item_text);
    }

    @Test
    public void textShowsHoursMinutesSecondsAndTheStopTime() {
        // Stop at a clock time two hours from now: the text counts down to it, the info line names it.
        Calendar at = Calendar.getInstance();
        // The stored clock time drops the seconds, so the time left is just under two hours, and
        // the pattern accepts 01:58 or 01:59.
        at.add(Calendar.HOUR_OF_DAY, 2);
        open(at.get(Calendar.HOUR_OF_DAY) * HOUR + at.get(Calendar.MINUTE) * MIN, 1, false);
        String hhmm = String.format(Locale.US, "%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        assertTrue(text(), text().matches("01:5[89]\\|\\d\\d\\|Stops at " + hhmm));
        clock24(false);
        // Redrawn after switching to the 12-hour setting, the stop time follows the device's time
        // format and ends in AM or PM.
        a.updateTimerText();
        assertTrue(text(), text().endsWith("|Stops at " + DateFormat.getTimeFormat(a).format(at.getTime())));
        assertTrue(text(), text().matches(".*[AP]M"));
    }

    @Test
    public void tapOpensTheLastUsedSheetAndNoneTwice() {
        open(HOUR, 0, false);
        tapTimer();
        TimerSheet s = simple();
        assertTrue(s.z0.isShowing());
        // A second tap and the menu item, while the sheet is up, keep the same single fragment and
        // never open the custom sheet.
        tapTimer();
        shadowOf(a).clickMenuItem(R.id.action_timer);
        assertSame(s, simple());
        assertNull(custom());
        s.V();
        idle(500);
        assertNull(simple());

        // With the advanced flag set, the next tap opens the custom sheet.
        Prefs.get().prefs.edit().putBoolean("AUDIO_TIMER_ADVANCED_VIEW_BOOL", true).commit();
        tapTimer();
        CustomTimerSheet c = custom();
        assertTrue(c.z0.isShowing());
        tapTimer();
        assertSame(c, custom());
        assertNull(simple());
        c.V();
        idle(500);
        // The menu item opens the simple sheet even though the last sheet used was the custom one.
        shadowOf(a).clickMenuItem(R.id.action_timer);
        idle(500);
        assertTrue(simple().z0.isShowing());
    }

    @Test
    public void simplePickerPreselectsScrollsAndSaves() {
        // A clock time 45 minutes from now counts as 44 minutes: the closest preset is "45 mins".
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 45);
        open(at.get(Calendar.HOUR_OF_DAY) * HOUR + at.get(Calendar.MINUTE) * MIN, 1, false);
        tapTimer();
        TimerSheet s = simple();
        assertEquals("45 mins", centred(s).getText().toString());
        assertEquals(12, s.recyclerView.getAdapter().a());
        // Tapping a neighbour scrolls it into the middle; nothing is saved yet.
        String before = stored();
        View next = null;
        // Only laid-out children are searched, so the 1 hr item has to be on screen near 45 mins;
        // the last match is kept.
        for (int i = 0; i < s.recyclerView.getChildCount(); i++) {
            if (((TextView) s.recyclerView.getChildAt(i).findViewById(R.id.timer_item_text)).getText().toString().equals("1 hr")) {
                next = s.recyclerView.getChildAt(i).findViewById(R.id.timer_item_text);
            }
        }
        next.performClick();
        // Two seconds let the smooth scroll settle before the centred item is read.
        idle(2000);
        assertEquals("1 hr", centred(s).getText().toString());
        assertEquals(5, s.selectedIndex);
        assertEquals(before, stored());
        // Tapping the centred one saves it as a duration and closes the sheet.
        centred(s).performClick();
        idle(500);
        // Saved as type 0, a one-hour duration in milliseconds, with the simple sheet recorded as
        // the last one used.
        assertEquals("0 " + HOUR + " false", stored());
        assertNull(simple());
        // The countdown may already have ticked once, so either 01:00:00 or 00:59:59 is accepted.
        assertTrue(text(), text().startsWith("00:59|59") || text().startsWith("01:00|00"));
        // Shown again, the same sheet lists each preset once.
        s.a0(a.o(), "TIMER_FRAGMENT");
        idle(800);
        assertEquals(12, s.recyclerView.getAdapter().a());
    }

    /** The sheet's bottom padding makes room for a navigation bar at the bottom, in the screen's density; a bar on the side adds none. */
    @Test
    @Config(qualifiers = "420dpi")
    public void sheetPaddingFollowsTheNavigationBar() {
        open(HOUR, 0, false);
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int width = ShadowDisplay.getDefaultDisplay().getWidth(), height = ShadowDisplay.getDefaultDisplay().getHeight();
        int[] padding = new int[3];
        for (int bar = 0; bar < 3; bar++) {
            // Round 0 has no bar. Round 1 makes the real height 126 px taller than the usable
            // area, a bar at the bottom, and round 2 makes the real width wider, a bar on the
            // side.
            display.setRealWidth(bar == 2 ? width + 126 : width);
            display.setRealHeight(bar == 1 ? height + 126 : height);
            tapTimer();
            padding[bar] = ((View) simple().z0.findViewById(R.id.timerPicker).getParent()).getPaddingBottom();
            simple().V();
            idle(500);
        }
        // At 420 dpi the density is 2.625, and 126 / 2.625 = 48, the expected rise in padding.
        assertEquals(48, padding[1] - padding[0]);
        assertEquals(0, padding[2] - padding[0]);
    }

    @Test
    public void simpleSheetButtons() {
        // -1 stores a timer that is off.
        open(-1, 0, false);
        // End stops playback first, so the Set click below can be seen to start it again.
        a.endButton.performClick();
        assertFalse(a.isPlaying());
        // Set saves the centred item (an off timer shows 8 hours) and, closing, starts playback.
        tapTimer();
        assertEquals("8 hrs", centred(simple()).getText().toString());
        click(simple().z0, R.id.btnSetTimer2);
        assertEquals("0 " + 8 * HOUR + " false", stored());
        assertNull(simple());
        assertTrue(a.isPlaying());
        assertEquals(View.VISIBLE, a.endButton.getVisibility());
        // Disable stores -1.
        tapTimer();
        click(simple().z0, R.id.btnDisableTimer2);
        assertEquals("0 -1 false", stored());
        // An off timer shows Off, with empty seconds and info fields.
        assertEquals("Off||", text());
        // Advanced closes it and opens the custom sheet.
        tapTimer();
        // Advanced keeps the stored value and type and only records the custom sheet as the last
        // one used.
        click(simple().z0, R.id.btnAdvancedTimer2);
        assertNull(simple());
        assertTrue(custom().z0.isShowing());
        assertEquals("0 -1 true", stored());
    }

    @Test
    public void customSheetSetsDurationOrClockTime() {
        // 3900000 ms is 1 hour 5 minutes as a duration, so the 24-hour picker shows 1 and 5.
        open(HOUR + 5 * MIN, 0, true);
        tapTimer();
        CustomTimerSheet c = custom();
        TimePicker picker = c.contentView.findViewById(R.id.timePickerSpinner);
        TextView header = c.contentView.findViewById(R.id.header_text);
        assertTrue(((Checkable) c.contentView.findViewById(R.id.stopAfterBtn)).isChecked());
        assertTrue(picker.is24HourView());
        assertEquals(1, (int) picker.getCurrentHour());
        assertEquals(5, (int) picker.getCurrentMinute());
        assertEquals("Stop the sound after 1 hour 5 mins", header.getText().toString());
        // Stop at follows the device's 12/24-hour setting; 0:00 stands for midnight there.
        clock24(false);
        // Switching to a stop time re-reads the 12/24 setting: the picker becomes 12-hour and the
        // same 1:05 now reads as a clock time.
        click(c.z0, R.id.stopAtBtn);
        assertFalse(picker.is24HourView());
        assertTrue(((Checkable) c.contentView.findViewById(R.id.stopAtBtn)).isChecked());
        assertEquals("Stop the sound at 1:05 AM", header.getText().toString());
        picker.setCurrentHour(0);
        picker.setCurrentMinute(0);
        assertEquals("Stop the sound at 12:00 AM", header.getText().toString());
        // Back to a duration: 0:00 names the disabled timer, and is not accepted once the picker moves.
        click(c.z0, R.id.stopAfterBtn);
        assertEquals("The timer is disabled", header.getText().toString());
        picker.setCurrentHour(2);
        assertEquals("Stop the sound after 2 hours", header.getText().toString());
        // Hour 0 with minute 0 would be 0:00, which a duration refuses, so the minute moves to 1.
        picker.setCurrentHour(0);
        assertEquals(1, (int) picker.getCurrentMinute());
        assertEquals("Stop the sound after 1 min", header.getText().toString());
        click(c.z0, R.id.btnSetTimer);
        // The one-minute duration is saved with type 0 and the custom sheet as the last one used.
        assertEquals("0 " + MIN + " true", stored());
        assertNull(custom());
        // A clock time is saved as type 2 with its hours and minutes; Off stores -1; Simple opens the simple sheet.
        clock24(true);
        tapTimer();
        click(custom().z0, R.id.stopAtBtn);
        custom().timePicker.setCurrentHour(7);
        custom().timePicker.setCurrentMinute(30);
        // In 24-hour mode the header shows a two-digit hour.
        assertEquals("Stop the sound at 07:30", ((TextView) custom().headerText).getText().toString());
        click(custom().z0, R.id.btnSetTimer);
        // 7:30 as milliseconds since midnight: 7 × 3600000 + 30 × 60000 = 27000000, saved with
        // type 1.
        assertEquals("1 " + (7 * HOUR + 30 * MIN) + " true", stored());
        tapTimer();
        click(custom().z0, R.id.btnTimerOff);
        // Off keeps type 1 and stores -1 as the value.
        assertEquals("1 -1 true", stored());
        assertEquals("Off||", text());
        tapTimer();
        click(custom().z0, R.id.btnSimpleTimer);
        assertNull(custom());
        assertTrue(simple().z0.isShowing());
    }

    @Test
    public void savingRestartsOrStopsTheCountdown() {
        open(8 * HOUR, 0, true);
        idle(3000);
        SleepTimer timer = TimerManager.get();
        // The countdown object is kept after 3 s so that a later save can be checked to replace
        // it.
        Object first = timer.countdown;
        tapTimer();
        custom().timePicker.setCurrentHour(2);
        custom().timePicker.setCurrentMinute(0);
        click(custom().z0, R.id.btnSetTimer);
        assertTrue(timer.running);
        // Saving makes a new countdown object instead of reusing the old one.
        assertTrue(first != timer.countdown);
        // Two hours less the first tick: 01:59, with seconds in the fifties.
        assertTrue(text(), text().startsWith("01:59|5"));
        tapTimer();
        click(custom().z0, R.id.btnTimerOff);
        // Off stops the timer but not playback, and the text stays Off after more idling.
        assertFalse(timer.running);
        idle(3000);
        assertEquals("Off||", text());
        assertTrue(a.isPlaying());
    }

    @Test
    public void countdownTicksReachTheScreenAndItsEndStopsTheSound() {
        ActivityController<? extends Activity> controller = Start.launch("Audio");
        a = (AudioActivity) controller.get();
        // ApplicationController's ticker is the timer the screen counts on, 8 hours by default.
        assertSame(SleepTimer.instance, TimerManager.get());
        // With no timer stored, the screen shows 8 hours; the pattern also accepts one tick
        // already gone.
        assertTrue(text(), text().matches("08:00\\|00\\||07:59\\|59\\|"));
        idle(3000);
        // Three seconds later the seconds read 56 or 57.
        assertTrue(text(), text().matches("07:59\\|5[67]\\|"));
        // A one-minute timer runs out in the background: the sound stops as End stops it.
        Prefs.get().prefs.edit().putBoolean("AUDIO_TIMER_ADVANCED_VIEW_BOOL", true).commit();
        tapTimer();
        custom().timePicker.setCurrentHour(0); // 0:00 is refused for a duration and becomes 0:01
        click(custom().z0, R.id.btnSetTimer);
        // Paused, the screen is in the background while the countdown keeps running.
        controller.pause();
        idle(30000);
        // Thirty seconds into the one-minute timer, the text reads 29 seconds left and the sound
        // still plays.
        assertEquals("00:00|29|", text());
        assertTrue(a.isPlaying());
        // After another 31 s the timer has run out: playback stops as End would stop it, Start
        // shows again, the played flag is cleared, and the text goes back to the full minute.
        idle(31000);
        assertFalse(a.isPlaying());
        assertFalse(TimerManager.get().running);
        assertEquals(View.VISIBLE, a.startButton.getVisibility());
        assertEquals(View.INVISIBLE, a.endButton.getVisibility());
        assertFalse(Prefs.get().prefs.getBoolean("AUDIO_PLAY_STARTED_BOOL", true));
        assertEquals("00:01|00|", text());
        // Destroying the screen removes it as the timer's listener.
        controller.stop().destroy();
        assertNull(TimerManager.get().listener);
    }
}
