package com.weldazo.hrstudio.service;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.io.IOException;
import java.math.RoundingMode;

import unnamed.TrackingDevice;
import unnamed.k5;
import unnamed.lj;
import unnamed.m91;
import unnamed.vg;
import unnamed.xl0;

/**
 * Marks matching beacons "I" and records their major, minor and battery; a null result marks every
 * device "O" with battery -1.
 */
public final class BleScanCallback extends ScanCallback {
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
        // Results outside scan states 1 to 3 are dropped, and bleScanBusy stays set.
        if (state != 1 && state != 2 && state != 3) {
            return;
        }
        String major = "";
        if (result != null) {
            String address = result.getDevice().getAddress().replace(":", "").toUpperCase();
            byte[] scanBytes = result.getScanRecord().getBytes();
            String minor;
            // Index 28 is read, so at least 29 bytes are needed. The values are big-endian: bytes
            // 0x01 0x02 give 1*256+2 = 258.
            if (scanBytes.length > 28) {
                Object[] formatArgs = new Object[1];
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
                // The address is stripped of colons, so "AA:BB:CC:DD:EE:FF" matches the serial
                // "AABBCCDDEEFF".
                if (device != null && address != null && device.getSerial() != null && device.getSerial().equals(address)) {
                    byte[] recordBytes = result.getScanRecord().getBytes();
                    service.checkInternet();
                    device.newStatus = "I";
                    // Major and minor are kept from the first sighting and are not overwritten
                    // later.
                    if (TextCheckUtils.isEmpty(device.major) && TextCheckUtils.isEmpty(device.minor)) {
                        device.major = major;
                        device.minor = minor;
                    }
                    // 스캔 레코드를 소문자 16진수 문자열로 변환한다
                    lj.b alphabet = lj.a;
                    lj.a baseAlphabet = alphabet.b;
                    lj decoder = alphabet.d;
                    // Built only on the first match and stored back below for later results.
                    if (decoder == null) {
                        char[] alphabetChars = baseAlphabet.b;
                        int charCount = alphabetChars.length;
                        int idx = 0;
                        lj.a alphabetResult;
                        while (true) {
                            if (idx >= charCount) {
                                alphabetResult = baseAlphabet;
                                break;
                            }
                            char ch = alphabetChars[idx];
                            if (ch >= 'A' && ch <= 'Z') {
                                int lowerCount = alphabetChars.length;
                                int j = 0;
                                int hasLower;
                                while (true) {
                                    if (j >= lowerCount) {
                                        hasLower = 0;
                                        break;
                                    }
                                    char candidate = alphabetChars[j];
                                    if (candidate >= 'a' && candidate <= 'z') {
                                        hasLower = 1;
                                        break;
                                    }
                                    j++;
                                }
                                if (hasLower == 0) {
                                    char[] lowered = new char[alphabetChars.length];
                                    for (int k = 0; k < alphabetChars.length; k++) {
                                        char converted = alphabetChars[k];
                                        if (converted >= 'A' && converted <= 'Z') {
                                            // XOR 0x20 turns 'A'..'Z' into 'a'..'z', e.g. 0x41 'A'
                                            // becomes 0x61 'a'. It applies only when the text has
                                            // no lowercase letter.
                                            converted ^= 0x20;
                                        }
                                        lowered[k] = converted;
                                    }
                                    String lowerName = baseAlphabet.a.concat(".lowerCase()");
                                    alphabetResult = new lj.a(lowerName, lowered);
                                    break;
                                }
                                vg.d("Cannot call lowerCase() on a mixed-case alphabet");
                                // A mixed-case alphabet ends the callback here, skipping the
                                // bleScanBusy reset at the end.
                                return;
                            }
                            idx++;
                        }
                        if (alphabetResult == baseAlphabet) {
                            decoder = alphabet;
                        } else {
                            decoder = alphabet.c(alphabetResult, alphabet.c);
                        }
                        alphabet.d = decoder;
                    }
                    int recordLength = recordBytes.length;
                    xl0.b(0, recordLength, recordBytes.length);
                    lj.a decodeAlphabet = ((lj.d) decoder).b;
                    int e = decodeAlphabet.e;
                    int f = decodeAlphabet.f;
                    RoundingMode mode = RoundingMode.CEILING;
                    int bufferSize = m91.a(recordLength, f) * e;
                    StringBuilder builder = new StringBuilder(bufferSize);
                    try {
                        decoder.a(builder, recordBytes, recordLength);
                    } catch (IOException ex) {
                        k5.c(ex);
                        // An IOException also returns before the bleScanBusy reset.
                        return;
                    }
                    // Keeps only the text before the first "0x" followed by two word characters.
                    String decoded = builder.toString().split("(0)(x)(\\w\\w)")[0];
                    int parsedValue;
                    if (decoded.length() > 0) {
                        // The text must have at least 78 characters (39 record bytes), otherwise
                        // substring throws. The battery is the byte at characters 82..83, e.g.
                        // "5a" gives 90.
                        String header = decoded.substring(74, 78);
                        if ("0E16".equals(header) || "0e16".equals(header)) {
                            parsedValue = Integer.parseUnsignedInt(decoded.substring(82, 84), 16);
                        } else {
                            // No battery marker gives -1, the same value used for devices not
                            // seen.
                            parsedValue = -1;
                        }
                    } else {
                        parsedValue = -1;
                    }
                    device.battery = parsedValue;
                }
            }
        } else {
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
        // Clearing busy here lets the next BluetoothScanTask cycle start a scan.
        service.bleScanBusy = 0;
    }
}
