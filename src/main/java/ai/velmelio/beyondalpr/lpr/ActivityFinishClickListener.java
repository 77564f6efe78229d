/*
 * Dialog click listener that finishes the activity given at construction, whatever button or index
 * the click reports; the error dialog's OK button uses it.
 */
package ai.velmelio.beyondalpr.lpr;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityFinishClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ActivityFinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
