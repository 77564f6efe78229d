package com.weldazo.hrstudio.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.service.WorkService;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers shared by the screens: network and service state, store and version checks, the user's
 * role, menus, toasts and popups.
 */
public class CommonUtil {
    /** Installer package of Google Play. */
    public static final String PLAY_STORE_PACKAGE = "com.android.vending";
    /** PermitCode of the complex managers (who pick a complex after log-in). */
    public static final String MANAGER_PERMIT_CODE = "M";

    /** Today's attendance status as last read from the server. */
    public static JSONObject attendanceJSONObj;

    /** Camera check configuration of the complex (first Data element of APP_CAMERA_CONFIG_VALUE), or null. */
    public static JSONObject cameraConfig;

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the active network can reach the internet.
     */
    public static boolean hasInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's first non-loopback IPv4 address, or "" when it has none.
     */
    public static String getIP() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            logError("CommonUtil", "getIP :: " + e);
        }
        return "";
    }

    /**
     * Whether WorkService is running in this app.
     */
    public static boolean isServiceRunningCheck(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WorkService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether this process is in the foreground (or visible), so a foreground service may be
     * started.
     */
    public static boolean foregrounded() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /**
     * The package of the store that installed this app, or null.
     */
    public static String getStorePackage(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return packageManager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            }
            return packageManager.getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the Google Play store app is installed, so a market:// link can be opened.
     */
    public static boolean isPackageInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the server's version is newer than the installed one. Versions are compared part
     * by part as numbers ("1.10.0" is newer than "1.9.3"); a missing part counts as 0.
     */
    public static boolean isCheckUpdate(String serverVersion) {
        if (serverVersion == null || serverVersion.trim().isEmpty()) {
            return false;
        }
        String appVersion;
        try {
            Context context = BaseApplication.instance;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            return false;
        }
        if (appVersion == null) {
            return false;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] app = appVersion.trim().split("\\.");
        int length = Math.max(server.length, app.length);
        for (int i = 0; i < length; i++) {
            int s = i < server.length ? versionPart(server[i]) : 0;
            int a = i < app.length ? versionPart(app[i]) : 0;
            if (s != a) {
                return s > a;
            }
        }
        return false;
    }

    private static int versionPart(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        try {
            return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether the signed-in user is a complex manager (PermitCode from log-in).
     */
    public static boolean isManager() {
        return MANAGER_PERMIT_CODE.equals(PreferenceUtils.getPermitCode());
    }

    /**
     * Whether the app has a screen for this menu code (BaseApplication.codeList).
     */
    public static boolean checkMenuStatus(String menuCode) {
        BaseApplication application = BaseApplication.instance;
        return application != null && application.codeList.contains(menuCode);
    }

    /**
     * Whether the server's menu list of this user (log-in InfoMenu, kept in
     * BaseApplication.jsonItems) holds the menu code; if not, tells the user so.
     */
    public static boolean checkMenuFromServer(Activity activity, String menuCode) {
        BaseApplication application = BaseApplication.instance;
        if (application != null && application.jsonItems != null) {
            for (JSONObject menu : application.jsonItems) {
                JSONArray subMenu = menu.optJSONArray("SubMenu");
                if (subMenu == null) {
                    continue;
                }
                for (int i = 0; i < subMenu.length(); i++) {
                    JSONObject item = subMenu.optJSONObject(i);
                    if (item != null && menuCode.equals(item.optString("MenuCode"))) {
                        return true;
                    }
                }
            }
        }
        TextCheckUtils.showToastShort(activity, activity, "서비스 준비중 입니다.");
        return false;
    }

    /**
     * Amount with thousands separators: 1234567 → "1,234,567".
     */
    public static String wonCheckComma(long amount) {
        return new DecimalFormat("#,###").format(amount);
    }

    /**
     * The picture of a waiting car stored for this plate (Base64 JPEG in the preferences), or
     * null when there is none.
     */
    public static Bitmap getWaitingCarBitmap(String carNo) {
        String encoded = PreferenceUtils.getCarBitmapByte(carNo);
        if (encoded == null || encoded.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A beacon serial as sent by the server ("A1B2C3D4E5F6") in the address form of the
     * Bluetooth stack ("A1:B2:C3:D4:E5:F6"). A serial that already holds ':' is only upper-cased.
     */
    public static String convertSerialStringToAddress(String serial) {
        String hex = serial.trim().toUpperCase();
        if (hex.contains(":")) {
            return hex;
        }
        StringBuilder address = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (address.length() > 0) {
                address.append(':');
            }
            address.append(hex, i, Math.min(i + 2, hex.length()));
        }
        return address.toString();
    }

    /**
     * Tells the user that the NFC tag (serial) is not registered for this complex. With
     * finishOnClose the screen closes with the popup.
     */
    public static void showNFCNotRegistStatusPopup(final Activity activity, final boolean finishOnClose, String serial) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Shown on the main thread: the NFC reader mode (HrMainActivity.onTagDiscovered) calls this
        // from a binder thread, where no dialog can be made.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("해당 단지에 등록되지 않은 NFC 정보입니다.\n" + serial)
                .setCancelable(false)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finishOnClose) {
                            activity.finish();
                        }
                    }
                })
                .show());
    }

    /**
     * The same popup for the screens shown as dialogs.
     */
    public static void showNFCNotRegistStatusPopupForDialog(Activity activity, boolean finishOnClose, String serial) {
        showNFCNotRegistStatusPopup(activity, finishOnClose, serial);
    }

    /**
     * Whether a recognised plate box (left, right, top, bottom, in frame pixels) lies inside the
     * complex's detection area (cameraConfig AreaLeft, AreaTop, AreaRight, AreaBottom). Without a
     * configured area every box counts.
     */
    public static boolean isCheckAreaDetectCarInfo(Context context, int left, int right, int top, int bottom) {
        JSONObject config = cameraConfig;
        if (config == null || !config.has("AreaLeft") || !config.has("AreaTop") || !config.has("AreaRight") || !config.has("AreaBottom")) {
            return true;
        }
        return left >= config.optInt("AreaLeft") && top >= config.optInt("AreaTop")
                && right <= config.optInt("AreaRight") && bottom <= config.optInt("AreaBottom");
    }

    /**
     * Whether the lowest character confidence of a plate reaches the complex's minimum
     * (cameraConfig MinConfidence, 0 to 1; none configured: every plate counts).
     */
    public static boolean isCheckConfidence(Context context, double confidence) {
        JSONObject config = cameraConfig;
        if (config == null || !config.has("MinConfidence")) {
            return true;
        }
        return confidence >= config.optDouble("MinConfidence", 0);
    }

    /**
     * Whether the region confidence of a plate reaches the complex's minimum (cameraConfig
     * MinRegionConfidence, 0 to 1). A plate without a region (confidence 0) always counts.
     */
    public static boolean isRegionConfidence(Context context, double regionConfidence) {
        JSONObject config = cameraConfig;
        if (regionConfidence == 0 || config == null || !config.has("MinRegionConfidence")) {
            return true;
        }
        return regionConfidence >= config.optDouble("MinRegionConfidence", 0);
    }

    /**
     * Drops the cars whose registration has run out (carExpireDate before today, compared as
     * yyyy-MM-dd) from the local car table, e.g. after visitors were registered. Cars without an
     * expiry date stay.
     */
    public static void reformCarDatabase(unnamed.CarDatabaseHelper helper) {
        if (helper == null) {
            return;
        }
        java.util.ArrayList<unnamed.CarInfo2> cars = helper.getCarInfoByExpireDays(0);
        if (cars == null) {
            return;
        }
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.KOREAN).format(new java.util.Date());
        java.util.ArrayList<unnamed.CarInfo2> expired = new java.util.ArrayList<>();
        for (unnamed.CarInfo2 car : cars) {
            String expireDate = car.carExpireDate;
            if (expireDate != null && expireDate.length() >= 10 && expireDate.substring(0, 10).compareTo(today) < 0) {
                expired.add(car);
            }
        }
        if (!expired.isEmpty()) {
            helper.saveCarInfoList(null, expired);
        }
    }
}
