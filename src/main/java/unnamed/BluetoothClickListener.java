/*
 * Checks that the stored beacon list is non-empty and that Bluetooth is on, then installs the
 * listener, shows a progress dialog and starts the scan. A main-thread timer fires after 8000 ms.
 * If the dialog is still showing at that point, the timer treats the search as having found
 * nothing and cleans up.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.weldazo.hrstudio.dialog.WorkAroundBeaconListener;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

/**
 * Round check by beacon: scans for the registered beacons of group "W" and lets
 * WorkAroundBeaconListener start the check with the first one found.
 */
public final class BluetoothClickListener extends OnSingleClickListener {
    public final WorkAroundCheckDialogActivity activity;
    public final int type;

    public BluetoothClickListener(WorkAroundCheckDialogActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        final WorkAroundCheckDialogActivity activity = this.activity;
        // A null list and an empty list both stop here with a toast, before any Bluetooth work
        // starts.
        ArrayList<TrackingDevice> btList = PreferenceUtils.getBtDeviceList();
        if (btList == null || btList.isEmpty()) {
            TextCheckUtils.showToastShort(activity, activity, "검색 된 근무용 블루투스가 없습니다.");
            return;
        }
        // The helper is stored on the activity before the power check because the check, the scan
        // and the timeout all go through it.
        activity.workHelper = WorkDialogHelper.getInstance(activity);
        // Any state other than BluetoothStatePowerOn stops here.
        if (activity.workHelper.checkBluetoothState() != BeaconState.BluetoothStatePowerOn) {
            TextCheckUtils.showToastShort(activity, activity, "블루투스가 꺼져있습니다.");
            return;
        }
        // The callback is set before startScan so that early results already have a receiver.
        activity.workHelper.callback = new WorkAroundBeaconListener(activity, btList);
        activity.progressDialog.setMessage("블루투스 검색 중...");
        // Users cannot dismiss the dialog, so whether it is showing stays tied to the scan.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        activity.workHelper.startScan();
        // With no beacon in range the listener is never called, so the scan also ends here.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the dialog was dismissed within 8000 ms, the timer leaves the scan and the
                // callback alone.
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    activity.workHelper.stopScan();
                    // Removes the listener that was installed when the scan started.
                    activity.workHelper.callback = null;
                    TextCheckUtils.showToastShort(activity, activity, "검색 된 근무용 블루투스가 없습니다.");
                }
            }
        }, 8000);
    }
}
