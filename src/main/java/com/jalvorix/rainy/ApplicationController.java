/*
 * Sets up process-wide state when the application starts. It publishes itself as the static
 * instance and creates the sleep timer and preferences objects if they are absent. It then
 * registers a lifecycle observer that counts foreground starts for rating. Next, under the
 * manager's lock, it starts the mobile ads setup and sets ads to muted. After that it configures
 * the image library. Finally it flags the device as low-memory from its total RAM, reading the
 * static instance set at the start.
 */
package com.jalvorix.rainy;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;

import androidx.lifecycle.ProcessLifecycleOwner;

import b4.j_2;
import b4.l_2;

import c8.an;
import c8.mp;
import c8.np;
import c8.op;
import c8.pp;
import c8.qq;
import c8.vq;
import c8.vz;
import c8.y70;
import c8.yz;

import data.RateTracker;
import app.ui.AppReadyListener;
import app.ui.util.Prefs;
import timer.SleepTimer;

import com.facebook.drawee.view.SimpleDraweeView;

import g7.f1_2;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import u7.m_2;

public class ApplicationController extends Application {

    public static ApplicationController instance;
    /**
     * Read by AboutActivity to append " - Premium" to the version name; it stays false until
     * something sets it.
     */
    public static boolean premium = false;

    /**
     * Set last in onCreate: true when total memory divided by 1.073741824E09 is below 3.0.
     */
    public boolean lowMemory;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        v9.d_2.e(this);

        // SleepTimer and Prefs are created only if not already set, so existing objects are kept.
        if (SleepTimer.instance == null) {
            SleepTimer.instance = new SleepTimer(0L, 1000L);
        }

        if (Prefs.instance == null) {
            Prefs.instance = new Prefs(getApplicationContext());
        }

        final RateTracker.Builder rateBuilder = new RateTracker.Builder(this);
        final RateTracker rateTracker = new RateTracker(rateBuilder, null);

        // Adding the observer to the process lifecycle registry means its ON_START handler runs
        // when the app as a whole comes to the foreground, not once per activity.
        ProcessLifecycleOwner.sInstance.mRegistry.addObserver(new AppLifecycleListener(rateTracker));

        // Mobile Ads initialization
        Context applicationContext = getApplicationContext();
        AppReadyListener readyListener = AppReadyListener.INSTANCE;
        pp manager = pp.b();
        boolean lowMemoryDefault;
        // Three cases under the lock. If d is set, the listener is only queued in a. If e is set,
        // a() is called instead. Otherwise d is set, the listener is queued and the setup steps
        // below run.
        synchronized (manager.b) {
            boolean initializing = manager.d;
            lowMemoryDefault = false;
            if (initializing) {
                pp.b().a.add(readyListener);
            } else if (manager.e) {
                manager.a();
            } else {
                manager.d = true;
                pp.b().a.add(readyListener);
                // A null context throws IllegalArgumentException out of onCreate at this point,
                // after d and a have already been updated.
                if (applicationContext == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // vz.b is created on first use and reused on later calls.
                    if (vz.b == null) {
                        vz.b = new vz();
                    }
                    vz.b.a(applicationContext, null);
                    manager.d(applicationContext);
                    manager.c.o2(new op(manager));
                    manager.c.B2(new yz());
                    manager.c.i();
                    manager.c.q4(null, new a8.b_2<>(null));
                    Objects.requireNonNull(manager.f);
                    Objects.requireNonNull(manager.f);
                    vq.c(applicationContext);
                    qq<Boolean> flag = vq.n3;
                    // When the flag read through vq.n3 is false and manager.c() does not end in
                    // "0", a notice is logged, g is replaced and an np holding the listener is
                    // posted to y70.b.
                    if (!an.d.c.a(flag).booleanValue() && !manager.c().endsWith("0")) {
                        f1_2.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.g = new mp(manager, 0);
                        y70.b.post(new np(manager, readyListener, 0));
                    }
                } catch (RemoteException e) {
                    // A RemoteException during setup is only logged, and onCreate carries on.
                    f1_2.k("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        pp muteManager = pp.b();
        synchronized (muteManager.b) {
            // The message states that initialization must come before muting, an order onCreate
            // keeps because the setup block runs first.
            m_2.k(muteManager.c != null, "MobileAds.initialize() must be called prior to setting app muted state.");
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // The surrounding messages describe this call as setting the app muted state to
                // true; a RemoteException here is only logged.
                muteManager.c.P3(true);
            } catch (RemoteException e) {
                f1_2.h("Unable to set app mute state.", e);
            }
        }

        // Fresco initialization
        j_2.a_2 configBuilder = new j_2.a_2(this, null);
        configBuilder.c = 1;
        configBuilder.b = 1;
        l_2.b_2 experiments = configBuilder.d;
        experiments.b = true;
        j_2.a_2 experimentsParent = experiments.a;
        Objects.requireNonNull(experimentsParent);
        final j_2 config = new j_2(experimentsParent, null);
        k4.b_2.b();
        // i3.b_2.u records that this setup already ran. A second pass logs a warning instead of
        // setting the flag again, and the code below still runs.
        if (i3.b_2.u) {
            v9.a_2.m(i3.b_2.class,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            i3.b_2.u = true;
        }
        aa.f_2.u = true;
        // The native-code initializer is loaded by reflection. If the class or its init(Context)
        // method is missing, or the call fails, each of the four catch branches hands a new b8.b_2
        // to o4.a_2.m.
        if (!o4.a_2.n()) {
            k4.b_2.b();
            try {
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                        .getMethod("init", Context.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                o4.a_2.m(new b8.b_2());
            } catch (IllegalAccessException e) {
                o4.a_2.m(new b8.b_2());
            } catch (InvocationTargetException e) {
                o4.a_2.m(new b8.b_2());
            } catch (NoSuchMethodException e) {
                o4.a_2.m(new b8.b_2());
            } finally {
                k4.b_2.b();
            }
        }
        Context frescoContext = getApplicationContext();
        b4.m_2.j(config);
        k4.b_2.b();
        // This is a static field on SimpleDraweeView, so every such view shares this object built
        // from the application context.
        SimpleDraweeView.B = new i3.e_2(frescoContext);
        k4.b_2.b();
        k4.b_2.b();

        // Devices with less than 3 GB of RAM count as low-memory
        ActivityManager activityManager = (ActivityManager) instance.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Example: 2,147,483,648 bytes / 1.073741824E09 = 2.0, which is below 3.0, so lowMemory is
        // true. 4,294,967,296 bytes gives 4.0, so lowMemoryDefault is used, and the ads block
        // always leaves that false.
        lowMemory = memoryInfo.totalMem / 1.073741824E09 < 3.0 ? true : lowMemoryDefault;
    }
}
