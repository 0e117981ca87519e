// Stand-in for AndroidX ProcessLifecycleOwner: the lifecycle of the whole app, moved by the activity
// lifecycle callbacks of the current Application (ON_START with the first started activity,
// ON_PAUSE/ON_STOP 700 ms after the last one pauses/stops).
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    public static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    /** Before an observer is added, the owner follows the Application then running. */
    public final LifecycleRegistry mRegistry = new LifecycleRegistry(this) {
        @Override
        public void addObserver(LifecycleObserver observer) {
            // Attaches only when the first observer is added; AndroidX instead registers its
            // activity callbacks once, at app startup, before any observer is added.
            attach(ActivityThread.currentApplication());
            super.addObserver(observer);
        }
    };

    Application application;
    Handler handler;
    int started;
    int resumed;
    boolean pauseSent = true;
    boolean stopSent = true;

    final Runnable delayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            if (resumed == 0) {
                pauseSent = true;
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            dispatchStopIfNeeded();
        }
    };

    ProcessLifecycleOwner() {
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    void attach(Application app) {
        if (app == null || app == application) {
            return;
        }
        if (application != null) {
            // A new Application (a new run under the test host) starts a fresh process lifecycle.
            application.unregisterActivityLifecycleCallbacks(this);
            handler.removeCallbacks(delayedPauseRunnable);
            // Dropping the observers and going back to CREATED has no counterpart in AndroidX,
            // whose process lifecycle keeps its observers for the life of the process.
            mRegistry.observers.clear();
            mRegistry.state = Lifecycle.State.CREATED;
        }
        application = app;
        handler = new Handler(Looper.getMainLooper());
        started = 0;
        resumed = 0;
        pauseSent = true;
        stopSent = true;
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    void dispatchStopIfNeeded() {
        if (started == 0 && pauseSent) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        if (started == 1 && stopSent) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            stopSent = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
        if (resumed == 1) {
            if (pauseSent) {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayedPauseRunnable);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed--;
        if (resumed == 0) {
            handler.postDelayed(delayedPauseRunnable, 700);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
        dispatchStopIfNeeded();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
