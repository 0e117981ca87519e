/*
 * Hosts playback in a bound service. Clients get the instance through LocalBinder, add channels to
 * the single AudioSession by track id, pick the current one, and stop them with or without a fade.
 * While playing, it runs in the foreground with a media-style notification whose previous, pause
 * and next buttons start this service again; onStartCommand passes each such action on as a new
 * Intent. onCreate builds the session and a partial wake lock and, from Android O, goes foreground
 * at once. onDestroy and onTaskRemoved release the wake lock and the session; after that, session
 * is null and the methods that read it must not be called.
 */
package com.jalvorix.rainy.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.Html;

import c0.k_2;

import com.jalvorix.rainy.AudioActivity;
import com.jalvorix.rainy.R;

import color.ArtworkColors;

import fade.FadeOutCallback;

import playback.SessionRefresher;

import types.TimerTypeConverter;

import app.ui.util.LogUtils;

public class AudioService extends Service {

    public final IBinder binder = new LocalBinder();

    public AudioSession session = null;
    public PowerManager.WakeLock wakeLock = null;

    public String title = "";
    /**
     * Drawable id for the notification's large icon; 0 or less means no image.
     */
    public int artworkResId = 0;

    /**
     * Records whether startForeground has already run, so showNotification posts an update instead
     * of starting the foreground again.
     */
    public boolean foreground = false;

    /**
     * One media session for the service's life: the first notification makes it, and onDestroy
     * releases it.
     */
    public MediaSessionCompat mediaSession = null;

    public class LocalBinder extends Binder {
        /**
         * Lets a client bound in the same process reach this service directly.
         */
        public final AudioService service = AudioService.this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void stopWithFade(int fadeDuration, boolean needStopForeground) {

        AudioSession session = this.session;

        for (Integer k : session.channels.keySet()) {
            SimpleChannel channel = session.channels.get(k);

            // With a fade, pending random fades are cancelled and the channel ramps to 0 over
            // fadeDuration ms; fadeTo does nothing for a channel that is not playing. Without a
            // fade, the channel stops at once.
            if (fadeDuration > 0) {
                channel.cancelPending();
                channel.fadeTo(0.0f, fadeDuration, new FadeOutCallback(channel, new SessionRefresher(session)));
            } else {
                channel.stop();
            }
        }

        // fadeTo leaves playing true, so channels fading out still count here and session.playing
        // stays true; only the no-fade path can make it false at this point.
        session.updatePlaying();

        if (needStopForeground) {
            // stopForeground(true) also removes the notification, and the wake lock is released
            // along with it.
            stopForeground(true);
            foreground = false;
            setWakeLockHeld(false);
        }

        LogUtils.logInfo(this.getClass().getName(), "Stopping playback with fade.");
    }

    public void addTrack(Playlist.TrackEntry entry) {

        AudioSession session = this.session;

        // An id already present is ignored, keeping the existing channel and its state.
        if (!session.channels.containsKey(entry.id)) {

            SimpleChannel channel;

            // Ordinals 1 and 2 cast entry.config to the subclass their channel needs, so the entry
            // must carry that config type or a ClassCastException follows. Unknown ordinals fall
            // back to SimpleChannel.
            switch (TimerTypeConverter.ordinal(entry.type)) {
                case 0:
                    channel = new SimpleChannel(session.context, entry.config, session.listener);
                    break;
                case 1:
                    channel = new AudioPlayerListener(session.context, (AudioPlayerListener.Options) entry.config, session.listener);
                    break;
                case 2:
                    channel = new RepeatingChannel(session.context, (RepeatingChannel.RepeatConfig) entry.config, session.listener);
                    break;
                default:
                    channel = new SimpleChannel(session.context, entry.config, session.listener);
            }

            session.channels.put(entry.id, channel);
        }
    }

    public boolean setCurrentTrack(int trackId) {

        AudioSession session = this.session;

        // Unknown ids are refused and the current channel stays as it was.
        if (!session.channels.containsKey(trackId)) {
            return false;
        }
        session.currentChannelId = trackId;
        return true;
    }

    public final void updateForeground() {
        // Only a playing session gets its notification shown or refreshed.
        if (session.playing) {
            showNotification();
        }
    }

    public final void releaseSession() {
        AudioSession session = this.session;

        if (session != null) {
            // Every channel is stopped before the map is cleared, so no player outlives the
            // session; the finally block nulls the field even if a stop throws.
            try {
                session.stopAll();
                session.channels.clear();
                session.listener = null;
            } finally {
                this.session = null;
            }
        }
    }

    public final void showNotification() {

        // Both paths use id 1999, so a later notify replaces the foreground notification rather
        // than adding a second one.
        if (foreground) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(1999, buildNotification());
        } else {
            startForeground(1999, buildNotification());
            foreground = true;
        }
    }

    public final Notification buildNotification() {

        Intent notificationIntent = new Intent(this, AudioActivity.class);

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent contentIntent;

        // FLAG_IMMUTABLE exists from API 23; older releases get the same intent without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        PendingIntent previousIntent, pauseIntent, nextIntent;

        // The three service intents share request code 0 but differ in action, so PendingIntent
        // keeps them as three separate intents rather than one.
        Intent pauseAction = new Intent(this, AudioService.class);
        pauseAction.setAction("notification.pause.action");

        Intent prevAction = new Intent(this, AudioService.class);
        prevAction.setAction("notification.previous.action");

        Intent nextAction = new Intent(this, AudioService.class);
        nextAction.setAction("notification.next.action");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            previousIntent = PendingIntent.getService(this, 0,
                    prevAction, PendingIntent.FLAG_IMMUTABLE);

            pauseIntent = PendingIntent.getService(this, 0,
                    pauseAction, PendingIntent.FLAG_IMMUTABLE);

            nextIntent = PendingIntent.getService(this, 0,
                    nextAction, PendingIntent.FLAG_IMMUTABLE);
        } else {

            previousIntent = PendingIntent.getService(this, 0,
                    prevAction, 0);

            pauseIntent = PendingIntent.getService(this, 0,
                    pauseAction, 0);

            nextIntent = PendingIntent.getService(this, 0,
                    nextAction, 0);

        }

        NotificationManager notificationManager = null;
        String channelId = "";

        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists only updates its name and description. If no manager is returned, channelId stays
        // empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {

                channelId = getString(R.string.notification_channel);

                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        channelId,
                        NotificationManager.IMPORTANCE_DEFAULT);

                notificationChannel.setDescription(channelId);
                // No sound on the channel, so each refresh of the ongoing notification stays
                // silent.
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (mediaSession == null) {
            mediaSession = new MediaSessionCompat(this, "MediaSessionTag");
        }

        Bundle extras = new Bundle();

        // The duration key must not be registered with a non-long type
        s.g_2<String, Integer> keyTypes = MediaMetadataCompat.w;
        if (keyTypes.e("android.media.metadata.DURATION") >= 0
                && keyTypes.getOrDefault("android.media.metadata.DURATION", null) != 0) {
            throw new IllegalArgumentException("The android.media.metadata.DURATION key cannot be used to put a long");
        }
        extras.putLong("android.media.metadata.DURATION", -1L);

        MediaMetadataCompat metadata = new MediaMetadataCompat(extras);
        mediaSession.a.e(metadata);

        k_2 builder = new k_2(this, channelId);

        builder.t.icon = R.drawable.playback_icon;
        builder.g = contentIntent;
        builder.t.defaults = 32;
        builder.q = Notification.VISIBILITY_PUBLIC;
        builder.i = Notification.PRIORITY_MAX;

        builder.f(Notification.FLAG_ONGOING_EVENT, true);
        builder.t.when = 0;
        builder.j = false;

        builder.a(R.drawable.ic_skip_previous_36px, "PREVIOUS", previousIntent);

        builder.a(R.drawable.ic_pause_48px, "PAUSE", pauseIntent);

        builder.a(R.drawable.ic_skip_next_36px, "NEXT", nextIntent);

        app.mediastyle.MediaNotificationStyle mediaStyle = new app.mediastyle.MediaNotificationStyle();

        // Attach our MediaSession token
        mediaStyle.token = mediaSession.a.a();
        // The indices 0, 1 and 2 refer to the three builder.a calls above in call order;
        // reordering those calls changes which index means which.
        mediaStyle.compactActions = new int[]{0, 1, 2};


        if (builder.k != mediaStyle) {
            builder.k = mediaStyle;
            mediaStyle.f(builder);
        }

        builder.m = true;
        builder.n = true;

        Bitmap image = null;

        // The resource must decode to a BitmapDrawable, or the cast throws.
        if (artworkResId > 0) {
            image = ((BitmapDrawable) d0.a_2.b_2.b(this, artworkResId)).getBitmap();
        }

        // Built even when image is null, which happens whenever artworkResId is 0 or less.
        ArtworkColors artworkColors = new ArtworkColors(this, image);

        // Below API 27, large artwork is shrunk to fit the max size while keeping its aspect
        // ratio. Example: 512x256 with a 256x256 limit gives a scale of min(0.5, 1.0) = 0.5 and a
        // size of 256x128. Math.max(1, ...) avoids a division by zero, and smaller images are left
        // as they are.
        if (image != null && Build.VERSION.SDK_INT < 27) {
            Resources res = builder.a.getResources();
            int width = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int height = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (image.getWidth() > width || image.getHeight() > height) {
                double scale = Math.min((double) width / Math.max(1, image.getWidth()),
                        (double) height / Math.max(1, image.getHeight()));
                image = Bitmap.createScaledBitmap(image, (int) Math.ceil(image.getWidth() * scale),
                        (int) Math.ceil(image.getHeight() * scale),
                        true);
            }
        }
        builder.h = image;
        builder.p = artworkColors.color;


        // The title is wrapped in bold and parsed as HTML, so markup characters in it are
        // interpreted rather than shown.
        String htmlTitle = "<b>" + this.title + "</b>";

        // Html.fromHtml(String) without flags is deprecated from API 24, hence the split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.e(Html.fromHtml(htmlTitle, Html.FROM_HTML_MODE_LEGACY));
        } else {
            builder.e(Html.fromHtml(htmlTitle));
        }

        builder.d(getString(R.string.notification_text));


        return builder.b();
    }


    /**
     * Acts only when the held state would change, so repeated calls have no effect; with reference
     * counting off, one release undoes any number of acquires.
     */
    public final void setWakeLockHeld(boolean held) {
        if (wakeLock != null) {
            if (held && !wakeLock.isHeld()) {
                wakeLock.acquire();
            } else if (!held && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The session starts with no listener and no channels.
        this.session = new AudioSession(getApplicationContext(), null);
        Context ctx = getApplicationContext();
        // wasHeld carries the held state over when an existing lock is replaced, so the new lock is
        // acquired only if the old one was held.
        boolean wasHeld = false;
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wasHeld = true;
                wakeLock.release();
            }
            wakeLock = null;
        }

        PowerManager powerManager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // PARTIAL_WAKE_LOCK keeps the CPU running with the screen off. The lock is created
            // here but acquired only if an earlier one was held.
            int flags = PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE;
            wakeLock = powerManager.newWakeLock(flags, AudioService.class.getName());
            // With reference counting off, the isHeld checks in setWakeLockHeld are enough to pair
            // each acquire with its release.
            wakeLock.setReferenceCounted(false);

            if (wasHeld) {
                wakeLock.acquire();
            }
        }

        // From Android O the service enters the foreground as soon as it is created, which a
        // service started with startForegroundService must do promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotification();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the wake lock first, then every channel, then the media session; mediaSession
        // is released but the field is not cleared.
        setWakeLockHeld(false);
        releaseSession();
        if (mediaSession != null) {
            mediaSession.release();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // A null intent carries no action, so there is nothing to forward.
        if (intent == null) {
            return START_NOT_STICKY;
        }

        final String action = intent.getAction();

        if (action != null) {

            // Each notification action is forwarded as a new Intent with the same action through
            // b1.a_2; any other action is ignored.
            if (action.equals("notification.previous.action")) {
                Intent intentBroadcast = new Intent("notificationActionReceiver");
                intentBroadcast.setAction("notification.previous.action");

                b1.a_2.a(this).b(intentBroadcast);
            }
            if (action.equals("notification.pause.action")) {
                Intent intentBroadcast = new Intent("notificationActionReceiver");
                intentBroadcast.setAction("notification.pause.action");

                b1.a_2.a(this).b(intentBroadcast);
            }
            if (action.equals("notification.next.action")) {
                Intent intentBroadcast = new Intent("notificationActionReceiver");
                intentBroadcast.setAction("notification.next.action");

                b1.a_2.a(this).b(intentBroadcast);
            }
        }

        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service on its own.
        return Service.START_NOT_STICKY;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the app's task is removed, for example when it is swiped from recents;
        // playback resources are dropped, but the service itself is not stopped here.
        super.onTaskRemoved(rootIntent);
        setWakeLockHeld(false);
        releaseSession();

        LogUtils.logInfo(LogUtils.callerLocation(), "Service is removed!");
    }

}
