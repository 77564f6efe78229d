package unnamed;

import android.app.Activity;

/** "설치" of the Google Play services prompt of the company search: the same as the log-in screen's. */
public final class PlayServicesInstallClickListener extends InstallPlayServicesClickListener {

    public PlayServicesInstallClickListener(Activity activity) {
        super(activity);
    }
}
