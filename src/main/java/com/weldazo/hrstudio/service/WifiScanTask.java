/*
 * Timer task that, on each run that finds wifiScanState at 1, asks WifiManager for one Wi-Fi scan.
 * wifiScanStatus is the busy guard: WorkService's wifiScanReceiver clears it when results arrive,
 * and WifiScanResetTask clears it as well. Instead of scanning, the task stops all work when the
 * user is off work and it is past going-home time, and it releases the guard at once when Wi-Fi is
 * off. Every run that found state 1 ends with wifiScanState at 2.
 */
package com.weldazo.hrstudio.service;

import android.net.wifi.WifiManager;

import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;

public final class WifiScanTask extends WorkService.ScanTask {
    public final WorkService workService;

    public WifiScanTask(WorkService service) {
        service.super();
        workService = service;
    }

    @Override
    public final void runScanCycle() {
        WorkService service = workService;
        if (service.wifiScanState == 1) {
            if (service.wifiScanStatus == 0) {
                // Later runs skip the scan until wifiScanReceiver or WifiScanResetTask sets the
                // guard back to 0.
                service.wifiScanStatus = 1;
                CommonUtil.logError("WorkService", "startScanWifi");
                if (!PreferenceUtils.getWorkStatus() && DateUtil.isTimeToHome()) {
                    WorkService.wifiScanRunning = false;
                    Thread.currentThread().interrupt();
                    service.stopAllWork();
                } else {
                    if (service.wifiManager == null) {
                        // "wifi" is the Context.WIFI_SERVICE name.
                        service.wifiManager = (WifiManager) service.getSystemService("wifi");
                    }
                    if (service.wifiManager.isWifiEnabled()) {
                        service.wifiManager.startScan();
                    } else {
                        // With Wi-Fi off, the guard is released at once; the state of 3 set here
                        // is then replaced by the 2 below.
                        service.wifiScanStatus = 0;
                        service.wifiScanState = 3;
                    }
                }
            }
            service.wifiScanState = 2;
        }
    }
}
