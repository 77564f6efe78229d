/*
 * Puts WorkService's Bluetooth scan control at state 3 and clears bleScanBusy, so the busy guard
 * no longer blocks BluetoothScanTask.
 */
package com.weldazo.hrstudio.service;

public final class BluetoothScanResetTask implements Runnable {
    public final WorkService workService;

    public BluetoothScanResetTask(WorkService service) {
        workService = service;
    }

    @Override
    public final void run() {
        WorkService service = workService;
        service.bleScanState = 3;
        service.bleScanBusy = 0;
    }
}
