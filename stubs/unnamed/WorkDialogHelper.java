/*
 * Stand-in for the Minew beacon SDK's MinewBeaconManager. Why: the vendor jar is not served.
 * It runs the device's own BLE scan and reports every device the scan delivers as a beacon
 * (MAC with colons, name, RSSI, battery from the 0x16 service data when present) to callback.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.melrelix.beacon.MinewBeaconManagerListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WorkDialogHelper {
    private static WorkDialogHelper instance;

    public final Context context;
    public MinewBeaconManagerListener callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BeaconInfo> beacons = new LinkedHashMap<>();
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onResult(result);
            }
        }
    };

    private WorkDialogHelper(Context context) {
        this.context = context;
    }

    public static synchronized WorkDialogHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WorkDialogHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public BeaconState checkBluetoothState() {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return BeaconState.BluetoothStateNotSupported;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            return BeaconState.BluetoothStateNotSupported;
        }
        return adapter.isEnabled() ? BeaconState.BluetoothStatePowerOn : BeaconState.BluetoothStatePowerOff;
    }

    public void startScan() {
        final BeaconState state = checkBluetoothState();
        final MinewBeaconManagerListener listener = callback;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUpdateState(state);
                }
            });
        }
        if (state != BeaconState.BluetoothStatePowerOn) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        scanner = manager.getAdapter().getBluetoothLeScanner();
        if (scanner != null) {
            synchronized (beacons) {
                beacons.clear();
            }
            scanner.startScan(scanCallback);
        }
    }

    public void stopScan() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }

    private void onResult(ScanResult result) {
        if (result == null || result.getDevice() == null) {
            return;
        }
        String mac = result.getDevice().getAddress();
        ScanRecord record = result.getScanRecord();
        String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : result.getDevice().getName();
        int battery = 0;
        if (record != null && record.getServiceData() != null) {
            for (byte[] data : record.getServiceData().values()) {
                if (data != null && data.length > 0) {
                    battery = data[0] & 0xff;
                    break;
                }
            }
        }
        final List<BeaconInfo> appeared = new ArrayList<>();
        final List<BeaconInfo> ranged;
        synchronized (beacons) {
            BeaconInfo beacon = beacons.get(mac);
            if (beacon == null) {
                beacon = new BeaconInfo(mac, name, result.getRssi(), battery);
                beacons.put(mac, beacon);
                appeared.add(beacon);
            } else {
                beacon.rssi = result.getRssi();
                beacon.battery = battery;
            }
            ranged = new ArrayList<>(beacons.values());
        }
        final MinewBeaconManagerListener listener = callback;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!appeared.isEmpty()) {
                    listener.onAppearBeacons(appeared);
                }
                listener.onRangeBeacons(ranged);
            }
        });
    }
}
