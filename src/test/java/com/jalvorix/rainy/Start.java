/*
 * Opens the screen named by the screen property (Main by default) under Robolectric with frames
 * paused, steps the main looper for about 3 s, prints each shown non-empty TextView text and draws
 * the decor view into target/screen-NAME.png. launch first points photo.api.base at PhotoServer
 * unless it is already set. For Audio it also registers a created AudioService's binder before the
 * activity exists. visibleTexts gathers the printed texts from the view tree.
 */
package com.jalvorix.rainy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorix.rainy.audio.AudioService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import photoserver.PhotoServer;

/**
 * The start: `mvn test -Dtest=Start -Dscreen=Main|Audio|About|Stability` starts the app from its
 * manifest in Robolectric, prints the screen's visible texts and writes target/screen-NAME.png.
 * The photo server stand-in runs on this machine and the photo API setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Starts a screen as the host would; for Audio, also creates AudioService and hands its binder on. */
    public static ActivityController<? extends Activity> launch(String screen) {
        // Frames come only as the clock is moved, so the endless pulse animations don't run it on.
        ShadowChoreographer.setPaused(true);
        // Set only when the property is absent, so a -Dphoto.api.base given on the command line
        // wins, and later launches in the same JVM reuse the first server's address.
        if (System.getProperty("photo.api.base") == null) {
            System.setProperty("photo.api.base", PhotoServer.start());
        }
        // Any other name, a misspelt one included, opens MainActivity, though the picture file is
        // still named after the given string.
        Class<? extends Activity> type = screen.equals("Audio") ? AudioActivity.class
                : screen.equals("About") ? AboutActivity.class
                : screen.equals("Stability") ? StabilityActivity.class : MainActivity.class;
        // The binder must be registered before setup(), which runs create, start and resume, so a
        // bind made during those already finds AudioService.
        if (type == AudioActivity.class) {
            bindAudioService();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return controller;
    }

    /**
     * create() runs the service's onCreate first, then the shadow application answers any bind to
     * the AudioService component with the binder onBind returned.
     */
    public static AudioService bindAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        AudioService service = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioService.class), service.onBind(new Intent(app, AudioService.class)));
        return service;
    }

    /**
     * Walks depth first, parent before children, adding to out, which is also returned; isShown
     * needs the view and every ancestor visible and attached, and Button or EditText count because
     * they extend TextView.
     */
    public static List<String> visibleTexts(View view, List<String> out) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "Main");
        Activity activity = launch(screen).get();
        // Frames stay paused; moving the clock 3 s on in frame steps lets the screen's own fades end.
        for (int t = 0; t < 3000; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        for (String text : visibleTexts(root, new ArrayList<>())) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
