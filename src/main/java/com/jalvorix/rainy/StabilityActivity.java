/*
 * Shows the stability screen with a collapsing toolbar. Its title appears only while the app bar
 * is fully collapsed, and the home button closes the screen through onBackPressed.
 */
package com.jalvorix.rainy;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.ui.util.AndroidUtils;

public class StabilityActivity extends f.h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // system bar
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            // Runs only on API level 26 (O) and below.
            AndroidUtils.setSystemBarColors(this, R.color.color_system_bars);
        }

        setContentView(R.layout.stability_activity);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_collapsing);
        u(toolbar);
        s().m(true);

        // Collapsing toolbar
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        appBarLayout.a(new AppBarLayout.f_2() {
            // collapsed makes the title reset happen once rather than on every offset change.
            // scrollRange is read on the first callback, with -1 meaning it has not been read yet.
            public boolean collapsed = false;
            public int scrollRange = -1;
            @Override
            public void a(AppBarLayout appBarLayout, int verticalOffset) {

                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is 0 when the bar is expanded and grows negative as it collapses.
                // With a range of 300, an offset of -300 sums to 0 and shows the title; a later
                // offset such as -250 sets it back to a blank space once.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getResources().getString(R.string.stability_title));
                    collapsed = true;
                } else if (collapsed) {
                    collapsingToolbar.setTitle(" ");
                    collapsed = false;
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            // Home behaves like back, so leaving follows the same path as the system back key.
            case android.R.id.home:
                // finish activity
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

}
