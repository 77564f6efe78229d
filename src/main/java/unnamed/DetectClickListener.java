package unnamed;

import ai.velmelio.beyondalpr.lpr.MainActivity;

import android.view.View;

/**
 * Detect button of the recognition demo: fetches the test data set again.
 */
public final class DetectClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DetectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.fetchTestData();
    }
}
