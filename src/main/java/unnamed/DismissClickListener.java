package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "닫기" of a dialog: closes it, and with an activity given also closes that screen.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DismissClickListener() {
        this.activity = null;
    }

    public DismissClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity != null) {
            activity.finish();
        }
    }
}
