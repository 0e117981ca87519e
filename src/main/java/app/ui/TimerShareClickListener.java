/*
 * Acts by the mode fixed at construction. Mode 0 opens the custom timer dialog on the
 * AudioActivity when the advanced-view preference is true, and the plain timer dialog otherwise,
 * including when the preference was never set. Other modes share the quote on the MainActivity
 * pager's current page as plain text through a system chooser.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvorix.rainy.AudioActivity;
import com.jalvorix.rainy.MainActivity;
import com.jalvorix.rainy.R;

import app.ui.util.Prefs;

public final class TimerShareClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public TimerShareClickListener(f.h_2 host, int mode) {
        this.mode = mode;
        this.target = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:

                AudioActivity audioActivity = (AudioActivity) target;

                if (Prefs.getInstance().prefs.getBoolean("AUDIO_TIMER_ADVANCED_VIEW_BOOL", false))
                    audioActivity.showTimerCustomDialog();
                else audioActivity.showTimerDialog();

                return;
            default:

                MainActivity mainActivity = (MainActivity) target;

                // Both lookups index quotes by the same current page, so the text and the author
                // come from one entry.
                String quote = (String) mainActivity.photoList.quotes.get(mainActivity.viewPager.getCurrentItem()).get("text");
                String author = (String) mainActivity.photoList.quotes.get(mainActivity.viewPager.getCurrentItem()).get("author");

                String appText = mainActivity.getResources().getString(R.string.app_name);

                String url = "http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName();

                // For quote Q, author A and app name N this gives Q, two newlines, Author, A,
                // three newlines, then Quote shared from N followed by the store link.
                String final_quote = quote + "\n\nAuthor, " + author + "\n\n" + "\nQuote shared from " + appText + ", " + Uri.parse(url);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, final_quote);
                mainActivity.startActivity(Intent.createChooser(sendIntent, "Share Quote"));

                break;
        }
    }
}
