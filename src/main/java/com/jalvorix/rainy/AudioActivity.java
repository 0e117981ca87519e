/*
 * Runs the soundscape player screen. A horizontal pager picks a soundscape, and Start builds a
 * playlist from three sources: the loader's band rows, the soundscape's own preset and effect JSON
 * files, and the active storm, thunder and lightning badges. Each track then goes to the bound
 * AudioService and each session channel is started. audioService is set only in
 * onServiceConnected, so the audio methods check it for null, and the Start click queued by
 * pendingAutoStart waits for that connection. Volume multipliers, badge intensities, the preset,
 * the timer settings and the last soundscape index are kept in Prefs and read back in onCreate and
 * onResume. TimerManager runs the sleep countdown and reports ticks and the finish back here,
 * while a 15 second idle callback and fade animations hide the controls during playback.
 */
package com.jalvorix.rainy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.SnapHelper;

import c8.lp;
import c8.q81;
import c8.t70;
import c8.un;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalvorix.rainy.audio.AudioChannel;
import com.jalvorix.rainy.audio.AudioService;
import com.jalvorix.rainy.audio.AudioSession;
import com.jalvorix.rainy.audio.Playlist;
import com.jalvorix.rainy.audio.RepeatingChannel;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import g7.f1_2;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import l2.r_2;
import l2.s_2;

import model.ChannelInfo;
import timer.TimerTypeMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.RateTracker;

import ru.nikartm.support.ImageBadgeView;

import timer.SleepTimer;
import timer.TimerListener;
import timer.TimerManager;

import app.ui.AdsOptClickListener;
import app.ui.AudioItem;
import app.ui.AudioPlayClickListener;
import app.ui.AudioRunnable;
import app.ui.AudioViewClickListener;
import app.ui.BadgeClickListener;
import app.ui.BadgeClickListener2;
import app.ui.BadgeSelectListener;
import app.ui.ChartRangeSettings;
import app.ui.LogSelectContentRunnable;
import app.ui.NavigationClickListener;
import app.ui.PlaybackClickListener;
import app.ui.PurchaseListener2;
import app.ui.ResetClickListener;
import app.ui.ShowSwipeTooltip;
import app.ui.StartAnimationRunnable;
import app.ui.StartPlaybackClickListener;
import app.ui.StopClickListener;
import app.ui.TimerShareClickListener;

import util.AdsManager;
import app.ui.util.AndroidUtils;
import util.CenterSnapHelper;
import app.ui.util.LogUtils;
import util.PrefKeys;
import app.ui.util.Prefs;
import app.ui.util.SnapSelectionListener;
import app.ui.util.SoundscapeLoader;
import app.ui.util.SwipeTouchListener;
import app.ui.util.TooltipManager;

public class AudioActivity extends f.h_2 implements TimerListener, AudioSelectSheet.AudioSelectSheetListener,
        AudioVolumeSheet.VolumeListener, TimerSheet.TimerSheetListener, CustomTimerSheet.CustomTimerListener,
        PurchaseSheet.UpgradeListener {

    /**
     * Passed as the fade length to stopPlayback, where a value of 0 takes the branch that stops
     * every channel at once instead of fading.
     */
    public static final int NO_VALUE = 0;
    /**
     * Carries FadeRunnable and the follow-up it posts. startPlayback and stopPlayback remove all
     * of its callbacks, so a fade queued before a new start or a stop cannot act on the rebuilt or
     * stopped session.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Holds only the idle callback armed by resetHideTimer. onDestroy sets it to null, which is
     * why cancelHideTimer and resetHideTimer check it first.
     */
    public Handler hideHandler = new Handler();
    public SoundscapeLoader soundscapes;
    public q81 presets;
    public t70 effects;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; isPlaying and the audio
     * methods treat null as "nothing is playing".
     */
    public AudioService audioService;
    /**
     * Guards bindService in onCreate and unbindService in onDestroy, so each happens once per
     * activity instance.
     */
    public boolean serviceBound = false;
    public Intent serviceIntent;
    public ViewGroup topLayout;
    public ViewGroup bottomLayout;
    public ViewGroup pickerLayout;
    public ImageBadgeView stormBadge;
    public ImageBadgeView thunderBadge;
    public ImageBadgeView lightningBadge;
    public Button endButton;
    public Button startButton;
    public Toolbar toolbar;
    public Handler pulseHandler = null;
    public DiscreteScrollView pager;
    public FirebaseAnalytics analytics;
    /**
     * Track entries keyed by channel id. startPlayback clears and refills it, applyPreset edits
     * the band entries in place, and onBadgeClicked removes the entry for the tapped badge.
     */
    public Playlist audioChannels = new Playlist();
    public TooltipManager tooltipHelper;
    public View tooltipMarker;
    public Menu optionsMenu;
    /**
     * One item per soundscape, in the same order as soundscapes.soundscapes, so a pager position
     * is also an index into the loader's list.
     */
    public List<AudioItem> audioItems = new ArrayList<>();
    public ImageView pulseOne;
    public ImageView pulseTwo;
    public ImageView pulseThree;
    public TextView timerMainText;
    public TextView timerSecondsText;
    public TextView timerInfoText;
    public TextView timerThemeText;
    /**
     * Remaining time last reported by the countdown. startCountdown prefers it over timerMillis
     * when it is above 0, so a restarted countdown continues rather than starting over.
     */
    public long countdownMillis = 0L;
    /**
     * The value on screen; a negative value means the timer is off and updateTimerText shows
     * "Off".
     */
    public long timerMillis = 0L;
    /**
     * The four multipliers are loaded in onResume, where a negative stored value becomes 1.0, and
     * they are reapplied to the channels by startPlayback.
     */
    public float rainVolume;
    public float stormVolume;
    public float thunderVolume;
    public float lightningVolume;

    /**
     * 1 when the soundscape was changed while sound was playing, otherwise 0. FadeRunnable does
     * nothing unless it is 1.
     */
    public int pendingFadeMode;
    /**
     * Set in onCreate so that the first service connection presses Start once; onServiceConnected
     * then clears it.
     */
    public boolean pendingAutoStart = false;
    /**
     * startPlayback arms the idle timer only when this is true; otherwise onWindowFocusChanged
     * arms it once focus arrives.
     */
    public boolean windowFocused = false;
    public Boolean firstSelectShown = Boolean.FALSE;
    public Boolean firstSwipe = Boolean.FALSE;
    /**
     * When true, onDestroy ends the whole process after its cleanup.
     */
    public Boolean killOnDestroy = Boolean.FALSE;
    /**
     * 1 once Start is pressed, 3 once End is pressed.
     */
    public int playbackState;
    /**
     * Holds the delayed content-selection log queued by startPlayback.
     */
    public Handler analyticsHandler = new Handler();
    /**
     * Stays null for premium users; onUpgrade and onDestroy skip billing work in that case.
     */
    public r_2 billingClient;
    public s_2 purchaseListener;

    /**
     * Posted by saveSoundscapeIndex on every save of the soundscape index. It acts only when
     * playback is running and pendingFadeMode is 1, that is, after setSoundscapeIndex switched
     * pages during playback.
     */
    public class FadeRunnable implements Runnable {
        @Override
        public void run() {
            // Saves from onCreate, or from a switch made while stopped, leave pendingFadeMode at 0
            // and end here without touching the service.
            if (!isPlaying() || pendingFadeMode != 1)
                return;

            audioService.stopWithFade(100, false);
            // The follow-up is queued 100 ms after the 100 ms fade begins, so it runs once that
            // fade has had its full length.
            mainHandler.postDelayed(new h5.c_2(AudioActivity.this, 1), 100L);
        }
    }

    @Override
    public void onUserInteraction() {
        // Every touch restarts the 15 second idle countdown, so the controls stay on screen while
        // the user keeps interacting.
        resetHideTimer();
        super.onUserInteraction();
    }

    /**
     * Stops half-finished fades on the four control groups, so that a newly started fade does not
     * run against one still in progress.
     */
    public void clearAnimations() {
        toolbar.clearAnimation();
        topLayout.clearAnimation();
        pickerLayout.clearAnimation();
        bottomLayout.clearAnimation();
    }

    public void showUi() {
        // One Animation object is started on all four groups so they fade together. The views
        // become VISIBLE only in onAnimationEnd.
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.fade_in_animation);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {

                toolbar.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                pickerLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                // resetHideTimer arms only when the picker is VISIBLE, so it has to run here,
                // after the visibility change above, to take effect.
                resetHideTimer();
            }
        });

        clearAnimations();
        toolbar.startAnimation(anim);
        topLayout.startAnimation(anim);
        pickerLayout.startAnimation(anim);
        bottomLayout.startAnimation(anim);
        // These flags keep content laid out under the status and navigation bars while leaving
        // both bars shown; fadeOutUi swaps in flags that hide them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The pulse rings come back only while sound plays; fadeOutUi and onPause stop them.
        if (isPlaying()) {
            startPulseAnimation();
        }
    }

    public void fadeOutUi() {
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.fade_out_animation);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the layout from shifting, and it makes
                // isBottomBarVisible return false, which onResume uses to call showUi.
                toolbar.setVisibility(View.INVISIBLE);
                topLayout.setVisibility(View.INVISIBLE);
                pickerLayout.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Any queued idle callback is dropped first, so it cannot run again while the controls are
        // already fading out.
        hideHandler.removeCallbacksAndMessages(null);
        clearAnimations();
        toolbar.startAnimation(anim);
        topLayout.startAnimation(anim);
        pickerLayout.startAnimation(anim);
        bottomLayout.startAnimation(anim);
        // Immersive sticky mode hides the status and navigation bars until the user swipes from an
        // edge.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Pulses stop together with the controls, and showUi restarts them only during playback.
        stopPulseAnimations();
    }

    public void cancelHideTimer() {

        // hideHandler is null after onDestroy, and this check keeps a late focus change from
        // failing on it.
        if (hideHandler == null)
            return;
        hideHandler.removeCallbacksAndMessages(null);
        clearAnimations();
    }

    public void resetHideTimer() {

        if (hideHandler == null)
            return;
        hideHandler.removeCallbacksAndMessages(null);
        // The 15000 ms callback is queued only while sound plays and the picker is shown. In any
        // other state the timer stays cleared, so the controls are not hidden while stopped.
        if (isPlaying() && isBottomBarVisible())
            hideHandler.postDelayed(new AudioRunnable(this), 15000L);
    }

    public boolean isPlaying() {
        // Each link is checked in turn, so this returns false before binding, after disconnect, or
        // when the service has no session.
        return audioService != null && audioService.session != null && audioService.session.playing;
    }

    public boolean isBottomBarVisible() {
        // The picker layout stands for all four control groups, since showUi and fadeOutUi change
        // them together.
        return pickerLayout.getVisibility() == View.VISIBLE;
    }

    public int getPresetId() {
        // A missing, 0 or negative stored id gives preset 2; for example, a stored -1 gives 2,
        // while a stored 5 gives 5.
        int presetId = Prefs.get().prefs.getInt("AUDIO_PRESET_ID_INT", -1);
        return presetId <= 0 ? 2 : presetId;
    }

    /**
     * The stored int is used directly as an index into TimerTypeMapper.values(). A value outside
     * that array throws.
     */
    public int getTimerType() {
        // With nothing stored, the index defaults to 0, which selects the first entry.
        return TimerTypeMapper.values()[(Prefs.get().prefs.getInt("AUDIO_TIMER_TYPE_INT", 0))];
    }

    public long loadTimerValue() {
        // The default is 8 hours in milliseconds, and a negative stored value stands for "timer
        // off" and is returned unchanged.
        long timerValue = Prefs.get().prefs.getLong("AUDIO_TIMER_VALUE_LONG", AndroidUtils.hoursToMillis(8, 0));
        if (timerValue < 0)
            return timerValue;

        // For timer type 2 the stored value is a clock time, not a length. For example, 81,000,000
        // ms gives hours 22 and minutes 1350 - 1320 = 30, and AndroidUtils.millisUntil(22, 30)
        // turns that into the time remaining until then.
        if (getTimerType() == 2) {

            int hours = (int) TimeUnit.MILLISECONDS.toHours(timerValue);
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(timerValue) - (hours * 60);
            timerValue = (int) AndroidUtils.millisUntil(hours, minutes);
        }
        return timerValue;
    }

    public final void saveSoundscapeIndex(int index) {
        Prefs settings = Prefs.get();
        settings.edit();
        settings.editor.putInt("AUDIO_LAST_SOUNDSCAPE_INDEX_INT", index);
        settings.apply();
        setThemeTitle(index);
        // The runnable is posted rather than run inline, so it reads pendingFadeMode after the
        // caller has finished. setSoundscapeIndex sets that field before calling here.
        mainHandler.post(new FadeRunnable());
    }

    public int getLastSoundscapeIndex() {
        // A missing or negative index falls back to the first soundscape.
        int lastIndex = Prefs.get().prefs.getInt("AUDIO_LAST_SOUNDSCAPE_INDEX_INT", -1);
        return lastIndex < 0 ? 0 : lastIndex;
    }

    public final void highlightPickerItem(int tag) {

        int i;
        // Each tagged child is selected when its numeric tag equals the preset id, and untagged
        // children are cleared. Every tag here has to parse as an integer, or parseInt throws.
        for (i = 0; i < pickerLayout.getChildCount(); i++) {
            if (pickerLayout.getChildAt(i).getTag() != null) {
                pickerLayout.getChildAt(i).setSelected(Integer.parseInt(pickerLayout.getChildAt(i).getTag().toString()) == tag);
            } else {
                pickerLayout.getChildAt(i).setSelected(false);
            }
        }

        for (i = 0; i < pickerLayout.getChildCount(); i++) {
            // The second pass covers only ImageBadgeView children tagged 10 or less, copying their
            // new selected flag into the badge and redrawing it. For example, a badge tagged 3 is
            // marked when preset 3 is chosen, while one tagged 11 is left untouched.
            if (pickerLayout.getChildAt(i).getTag() != null && Integer.parseInt(pickerLayout.getChildAt(i).getTag().toString()) <= 10 && pickerLayout.getChildAt(i) instanceof ImageBadgeView) {

                ImageBadgeView badge = (ImageBadgeView) pickerLayout.getChildAt(i);
                boolean select_state = pickerLayout.getChildAt(i).isSelected();
                badge.x.a().k = select_state;
                badge.invalidate();
            }
        }
    }

    /**
     * Saves and applies the tapped preset, then rebuilds the channel state in four passes: cancel
     * every channel's fade and clear fading; cancel scheduled work; push each track's preset volume;
     * restart the volume animation for tracks with dynamicVolume.
     */
    public final void onPresetClicked(View view) {

        // The view tag is the preset id; it is also the key saved below and the id matched against
        // the preset_id of the band rows.
        int tag = Integer.parseInt(view.getTag().toString());
        highlightPickerItem(tag);
        tooltipHelper.showStatusTooltip(this, tooltipMarker, ChannelInfo.statusOf(tag), "");
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        Prefs settings = Prefs.get();
        settings.edit();
        settings.editor.putInt("AUDIO_PRESET_ID_INT", tag);
        settings.apply();
        // The playlist entries get the new volumes and animation settings first, because the
        // passes below copy them from the playlist into the live channels.
        applyPreset(tag);
        if (audioService != null) {
            AudioSession session = audioService.session;
            for (Integer key : session.channels.keySet()) {
                AudioChannel channel = session.channels.get(key);
                channel.cancelFade();
                channel.fading = false;
            }
            session.updatePlaying();
        }
        if (audioService != null) {
            AudioSession session = audioService.session;
            for (Integer key : session.channels.keySet()) {
                session.channels.get(key).cancelPending();
            }
            session.updatePlaying();
        }

        if (audioService != null) {
            for (int i = 0; i < audioChannels.size(); i++) {
                // setCurrentTrack makes the track current, and the channel is then found through
                // session.currentChannelId. Tracks without a live channel fail hasCurrentChannel
                // and are skipped.
                audioService.setCurrentTrack( audioChannels.trackAtIndex(i).id);
                float volume = audioChannels.trackAtIndex(i).config.volume;
                AudioSession session = audioService.session;
                if (session.hasCurrentChannel()) {
                    AudioChannel channel = session.channels.get(session.currentChannelId);
                    if (channel != null) {
                        channel.config.volume = volume;
                        channel.applyVolume();
                    }
                }
            }
        }

        if (audioService != null) {
            for (int i = 0; i < audioChannels.size(); i++) {
                // Only tracks that the preset marked as animated have their volume animation
                // scheduled again; the others keep the fixed volume set in the pass above.
                if (audioChannels.trackAtIndex(i).config.dynamicVolume) {
                    audioService.setCurrentTrack( audioChannels.trackAtIndex(i).id);
                    AudioSession session = audioService.session;
                    if (session.hasCurrentChannel()) {
                        AudioChannel channel = session.channels.get(session.currentChannelId);
                        if (channel != null) {
                            channel.scheduleVolumeChange(0);
                        }
                    }
                }
            }
        }
        LogUtils.logWarning(LogUtils.callerLocation(), "Selected item with tag:" + tag);
    }

    public final void applyPreset(int presetId) {

        // Scans the band rows that startPlayback added to presets.c, each holding its preset_id.
        // Every row of the chosen preset sets the playlist entry with the same index. Rows that
        // name an index missing from the playlist are skipped.
        for (int i = 0; i < presets.c.size(); i++) {

            if (presetId == Integer.parseInt((String) ((HashMap) presets.c.get(i)).get("preset_id"))) {

                Playlist.TrackEntry track = audioChannels.getTrack(Integer.parseInt((String) ((HashMap) presets.c.get(i)).get("index")));
                if (track != null) {
                    // Values are stored as strings and parsed here. For example, a row with volume
                    // "0.6" and animated "0" gives that track volume 0.6 with dynamicVolume off.
                    track.config.volume = Float.parseFloat((String) ((HashMap) presets.c.get(i)).get("volume"));
                    // The seven animation fields are read only when animated is above 0, matching
                    // startPlayback, which stores them only under the same condition.
                    if (Integer.parseInt((String) ((HashMap) presets.c.get(i)).get("animated")) > 0) {
                        track.config.dynamicVolume = true;
                        track.config.minVolume = Float.parseFloat((String) ((HashMap) presets.c.get(i)).get("animation_min_volume"));
                        track.config.maxVolume = Float.parseFloat((String) ((HashMap) presets.c.get(i)).get("animation_max_volume"));
                        track.config.volumeStep = Float.parseFloat((String) ((HashMap) presets.c.get(i)).get("animation_step_volume"));
                        track.config.fadeDuration = Integer.parseInt((String) ((HashMap) presets.c.get(i)).get("animation_duration"));
                        track.config.delayBase = Integer.parseInt((String) ((HashMap) presets.c.get(i)).get("animation_delay_base"));
                        track.config.delayMin = Integer.parseInt((String) ((HashMap) presets.c.get(i)).get("animation_delay_min"));
                        track.config.delayMax = Integer.parseInt((String) ((HashMap) presets.c.get(i)).get("animation_delay_max"));
                    } else {
                        // A preset without animation for this band clears the flag, so a dynamic
                        // setting from an earlier preset does not carry over.
                        track.config.dynamicVolume = false;
                    }
                }
            }
        }
    }

    public final void startChannel(int soundscapeIndex, int channelId, int intensity) {
        // Without a bound service nothing is built, and the playlist is left unchanged as well.
        if (audioService == null)
            return;

        applySoundscapeChannel(soundscapeIndex, channelId, intensity);
        // An entry exists only if applySoundscapeChannel found a matching effect row, or if one
        // was left from earlier. Otherwise no track reaches the service.
        if (audioChannels.tracks.get(channelId) != null) {
            audioService.addTrack(audioChannels.tracks.get(channelId));
        }
    }

    public final void applySoundscapeChannel(int soundscapeIndex, int channelId, int intensity) {

        // The pager position is turned into the soundscape_id that ties the effect rows to this
        // soundscape.
        int soundscapeId = Integer.parseInt(soundscapes.soundscapes.get(soundscapeIndex).get("soundscape_id"));
        for (int i = 0; i < soundscapes.audioEffects.size(); i++) {
            if (soundscapeId == Integer.parseInt(soundscapes.audioEffects.get(i).get("soundscape_id"))) {
                if (channelId == Integer.parseInt(soundscapes.audioEffects.get(i).get("index"))) {
                    // Each effect row of this soundscape whose index equals channelId creates or
                    // replaces the playlist entry as a type 3 track with a fresh RepeatConfig.
                    Playlist.TrackEntry track = audioChannels.addTrack(channelId);
                    track.type = 3;
                    RepeatingChannel.RepeatConfig config = new RepeatingChannel.RepeatConfig();
                    String resourcesIds = soundscapes.audioEffects.get(i).get("res_ids");
                    int[] trackIds = null;
                    if (resourcesIds != null) {
                        try {
                            // res_ids is a semicolon-separated list of raw resource names. Names
                            // that do not resolve to an id above 0 are dropped, so "a;b;c" with b
                            // missing gives two ids, and if none resolve, trackIds stays null.
                            if (resourcesIds.length() != 0) {
                                String[] resourcesNames = resourcesIds.split(";");
                                ArrayList<Integer> resourceCodes = new ArrayList<>();
                                for (int n = 0; n < resourcesNames.length; n++) {
                                    int resId = AndroidUtils.getResourceId(resourcesNames[n], "raw");
                                    if (resId > 0) {
                                        resourceCodes.add(resId);
                                    }
                                }
                                if (resourceCodes.size() > 0) {
                                    int size = resourceCodes.size();
                                    int[] ids = new int[size];
                                    Iterator<Integer> iterator = resourceCodes.iterator();
                                    // The list is copied into an int array, one slot per resolved
                                    // id, in the order the names appeared.
                                    for (int n = 0; n < size; n++) {
                                        ids[n] = iterator.next();
                                    }
                                    trackIds = ids;
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while resolving is logged and leaves trackIds null, and
                            // the track is still built.
                            logging.Logger.tag("ERROR").log("Failed to get resource ID", e);
                        }
                    }
                    config.trackIds = trackIds;

                    // The timing comes from the intensity row whose index equals the requested
                    // intensity and whose effect_id equals channelId. With no such row, the
                    // RepeatConfig keeps its default values.
                    for (int j = 0; j < effects.v.size(); j++) {
                        if (channelId == Integer.parseInt((String) ((HashMap) effects.v.get(j)).get("effect_id"))) {
                            for (int k = 0; k < effects.u.size(); k++) {
                                if (intensity == Integer.parseInt((String) ((HashMap) effects.u.get(k)).get("index"))) {
                                    if (channelId == Integer.parseInt((String) ((HashMap) effects.u.get(k)).get("effect_id"))) {
                                        config.volume = Float.parseFloat((String) ((HashMap) effects.u.get(k)).get("volume"));
                                        config.baseTime = Integer.parseInt((String) ((HashMap) effects.u.get(k)).get("base_time"));
                                        config.delay = Integer.parseInt((String) ((HashMap) effects.u.get(k)).get("initial_delay"));
                                        config.maxTime = Integer.parseInt((String) ((HashMap) effects.u.get(k)).get("repeat_max_time"));
                                        config.minTime = Integer.parseInt((String) ((HashMap) effects.u.get(k)).get("repeat_min_time"));
                                        config.repeatMode = Integer.parseInt((String) ((HashMap) effects.u.get(k)).get("repeat_mode"));
                                    }
                                }
                            }
                        }
                    }
                    // The config is attached only after it is filled in, and its dynamicVolume is
                    // turned off so a preset never animates an effect track.
                    track.config = config;
                    config.dynamicVolume = false;
                }
            }
        }
    }

    public void setChannelVolume(int channelId, float multiplier) {

        if (audioService == null)
            return;

        // The volume is applied only when setCurrentTrack reports success and the session then has
        // a current channel, so an id with no live channel is ignored.
        if (audioService.setCurrentTrack(channelId)) {
            AudioSession session = audioService.session;
            if (session.hasCurrentChannel()) {
                AudioChannel channel = session.channels.get(session.currentChannelId);
                if (channel != null) {
                    // volumeScale is set apart from config.volume, so the preset volume stays as
                    // it is and applyVolume works from both.
                    channel.volumeScale = multiplier;
                    channel.applyVolume();
                }
            }
        }
    }

    public void setChannelVolumeAndSave(int channelType, float multiplier) {

        // The multiplier is clamped into 0..1; for example, 1.4 is stored as 1.0 and -0.2 as 0.0.
        if (multiplier < 0.0F)
            multiplier = 0.0F;

        if (multiplier > 1.0F)
            multiplier = 1.0F;

        // Types 1 to 4 are rain, storm, thunder and lightning. Each one saves its own key and
        // updates the matching field, so startPlayback and onBadgeClicked can reuse the value. Any
        // other type changes nothing.
        switch (channelType) {
            case 1:

                Prefs settings = Prefs.get();
                settings.edit();
                settings.editor.putFloat("AUDIO_RAIN_VOLUME_MULTIPLY_NUM", multiplier);
                settings.apply();
                rainVolume = multiplier;
                // Rain reaches every live channel except 11 and 12 through setRainVolume, while
                // the other types change one channel only.
                setRainVolume(multiplier);
                break;
            case 2:

                Prefs settings1 = Prefs.get();
                settings1.edit();
                settings1.editor.putFloat("AUDIO_STORM_VOLUME_MULTIPLY_NUM", multiplier);
                settings1.apply();
                stormVolume = multiplier;
                // The id passed to setChannelVolume is the result of e0.a_2.c for the type.
                setChannelVolume(e0.a_2.c(channelType), multiplier);
                break;
            case 3:

                Prefs settings2 = Prefs.get();
                settings2.edit();
                settings2.editor.putFloat("AUDIO_THUNDER_VOLUME_MULTIPLY_NUM", multiplier);
                settings2.apply();
                thunderVolume = multiplier;
                setChannelVolume(e0.a_2.c(channelType), multiplier);
                break;
            case 4:

                Prefs settings3 = Prefs.get();
                settings3.edit();
                settings3.editor.putFloat("AUDIO_LIGHTNING_VOLUME_MULTIPLY_NUM", multiplier);
                settings3.apply();
                lightningVolume = multiplier;
                setChannelVolume(e0.a_2.c(channelType), multiplier);
                break;
            default:
                break;
        }
    }

    public void startPulseAnimation() {
        Animation pulseOneAnimation = AnimationUtils.loadAnimation(this,R.anim.pulse_fade);
        Animation pulseTwoAnimation = AnimationUtils.loadAnimation(this,R.anim.pulse_fade);
        // Each ring gets its own Animation instance, so each can begin at a different time.
        Animation pulseThreeAnimation = AnimationUtils.loadAnimation(this,R.anim.pulse_fade);
        pulseOneAnimation.setStartOffset(0L);
        pulseTwoAnimation.setStartOffset(0L);
        pulseThreeAnimation.setStartOffset(0L);
        // The second and third animations are handed to runnables queued 2 and 4 seconds later,
        // which staggers the three rings; pulseHandler has to exist, and onCreate creates it.
        pulseHandler.postDelayed(new l5.b_2(this, pulseTwoAnimation, 2), 2000L);
        pulseHandler.postDelayed(new StartAnimationRunnable(this, pulseThreeAnimation), 4000L);
        pulseOne.startAnimation(pulseOneAnimation);
    }

    public void stopPulseAnimations() {
        // Dropping the queued runnables matters as much as clearing the views: a stop within 4
        // seconds would otherwise let a later ring start anyway.
        pulseHandler.removeCallbacksAndMessages(null);
        pulseOne.clearAnimation();
        pulseTwo.clearAnimation();
        pulseThree.clearAnimation();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The checkbox is set from the stored preference each time the menu is prepared, so it
        // matches what setRainEffectEnabled last saved.
        menu.findItem(R.id.action_rain_effect).setChecked(getRainEffectEnabled());
        return true;
    }

    public Boolean getRainEffectEnabled() {
        // With nothing stored, the rain effect counts as enabled.
        return Prefs.get().prefs.getBoolean("APP_HAS_RAIN_EFFECT_BOOL", true);
    }

    public void setRainEffectEnabled(boolean enabled) {

        ((AudioBackgroundAdapter) pager.getAdapter()).autoResumeEnabled = enabled;

        // Only the holder at the current soundscape index takes the new state, and a null holder
        // from p0 is skipped.
        AudioBackgroundAdapter.AudioBackgroundHolder pagerHolder = (AudioBackgroundAdapter.AudioBackgroundHolder) this.pager.p0(getLastSoundscapeIndex());
        if (pagerHolder != null) {
            pagerHolder.rainRenderer.effect.enabled = enabled;
        }

        // The loop runs once (s = 1) and turns the effect off on the pages on either side of the
        // current one, whatever the new setting is.
        for (int s = 1; s <= 1; s++) {

            AudioBackgroundAdapter.AudioBackgroundHolder vhPrevious = (AudioBackgroundAdapter.AudioBackgroundHolder) this.pager.p0(getLastSoundscapeIndex() - s);
            if (vhPrevious != null) {
                vhPrevious.rainRenderer.effect.enabled = false;
            }

            AudioBackgroundAdapter.AudioBackgroundHolder vhNext = (AudioBackgroundAdapter.AudioBackgroundHolder) this.pager.p0(getLastSoundscapeIndex() + s);
            if (vhNext != null) {
                vhNext.rainRenderer.effect.enabled = false;
            }
        }
    }

    public void setRainVolume(float multiplier) {

        if (audioService == null) {
            return;
        }

        // storm and thunder channels keep their own multipliers
        int[] excludedChannels = new int[]{11, 12};

        AudioSession session = audioService.session;
        // Only channels already in the session are changed. startPlayback calls this again after
        // building the channels, so a new session gets the stored multiplier too.
        for (Integer key : session.channels.keySet()) {
            int channelId = key;
            if (o4.a_2.b(excludedChannels, channelId)) {
                continue;
            }
            AudioChannel channel = session.channels.get(channelId);
            channel.volumeScale = multiplier;
            channel.applyVolume();
        }
    }

    public void setSoundscapeIndex(int position) {
        // The pager moves first, then the mode is chosen, then the save posts FadeRunnable. This
        // order makes the runnable see the mode set here.
        pager.h0(position);
        pendingFadeMode = isPlaying() ? 1 : 0;
        saveSoundscapeIndex(position);
    }

    public void setThemeTitle(int position) {
        // The title text is taken from the loader row at the same position as the pager page.
        this.timerThemeText.setText(soundscapes.soundscapes.get(position).get("title"));
    }

    public void refreshTimer() {

        // Both fields start from the stored value, so a running countdown is dropped in favour of
        // the new setting.
        this.timerMillis = (this.countdownMillis = this.loadTimerValue());
        this.updateTimerText();
        // A value of 0 or less, including "off" as -1, stops any running countdown; otherwise a
        // new countdown starts only during playback, and resume = true replaces one already
        // running.
        if (countdownMillis <= 0L) {
            if (TimerManager.get().running) {
                TimerManager.get().cancel();
            }
        } else if (this.isPlaying()) {
            this.startCountdown(true);
        }
    }

    public final void updateTimerText() {

        // A negative value means off: "Off" is shown and the seconds and info lines are cleared.
        if (timerMillis < 0L) {
            timerMainText.setText("Off");

            timerSecondsText.setText("");
            timerInfoText.setText("");
            return;
        }

        if (getTimerType() == 2) {

            String prefix = getString(R.string.timer_stop_at_suffix) + " ";
            // For the clock-time type, the info line shows the stored stop time in the device's 12
            // or 24 hour format; a negative stored value falls back to 8:00.
            long customTime = Prefs.get().prefs.getLong("AUDIO_TIMER_VALUE_LONG", AndroidUtils.hoursToMillis(8, 0));
            if (customTime < 0)
                customTime = AndroidUtils.hoursToMillis(8, 0);
            int hours = (int) TimeUnit.MILLISECONDS.toHours(customTime);
            int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(customTime) - (hours * 60);
            DateFormat format = android.text.format.DateFormat.getTimeFormat(this);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, hours);
            c.set(Calendar.MINUTE, minutes);
            prefix += format.format(c.getTime());
            timerInfoText.setText(prefix);
        } else {
            timerInfoText.setText("");
        }

        // Hours and minutes are whole divisions. For example, 5,430,000 ms gives 5430000 / 3600000
        // = 1 hour and (5430000 / 60000) % 60 = 90 % 60 = 30, shown as "01:30".
        timerMainText.setText(String.format(Locale.US, "%02d:%02d",
                (int) (timerMillis / 3600000L),
                (int) ((timerMillis / 60000L) % 60L)));

        // The two-digit seconds field comes from AndroidUtils.secondsPart of the same value.
        timerSecondsText.setText(String.format(Locale.US, "%02d", AndroidUtils.secondsPart(timerMillis)));
    }

    public void showTimerCustomDialog() {

        // Returns early when a CustomTimerSheet is already registered under its tag, so repeated
        // taps do not stack sheets. The three show methods below follow the same pattern.
        if (o().G("TIMER_CUSTOM_FRAGMENT") instanceof CustomTimerSheet)
            return;

        CustomTimerSheet fragment = new CustomTimerSheet();
        fragment.listener = this;
        fragment.a0(o(), "TIMER_CUSTOM_FRAGMENT");
    }

    public void showVolumeDialog() {

        if (o().G("VOLUME_FRAGMENT") instanceof AudioVolumeSheet)
            return;

        AudioVolumeSheet fragment = new AudioVolumeSheet();
        fragment.listener = this;
        fragment.a0(o(), "VOLUME_FRAGMENT");
    }

    public void showSelectDialog() {

        if (o().G("SELECT_FRAGMENT") instanceof AudioSelectSheet)
            return;

        AudioSelectSheet fragment = new AudioSelectSheet();
        fragment.listener = this;
        fragment.a0(o(), "SELECT_FRAGMENT");
    }

    public void showTimerDialog() {

        if (o().G("TIMER_FRAGMENT") instanceof TimerSheet)
            return;

        TimerSheet fragment = new TimerSheet();
        fragment.listener = this;
        fragment.a0(o(), "TIMER_FRAGMENT");
    }

    public final void startPlayback(int fadeDuration) {

        // With no bound service, the method does nothing; the auto-start waits for
        // onServiceConnected for this reason.
        if (audioService == null)
            return;

        LogUtils.logWarning(LogUtils.callerLocation(), "Start playback ...");

        // Queued FadeRunnable work is removed before the session is rebuilt, so it cannot stop
        // channels of the new playback.
        mainHandler.removeCallbacksAndMessages(null);
        AudioSession session = audioService.session;
        // The old session is stopped, emptied and detached from its listener. Every channel it
        // held is discarded before new ones are added.
        if (session != null) {
            session.stopAll();
            session.channels.clear();
            session.listener = null;
        }

        // The bands, presets and effects are chosen by the pager's current item, while
        // startChannel and the notification use getLastSoundscapeIndex. The two must name the same
        // page.
        int lastIndex = pager.getCurrentItem();
        int soundscapeId = Integer.parseInt(soundscapes.soundscapes.get(lastIndex).get("soundscape_id"));

        String soundscapeIdText = Integer.toString(soundscapeId);
        String soundscapeTitle = soundscapes.soundscapes.get(lastIndex).get("title");

        // Each start replaces the pending log, so the soundscape is logged only once a start has
        // gone 3 minutes without another start.
        analyticsHandler.removeCallbacksAndMessages(null);
        analyticsHandler.postDelayed(new LogSelectContentRunnable(this, soundscapeIdText, soundscapeTitle), 180000L);// 3 minutes

        // Every band row of this soundscape becomes a type 1 track keyed by its index, playing the
        // raw resource named by res_id.
        audioChannels.tracks.clear();
        for (int i = 0; i < soundscapes.audioBands.size(); i++) {
            if (soundscapeId == Integer.parseInt(soundscapes.audioBands.get(i).get("soundscape_id"))) {

                Playlist.TrackEntry track = audioChannels.addTrack(Integer.parseInt(soundscapes.audioBands.get(i).get("index")));
                track.type = 1;
                track.config = new AudioChannel.ChannelConfig();
                track.config.trackId = AndroidUtils.getResourceId(soundscapes.audioBands.get(i).get("res_id"), "raw");
            }
        }

        q81 presetCatalog = this.presets;
        String presetsFileId = soundscapes.soundscapes.get(lastIndex).get("presets_file_id");
        // The preset catalogue is rebuilt for this soundscape. Themes, presets and bands are
        // flattened into three lists, and each band row copies its preset_id so applyPreset can
        // find it without the nesting.
        presetCatalog.a.clear();
        presetCatalog.b.clear();
        presetCatalog.c.clear();
        try {
            JSONArray themes = new JSONObject(AndroidUtils.readRawResource(AndroidUtils.getResourceId(presetsFileId, "raw"))).getJSONArray("themes");
            for (int i = 0; i < themes.length(); i++) {
                HashMap<String, String> theme = new HashMap<>();
                theme.put("theme_name", themes.getJSONObject(i).getString("theme_name"));
                JSONArray presetArray = themes.getJSONObject(i).getJSONArray("presets");
                for (int j = 0; j < presetArray.length(); j++) {
                    HashMap<String, String> preset = new HashMap<>();
                    String presetId = presetArray.getJSONObject(j).getString("preset_id");
                    preset.put("preset_id", presetId);
                    preset.put("preset_name", presetArray.getJSONObject(j).getString("preset_name"));
                    JSONArray bands = presetArray.getJSONObject(j).getJSONArray("bands");
                    for (int k = 0; k < bands.length(); k++) {
                        HashMap<String, String> band = new HashMap<>();
                        // For example, a preset "4" with bands at index 1 and 2 adds two rows,
                        // each carrying preset_id "4".
                        band.put("preset_id", presetId);
                        band.put("index", bands.getJSONObject(k).getString("index"));
                        band.put("volume", bands.getJSONObject(k).getString("volume"));
                        band.put("animated", bands.getJSONObject(k).getString("animated"));
                        if (Integer.parseInt(bands.getJSONObject(k).getString("animated")) > 0) {
                            band.put("animation_min_volume", bands.getJSONObject(k).getString("animation_min_volume"));
                            band.put("animation_max_volume", bands.getJSONObject(k).getString("animation_max_volume"));
                            band.put("animation_step_volume", bands.getJSONObject(k).getString("animation_step_volume"));
                            band.put("animation_duration", bands.getJSONObject(k).getString("animation_duration"));
                            band.put("animation_delay_base", bands.getJSONObject(k).getString("animation_delay_base"));
                            band.put("animation_delay_min", bands.getJSONObject(k).getString("animation_delay_min"));
                            band.put("animation_delay_max", bands.getJSONObject(k).getString("animation_delay_max"));
                        }
                        presetCatalog.c.add(band);
                    }
                    presetCatalog.b.add(preset);
                }
                presetCatalog.a.add(theme);
            }
        } catch (JSONException e) {
            LogUtils.logError(LogUtils.callerLocation(), "JSON parsing error: " + e.getMessage());
        }
        // This has to follow both the band tracks and the rebuilt catalogue, because it writes
        // into playlist entries found by index.
        applyPreset(getPresetId());

        t70 effectCatalog = this.effects;
        String effectsFileId = soundscapes.soundscapes.get(lastIndex).get("effects_file_id");
        // The effect catalogue is rebuilt the same way: one row per effect in effects.v and one
        // row per intensity in effects.u, each carrying its effect_id. applySoundscapeChannel and
        // onBadgeClicked read these rows.
        effectCatalog.v.clear();
        effectCatalog.u.clear();
        try {
            JSONArray effectArray = new JSONObject(AndroidUtils.readRawResource(AndroidUtils.getResourceId(effectsFileId, "raw"))).getJSONArray("effects");
            for (int i = 0; i < effectArray.length(); i++) {
                HashMap<String, String> effect = new HashMap<>();
                String effectId = effectArray.getJSONObject(i).getString("effect_id");
                effect.put("effect_id", effectId);
                JSONArray intensities = effectArray.getJSONObject(i).getJSONArray("intensities");
                for (int j = 0; j < intensities.length(); j++) {
                    HashMap<String, String> intensity = new HashMap<>();
                    intensity.put("effect_id", effectId);
                    intensity.put("index", intensities.getJSONObject(j).getString("index"));
                    intensity.put("volume", intensities.getJSONObject(j).getString("volume"));
                    intensity.put("repeat_mode", intensities.getJSONObject(j).getString("repeat_mode"));
                    intensity.put("repeat_min_time", intensities.getJSONObject(j).getString("repeat_min_time"));
                    intensity.put("repeat_max_time", intensities.getJSONObject(j).getString("repeat_max_time"));
                    intensity.put("base_time", intensities.getJSONObject(j).getString("base_time"));
                    intensity.put("initial_delay", intensities.getJSONObject(j).getString("initial_delay"));
                    intensity.put("display_name", intensities.getJSONObject(j).getString("display_name"));
                    effectCatalog.u.add(intensity);
                }
                effectCatalog.v.add(effect);
            }
        } catch (JSONException e) {
            LogUtils.logError(LogUtils.callerLocation(), "JSON parsing error: " + e.getMessage());
        }

        // At this point the playlist holds only band tracks, and each one is handed to the
        // service.
        for (int i = 0; i < audioChannels.size(); i++) {
            audioService.addTrack(audioChannels.trackAtIndex(i));
        }
        // Each activated badge adds its effect channel at its stored intensity; the badge tag is
        // the channel id.
        if (stormBadge.isActivated()) {
            startChannel(getLastSoundscapeIndex(), Integer.parseInt(stormBadge.getTag().toString()), s2.b_2.a(16, 17));
        }

        if (thunderBadge.isActivated()) {
            startChannel(getLastSoundscapeIndex(), Integer.parseInt(thunderBadge.getTag().toString()), s2.b_2.a(18, 19));
        }
        if (lightningBadge.isActivated()) {
            startChannel(getLastSoundscapeIndex(), Integer.parseInt(lightningBadge.getTag().toString()), Prefs.get().prefs.getInt("AUDIO_LIGHTNING_ACTIVE_INT", 0));
        }
        int currentIndex = getLastSoundscapeIndex();
        // Every effect with an id of 20 or more starts at intensity 1, whatever the badges show.
        // For example, ids 11, 12, 13, 20 and 21 start 20 and 21 here.
        for (int i = 0; i < this.effects.v.size(); i++) {
            if (Integer.parseInt((String) ((HashMap) this.effects.v.get(i)).get("effect_id")) >= 20) {
                startChannel(currentIndex, Integer.parseInt((String) ((HashMap) this.effects.v.get(i)).get("effect_id")), 1);
            }
        }
        // Multipliers are applied once every channel exists. Rain goes first to all channels
        // except 11 and 12, which includes 13, and then 11, 12 and 13 get their own values, so
        // channel 13 ends on the lightning value.
        setRainVolume(rainVolume);
        setChannelVolume(11, stormVolume);
        setChannelVolume(12, thunderVolume);
        setChannelVolume(13, lightningVolume);

        // The title and artwork come from the stored index and the adapter's background list at
        // that position.
        AudioService service = audioService;
        String title = soundscapes.soundscapes.get(getLastSoundscapeIndex()).get("title");
        AudioBackgroundAdapter adapter = (AudioBackgroundAdapter) pager.getAdapter();
        int artworkResId = adapter.backgrounds.get(getLastSoundscapeIndex()).artworkResId;
        // Title and artwork are set before updateForeground below, so the notification shows the
        // new soundscape.
        service.title = title;
        service.artworkResId = artworkResId;

        // Both branches start every session channel, then refresh the playing state, hold the wake
        // lock and update the foreground notification; only the fade length set first differs.
        if (fadeDuration > 0) {
            AudioService fadingService = audioService;
            AudioSession fadingSession = fadingService.session;
            for (Integer key : fadingSession.channels.keySet()) {
                AudioChannel channel = fadingSession.channels.get(key);
                // The fade length is set on each channel before start(). With fadeDuration 0 the
                // else branch plays at once.
                channel.pendingFadeDuration = fadeDuration;
                channel.start();
            }
            fadingSession.updatePlaying();
            fadingService.setWakeLockHeld(true);
            fadingService.updateForeground();
            LogUtils.logInfo(fadingService.getClass().getName(), "Starting playback with fade.");
        } else {
            AudioService playingService = audioService;
            AudioSession playingSession = playingService.session;
            for (Integer key : playingSession.channels.keySet()) {
                playingSession.channels.get(key).start();
            }
            playingSession.updatePlaying();
            playingService.setWakeLockHeld(true);
            playingService.updateForeground();
            LogUtils.logInfo(playingService.getClass().getName(), "Start playback...!");
        }

        // A countdown already running keeps its remaining time; only when none runs does a new one
        // start from the stored value.
        if (!TimerManager.get().running) {
            startCountdown(false);
        }
        // The saved flag records that playback was started; stopPlayback saves false.
        Prefs settings = Prefs.get();
        settings.edit();
        settings.editor.putBoolean("AUDIO_PLAY_STARTED_BOOL", true);
        settings.apply();
        // When the window has no focus, onWindowFocusChanged arms the idle timer later.
        if (windowFocused) {
            resetHideTimer();
        }
    }

    public final void stopPlayback(int fadeDuration) {

        // The sleep countdown is cancelled first, so its finish cannot press End again after a
        // stop.
        if (TimerManager.get().running) {
            TimerManager.get().cancel();
        }

        // mainHandler is never reassigned, so the null check always passes.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        AudioService service = audioService;
        if (service != null) {
            // With a fade length, stopping is handed to stopWithFade with true as its second
            // argument, unlike the false that FadeRunnable passes.
            if (fadeDuration > 0) {
                service.stopWithFade(fadeDuration, true);
            } else {
                // Without a fade, the channels stop at once, the wake lock is released, and
                // stopForeground(true) drops the notification together with the foreground state.
                AudioSession session = service.session;
                if (session != null) {
                    session.stopAll();
                }
                service.setWakeLockHeld(false);
                service.stopForeground(true);
                service.foreground = false;
                LogUtils.logInfo(service.getClass().getName(), "Service is stopped!");
            }
        }
        // The idle callback is removed, so the controls are not hidden after playback ends.
        cancelHideTimer();

        Prefs settings = Prefs.get();
        settings.edit();
        settings.editor.putBoolean("AUDIO_PLAY_STARTED_BOOL", false);//save as stopped
        settings.apply();
    }

    /**
     * Cycles the badge intensity 0 → 1 → 2 → 3 → 0. For example, a badge showing 3 goes to 0 and
     * is deactivated. The new value is saved under PrefKeys.keyOf(prefKeyId).
     */
    public final void onBadgeClicked(ImageBadgeView view, int prefKeyId) {

        // The badge tag serves as both the playlist key and the session channel id of its effect.
        int trackId = Integer.parseInt(view.getTag().toString());
        int intensity = view.getBadgeValue() + 1;
        if (intensity > 3) {
            intensity = 0;
        }

        view.d(intensity);
        view.setActivated(intensity > 0);
        Prefs settings = Prefs.get();
        settings.edit();
        settings.editor.putInt(PrefKeys.keyOf(prefKeyId), intensity);
        settings.apply();
        Playlist playlist = audioChannels;
        // The old entry and channel for this badge are removed before any new one is built, so
        // each click replaces the channel rather than adding a second one. For example, going from
        // 2 to 3 rebuilds the channel with the intensity-3 timing.
        if (playlist != null && playlist.tracks.containsKey(trackId)) {
            // If the removed id was current, the current id is reset to -1, so later lookups
            // through it find nothing rather than a removed entry.
            if (playlist.currentTrackId == trackId) {
                playlist.currentTrackId = -1;
            }
            playlist.tracks.remove(Integer.valueOf(trackId));
        }
        AudioService service = audioService;
        if (service != null) {
            AudioSession session = service.session;
            if (session.channels.containsKey(trackId)) {
                if (session.currentChannelId == trackId) {
                    session.currentChannelId = -1;
                }
                session.channels.remove(Integer.valueOf(trackId)).stop();
                session.updatePlaying();
            }
        }
        if (view.isActivated()) {
            int currentItem = getLastSoundscapeIndex();
            AudioService activeService = audioService;
            if (activeService != null) {
                AudioSession activeSession = activeService.session;
                // A new channel is built only during playback. When stopped, the activated badge
                // is picked up by the next startPlayback.
                if (activeSession != null ? activeSession.playing : false) {
                    startChannel(currentItem, trackId, intensity);

                    // The stored multiplier for the badge's type is applied again and re-saved;
                    // ordinals 0 to 3 pick rain, storm, thunder and lightning, and any other
                    // ordinal uses 1.0.
                    int channelType = e0.a_2.a(trackId);
                    int ordinal = types.TimerTypeConverter.ordinal(channelType);
                    setChannelVolumeAndSave(channelType, ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? 1.0F
                            : lightningVolume : thunderVolume : stormVolume : rainVolume);

                    AudioService playingService = audioService;
                    AudioSession playingSession = playingService.session;
                    // The channel starts only if startChannel actually put it into the session.
                    if (!playingSession.channels.isEmpty() && playingSession.channels.containsKey(trackId)) {
                        playingSession.channels.get(trackId).start();
                        playingSession.updatePlaying();
                    }
                    playingService.setWakeLockHeld(true);
                    playingService.updateForeground();
                    LogUtils.logInfo(playingService.getClass().getName(), "Chanel started.");
                }
            }
        }
        tooltipHelper.dismissAll();
        // The first badge click of the install shows the hint tooltip and clears the flag. Later
        // clicks show the status tooltip with the display name of the chosen intensity.
        if (!Prefs.get().prefs.getBoolean("AUDIO_IS_FIRST_INTENSITY_CLICK_BOOL", true)) {
            int status = ChannelInfo.statusOf(trackId);
            if (effects.u.size() <= 0) {
                applySoundscapeChannel(getLastSoundscapeIndex(), trackId, intensity);
            }
            // The display name comes from the intensity row matching both the new intensity and
            // this effect id, and it stays empty when no row matches.
            String displayName = "";
            for (int i = 0; i < effects.u.size(); i++) {
                if (intensity == Integer.parseInt((String) ((HashMap) effects.u.get(i)).get("index"))
                        && trackId == Integer.parseInt((String) ((HashMap) effects.u.get(i)).get("effect_id"))) {
                    displayName = (String) ((HashMap) effects.u.get(i)).get("display_name");
                    break;
                }
            }
            tooltipHelper.showStatusTooltip(this, tooltipMarker, status, displayName);
        } else {
            tooltipHelper.showTooltip(this, view, getString(R.string.audio_intensity_hint), 0, 3000, true, R.style.TooltipTextAppearance, true);
            Prefs settings1 = Prefs.get();
            settings1.edit();
            settings1.editor.putBoolean("AUDIO_IS_FIRST_INTENSITY_CLICK_BOOL", false);
            settings1.apply();
        }

        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        LogUtils.logWarning(LogUtils.callerLocation(), "Selected item with tag:" + trackId);
    }

    public final void startCountdown(boolean resume) {

        // The remaining time wins over the stored value. For example, countdownMillis 0 and
        // timerMillis 1,800,000 start 30 minutes, and if both are 0 or less, nothing starts.
        long time = timerMillis;
        if (countdownMillis > 0L) {
            time = countdownMillis;
        }
        if (time <= 0L) {
            return;
        }

        // resume = true restarts even a running countdown; resume = false starts one only when
        // none runs.
        if (resume || !TimerManager.get().running) {
            SleepTimer sleepTimer = TimerManager.get();
            // Settings and start happen while holding the SleepTimer's lock, and any existing
            // countdown is cancelled before the replacement is created.
            synchronized (sleepTimer) {
                sleepTimer.millisInFuture = time;
                sleepTimer.countDownInterval = 1000L;
                if (sleepTimer.countdown != null) {
                    sleepTimer.cancel();
                }
                // With a 1000 ms interval, onTimerTick arrives about once a second.
                sleepTimer.countdown = sleepTimer.new Countdown(sleepTimer.millisInFuture, sleepTimer.countDownInterval);
                synchronized (sleepTimer) {
                    sleepTimer.countdown.start();
                    sleepTimer.running = true;
                }
            }
        }
    }

    /**
     * Each tick of the sleep countdown: the timer text follows the remaining time.
     */
    @Override
    public void onTimerTick(long millisUntilFinished) {
        // Both fields follow the countdown, so a later startCountdown(true) continues from the
        // remaining time.
        countdownMillis = millisUntilFinished;
        timerMillis = millisUntilFinished;
        updateTimerText();
    }

    /**
     * The countdown's end stops the sound as the End button does. The timer then shows the stored
     * value again, so the next Start counts it afresh.
     */
    @Override
    public void onTimerFinish() {
        endButton.performClick();
        // loadTimerValue runs again, so for the clock-time type the shown value becomes the time
        // until that clock time comes round again.
        timerMillis = loadTimerValue();
        updateTimerText();
    }

    @Override
    public void onUpgrade() {
        // Premium users never get a billing client, so the purchase flow starts only when one
        // exists, for the same product id registered in onCreate.
        if (this.billingClient != null) {
            r_2 client = billingClient;
            client.a().e(this, "rainy.premium.upgrade");
        }
    }

    public void hideViewCircularReveal(View view) {
        int centerX = view.getWidth() / 2;
        int centerY = view.getHeight() / 2;
        // The reveal shrinks from the corner-to-centre distance down to 0. For a 200 by 100 view,
        // the centre is (100, 50) and the start radius is about 111.8.
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, (float) Math.hypot(centerX, centerY), 0.0F);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is hidden only once the shrink ends, so the animation stays visible
                // while it runs.
                view.setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
    }

    public void showViewCircularReveal(View view) {
        int centerX = view.getWidth() / 2;
        int centerY = view.getHeight() / 2;
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0.0F, (float) Math.hypot(centerX, centerY));
        // The view is made visible before the animator starts, because a reveal on an invisible
        // view cannot be seen.
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    @Override
    public void onBackPressed() {

        // The activity finishes first, and the fade pair then replaces the default exit animation.
        finish();
        overridePendingTransition(R.anim.fade_in_animation, R.anim.fade_out_animation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Billing is set up only without premium, so billingClient and purchaseListener stay null
        // for premium users. onUpgrade and onDestroy check for that.
        if (!ApplicationController.premium) {
            // A single product id is registered, the same one onUpgrade later buys.
            List<String> skuList1 = Collections.singletonList("rainy.premium.upgrade");
            List<String> skuList2 = Arrays.asList("consumable - not implemented");
            List<String> skuList3 = Collections.singletonList("subscription - not implemented");
            this.billingClient = new r_2(this, skuList1, skuList2, skuList3, AndroidUtils.swapCase(), true);

            this.purchaseListener = new PurchaseListener2(this);

            // The listener is added to the same list that onDestroy removes it from, so both calls
            // must use this object.
            billingClient.a().a.add(purchaseListener);
        }

        // The window is allowed to extend under the system bars, and the margins and padding added
        // below keep content clear of them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.audio_activity);

        // Obtain the FirebaseAnalytics instance
        analytics = FirebaseAnalytics.getInstance(this);

        // The loader and both catalogues are created before the pager and startPlayback read them.
        soundscapes = new SoundscapeLoader();
        presets = new q81();
        effects = new t70(4);

        // The first service connection presses Start for the user.
        pendingAutoStart = true;

        AndroidUtils.addTopMargin(this, findViewById(R.id.audio_content));
        AndroidUtils.addTopPadding(this, findViewById(R.id.appbar_nolimit));
        Boolean hasNavigationBar = AndroidUtils.hasNavigationBar(getApplicationContext());
        // The bottom margin is added only when a navigation bar is reported; a null result counts
        // as none.
        if (hasNavigationBar != null && hasNavigationBar) {
            AndroidUtils.addBottomMargin(this, findViewById(R.id.audio_content));
        }
        topLayout = (ViewGroup) findViewById(R.id.topLayout);
        bottomLayout = (ViewGroup) findViewById(R.id.bottomLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar_nolimit);
        toolbar.setTitle("");
        u(toolbar);
        s().m(true);

        // The handler has to exist before onResume can call startPulseAnimation.
        pulseHandler = new Handler();
        pulseOne = (ImageView) findViewById(R.id.pulse1);
        pulseTwo = (ImageView) findViewById(R.id.pulse2);
        pulseThree = (ImageView) findViewById(R.id.pulse3);

        tooltipHelper = new TooltipManager();
        tooltipMarker = findViewById(R.id.tooltip_marker);

        ((ImageView) findViewById(R.id.btnSleep)).setOnClickListener(new StopClickListener(this, 0));
        ((ImageView) findViewById(R.id.btnRelax)).setOnClickListener(new NavigationClickListener(this, 0));
        ((ImageView) findViewById(R.id.btnFocus)).setOnClickListener(new AdsOptClickListener(this, 0));
        ((ImageView) findViewById(R.id.btnDynamic)).setOnClickListener(new AudioViewClickListener(this));
        pickerLayout = ((ViewGroup) findViewById(R.id.pickerLayout));
        // The stored preset is marked in the picker at launch.
        highlightPickerItem(getPresetId());

        stormBadge = (ImageBadgeView) findViewById(R.id.btnStorm);
        stormBadge.setOnClickListener(new BadgeClickListener2(this));
        // Each badge is restored from its stored intensity: activated when that intensity is above
        // 0, and showing the number.
        int stormIntensity = s2.b_2.a(16, 17);
        stormBadge.setActivated(stormIntensity > 0);
        stormBadge.d(stormIntensity);
        stormBadge.c(e0.g_2.a(this,R.font.ostrichsans_medium));
        thunderBadge = (ImageBadgeView) findViewById(R.id.btnThunder);
        thunderBadge.setOnClickListener(new BadgeSelectListener(this));
        int thunderIntensity = s2.b_2.a(18, 19);
        thunderBadge.setActivated(thunderIntensity > 0);
        thunderBadge.d(thunderIntensity);
        thunderBadge.c(e0.g_2.a(this,R.font.ostrichsans_medium));
        lightningBadge = (ImageBadgeView) findViewById(R.id.btnLightning);
        lightningBadge.setOnClickListener(new BadgeClickListener(this));
        int lightningIntensity = Prefs.get().prefs.getInt("AUDIO_LIGHTNING_ACTIVE_INT", 0);
        lightningBadge.setActivated(lightningIntensity > 0);
        lightningBadge.d(lightningIntensity);
        lightningBadge.c(e0.g_2.a(this,R.font.ostrichsans_medium));

        // The screen starts with End hidden and Start shown.
        endButton = (Button) findViewById(R.id.btnEnd);
        endButton.setVisibility(View.INVISIBLE);
        endButton.setOnClickListener(new ResetClickListener(this));
        startButton = (Button) findViewById(R.id.btnStart);
        startButton.setVisibility(View.VISIBLE);
        startButton.setOnClickListener(new StartPlaybackClickListener(this));
        ((Button) findViewById(R.id.btnVolume)).setOnClickListener(new AudioPlayClickListener(this));
        ((Button) findViewById(R.id.btnSelect)).setOnClickListener(new PlaybackClickListener(this, 0));
        ((ImageView) findViewById(R.id.pulse0)).setOnClickListener(new TimerShareClickListener(this, 0));

        this.countdownMillis = 0L;
        // The timer starts with no remaining time and shows the stored value, before the pager is
        // set up.
        timerMillis = loadTimerValue();
        timerMainText = (TextView) findViewById(R.id.timer_main_text);
        timerSecondsText = (TextView) findViewById(R.id.timer_seconds_text);
        timerInfoText = (TextView) findViewById(R.id.timer_info_text);
        timerThemeText = (TextView) findViewById(R.id.timer_theme_text);
        updateTimerText();

        firstSwipe = Prefs.get().prefs.getBoolean("AUDIO_IS_FIRST_SWIPE_BOOL", false);
        firstSelectShown = Prefs.get().prefs.getBoolean("AUDIO_IS_FIRST_SELECT_SHOWN_BOOL", false);
        // On later launches the swipe hint is shown until a swipe is recorded. On the very first
        // launch the flag is saved and the select sheet opens, so it appears once per install.
        if (firstSelectShown && !firstSwipe) {
            tooltipMarker.post(new ShowSwipeTooltip(this));
        }
        if (!firstSelectShown) {// Show only one time on first use of app.
            {
                Prefs settings = Prefs.get();
                settings.edit();
                settings.editor.putBoolean("AUDIO_IS_FIRST_SELECT_SHOWN_BOOL", true);
                settings.apply();
            }
            showSelectDialog();
        }

        // One pager item is built per soundscape row, with its background drawable and the
        // rain_intensity and rain_size values parsed as integers.
        for (int i = 0; i < soundscapes.soundscapes.size(); i++) {
            AudioItem item = new AudioItem(
                    soundscapes.soundscapes.get(i).get("title"),
                    AndroidUtils.getResourceId(soundscapes.soundscapes.get(i).get("back_image_id"), "drawable"),
                    0,
                    0,
                    Integer.parseInt(soundscapes.soundscapes.get(i).get("rain_intensity")),
                    Integer.parseInt(soundscapes.soundscapes.get(i).get("rain_size")));
            audioItems.add(item);
        }

        pager = (DiscreteScrollView) findViewById(R.id.veiwpager_audio);
        pager.setOrientation(DSVOrientation.HORIZONTAL);
        // No off-screen items are kept, and a fling does not slide pages by itself;
        // setSlideOnFlingThreshold below sets the fling threshold.
        pager.setOffscreenItems(0);
        pager.setAdapter(new AudioBackgroundAdapter(this.audioItems));
        pager.setSlideOnFling(false);
        ChartRangeSettings transformer = new ChartRangeSettings();
        transformer.upperRatio = 0.9F;
        zb.b_2 pivotX = zb.b_2.b_3.LEFT.b();
        // The axis checks throw at startup when the LEFT pivot does not report 0 or the CENTER
        // pivot does not report 1.
        if (pivotX.a != 0) {
            throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
        }
        transformer.startRange = pivotX;
        zb.b_2 pivotY = zb.b_2.c_2.CENTER.b();
        if (pivotY.a != 1) {
            throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
        }
        transformer.endRange = pivotY;
        // With upperRatio 0.9 this is 0.1.
        transformer.lowerRatio = 1.0F - transformer.upperRatio;
        pager.setItemTransformer(transformer);
        SnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.a(pager);
        // Snapping and swipe gestures reach this activity through the two callback objects, which
        // wrap this activity.
        SnapSelectionListener selectionListener = new SnapSelectionListener(snapHelper, 2, new callbacks.ActivitySelectionCallback(this));
        SwipeTouchListener listener = new SwipeTouchListener(this, new gestures.ActivityTouchCallback(this));
        pager.K.add(listener);
        pager.setItemTransitionTimeMillis(400);
        pager.setSlideOnFlingThreshold(1000);
        Bundle extras = null;
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        }
        // A launch extra wins over the stored index; when extras exist without the key, getInt
        // gives 0. For example, a position of 7 with 5 soundscapes is clamped to 4.
        int startIndex = (extras != null) ? extras.getInt("theme_position") : getLastSoundscapeIndex();
        if (startIndex >= pager.getAdapter().a()) {

            startIndex = pager.getAdapter().a() - 1;
        }
        ((AudioBackgroundAdapter) pager.getAdapter()).pendingResumePosition = startIndex;
        pager.h0(startIndex);
        pager.h(selectionListener);
        // Saving here persists the start index and sets the title. The FadeRunnable it posts finds
        // pendingFadeMode at 0 and does nothing.
        saveSoundscapeIndex(startIndex);

        // The AdView is set up only for non-premium users; it is kept in AdsManager, where
        // releaseAds, onPause and onResume find it.
        if (!ApplicationController.premium) {

            AdsManager.get().adView = ((AdView) findViewById(R.id.adView));
            z6.h_2 adView = AdsManager.get().adView;

            if (adView != null) {
                z6.e_2.a_2 builder = new z6.e_2.a_2();
                adView.a(new z6.e_2(builder));
            }
        }

        // The service is started, not only bound, so it keeps running after unbinding until
        // onDestroy calls stopService.
        serviceIntent = new Intent(this, AudioService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            d0.a_2.e_2.a(this, serviceIntent);
        } else {
            startService(serviceIntent);
        }
        LogUtils.logWarning(LogUtils.callerLocation(), "Service started ...");

        // The local receiver is recorded under the receiver itself and under each of the four
        // actions, inside the manager's lock; onDestroy undoes both records.
        IntentFilter broadcastIntentFilter = new IntentFilter("notificationActionReceiver");
        broadcastIntentFilter.addAction("notification.previous.action");
        broadcastIntentFilter.addAction("notification.pause.action");
        broadcastIntentFilter.addAction("notification.next.action");

        b1.a_2 broadcastManager = b1.a_2.a(this);
        BroadcastReceiver receiver = notificationReceiver;
        synchronized (broadcastManager.b) {
            b1.a_2.c_2 record = new b1.a_2.c_2(broadcastIntentFilter, receiver);
            ArrayList<b1.a_2.c_2> records = broadcastManager.b.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                broadcastManager.b.put(receiver, records);
            }
            records.add(record);
            for (int i = 0; i < broadcastIntentFilter.countActions(); i++) {
                String action = broadcastIntentFilter.getAction(i);
                ArrayList<b1.a_2.c_2> actionRecords = broadcastManager.c.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    broadcastManager.c.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
        // BIND_AUTO_CREATE creates the service if needed, and the flag prevents a second bind.
        if (!serviceBound) {
            bindService(new Intent(this, AudioService.class), serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
            serviceBound = true;
        }
        String location = LogUtils.callerLocation();
        ActivityManager actManager = (ActivityManager) ApplicationController.instance.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        DecimalFormat df = new DecimalFormat("#.##");
        double MB_IN_BYTES = 1048576;
        double GB_IN_BYTES = 1073741824;
        double TB_IN_BYTES = 1099511627776L;
        // The largest unit above 1 is chosen; for example, 3,221,225,472 bytes is 3.0 GB and is
        // logged as "3 GB".
        double totalMemMB = (memInfo.totalMem / MB_IN_BYTES);
        double totalMemGB = (memInfo.totalMem / GB_IN_BYTES);
        double totalMemTB = (memInfo.totalMem / TB_IN_BYTES);
        String finalSize = "";
        if (totalMemTB > 1) {
            finalSize = df.format(totalMemTB).concat(" TB");
        } else if (totalMemGB > 1) {
            finalSize = df.format(totalMemGB).concat(" GB");
        } else if (totalMemMB > 1) {
            finalSize = df.format(totalMemMB).concat(" MB");
        } else if (memInfo.totalMem / 1024.0 > 1) {
            finalSize = df.format(totalMemMB).concat(" KB");
        } else {
            finalSize = df.format(memInfo.totalMem).concat(" Bytes");
        }
        LogUtils.logDebug(location, finalSize);

        // The rating prompt waits 3 days from first use, at least 2 days after a "remind later",
        // and more than 10 uses.
        RateTracker.Builder builder = new RateTracker.Builder(this);
        builder.installDelayMillis = 3 * DateUtils.DAY_IN_MILLIS;//3 days
        builder.remindIntervalMillis = 2 * DateUtils.DAY_IN_MILLIS;//2 days
        builder.launchTimes = 10;
        builder.debug = false;

        RateTracker rater = new RateTracker(builder, null);
        if (rater.debug) {
            LogUtils.logWarning(LogUtils.callerLocation(), "Rater Content:" + rater.toString());
        }
        // All five conditions must hold. A missing first_use or remind_later_date counts as 0, so
        // those two time checks pass.
        if (!rater.usageStore.prefs.getBoolean("declined_rate", false)
                && !rater.usageStore.prefs.getBoolean("rated", false)
                && System.currentTimeMillis() >= rater.usageStore.prefs.getLong("first_use", 0L) + rater.installDelayMillis
                && rater.usageStore.getUseCount() > rater.launchTimes
                && System.currentTimeMillis() >= rater.usageStore.prefs.getLong("remind_later_date", 0L) + rater.remindIntervalMillis) {
            // The prompt is posted, so it runs after onCreate has returned.
            new Handler().post(new l2.n_2(this, rater, 2));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_audio, menu);
        // The menu is kept so updatePurchaseMenu can remove the purchase item later.
        this.optionsMenu = menu;
        this.updatePurchaseMenu();
        return true;
    }

    public void updatePurchaseMenu() {

        // For premium users, ads are released and the purchase item is removed; for everyone else
        // this does nothing.
        if (ApplicationController.premium) {
            releaseAds();

            if (this.optionsMenu != null) {
                this.optionsMenu.removeItem(R.id.action_purchase);
            }
        }
    }

    public void releaseAds() {
        AdsManager ads = AdsManager.get();
        z6.h_2 adView = ads.adView;
        if (adView != null) {
            // The ad view's manager is called when present, and a RemoteException is logged
            // instead of thrown.
            lp adController = adView.u;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                un adManager = adController.i;
                if (adManager != null) {
                    adManager.K();
                }
            } catch (RemoteException e) {
                f1_2.l("#007 Could not call remote method.", e);
            }
            ads.adView.removeAllViews();
            // Clearing the reference makes the ad calls in onPause and onResume skip, and the
            // layout then drops the ad view itself.
            ads.adView = null;
        }

        ((ViewGroup) findViewById(R.id.audio_content)).removeView(findViewById(R.id.adView));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_select:
                showSelectDialog();
                break;
            case R.id.action_volume:
                showVolumeDialog();
                break;
            case R.id.action_timer:
                showTimerDialog();
                break;
            // The checkbox flips, the new state is applied to the pager pages, and it is saved for
            // onPrepareOptionsMenu and onResume.
            case R.id.action_rain_effect:
                item.setChecked(!item.isChecked());
                setRainEffectEnabled(item.isChecked());
                Prefs settings = Prefs.get();
                settings.edit();
                settings.editor.putBoolean("APP_HAS_RAIN_EFFECT_BOOL", item.isChecked());
                settings.apply();
                break;
            // A purchase sheet is shown only if none is already registered under its tag, with
            // this activity as the upgrade listener.
            case R.id.action_purchase:
                if (o().G("PURCHASE_FRAGMENT") instanceof PurchaseSheet) {
                    break;
                }
                PurchaseSheet fragment = new PurchaseSheet();
                fragment.listener = this;
                fragment.a0(o(), "PURCHASE_FRAGMENT");
                break;
            default:
                break;
        }
        // Every item, including unknown ids, counts as handled.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While stopped, the countdown listener is detached; during playback it stays attached, so
        // ticks and the finish still reach this activity in the background.
        if (!isPlaying()) {
            TimerManager.get().listener = null;
        }
        stopPulseAnimations();
        z6.h_2 adView = AdsManager.get().adView;
        if (adView != null) {
            lp adController = adView.u;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                un adManager = adController.i;
                if (adManager != null) {
                    adManager.G();
                }
            } catch (RemoteException e) {
                f1_2.l("#007 Could not call remote method.", e);
            }
        }
        // The current page's rain view and its two neighbours are paused; onResume resumes the
        // same three.
        AudioBackgroundAdapter.AudioBackgroundHolder pagerHolder = (AudioBackgroundAdapter.AudioBackgroundHolder) pager.p0(getLastSoundscapeIndex());
        if (pagerHolder != null) {
            pagerHolder.rainView.onPause();
        }
        for (int s = 1; s <= 1; s++) {
            AudioBackgroundAdapter.AudioBackgroundHolder vhPrevious = (AudioBackgroundAdapter.AudioBackgroundHolder) pager.p0(getLastSoundscapeIndex() - s);
            if (vhPrevious != null) {
                vhPrevious.rainView.onPause();
            }
            AudioBackgroundAdapter.AudioBackgroundHolder vhNext = (AudioBackgroundAdapter.AudioBackgroundHolder) pager.p0(getLastSoundscapeIndex() + s);
            if (vhNext != null) {
                vhNext.rainView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        z6.h_2 adView = AdsManager.get().adView;
        if (adView != null) {
            lp adController = adView.u;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                un adManager = adController.i;
                if (adManager != null) {
                    adManager.y();
                }
            } catch (RemoteException e) {
                f1_2.l("#007 Could not call remote method.", e);
            }
        }
        // The listener is attached again here, pairing with the detach in onPause and onDestroy.
        TimerManager.get().listener = this;
        // Multipliers are reloaded from storage, and a negative stored value becomes 1.0.
        float rain = Prefs.get().prefs.getFloat("AUDIO_RAIN_VOLUME_MULTIPLY_NUM", 1.0F);
        rainVolume = rain < 0.0F ? 1.0F : rain;
        float storm = Prefs.get().prefs.getFloat("AUDIO_STORM_VOLUME_MULTIPLY_NUM", 1.0F);
        stormVolume = storm < 0.0F ? 1.0F : storm;
        float thunder = Prefs.get().prefs.getFloat("AUDIO_THUNDER_VOLUME_MULTIPLY_NUM", 1.0F);
        thunderVolume = thunder < 0.0F ? 1.0F : thunder;
        float lightning = Prefs.get().prefs.getFloat("AUDIO_LIGHTNING_VOLUME_MULTIPLY_NUM", 1.0F);
        lightningVolume = lightning < 0.0F ? 1.0F : lightning;
        // The hardware volume keys then control the media stream that playback uses.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (isPlaying() && isBottomBarVisible()) {
            startPulseAnimation();
        }
        AudioBackgroundAdapter.AudioBackgroundHolder pagerHolder = (AudioBackgroundAdapter.AudioBackgroundHolder) pager.p0(getLastSoundscapeIndex());
        if (pagerHolder != null) {
            // The current page shows the rain effect only when it is enabled and sound plays;
            // neighbours are resumed but kept off.
            boolean enabled = getRainEffectEnabled() && isPlaying();
            pagerHolder.rainRenderer.effect.enabled = enabled;
            pagerHolder.rainView.onResume();
        }
        for (int s = 1; s <= 1; s++) {
            AudioBackgroundAdapter.AudioBackgroundHolder vhPrevious = (AudioBackgroundAdapter.AudioBackgroundHolder) pager.p0(getLastSoundscapeIndex() - s);
            if (vhPrevious != null) {
                vhPrevious.rainRenderer.effect.enabled = false;
                vhPrevious.rainView.onResume();
            }
            AudioBackgroundAdapter.AudioBackgroundHolder vhNext = (AudioBackgroundAdapter.AudioBackgroundHolder) pager.p0(getLastSoundscapeIndex() + s);
            if (vhNext != null) {
                vhNext.rainRenderer.effect.enabled = false;
                vhNext.rainView.onResume();
            }
        }
        // Controls left hidden by an earlier idle fade are brought back on return.
        if (!isBottomBarVisible()) {
            showUi();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        // Gaining focus arms the idle timer and losing it cancels the timer, so the controls are
        // not hidden while another window is on top.
        windowFocused = hasFocus;
        if (hasFocus) {
            resetHideTimer();
        } else {
            cancelHideTimer();
        }
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName className, IBinder service) {
            // The binder is expected to be the service's LocalBinder; from here on, audioService
            // is non-null.
            audioService = ((AudioService.LocalBinder) service).service;
            try {

                // Clicking Start runs its listener, just like a tap, once after launch. An
                // exception in it is logged so the connection callback still returns normally.
                if (pendingAutoStart) {
                    startButton.callOnClick();
                    pendingAutoStart = false;
                }
            } catch (Exception e) {
                LogUtils.logError(LogUtils.callerLocation(), "Start playback error " + e);
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            // Playback is stopped while audioService is still set, because stopPlayback needs it;
            // clearing it first would skip the service stop.
            stopPlayback(NO_VALUE);
            audioService = null;
        }
    };

    public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {// Receives the notification's pause, previous and next actions.
        @Override
        public void onReceive(Context context, final Intent intent) {

            if (intent == null)
                return;

            // Pause presses End, so it follows the same path as a tap on that button.
            if ("notification.pause.action".equals(intent.getAction())) {
                endButton.performClick();
            }
            if ("notification.previous.action".equals(intent.getAction())) {
                // Previous at the first soundscape does nothing; otherwise setSoundscapeIndex
                // switches pages and asks FadeRunnable to act if playing.
                int position = getLastSoundscapeIndex() - 1;
                if (position >= 0) {
                    setSoundscapeIndex(position);
                }
            }
            if ("notification.next.action".equals(intent.getAction())) {
                int position = getLastSoundscapeIndex() + 1;
                // Next at the last soundscape does nothing; for example, index 4 of 5 gives 5,
                // which fails the bound check.
                if (position < pager.getAdapter().a()) {
                    setSoundscapeIndex(position);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.logWarning(LogUtils.callerLocation(), "OnDestroy");

        // The timer listener is detached first, so a tick cannot reach views being torn down.
        TimerManager.get().listener = null;

        b1.a_2 broadcastManager = b1.a_2.a(this);
        BroadcastReceiver receiver = notificationReceiver;
        synchronized (broadcastManager.b) {
            // Unregistering mirrors the registration in onCreate. Each record is marked and
            // removed from every action list, walking backwards so that removal does not skip
            // entries, and an emptied action list is dropped.
            ArrayList<b1.a_2.c_2> records = broadcastManager.b.remove(receiver);
            if (records != null) {
                for (int i = records.size() - 1; i >= 0; i--) {
                    b1.a_2.c_2 record = records.get(i);
                    record.d = true;
                    for (int j = 0; j < record.a.countActions(); j++) {
                        String action = record.a.getAction(j);
                        ArrayList<b1.a_2.c_2> actionRecords = broadcastManager.c.get(action);
                        if (actionRecords != null) {
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                b1.a_2.c_2 actionRecord = actionRecords.get(k);
                                if (actionRecord.b == receiver) {
                                    actionRecord.d = true;
                                    actionRecords.remove(k);
                                }
                            }
                            if (actionRecords.size() <= 0) {
                                broadcastManager.c.remove(action);
                            }
                        }
                    }
                }
            }
        }

        // Playback stops without a fade before the service is stopped and unbound.
        stopPlayback(NO_VALUE);

        stopService(serviceIntent);
        // The unbind happens only if onCreate bound, and the flag is cleared so it cannot happen
        // twice.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        releaseAds();

        // Handlers are emptied and set to null, which is why the hide-timer methods check for
        // null.
        pulseHandler.removeCallbacksAndMessages(null);
        pulseHandler = null;
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler = null;
        tooltipHelper.dismissAll();
        tooltipHelper.anchor = null;
        tooltipHelper.tooltip = null;
        tooltipHelper = null;
        analyticsHandler.removeCallbacksAndMessages(null);
        analyticsHandler = null;
        analytics = null;
        // The playlist, pager items and loaded catalogues are emptied and dropped.
        audioChannels.tracks.clear();
        audioChannels = null;
        audioItems.clear();
        audioItems = null;
        soundscapes.soundscapes.clear();
        soundscapes.audioBands.clear();
        soundscapes.audioEffects.clear();
        soundscapes = null;
        presets.a.clear();
        presets.b.clear();
        presets.c.clear();
        presets = null;
        effects.v.clear();
        effects.u.clear();
        effects = null;
        // Only non-premium users have billing objects; the same listener object added in onCreate
        // is removed.
        if (this.billingClient != null) {
            s_2 op = purchaseListener;
            billingClient.a().a.remove(op);

            this.purchaseListener = (null);
            this.billingClient = (null);
        }

        // With killOnDestroy set, the process ends after all the cleanup above.
        if (killOnDestroy)
            android.os.Process.killProcess(android.os.Process.myPid());
    }
}
