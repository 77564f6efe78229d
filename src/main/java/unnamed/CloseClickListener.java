package unnamed;

import android.app.Activity;
import android.view.View;

import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Close button of several dialogs; type picks the screen. 0: contract status or family dialog,
 * 3: change request dialog. Each closes its screen. 1: OK of the device dialog, which sends it.
 */
public final class CloseClickListener extends OnSingleClickListener {
    public final Object target;
    public final int type;

    public CloseClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        if (target instanceof com.weldazo.hrstudio.dialog.DeviceDialogActivity) {
            // Type 1: OK of the device dialog sends the form.
            DeviceRequest.submit((com.weldazo.hrstudio.dialog.DeviceDialogActivity) target);
            return;
        }
        switch (type) {
            case 0:
            case 3:
                ((Activity) target).finish();
                break;
        }
    }
}
