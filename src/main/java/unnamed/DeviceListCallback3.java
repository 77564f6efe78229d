/*
 * Handles the server's reply to a device-list request: it parses the JSON, rebuilds four lists
 * that belong to a ScreenReceiver and saves each list through PreferenceUtils. For WiFi, BT and
 * GPS entries, each fresh device is passed with the previously saved list to
 * PreferenceUtils.preserveOldStatus, and the result is kept; NFC entries are kept as parsed. The
 * lists are emptied before anything is parsed. Categories are handled in the fixed order WiFi, BT,
 * NFC, GPS, and each is saved before the next one starts. Errors are ignored.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.receiver.ScreenReceiver;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceListCallback3 implements Request.VolleyCallback {

    /**
     * The four lists that onSuccess works on belong to this receiver, and they are changed in
     * place rather than replaced.
     */
    public final ScreenReceiver receiver;

    public DeviceListCallback3(ScreenReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Errors leave the receiver's lists and the saved preferences as they were.
     */
    @Override
    public final void onError(VolleyError error) {
    }

    @Override
    public final void onSuccess(String response) {
        // These are aliases of the receiver's own lists, so clear() and add() below change what
        // the receiver holds.
        ScreenReceiver receiver = this.receiver;
        ArrayList<TrackingDevice> retryItems = receiver.retryItems;
        ArrayList<TrackingDevice> sentItems = receiver.sentItems;
        ArrayList<TrackingDevice> failedItems = receiver.failedItems;
        ArrayList<TrackingDevice> pendingItems = receiver.pendingItems;
        // Each reply replaces the lists built from an earlier screen-on.
        retryItems.clear();
        sentItems.clear();
        failedItems.clear();
        pendingItems.clear();

        // Because clearing came first, a parse failure or a nonzero ErrorCode leaves the in-memory
        // lists empty, while any category not yet saved keeps its earlier stored contents.
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("ErrorCode") == 0) {
                // Only the first element of Data is read. A missing key anywhere throws
                // JSONException and stops at that point: categories saved before the failure keep
                // the new data, and later ones are not saved. For example, a BT item without
                // "Range" leaves WiFi saved, BT half filled and unsaved, and NFC and GPS empty.
                JSONObject androidData = json.getJSONArray("Data").getJSONObject(0).getJSONObject("Data-Android");
                JSONArray wifiData = androidData.getJSONArray("WIFI-Data");
                JSONArray btData = androidData.getJSONArray("BT-Data");
                JSONArray nfcData = androidData.getJSONArray("NFC-Data");
                JSONArray gpsData = androidData.getJSONArray("GPS-Data");
                // Without GPSCheckPeriod, every GPS device gets 0 as its period.
                int gpsCheckPeriod = androidData.has("GPSCheckPeriod") ? androidData.getInt("GPSCheckPeriod") : 0;

                // WiFi entries go to pendingItems, BT to failedItems, NFC to sentItems and GPS to
                // retryItems, cleared above at the start of each reply.
                if (wifiData.length() > 0) {
                    ArrayList<TrackingDevice> savedWifi = PreferenceUtils.getWifiDeviceList();

                    for(int i = 0; i < wifiData.length(); ++i) {
                        JSONObject item = wifiData.getJSONObject(i);
                        int idx = item.getInt("idx");
                        String name = item.getString("TrackingName");
                        String location = item.getString("TrackingLocation");
                        String group = item.getString("TrackingGroup");
                        String serialNo = item.getString("SerialNo");
                        int batteryAlarm = item.getInt("BatteryAlarm");
                        int period = item.getInt("Period");
                        int range = item.getInt("Range");
                        String major;
                        String minor;
                        // Both keys must be present; with only Major, both values fall back to
                        // empty strings.
                        if (item.has("Major") && item.has("Minor")) {
                            major = item.getString("Major");
                            minor = item.getString("Minor");
                        } else {
                            major = "";
                            minor = "";
                        }

                        // The device starts with no GPS areas and "Init" in both status positions
                        // before the old status is merged.
                        TrackingDevice device = new TrackingDevice(idx, name, location, group, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);
                        pendingItems.add(PreferenceUtils.preserveOldStatus(device, savedWifi));
                    }
                }

                PreferenceUtils.setWifiDeviceList(pendingItems);
                if (btData.length() > 0) {
                    ArrayList<TrackingDevice> savedBt = PreferenceUtils.getBtDeviceList();

                    for(int i = 0; i < btData.length(); ++i) {
                        JSONObject item = btData.getJSONObject(i);
                        int idx = item.getInt("idx");
                        String name = item.getString("TrackingName");
                        String location = item.getString("TrackingLocation");
                        String group = item.getString("TrackingGroup");
                        String serialNo = item.getString("SerialNo");
                        int batteryAlarm = item.getInt("BatteryAlarm");
                        int period = item.getInt("Period");
                        int range = item.getInt("Range");
                        String major;
                        String minor;
                        if (item.has("Major") && item.has("Minor")) {
                            major = item.getString("Major");
                            minor = item.getString("Minor");
                        } else {
                            major = "";
                            minor = "";
                        }

                        TrackingDevice device = new TrackingDevice(idx, name, location, group, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);
                        failedItems.add(PreferenceUtils.preserveOldStatus(device, savedBt));
                    }
                }

                PreferenceUtils.setBtDeviceList(failedItems);
                // No saved NFC list is read, so NFC status is not carried over between replies.
                if (nfcData.length() > 0) {
                    for(int i = 0; i < nfcData.length(); ++i) {
                        JSONObject item = nfcData.getJSONObject(i);
                        int idx = item.getInt("idx");
                        String name = item.getString("TrackingName");
                        String location = item.getString("TrackingLocation");
                        String group = item.getString("TrackingGroup");
                        String serialNo = item.getString("SerialNo");
                        int batteryAlarm = item.getInt("BatteryAlarm");
                        int period = item.getInt("Period");
                        int range = item.getInt("Range");
                        String major;
                        String minor;
                        if (item.has("Major") && item.has("Minor")) {
                            major = item.getString("Major");
                            minor = item.getString("Minor");
                        } else {
                            major = "";
                            minor = "";
                        }

                        TrackingDevice device = new TrackingDevice(idx, name, location, group, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);
                        sentItems.add(device);
                    }
                }

                PreferenceUtils.setNfcDeviceList(sentItems);
                // Like the other three categories, the GPS list is saved even when gpsData is empty.
                if (gpsData.length() > 0) {
                    ArrayList<TrackingDevice> savedGps = PreferenceUtils.getGPSInfoList();
                    new ArrayList();
                    new ArrayList();

                    for(int i = 0; i < gpsData.length(); ++i) {
                        // Each device gets a fresh area list, so areas never carry over from one
                        // device to the next.
                        ArrayList areas = new ArrayList();
                        JSONObject item = gpsData.getJSONObject(i);
                        int idx = item.getInt("idx");
                        String name = item.getString("TrackingName");
                        String location = item.getString("TrackingLocation");
                        String group = item.getString("TrackingGroup");
                        // The same key "GPS-Data" names three nested levels: the category array,
                        // each device's area array and each area's point array.
                        JSONArray areaData = item.getJSONArray("GPS-Data");

                        for(int j = 0; j < areaData.length(); ++j) {
                            ArrayList points = new ArrayList();
                            JSONObject area = areaData.getJSONObject(j);
                            String gpsType = area.getString("GPSType");
                            // Count is stored as sent and is not checked against the number of
                            // points read.
                            int count = area.getInt("Count");
                            JSONArray pointData = area.getJSONArray("GPS-Data");

                            for(int k = 0; k < pointData.length(); ++k) {
                                JSONObject point = pointData.getJSONObject(k);
                                int radius = point.getInt("Radius");
                                double latitude = point.getDouble("Latitude");
                                double longitude = point.getDouble("Longitude");
                                points.add(new GeoPoint(radius, latitude, longitude));
                            }

                            areas.add(new GeoArea(count, gpsType, points));
                        }

                        // GPS devices get an empty serial, major and minor, zero battery alarm and
                        // range, and the shared gpsCheckPeriod in the period slot.
                        TrackingDevice device = new TrackingDevice(idx, name, location, group, "", 0, gpsCheckPeriod, 0, areas, "Init", "Init", "", "");
                        retryItems.add(PreferenceUtils.preserveOldStatus(device, savedGps));
                    }

                }
                PreferenceUtils.setGPSInfoList(retryItems);

                // Returning here skips the ErrorMsg read below, which runs only for a nonzero
                // ErrorCode.
                return;
            }

            // The message is read and discarded; if ErrorMsg is missing, the JSONException is
            // logged like any parse failure.
            json.getString("ErrorMsg");
        } catch (JSONException e) {
            // The failure is only logged; the caller gets no signal, and the lists stay in
            // whatever state parsing had reached.
            ErrorLogger.log(e);
        }
    }
}
