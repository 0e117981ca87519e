/*
 * Audio channel built on SimpleChannel that also attaches itself as an h5.b_2 event listener to
 * the player when createPlayer runs. It keeps an AnimatorRegistry that cancelPending and
 * scheduleVolumeChange only check for null, after their own conditions. Every h5.b_2 override has
 * an empty body, so once attached this object receives player events and takes no action on them.
 * Its work comes from the SimpleChannel methods it calls through super.
 */
package com.jalvorix.rainy.audio;

import android.content.Context;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.n_2;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.v_2;
import com.google.android.exoplayer2.w_2;

import h6.f0_2;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import t6.t_2;

public class AudioPlayerListener extends SimpleChannel implements h5.b_2 {
    /**
     * Set once per instance by the initializer but public and non-final. The methods here only
     * pass it to Objects.requireNonNull, which throws NullPointerException if it has been set to
     * null.
     */
    public AnimatorRegistry registry = new AnimatorRegistry();

    /**
     * Adds no configuration of its own to AudioChannel.ChannelConfig.
     */
    public static class Options extends AudioChannel.ChannelConfig {

    }

    /**
     * Hands the context, Options and CommandListener unchanged to SimpleChannel. Field
     * initializers run only after super(...) returns, so any override reached from the
     * SimpleChannel constructor would still see registry as null.
     */
    public AudioPlayerListener(Context cx,
                               Options config, CommandListener listener ) {
        super(cx, config,listener);
    }

    @Override
    public void stop() {
        Objects.requireNonNull(registry);
        throw null;
    }

    @Override
    public void cancelPending() {
        // The superclass cancellation runs before the registry check, so it still takes effect
        // even if registry is null and the check then throws.
        super.cancelPending();
        Objects.requireNonNull(registry);
    }

    @Override
    public void createPlayer() {
        super.createPlayer();
        // Must stay after super.createPlayer(): this reads this.player.exoPlayer.q, and if player
        // or exoPlayer is still null at this point, the chained access throws
        // NullPointerException. On success this object is passed to A as the h5.b_2 listener.
        this.player.exoPlayer.q.A(this);
    }


    @Override
    public void scheduleVolumeChange(int time) {
        // While playing is false the method returns at once, so a requested time has no effect.
        if (!this.playing) {
            return;
        }
        // The registry null check runs only when config.dynamicVolume is true and fading is false;
        // every other combination falls through and does nothing.
        if (this.config.dynamicVolume && !this.fading) {
            Objects.requireNonNull(registry);
        }
    }

    /**
     * Every h5.b_2 override from here to the end of the class has an empty body. Events delivered
     * after createPlayer registers this object are received and dropped, so reacting to one means
     * filling in its override.
     */
    @Override
    public void A(h5.b_2.a_2 eventTime, int windowIndex, k5.e_2 mediaPeriodId) {

    }

    @Override
    public void B(h5.b_2.a_2 eventTime, k5.e_2 mediaPeriodId) {

    }

    @Override
    public void C(h5.b_2.a_2 eventTime) {

    }

    @Override
    public void D(h5.b_2.a_2 eventTime, q mediaItem, int reason) {

    }

    @Override
    public void E(h5.b_2.a_2 eventTime, String decoderName, long initializationDurationMs) {

    }

    @Override
    public void F(h5.b_2.a_2 eventTime, n_2 format, k5.g_2 decoderReuseEvaluation) {

    }

    @Override
    public void G(h5.b_2.a_2 eventTime, String decoderName) {

    }

    @Override
    public void H(h5.b_2.a_2 eventTime, int videoFrameProcessingOffsetUs) {

    }

    @Override
    public void I(h5.b_2.a_2 eventTime, x6.q videoSize) {

    }

    @Override
    public void J(h5.b_2.a_2 eventTime, y5.a_2 metadata) {

    }

    @Override
    public void K(h5.b_2.a_2 eventTime, w_2.b_2 commands) {

    }

    @Override
    public void L(h5.b_2.a_2 eventTime, boolean isLoading) {

    }

    @Override
    public void M(h5.b_2.a_2 eventTime, int oldWindowIndex, int newWindowIndex) {

    }

    @Override
    public void N(h5.b_2.a_2 eventTime, e0_2 playbackParameters) {

    }

    @Override
    public void P(h5.b_2.a_2 eventTime, int droppedFrames, n_2 videoFormat) {

    }

    @Override
    public void Q(h5.b_2.a_2 eventTime, boolean playWhenReady, int reason) {

    }

    @Override
    public void R(h5.b_2.a_2 eventTime, n_2 videoFormat) {

    }

    @Override
    public void S(h5.b_2.a_2 eventTime, int playbackSuppressionReason) {

    }

    @Override
    public void T(h5.b_2.a_2 eventTime, long videoDurationMs) {

    }

    @Override
    public void U(h5.b_2.a_2 eventTime) {

    }

    @Override
    public void V(h5.b_2.a_2 eventTime, int droppedFrames, long elapsedMs) {

    }

    @Override
    public void W(h5.b_2.a_2 eventTime, int bufferSize, long bufferCount, long frameCount) {

    }

    @Override
    public void X(h5.b_2.a_2 eventTime, v_2 shuffleModeEnabled) {

    }

    @Override
    public void Y(h5.b_2.a_2 eventTime, r_2 playbackException) {

    }

    @Override
    public void Z(h5.b_2.a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void a(h5.b_2.a_2 eventTime, boolean audioSessionId) {

    }

    @Override
    public void a0(h5.b_2.a_2 eventTime, k5.e_2 decoderCounters) {

    }

    @Override
    public void b(h5.b_2.a_2 eventTime, k5.e_2 decoderCounters) {

    }

    @Override
    public void b0(h5.b_2.a_2 eventTime, boolean currentAudioSink) {

    }

    @Override
    public void c(h5.b_2.a_2 eventTime, n_2 format) {

    }

    @Override
    public void c0(h5.b_2.a_2 eventTime, h6.h_2 audio, h6.k_2 float1) {

    }

    @Override
    public void d(h5.b_2.a_2 eventTime, PlaybackException format) {

    }

    @Override
    public void d0(h5.b_2.a_2 eventTime) {

    }

    @Override
    public void e(h5.b_2.a_2 eventTime, f0_2 isPlaying, t_2 loadingState) {

    }

    @Override
    public void e0(h5.b_2.a_2 eventTime, PlaybackException durationMs) {

    }

    @Override
    public void f(h5.b_2.a_2 eventTime, List size) {

    }

    @Override
    public void f0(h5.b_2.a_2 eventTime) {

    }

    @Override
    public void g(h5.b_2.a_2 eventTime, boolean width, int height) {

    }

    @Override
    public void g0(h5.b_2.a_2 eventTime, h6.h_2 audio, h6.k_2 float1) {

    }

    @Override
    public void h(h5.b_2.a_2 eventTime, Exception videoAspectRatio) {

    }

    @Override
    public void h0(h5.b_2.a_2 eventTime, long eventCounter, int timeUnit) {

    }

    /**
     * Unlike the other overrides, i takes the w_2 player and an h5.b_2.b_3 rather than an
     * h5.b_2.a_2 as its first argument.
     */
    @Override
    public void i(w_2 player, h5.b_2.b_3 eventTime) {

    }

    @Override
    public void i0(h5.b_2.a_2 eventTime, int streamType, String outputMode, long renderTimeMs) {

    }

    @Override
    public void j(h5.b_2.a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void j0(h5.b_2.a_2 eventTime, int droppedToKeyframeCount) {

    }

    @Override
    public void k(h5.b_2.a_2 eventTime, String decoderName, long initializationDurationMs) {

    }

    @Override
    public void k0(h5.b_2.a_2 eventTime, int state, boolean playWhenReady) {

    }

    @Override
    public void l(h5.b_2.a_2 eventTime, int windowIndex) {

    }

    @Override
    public void l0(h5.b_2.a_2 eventTime, k5.e_2 decoderCounters) {

    }

    @Override
    public void m(h5.b_2.a_2 eventTime, Exception cues) {

    }

    @Override
    public void m0(h5.b_2.a_2 eventTime, h6.h_2 mediaLoad, h6.k_2 mediaLoadData) {

    }

    @Override
    public void n(h5.b_2.a_2 eventTime, boolean playWhenReady) {

    }

    @Override
    public void n0(h5.b_2.a_2 eventTime, w_2.e_2 oldPosition, w_2.e_2 newPosition, int discontinuityReason) {

    }

    @Override
    public void o(h5.b_2.a_2 eventTime, Object output, long renderTimeMs) {

    }

    @Override
    public void o0(h5.b_2.a_2 eventTime, h6.h_2 loadEventInfo, h6.k_2 mediaLoadData, IOException wasCanceled, boolean error) {

    }

    @Override
    public void p(h5.b_2.a_2 eventTime, int droppedFrames, long frameCount, long totalBytesRead) {

    }

    @Override
    public void p0(h5.b_2.a_2 eventTime, int totalVideoFrameProcessingOffsetUs, int frameCount, int bytesRead, float margin) {

    }

    @Override
    public void q(h5.b_2.a_2 eventTime) {

    }

    @Override
    public void q0(h5.b_2.a_2 eventTime, int frameCount) {

    }

    @Override
    public void r(h5.b_2.a_2 eventTime, float repeatMode) {

    }

    @Override
    public void r0(h5.b_2.a_2 eventTime, i_2 duration) {

    }

    @Override
    public void s(h5.b_2.a_2 eventTime) {

    }

    @Override
    public void s0(h5.b_2.a_2 eventTime, Exception totalSupportedDurationMs) {

    }

    @Override
    public void t(h5.b_2.a_2 eventTime, String totalAudioDecoderCount) {

    }

    @Override
    public void u(h5.b_2.a_2 eventTime, h6.k_2 periodId) {

    }

    @Override
    public void v(h5.b_2.a_2 eventTime, Exception height) {

    }

    @Override
    public void w(h5.b_2.a_2 eventTime, n_2 format, k5.g_2 decoderReuseEvaluation) {

    }

    @Override
    public void x(h5.b_2.a_2 eventTime, int reason) {

    }

    @Override
    public void y(h5.b_2.a_2 eventTime, int mediaPeriodId, k5.e_2 eventDispatcherMediaPeriodId) {

    }

    @Override
    public void z(h5.b_2.a_2 eventTime) {

    }
}
