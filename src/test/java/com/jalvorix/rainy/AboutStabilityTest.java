/*
 * Drives AboutActivity and StabilityActivity, each launched by name through Start.launch. The
 * about test reads the version line and legal text. It follows the policy link, the stability and
 * what's-new actions and the up button, toggling premium because premium changes the version text.
 * swipe() feeds synthetic touch streams to find which flings the activity consumes. The stability
 * test checks that the collapsing title follows the app bar state.
 */
package com.jalvorix.rainy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** AboutActivity and StabilityActivity. */
@RunWith(RobolectricTestRunner.class)
public class AboutStabilityTest {

    /**
     * Assumes the id names a TextView; any other view type throws ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsVersionLegalAndOpensItsLinks() {
        // premium is a static flag shared by every test, so it is set first and put back to false
        // at the end.
        ApplicationController.premium = false;
        AboutActivity about = (AboutActivity) Start.launch("About").get();
        assertEquals("1.12", text(about, R.id.about_app_version));
        assertTrue(text(about, R.id.about_legal).startsWith("Rainy plays rain soundscapes and shows a daily quote.\n\nFonts\n"));
        about.findViewById(R.id.about_policy).performClick();
        Intent policy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(about.getString(R.string.privacy_policy_url), policy.getDataString());
        about.findViewById(R.id.improve_stability).performClick();
        assertEquals(StabilityActivity.class, shadowOf(shadowOf(about).getNextStartedActivity()).getIntentClass());
        // Read right after opening StabilityActivity, so it is that launch's enter transition.
        assertEquals(R.anim.fade_in_animation, shadowOf(about).getPendingTransitionEnterAnimationResourceId());
        about.findViewById(R.id.about_whats_new).performClick();
        assertTrue(((DialogFragment) about.getSupportFragmentManager().findFragmentByTag("WHATS_NEW_FRAGMENT")).z0.isShowing());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());

        ApplicationController.premium = true;
        assertEquals("1.12 - Premium", text(Start.launch("About").get(), R.id.about_app_version));
        ApplicationController.premium = false;
    }

    /** Moves a touch from (100, 100) by (dx, dy) over ms, every 10 ms; true when its end is taken. */
    static boolean swipe(AboutActivity about, float dx, float dy, long ms) {
        // Idles 2 s first so work queued by the launch or an earlier gesture runs before the new
        // down event.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        long t = SystemClock.uptimeMillis();
        about.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // With ms 100, moves go out at 10 to 90 ms, each at the fraction i/ms of the offset, and
        // the up lands at the full offset.
        for (long i = 10; i < ms; i += 10) {
            about.onTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100 + dx * i / ms, 100 + dy * i / ms, 0));
        }
        return about.onTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    @Test
    public void fastVerticalFlingIsTakenBySwipeActivity() {
        AboutActivity about = (AboutActivity) Start.launch("About").get();
        // A fast, mostly vertical fling is taken in either direction: 300 px over 100 ms, even
        // with 40 px of sideways drift.
        assertTrue(swipe(about, 40, 300, 100));
        assertTrue(swipe(about, 0, -300, 100));
        // Each rejected case changes one thing from the accepted one: only 100 px, 1.5 s long, or
        // a sideways part as large as the vertical one.
        assertFalse("short", swipe(about, 0, 100, 50));
        assertFalse("slow", swipe(about, 0, 300, 1500));
        assertFalse("sideways", swipe(about, 300, 300, 100));
    }

    @Test
    public void stabilityTitleOnlyWhenCollapsed() {
        StabilityActivity stability = (StabilityActivity) Start.launch("Stability").get();
        CollapsingToolbarLayout bar = stability.findViewById(R.id.collapsing_toolbar);
        AppBarLayout appBar = stability.findViewById(R.id.appbar_layout);
        // A single space rather than an empty string, so the expanded bar shows a blank title.
        assertEquals(" ", bar.getTitle());
        appBar.setExpanded(false);
        assertEquals(stability.getString(R.string.stability_title), bar.getTitle());
        appBar.setExpanded(true);
        assertEquals(" ", bar.getTitle());
        shadowOf(stability).clickMenuItem(android.R.id.home);
        assertTrue(stability.isFinishing());
    }
}
