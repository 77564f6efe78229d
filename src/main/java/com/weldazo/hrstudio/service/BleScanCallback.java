/*
 * Marks WorkService's tracked Bluetooth beacons as inside or outside from BLE scan results, then
 * releases the scan guard. Every call sets bleScanFound to 1, but the callback only acts while
 * bleScanState is 1, 2 or 3. A device matches when the result's address, with colons removed and
 * upper-cased, equals its serial. A match gets newStatus "I", its major and minor values once, and
 * a battery value read from the record (or -1). A null result instead marks every device outside,
 * and bleScanBusy is cleared at the end so BluetoothScanTask may start the next scan.
 */
package com.weldazo.hrstudio.service;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.weldazo.hrstudio.utils.TextCheckUtils;

import com.google.common.io.BaseEncoding;

import unnamed.TrackingDevice;

public final class BleScanCallback extends ScanCallback {
    /**
     * The owning service; this callback reads and writes its scan flags and its btDevices list
     * directly.
     */
    public final WorkService workService;

    public BleScanCallback(WorkService service) {
        super();
        workService = service;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        WorkService service = workService;
        service.bleScanFound = 1;
        int state = service.bleScanState;
        // Returning here skips the bleScanBusy reset at the end, so the busy guard stays as it
        // was.
        if (state != 1 && state != 2 && state != 3) {
            return;
        }
        String major = "";
        if (result != null) {
            // For example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", which is the form compared
            // with the device serial.
            String address = result.getDevice().getAddress().replace(":", "").toUpperCase();
            byte[] scanBytes = result.getScanRecord().getBytes();
            String minor;
            // Only records of at least 29 bytes carry major and minor, as big-endian pairs at
            // bytes 25–26 and 27–28. Shorter records leave both empty.
            if (scanBytes.length > 28) {
                Object[] formatArgs = new Object[1];
                // For example, bytes 0x01 and 0x2C give 1 * 256 + 44 = 300. The & 0xff keeps bytes
                // above 0x7F from turning negative.
                int majorValue = (scanBytes[25] & 0xff) * 256 + (scanBytes[26] & 0xff);
                int minorValue = (scanBytes[27] & 0xff) * 256 + (scanBytes[28] & 0xff);
                formatArgs[0] = majorValue;
                String.format("%04X", formatArgs);
                String.format("%04X", Integer.valueOf(minorValue));
                major = String.valueOf(majorValue);
                minor = String.valueOf(minorValue);
            } else {
                minor = "";
            }
            for (int i = 0; i < service.btDevices.size(); i++) {
                TrackingDevice device = service.btDevices.get(i);
                if (device != null && address != null && device.getSerial() != null && device.getSerial().equals(address)) {
                    byte[] recordBytes = result.getScanRecord().getBytes();
                    service.checkInternet();
                    device.newStatus = "I";
                    // These are set only while both are empty, so the first values read for a
                    // device are kept.
                    if (TextCheckUtils.isEmpty(device.major) && TextCheckUtils.isEmpty(device.minor)) {
                        device.major = major;
                        device.minor = minor;
                    }
                    // 스캔 레코드를 소문자 16진수 문자열로 변환한다
                    StringBuilder builder = new StringBuilder(BaseEncoding.base16().lowerCase().encode(recordBytes));
                    // Keeps the text before the first "0x" followed by two word characters. With
                    // no match, the whole hex text is kept.
                    String decoded = builder.toString().split("(0)(x)(\\w\\w)")[0];
                    int parsedValue;
                    if (decoded.length() > 0) {
                        // Hex characters 74–77 are record bytes 37–38, and characters 82–83 are
                        // byte 41. When the header matches, that byte read as 0–255 becomes the
                        // battery; otherwise the battery is -1.
                        String header = decoded.substring(74, 78);
                        if ("0E16".equals(header) || "0e16".equals(header)) {
                            parsedValue = Integer.parseUnsignedInt(decoded.substring(82, 84), 16);
                        } else {
                            parsedValue = -1;
                        }
                    } else {
                        parsedValue = -1;
                    }
                    device.battery = parsedValue;
                }
            }
        } else {
            // With no result, every tracked device is marked "O" with battery -1, whatever its
            // address.
            for (int i = 0; i < service.btDevices.size(); i++) {
                TrackingDevice device = service.btDevices.get(i);
                service.checkInternet();
                device.newStatus = "O";
                if (TextCheckUtils.isEmpty(device.major) && TextCheckUtils.isEmpty(device.minor)) {
                    device.major = "";
                    device.minor = "";
                }
                device.battery = -1;
            }
        }
        service.bleScanBusy = 0;
    }
}
