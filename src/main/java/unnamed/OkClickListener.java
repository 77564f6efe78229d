package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.weldazo.hrstudio.dialog.GPSWorkCheckDoneDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * OK of a notice dialog (no activity: dismisses it) or of the GPS checkpoint done dialog (stops
 * its countdown and closes it).
 */
public final class OkClickListener extends OnSingleClickListener implements DialogInterface.OnClickListener {
    public final GPSWorkCheckDoneDialogActivity activity;
    public final int type;

    public OkClickListener() {
        this.activity = null;
        this.type = 0;
    }

    public OkClickListener(GPSWorkCheckDoneDialogActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public final void onSingleClick(View view) {
        GPSWorkCheckDoneDialogActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.finish();
    }
}
