// Stand-in for ExoPlayer's AnalyticsListener (decompiled as h5.b_2): the player event callbacks AudioPlayerListener
// implements, with the event time (a_2) and event batch (b_3) types they name. k_2.q keeps registered listeners.
package h5;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.n_2;
import com.google.android.exoplayer2.q;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.v_2;
import com.google.android.exoplayer2.w_2;

import java.io.IOException;
import java.util.List;

/**
 * Every callback is abstract, so an implementer must define all of them, whereas in ExoPlayer each
 * AnalyticsListener method has an empty default body.
 */
public interface b_2 {

    /** Stand-in for AnalyticsListener.EventTime: only named as a parameter type. */
    class a_2 {
    }

    /** Stand-in for AnalyticsListener.Events: only named as a parameter type. */
    class b_3 {
    }

    void A(a_2 eventTime, int windowIndex, k5.e_2 mediaPeriodId);
    void B(a_2 eventTime, k5.e_2 mediaPeriodId);
    void C(a_2 eventTime);
    void D(a_2 eventTime, q mediaItem, int reason);
    void E(a_2 eventTime, String decoderName, long initializationDurationMs);
    void F(a_2 eventTime, n_2 format, k5.g_2 decoderReuseEvaluation);
    void G(a_2 eventTime, String decoderName);
    void H(a_2 eventTime, int videoFrameProcessingOffsetUs);
    void I(a_2 eventTime, x6.q videoSize);
    void J(a_2 eventTime, y5.a_2 metadata);
    void K(a_2 eventTime, w_2.b_2 commands);
    void L(a_2 eventTime, boolean isLoading);
    void M(a_2 eventTime, int oldWindowIndex, int newWindowIndex);
    void N(a_2 eventTime, e0_2 playbackParameters);
    void P(a_2 eventTime, int droppedFrames, n_2 videoFormat);
    void Q(a_2 eventTime, boolean playWhenReady, int reason);
    void R(a_2 eventTime, n_2 videoFormat);
    void S(a_2 eventTime, int playbackSuppressionReason);
    void T(a_2 eventTime, long videoDurationMs);
    void U(a_2 eventTime);
    void V(a_2 eventTime, int droppedFrames, long elapsedMs);
    void W(a_2 eventTime, int bufferSize, long bufferCount, long frameCount);
    void X(a_2 eventTime, v_2 shuffleModeEnabled);
    void Y(a_2 eventTime, r_2 playbackException);
    void Z(a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs);
    void a(a_2 eventTime, boolean audioSessionId);
    void a0(a_2 eventTime, k5.e_2 decoderCounters);
    void b(a_2 eventTime, k5.e_2 decoderCounters);
    void b0(a_2 eventTime, boolean currentAudioSink);
    void c(a_2 eventTime, n_2 format);
    void c0(a_2 eventTime, h6.h_2 audio, h6.k_2 float1);
    void d(a_2 eventTime, PlaybackException format);
    void d0(a_2 eventTime);
    void e(a_2 eventTime, h6.f0_2 isPlaying, t6.t_2 loadingState);
    void e0(a_2 eventTime, PlaybackException durationMs);
    void f(a_2 eventTime, List size);
    void f0(a_2 eventTime);
    void g(a_2 eventTime, boolean width, int height);
    void g0(a_2 eventTime, h6.h_2 audio, h6.k_2 float1);
    void h(a_2 eventTime, Exception videoAspectRatio);
    void h0(a_2 eventTime, long eventCounter, int timeUnit);
    void i(w_2 player, b_3 eventTime);
    void i0(a_2 eventTime, int streamType, String outputMode, long renderTimeMs);
    void j(a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs);
    void j0(a_2 eventTime, int droppedToKeyframeCount);
    void k(a_2 eventTime, String decoderName, long initializationDurationMs);
    void k0(a_2 eventTime, int state, boolean playWhenReady);
    void l(a_2 eventTime, int windowIndex);
    void l0(a_2 eventTime, k5.e_2 decoderCounters);
    void m(a_2 eventTime, Exception cues);
    void m0(a_2 eventTime, h6.h_2 mediaLoad, h6.k_2 mediaLoadData);
    void n(a_2 eventTime, boolean playWhenReady);
    void n0(a_2 eventTime, w_2.e_2 oldPosition, w_2.e_2 newPosition, int discontinuityReason);
    void o(a_2 eventTime, Object output, long renderTimeMs);
    void o0(a_2 eventTime, h6.h_2 loadEventInfo, h6.k_2 mediaLoadData, IOException wasCanceled, boolean error);
    void p(a_2 eventTime, int droppedFrames, long frameCount, long totalBytesRead);
    void p0(a_2 eventTime, int totalVideoFrameProcessingOffsetUs, int frameCount, int bytesRead, float margin);
    void q(a_2 eventTime);
    void q0(a_2 eventTime, int frameCount);
    void r(a_2 eventTime, float repeatMode);
    void r0(a_2 eventTime, i_2 duration);
    void s(a_2 eventTime);
    void s0(a_2 eventTime, Exception totalSupportedDurationMs);
    void t(a_2 eventTime, String totalAudioDecoderCount);
    void u(a_2 eventTime, h6.k_2 periodId);
    void v(a_2 eventTime, Exception height);
    void w(a_2 eventTime, n_2 format, k5.g_2 decoderReuseEvaluation);
    void x(a_2 eventTime, int reason);
    void y(a_2 eventTime, int mediaPeriodId, k5.e_2 eventDispatcherMediaPeriodId);
    void z(a_2 eventTime);
}
