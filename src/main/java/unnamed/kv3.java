package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.weldazo.hrstudio.service.BluetoothScanResetTask;
import com.weldazo.hrstudio.service.BluetoothScanTask;
import com.weldazo.hrstudio.service.WorkService;

/**
 * BLE presence loop of WorkService: each cycle scans for the stored beacons for one period (the
 * first device's period in seconds, 5 when unset), ends
 * the scan and then reports the devices that came in or went out.
 */
public final class kv3 implements Runnable {
    public final WorkService service;

    public kv3(WorkService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        WorkService service = this.service;
        while (WorkService.bleScanRunning) {
            try {
                int interval = service.btDevices != null && !service.btDevices.isEmpty() ? service.btDevices.get(0).getInterval() : 5;
                service.bleScanState = 1;
                new BluetoothScanTask(service).run();
                Thread.sleep((interval > 0 ? interval : 5) * 1000L);
                if (!WorkService.bleScanRunning) {
                    break;
                }
                stopScan(service);
                new BluetoothScanResetTask(service).run();
                service.checkBluetoothInOut();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    /**
     * The same callback must be passed to stopScan, otherwise the next cycle cannot start a scan.
     */
    public static void stopScan(WorkService service) {
        if (service.bleScanner == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(service, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            service.bleScanner.stopScan(service.bleScanCallback);
        } catch (IllegalStateException e) {
            // Bluetooth was turned off during the cycle.
        }
    }
}
