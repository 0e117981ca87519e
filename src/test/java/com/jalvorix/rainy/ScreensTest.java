/*
 * Opens each screen by name through Start, checks that the listed views are visible, and looks for
 * an expected text among the window's visible texts. Main must show the welcome header, Audio a
 * sound name, About version 1.12, and Stability any text at all.
 */
package com.jalvorix.rainy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen opens from its start (the manifest's activity under ApplicationController) and shows its views. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static List<String> open(String screen, int... views) {
        Activity activity = Start.launch(screen).get();
        for (int id : views) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // Each call fills a new list from the whole decor view, so the result holds only this
        // screen's texts.
        return Start.visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void everyScreenOpens() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationController);
        assertTrue(open("Main", R.id.veiwpager_main, R.id.btnRainy, R.id.header_text)
                .contains(RuntimeEnvironment.getApplication().getString(R.string.welcome_header)));
        assertTrue(open("Audio", R.id.veiwpager_audio, R.id.pickerLayout, R.id.timer_main_text).contains("Soft Rain"));
        assertTrue(open("About", R.id.about_app_version, R.id.about_legal).contains("1.12"));
        assertTrue(open("Stability", R.id.collapsing_toolbar).size() > 0);
    }
}
