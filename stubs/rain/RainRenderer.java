// Plain stand-in for the app's GL rain renderer (rain.RainRenderer): keeps its settings (intensity, opacity,
// drop range, active), its background and whether the effect is enabled; draws nothing.
package rain;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RainRenderer implements GLSurfaceView.Renderer {
    public static class Settings {
        public int intensity;
        public float opacity;
        public int minDrops;
        public int maxDrops;
        public boolean active;
    }

    public static class Effect {
        public boolean enabled;
    }

    public final Settings settings = new Settings();
    public final Effect effect = new Effect();
    public int backgroundRes;

    public RainRenderer(Context context) {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
