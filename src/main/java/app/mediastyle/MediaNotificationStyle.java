/*
 * Builds a platform Notification.MediaStyle from token and compactActions and sets it on the
 * builder's a field when b runs. d and e return null.
 */
package app.mediastyle;

import android.app.Notification;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import c0.h_2;
import c0.l_2;
import c0.m_2;

public class MediaNotificationStyle extends l_2 {
 public MediaSessionCompat.Token token;
 public int[] compactActions = null;

 @Override
 public void b(h_2 builder) {
  final Notification.MediaStyle style
          = MediaStyleHelper.withOptions(MediaStyleHelper.newStyle(),
          this.compactActions,
          this.token);
  // The cast requires builder to be an m_2, or ClassCastException is thrown.
  MediaStyleHelper.attachStyle(
          ((m_2) builder).a,
          style);
 }


 @Override
 public RemoteViews d(h_2 builder) {
  return null;
 }

 @Override
 public RemoteViews e(h_2 builder) {
  return null;
 }
}
