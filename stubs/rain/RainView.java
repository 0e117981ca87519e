// Plain stand-in for the app's rain view (the GLSurfaceView the rain renderer draws in): remembers whether it is paused.
package rain;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class RainView extends GLSurfaceView {
    public boolean paused = true;

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }
}
