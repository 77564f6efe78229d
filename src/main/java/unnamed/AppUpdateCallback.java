/*
 * Turns a server reply listing WiFi, Bluetooth, NFC and GPS tracking devices into TrackingDevice
 * lists, saves each list through PreferenceUtils, then starts or stops WorkService. The four lists
 * being filled belong to the AppUpdateReceiver passed in, so parsed devices are appended to
 * whatever those lists already hold. For WiFi, Bluetooth and GPS devices, each new entry goes
 * through preserveOldStatus against the previously saved list of its type. NFC entries skip that
 * step. Service control runs only after all four lists are saved, and only when an employee number
 * is stored.
 */
package unnamed;

import com.android.volley.VolleyError;
import android.content.Context;
import android.content.Intent;

import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.receiver.AppUpdateReceiver;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley callback that holds the receiver whose lists are filled and the context used to start or
 * stop the service.
 */
public final class AppUpdateCallback implements Request.VolleyCallback {

    public final AppUpdateReceiver receiver;

    public final Context context;

    public AppUpdateCallback(AppUpdateReceiver receiver, Context context) {
        super();
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onSuccess(String result) {
        AppUpdateReceiver receiver = this.receiver;
        // The local names pair each receiver list with the device type appended to it below; the
        // lists are not cleared here, so their prior contents are saved too.
        ArrayList<TrackingDevice> gpsDeviceList = receiver.retryItems;
        ArrayList<TrackingDevice> nfcDeviceList = receiver.sentItems;
        ArrayList<TrackingDevice> btDeviceList = receiver.failedItems;
        ArrayList<TrackingDevice> wifiDeviceList = receiver.pendingItems;

        try {
            JSONObject jResult = new JSONObject(result);

            // Only ErrorCode 0 updates anything; any other code leaves stored lists and the
            // service untouched.
            if (jResult.getInt("ErrorCode") == 0) {
                // Only the first element of Data is read, and a missing key throws JSONException,
                // which skips every later step including service control.
                JSONObject jObj = jResult.getJSONArray("Data").getJSONObject(0).getJSONObject("Data-Android");
                JSONArray wifiArray = jObj.getJSONArray("WIFI-Data");
                JSONArray btArray = jObj.getJSONArray("BT-Data");
                JSONArray nfcArray = jObj.getJSONArray("NFC-Data");
                JSONArray gpsArray = jObj.getJSONArray("GPS-Data");
                // GPSCheckPeriod is optional, defaults to 0, and becomes the period of every GPS
                // device parsed below.
                int gpsPeriod = jObj.has("GPSCheckPeriod") ? jObj.getInt("GPSCheckPeriod") : 0;
                ArrayList<TrackingDevice> savedDeviceList;
                int i;
                int idx;
                String trackName;
                String trackLoc;
                String group;
                String serialNo;
                int batteryAlarm;
                int period;
                int range;
                String major;
                TrackingDevice td;
                String minor;
                if (wifiArray.length() > 0) {
                    // The saved list is loaded only when the reply has WiFi entries, and serves as
                    // the source of old status for preserveOldStatus.
                    savedDeviceList = PreferenceUtils.getWifiDeviceList();

                    for(i = 0; i < wifiArray.length(); ++i) {
                        JSONObject tmpObject = wifiArray.getJSONObject(i);
                        idx = tmpObject.getInt("idx");
                        trackName = tmpObject.getString("TrackingName");
                        trackLoc = tmpObject.getString("TrackingLocation");
                        group = tmpObject.getString("TrackingGroup");
                        serialNo = tmpObject.getString("SerialNo");
                        batteryAlarm = tmpObject.getInt("BatteryAlarm");
                        period = tmpObject.getInt("Period");
                        range = tmpObject.getInt("Range");
                        // Major and Minor are taken only when both keys exist; if either is
                        // missing both become empty strings.
                        if (tmpObject.has("Major") && tmpObject.has("Minor")) {
                            major = tmpObject.getString("Major");
                            minor = tmpObject.getString("Minor");
                        } else {
                            major = "";
                            minor = "";
                        }

                        // A fresh device starts with no GPS areas and "Init" in both status
                        // arguments; preserveOldStatus then gets the chance to carry state over
                        // from a saved match.
                        td = new TrackingDevice(idx, trackName, trackLoc, group, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);
                        td = PreferenceUtils.preserveOldStatus(td, savedDeviceList);
                        wifiDeviceList.add(td);
                    }

                    PreferenceUtils.setWifiDeviceList(wifiDeviceList);
                } else {
                    // With an empty WiFi array the receiver's list is saved as it stands.
                    PreferenceUtils.setWifiDeviceList(wifiDeviceList);
                }

                if (btArray.length() > 0) {
                    savedDeviceList = PreferenceUtils.getBtDeviceList();

                    for(i = 0; i < btArray.length(); ++i) {
                        JSONObject tmpObject = btArray.getJSONObject(i);
                        idx = tmpObject.getInt("idx");
                        trackName = tmpObject.getString("TrackingName");
                        trackLoc = tmpObject.getString("TrackingLocation");
                        group = tmpObject.getString("TrackingGroup");
                        serialNo = tmpObject.getString("SerialNo");
                        batteryAlarm = tmpObject.getInt("BatteryAlarm");
                        period = tmpObject.getInt("Period");
                        range = tmpObject.getInt("Range");
                        if (tmpObject.has("Major") && tmpObject.has("Minor")) {
                            major = tmpObject.getString("Major");
                            minor = tmpObject.getString("Minor");
                        } else {
                            major = "";
                            minor = "";
                        }

                        td = new TrackingDevice(idx, trackName, trackLoc, group, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);
                        td = PreferenceUtils.preserveOldStatus(td, savedDeviceList);
                        btDeviceList.add(td);
                    }
                }

                // Saved whether or not the reply had Bluetooth entries.
                PreferenceUtils.setBtDeviceList(btDeviceList);

                if (nfcArray.length() > 0) {
                    for(i = 0; i < nfcArray.length(); ++i) {
                        JSONObject tmpObject = nfcArray.getJSONObject(i);
                        idx = tmpObject.getInt("idx");
                        trackName = tmpObject.getString("TrackingName");
                        trackLoc = tmpObject.getString("TrackingLocation");
                        group = tmpObject.getString("TrackingGroup");
                        serialNo = tmpObject.getString("SerialNo");
                        batteryAlarm = tmpObject.getInt("BatteryAlarm");
                        period = tmpObject.getInt("Period");
                        range = tmpObject.getInt("Range");
                        if (tmpObject.has("Major") && tmpObject.has("Minor")) {
                            major = tmpObject.getString("Major");
                            minor = tmpObject.getString("Minor");
                        } else {
                            major = "";
                            minor = "";
                        }

                        td = new TrackingDevice(idx, trackName, trackLoc, group, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);
                        // NFC devices are appended without consulting saved state, so each keeps
                        // its "Init" values.
                        nfcDeviceList.add(td);
                    }
                }

                PreferenceUtils.setNfcDeviceList(nfcDeviceList);
                if (gpsArray.length() > 0) {
                    ArrayList<TrackingDevice> gpsDeviceList_return = PreferenceUtils.getGPSInfoList();
                    ArrayList emptyList = new ArrayList();
                    ArrayList emptyList1 = new ArrayList();

                    for(i = 0; i < gpsArray.length(); ++i) {
                        ArrayList gpsArrayList = new ArrayList();
                        JSONObject tmpObject = gpsArray.getJSONObject(i);
                        idx = tmpObject.getInt("idx");
                        trackName = tmpObject.getString("TrackingName");
                        trackLoc = tmpObject.getString("TrackingLocation");
                        group = tmpObject.getString("TrackingGroup");
                        JSONArray gpsAreaArray = tmpObject.getJSONArray("GPS-Data");

                        // Each GPS device holds areas, each with a type, a Count and its own
                        // points; for example, two areas of three points each give two GeoArea
                        // objects holding three GeoPoint objects apiece.
                        for(int areaIndex = 0; areaIndex < gpsAreaArray.length(); ++areaIndex) {
                            ArrayList trackingGepPointList = new ArrayList();
                            JSONObject gpsTmpObject = gpsAreaArray.getJSONObject(areaIndex);
                            String trackingGepGroup = gpsTmpObject.getString("GPSType");
                            int count = gpsTmpObject.getInt("Count");
                            JSONArray gepPointArray = gpsTmpObject.getJSONArray("GPS-Data");

                            for(int pointIndex = 0; pointIndex < gepPointArray.length(); ++pointIndex) {
                                JSONObject gpsPointTmpObject = gepPointArray.getJSONObject(pointIndex);
                                int radius = gpsPointTmpObject.getInt("Radius");
                                double latitude = gpsPointTmpObject.getDouble("Latitude");
                                double longitude = gpsPointTmpObject.getDouble("Longitude");
                                GeoPoint gepPoint = new GeoPoint(radius, latitude, longitude);
                                trackingGepPointList.add(gepPoint);
                            }

                            GeoArea gpsDevice = new GeoArea(count, trackingGepGroup, trackingGepPointList);
                            gpsArrayList.add(gpsDevice);
                        }

                        // GPS devices get an empty serial, zero battery alarm and range, and the
                        // shared gpsPeriod as period.
                        TrackingDevice trackDevice = new TrackingDevice(idx, trackName, trackLoc, group, "", 0, gpsPeriod, 0, gpsArrayList, "Init", "Init", "", "");
                        trackDevice = PreferenceUtils.preserveOldStatus(trackDevice, gpsDeviceList_return);
                        gpsDeviceList.add(trackDevice);
                    }

                }
                // Saved even when the reply had no GPS entries.
                PreferenceUtils.setGPSInfoList(gpsDeviceList);

                // Service control is skipped entirely while the stored employee number is empty.
                if (!"".equals(PreferenceUtils.getEmployeeNo())) {
                    boolean workStatus = PreferenceUtils.getWorkStatus();
                    Context context = this.context;

                    // The service runs if the stored work status is true or the current time falls
                    // in the start–finish window; otherwise it is stopped.
                    if (workStatus || DateUtil.isRunningServiceTime(PreferenceUtils.getTimeStartWork(), PreferenceUtils.getTimeFinishedWork())) {
                        Intent startBackgroundLocService = new Intent(context, WorkService.class);
                        startBackgroundLocService.setAction("startServiceAction");
                        // When CommonUtil.foregrounded() returns false, startForegroundService is
                        // used, since Android blocks starting plain services from the background
                        // on newer releases.
                        if (CommonUtil.foregrounded()) {
                            context.startService(startBackgroundLocService);
                        } else {
                            context.startForegroundService(startBackgroundLocService);
                        }
                    } else {
                        context.stopService(new Intent(context, WorkService.class));
                    }
                }
            } else {
                jResult.getInt("ErrorCode");
            }
        } catch (JSONException e) {
            // Lists saved before the failing key stay saved; the rest of the update is skipped.
            ErrorLogger.log(e);
        }
    }

    /**
     * Network failures are ignored, leaving stored lists and the service as they were.
     */
    @Override
    public void onError(VolleyError error) {
    }

}
