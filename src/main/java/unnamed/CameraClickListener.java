package unnamed;

import ai.velmelio.beyondalpr.lpr.MainActivity;

import android.content.Intent;
import android.view.View;

/**
 * Camera button of the recognition demo: opens the detector screen, whose result comes back
 * with request code 1000.
 */
public final class CameraClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Intent intent;

    public CameraClickListener(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(intent, 1000);
    }
}
