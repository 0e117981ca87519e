// Stand-in for ExoPlayer's volume-changed event (decompiled as g5.s_2): tells a player listener the new volume.
package g5;

import com.google.android.exoplayer2.w_2;

import w6.m_2;

public class s_2 implements m_2.Event {
    public final float a;

    public s_2(float volume) {
        this.a = volume;
    }

    @Override
    public void invoke(Object listener) {
        ((w_2.d_2) listener).onVolumeChanged(a);
    }
}
