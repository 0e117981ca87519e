/*
 * Drives MainActivity under Robolectric through what it shows and starts: the daily-quote pager
 * with its parallax background, the greeting by hour, the first-run welcome, sharing, the
 * what's-new dialog, the stability button and its dialog, the menu, purchase and the first-swipe
 * tooltip. Before each test, reset replaces the static singletons and marks today's photo as
 * fetched. A test then seeds preferences with laterRun before start launches a new activity.
 * Helpers read view text, take the next started intent and click spans inside styled text. quotes
 * reads the quote file from the source tree, and replaceRaw makes the app read other content for
 * one raw id.
 */
package com.jalvorix.rainy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import app.ui.AppHolder;
import app.ui.util.*;

/** MainActivity's jobs, driven from the screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    final Application app = RuntimeEnvironment.getApplication();
    final TimeZone zone = TimeZone.getDefault();
    /**
     * The day of the year in the default zone, taken when the test object is built; page counts
     * and expected quotes are derived from it.
     */
    final int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    /**
     * Set by each start() call so that a test can pause and resume the latest activity.
     */
    ActivityController<?> controller;
    MainActivity main;

    @Before
    public void reset() {
        // Static fields outlive a single test, so the singletons are replaced here to keep state
        // from one test out of the next.
        Prefs.instance = new Prefs(app);
        AppHolder.instance = null;
        ApplicationController.premium = false;
        // today's photo counts as fetched: the photo stays out of these tests
        Prefs.instance.prefs.edit().putInt("APP_DAILY_PHOTO_LASTDATE_INT", today).commit();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A later run: the first run was {@code days} ago and what's new was seen. */
    static void laterRun(long days) {
        // The counter is set to 12, which the what's-new test shows is the value after the dialog
        // has shown once, so neither the welcome nor the dialog appears. The first-run date moves
        // back by days × 86400000 ms: for example, days = 2 puts it 172800000 ms before now, and a
        // negative value puts it in the future.
        Prefs.instance.prefs.edit().putBoolean("APP_IS_FIRST_RUN_BOOL", false).putInt("APP_ONETIMENEWS_COUNTER_INT", 12)
                .putLong("APP_FIRST_RUN_DATE_LONG", System.currentTimeMillis() - days * 86400000L).commit();
    }

    MainActivity start() {
        // Each call launches a new activity and repoints controller and main at it; earlier
        // activities are not finished here.
        controller = Start.launch("Main");
        return main = (MainActivity) controller.get();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    Intent next() {
        // Takes the oldest started intent not yet read from the shadow's queue, or null when
        // nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    static void clickLink(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Matches when the span's text begins with link, so link may be just a prefix of the
            // span's text; the first match is clicked.
            if (text.toString().startsWith(link, text.getSpanStart(span))) {
                span.onClick(view);
                return;
            }
        }
        // Reached only when no span's text begins with link.
        fail("no link " + link);
    }

    static JSONObject quotes() throws Exception {
        // The path is relative to the test's working directory, and the file is read directly
        // instead of through resources, so it keeps the committed content even after replaceRaw.
        return new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/res/raw/daily_quotes.json"))));
    }

    /** raw/daily_quotes' quote for a day of the year, or the default one. */
    static String quoteOf(int day) throws Exception {
        JSONObject days = quotes().getJSONObject("quotes");
        // Day keys are strings and only a day's first entry is used; the fallback text has to
        // match the app's own default quote.
        return days.has("" + day) ? days.getJSONObject("" + day).getJSONArray("entries").getJSONObject(0).getString("text")
                : "Rain has healing powers. It can wash your worries and cleanse your soul.";
    }

    /** From here on the app (ApplicationController.instance) reads other content for one raw file. */
    static void replaceRaw(int rawId, String content) {
        // Only the application context's resources are patched: raw opens for rawId get the given
        // string, and every other id goes to the real resources.
        ApplicationController real = ApplicationController.instance;
        Resources res = real.getResources();
        Resources patched = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                // Each open returns a new stream over the same bytes, encoded with the platform
                // default charset, so repeated reads all see the content.
                return id == rawId ? new ByteArrayInputStream(content.getBytes()) : super.openRawResource(id);
            }
        };
        // Only getApplicationContext is overridden, so the swap affects code that reaches raw
        // files through ApplicationController.instance and its application context.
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
    public void dailyQuotesPageWithParallax() throws Exception {
        laterRun(2);
        start();
        // With the first run two days back the test expects three pages, or four when today is day
        // 1 or 2 of the year.
        int pages = today > 2 ? 3 : 4;
        assertEquals(pages, main.viewPager.getAdapter().a());
        // The pager opens on its last page, which holds today's quote.
        assertEquals(pages - 1, main.viewPager.getCurrentItem());
        assertEquals(quoteOf(today), text(R.id.details_text));
        View scroll = main.findViewById(R.id.scroll_view_main);
        // overflow is how much wider the parallax image is than the pager; on the last page the
        // background is scrolled all the way to it.
        int overflow = main.findViewById(R.id.image_parallax_main).getWidth() - main.viewPager.getWidth();
        assertEquals(overflow, scroll.getScrollX());
        main.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Page 1 of 3 is one day before today: today - 3 + 2 = today - 1.
        assertEquals(quoteOf(today - pages + 2), text(R.id.details_text));
        assertEquals("Unknown", text(R.id.author_text));
        // The scroll follows the page in equal steps: page 1 of pages - 1 = 2 steps gives overflow
        // / 2.
        assertEquals(overflow / (pages - 1), scroll.getScrollX());

        // paging off: a drag is not taken, the background stays
        main.viewPager.setPagingEnabled(false);
        long t = SystemClock.uptimeMillis();
        // With paging off, a down event is not consumed, so no drag can begin.
        assertFalse(main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0)));
        main.viewPager.setCurrentItem(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Even after setCurrentItem(0), the background keeps the scroll it had on page 1.
        assertEquals(overflow / (pages - 1), scroll.getScrollX());
    }

    @Test
    public void pagesFollowTheDaysSinceFirstRunAndMissingDaysGetTheDefault() throws Exception {
        // A first run 10 days back and one 40 days ahead both give four quotes.
        for (long days : new long[] {10, -40}) {
            laterRun(days);
            assertEquals(4, new DailyQuotes().quotes.size());
        }
        // Today's key is removed and yesterday gets two entries; the expected text T is the second
        // entry, the only one with an author.
        JSONObject data = quotes();
        data.getJSONObject("quotes").remove("" + today);
        data.getJSONObject("quotes").put("" + (today - 1), new JSONObject("{entries:[{text:'no author',id:1},{text:'T',author:'A',id:2}]}"));
        replaceRaw(R.raw.daily_quotes, data.toString());
        laterRun(1);
        start();
        // A first run one day back gives two pages, yesterday and today, except when today is day
        // 1 of the year.
        assertEquals(today > 1 ? 2 : 4, main.viewPager.getAdapter().a());
        assertEquals(quoteOf(0), text(R.id.details_text));
        // One page back from today's page is yesterday's.
        main.viewPager.setCurrentItem(main.viewPager.getCurrentItem() - 1);
        assertEquals(today > 1 ? "T" : quoteOf(0), text(R.id.details_text));
    }

    @Test
    public void greetingFollowsTheHour() {
        laterRun(0);
        start();
        // from holds each slot's first hour, with 24 as an end marker. Hour 13 stops at slot 3
        // because from[4] = 17 > 13, giving Good Afternoon; hours 20 to 23 and 0 to 5 both read
        // Good Night.
        String[] greetings = {"Good Night", "Good Morning", "Good day", "Good Afternoon", "Good Evening", "Good Night"};
        int[] from = {0, 6, 9, 12, 17, 20, 24};
        for (int hour = 0; hour < 24; hour++) {
            // pin the hour through the default time zone
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            // The offset is hour - utcHour folded into -12..11. With hour 3 and UTC 15: -12 % 24 =
            // -12, +36 = 24, % 24 = 0, -12 = -12, so GMT-12:00 makes the local hour 15 - 12 = 3.
            // The +36 keeps the last % non-negative, since Java's % keeps the dividend's sign, and
            // %+03d prints a sign and two digits.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", ((hour - utcHour) % 24 + 36) % 24 - 12)));
            // The header is recomputed through a pause and resume instead of a new launch.
            controller.pause().resume();
            int slot = 0;
            while (hour >= from[slot + 1]) {
                slot++;
            }
            assertEquals("hour " + hour, greetings[slot], text(R.id.header_text));
        }
    }

    @Test
    public void firstRunWelcomesThenShowsTheQuote() throws Exception {
        // No laterRun here, so the first-run key is unset and the welcome texts show in place of a
        // quote.
        start();
        assertEquals(app.getString(R.string.welcome_header), text(R.id.header_text));
        assertEquals(app.getString(R.string.welcome_details), text(R.id.details_text));
        assertEquals("", text(R.id.author_text));
        assertEquals(View.GONE, main.shareButton.getVisibility());
        assertEquals(View.GONE, main.textDivider.getVisibility());
        // A first run does not show what's new.
        assertNull(main.o().G("WHATS_NEW_FRAGMENT"));
        clickLink(main.photoAuthorText, "Privacy Policy");
        assertEquals(app.getString(R.string.privacy_policy_url), next().getDataString());
        // The first launch clears the flag, so the second start below shows today's quote and the
        // share button.
        assertFalse(Prefs.instance.prefs.getBoolean("APP_IS_FIRST_RUN_BOOL", true));

        start();
        assertEquals(quoteOf(today), text(R.id.details_text));
        assertEquals(View.VISIBLE, main.shareButton.getVisibility());
    }

    @Test
    public void shareSendsTheCurrentQuote() {
        laterRun(2);
        start();
        // Page 1 is not today's page, so the shared text has to come from the page that is shown.
        main.viewPager.setCurrentItem(1);
        main.shareButton.performClick();
        // The started intent wraps the send intent under EXTRA_INTENT.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // Layout of the shared text: quote, a blank line, the author line, a blank line, then the
        // store link at the end.
        assertTrue(shared, shared.startsWith(text(R.id.details_text) + "\n\nAuthor, Unknown\n\n"));
        assertTrue(shared, shared.endsWith("http://play.google.com/store/apps/details?id=com.jalvorix.rainy"));
    }

    @Test
    public void whatsNewShowsOnceAndFromTheMenu() {
        laterRun(1);
        // Counter 11 is one below laterRun's 12, so the dialog is due once, and showing it raises
        // the counter to 12.
        Prefs.instance.prefs.edit().putInt("APP_ONETIMENEWS_COUNTER_INT", 11).commit();
        start();
        Dialog dialog = ((DialogFragment) main.o().G("WHATS_NEW_FRAGMENT")).z0;
        assertTrue(dialog.isShowing());
        assertEquals(12, Prefs.instance.prefs.getInt("APP_ONETIMENEWS_COUNTER_INT", 0));
        TextView text = dialog.findViewById(R.id.wn_text);
        // Each link starts its own intent, which next() takes in order: mail first, then the store
        // listing.
        clickLink(text, "support@mail.example");
        assertEquals("mailto:support@mail.example", next().getDataString());
        clickLink(text, "leave a review");
        assertEquals("market://details?id=com.jalvorix.rainy", next().getDataString());
        // OK closes the dialog and removes its fragment.
        dialog.findViewById(R.id.okBtn_prm).performClick();
        assertFalse(dialog.isShowing());
        assertNull(main.o().G("WHATS_NEW_FRAGMENT"));

        // The menu item shows the dialog whatever the counter holds.
        shadowOf(main).clickMenuItem(R.id.action_whats_new);
        assertTrue(((DialogFragment) main.o().G("WHATS_NEW_FRAGMENT")).z0.isShowing());
        // A new start with the counter at 12 shows no dialog.
        assertNull(start().o().G("WHATS_NEW_FRAGMENT"));
        // a changelog without text shows nothing
        Prefs.instance.prefs.edit().putInt("APP_ONETIMENEWS_COUNTER_INT", 11).commit();
        // With the counter back at 11, a changelog of only markup and whitespace still shows no
        // dialog.
        replaceRaw(R.raw.changelog, "<b> </b><br>");
        assertNull(start().o().G("WHATS_NEW_FRAGMENT"));
    }

    @Test
    public void stabilityButtonCountsDownAndOpensStability() {
        laterRun(1);
        // Each launch counts the stored days down by one, so 2 becomes 1 on the first start while
        // the button stays hidden.
        Prefs.instance.prefs.edit().putInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", 2).putBoolean("AUDIO_PLAY_STARTED_BOOL", true).commit();
        start();
        assertEquals(1, Prefs.instance.prefs.getInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", -1));
        assertEquals(View.GONE, main.stabilityButton.getVisibility());
        // The click stores 3, clears AUDIO_PLAY_STARTED_BOOL, hides the button and opens
        // Stability.
        start().stabilityButton.performClick();
        assertEquals(3, Prefs.instance.prefs.getInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", -1));
        assertFalse(Prefs.instance.prefs.getBoolean("AUDIO_PLAY_STARTED_BOOL", true));
        assertEquals(View.GONE, main.stabilityButton.getVisibility());
        assertEquals(StabilityActivity.class, shadowOf(next()).getIntentClass());
        // At 0, with the audio flag now false, the button stays hidden, so the count alone does
        // not bring it back.
        Prefs.instance.prefs.edit().putInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", 0).commit();
        assertEquals(View.GONE, start().stabilityButton.getVisibility());
    }

    @Test
    public void restrictedBackgroundAsksForTheSettings() {
        laterRun(1);
        // With background use restricted, the button shows even though no stability counter was
        // stored.
        shadowOf(app.getSystemService(ActivityManager.class)).setBackgroundRestricted(true);
        start();
        assertEquals(View.VISIBLE, main.stabilityButton.getVisibility());
        // The expected result of each round: nothing on No, then the app-details settings action,
        // then the manage-applications action.
        String[] opens = {null, "android.settings.APPLICATION_DETAILS_SETTINGS", "android.settings.MANAGE_APPLICATIONS_SETTINGS"};
        for (int i = 0; i < 3; i++) {
            // No, then OK, then OK where the app's settings page cannot open
            shadowOf(app).checkActivities(i == 2);
            // Only the manage-applications action resolves, so in round 2, with activity checks
            // on, the app-details start fails and the app falls back to it.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(opens[2]), new ResolveInfo());
            main.stabilityButton.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(R.string.op_dialog_title), shadowOf(dialog).getTitle());
            dialog.getButton(i == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs posted work, such as the dialog's dismissal, before the checks.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(dialog.isShowing());
            // Round 0 expects no intent at all, so next() itself is compared with null.
            assertEquals(opens[i], i == 0 ? next() : next().getAction());
        }
    }

    @Test
    public void menuOpensRateFeedbackAboutStabilityAndPurchase() {
        laterRun(1);
        start();
        // Only the web listing resolves; the store-app intent has no handler registered.
        String web = "http://play.google.com/store/apps/details?id=com.jalvorix.rainy";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(web)), new ResolveInfo());
        for (String listing : new String[] {"market://details?id=com.jalvorix.rainy", web}) {
            // the store app first, the web page where nothing handles market:
            shadowOf(app).checkActivities(listing == web);
            // The == compares references, which works because the second array element is web
            // itself. With checks on in that round, the store-app intent fails and the web page
            // opens instead.
            shadowOf(main).clickMenuItem(R.id.action_rate);
            assertEquals(listing, next().getDataString());
        }
        // Checks are turned off again so the later intents start without any resolved handler.
        shadowOf(app).checkActivities(false);
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The mail body lists the app version and device data on lines separated by CRLF.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Application version: 1.12\r\nDevice Build: "));
        for (int item : new int[] {R.id.action_about, R.id.action_stability}) {
            shadowOf(main).clickMenuItem(item);
            assertEquals(item == R.id.action_about ? AboutActivity.class : StabilityActivity.class, shadowOf(next()).getIntentClass());
            // Both screens are entered with the fade-in transition.
            assertEquals(R.anim.fade_in_animation, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        }
        shadowOf(main).clickMenuItem(R.id.action_purchase);
        Object sheet = main.o().G("PURCHASE_FRAGMENT");
        // A second click while the sheet is up keeps the same fragment and adds no new one.
        shadowOf(main).clickMenuItem(R.id.action_purchase);
        assertTrue(sheet instanceof PurchaseSheet);
        assertSame(sheet, main.o().G("PURCHASE_FRAGMENT"));
    }

    @Test
    public void purchaseAsksBillingAndPremiumRemovesTheItem() {
        laterRun(1);
        start();
        shadowOf(main).clickMenuItem(R.id.action_purchase);
        ((PurchaseSheet) main.o().G("PURCHASE_FRAGMENT")).z0.findViewById(R.id.btnUpgrade).performClick();
        // The upgrade button requests exactly one product and closes the sheet.
        assertEquals("[rainy.premium.upgrade]", main.billingClient.requested.toString());
        assertNull(main.o().G("PURCHASE_FRAGMENT"));
        // An owned purchase of another product leaves premium off; only the upgrade id turns it on
        // and removes the menu item.
        main.billingClient.deliverOwnedForTest("other.product");
        assertFalse(ApplicationController.premium);
        main.billingClient.deliverPurchaseForTest("rainy.premium.upgrade");
        assertTrue(ApplicationController.premium);
        assertNull(main.optionsMenu.findItem(R.id.action_purchase));

        ApplicationController.premium = false;
        // After a restart with premium off, an owned-purchase delivery of the upgrade restores
        // premium just as a new purchase does.
        start().billingClient.deliverOwnedForTest("rainy.premium.upgrade");
        assertTrue(ApplicationController.premium);
        assertNull(main.optionsMenu.findItem(R.id.action_purchase));
    }

    @Test
    public void firstSwipeTooltipUntilThePageChanges() {
        // No tooltip on the first run, nor on a later run on the same day as the first; it shows
        // from one day after.
        assertTrue(start().photoManager.tooltips.tipViews.isEmpty());
        laterRun(0);
        assertTrue(start().photoManager.tooltips.tipViews.isEmpty());
        laterRun(1);
        start();
        TextView tip = (TextView) main.photoManager.tooltips.tipViews.get(R.id.tooltip_marker);
        assertEquals(app.getString(R.string.main_swipe_message), tip.getText().toString());
        // The tip is placed in the same parent as the marker view.
        assertSame(main.tooltipMarker.getParent(), tip.getParent());
        // Changing page removes the tip and stores that the swipe was made, so later starts show
        // no tip.
        main.viewPager.setCurrentItem(0);
        assertTrue(main.photoManager.tooltips.tipViews.isEmpty());
        assertFalse(Prefs.instance.prefs.getBoolean("MAIN_IS_FIRST_SWIPE_BOOL", true));
        assertTrue(start().photoManager.tooltips.tipViews.isEmpty());
    }

    @Test
    public void rainyOpensAudioAndBackFinishes() {
        laterRun(1);
        start().rainyButton.performClick();
        assertEquals(AudioActivity.class, shadowOf(next()).getIntentClass());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
