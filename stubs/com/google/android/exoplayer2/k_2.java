// Stand-in for ExoPlayer's player implementation (decompiled as k_2): keeps the media item, volume, play state and
// repeat mode; plays nothing. A track that does not repeat ends after its length, read from the WAV header of its
// raw resource, on a main-looper Handler (so Robolectric's clock drives it).
package com.google.android.exoplayer2;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import w6.m_2;

public class k_2 implements w_2 {

    /** Stand-in for the audio focus manager: the stand-in never loses focus, so the volume multiplier g stays 1. */
    public static class AudioFocus {
        public float g = 1.0f;

        /** The player command for a play request: 1 play when ready, -1 do not play. */
        public int e(boolean playWhenReady, int playbackState) {
            return playWhenReady ? 1 : -1;
        }
    }

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Player listeners (w_2.d_2). */
    public final m_2 k = new m_2();
    /** Analytics listeners (h5.b_2), added with q.A. */
    public final m_2 q = new m_2();
    public final AudioFocus x = new AudioFocus();
    /** The volume set on the player. */
    public float T = 1.0f;
    public q mediaItem;
    /** 0 plays the item once, 2 repeats it. */
    public int repeatMode = 0;
    /** 1 idle, 3 ready, 4 ended. */
    public int playbackState = 1;
    public boolean playWhenReady = false;
    public long lengthMs = 0;
    public long positionMs = 0;
    public long startedAt = 0;
    public final Runnable ended = this::onEnded;

    public k_2(Context context) {
        this.context = context;
    }

    /** Checks the player is used on its own (main) thread. */
    public void K() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public int w() {
        return playbackState;
    }

    /** Reason for a play-state change: 2 focus loss when a play request is not let through, else 1 user request. */
    public static int v(boolean playWhenReady, int playerCommand) {
        return playWhenReady && playerCommand != 1 ? 2 : 1;
    }

    /** Sets the play state; a command of -1 keeps the player paused. */
    public void H(boolean playWhenReady, int playerCommand, int reason) {
        if (isPlaying()) {
            positionMs += SystemClock.uptimeMillis() - startedAt;
        }
        // Listeners hear nothing of this change and the reason is ignored, where ExoPlayer reports
        // onPlayWhenReadyChanged and onIsPlayingChanged.
        this.playWhenReady = playWhenReady && playerCommand != -1;
        scheduleEnd();
    }

    /** Stops: back to idle at the start of the item. */
    public void E() {
        handler.removeCallbacks(ended);
        positionMs = 0;
        setPlaybackState(1);
    }

    /** Sends a renderer message; the stand-in has no renderer to take it. */
    public void C(int trackType, int messageType, Object payload) {
    }

    public void addListener(w_2.d_2 listener) {
        k.A(listener);
    }

    public void setMediaItem(q item) {
        mediaItem = item;
        positionMs = 0;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Reads the item's length and becomes ready. */
    public void prepare() {
        lengthMs = wavLengthMs(mediaItem.uri);
        // The state goes straight to ready (3) on the calling thread, where ExoPlayer passes
        // through buffering (2) and reaches ready asynchronously.
        setPlaybackState(3);
        scheduleEnd();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        K();
        H(playWhenReady, x.e(playWhenReady, playbackState), 1);
    }

    public boolean isPlaying() {
        return playWhenReady && playbackState == 3;
    }

    public void release() {
        E();
        k.listeners.clear();
        q.listeners.clear();
    }

    public final void scheduleEnd() {
        handler.removeCallbacks(ended);
        if (isPlaying()) {
            startedAt = SystemClock.uptimeMillis();
            if (repeatMode == 0) {
                handler.postDelayed(ended, Math.max(0, lengthMs - positionMs));
            }
        }
    }

    public final void onEnded() {
        positionMs = lengthMs;
        setPlaybackState(4);
    }

    public final void setPlaybackState(int state) {
        playbackState = state;
        // Listeners are told even when the state has not changed, as when stopping an idle player,
        // where ExoPlayer reports a playback state only when it differs from the last one.
        k.b(4, listener -> ((w_2.d_2) listener).onPlaybackStateChanged(state));
        k.a();
    }

    /**
     * Length of an android.resource://package/type/name WAV: the data chunk's size over the fmt chunk's byte rate.
     */
    public final long wavLengthMs(Uri uri) {
        List<String> path = uri.getPathSegments();
        Resources res = context.getResources();
        int id = res.getIdentifier(path.get(1), path.get(0), uri.getAuthority());
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(res.openRawResource(id)))) {
            in.readFully(new byte[12]); // RIFF, size, WAVE
            long byteRate = 0;
            byte[] chunkId = new byte[4];
            while (true) {
                in.readFully(chunkId);
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                String name = new String(chunkId, StandardCharsets.US_ASCII);
                if (name.equals("data")) {
                    return size * 1000 / byteRate;
                }
                byte[] body = new byte[(int) (size + (size & 1))];
                in.readFully(body);
                if (name.equals("fmt ")) {
                    byteRate = (body[8] & 0xff) | (body[9] & 0xff) << 8 | (body[10] & 0xff) << 16 | (long) (body[11] & 0xff) << 24;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + uri, e);
        }
    }
}
