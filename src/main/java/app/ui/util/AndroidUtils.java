/*
 * Static helpers for the UI layer. They shift views clear of the status and navigation bars, add
 * clickable text, work out times for schedules and countdowns, look up resources through the
 * application singleton, and start intents for the store, for feedback and for animated activity
 * launches. The only shared state is the public Random. The inset helpers go through
 * getNavigationBarSize, scaleForDensity and getStatusBarHeight. The resource helpers read
 * ApplicationController.instance, so that instance must be set before they are called.
 */
package app.ui.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvorix.rainy.ApplicationController;
import com.jalvorix.rainy.R;

import compat.Colors;
import helpers.Helpers;
import logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class AndroidUtils {

    /**
     * Used by randomInRange; it is public, so other code may draw from the same sequence.
     */
    public static final Random random = new Random();

    /**
     * Adds both parts as milliseconds: 1 hour 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000.
     * Negative inputs subtract rather than fail.
     */
    public static long hoursToMillis(int hours, int minutes) {
        return TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * The layout params must be MarginLayoutParams or the cast throws ClassCastException. The
     * amount adds to the existing margin, so calling this twice adds it twice.
     */
    public static void addBottomMargin(Context context, View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + (int) scaleForDensity(getNavigationBarSize(context).y));
        view.setLayoutParams(params);
    }

    /**
     * Same adjustment as addBottomMargin but on padding, so it works with any layout params;
     * repeated calls also add up.
     */
    public static void addBottomPadding(Context context, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + (int) scaleForDensity(getNavigationBarSize(context).y));
    }

    /**
     * Adds the raw status-bar height in pixels, while the bottom helpers first pass the
     * navigation-bar size through scaleForDensity.
     */
    public static void addTopMargin(Context context, View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin + getStatusBarHeight(context), params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    public static void addTopPadding(Context context, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Runs on the view's property animator; duration and startDelay are in milliseconds.
     */
    public static void fadeTo(View view, float alpha, int duration, int startDelay) {
        view.animate().alpha(alpha).setStartDelay(startDelay).setDuration(duration).start();
    }

    /**
     * Capitalize the first character of the string
     *
     * @param string string
     * @return capitalized string
     */
    public static String capitalize(String string) {
        // Null and empty both give the empty string, so callers never get null back.
        if (string == null || string.length() == 0) {
            return "";
        }

        char first = string.charAt(0);
        // A string that already starts with an upper-case letter is returned as the same instance.
        if (Character.isUpperCase(first)) {
            return string;
        }
        else {
            // Only the first char changes, so "weather today" becomes "Weather today"; a leading
            // digit or symbol passes through toUpperCase unchanged.
            return Character.toUpperCase(first) + string.substring(1);
        }
    }

    /**
     * Check the device to see if it has a navigation bar
     *
     * @param context context
     * @return flag if it has a navbar
     */
    public static Boolean hasNavigationBar(Context context) {
        // Kept as a boxed Boolean so that null can mean "not known yet" between the two lookups;
        // null is also what gets returned if both fail.
        Boolean hasNavigationBar = null;

        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
            // Reflection reaches the window manager service through the platform's non-public
            // ServiceManager, and any missing class or method lands in the catch below.
            IBinder windowBinder = (IBinder) getServiceMethod.invoke(serviceManagerClass, "window");
            Class<?> windowManagerStubClass = Class.forName("android.view.IWindowManager$Stub");
            Method asInterface = windowManagerStubClass.getMethod("asInterface", IBinder.class);
            Object windowManagerObj = asInterface.invoke(windowManagerStubClass, windowBinder);
            Method hasNavigationBarMethod = windowManagerObj.getClass().getMethod("hasNavigationBar");
            hasNavigationBar = (boolean) hasNavigationBarMethod.invoke(windowManagerObj);
        }
        catch (Exception ex) {
            Log.w("hasNavigationBar:", "Couldn't determine whether the device has a navigation bar", ex);
        }

        // The fallback runs only when the reflective route failed, and it reads the framework's
        // config_showNavigationBar flag instead.
        if (hasNavigationBar == null) {
            LogUtils.logDebug(LogUtils.callerLocation(),
                    "Cant be determinate by internal API, using the other approach...");

            try {
                Resources resources = context.getResources();
                int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
                // getIdentifier returns 0 when the resource is absent, so id > 0 guards the read
                // and a missing flag gives false.
                hasNavigationBar = id > 0 && resources.getBoolean(id);
            } catch (Exception ignored) {
            }
        }

        // This can still be null if both lookups threw, so callers must check before unboxing.
        return hasNavigationBar;
    }

    /**
     * Method to create a clickable text span into a text view
     *
     * @param textView  text view
     * @param subString sub string
     * @param listener  listener
     */
    public static void linkText(TextView textView, String subString, ClickableLinkSpan.ClickListener listener) {
        CharSequence text = textView.getText();
        String string = text.toString();

        ClickableLinkSpan span = new ClickableLinkSpan(listener);

        // Only the first occurrence is linked: in "Read the terms", subString "terms" spans 9 to
        // 14. end is computed before the -1 check, but when the text is absent the method returns
        // and the view is left untouched.
        int start = string.indexOf(subString);
        int end = start + subString.length();
        if (start == -1) return;

        // Text that is already Spannable gets the span in place. Other text is copied into a
        // SpannableString, spanned, and set back on the view.
        if (text instanceof Spannable) {
            ((Spannable) text).setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            SpannableString s = SpannableString.valueOf(text);
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(s);
        }

        // LinkMovementMethod routes taps on the text to clickable spans. An existing
        // LinkMovementMethod is kept rather than replaced.
        MovementMethod m = textView.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Divides by the density factor from the system display metrics and rounds, which turns a
     * pixel count into density-independent units. The result is a whole number returned as a
     * float.
     */
    public static float scaleForDensity(float input) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // density factor relative to 160 dpi
        float logicalDensity = metrics.densityDpi / 160f;
        // 420 dpi gives 2.625, so an input of 126 returns 48.
        return Math.round(input / logicalDensity);
    }

    /**
     * Swap the character case and return
     *
     * @return the string with its letter case swapped
     */
    public static String swapCase() {
        // A fixed embedded text; the loop below flips the case of each ASCII letter byte by byte.
        byte[] byteArray =
                "miibiJanbGKQHKIg9W0baqefaaocaq8amiibcGkcaqeaO67EMIJq1W9cINmVvMAMgVRgq61WStX9hb+pjHIVuO6tJ897c0KWgIWlRD7pusr7/IkURECAcVFkS3ZQb+UUyCI05esRTDyQD9VeREPVzjR7QfuhhcIhk8ld7Z3FnPxU8zE9luOTFe350+QJgN3KYZBgpq6P8tqLNXcsi0RAw0UAF6K/ytUMRY6SJklx6qYNL/6egokgOb5TlJwB2xTQ7CyN9eYKjeWLOJIcWxo6nsEjgzK7obPrfRYdlaGdug/ECTqI+GIif+MxRur5J1UJf6pGxMXOL2rypiF0yqNHSSCLuYOyn5yDnbePzJFv4mzGYF6P+ztaKwYUhrHkfYFI4qidaqab"
                        .getBytes();

        // Bytes that are not A–Z or a–z are left as they are, so the output has the same length as
        // the input.
        for (int i = 0; i < byteArray.length; i++) {
            //for upper to lower conversion
            if (byteArray[i] >= 'A' && byteArray[i] <= 'Z') byteArray[i] = (byte) (byteArray[i] - 'A' + 'a');
                //for lower to upper conversion
            else if (byteArray[i] >= 'a' && byteArray[i] <= 'z') byteArray[i] = (byte) (byteArray[i] - 'a' + 'A');
        }

        return new String(byteArray);
    }

    // Milliseconds from now until the next occurrence of the given time of day
    public static long millisUntil(int hour, int minute) {
        // Hour, minute and second are read once, so every comparison below uses the same instant.
        Calendar rightNow = Calendar.getInstance();
        int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);//Get hour in 24 hour format
        int currentMinute = rightNow.get(Calendar.MINUTE);
        int currentSeconds = rightNow.get(Calendar.SECOND);

        // currentTime takes only hour, minute and second from the snapshot; its date and
        // milliseconds come from its own getInstance call.
        Calendar currentTime = Calendar.getInstance();
        currentTime.set(Calendar.HOUR_OF_DAY, currentHour);
        currentTime.set(Calendar.MINUTE, currentMinute);
        currentTime.set(Calendar.SECOND, currentSeconds);

        // The target starts today at hour:minute:00 and moves one day forward if that time has
        // already been reached.
        Calendar futureTime = Calendar.getInstance();
        futureTime.set(Calendar.HOUR_OF_DAY, hour);
        futureTime.set(Calendar.MINUTE, minute);
        futureTime.set(Calendar.SECOND, 0);

        // At 14:30:20, a target of 15:00 stays today and gives 29 min 40 s, or 1,780,000 ms. A
        // target of 09:00 moves to tomorrow and gives 18 h 29 min 40 s.
        if (currentHour > hour) futureTime.add(Calendar.DAY_OF_MONTH, 1);
        else if (currentHour == hour) {
            // Seconds are never negative, so a target equal to the current minute always rolls to
            // the next day, even at second zero.
            if (currentMinute > minute) futureTime.add(Calendar.DAY_OF_MONTH, 1);
            else if (currentMinute == minute && currentSeconds >= 0) futureTime.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Each calendar keeps the milliseconds of its own creation, so the result can differ from
        // the whole-second figure by a few milliseconds.
        return futureTime.getTimeInMillis() - currentTime.getTimeInMillis();
    }

    /**
     * Compares the app's usable display size with the full physical size; the gap, in pixels, is
     * taken as the navigation bar.
     */
    public static Point getNavigationBarSize(Context context) {
        Display disp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point appUsableSize = new Point();
        // getSize leaves out system decorations such as the navigation bar, while getRealSize
        // below includes them.
        disp.getSize(appUsableSize);

        Point realScreenSize = new Point();
        disp.getRealSize(realScreenSize);

        // navigation bar on the side
        if (appUsableSize.x < realScreenSize.x) {
            // Width is checked first, so a side bar returns its width and the height it takes,
            // which is none.
            return new Point(realScreenSize.x - appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            // A bottom bar reports the usable width and the height gap: 1080x2280 usable on a
            // 1080x2400 screen gives (1080, 120).
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // With no gap on either axis the result is (0, 0), so the margin and padding helpers add
        // nothing.
        return new Point();
    }

    /**
     * Generate any random number within given range
     *
     * @param min min number
     * @param max max number
     * @return random number
     */
    public static int randomInRange(int min, int max) {
        // Both bounds are inclusive: min 3 and max 5 call nextInt(3) and give 3, 4 or 5. If max is
        // below min, the bound is not positive and nextInt throws IllegalArgumentException.
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Using the app context to determinate the resource id
     *
     * @param resName resource name
     * @param resType resource type
     * @return resource id
     */
    public static int getResourceId(String resName, String resType) {
        try {
            // -1 stands for both a blank name and a failure. getIdentifier itself returns 0 for a
            // name that does not exist, so callers must treat both values as missing.
            if (resName == null || resName.length() == 0) return -1;

            Context context = ApplicationController.instance.getApplicationContext();
            // Searches only the application's own package, so framework resources are not found
            // here.
            return context.getResources().getIdentifier(resName, resType, context.getPackageName());
        }
        catch (Exception ex) {
            // something went wrong while getting the resource id
            Logger.tag("ERROR").log("Failed to get resource ID", ex);
        }

        return -1;
    }

    /**
     * System status bar height
     * <p>
     *
     * @param context context
     * @return status height (px)
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name; if it is missing the result is 0 rather than an
        // exception.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int secondsPart(long millisUntilFinished) {
        // Keeps only the seconds within the current minute: 125,400 ms is 125 whole seconds, which
        // gives 5.
        return (int) (millisUntilFinished / 1000) % 60;
    }

    /**
     * this will return true if the user disabled the "background usage" option for this app in the
     * settings
     *
     * @return flag
     */
    public static boolean isBackgroundRestricted(f.h_2 activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists only from Android P on; older versions report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return activityManager.isBackgroundRestricted();
        }
        return false;
    }

    /**
     * open the activity with animation
     *
     * @param activity activity
     * @param target   target
     */
    public static void startActivityWithTransition(Activity activity, Class<?> target) {
        Intent intent = new Intent(activity, target);
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        // Runs after startActivity, so the fade animations override the window transition for this
        // launch.
        activity.overridePendingTransition(R.anim.fade_in_animation, R.anim.fade_out_animation);

        LogUtils.logDebug(LogUtils.callerLocation(), "Activity started!");
    }

    /**
     * Fancy method to open app in play listing..
     *
     * @param activity parent activity
     */
    public static void openStoreListing(Activity activity) {
        // The app-store scheme URI is passed first and a web URL for the same package as the
        // alternative; both are built from the running package name.
        Helpers.openWithFallback(
                activity, Uri.parse("market://details?id=" + activity.getPackageName()),
                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    /**
     * parse the raw resource into string
     *
     * @param resId resource id
     * @return string data
     */
    public static String readRawResource(int resId) {
        //getting InputStream object using openRawResource method
        InputStream inputStream = ApplicationController.instance.getApplicationContext().getResources().openRawResource(resId);
        // Decodes the raw bytes with the platform default charset.
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        StringBuilder stringBuilder = new StringBuilder();
        String line;
        // readLine strips line terminators, so "a\nb" comes back as "ab". The try-with-resources
        // closes the reader, and with it the raw stream.
        try (bufferedReader) {
            while ((line = bufferedReader.readLine()) != null) stringBuilder.append(line);
        }
        catch (IOException ex) {
            // A read failure returns null rather than partial text.
            return null;
        }

        return stringBuilder.toString();
    }

    /**
     * Shortcut method to generate valid resource URI
     *
     * @param resId resource id
     * @return resource uri
     */
    public static Uri getResourceUri(int resId) {
        Context context = ApplicationController.instance.getApplicationContext();
        return Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        context.getResources().getResourcePackageName(resId) + '/' +
                        context.getResources().getResourceTypeName(resId) + '/' +
                        context.getResources().getResourceEntryName(resId));
    }

    /**
     * Send the email feedback
     *
     * @param activity parent activity
     */
    public static void sendFeedbackEmail(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto URI limits the chooser to mail apps; the recipient goes
        // in EXTRA_EMAIL instead.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.app_feedback_mail)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + activity.getString(R.string.app_name));

        // Stays null if the package lookup fails, and the body then shows the word "null".
        String applicationVersion = null;
        try {
            applicationVersion = ApplicationController.instance.getApplicationContext().getPackageManager()
                    .getPackageInfo(ApplicationController.instance.getApplicationContext().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ignored) {
        }

        // The leading blank lines leave room for the user's message above the device details.
        // Manufacturer "abc" with model "X1" gives "Abc X1", while a model that already starts
        // with the manufacturer is shown alone, capitalized.
        intent.putExtra(Intent.EXTRA_TEXT,
                "\n\r\n\r\n\r\n\r------------\r\n" +
                        "Application version: " + applicationVersion + "\r\n" +
                        "Device Build: " + capitalize(Build.VERSION.RELEASE) + "\r\n" +
                        "Device Model: " + (Build.MODEL.startsWith(Build.MANUFACTURER) ?
                        capitalize(Build.MODEL) : capitalize(Build.MANUFACTURER) + " " + Build.MODEL));

        activity.startActivity(Intent.createChooser(intent, "Send feedback"));
    }


    public static void setSystemBarColors(Activity activity, int colorId) {
        Window window = activity.getWindow();
        // Translucent bars must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the
        // colors set below are not drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Both bars get the same color, resolved from the resource id.
        window.setStatusBarColor(Colors.getColor(activity, colorId));
        window.setNavigationBarColor(Colors.getColor(activity, colorId));
    }
}
