/*
 * Dialog button that opens the store page for Google Play services and then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "설치" of the Google Play services prompt: opens its store page (Play Store app, then the web).
 */
public class InstallPlayServicesClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public InstallPlayServicesClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
            // Pinning the intent to the Play Store app throws ActivityNotFoundException when that
            // app is missing. The catch below then opens the same page in a browser.
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
        }
        // Reached after either intent has started.
        dialog.dismiss();
    }
}
