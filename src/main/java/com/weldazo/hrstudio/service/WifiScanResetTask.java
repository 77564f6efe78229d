/*
 * Clears wifiScanStatus and puts wifiScanState at 3, releasing the guard that WifiScanTask checks
 * before it starts a Wi-Fi scan.
 */
package com.weldazo.hrstudio.service;

public final class WifiScanResetTask implements Runnable {
    public final WorkService workService;

    public WifiScanResetTask(WorkService service) {
        workService = service;
    }

    @Override
    public final void run() {
        WorkService service = workService;
        service.wifiScanStatus = 0;
        service.wifiScanState = 3;
    }
}
