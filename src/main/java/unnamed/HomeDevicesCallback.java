/*
 * Handles the server reply that lists the home screen's tracking devices. On ErrorCode 0 it
 * rebuilds the HomeFragment's four shared lists (Wi-Fi, Bluetooth, NFC, GPS) in place from the
 * first "Data-Android" object and saves each list through PreferenceUtils, so the fragment keeps
 * the same list objects. Wi-Fi, Bluetooth and GPS devices pass through preserveOldStatus with the
 * previously saved list, while NFC devices are added as parsed. ErrorCode 1 triggers a
 * token-refresh login, other codes show ErrorMsg, and JSON errors are only logged.
 */
package unnamed;
import com.android.volley.NoConnectionError;

import com.android.volley.VolleyError;
import android.widget.Toast;

import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeDevicesCallback implements Request.VolleyCallback {
    public final HomeFragment fragment;

    public HomeDevicesCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // Only a NoConnectionError gets the fixed message and a report tagged with the device-list
        // endpoint; every other error goes to ErrorToaster with 0.
        boolean noConnection = error instanceof NoConnectionError;
        HrMainActivity activity = this.fragment.mainActivity;
        if (noConnection) {
            Toast.makeText(activity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
            ErrorReporter.report(ServerParams.APP_WORK_DEVICE_LIST);
            return;
        }
        ErrorToaster.show(error, activity, 0);
    }

    @Override
    public final void onSuccess(String s) {
        HomeFragment fragment = this.fragment;
        // These are references to the fragment's own lists, so clearing and adding below changes
        // the fragment's state directly.
        ArrayList<TrackingDevice> gPSInfoList = fragment.gpsArray;
        ArrayList<TrackingDevice> btDeviceList = fragment.btArray;
        ArrayList<TrackingDevice> nfcDeviceList = fragment.nfcArray;
        ArrayList<TrackingDevice> wifiDeviceList = fragment.wifiArray;
        try {
            JSONObject response = new JSONObject(s);
            if (response.getInt("ErrorCode") == 0) {
                // The lists are cleared before any nested field is read. A JSONException later in
                // parsing therefore leaves them empty or partly refilled, and it skips the
                // remaining preference saves and the success toast.
                wifiDeviceList.clear();
                nfcDeviceList.clear();
                btDeviceList.clear();
                gPSInfoList.clear();
                // Only the first element of "Data" is used; an empty array or a missing key throws
                // JSONException.
                JSONObject androidData = response.getJSONArray("Data").getJSONObject(0).getJSONObject("Data-Android");
                JSONArray wifiArray = androidData.getJSONArray("WIFI-Data");
                JSONArray btArray = androidData.getJSONArray("BT-Data");
                JSONArray nfcArray = androidData.getJSONArray("NFC-Data");
                JSONArray gpsArray = androidData.getJSONArray("GPS-Data");
                // GPSCheckPeriod is optional and defaults to 0; this single value becomes the
                // period of every GPS device built below.
                int gpsCheckPeriod = androidData.has("GPSCheckPeriod") ? androidData.getInt("GPSCheckPeriod") : 0;
                if (wifiArray.length() > 0) {
                    // The stored list is read before it is overwritten, so preserveOldStatus can
                    // compare each new device against the previous state.
                    ArrayList<TrackingDevice> savedWifiDevices = PreferenceUtils.getWifiDeviceList();
                    for (int i = 0; i < wifiArray.length(); i++) {
                        JSONObject item = wifiArray.getJSONObject(i);
                        int idx = item.getInt("idx");
                        String trackingName = item.getString("TrackingName");
                        String trackingLocation = item.getString("TrackingLocation");
                        String trackingGroup = item.getString("TrackingGroup");
                        String serialNo = item.getString("SerialNo");
                        int batteryAlarm = item.getInt("BatteryAlarm");
                        int period = item.getInt("Period");
                        int range = item.getInt("Range");
                        // Major and Minor are taken only when both keys exist. If only one is
                        // present, both stay empty; for example, {"Major":"1"} alone gives major
                        // "" and minor "".
                        String minor = "";
                        String major = (item.has("Major") && item.has("Minor")) ? item.getString("Major") : minor;
                        if (item.has("Major") && item.has("Minor")) {
                            minor = item.getString("Minor");
                        }
                        // Each device starts with null areas and "Init" in both status slots, and
                        // preserveOldStatus receives it together with the saved list.
                        wifiDeviceList.add(PreferenceUtils.preserveOldStatus(new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor), savedWifiDevices));
                    }
                    PreferenceUtils.setWifiDeviceList(wifiDeviceList);
                } else {
                    // An empty WIFI-Data array still saves the just-cleared list, so the stored
                    // Wi-Fi devices are replaced by an empty list.
                    PreferenceUtils.setWifiDeviceList(wifiDeviceList);
                }
                if (btArray.length() > 0) {
                    ArrayList<TrackingDevice> savedBtDevices = PreferenceUtils.getBtDeviceList();
                    for (int i = 0; i < btArray.length(); i++) {
                        JSONObject item = btArray.getJSONObject(i);
                        int idx = item.getInt("idx");
                        String trackingName = item.getString("TrackingName");
                        String trackingLocation = item.getString("TrackingLocation");
                        String trackingGroup = item.getString("TrackingGroup");
                        String serialNo = item.getString("SerialNo");
                        int batteryAlarm = item.getInt("BatteryAlarm");
                        int period = item.getInt("Period");
                        int range = item.getInt("Range");
                        String minor = "";
                        String major = (item.has("Major") && item.has("Minor")) ? item.getString("Major") : minor;
                        if (item.has("Major") && item.has("Minor")) {
                            minor = item.getString("Minor");
                        }
                        btDeviceList.add(PreferenceUtils.preserveOldStatus(new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor), savedBtDevices));
                    }
                }
                // This save sits outside the if, so an empty BT-Data array likewise overwrites the
                // stored Bluetooth list with an empty one.
                PreferenceUtils.setBtDeviceList(btDeviceList);
                if (nfcArray.length() > 0) {
                    // NFC devices skip preserveOldStatus and are no longer read from preferences,
                    // so each one is stored with fresh "Init" status.
                    for (int i = 0; i < nfcArray.length(); i++) {
                        JSONObject item = nfcArray.getJSONObject(i);
                        int idx = item.getInt("idx");
                        String trackingName = item.getString("TrackingName");
                        String trackingLocation = item.getString("TrackingLocation");
                        String trackingGroup = item.getString("TrackingGroup");
                        String serialNo = item.getString("SerialNo");
                        int batteryAlarm = item.getInt("BatteryAlarm");
                        int period = item.getInt("Period");
                        int range = item.getInt("Range");
                        String major = (item.has("Major") && item.has("Minor")) ? item.getString("Major") : "";
                        nfcDeviceList.add(new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, (item.has("Major") && item.has("Minor")) ? item.getString("Minor") : ""));
                    }
                }
                PreferenceUtils.setNfcDeviceList(nfcDeviceList);
                if (gpsArray.length() > 0) {
                    ArrayList<TrackingDevice> savedGpsDevices = PreferenceUtils.getGPSInfoList();
                    new ArrayList<>();
                    new ArrayList<>();
                    for (int i = 0; i < gpsArray.length(); i++) {
                        ArrayList areas = new ArrayList<>();
                        JSONObject item = gpsArray.getJSONObject(i);
                        int idx = item.getInt("idx");
                        String trackingName = item.getString("TrackingName");
                        String trackingLocation = item.getString("TrackingLocation");
                        String trackingGroup = item.getString("TrackingGroup");
                        // A GPS device carries a nested "GPS-Data" array of areas, and each area
                        // has its own "GPS-Data" array of points with Radius, Latitude and
                        // Longitude.
                        JSONArray areaArray = item.getJSONArray("GPS-Data");
                        for (int j = 0; j < areaArray.length(); j++) {
                            ArrayList points = new ArrayList<>();
                            JSONObject area = areaArray.getJSONObject(j);
                            String areaName = area.getString("");
                            // Count is taken from the JSON as given and is not checked against the
                            // number of points parsed.
                            int count = area.getInt("Count");
                            JSONArray pointArray = area.getJSONArray("GPS-Data");
                            for (int k = 0; k < pointArray.length(); k++) {
                                JSONObject point = pointArray.getJSONObject(k);
                                int radius = point.getInt("Radius");
                                double latitude = point.getDouble("Latitude");
                                double longitude = point.getDouble("Longitude");
                                points.add(new GeoPoint(radius, latitude, longitude));
                            }
                            areas.add(new GeoArea(count, areaName, points));
                        }
                        // GPS devices have an empty serial number and zero battery alarm and
                        // range, and they take the shared gpsCheckPeriod as their period.
                        gPSInfoList.add(PreferenceUtils.preserveOldStatus(new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, "", 0, gpsCheckPeriod, 0, areas, "Init", "Init", "", ""), savedGpsDevices));
                    }
                }
                PreferenceUtils.setGPSInfoList(gPSInfoList);
                HrMainActivity activity = fragment.mainActivity;
                // The success toast is reached only after all four lists have been saved without a
                // parse error.
                TextCheckUtils.showToastShort(activity, activity, "기기 목록을 다시 가져왔습니다.");
                return;
            }
            // ErrorCode is read again here because the ErrorCode 0 branch returns early; code 1
            // asks the main activity to refresh the token and log in again.
            if (response.getInt("ErrorCode") == 1) {
                fragment.mainActivity.invalidTokenRefreshLogin();
                return;
            }
            // Any other code shows ErrorMsg in a dialog; if ErrorMsg is missing, getString throws
            // and the error is only logged.
            String errorMessage = response.getString("ErrorMsg");
            TextCheckUtils.showErrorDialog("HomeFragment", fragment.mainActivity, errorMessage);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
