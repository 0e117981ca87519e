package com.jalvorix.rainy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.AppHolder;
import app.ui.util.DailyQuotes;
import app.ui.util.Prefs;

/** MainActivity's jobs (issue 3, jobs 1-10) driven from the screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static final long DAY = 86400000L;
    final Application app = RuntimeEnvironment.getApplication();
    final TimeZone zone = TimeZone.getDefault();
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void reset() {
        Prefs.instance = new Prefs(app);
        AppHolder.instance = null;
        ApplicationController.premium = false;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A later run: first run {@code days} ago, today's photo already fetched, what's new seen. */
    static void laterRun(long days) {
        Prefs.instance.prefs.edit().putBoolean("APP_IS_FIRST_RUN_BOOL", false)
                .putLong("APP_FIRST_RUN_DATE_LONG", System.currentTimeMillis() - days * DAY)
                .putInt("APP_DAILY_PHOTO_LASTDATE_INT", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                .putInt("APP_ONETIMENEWS_COUNTER_INT", 12).commit();
    }

    @SuppressWarnings("unchecked")
    MainActivity start() {
        controller = (ActivityController<MainActivity>) Start.launch("Main");
        return main = controller.get();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    static void clickLink(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.toString().substring(text.getSpanStart(span)).startsWith(link)) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link " + link);
    }

    /** The quote raw/daily_quotes holds for a day of the year, or the default one. */
    static String quoteOf(int day) throws Exception {
        JSONObject quotes = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/res/raw/daily_quotes.json")))).getJSONObject("quotes");
        return quotes.has("" + day) ? quotes.getJSONObject("" + day).getJSONArray("entries").getJSONObject(0).getString("text")
                : "Rain has healing powers. It can wash your worries and cleanse your soul.";
    }

    @Test
    public void dailyQuotesPageWithParallax() throws Exception {
        laterRun(2);
        start();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int pages = today > 2 ? 3 : 4;
        assertEquals(pages, main.viewPager.getAdapter().a());
        assertEquals(pages - 1, main.viewPager.getCurrentItem());
        assertEquals(quoteOf(today), text(R.id.details_text));
        View scroll = main.findViewById(R.id.scroll_view_main);
        int overflow = main.findViewById(R.id.image_parallax_main).getWidth() - main.viewPager.getWidth();
        assertTrue(overflow > 0);
        assertEquals(overflow, scroll.getScrollX());
        main.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(quoteOf(today - pages + 2), text(R.id.details_text));
        assertEquals("Unknown", text(R.id.author_text));
        assertEquals(overflow / (pages - 1), scroll.getScrollX());

        // Paging off: a drag is not taken, the page and the background stay.
        main.viewPager.setPagingEnabled(false);
        long t = SystemClock.uptimeMillis();
        assertFalse(main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0)));
        main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20, 100, 0));
        main.viewPager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(overflow / (pages - 1), scroll.getScrollX());
    }

    /** From here on the app (ApplicationController.instance) reads other content for one raw file. */
    static void replaceRaw(int rawId, String content) {
        ApplicationController real = ApplicationController.instance;
        Resources res = real.getResources();
        Resources patched = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return id == rawId ? new ByteArrayInputStream(content.getBytes()) : super.openRawResource(id);
            }
        };
        ApplicationController.instance = new ApplicationController() {
            @Override
            public Context getApplicationContext() {
                return new ContextWrapper(real) {
                    @Override
                    public Resources getResources() {
                        return patched;
                    }
                };
            }
        };
    }

    @Test
    public void pagesFollowTheDaysSinceFirstRunAndMissingDaysGetTheDefault() throws Exception {
        for (long days : new long[] {10, -40}) {
            laterRun(days);
            assertEquals(4, new DailyQuotes().quotes.size());
        }
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/res/raw/daily_quotes.json"))));
        data.getJSONObject("quotes").remove("" + today);
        data.getJSONObject("quotes").put("" + (today - 1), new JSONObject("{entries:[{text:'no author',id:1}]}"));
        replaceRaw(R.raw.daily_quotes, data.toString());
        laterRun(1);
        start();
        assertEquals(today > 1 ? 2 : 4, main.viewPager.getAdapter().a());
        assertEquals(quoteOf(0), text(R.id.details_text));
        main.viewPager.setCurrentItem(main.viewPager.getCurrentItem() - 1);
        assertEquals(quoteOf(0), text(R.id.details_text));
    }

    @Test
    public void greetingFollowsTheHour() {
        laterRun(0);
        start();
        String[] byHour = {"Good Night", "Good Morning", "Good day", "Good Afternoon", "Good Evening"};
        int[] from = {0, 6, 9, 12, 17, 20};
        for (int hour = 0; hour < 24; hour++) {
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            int shift = ((hour - utcHour) % 24 + 36) % 24 - 12;
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", shift)));
            controller.pause().resume();
            int slot = 0;
            while (slot < 5 && hour >= from[slot + 1]) {
                slot++;
            }
            assertEquals("hour " + hour, byHour[slot % 5], text(R.id.header_text));
        }
    }

    @Test
    public void firstRunWelcomesThenShowsTheQuote() throws Exception {
        start();
        assertEquals(app.getString(R.string.welcome_header), text(R.id.header_text));
        assertEquals(app.getString(R.string.welcome_details), text(R.id.details_text));
        assertEquals("", text(R.id.author_text));
        assertEquals(View.GONE, main.shareButton.getVisibility());
        assertEquals(View.GONE, main.textDivider.getVisibility());
        assertTrue(main.photoManager.tooltips.tipViews.isEmpty());
        assertNull(main.o().G("WHATS_NEW_FRAGMENT"));
        clickLink(main.photoAuthorText, "Privacy Policy");
        assertEquals(app.getString(R.string.privacy_policy_url), next().getDataString());
        assertFalse(Prefs.instance.prefs.getBoolean("APP_IS_FIRST_RUN_BOOL", true));

        start();
        assertEquals(quoteOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR)), text(R.id.details_text));
        assertEquals(View.VISIBLE, main.shareButton.getVisibility());
    }

    @Test
    public void shareSendsTheCurrentQuote() throws Exception {
        laterRun(1);
        start();
        main.viewPager.setCurrentItem(0);
        main.shareButton.performClick();
        Intent chooser = next();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith(text(R.id.details_text) + "\n\nAuthor, Unknown\n\n"));
        assertTrue(shared, shared.endsWith("http://play.google.com/store/apps/details?id=com.jalvorix.rainy"));
    }

    @Test
    public void whatsNewShowsOnceAndFromTheMenu() {
        laterRun(1);
        Prefs.instance.prefs.edit().putInt("APP_ONETIMENEWS_COUNTER_INT", 11).commit();
        start();
        DialogFragment dialog = (DialogFragment) main.o().G("WHATS_NEW_FRAGMENT");
        assertTrue(dialog.z0.isShowing());
        assertEquals(12, Prefs.instance.prefs.getInt("APP_ONETIMENEWS_COUNTER_INT", 0));
        TextView text = dialog.z0.findViewById(R.id.wn_text);
        clickLink(text, "support@mail.example");
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        clickLink(text, "leave a review");
        assertEquals("market://details?id=com.jalvorix.rainy", next().getDataString());
        dialog.z0.findViewById(R.id.okBtn_prm).performClick();
        assertFalse(dialog.z0 != null && dialog.z0.isShowing());
        assertNull(main.o().G("WHATS_NEW_FRAGMENT"));

        shadowOf(main).clickMenuItem(R.id.action_whats_new);
        assertTrue(((DialogFragment) main.o().G("WHATS_NEW_FRAGMENT")).z0.isShowing());
        start();
        assertNull(main.o().G("WHATS_NEW_FRAGMENT"));
        Prefs.instance.prefs.edit().putInt("APP_ONETIMENEWS_COUNTER_INT", 11).commit();
        replaceRaw(R.raw.changelog, "<b> </b><br>");
        start();
        assertNull(main.o().G("WHATS_NEW_FRAGMENT"));
    }

    @Test
    public void stabilityButtonCountsDownAndOpensStability() {
        laterRun(1);
        Prefs.instance.prefs.edit().putInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", 2).putBoolean("AUDIO_PLAY_STARTED_BOOL", true).commit();
        start();
        assertEquals(1, Prefs.instance.prefs.getInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", -1));
        assertEquals(View.GONE, main.stabilityButton.getVisibility());
        start();
        assertEquals(View.VISIBLE, main.stabilityButton.getVisibility());
        main.stabilityButton.performClick();
        assertEquals(3, Prefs.instance.prefs.getInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", -1));
        assertFalse(Prefs.instance.prefs.getBoolean("AUDIO_PLAY_STARTED_BOOL", true));
        assertEquals(View.GONE, main.stabilityButton.getVisibility());
        assertEquals(StabilityActivity.class.getName(), next().getComponent().getClassName());
        Prefs.instance.prefs.edit().putInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", 0).commit();
        start();
        assertEquals(View.GONE, main.stabilityButton.getVisibility());
    }

    @Test
    public void restrictedBackgroundAsksForTheSettings() {
        laterRun(1);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setBackgroundRestricted(true);
        start();
        assertEquals(View.VISIBLE, main.stabilityButton.getVisibility());
        main.stabilityButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.op_dialog_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(next());

        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"), new ResolveInfo());
        main.stabilityButton.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.MANAGE_APPLICATIONS_SETTINGS", next().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuOpensRateFeedbackAboutStabilityAndPurchase() {
        laterRun(1);
        start();
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.jalvorix.rainy"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(main).clickMenuItem(R.id.action_rate);
        assertEquals(web.getData(), next().getData());
        shadowOf(app).checkActivities(false);

        shadowOf(main).clickMenuItem(R.id.action_feedback);
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Application version: 1.12\r\nDevice Build: "));
        for (int item : new int[] {R.id.action_about, R.id.action_stability}) {
            shadowOf(main).clickMenuItem(item);
            assertEquals(item == R.id.action_about ? AboutActivity.class.getName() : StabilityActivity.class.getName(),
                    next().getComponent().getClassName());
            assertEquals(R.anim.fade_in_animation, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        }
        shadowOf(main).clickMenuItem(R.id.action_purchase);
        Object sheet = main.o().G("PURCHASE_FRAGMENT");
        shadowOf(main).clickMenuItem(R.id.action_purchase);
        assertTrue(sheet instanceof PurchaseSheet);
        assertSame(sheet, main.o().G("PURCHASE_FRAGMENT"));
    }

    @Test
    public void purchaseAsksBillingAndPremiumRemovesTheItem() {
        laterRun(1);
        start();
        shadowOf(main).clickMenuItem(R.id.action_purchase);
        PurchaseSheet sheet = (PurchaseSheet) main.o().G("PURCHASE_FRAGMENT");
        sheet.z0.findViewById(R.id.btnUpgrade).performClick();
        assertEquals("[rainy.premium.upgrade]", main.billingClient.requested.toString());
        assertNull(main.o().G("PURCHASE_FRAGMENT"));
        assertFalse(ApplicationController.premium);
        main.billingClient.deliverOwnedForTest("other.product");
        assertFalse(ApplicationController.premium);
        main.billingClient.deliverPurchaseForTest("rainy.premium.upgrade");
        assertTrue(ApplicationController.premium);
        assertNull(main.optionsMenu.findItem(R.id.action_purchase));

        ApplicationController.premium = false;
        start().billingClient.deliverOwnedForTest("rainy.premium.upgrade");
        assertTrue(ApplicationController.premium);
        assertNull(main.optionsMenu.findItem(R.id.action_purchase));
    }

    @Test
    public void firstSwipeTooltipUntilThePageChanges() {
        laterRun(0);
        assertTrue(start().photoManager.tooltips.tipViews.isEmpty());
        laterRun(1);
        start();
        TextView tip = (TextView) main.photoManager.tooltips.tipViews.get(R.id.tooltip_marker);
        assertEquals(app.getString(R.string.main_swipe_message), tip.getText().toString());
        assertSame(main.tooltipMarker.getParent(), tip.getParent());
        main.viewPager.setCurrentItem(0);
        assertTrue(main.photoManager.tooltips.tipViews.isEmpty());
        assertFalse(Prefs.instance.prefs.getBoolean("MAIN_IS_FIRST_SWIPE_BOOL", true));
        start();
        assertTrue(main.photoManager.tooltips.tipViews.isEmpty());
    }

    @Test
    public void backFinishesAndRainyOpensAudio() {
        laterRun(1);
        start();
        main.rainyButton.performClick();
        assertEquals(AudioActivity.class.getName(), next().getComponent().getClassName());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
