/*
 * Shows the about screen: a toolbar with an up arrow, the installed version name, legal text
 * rendered from a raw HTML resource, and three text rows whose taps go to click listeners. Each of
 * those listeners is given this activity and ABOUT_KIND. When the global premium flag is set, " -
 * Premium" is appended to the version text.
 */
package com.jalvorix.rainy;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.ActionClickListener;
import app.ui.MultiClickListener;
import app.ui.SwipeActivity;
import app.ui.WhatsNewClickListener;
import app.ui.util.AndroidUtils;

public class AboutActivity extends SwipeActivity {

    /**
     * Passed as the second argument to each of the three click listeners created in onCreate.
     */
    public static final int ABOUT_KIND = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The system bar colours are set by hand only on API level 26 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O)
            AndroidUtils.setSystemBarColors(this, R.color.color_system_bars);

        setContentView(R.layout.about_activity);

        final Toolbar toolbar = findViewById(R.id.toolbar_normal);
        // Clears the title so the toolbar shows no text once it becomes the support action bar.
        toolbar.setTitle("");
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView versionName = findViewById(R.id.about_app_version);
        // If the package lookup fails, the stack trace is printed and the view keeps its layout
        // text, so the premium suffix is appended to that text instead.
        try {
            versionName.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (ApplicationController.premium)
            versionName.setText(versionName.getText() + " - Premium");

        ((TextView) findViewById(R.id.about_legal)).setText(Html.fromHtml(AndroidUtils.readRawResource(R.raw.legal)));

        ((TextView) findViewById(R.id.about_policy)).setOnClickListener(new MultiClickListener(this, ABOUT_KIND));
        ((TextView) findViewById(R.id.about_whats_new)).setOnClickListener(new WhatsNewClickListener(this, ABOUT_KIND));
        ((TextView) findViewById(R.id.improve_stability)).setOnClickListener(new ActionClickListener(this, ABOUT_KIND));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The up arrow enabled in onCreate arrives as android.R.id.home and behaves like
                // the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
