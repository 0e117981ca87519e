/*
 * Opens the system details screen for this app's package from the host. When no activity handles
 * that intent, the full application list opens instead.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jalvorix.rainy.ApplicationController;

public class OpenSettingsDialogListener implements DialogInterface.OnClickListener {

    public final f.h_2 host;

    public OpenSettingsDialogListener(f.h_2 host) {

        this.host = host;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The data URI is package: followed by the application context's package name.
            intent.setData(Uri.parse("package:" + ApplicationController.instance.getApplicationContext().getPackageName()));
            host.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Falls back to the list of all applications
            host.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
        // Reached after either screen is started; an ActivityNotFoundException from the fallback
        // propagates and skips this dismiss.
        dialog.dismiss();

    }
}
