/*
 * Receives beacon scan results for the work-around check and looks among them for a registered
 * work beacon. Each batch is sorted with the activity's comparator and walked in that order. The
 * first beacon whose MAC matches a type "W" entry starts the check, after which scanning stops and
 * the progress dialog closes. An unmatched beacon schedules an 8-second timeout that ends the scan
 * with a message if the dialog is still showing.
 */
package com.weldazo.hrstudio.dialog;

import android.os.Handler;
import android.widget.Toast;

import com.melrelix.beacon.MinewBeaconManagerListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BeaconInfo;
import unnamed.BeaconState;
import unnamed.BeaconValueIndex;
import unnamed.TrackingDevice;

public final class WorkAroundBeaconListener implements MinewBeaconManagerListener {

    public final WorkAroundCheckDialogActivity activity;
    /**
     * Raw list of entries that are cast to TrackingDevice and compared against each scanned MAC.
     */
    public final ArrayList beaconEntries;

    public WorkAroundBeaconListener(WorkAroundCheckDialogActivity activity, ArrayList beaconEntries) {
        this.activity = activity;
        this.beaconEntries = beaconEntries;
    }

    @Override
    public void onRangeBeacons(final List<BeaconInfo> beacons) {
        int size;

        // The in-place sort sets which beacon is tried first, so an earlier match wins over later
        // ones.
        Collections.sort(beacons, activity.rssiHolder);

        for (int i = 0; i < beacons.size(); i++) {
            String mac = beacons.get(i).getValue(BeaconValueIndex.MinewBeaconValueIndex_MAC).text;
            int battery = beacons.get(i).getValue(BeaconValueIndex.MinewBeaconValueIndex_BatteryLevel).intValue;

            // A MAC such as "c2:00:1a:0b:33:44" becomes "C2001A0B3344" so it can be compared with
            // the stored form.
            mac = mac.replace(":", "");
            mac = mac.toUpperCase();

            size = beaconEntries.size();

            for (int j = 0; j < size; j++) {
                TrackingDevice td = (TrackingDevice) beaconEntries.get(j);
                // Only type "W" entries count; the battery level is passed to startCheck as a
                // string along with "B".
                if (td.getMac().equals(mac) && td.getType().equals("W")) {
                    activity.startCheck(td.getMac(), "B", Integer.toString(battery));
                    activity.workHelper.stopScan();
                    activity.workHelper.callback = null;
                    activity.progressDialog.dismiss();
                    // This ends the callback, so the remaining beacons are not checked.
                    return;
                }
            }

            // One timeout is posted per unmatched beacon, so several may queue; the isShowing test
            // lets only the first act, and none act after a match has dismissed the dialog.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                        activity.workHelper.stopScan();
                        activity.workHelper.callback = null;
                        TextCheckUtils.showToastShort(activity, activity,"검색 된 근무용 블루투스가 없습니다.");
                    }
                }
            }, 8000);
        }
    }

    @Override
    public void onUpdateState(BeaconState state) {
        // Only power-on and power-off produce toasts, showing the raw state name; other states are
        // ignored.
        switch (state) {
            case BluetoothStatePowerOn:
                Toast.makeText(activity.getApplicationContext(), "BluetoothStatePowerOn", Toast.LENGTH_SHORT).show();
                break;
            case BluetoothStatePowerOff:
                Toast.makeText(activity.getApplicationContext(), "BluetoothStatePowerOff", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onAppearBeacons(List<BeaconInfo> list) {

    }

    @Override
    public void onDisappearBeacons(List<BeaconInfo> list) {

    }

}
