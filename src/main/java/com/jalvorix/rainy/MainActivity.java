/*
 * Builds the home screen: a swipeable pager with one page per daily quote over a parallax
 * background, showing the selected page's quote, author, greeting and photo credit. onCreate sets
 * up billing for non-premium users and wires the pager listener. It also evicts cached copies of
 * the downloaded photo, requests a new photo when the stored photo day differs from today, updates
 * the stability countdown, and decides on tooltips and the what's new dialog. onResume loads the
 * photo, then shows either the welcome text on the first run or the current quote through
 * showPhoto. Stored preferences carry state between launches; APP_IS_FIRST_RUN_BOOL is read in
 * onCreate before onResume clears it.
 */
package com.jalvorix.rainy;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;
import androidx.fragment.app.z;

import api.ApiClient;
import api.PhotoResponseCallback;

import b4.m_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hanks.htextview.fade.FadeTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import l2.r_2;
import l2.s_2;

import app.ui.AdsOptClickListener;
import app.ui.AppHolder;
import ui.DailyPhotoListener;
import app.ui.NavigationClickListener;
import app.ui.PrivacyPolicyListener;
import app.ui.PurchaseListener;
import app.ui.QuoteAdapter;
import app.ui.ShowMainTooltip;
import app.ui.TimerShareClickListener;
import app.ui.WhatsNewDialogFragment;

import app.ui.util.AndroidUtils;
import app.ui.util.DailyQuotes;
import app.ui.util.Prefs;
import app.ui.util.TooltipManager;

public class MainActivity extends f.h_2 implements PurchaseSheet.UpgradeListener {
    public MainViewPager viewPager;

    public Toolbar toolbar;
    public View dailyLayout;
    public Button rainyButton;
    public Button stabilityButton;

    /**
     * Pages are created one per entry of photoList.quotes, so a pager position is also an index
     * into that list.
     */
    public DailyQuotes photoList;
    /**
     * Mirrors MAIN_IS_FIRST_SWIPE_BOOL. It stays null until late in onCreate, and the page
     * listener unboxes it.
     */
    public Boolean firstSwipe;
    public View tooltipMarker;
    public TooltipManager photoManager;

    public FadeTextView detailsText;
    public View textDivider;
    public ImageButton shareButton;
    public TextView headerText;
    public TextView authorText;
    public TextView photoAuthorText;

    // billing
    public s_2 billingListener;
    /**
     * Created only in onCreate, and only for non-premium users, so it stays null for premium ones;
     * each use in this class checks for null.
     */
    public r_2 billingClient;

    /**
     * Null until onCreateOptionsMenu runs; removePurchaseMenuItem needs it to reach the menu.
     */
    public Menu optionsMenu;

    @Override
    public void onUpgrade() {
        // Does nothing when premium was already active at creation, because no client exists then.
        if (billingClient != null){
            billingClient.a().e(MainActivity.this, "rainy.premium.upgrade");
        }
    }

    /* Finish with transition when nothing is left on the back stack */
    @Override
    public void onBackPressed() {
        // The transition finish applies only to the task root, and a null back stack counts as
        // empty.
        if (isTaskRoot()) {
            ArrayList<androidx.fragment.app.BackStackRecord> backStack = o().d;
            if ((backStack != null ? backStack.size() : 0) == 0) {
                finishAfterTransition();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up billing for non-premium users
        if(!ApplicationController.premium) {
            // This product id must match the one that onUpgrade passes to the billing client.
            List<String> productIdList = Collections.singletonList("rainy.premium.upgrade");
            List<String> consumablesList = Arrays.asList("consumable - not implemented");
            List<String> subscriptionsList = Collections.singletonList("subscription - not implemented");

            // create client
            billingClient =
                    new r_2(this, productIdList, consumablesList, subscriptionsList, AndroidUtils.swapCase(), true);

            // add our listener
            billingListener = new PurchaseListener(this);
            // onDestroy removes the listener from this same list, billingClient.a().a.
            billingClient.a().a.add((PurchaseListener) billingListener);

        }

        // Full screen + Laying content under bars
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.main_activity);

        // Add margin to main_content
        AndroidUtils.addTopMargin(this, findViewById(R.id.main_content));

        // Add padding to toolbar
        AndroidUtils.addTopPadding(this, findViewById(R.id.appbar_nolimit));

        // Add margin for toolbar / navbar
        Boolean hasNavbar = AndroidUtils.hasNavigationBar(getApplicationContext());
        // A null result is treated as having no navigation bar.
        if(hasNavbar != null && hasNavbar) {
            AndroidUtils.addBottomMargin(this, findViewById(R.id.main_content));
        }

        photoList = new DailyQuotes();
        List<String> quoteIds = new ArrayList<>();
        // Builds one id per quote: three quotes give page0, page1 and page2, so the adapter has as
        // many pages as there are quotes.
        for (int i = 0; i < photoList.quotes.size(); i++) {
            quoteIds.add("page" + i);
        }

        photoManager = new TooltipManager();
        tooltipMarker = findViewById(R.id.tooltip_marker);

        /* setting up toolbar */
        toolbar = (Toolbar) findViewById(R.id.toolbar_nolimit);
        toolbar.setTitle("");
        u(toolbar);
        s().m(false);

        /* setting up main viewpager (parent, effects, adapter, effects)
         ***************************************************************/
        final HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view_main);
        final ImageView parallaxImage = (ImageView) findViewById(R.id.image_parallax_main);

        // reference main animated text, divider and headers
        detailsText = (FadeTextView) findViewById(R.id.details_text);
        authorText = (TextView) findViewById(R.id.author_text);
        photoAuthorText = (TextView) findViewById(R.id.photo_author_text);
        headerText = (TextView) findViewById(R.id.header_text);
        textDivider = findViewById(R.id.text_divider);

        // share button
        shareButton = (ImageButton) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new TimerShareClickListener(this, 1));

        // creating viewpager
        viewPager = (MainViewPager) findViewById(R.id.veiwpager_main);
        QuoteAdapter adapter = new QuoteAdapter(this, quoteIds);
        viewPager.setAdapter(adapter);
        // start at the last page
        viewPager.setCurrentItem(viewPager.getAdapter().a() - 1);

        // on page swipe listeners
        v1.b_2.h_2 pageChangeListener = new v1.b_2.h_2() {
            @Override
            public void a(int position, float positionOffset,
                          int positionOffsetPixels) {
                // While paging is disabled, the background does not move.
                if (!viewPager.getPagingEnabled()) {
                    return;
                }

                // parallax only for paging
                float positionOffsetSum = position * viewPager.getWidth();
                positionOffsetSum += positionOffsetPixels;

                // Maps the pager's total scroll onto the image's extra width. With 3 pages 1000
                // wide and an image 1600 wide, the overflow is 600. Page 1 scrolls to 1000 * 600 /
                // 2000 = 300, and the last page reaches the full 600.
                float parallaxOverflow = parallaxImage.getWidth() - viewPager.getWidth();
                scrollView.scrollTo((int) (positionOffsetSum
                        * (parallaxOverflow / ((viewPager.getAdapter().a() - 1) * viewPager.getWidth()))), 0);
            }

            @Override
            public void b(int state) {
            }

            // On page selection, shows that page's quote with the share button. On the first
            // selection ever, it also stores false for the swipe flag and dismisses tooltips. It
            // unboxes firstSwipe, which onCreate assigns before any user swipe can occur.
            @Override
            public void c(int position) {
                // show the quote of the selected page
                showPhoto(position, true);

                // is first swiped
                if (firstSwipe) {
                    firstSwipe = false;
                    Prefs prefs = Prefs.getInstance();
                    prefs.edit();
                    prefs.editor.putBoolean("MAIN_IS_FIRST_SWIPE_BOOL", false);
                    prefs.apply();
                    photoManager.dismissAll();
                }
            }
        };
        // n0 may not exist yet, so it is created before the listener is added. The jump to the
        // last page has already happened by this point.
        if (viewPager.n0 == null) {
            viewPager.n0 = new ArrayList<>();
        }
        viewPager.n0.add(pageChangeListener);

        // Creates the shared AppHolder on first use; its client is used below for the photo
        // request.
        if (AppHolder.instance == null) {
            AppHolder.instance = new AppHolder();
        }
        AppHolder appHolder = AppHolder.instance;

        // evict the stored daily photo from the image caches
        m_2 pipelineFactory = m_2.t;
        n2.a_2.f(pipelineFactory, "ImagePipelineFactory was not initialized!");
        if (pipelineFactory.k == null) {
            pipelineFactory.k = pipelineFactory.a();
        }
        b4.h_2 imagePipeline = pipelineFactory.k;
        // This is the same newimage.webp file that onResume shows, so evicting it here means a
        // newer file saved under that name replaces an earlier cached copy.
        Uri photoUri = Uri.fromFile(ApplicationController.instance.getApplicationContext().getFileStreamPath("newimage.webp"));
        b4.g_2 uriPredicate = new b4.g_2(imagePipeline, photoUri);
        imagePipeline.e.f(uriPredicate);
        imagePipeline.f.f(uriPredicate);
        com.facebook.imagepipeline.request.a_2 imageRequest = photoUri == null ? null : ImageRequestBuilder.b(photoUri).a();
        p2.c_2 cacheKey = imagePipeline.i.g(imageRequest, null);
        imagePipeline.g.g(cacheKey);
        imagePipeline.h.g(cacheKey);

        // Compare the photo date with today's date
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_YEAR);
        // Returns -1 when no day was ever stored, which never equals a DAY_OF_YEAR value (1 to
        // 366), so the first launch always requests a photo.
        int photoDay = Prefs.getInstance().prefs.getInt("APP_DAILY_PHOTO_LASTDATE_INT",-1);
        if (today != photoDay) {
            // request today's daily photo
            ApiClient photoApi = appHolder.client;
            DailyPhotoListener photoListener = new DailyPhotoListener(appHolder);
            photoApi.service.getRandomPhoto("9048812", Boolean.FALSE, null, null, null, null, null)
                    .enqueue(new PhotoResponseCallback(photoApi, photoListener));
        }

        dailyLayout = findViewById(R.id.dailyLayout);

        //setting up buttons
        rainyButton = (Button) findViewById(R.id.btnRainy);
        rainyButton.setOnClickListener(new NavigationClickListener(this, 1));

        stabilityButton = (Button) findViewById(R.id.btnStability);
        stabilityButton.setOnClickListener(new AdsOptClickListener(this, 1));

        // stability counter
        Prefs prefs = Prefs.getInstance();
        // Each onCreate lowers the stored count by one, never below zero: a stored 3 becomes 2,
        // while a stored 0 gives -1, which is clamped back to 0.
        int stabilityCountdown = prefs.prefs.getInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", 0) - 1;

        if (stabilityCountdown < 0) {
            stabilityCountdown = 0;
        }
        prefs.edit();
        prefs.editor.putInt("APP_DAYS_AFTER_STABILITY_REVIEW_INT", stabilityCountdown);
        prefs.apply();

        // check if has restricted access to background data
        boolean playStarted = Prefs.getInstance().prefs.getBoolean("AUDIO_PLAY_STARTED_BOOL", false);

        // Because of the clamp, <= 0 means the count has reached exactly 0. Both showing branches
        // need that, plus either restricted background access or AUDIO_PLAY_STARTED_BOOL.
        if ((AndroidUtils.isBackgroundRestricted(MainActivity.this)) && (stabilityCountdown <= 0)) {
            // show stability button when background access is restricted
            stabilityButton.setVisibility(View.VISIBLE);
        } else {
            if ((playStarted) && (stabilityCountdown <= 0)) {
                // else show once audio has been played
                stabilityButton.setVisibility(View.VISIBLE);
            } else {
                stabilityButton.setVisibility(View.GONE);
            }
        }

        // first swipe / tooltips
        firstSwipe = Prefs.getInstance().prefs.getBoolean("MAIN_IS_FIRST_SWIPE_BOOL",true);
        // No tooltip is shown on the first run (onResume shows the welcome text then) or when
        // there is only one page. post runs it later on the UI thread, not inside onCreate.
        if (firstSwipe) {
            if (photoList.quotes.size() > 1 && !isFirstRun()) {
                tooltipMarker.post(new ShowMainTooltip(this));
            }
        }

        // one-time what's new dialog
        if (isFirstRun()) {
            Prefs prefs2 = Prefs.getInstance();
            prefs2.edit();
            prefs2.editor.putInt("APP_ONETIMENEWS_COUNTER_INT", 12);
            prefs2.apply();

        } else {
            // retrieve custom string file changelog
            boolean pkgChanged = Prefs.getInstance().prefs.getInt("APP_ONETIMENEWS_COUNTER_INT",0) != 12;
            boolean hasChangelog = false;
            try {
                String changelogText = AndroidUtils.readRawResource(R.raw.changelog);
                // Tags are stripped and whitespace is trimmed, so a changelog holding only markup
                // or blanks counts as empty.
                changelogText = Html.fromHtml(changelogText).toString().trim();
                hasChangelog = !changelogText.equals(""); // not an empty string
            }
            catch (Exception e){
                hasChangelog = false; // no file found
            }

            // show the dialog only for a non-empty changelog that was not shown yet
            if (pkgChanged && hasChangelog) {
                // display dialog + increase preference
                showWhatsNew();
                // Storing 12 after showing keeps the dialog from appearing again on later
                // launches.
                Prefs prefs2 = Prefs.getInstance();
                prefs2.edit();
                prefs2.editor.putInt("APP_ONETIMENEWS_COUNTER_INT", 12);
                prefs2.apply();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        optionsMenu = menu;

        // set drawable color
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if(drawable != null) {
                // mutate gives this icon its own state, so the color filter does not tint other
                // uses of the same drawable.
                drawable.mutate();
                drawable.setColorFilter(getResources().getColor(R.color.color_light_icons), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Runs here because optionsMenu has only just been set; an earlier call found it null and
        // did nothing.
        removePurchaseMenuItem();

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photoList = null;
        // clear tooltips
        photoManager.dismissAll();
        // Drops the tooltip and anchor references so the manager no longer holds views from this
        // activity.
        photoManager.tooltip = null;
        photoManager.anchor = null;
        photoManager = null;

        // unregister our callback
        if (billingClient != null) {
            // Removes the listener from the same list that onCreate added it to.
            billingClient.a().a.remove(billingListener);
            billingListener = null;
            billingClient = null;
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_purchase: {
                // purchase
                if (!(o().G("PURCHASE_FRAGMENT") instanceof PurchaseSheet)) {
                    // Reached only when no PurchaseSheet is registered under PURCHASE_FRAGMENT, so
                    // repeated taps do not stack sheets.
                    PurchaseSheet purchaseFragment = new PurchaseSheet();
                    // The sheet's listener is this activity, whose onUpgrade hands the product id
                    // to the billing client.
                    purchaseFragment.listener = MainActivity.this;
                    purchaseFragment.a0(o(), "PURCHASE_FRAGMENT");
                }
                return true;
            }
            case R.id.action_rate: {
                // rate
                AndroidUtils.openStoreListing(MainActivity.this);
                return true;
            }
            case R.id.action_feedback: {
                AndroidUtils.sendFeedbackEmail(MainActivity.this);
                return true;
            }
            case R.id.action_about: {
                AndroidUtils.startActivityWithTransition(MainActivity.this, AboutActivity.class);
                return true;
            }
            case R.id.action_whats_new: {
                showWhatsNew();
                return true;
            }
            case R.id.action_stability: {
                AndroidUtils.startActivityWithTransition(MainActivity.this, StabilityActivity.class);
                return true;
            }
        }

        // Unmatched ids also return true, so they never reach the superclass handler.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // show hidden elements
        rainyButton.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
        dailyLayout.setVisibility(View.VISIBLE);
        AndroidUtils.fadeTo(rainyButton, 1, 0, 0);
        AndroidUtils.fadeTo(toolbar, 1, 0, 0);
        AndroidUtils.fadeTo(dailyLayout, 1, 0, 0);

        String filestreampath = getFileStreamPath("newimage.webp").getAbsolutePath();
        SimpleDraweeView parallaxImage = ((SimpleDraweeView) findViewById(R.id.image_parallax_main));
        r3.a_2 hierarchy = parallaxImage.getHierarchy();
        Resources resources = getResources();
        // dark overlay on overlay layer 6
        Drawable overlay = resources.getDrawable(R.drawable.ba_black_overlay, null);
        // Checks that index 6 exists in hierarchy.e.w before either branch below writes to layer
        // 6.
        n2.a_2.e(6 < hierarchy.e.w.length, "The given index does not correspond to an overlay image.");
        if (overlay == null) {
            hierarchy.e.b(6, null);
        } else {
            Drawable wrappedOverlay = r3.f_2.c(overlay, hierarchy.c, hierarchy.b);
            hierarchy.m(6).b(wrappedOverlay);
        }

        File f = new File(filestreampath);
        // Falls back to the bundled rainb drawable until a daily photo has been saved as
        // newimage.webp.
        if (f.exists()) {
            parallaxImage.setImageURI(Uri.fromFile(f));
        } else {
            parallaxImage.setImageURI(AndroidUtils.getResourceUri(R.drawable.rainb));
        }

        // The first run shows a welcome text with a privacy policy link instead of a quote and
        // hides sharing. It then clears APP_IS_FIRST_RUN_BOOL, so every later resume goes to
        // showPhoto.
        if (isFirstRun()) {
            headerText.setText(getResources().getString(R.string.welcome_header));
            detailsText.setText(getResources().getString(R.string.welcome_details));
            detailsText.a(detailsText.getText());
            authorText.setText("");
            photoAuthorText.setText(R.string.welcome_author);
            AndroidUtils.linkText(photoAuthorText, "Privacy Policy", new PrivacyPolicyListener(this));
            photoAuthorText.setMovementMethod(LinkMovementMethod.getInstance());

            shareButton.setVisibility(View.GONE);
            textDivider.setVisibility(View.GONE);

            Prefs prefs2 = Prefs.getInstance();
            prefs2.edit();
            prefs2.editor.putBoolean("APP_IS_FIRST_RUN_BOOL", false);
            prefs2.apply();
        } else {

            // Refreshes the current page's quote, and with it the hour-based greeting.
            showPhoto(viewPager.getCurrentItem(), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // finish() with fade anim
        overridePendingTransition(R.anim.fade_in_animation, R.anim.fade_out_animation);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isFirstRun() {
        // Stays true until onResume has stored false once.
        return Prefs.getInstance().prefs.getBoolean("APP_IS_FIRST_RUN_BOOL",true);
    }

    /**
     * Called from onCreate when an unseen changelog exists, and from the action_whats_new item on
     * every tap.
     */
    public final void showWhatsNew() {
        // create ft
        z fm = o();
        androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
        // Remove a previously shown dialog.
        Fragment prev = o().G("WHATS_NEW_FRAGMENT");
        // The lookup by tag keeps at most one dialog under WHATS_NEW_FRAGMENT, the tag the new
        // dialog is given below.
        if (prev != null) {
            ft.i(prev);
        }
        ft.c(null);

        // Create and show the dialog.
        n_2 newFragment = new WhatsNewDialogFragment();
        newFragment.B0 = false;
        newFragment.C0 = true;
        // prepare transaction with the newly created fragment
        ft.g(0, newFragment, "WHATS_NEW_FRAGMENT", 1);
        newFragment.A0 = false;
        newFragment.w0 = ft.d();
    }

    /**
     * Removes the purchase item once premium is active.
     */
    public void removePurchaseMenuItem() {
        // optionsMenu is null before onCreateOptionsMenu runs; that method calls this again, so
        // the item still gets removed.
        if (ApplicationController.premium) {
            if (optionsMenu != null) {
                optionsMenu.removeItem(R.id.action_purchase);
            }
        }
    }

    public void showPhoto(int index,boolean showShareButton) {
        // index must be valid for photoList.quotes. Pager positions always are, since there is one
        // page per quote.
        detailsText.setText(photoList.quotes.get(index).get("text"));
        detailsText.a(detailsText.getText());
        this.authorText.setText(photoList.quotes.get(index).get("author"));
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        // Hours 6-8 give Good Morning, 9-11 Good day, 12-16 Good Afternoon, 17-19 Good Evening,
        // and 20-23 or 0-5 Good Night. For example, 14:30 has hour 14 and shows Good Afternoon.
        String timeOfDayText = timeOfDay >= 6 && timeOfDay < 9 ? "Good Morning" :
                timeOfDay >= 9 && timeOfDay < 12 ? "Good day" :
                        timeOfDay >= 12 && timeOfDay < 17 ? "Good Afternoon" :
                                timeOfDay >= 17 && timeOfDay < 20 ? "Good Evening" : timeOfDay < 20 && timeOfDay >= 6 ? "" : "Good Night";
        headerText.setText(timeOfDayText);
        // The share button and divider are shown only when showShareButton is true.
        this.shareButton.setVisibility(showShareButton ? View.VISIBLE : View.GONE);
        this.textDivider.setVisibility(showShareButton ? View.VISIBLE : View.GONE);

        // set photo author
        String photoUser = Prefs.getInstance().prefs.getString("APP_DAILY_PHOTO_AUTHOR_USER_STR", "");
        // An empty stored user, the default when no credit was saved, clears the credit line.
        if ("".equals(photoUser)) {
            this.photoAuthorText.setText(null);
        } else {
            // The user and author names are HTML-encoded because the string is parsed with
            // Html.fromHtml. For the same reason "&" in the links is written as "&amp;".
            String s = "Photo by <a href=\"https://unsplash.com/@" + TextUtils.htmlEncode(photoUser) + "?utm_source="
                    + getString(R.string.unsplash_app_name)
                    + "&amp;utm_medium=referral\">"
                    + TextUtils.htmlEncode(Prefs.getInstance().prefs.getString("APP_DAILY_PHOTO_AUTHOR_STR", ""))
                    + "</a> on <a href=\"https://unsplash.com/?utm_source="
                    + getString(R.string.unsplash_app_name) + "&amp;utm_medium=referral\">Unsplash</a>";
            // set movement method
            this.photoAuthorText.setMovementMethod(LinkMovementMethod.getInstance());
            // The movement method set just before lets both links in the credit respond to taps.
            this.photoAuthorText.setText(Html.fromHtml(s));
        }
    }

}
