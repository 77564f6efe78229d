/*
 * Lists nearby devices for registration, using either a Bluetooth LE scan or the last Wi-Fi scan
 * results. onCreate reads the request type from the intent and shows a progress dialog. It then
 * starts the matching scan, and each scan refills four parallel lists that share an index.
 * showScanResults dismisses the dialog and binds the names and addresses to the adapter. If a
 * Bluetooth permission is missing, scanBluetooth requests it with code 100, and
 * onRequestPermissionsResult reshows the dialog and retries the scan once the first permission is
 * granted.
 */
package com.weldazo.hrstudio.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.utils.UserRssi;

import java.util.ArrayList;

import unnamed.DeviceItemClickListener;
import unnamed.DeviceItemClickListener2;
import unnamed.ScanDeviceAdapter;
import unnamed.SingleClickDispatcher;

public class ScanDeviceDialogActivity extends BaseActivity {

    /**
     * The four lists are parallel, so index i in each describes the same device; every scan path
     * clears all four together and appends to all four together.
     */
    public ArrayList<String> deviceNames;
    public ArrayList<String> deviceAddresses;
    public ArrayList<String> deviceMajors;
    public ArrayList<String> deviceMinors;

    public ListView listView;
    public ScanDeviceAdapter adapter;

    public ProgressDialog progressDialog;

    /**
     * "B" selects the Bluetooth LE scan and "W" the Wi-Fi list; onCreate sets it from the
     * REQUEST_TYPE extra.
     */
    public String requestType = "";

    /**
     * Checks the service, adapter, permission and scanner in turn, and any failure dismisses the
     * progress dialog and returns before the lists are touched; on success, results arrive
     * asynchronously and are shown 5000 ms after the scan starts.
     */
    @SuppressLint("MissingPermission")
    public final void scanBluetooth() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            progressDialog.dismiss();
            Toast.makeText(this, "블루투스를 지원하지 않는 기기입니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            progressDialog.dismiss();
            Toast.makeText(this, "블루투스가 꺼져 있습니다. 블루투스를 켜주세요.", Toast.LENGTH_SHORT).show();
            return;
        }

        // API 31 and later need BLUETOOTH_SCAN, older versions need fine location; on return only
        // grantResults[0] is checked, which is BLUETOOTH_SCAN or fine location respectively.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                progressDialog.dismiss();
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 100);
                return;
            }
        } else {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                progressDialog.dismiss();
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                return;
            }
        }

        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();

        if (bluetoothLeScanner == null) {
            progressDialog.dismiss();
            Toast.makeText(this, "블루투스 스캐너를 사용할 수 없습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Cleared only after every check passes, so an early failure leaves the previous results
        // in place.
        deviceNames.clear();
        deviceAddresses.clear();
        deviceMajors.clear();
        deviceMinors.clear();

        ScanCallback scanCallback = new ScanCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);

                BluetoothDevice device = result.getDevice();
                if (device == null) {
                    return;
                }

                if (device.getAddress() == null) {
                    return;
                }

                // Normalised, e.g. "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF"; this is the
                // duplicate key, since the callback fires repeatedly for the same device.
                String macAddress = device.getAddress().replace(":", "").toUpperCase();
                if (deviceAddresses.contains(macAddress)) {
                    return;
                }

                // Devices without a usable name are dropped, including the literal strings "N/A"
                // and "null".
                String name = device.getName();
                if (TextCheckUtils.isEmpty(name) || name.equals("N/A") || name.equals("null")) {
                    return;
                }

                // Stays "0" when the record has no matching manufacturer data.
                String major = "0";
                String minor = "0";

                if (result.getScanRecord() != null) {
                    byte[] manufacturerData = result.getScanRecord().getManufacturerSpecificData(0x004C);

                    // iBeacon 형식이면 major / minor 값을 읽음
                    if (manufacturerData != null && manufacturerData.length >= 23) {
                        if (manufacturerData[0] == 0x02 && manufacturerData[1] == 0x15) {
                            // Major is big-endian from bytes 18–19 and minor from bytes 20–21;
                            // e.g. bytes 0x01, 0x02 give 258.
                            int majorValue = ((manufacturerData[18] & 0xFF) << 8) | (manufacturerData[19] & 0xFF);
                            int minorValue = ((manufacturerData[20] & 0xFF) << 8) | (manufacturerData[21] & 0xFF);

                            major = String.valueOf(majorValue);
                            minor = String.valueOf(minorValue);

                        }
                    }
                }

                // All four lists get one entry per accepted device so their indices stay aligned.
                deviceAddresses.add(macAddress);
                deviceNames.add(name);
                deviceMajors.add(major);
                deviceMinors.add(minor);
            }
        };

        // If startScan throws, the dialog is dismissed and the delayed display is never scheduled,
        // so no list is shown.
        try {
            bluetoothLeScanner.startScan(scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            return;
        }

        // The Handler uses the calling thread's looper; after 5000 ms it stops this same callback
        // and then displays whatever was collected.
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                try {
                    bluetoothLeScanner.stopScan(scanCallback);

                    showScanResults();   // 5초 후 리스트 표시
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000);
    }

    /**
     * Reads the results the system already holds synchronously, so the list appears without
     * waiting; majors and minors get empty strings only to keep the lists aligned.
     */
    public final void scanWifi() {
        deviceNames.clear();
        deviceAddresses.clear();
        deviceMajors.clear();
        deviceMinors.clear();

        WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);

        @SuppressLint("MissingPermission")
        java.util.List<android.net.wifi.ScanResult> scanResults = wifiManager.getScanResults();

        for(android.net.wifi.ScanResult result : scanResults) {
            // Networks with an empty SSID, such as hidden ones, are skipped.
            if(TextCheckUtils.isEmpty(result.SSID)) continue;
            String macAddress = result.BSSID.replace(":", "").toUpperCase();
            deviceAddresses.add(macAddress);
            deviceNames.add(result.SSID);
            deviceMajors.add("");
            deviceMinors.add("");
        }

        showScanResults();
    }

    /**
     * Creates the adapter once and reuses it after that; the adapter holds the activity's own list
     * objects, so it sees later clears and additions; only names and addresses are handed over.
     */
    public final void showScanResults() {
        progressDialog.dismiss();

        // 어댑터 생성 및 ListView에 설정
        if(adapter == null) {
            ScanDeviceAdapter newAdapter = new ScanDeviceAdapter();
            newAdapter.deviceNames = new ArrayList<>();
            new ArrayList<>();
            newAdapter.activity = this;
            adapter = newAdapter;
            newAdapter.deviceNames = deviceNames;
            newAdapter.deviceAddresses = deviceAddresses;
            listView.setAdapter(newAdapter);
        } else {
            adapter.deviceNames = deviceNames;
            adapter.deviceAddresses = deviceAddresses;
            listView.setAdapter(adapter);
        }

        // Replaces the DeviceItemClickListener2 installed in onCreate once results are shown.
        listView.setOnItemClickListener(new DeviceItemClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100 is handled, which matches both permission requests in scanBluetooth; the
        // dialog is reshown because scanBluetooth dismissed it before asking.
        if (requestCode == 100 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            progressDialog.show();
            scanBluetooth();
        }
    }

    public ScanDeviceDialogActivity() {
        new UserRssi();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_device_scan_list);

        if(getIntent() == null) {
            finish();
        }

        // Created before either scan runs, because every scan path dismisses it.
        progressDialog = new ProgressDialog(this);

        requestType = getIntent().getStringExtra("REQUEST_TYPE");

        deviceNames = new ArrayList<>();
        deviceAddresses = new ArrayList<>();
        deviceMajors = new ArrayList<>();
        deviceMinors = new ArrayList<>();

        listView = findViewById(R.id.lvScanDevice);
        listView.setOnItemClickListener(new DeviceItemClickListener2(this));

        progressDialog.setMessage("등록 가능 기기를 스캔중입니다");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Horizontal);
        progressDialog.show();

        // Any other request type starts no scan.
        if(requestType.equals("B")) {
            scanBluetooth();
        } else if(requestType.equals("W")) {
            scanWifi();
        }

        FrameLayout layoutTop = findViewById(R.id.layoutTop);
        layoutTop.setOnClickListener(new SingleClickDispatcher(this, 3));
    }
}
