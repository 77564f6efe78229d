/*
 * Handles the server's tracking-device list reply on the login screen. It empties the activity's
 * four device lists and the stored work-check data, parses Wi-Fi, Bluetooth, NFC and GPS entries
 * into TrackingDevice objects, saves each list through PreferenceUtils and then moves the activity
 * on to its next screen. Error code 1 calls the activity's invalidTokenRefreshLogin, other codes
 * show the server message in a dialog, and network failures show a toast.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceListCallback implements Request.VolleyCallback {
    /**
     * The activity owns the lists that this callback fills, and they are fetched from it on each
     * reply.
     */
    public final LoginActivity activity;

    public DeviceListCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // A NoConnectionError shows a fixed retry-later message and reports the device-list
        // endpoint; any other error shows its own text.
        if (volleyError instanceof NoConnectionError) {
            Toast.makeText(this.activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", 0).show();
            ErrorReporter.logConnectionFailure(ServerParams.APP_WORK_DEVICE_LIST);
            return;
        }
        Toast.makeText(this.activity, volleyError.toString(), 0).show();
    }

    @Override
    public final void onSuccess(String jsonString) {
        LoginActivity loginActivity = this.activity;
        // These locals point at the activity's own lists, so the clearing and adding below change
        // the activity's state directly.
        ArrayList<TrackingDevice> gpsInfoList = loginActivity.gpsInfoList;
        ArrayList<TrackingDevice> btDeviceList = loginActivity.btDeviceList;
        ArrayList<TrackingDevice> nfcDeviceList = loginActivity.nfcDeviceList;
        ArrayList<TrackingDevice> wifiDeviceList = loginActivity.wifiDeviceList;
        try {
            // Clearing happens before the reply is parsed, so even a malformed reply wipes the
            // previous lists and stored work-check data.
            wifiDeviceList.clear();
            nfcDeviceList.clear();
            btDeviceList.clear();
            gpsInfoList.clear();
            PreferenceUtils.clearWorkCheckData();
            JSONObject response = new JSONObject(jsonString);
            // Error code 0 carries device data, 1 triggers re-login, and any other value shows
            // ErrorMsg; a missing ErrorCode throws and lands in the catch.
            if (response.getInt("ErrorCode") == 0) {
                JSONArray dataArray = response.getJSONArray("Data");
                // Only the first element of Data is read, and an empty Data array throws
                // JSONException.
                JSONObject firstData = dataArray.getJSONObject(0);
                JSONObject androidData = firstData.getJSONObject("Data-Android");
                JSONArray wifiArray = androidData.getJSONArray("WIFI-Data");
                JSONArray btArray = androidData.getJSONArray("BT-Data");
                JSONArray nfcArray = androidData.getJSONArray("NFC-Data");
                JSONArray gpsArray = androidData.getJSONArray("GPS-Data");
                // GPSCheckPeriod is optional and defaults to 0. That single value becomes the scan
                // cycle of every GPS device.
                int gpsCheckPeriod = 0;
                if (androidData.has("GPSCheckPeriod")) {
                    gpsCheckPeriod = androidData.getInt("GPSCheckPeriod");
                }
                // Each Wi-Fi entry needs idx, TrackingName, TrackingLocation, TrackingGroup,
                // SerialNo, BatteryAlarm, Period and Range; a missing key throws and stops all
                // parsing.
                if (wifiArray.length() > 0) {
                    int i = 0;
                    while (i < wifiArray.length()) {
                        JSONObject item = wifiArray.getJSONObject(i);
                        int itemIndex = item.getInt("idx");
                        String tagName = item.getString("TrackingName");
                        String tagLocation = item.getString("TrackingLocation");
                        String tagType = item.getString("TrackingGroup");
                        String tagSerialNumber = item.getString("SerialNo");
                        int tagBatteryWarning = item.getInt("BatteryAlarm");
                        int tagScanCycle = item.getInt("Period");
                        int tagRange = item.getInt("Range");
                        String tagMajor = "";
                        String tagMinor = tagMajor;
                        // Major and Minor are taken only when both exist. Otherwise both stay
                        // empty, so a lone Major is dropped.
                        if (item.has("Major") && item.has("Minor")) {
                            tagMajor = item.getString("Major");
                            tagMinor = item.getString("Minor");
                        }
                        // The null argument is the GPS area list, which only GPS entries fill, and
                        // both status strings start as Init.
                        wifiDeviceList.add(new TrackingDevice(itemIndex, tagName, tagLocation, tagType, tagSerialNumber, tagBatteryWarning, tagScanCycle, tagRange, null, "Init", "Init", tagMajor, tagMinor));
                        i++;
                    }
                    // Both branches save the list, so an empty Wi-Fi array stores an empty list
                    // over older data.
                    PreferenceUtils.setWifiDeviceList(wifiDeviceList);
                } else {
                    PreferenceUtils.setWifiDeviceList(wifiDeviceList);
                }
                // Bluetooth entries follow the same field rules as the Wi-Fi ones.
                if (btArray.length() > 0) {
                    int i = 0;
                    while (i < btArray.length()) {
                        JSONObject item = btArray.getJSONObject(i);
                        int itemIndex = item.getInt("idx");
                        String tagName = item.getString("TrackingName");
                        String tagLocation = item.getString("TrackingLocation");
                        String tagType = item.getString("TrackingGroup");
                        String tagSerialNumber = item.getString("SerialNo");
                        int tagBatteryWarning = item.getInt("BatteryAlarm");
                        int tagScanCycle = item.getInt("Period");
                        int tagRange = item.getInt("Range");
                        String tagMajor = "";
                        String tagMinor = tagMajor;
                        if (item.has("Major") && item.has("Minor")) {
                            tagMajor = item.getString("Major");
                            tagMinor = item.getString("Minor");
                        }
                        btDeviceList.add(new TrackingDevice(itemIndex, tagName, tagLocation, tagType, tagSerialNumber, tagBatteryWarning, tagScanCycle, tagRange, null, "Init", "Init", tagMajor, tagMinor));
                        i++;
                    }
                }
                // Each list is saved before the next category is parsed, so a failure in a later
                // category still leaves the earlier ones stored.
                PreferenceUtils.setBtDeviceList(btDeviceList);
                // NFC entries use the same fields as the Wi-Fi and Bluetooth ones.
                if (nfcArray.length() > 0) {
                    int i = 0;
                    while (i < nfcArray.length()) {
                        JSONObject item = nfcArray.getJSONObject(i);
                        int itemIndex = item.getInt("idx");
                        String tagName = item.getString("TrackingName");
                        String tagLocation = item.getString("TrackingLocation");
                        String tagType = item.getString("TrackingGroup");
                        String tagSerialNumber = item.getString("SerialNo");
                        int tagBatteryWarning = item.getInt("BatteryAlarm");
                        int tagScanCycle = item.getInt("Period");
                        int tagRange = item.getInt("Range");
                        String tagMajor = "";
                        String tagMinor = tagMajor;
                        if (item.has("Major") && item.has("Minor")) {
                            tagMajor = item.getString("Major");
                            tagMinor = item.getString("Minor");
                        }
                        nfcDeviceList.add(new TrackingDevice(itemIndex, tagName, tagLocation, tagType, tagSerialNumber, tagBatteryWarning, tagScanCycle, tagRange, null, "Init", "Init", tagMajor, tagMinor));
                        i++;
                    }
                }
                PreferenceUtils.setNfcDeviceList(nfcDeviceList);
                if (gpsArray.length() > 0) {
                    new ArrayList<GeoArea>();
                    new ArrayList<GeoPoint>();
                    int i = 0;
                    // GPS data nests three levels deep: each device has areas under GPS-Data, and
                    // each area has its points under its own GPS-Data.
                    while (i < gpsArray.length()) {
                        // A fresh area list is made for each device, so no two devices share
                        // areas.
                        ArrayList<GeoArea> gpsAreas = new ArrayList<>();
                        JSONObject item = gpsArray.getJSONObject(i);
                        int itemIndex = item.getInt("idx");
                        String tagName = item.getString("TrackingName");
                        String tagLocation = item.getString("TrackingLocation");
                        String tagType = item.getString("TrackingGroup");
                        JSONArray areaArray = item.getJSONArray("GPS-Data");
                        int j = 0;
                        while (j < areaArray.length()) {
                            ArrayList<GeoPoint> gpsPoints = new ArrayList<>();
                            JSONObject area = areaArray.getJSONObject(j);
                            String sensingFence = area.getString("GPSType");
                            // Count is stored as sent and never compared with the number of points
                            // read, so an area with Count 4 and three points keeps 4.
                            int latitudesSize = area.getInt("Count");
                            JSONArray pointArray = area.getJSONArray("GPS-Data");
                            int k = 0;
                            while (k < pointArray.length()) {
                                JSONObject point = pointArray.getJSONObject(k);
                                int radiosMM = point.getInt("Radius");
                                double latitude = point.getDouble("Latitude");
                                double longitude = point.getDouble("Longitude");
                                gpsPoints.add(new GeoPoint(radiosMM, latitude, longitude));
                                k++;
                            }
                            gpsAreas.add(new GeoArea(latitudesSize, sensingFence, gpsPoints));
                            j++;
                        }
                        // GPS devices carry no serial, battery warning, range, Major or Minor, so
                        // these are passed as empty strings or 0, with gpsCheckPeriod as the scan
                        // cycle.
                        gpsInfoList.add(new TrackingDevice(itemIndex, tagName, tagLocation, tagType, "", 0, gpsCheckPeriod, 0, gpsAreas, "Init", "Init", "", ""));
                        i++;
                    }
                }
                PreferenceUtils.setGPSInfoList(gpsInfoList);
                // The next screen starts only after all four lists are saved.
                loginActivity.startNextActivity();
            } else if (response.getInt("ErrorCode") == 1) {
                // Error code 1 hands control to the activity's token-refresh login path instead of
                // moving on.
                loginActivity.invalidTokenRefreshLogin();
            } else {
                // Any other code shows the server's ErrorMsg in a dialog tagged with the activity
                // name.
                TextCheckUtils.showErrorDialog("LoginActivity", loginActivity, response.getString("ErrorMsg"));
            }
        } catch (JSONException e) {
            // A parse error is logged and its text shown. Lists filled before the failing item keep
            // their partial contents, and no routing follows.
            ErrorLogger.log(e);
            Toast.makeText(loginActivity, e.toString(), 0).show();
        }
    }
}
