/*
 * Plays one track through an AudioPlayer and shapes its volume over time. start() sets playing at
 * once and posts a StartRunnable after config.startDelay ms. That runnable rebuilds the player,
 * begins playback, and either fades in from silence or, with dynamicVolume on, begins a chain of
 * random fades run by FadeRunnable. The volume sent to the player is config.volume times
 * volumeScale, clamped to 0 to 1. delayHandler holds the pending start and dynamicHandler the
 * pending random fade; stop() clears the first and, through releasePlayer, the second.
 */
package com.jalvorix.rainy.audio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.animation.LinearInterpolator;

import com.google.android.exoplayer2.k_2;

import fade.FadeUpdateListener;

import g5.s_2;

import player.AudioPlayer;
import player.PlayerListener;

import app.ui.util.AndroidUtils;
import app.ui.util.LogUtils;

import volume.DynamicFadeEndCallback;
import volume.FadeInEndCallback;

import w6.c0_2;
import w6.m_2;

public class AudioChannel implements PlayerListener {

    public interface FadeCallback {
        void onFadeEnd();
    }

    public ChannelConfig config;
    public AudioPlayer player;
    public boolean fading = false;
    public final Context context;
    public ValueAnimator fadeAnimator;
    /**
     * Passed unchanged to each new AudioPlayer; RepeatingChannel's constructor may set it to 0
     * before any player exists.
     */
    public int repeatMode = 2;
    /**
     * Extra multiplier applied in applyVolume on top of config.volume; 1.0 leaves the volume as it
     * is.
     */
    public float volumeScale = 1.0f;
    /**
     * Fade-in length in ms for the next StartRunnable; it is reset to 0 once used, so only one
     * start fades in.
     */
    public int pendingFadeDuration = 0;
    /**
     * True from start() until stop(), including the startDelay wait; fadeTo and
     * scheduleVolumeChange do nothing while it is false.
     */
    public boolean playing = false;
    public final CommandListener listener;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so channels must be
     * built on a thread that has one.
     */
    public final Handler delayHandler = new Handler();
    public final Handler dynamicHandler = new Handler();


    /**
     * Times are in ms and volumes in 0 to 1; minVolume, maxVolume, volumeStep and fadeDuration
     * steer the random fades of FadeRunnable.
     */
    public static class ChannelConfig {
        public int trackId = -1;
        public float volume = 1.0f;
        public int startDelay = 0;
        public boolean dynamicVolume = false;
        public float minVolume = 0.0f;
        public float maxVolume = 1.0f;
        public float volumeStep = 0.1f;
        public int fadeDuration = 0;
        public int delayBase = 0;
        public int delayMin = 0;
        public int delayMax = 0;
    }

    public AudioChannel(Context ctx, ChannelConfig config, CommandListener listener) {
        this.context = ctx;
        this.config = config;
        this.listener = listener;
    }
    /**
     * Ignored unless playing. It does not cancel an earlier animator, so callers that may have one
     * running call cancelFade first, as FadeRunnable does.
     */
    public final void fadeTo(final float targetVolume, int duration, final FadeCallback callback) {

        if (!playing) {
            return;
        }

        // Starts from the current config.volume, so a setVolume just before the call moves the
        // fade's start point, as StartRunnable does with 0.
        fadeAnimator = ValueAnimator.ofFloat(this.config.volume, targetVolume);
        fadeAnimator.setDuration(duration);
        fadeAnimator.setRepeatCount(0);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.addUpdateListener(new FadeUpdateListener(this));
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only when the animation ends with its listeners still attached; cancelFade
                // removes them first, so a cancelled fade never calls back.
                fading = false;
                if (callback != null) {
                    callback.onFadeEnd();
                }
                animation.removeListener(this);
            }
        });
        fadeAnimator.start();
        fading = true;
    }

    public void stop() {
        // Drops a start still waiting out its delay, so a stopped channel does not begin playing
        // later.
        delayHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        playing = false;
    }

    public void cancelPending() {
        cancelFade();
        dynamicHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCompletion() {
        cancelPending();
    }

    public final void releasePlayer() {

        cancelPending();
        cancelFade();
        // cancelFade strips the end listener that would clear this flag, so it is cleared here;
        // otherwise scheduleVolumeChange would stay blocked.
        fading = false;

        AudioPlayer p = player;

        if (p != null) {
            try {
                // Pause playback, then release the player
                k_2 exoPlayer = p.exoPlayer;
                exoPlayer.K();
                int focusState = exoPlayer.x.e(false, exoPlayer.w());
                exoPlayer.H(false, focusState, k_2.v(false, focusState));
                exoPlayer.E();
                p.setState(1);
                player.release();
            } finally {
                // Nulled even if a step above throws, because createPlayer builds a new player
                // only when this field is null.
                player = null;
            }
        }
    }

    public void createPlayer() {

        // At most one player per channel; StartRunnable calls releasePlayer first so each start
        // gets a fresh one.
        if (player != null) {
            return;
        }

        player = new AudioPlayer(context, repeatMode);

        applyVolume();

        player.listener = this;
    }

    public void cancelFade() {
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            fadeAnimator = null;
        }

    }

    public final void applyVolume() {
        AudioPlayer p = player;
        if (p != null) {
            // Example: volume 0.8 and volumeScale 1.5 give 1.2, which the clamp below turns into
            // 1.0.
            float volume = this.config.volume * volumeScale;
            k_2 exoPlayer = p.exoPlayer;
            exoPlayer.K();
            // Clamp to the player's valid volume range
            float clamped = c0_2.g(volume, 0.0F, 1.0F);
            // The player is updated only when the clamped value differs from the one it holds, so
            // repeated calls with the same volume do no work.
            if (exoPlayer.T != clamped) {
                exoPlayer.T = clamped;
                exoPlayer.C(1, 2, exoPlayer.x.g * clamped);
                m_2 listeners = exoPlayer.k;
                listeners.b(22, new s_2(clamped));
                listeners.a();
            }
        }
    }

    public void setVolume(float volume) {
        // Stored in config, so the value outlives player rebuilds and is the start point of the
        // next fade.
        this.config.volume = volume;
        applyVolume();
    }

    public class StartRunnable implements Runnable {
        @Override
        public void run() {
            // Release, then create, so every run starts from a new player at the current volume.
            releasePlayer();

            createPlayer();

            //Play track
            AudioPlayer p = player;

            if (p != null && !p.isPlaying()) {

                LogUtils.logInfo(LogUtils.callerLocation(), "_start");

                playing = true;

                // With volume 0.6 and pendingFadeDuration 2000, the track starts at 0 and rises
                // linearly to 0.6 over 2 s. Volume is zeroed before play so the first samples are
                // silent, and playing is already true, which fadeTo requires.
                if (pendingFadeDuration > 0) {
                    float targetVolume = config.volume;
                    setVolume(0.0f);

                    player.play(AndroidUtils.getResourceUri(config.trackId));

                    LogUtils.logInfo(LogUtils.callerLocation(), " Fade started, to: " + targetVolume + " duration: " + pendingFadeDuration);
                    fadeTo(targetVolume, pendingFadeDuration, new FadeInEndCallback(AudioChannel.this));
                    pendingFadeDuration = 0;

                } else {
                    player.play(AndroidUtils.getResourceUri(config.trackId));
                    // Without a fade-in, the first random fade is queued with no delay;
                    // scheduleVolumeChange drops it unless dynamicVolume is on.
                    scheduleVolumeChange(0);
                }
            }

        }
    }

    public void start() {

        delayHandler.postDelayed(new StartRunnable(), config.startDelay);
        // Set before the delay elapses, so AudioSession.updatePlaying counts the channel as
        // playing while it waits.
        playing = true;

        LogUtils.logInfo(LogUtils.callerLocation(), "Channel started, delay: " + config.startDelay);

    }

    public class FadeRunnable implements Runnable {
        @Override
        public void run() {

            // Picks a target in [minVolume, maxVolume), then forces a change of at least
            // volumeStep. Example: min 0.2, max 0.8, step 0.1, volume 0.5 and a draw of 0.5 give
            // 0.5; the gap of 0 is under the step, so the target becomes 0.6.
            float targetVolume = AndroidUtils.random.nextFloat() * (config.maxVolume - config.minVolume);

            targetVolume += config.minVolume;

            float deltaVolume = Math.abs(config.volume - targetVolume);

            if (deltaVolume < config.volumeStep) {
                if (targetVolume < config.volume) {
                    targetVolume = config.volume - config.volumeStep;
                } else {
                    targetVolume = config.volume + config.volumeStep;
                }
            }

            // The step can push the target past the range: volume 0.75 and a target of 0.78 become
            // 0.85, then 0.8 here.
            if (targetVolume > config.maxVolume) {
                targetVolume = config.maxVolume;
            }
            if (targetVolume < config.minVolume) {
                targetVolume = config.minVolume;
            }

            LogUtils.logInfo(LogUtils.callerLocation(), " Track: " + config.trackId + ", current volume: " + config.volume + ", start fade to: " + targetVolume);

            cancelFade();

            fadeTo(targetVolume, config.fadeDuration, new DynamicFadeEndCallback(AudioChannel.this));
        }
    }

    /**
     * Schedules a change only while playing, with dynamicVolume on and no fade running; delay is in
     * milliseconds.
     */
    public void scheduleVolumeChange(int delay) {

        if (!playing) {
            return;
        }
        if (config.dynamicVolume && !fading) {
            // Each call posts one more runnable; cancelPending removes all of them.
            dynamicHandler.postDelayed(new FadeRunnable(), delay);

            LogUtils.logInfo(LogUtils.callerLocation(), " Track: " + config.trackId + ", next dynamic volume change after : " + delay);
        }
    }
}
