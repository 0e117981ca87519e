/*
 * Exercises the audio screen under Robolectric on a fixed 411x891 dp xxhdpi screen. Each test
 * opens AudioActivity through Start.launch and drives clicks, touches and the main looper clock.
 * It then checks saved preferences, channel volume scales, views and logged events. reset() gives
 * every test fresh Prefs and a fresh sleep timer, non-premium status, no AdsManager and both
 * first-run flags already stored. As a result, only a test that clears a flag sees that first-run
 * behaviour. The helpers wrap preference access, frame-by-frame idling, synthetic touches and
 * lookups into the pager and audio channels.
 */
package com.jalvorix.rainy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.ui.AppReadyListener;
import app.ui.util.Prefs;
import c8.np;
import c8.pp;
import c8.un;
import timer.SleepTimer;
import util.AdsManager;

/** The audio screen's extras: sheets, swipe hint, auto-hide, rain, rate prompt, analytics, ads and premium. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AudioExtrasTest {
    /**
     * One day in milliseconds, used to backdate the rate tracker's first-use and remind-later
     * times.
     */
    static final long DAY = 86400000L;
    /**
     * Set by open(), so lifecycle calls made later in a test act on the activity it opened last.
     */
    ActivityController<AudioActivity> controller;

    @Before
    public void reset() {
        // Prefs and SleepTimer live in static fields, so each test gets new ones instead of
        // whatever an earlier test left there.
        Prefs.instance = new Prefs(RuntimeEnvironment.getApplication());
        SleepTimer.instance = new SleepTimer(0L, 1000L);
        ApplicationController.premium = false;
        // The singleton field is private, so reflection clears it; the next AdsManager.get() then
        // creates one with no banner.
        ReflectionHelpers.setStaticField(AdsManager.class, "instance", null);
        // Both first-run flags start true so the select sheet and the swipe hint stay closed
        // unless a test clears its own flag.
        prefs().putBoolean("AUDIO_IS_FIRST_SELECT_SHOWN_BOOL", true).putBoolean("AUDIO_IS_FIRST_SWIPE_BOOL", true).commit();
    }

    static SharedPreferences.Editor prefs() {
        return Prefs.instance.prefs.edit();
    }

    static SharedPreferences saved() {
        return Prefs.instance.prefs;
    }

    /**
     * The rate tracker keeps its counts and answers in this separate preferences file, apart from
     * Prefs.
     */
    static SharedPreferences usage() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rate_usage", 0);
    }

    /** Moves the clock a frame at a time, so animations and work posted on the way come due. */
    static void idle(long ms) {
        // Steps of 16 ms with a shorter last step: idle(50) runs 16, 16, 16 and 2 ms, so work
        // falling due mid-way runs in order.
        for (long t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(Math.min(16, ms - t), TimeUnit.MILLISECONDS);
        }
    }

    @SuppressWarnings("unchecked")
    AudioActivity open() {
        // Start.launch is cast unchecked to a typed controller, which is why the warning is
        // suppressed.
        controller = (ActivityController<AudioActivity>) Start.launch("Audio");
        return controller.get();
    }

    static float scale(AudioActivity a, int channel) {
        // Reads channel index's volumeScale through the running service's session; this is the
        // value the volume sheet changes.
        return a.audioService.session.channels.get(channel).volumeScale;
    }

    static int row(SeekBar bar) {
        // A bar's row is its parent view, which the sheet hides for effects that are not active.
        return ((View) bar.getParent()).getVisibility();
    }

    /** Touches the view through the activity along points (fractions of it): down, moves, up. */
    static void touch(AudioActivity a, View view, float... xy) {
        // One down time is shared by the whole gesture, while each event is stamped with the
        // current clock.
        long down = SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is the down, the last pair the up, and any pairs between are moves;
            // two equal pairs make a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + xy[i] * view.getWidth(), at[1] + xy[i + 1] * view.getHeight(), 0);
            a.dispatchTouchEvent(e);
            e.recycle();
            // Each event is recycled after dispatch, and one 16 ms frame passes before the next,
            // spacing the gesture like real input.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    static void tapPager(AudioActivity a) {
        touch(a, a.pager, 0.5f, 0.6f, 0.5f, 0.6f);
        // A full second lets the controls' show or hide finish before the caller checks them.
        idle(1000);
    }

    /** Job 1: the sheet shows the saved multipliers and the active badges' rows; a drag saves and applies at once. */
    @Test
    public void volumeSheet() {
        // Storm is saved at 0.4 and active at 2, lightning is active at 1 and thunder is left
        // unset; these decide the starting bars and which rows show.
        prefs().putFloat("AUDIO_STORM_VOLUME_MULTIPLY_NUM", 0.4f).putInt("AUDIO_STORM_ACTIVE_INT", 2)
                .putInt("AUDIO_LIGHTNING_ACTIVE_INT", 1).commit();
        AudioActivity a = open();
        a.findViewById(R.id.btnVolume).performClick();
        AudioVolumeSheet sheet = (AudioVolumeSheet) a.o().G("VOLUME_FRAGMENT");
        assertTrue(sheet.z0.isShowing());
        // Opening from the menu while the sheet is up must not add a second sheet, hence the same
        // instance under the tag.
        shadowOf(a).clickMenuItem(R.id.action_volume);
        assertEquals(sheet, a.o().G("VOLUME_FRAGMENT"));
        // Rain has no saved multiplier and shows 100, the full 1.0, while storm's saved 0.4 shows
        // as 40.
        assertEquals(100, sheet.rainBar.getProgress());
        assertEquals(40, sheet.stormBar.getProgress());
        assertEquals(View.VISIBLE, row(sheet.stormBar));
        assertEquals(View.GONE, row(sheet.thunderBar));
        assertEquals(View.VISIBLE, row(sheet.lightningBar));

        // Progress becomes progress / 100: 25 saves 0.25 under the storm key and sets channel 11
        // at once.
        sheet.onProgressChanged(sheet.stormBar, 25, true);
        assertEquals(0.25f, saved().getFloat("AUDIO_STORM_VOLUME_MULTIPLY_NUM", 0), 0);
        assertEquals(0.25f, scale(a, 11), 0);
        sheet.onProgressChanged(sheet.lightningBar, 70, true);
        assertEquals(0.7f, scale(a, 13), 0);
        sheet.onProgressChanged(sheet.rainBar, 60, true);
        assertEquals(0.6f, scale(a, 1), 0);
        // Storm is still 0.25 after the rain drag, so each bar reaches only its own channel.
        assertEquals(0.25f, scale(a, 11), 0);
        // Only drags count; values out of range are clamped.
        sheet.onProgressChanged(sheet.rainBar, 10, false);
        assertEquals(0.6f, saved().getFloat("AUDIO_RAIN_VOLUME_MULTIPLY_NUM", 0), 0);
        // Index 2 saves under the storm key and index 1 reaches channel 1; 1.3 is clamped down to
        // 1 and -0.2 up to 0.
        a.setChannelVolumeAndSave(2, 1.3f);
        assertEquals(1f, saved().getFloat("AUDIO_STORM_VOLUME_MULTIPLY_NUM", 0), 0);
        a.setChannelVolumeAndSave(1, -0.2f);
        assertEquals(0f, scale(a, 1), 0);
    }

    /** Job 2: the first visit opens the select sheet; it marks the saved soundscape, and a tap closes it and switches. */
    @Test
    public void selectSheet() {
        // Clearing the first-select flag and saving index 1 makes open() show the sheet with the
        // second soundscape marked.
        prefs().putBoolean("AUDIO_IS_FIRST_SELECT_SHOWN_BOOL", false).putInt("AUDIO_LAST_SOUNDSCAPE_INDEX_INT", 1).commit();
        AudioActivity a = open();
        // Stored as soon as the screen opens, before the sheet is touched.
        assertTrue(saved().getBoolean("AUDIO_IS_FIRST_SELECT_SHOWN_BOOL", false));
        Dialog dialog = ((AudioSelectSheet) a.o().G("SELECT_FRAGMENT")).z0;
        assertTrue(dialog.isShowing());
        // 50 ms lets the list lay out so its width and items can be read.
        idle(50);
        RecyclerView list = dialog.findViewById(R.id.audio_select_view);
        // The expected columns are the list width divided by the column dimension, truncated; 1233
        // px over 400 px gives 3.
        int columns = (int) (list.getMeasuredWidth() / a.getResources().getDimension(R.dimen.select_column_width));
        assertEquals(columns, ((GridLayoutManager) list.getLayoutManager()).F);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View item = list.p0(i).itemView;
            titles.add(((TextView) item.findViewById(R.id.selectText)).getText().toString());
            // Only the saved index 1 shows its marker, and every item has an image set.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, item.findViewById(R.id.selectMarker).getVisibility());
            assertNotNull(((ImageView) item.findViewById(R.id.selectImage)).getDrawable());
        }
        assertEquals(List.of("Soft Rain", "Night Storm", "Rain on the Roof"), titles);
        AudioSelectSheet sheet = (AudioSelectSheet) a.o().G("SELECT_FRAGMENT");
        // Tapping an item's image closes the dialog and removes the fragment at once; the switch
        // itself follows within the idle below.
        list.p0(2).itemView.findViewById(R.id.selectImage).performClick();
        assertFalse(dialog.isShowing());
        assertNull(a.o().G("SELECT_FRAGMENT"));
        // Half a second lets the switch reach the service, which then reports the new title.
        idle(500);
        assertEquals(2, saved().getInt("AUDIO_LAST_SOUNDSCAPE_INDEX_INT", 0));
        assertEquals("Rain on the Roof", a.audioService.title);
        // After it was closed, the menu action opens the sheet again.
        a.optionsMenu.performIdentifierAction(R.id.action_select, 0);
        assertNotNull(a.o().G("SELECT_FRAGMENT"));
        // Shown again, the same sheet lists each soundscape once.
        sheet.a0(a.o(), "SELECT_TWICE");
        idle(50);
        assertEquals(a.soundscapes.soundscapes.size(), sheet.audioItems.size());
    }

    /** Job 3: the swipe hint shows once the select sheet has been seen; the first swipe stores itself and hides it. */
    @Test
    public void swipeHint() {
        // Only the swipe flag is cleared; the select flag keeps the true set by reset(), which the
        // hint requires.
        prefs().putBoolean("AUDIO_IS_FIRST_SWIPE_BOOL", false).commit();
        AudioActivity a = open();
        idle(100);
        // 100 ms lets the hint be posted and added to the tooltip container as its only tip.
        assertEquals(1, a.tooltipHelper.tooltips.tipViews.size());
        View tip = a.tooltipHelper.tooltips.tipViews.values().iterator().next();
        assertTrue(Start.visibleTexts(tip, new ArrayList<>()).contains(a.getString(R.string.audio_swipe_message)));
        // A right-to-left drag from 80% to 20% of the width, in four events, moves the pager
        // forward one page.
        touch(a, a.pager, 0.8f, 0.6f, 0.6f, 0.6f, 0.4f, 0.6f, 0.2f, 0.6f);
        idle(1000);
        assertEquals(1, a.pager.getCurrentItem());
        assertEquals(1, saved().getInt("AUDIO_LAST_SOUNDSCAPE_INDEX_INT", 0));
        assertTrue(saved().getBoolean("AUDIO_IS_FIRST_SWIPE_BOOL", false));
        // A null parent shows the tip view was taken off screen, not merely hidden.
        assertNull(tip.getParent());
        assertEquals("Night Storm", a.audioService.title);
    }

    /**
     * Uses the toolbar as the reference and asserts that the three other control groups match it,
     * so partial hiding fails.
     */
    static boolean controlsShown(AudioActivity a) {
        boolean shown = a.toolbar.getVisibility() == View.VISIBLE;
        for (View v : new View[]{a.topLayout, a.pickerLayout, a.bottomLayout}) {
            assertEquals(shown, v.getVisibility() == View.VISIBLE);
        }
        return shown;
    }

    static boolean intercepts(AudioActivity a, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Hands one synthetic event straight to onInterceptTouchEvent of the first entry in the
        // pager's K, with no dispatch through the activity.
        return a.pager.K.get(0).onInterceptTouchEvent(a.pager, MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Job 4: 15 s without a touch fade the controls out while playing; a tap on the pager toggles them. */
    @Test
    public void autoHide() {
        AudioActivity a = open();
        // Focus is given first because the later focus loss shows that the controls stay shown
        // while the window is unfocused.
        controller.windowFocusChanged(true);
        idle(14000);
        // A touch at 14 s restarts the 15 s countdown, so 14 s later they are still shown and 2 s
        // after that they are gone.
        touch(a, a.toolbar, 0.5f, 0.5f, 0.5f, 0.5f);
        idle(14000);
        assertTrue(controlsShown(a));
        idle(2000);
        assertFalse(controlsShown(a));
        // Hiding also turns on sticky immersive mode with the navigation bar hidden; only those
        // two flags are compared.
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(immersive, a.getWindow().getDecorView().getSystemUiVisibility() & immersive);
        // The pulse animation is present only while the controls are shown.
        assertNull(a.pulseOne.getAnimation());
        tapPager(a);
        assertTrue(controlsShown(a));
        assertNotNull(a.pulseOne.getAnimation());
        tapPager(a);
        assertFalse(controlsShown(a));
        // A third tap shows them again, so the focus part starts from shown controls.
        tapPager(a);
        controller.windowFocusChanged(false);
        idle(20000);
        assertTrue(controlsShown(a));
        // Regaining focus restarts the countdown, and 16 s later they hide.
        controller.windowFocusChanged(true);
        idle(16000);
        assertFalse(controlsShown(a));
        // Stopped, they stay.
        tapPager(a);
        a.endButton.performClick();
        idle(20000);
        assertTrue(controlsShown(a));
        // Over the pager a vertical drag is taken from it; a sideways one past 50 px blocks that until the next touch.
        assertFalse(intercepts(a, MotionEvent.ACTION_DOWN, 500, 800));
        assertTrue(intercepts(a, MotionEvent.ACTION_MOVE, 500, 900));
        intercepts(a, MotionEvent.ACTION_DOWN, 500, 800);
        // 60 px sideways is past 50, so interception is blocked, and the next move, 100 px down,
        // stays blocked.
        assertFalse(intercepts(a, MotionEvent.ACTION_MOVE, 560, 810));
        assertFalse(intercepts(a, MotionEvent.ACTION_MOVE, 565, 900));
        // A new down clears the block, so 5 px sideways and 100 px down is taken again.
        intercepts(a, MotionEvent.ACTION_DOWN, 500, 800);
        assertTrue(intercepts(a, MotionEvent.ACTION_MOVE, 505, 900));
    }

    static AudioBackgroundAdapter.AudioBackgroundHolder page(AudioActivity a) {
        // Casts what the pager's p0 returns for the saved soundscape index to the background
        // holder, which carries the rain view and renderer.
        return (AudioBackgroundAdapter.AudioBackgroundHolder) a.pager.p0(a.getLastSoundscapeIndex());
    }

    /** Job 5: the menu's check item flips and saves the rain effect; a resume shows rain only with it on while playing. */
    @Test
    public void rainEffect() {
        // The rain effect is saved off, so the menu check starts unchecked and the renderer's
        // effect starts disabled.
        prefs().putBoolean("APP_HAS_RAIN_EFFECT_BOOL", false).commit();
        AudioActivity a = open();
        assertFalse(a.optionsMenu.findItem(R.id.action_rain_effect).isChecked());
        // Pause and resume pause and unpause the rain view whatever the effect flag says.
        controller.pause();
        assertTrue(((rain.RainView) page(a).rainView).paused);
        controller.resume();
        assertFalse(((rain.RainView) page(a).rainView).paused);
        assertFalse(page(a).rainRenderer.effect.enabled);
        // One menu action flips the saved flag, the check mark and the renderer together.
        a.optionsMenu.performIdentifierAction(R.id.action_rain_effect, 0);
        assertTrue(saved().getBoolean("APP_HAS_RAIN_EFFECT_BOOL", false));
        assertTrue(a.optionsMenu.findItem(R.id.action_rain_effect).isChecked());
        assertTrue(page(a).rainRenderer.effect.enabled);
        controller.pause().resume();
        assertTrue(page(a).rainRenderer.effect.enabled);
        // With playback ended, the next resume turns the effect off although the saved flag is
        // still true.
        a.endButton.performClick();
        idle(3000);
        controller.pause().resume();
        assertFalse(page(a).rainRenderer.effect.enabled);
    }

    /**
     * Clicks a button of the newest alert dialog and idles 20 ms for its work. It then resets the
     * shadow's record, so getLatestAlertDialog is null until a new dialog appears.
     */
    static void answer(int button) {
        getLatestAlertDialog().getButton(button).performClick();
        idle(20);
        ShadowAlertDialog.reset();
    }

    /** Job 6: the prompt needs more than 10 uses and 3 days; its answers are stored where the check reads them. */
    @Test
    public void ratePrompt() {
        // The current version code is stored with the counts, so open() treats them as this
        // version's and does not reset them.
        long version = new data.RateTracker(new data.RateTracker.Builder(RuntimeEnvironment.getApplication()), null).versionCode;
        // 10 uses and 2 days: this open makes 11 uses, past the use threshold, but 2 days are too
        // few.
        usage().edit().putLong("tracking_version_long", version).putInt("use_count", 10)
                .putLong("first_use", System.currentTimeMillis() - 2 * DAY).commit();
        open();
        assertNull(getLatestAlertDialog());
        assertEquals(11, usage().getInt("use_count", 0));
        // The second open makes 12 uses, still at 2 days, so there is still no prompt.
        open();
        assertNull(getLatestAlertDialog());
        // Backdated to 4 days, past the 3 days needed, so the next open prompts.
        usage().edit().putLong("first_use", System.currentTimeMillis() - 4 * DAY).commit();
        open();
        assertTrue(getLatestAlertDialog().isShowing());
        // Neutral defers the prompt, so the following open shows nothing.
        answer(DialogInterface.BUTTON_NEUTRAL);
        open();
        assertNull(getLatestAlertDialog());

        // Moving the remind-later time 3 days back lets the prompt show again.
        usage().edit().putLong("remind_later_date", System.currentTimeMillis() - 3 * DAY).commit();
        AudioActivity a = open();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Positive opens the store page for the app's package, and no later open prompts.
        assertEquals("market://details?id=com.jalvorix.rainy", shadowOf(a).getNextStartedActivity().getDataString());
        open();
        assertNull(getLatestAlertDialog());

        // Clearing rated brings the prompt back; after the negative answer, no later open prompts.
        usage().edit().putBoolean("rated", false).commit();
        open();
        answer(DialogInterface.BUTTON_NEGATIVE);
        open();
        assertNull(getLatestAlertDialog());
    }

    /** Each start of the app in the foreground counts once per app version; a new version resets the counts and answers. */
    @Test
    public void usageCounting() {
        // The first foreground start counts 1 and records the version and the first-use time.
        open();
        long version = usage().getLong("tracking_version_long", -1);
        long first = usage().getLong("first_use", 0);
        assertEquals(1, usage().getInt("use_count", 0));
        controller.pause().stop();
        // After 90 s away, the return counts as a second use, while first_use stays as recorded.
        idle(90000);
        controller.restart().resume();
        assertEquals(2, usage().getInt("use_count", 0));
        assertEquals(first, usage().getLong("first_use", 0));
        controller.pause().stop();
        idle(1000);
        // The stored version is lowered by one and all three answers are set, so the restart sees
        // an older version.
        usage().edit().putLong("tracking_version_long", version - 1).putBoolean("declined_rate", true)
                .putBoolean("rated", true).putLong("remind_later_date", 5L).commit();
        controller.restart();
        // The version change resets the count to this start's 1, stores the current version and
        // clears declined, rated and remind-later.
        assertEquals(1, usage().getInt("use_count", 0));
        assertEquals(version, usage().getLong("tracking_version_long", -1));
        assertFalse(usage().getBoolean("declined_rate", true));
        assertFalse(usage().getBoolean("rated", true));
        assertEquals(0L, usage().getLong("remind_later_date", -1));
    }

    /** Job 7: a soundscape playing for 3 minutes logs one select_content; switching earlier cancels it. */
    @Test
    public void analytics() {
        AudioActivity a = open();
        // The list is read live as the clock advances below.
        List<FirebaseAnalytics.LoggedEvent> events = a.analytics.a.events;
        // One minute on the first soundscape, then a switch, so its 3-minute timer is cancelled
        // before it fires.
        idle(60000);
        a.findViewById(R.id.btnSelect).performClick();
        RecyclerView list = ((AudioSelectSheet) a.o().G("SELECT_FRAGMENT")).z0.findViewById(R.id.audio_select_view);
        idle(50);
        list.p0(1).itemView.findViewById(R.id.selectImage).performClick();
        // 179 s after the switch, the new soundscape has not reached 3 minutes; the next 2 s cross
        // 180 s.
        idle(179000);
        assertTrue(events.isEmpty());
        idle(2000);
        assertEquals(1, events.size());
        assertEquals("select_content", events.get(0).name());
        Bundle event = events.get(0).params();
        assertEquals(a.soundscapes.soundscapes.get(1).get("soundscape_id"), event.getString("item_id"));
        assertEquals("Night Storm", event.getString("item_name"));
        assertEquals("theme", event.getString("content_type"));
        // 200 s more adds nothing, so one event is logged per selection, not one per 3 minutes.
        idle(200000);
        assertEquals(1, events.size());
    }

    /** Job 8: the banner follows the screen; the purchase sheet asks billing; a delivered upgrade sets premium. */
    @Test
    public void adsAndPremium() {
        AudioActivity a = open();
        View banner = a.findViewById(R.id.adView);
        // The activity registers its banner view with AdsManager when it opens.
        assertEquals(banner, AdsManager.get().adView);
        assertEquals(0, banner.getHeight());
        un ad = AdsManager.get().adView.u.i;
        assertNotNull(ad.request);
        // The activity's pause and resume are expected to reach the ad's paused flag.
        controller.pause();
        assertTrue(ad.paused);
        controller.resume();
        assertFalse(ad.paused);

        // The upgrade button asks billing for the premium product and closes the purchase sheet.
        a.optionsMenu.performIdentifierAction(R.id.action_purchase, 0);
        ((PurchaseSheet) a.o().G("PURCHASE_FRAGMENT")).z0.findViewById(R.id.btnUpgrade).performClick();
        assertEquals(List.of("rainy.premium.upgrade"), a.billingClient.requested);
        assertNull(a.o().G("PURCHASE_FRAGMENT"));
        // A purchase of another product changes nothing: not premium, and the purchase item stays.
        a.billingClient.deliverPurchaseForTest("other.product");
        assertFalse(ApplicationController.premium);
        assertNotNull(a.optionsMenu.findItem(R.id.action_purchase));

        // The premium product sets the static flag, destroys the ad, clears AdsManager's view,
        // detaches the banner and removes the purchase item; premium stays true until reset() runs
        // before the next test.
        a.billingClient.deliverPurchaseForTest("rainy.premium.upgrade");
        assertTrue(ApplicationController.premium);
        assertTrue(ad.destroyed);
        assertNull(AdsManager.get().adView);
        assertNull(banner.getParent());
        assertNull(a.optionsMenu.findItem(R.id.action_purchase));
        // Destroying the activity releases its billing client, leaving the field null.
        controller.pause().stop().destroy();
        assertNull(a.billingClient);
    }

    /** The app's ads set-up hands the ready listener its status on the main thread and mutes the ads. */
    @Test
    public void adsSetUp() {
        // Runs the application's onCreate again with pp's static instance cleared first.
        ReflectionHelpers.setStaticField(pp.class, "instance", null);
        RuntimeEnvironment.getApplication().onCreate();
        np ready = null;
        // Walks the main queue's linked messages through the hidden mMessages and next fields,
        // keeping the last callback that is an np.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            ready = m.getCallback() instanceof np ? (np) m.getCallback() : ready;
        }
        // The callback still waiting in the queue carries the app's ready listener, so the status
        // is handed over later on the main thread, not during onCreate.
        assertEquals(AppReadyListener.INSTANCE, ready.listener);
        assertEquals(1, ((c8.mp) pp.b().a()).state);
        assertTrue(pp.b().c.muted);
        // Lets the queued callback run before the test ends.
        idle(10);
    }
}
