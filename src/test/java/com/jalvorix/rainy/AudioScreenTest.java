/*
 * Drives the audio screen through Robolectric. Each test seeds stored preferences, opens the
 * screen through Start.launch or an intent it builds, then advances the main looper with run so
 * that fades, delays and crossfades progress in fixed time slices. The assertions read the
 * service's session, its channel map keyed by id, the notification the service posts and the
 * activity's widgets. reset must run before every test, because Prefs.instance and
 * SleepTimer.instance are shared statics that would otherwise carry one test's values into the
 * next. Helpers such as ch, tip and holder work only after open or an explicit build has set a.
 */
package com.jalvorix.rainy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.session.MediaSession;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvorix.rainy.audio.AudioService;
import com.jalvorix.rainy.audio.RepeatingChannel;
import com.jalvorix.rainy.audio.SimpleChannel;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import app.ui.util.Prefs;
import rain.RainView;
import timer.SleepTimer;
import timer.TimerManager;
import util.AdsManager;

/** The audio screen and its playback service, driven from AudioActivity as Start opens it. */
@RunWith(RobolectricTestRunner.class)
public class AudioScreenTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can drive lifecycle steps such as pause, resume, stop and destroy after open.
     */
    ActivityController<AudioActivity> controller;
    /**
     * The activity under test; every helper that reads the screen or its service goes through this
     * field, so it stays null until open or an explicit build sets it.
     */
    AudioActivity a;

    @Before
    public void reset() {
        // Replaces the shared preference holder so values committed by an earlier test are not
        // seen.
        Prefs.instance = new Prefs(app);
        // Replaces the shared sleep timer, for the same reason of isolation as the preferences
        // above.
        SleepTimer.instance = new SleepTimer(0L, 1000L);
        ApplicationController.premium = false;
        // Both flags are committed as true before any screen opens, so every test starts from the
        // same stored state.
        prefs().putBoolean("AUDIO_IS_FIRST_SELECT_SHOWN_BOOL", true).putBoolean("AUDIO_IS_FIRST_SWIPE_BOOL", true).commit();
    }

    /**
     * Edits go straight to the preferences behind Prefs.instance; callers must commit them before
     * opening the screen so the activity reads the seeded values.
     */
    static SharedPreferences.Editor prefs() {
        return Prefs.instance.prefs.edit();
    }

    /**
     * Start.launch returns a controller typed for any activity, hence the unchecked cast to the
     * audio activity's controller.
     */
    @SuppressWarnings("unchecked")
    void open() {
        controller = (ActivityController<AudioActivity>) Start.launch("Audio");
        a = controller.get();
    }

    /** Moves the clock in steps, each giving the fades a frame. */
    static void run(long ms, long step) {
        // Idles in slices of step milliseconds and trims the last slice so the total is exactly
        // ms; run(250, 100) idles 100, 100, then 50 ms.
        for (long t = 0; t < ms; t += step) {
            ShadowLooper.idleMainLooper(Math.min(step, ms - t), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The default slice is 100 ms, so run(5200) idles 52 slices, enough for the opening fade-in,
     * which is still rising at 3000 ms in channelsRepeatWaitAndFade.
     */
    static void run(long ms) {
        run(ms, 100);
    }

    /**
     * A plain map lookup, so it gives null when that channel is absent, which
     * badgesCycleTheEffects relies on once the storm is switched off.
     */
    SimpleChannel ch(int id) {
        return a.audioService.session.channels.get(id);
    }

    /**
     * Volumes come out of multiplications such as 0.6 × 0.5, so they are compared within 1e-6
     * rather than exactly.
     */
    static void eq(float expected, float actual) {
        assertEquals(expected, actual, 1e-6);
    }

    static void assertTexts(String expected, TextView view) {
        assertEquals(expected, view.getText().toString());
    }

    String tip(int anchor) {
        return ((TextView) a.tooltipHelper.tooltips.tipViews.get(anchor)).getText().toString();
    }

    AudioBackgroundAdapter.AudioBackgroundHolder holder(int position) {
        return (AudioBackgroundAdapter.AudioBackgroundHolder) a.pager.p0(position);
    }

    /**
     * Missing keys read as 0, so an unset value cannot be told apart from a stored 0.
     */
    static int saved(String key) {
        return Prefs.instance.prefs.getInt(key, 0);
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    boolean started() {
        return Prefs.instance.prefs.getBoolean("AUDIO_PLAY_STARTED_BOOL", false);
    }

    /** Job 1: the first connection presses Start: the saved soundscape, preset and badges play with a fade. */
    @Test
    public void openingStartsTheSavedSoundscape() {
        // Stores soundscape 1, preset 3 and storm level 2 before opening, so the checks below show
        // that each stored value is applied.
        prefs().putInt("AUDIO_LAST_SOUNDSCAPE_INDEX_INT", 1).putInt("AUDIO_PRESET_ID_INT", 3)
                .putInt("AUDIO_STORM_ACTIVE_INT", 2).commit();
        open();
        AudioService s = a.audioService;
        // No button is clicked, yet playback, the wake lock, the sleep timer and the stored
        // started flag must all be on.
        assertTrue(s.session.playing && s.wakeLock.isHeld() && TimerManager.get().running && started());
        // Channel 11 is present only because storm level 2 was stored; the sets make the
        // comparison ignore order.
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3, 11, 20)), new TreeSet<>(s.session.channels.keySet()));
        assertEquals(R.raw.rain_heavy, ch(1).config.trackId);
        // The effect's volume is set at open, while band volumes start at zero and rise through
        // the fade.
        eq(0.55f, ch(11).config.volume);
        run(5200);
        eq(0.88f, ch(1).config.volume);
        assertTrue(ch(1).player.isPlaying());
        assertEquals("Night Storm", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(shown(a.endButton) && !shown(a.startButton) && a.pulseOne.getAnimation() != null);
    }

    /** Job 1 rules: the theme_position extra (clamped to the last page) picks the soundscape; a timer set off starts no countdown. */
    @Test
    public void extraPicksThePageAndTimerOffStartsNoCountdown() {
        // A stored value of -1 leaves the timer off, which the Off text asserted below confirms.
        prefs().putLong("AUDIO_TIMER_VALUE_LONG", -1L).commit();
        // Holds back choreographer frames while this test builds the activity itself rather than
        // through Start.launch.
        ShadowChoreographer.setPaused(true);
        Start.bindAudioService();
        // Position 9 lies past the last page, so the screen clamps it to page 2.
        Intent intent = new Intent(app, AudioActivity.class).putExtra("theme_position", 9);
        a = Robolectric.buildActivity(AudioActivity.class, intent).setup().get();
        run(20);
        assertEquals(2, a.pager.getCurrentItem());
        assertTexts("Rain on the Roof", a.timerThemeText);
        assertEquals(R.raw.roof_drops, ch(1).config.trackId);
        assertEquals("Rain on the Roof", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertFalse(TimerManager.get().running);
        assertTexts("Off", a.timerMainText);
    }

    /** Job 2: End stops everything at once and swaps the buttons; Start plays again. */
    @Test
    public void endStopsAndStartPlaysAgain() {
        open();
        run(100);
        a.endButton.performClick();
        AudioService s = a.audioService;
        // Every channel both stops and drops its player, so a restart must create new players.
        for (SimpleChannel c : s.session.channels.values()) {
            assertFalse(c.playing || c.player != null);
        }
        assertFalse(s.session.playing || s.foreground || s.wakeLock.isHeld() || TimerManager.get().running || started());
        // The service shadow records that the service left the foreground.
        assertTrue(shadowOf(s).isForegroundStopped());
        assertFalse(a.pulseOne.getAnimation() != null || holder(0).rainRenderer.effect.enabled || shown(a.endButton));
        assertTrue(shown(a.startButton));
        // Start reuses the same bound service s, so the same fields are checked again.
        a.startButton.performClick();
        run(100);
        assertTrue(s.session.playing && s.wakeLock.isHeld() && TimerManager.get().running && started());
        assertTrue(holder(0).rainRenderer.effect.enabled);
    }

    /** Job 3: a preset button highlights itself, saves its id and re-voices the playing bands. */
    @Test
    public void presetsReVoiceTheBands() {
        open();
        run(5200);
        assertTrue(ch(2).config.dynamicVolume);
        // Focus stores preset id 3, the same id seeded in openingStartsTheSavedSoundscape.
        a.findViewById(R.id.btnFocus).performClick();
        assertTrue(a.findViewById(R.id.btnFocus).isSelected() && !a.findViewById(R.id.btnRelax).isSelected());
        assertEquals(3, saved("AUDIO_PRESET_ID_INT"));
        // The player's T value changes to 0.8 at once, and channel 2 loses dynamic volume along
        // with any fade in progress.
        eq(0.8f, ch(1).player.exoPlayer.T);
        assertFalse(ch(2).config.dynamicVolume || ch(2).fading);
        assertEquals("Concentration", tip(R.id.tooltip_marker));
        // After 20 s channel 2 has settled at its fixed volume of 0.3.
        run(20000);
        eq(0.3f, ch(2).config.volume);

        a.findViewById(R.id.btnDynamic).performClick();
        {
            com.jalvorix.rainy.audio.AudioChannel.ChannelConfig c = ch(1).config;
            assertTrue(c.dynamicVolume);
            // The seven dynamic settings are joined into one string so a single assertion shows
            // which of them differs.
            assertEquals("0.4 0.9 0.1 3000 4000 1000 4000", c.minVolume + " " + c.maxVolume + " " + c.volumeStep + " "
                    + c.fadeDuration + " " + c.delayBase + " " + c.delayMin + " " + c.delayMax);
        }
        // Within 50 ms the dynamic preset starts a fade on band 1; 3 s later its volume is inside
        // the 0.4 to 0.9 range.
        run(50);
        assertTrue(ch(1).fading);
        run(3000);
        assertTrue(ch(1).config.volume >= 0.4f && ch(1).config.volume <= 0.9f);
    }

    /** Job 4: a badge cycles its intensity and restarts its effect channel while sound plays. */
    @Test
    public void badgesCycleTheEffects() {
        prefs().putFloat("AUDIO_STORM_VOLUME_MULTIPLY_NUM", 0.5f).commit();
        open();
        run(5200);
        a.stormBadge.performClick();
        assertTrue(a.stormBadge.getBadgeValue() == 1 && a.stormBadge.isActivated());
        assertEquals(1, saved("AUDIO_STORM_ACTIVE_INT"));
        assertEquals(app.getString(R.string.audio_intensity_hint), tip(R.id.btnStorm));
        RepeatingChannel storm = (RepeatingChannel) ch(11);
        // The level's base volume, 0.35, is kept in the config apart from the 0.5 scale taken from
        // the stored multiplier.
        eq(0.35f, storm.config.volume);
        eq(0.5f, storm.volumeScale);
        // The second click replaces the channel: the old object stops, and a new channel 11 takes
        // level 2's volume and a 3000 ms start delay.
        a.stormBadge.performClick();
        assertFalse(storm.playing);
        eq(0.42f, ch(11).config.volume);
        assertEquals(3000, ch(11).config.startDelay);
        assertEquals("Distant thunders: occasional", tip(R.id.tooltip_marker));
        // Two more clicks go past the top level and wrap back to 0, which removes channel 11 from
        // the map.
        a.stormBadge.performClick();
        a.stormBadge.performClick();
        assertTrue(a.stormBadge.getBadgeValue() == 0 && !a.stormBadge.isActivated() && ch(11) == null);
        assertEquals("Distant thunders off", tip(R.id.tooltip_marker));
        // The removed channel's player is released within 20 s; 1 s slices keep this long wait
        // cheap.
        run(20000, 1000);
        assertNull(storm.player);

        // With sound ended, a badge click still stores its level but creates no channel 12 until
        // Start plays again.
        a.endButton.performClick();
        a.thunderBadge.performClick();
        assertEquals(1, saved("AUDIO_THUNDER_ACTIVE_INT"));
        assertNull(ch(12));
        a.startButton.performClick();
        assertTrue(ch(12).playing);
    }

    /** Job 5: the notification and a swipe switch the soundscape with a short fade; the notification steps and pauses. */
    @Test
    public void switchingSoundscape() {
        open();
        run(5200);
        // Next moves to page 1 and previous returns to page 0, so a settled page-0 band is playing
        // before the swipe.
        notify("notification.next.action");
        assertEquals(R.raw.rain_heavy, ch(1).config.trackId);
        assertEquals("Night Storm", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        notify("notification.previous.action");
        run(5200);
        // Holds the page-0 band so its fade can be watched after the swipe replaces ch(1).
        SimpleChannel old = ch(1);
        swipeLeft();
        // Waits at most 100 × 10 ms = 1 s for the pager to report the new page.
        for (int i = 0; i < 100 && a.getLastSoundscapeIndex() == 0; i++) {
            run(10);
        }
        // 60 ms into the switch the old band still plays, partway down from 0.6, which shows a
        // short fade rather than a cut.
        run(60, 10);
        assertTrue(old.playing && old.config.volume > 0f && old.config.volume < 0.6f);
        run(1000);
        assertEquals(1, saved("AUDIO_LAST_SOUNDSCAPE_INDEX_INT"));
        assertTexts("Night Storm", a.timerThemeText);
        assertFalse(old.playing);
        assertEquals(R.raw.rain_heavy, ch(1).config.trackId);
        assertTrue(ch(1).player.isPlaying());

        notify("notification.next.action");
        assertEquals(2, a.getLastSoundscapeIndex());
        assertTexts("Rain on the Roof", a.timerThemeText);
        // Next on the last page, 2, leaves the index at 2 rather than wrapping around.
        notify("notification.next.action");
        assertEquals(2, a.getLastSoundscapeIndex());
        notify("notification.previous.action");
        assertEquals(1, a.getLastSoundscapeIndex());
        notify("notification.pause.action");
        assertTrue(!a.audioService.session.playing && shown(a.startButton));
    }

    /**
     * Sends the action straight to onStartCommand, the same action string the notification's
     * buttons carry, then idles 1 s so the switch fade completes.
     */
    void notify(String action) {
        a.audioService.onStartCommand(new Intent(app, AudioService.class).setAction(action), 0, 1);
        run(1000);
    }

    void swipeLeft() {
        int w = a.pager.getWidth(), y = a.pager.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // The drag starts at 80% of the width and moves 6% left every 10 ms, so after ten moves it
        // is at 0.8 − 0.6 = 20%, where it is released at 120 ms.
        a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        for (int i = 1; i <= 10; i++) {
            a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.8f - i * 0.06f), y, 0));
        }
        a.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
    }

    /** Job 6: bands repeat; an effect plays once, then waits base + random(min..max); fades rise from and fall to silence. */
    @Test
    public void channelsRepeatWaitAndFade() {
        open();
        eq(0f, ch(1).config.volume);
        // The band's player has repeat mode 2, while the one-shot storm effect below has 0.
        assertEquals(2, ch(1).player.exoPlayer.repeatMode);
        run(3000);
        assertTrue(ch(1).config.volume > 0f && ch(1).config.volume < 0.6f);
        // By 5.5 s band 1 has reached 0.6 and stopped fading, while channel 2, under dynamic
        // volume, is still fading.
        run(2500);
        eq(0.6f, ch(1).config.volume);
        assertFalse(ch(1).fading);
        assertTrue(ch(2).fading);
        // Three clicks from off set storm level 3, whose effect plays one of two distant thunder
        // tracks.
        for (int i = 0; i < 3; i++) {
            a.stormBadge.performClick();
        }
        RepeatingChannel storm = (RepeatingChannel) ch(11);
        run(1050);
        assertTrue(storm.player.isPlaying() && storm.player.exoPlayer.repeatMode == 0);
        assertTrue(storm.config.trackId == R.raw.thunder_far_1 || storm.config.trackId == R.raw.thunder_far_2);
        run(500);
        assertFalse(storm.player.isPlaying());
        // The delay drawn before the next play; it must fall in 10000 to 18000 ms, the range that
        // base plus random min..max spans.
        int wait = storm.config.startDelay;
        assertTrue(wait >= 10000 && wait <= 18000);
        // Checking 100 ms before and 100 ms after the delay brackets the moment the effect
        // restarts.
        run(wait - 100);
        assertFalse(storm.player.isPlaying());
        run(200);
        assertTrue(storm.player.isPlaying());
        run(600);

        AudioService s = a.audioService;
        // A 1000 ms stop fade: at 500 ms the volume is between 0 and 0.6 and the session still
        // plays, and by 1200 ms every channel and the session have stopped.
        s.stopWithFade(1000, false);
        run(500);
        assertTrue(ch(1).config.volume > 0f && ch(1).config.volume < 0.6f && s.session.playing);
        run(700);
        for (SimpleChannel c : s.session.channels.values()) {
            assertFalse(c.playing);
        }
        assertFalse(s.session.playing);
    }

    /** Job 7: the saved multipliers, read on resume (missing or negative count as 1.0), scale their channels. */
    @Test
    public void volumeMultipliersScaleTheirChannels() {
        // Stores rain 0.5, storm −1 and lightning 0.75, leaves thunder unset, and activates all
        // three effects so that channels 11, 12 and 13 exist.
        prefs().putFloat("AUDIO_RAIN_VOLUME_MULTIPLY_NUM", 0.5f).putFloat("AUDIO_STORM_VOLUME_MULTIPLY_NUM", -1f)
                .putFloat("AUDIO_LIGHTNING_VOLUME_MULTIPLY_NUM", 0.75f).putInt("AUDIO_STORM_ACTIVE_INT", 1)
                .putInt("AUDIO_THUNDER_ACTIVE_INT", 1).putInt("AUDIO_LIGHTNING_ACTIVE_INT", 1).commit();
        open();
        float[] scales = new float[5];
        int[] ids = {1, 20, 11, 12, 13};
        for (int i = 0; i < 5; i++) {
            scales[i] = ch(ids[i]).volumeScale;
        }
        // Rain's 0.5 covers both channel 1 and channel 20, while the negative storm value and the
        // missing thunder value both come out as 1.0.
        assertArrayEquals(new float[]{0.5f, 0.5f, 1f, 1f, 0.75f}, scales, 1e-6f);
        run(5200);
        // 0.3 is the settled band volume of 0.6 scaled by the rain multiplier of 0.5.
        eq(0.3f, ch(1).player.exoPlayer.T);
        // The thunder multiplier is stored after open, so it shows in thunderVolume only after
        // pause and resume have run.
        prefs().putFloat("AUDIO_THUNDER_VOLUME_MULTIPLY_NUM", 0.25f).commit();
        controller.pause().resume();
        eq(0.25f, a.thunderVolume);
    }

    /** Job 8: pages show their image (not under 3 GB) and rain settings; the opened page's renderer is active; detached pages pause. */
    @Test
    public void pagerPagesCarryTheirRain() {
        open();
        AudioBackgroundAdapter.AudioBackgroundHolder first = holder(0);
        assertNull(first.backgroundImage);
        rain.RainRenderer.Settings r = first.rainRenderer.settings;
        assertTrue(r.active);
        // The four rain settings are joined so one assertion compares them all.
        assertEquals("233 0.75 40 60", r.intensity + " " + r.opacity + " " + r.minDrops + " " + r.maxDrops);
        assertFalse(((RainView) first.rainView).paused);
        // Clears the low-memory flag before swiping, so the page bound next has an image for the
        // drawable check below.
        ApplicationController.instance.lowMemory = false;
        swipeLeft();
        run(1000);
        AudioBackgroundAdapter.AudioBackgroundHolder second = holder(1);
        // Only the page on screen runs its rain view; the page left behind is paused.
        assertTrue(((RainView) first.rainView).paused && !((RainView) second.rainView).paused);
        assertNotNull(second.backgroundImage.getDrawable());
        r = second.rainRenderer.settings;
        assertFalse(r.active);
        assertEquals("433 0.55 60 120", r.intensity + " " + r.opacity + " " + r.minDrops + " " + r.maxDrops);
    }

    /** Job 9: closing unregisters, stops and unbinds; the service's task removal and destruction release the session and wake lock. */
    @Test
    public void closingReleasesEverything() {
        open();
        run(100);
        AudioService s = a.audioService;
        SimpleChannel band = ch(1);
        // The ad view exists while the screen is open and must be cleared by destroy.
        assertNotNull(AdsManager.get().adView);
        controller.pause().stop().destroy();
        assertFalse(band.playing || s.wakeLock.isHeld());
        // The application shadow must have recorded the audio service as stopped and the
        // activity's connection as unbound.
        assertEquals(AudioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(a.serviceConnection));
        assertNull(AdsManager.get().adView);
        assertFalse(b1.a_2.a(app).b(new Intent("notification.next.action")));

        // Takes the wake lock again so task removal has something to release.
        s.setWakeLockHeld(true);
        s.onTaskRemoved(null);
        assertFalse(s.session != null || s.wakeLock.isHeld());
        // A freshly bound service shows that onDestroy alone releases the session and the wake
        // lock.
        AudioService other = Start.bindAudioService();
        other.setWakeLockHeld(true);
        other.onDestroy();
        assertFalse(other.session != null || other.wakeLock.isHeld());
    }

    /**
     * Reads the notification posted under id 1999, which updateForeground replaces in place.
     */
    Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1999);
    }

    /** Job 10: back finishes with the fade; the notification carries channel, actions, media style, bold title and text. */
    @Test
    public void backAndTheNotification() {
        open();
        run(100);
        Notification n = notification();
        assertEquals(app.getString(R.string.notification_channel), n.getChannelId());
        String[] actions = {"previous", "pause", "next"};
        // The actions come in previous, pause, next order, each titled in upper case and sending
        // its "notification.<name>.action" intent to the service.
        for (int i = 0; i < 3; i++) {
            assertEquals(actions[i].toUpperCase(), n.actions[i].title.toString());
            assertEquals("notification." + actions[i] + ".action", shadowOf(n.actions[i].actionIntent).getSavedIntent().getAction());
            assertTrue(shadowOf(n.actions[i].actionIntent).isServiceIntent());
        }
        // All three actions appear in the compact view.
        assertArrayEquals(new int[]{0, 1, 2}, n.extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS));
        assertTrue(n.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION) instanceof MediaSession.Token);
        // Each update keeps the service's one media session.
        a.audioService.updateForeground();
        assertEquals(n.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION), notification().extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));
        Spanned title = (Spanned) n.extras.getCharSequence(Notification.EXTRA_TITLE);
        assertEquals("Soft Rain", title.toString());
        // The title carries a bold span, which is why it is read as Spanned.
        assertEquals(Typeface.BOLD, title.getSpans(0, title.length(), StyleSpan.class)[0].getStyle());
        assertEquals(app.getString(R.string.notification_text), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Back finishes the activity with the fade-in and fade-out transitions.
        a.onBackPressed();
        assertTrue(a.isFinishing() && shadowOf(a).getPendingTransitionEnterAnimationResourceId() == R.anim.fade_in_animation
                && shadowOf(a).getPendingTransitionExitAnimationResourceId() == R.anim.fade_out_animation);
    }
}
