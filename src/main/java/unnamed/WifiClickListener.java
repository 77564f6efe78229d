/*
 * Single-click handler of the round-check dialog. It needs Wi-Fi switched on, reads the saved
 * Wi-Fi device list and the last scan results, matches them by normalised BSSID and passes the
 * strongest match to startCheck; each failing path ends in a toast instead.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;

import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Round check by Wi-Fi: the strongest access point in the last scan whose BSSID is a registered
 * Wi-Fi device of group "W" starts the check.
 */
public final class WifiClickListener extends OnSingleClickListener {
    public final WorkAroundCheckDialogActivity activity;
    public final int type;

    public WifiClickListener(WorkAroundCheckDialogActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        WorkAroundCheckDialogActivity activity = this.activity;
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            TextCheckUtils.showToastShort(activity, activity, "와이파이가 꺼져있습니다.");
            return;
        }
        ArrayList<TrackingDevice> wifiList = PreferenceUtils.getWifiDeviceList();
        List<ScanResult> results;
        try {
            // Without location permission getScanResults can throw SecurityException; that case is
            // handled like no results and leads to the not-found toast.
            results = wifiManager.getScanResults();
        } catch (SecurityException e) {
            results = null;
        }
        ScanResult best = null;
        TrackingDevice bestDevice = null;
        if (wifiList != null && results != null) {
            for (ScanResult result : results) {
                if (result.BSSID == null) {
                    continue;
                }
                // Stored serials are the BSSID without colons, in upper case.
                String bssid = result.BSSID.replace(":", "").toUpperCase();
                for (TrackingDevice device : wifiList) {
                    // Only group "W" devices count, and a later match replaces the current one
                    // only with a strictly higher level, e.g. -48 dBm beats -60 dBm, while a tie
                    // keeps the first one found.
                    if (bssid.equals(device.getDeviceId()) && "W".equals(device.getUseType())
                            && (best == null || result.level > best.level)) {
                        best = result;
                        bestDevice = device;
                    }
                }
            }
        }
        if (bestDevice == null) {
            TextCheckUtils.showToastShort(activity, activity, "검색 된 근무용 와이파이가 없습니다.");
            return;
        }
        // best is not null here because it is always set together with bestDevice; the check gets
        // the stored serial, type "W" and the network's SSID.
        activity.startCheck(bestDevice.getDeviceId(), "W", best.SSID);
    }
}
