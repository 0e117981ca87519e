// Stand-in for ExoPlayer's MediaItem (decompiled as q): the track a player is given, by its Uri.
package com.google.android.exoplayer2;

import android.net.Uri;

public class q {
    /**
     * Held directly here, where ExoPlayer's MediaItem keeps the Uri in its localConfiguration.
     */
    public final Uri uri;

    public q(Uri uri) {
        this.uri = uri;
    }
}
