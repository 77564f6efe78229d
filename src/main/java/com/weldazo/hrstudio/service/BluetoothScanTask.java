/*
 * Timer task that, on each run that finds bleScanState at 1, starts at most one BLE scan for
 * WorkService's tracked beacons. bleScanBusy works as a guard: a scan starts only after
 * BleScanCallback or BluetoothScanResetTask has set the guard back to 0. Before scanning, the task
 * stops all work when the user is off work and it is past going-home time, and it skips the scan
 * when Bluetooth is off or BLUETOOTH_SCAN is missing on Android 12 and later. With a filter
 * builder and a device list, it scans with one address filter per device that has a serial;
 * otherwise it scans unfiltered. Results go to the service's single bleScanCallback, and every run
 * that found state 1 leaves bleScanState at 2.
 */
package com.weldazo.hrstudio.service;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.protocol.Message;

import java.util.ArrayList;

import unnamed.TrackingDevice;
import unnamed.WorkDialogHelper;

public final class BluetoothScanTask extends WorkService.ScanTask {
    public final WorkService workService;

    public BluetoothScanTask(WorkService service) {
        // service.super() binds this ScanTask subclass to its enclosing WorkService instance, as
        // the inner class requires.
        service.super();
        workService = service;
    }

    @Override
    public final void runScanCycle() {
        WorkService service = workService;
        if (service.bleScanState == 1) {
            // Setting the guard to 1 makes later runs skip the scan block until BleScanCallback or
            // BluetoothScanResetTask sets it back to 0.
            if (service.bleScanBusy == 0) {
                service.bleScanBusy = 1;
                BleScanCallback scanCallback = service.bleScanCallback;
                CommonUtil.logError("WorkService", "startScanBT");
                // Off work and past going-home time: the task clears the static running flag, sets
                // this thread's interrupt flag and stops all service work, and no scan starts.
                if (!PreferenceUtils.getWorkStatus() && DateUtil.isTimeToHome()) {
                    WorkService.bleScanRunning = false;
                    Thread.currentThread().interrupt();
                    service.stopAllWork();
                } else {
                    // stopServiceIfBluetoothOff reads bleHelper.context, so the helper must exist
                    // before that call.
                    if (service.bleHelper == null) {
                        service.bleHelper = WorkDialogHelper.getInstance(service);
                    }
                    // This may call stopSelf when Bluetooth is off or unsupported, but the method
                    // carries on, and the isEnabled check below decides whether to scan.
                    service.stopServiceIfBluetoothOff();
                    if (service.bluetoothAdapter.isEnabled()) {
                        // Same off-work test as above, but here it only stops work, without
                        // clearing the running flag or interrupting the thread.
                        if (!PreferenceUtils.getWorkStatus() && DateUtil.isTimeToHome()) {
                            service.stopAllWork();
                        } else {
                            // Balanced scan mode, with every matching advertisement reported to
                            // the callback.
                            ScanSettings.Builder builder = new ScanSettings.Builder();
                            builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
                            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
                            ScanSettings settings = builder.build();
                            if (service.bleScanner == null) {
                                service.bleScanner = service.bluetoothAdapter.getBluetoothLeScanner();
                            }
                            // onStartCommand sets scanFilterBuilder together with btDevices when
                            // stored Bluetooth devices exist. When it is null, the unfiltered scan
                            // further down is used.
                            if (service.scanFilterBuilder != null && service.btDevices != null) {
                                // 31 is Android 12. Without
                                // BLUETOOTH_SCAN no scan starts and only the permission notice is
                                // shown.
                                if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(service,
                                        "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED) {
                                    service.showPermissionNotification();
                                } else {
                                    BluetoothLeScanner scanner = service.bleScanner;
                                    ArrayList<TrackingDevice> devices = service.btDevices;
                                    ArrayList<ScanFilter> filters = new ArrayList<>();
                                    // Each device with a serial gets one address filter, built
                                    // from the serial by CommonUtil.convertSerialStringToAddress.
                                    // A device without a serial gets no filter and is reported to
                                    // Sentry at INFO level with its idx.
                                    for (TrackingDevice device : devices) {
                                        if (device.getSerial() != null) {
                                            String address = CommonUtil.convertSerialStringToAddress(device.getSerial());
                                            filters.add(new ScanFilter.Builder().setDeviceAddress(address).build());
                                            continue;
                                        }
                                        SentryEvent event = new SentryEvent();
                                        Message deviceContext = new Message();
                                        deviceContext.setFormatted("Serial Number Null Info IDX:: " + device.getIdx());
                                        event.setLevel(SentryLevel.INFO);
                                        event.setMessage(deviceContext);
                                        Sentry.captureEvent(event);
                                    }
                                    // Results arrive on bleScanCallback, the service's single
                                    // callback instance; the stop paths pass that same object to
                                    // stopScan.
                                    scanner.startScan(filters, settings, scanCallback);
                                }
                            } else if (Build.VERSION.SDK_INT >= 31
                                    && ContextCompat.checkSelfPermission(service,
                                            "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED) {
                                service.showPermissionNotification();
                            } else {
                                service.bleScanner.startScan(scanCallback);
                            }
                        }
                    }
                }
            }
            // Set on every run that found state 1, even when no scan started because bleScanBusy
            // was already 1 or a check above skipped it.
            service.bleScanState = 2;
        }
    }
}
