/*
 * Handles a JSON reply delivered through Request.VolleyCallback by rebuilding four device lists
 * owned by the messaging service. onSuccess clears those lists, parses the reply and, when
 * ErrorCode is 0, fills them from the WIFI, BT, NFC and GPS arrays of the first Data entry. Each
 * list is saved through PreferenceUtils, and then the work service is started. Because the lists
 * are the service's own objects, the service sees every added entry at once. onError leaves
 * everything unchanged.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.HrStudioFirebaseMessagingService;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceListCallback2 implements Request.VolleyCallback {

	public final HrStudioFirebaseMessagingService service;

	public DeviceListCallback2(HrStudioFirebaseMessagingService service) {
		this.service = service;
	}

	@Override
	public final void onSuccess(String result)
	{
		final HrStudioFirebaseMessagingService service = this.service;
		JSONObject jsonObject = null;

		// These locals point at the service's lists, not at copies: retryItems receives GPS
		// devices, sentItems NFC, failedItems BT and pendingItems Wi-Fi.
		ArrayList<TrackingDevice> gpsDeviceListTemp = service.retryItems;
		ArrayList<TrackingDevice> nfcDeviceListTemp = service.sentItems;
		ArrayList<TrackingDevice> btDeviceListTemp = service.failedItems;
		ArrayList<TrackingDevice> wifiDeviceListTemp = service.pendingItems;
		// Each reply replaces the lists built from an earlier push.
		gpsDeviceListTemp.clear();
		nfcDeviceListTemp.clear();
		btDeviceListTemp.clear();
		wifiDeviceListTemp.clear();
		
		// Clearing happens before parsing, so a reply that fails to parse leaves the lists empty
		// or holding only the entries added before the exception.
		try {
			int errorCode;
			jsonObject = new JSONObject(result);

			// Only ErrorCode 0 updates the lists; a missing ErrorCode key throws JSONException and
			// ends in the catch block.
			if (jsonObject.getInt("ErrorCode") == 0)
			{
				// Only the first element of Data is read; an empty Data array or a missing
				// Data-Android object throws JSONException.
				final JSONObject androidData = jsonObject.getJSONArray("Data")
						.getJSONObject(0)
						.getJSONObject("Data-Android");
				// All four arrays are required keys; if any is absent, nothing is added and no
				// list is saved.
				final JSONArray wifiDataArray = androidData.getJSONArray("WIFI-Data");
				final JSONArray btDataArray = androidData.getJSONArray("BT-Data");
				final JSONArray nfcDataArray = androidData.getJSONArray("NFC-Data");
				final JSONArray gpsDataArray = androidData.getJSONArray("GPS-Data");

				// GPSCheckPeriod is optional and falls back to 0, and it becomes the period of
				// every GPS device.
				final int gpsCheckFrequency = androidData.has("GPSCheckPeriod") ? androidData.getInt("GPSCheckPeriod") : 0;

				// Wifi 접촉자 정보 시작 //
				if (wifiDataArray.length() > 0) {
					// Each entry needs idx, TrackingName, TrackingLocation, TrackingGroup,
					// SerialNo, BatteryAlarm, Period and Range; a single missing key stops the
					// whole reply at that point.
					for (int i = 0; i < wifiDataArray.length(); i++) {
						JSONObject wifiObject = wifiDataArray.getJSONObject(i);

						int id = wifiObject.getInt("idx");
						String trackingName = wifiObject.getString("TrackingName");
						String trackingLocation = wifiObject.getString("TrackingLocation");
						String trackingGroup = wifiObject.getString("TrackingGroup");
						String serialNum = wifiObject.getString("SerialNo");
						int batteryAlarm = wifiObject.getInt("BatteryAlarm");

						int period = wifiObject.getInt("Period");
						int range = wifiObject.getInt("Range");

						String major = "";
						String minor = "";

						// Major and Minor are taken only when both are present; if just one is
						// sent, both stay empty strings.
						if (wifiObject.has("Major") && wifiObject.has("Minor")) {
							major = wifiObject.getString("Major");
							minor = wifiObject.getString("Minor");
						}

						// The area list is null because only GPS devices carry areas.
						wifiDeviceListTemp.add(new TrackingDevice(id, trackingName, trackingLocation , trackingGroup, serialNum, batteryAlarm, period, range
								, null, "PushInit", "PushInit", major, minor));
					}
				}
				// Saved even when the array is empty, so an empty list from the server also
				// empties the stored one.
				PreferenceUtils.setWifiDeviceList(wifiDeviceListTemp);
				// Wifi 접촉자 정보 끝 //

				// BT 접촉자 정보 시작 //
				if (btDataArray.length() > 0) {
					// Entries follow the same key rules as the Wi-Fi entries.
					for (int i = 0; i < btDataArray.length(); i++) {
						JSONObject btObject = btDataArray.getJSONObject(i);

						int id = btObject.getInt("idx");
						String trackingName = btObject.getString("TrackingName");
						String trackingLocation = btObject.getString("TrackingLocation");
						String trackingGroup = btObject.getString("TrackingGroup");
						String serialNum = btObject.getString("SerialNo");
						int batteryAlarm = btObject.getInt("BatteryAlarm");

						int period = btObject.getInt("Period");
						int range = btObject.getInt("Range");
		
						String major = "";
						String minor = "";
		
						if (btObject.has("Major") && btObject.has("Minor")) {
							major = btObject.getString("Major");
							minor = btObject.getString("Minor");
						}
				
						btDeviceListTemp.add(new TrackingDevice(id, trackingName, trackingLocation, trackingGroup, serialNum, batteryAlarm, period, range
								, null, "PushInit", "PushInit", major, minor));
					}
				}
				PreferenceUtils.setBtDeviceList(btDeviceListTemp);
				// BT 접촉자 정보 끝 //

				// NF 접촉자 정보 시작 //
				if (nfcDataArray.length() > 0) {
					for (int i = 0; i < nfcDataArray.length(); i++) {
						JSONObject nfcObject = nfcDataArray.getJSONObject(i);

						int id = nfcObject.getInt("idx");
						String trackingName = nfcObject.getString("TrackingName");
						String trackingLocation = nfcObject.getString("TrackingLocation");
						String trackingGroup = nfcObject.getString("TrackingGroup");
						String serialNum = nfcObject.getString("SerialNo");
						int batteryAlarm = nfcObject.getInt("BatteryAlarm");

						int period = nfcObject.getInt("Period");
						int range = nfcObject.getInt("Range");
		
						String major = "";
						String minor = "";
		
						if (nfcObject.has("Major") && nfcObject.has("Minor")) {
							major = nfcObject.getString("Major");
							minor = nfcObject.getString("Minor");
						}
		
						nfcDeviceListTemp.add(new TrackingDevice(id, trackingName, trackingLocation, trackingGroup, serialNum, batteryAlarm, period, range
								, null, "PushInit", "PushInit", major, minor));
					}
				}
				PreferenceUtils.setNfcDeviceList(nfcDeviceListTemp);
				// NF 접촉자 정보 끝 //

				// GPS 접촉자 정보 시작 //
				if (gpsDataArray.length() > 0) {
					ArrayList<TrackingDevice> deviceList = new ArrayList<>();
					ArrayList<GeoArea> gpsGroupList = new ArrayList<>();

					for (int i = 0; i < gpsDataArray.length(); i++) {
						ArrayList<GeoArea> gpsList = new ArrayList<>();
						JSONObject gpsObject = gpsDataArray.getJSONObject(i);

						int id = gpsObject.getInt("idx");
						String trackingName = gpsObject.getString("TrackingName");
						String trackingLocation = gpsObject.getString("TrackingLocation");
						String trackingGroup = gpsObject.getString("TrackingGroup");

						// Each GPS device nests arrays that are all keyed GPS-Data: device, then
						// groups, then points. For example, a device with two groups of three
						// points each becomes one TrackingDevice holding two GeoArea objects with
						// three GeoPoint objects each.
						JSONArray groupArray = gpsObject.getJSONArray("GPS-Data");

						for (int j = 0; j < groupArray.length(); j++) {
							ArrayList<GeoPoint> gpsPoints = new ArrayList<>();
							JSONObject groupObject = groupArray.getJSONObject(j);

							String group = groupObject.getString("GPSType");
							// Count is stored on the GeoArea as sent and is not checked against
							// the number of points read.
							int count = groupObject.getInt("Count");
							JSONArray gpsArray = groupObject.getJSONArray("GPS-Data");
							
							for (int k = 0; k < gpsArray.length(); k++)
							{
								JSONObject object = gpsArray.getJSONObject(k);
								
								int radius = object.getInt("Radius");
								double lat = object.getDouble("Latitude");
								double lng = object.getDouble("Longitude");
								GeoPoint point = new GeoPoint(radius, lat, lng);
								gpsPoints.add(point);
							}
							
							GeoArea gpsGroup = new GeoArea(count, group, gpsPoints);
							gpsList.add(gpsGroup);
						}

						// GPS devices carry no serial, battery alarm or range here, so these get
						// empty and zero values, and the period comes from GPSCheckPeriod.
						gpsDeviceListTemp.add(new TrackingDevice(id, trackingName, trackingLocation, trackingGroup, "", 0, gpsCheckFrequency, 0
								, gpsList, "PushInit", "PushInit", "", ""));
					}

				}
				// Saved outside the if, like the other three lists, so an empty GPS array clears
				// the stored list.
				PreferenceUtils.setGPSInfoList(gpsDeviceListTemp);
				// GPS 접촉자 정보 끝 //

				if (service.isWorkServiceRunning())
				{
					// Reached only after all four lists are saved, so the work service starts with
					// the new data.
					service.startWorkService();
				}
				else
				{
					service.startWorkService();
				}
			}
			else if ((errorCode = jsonObject.getInt("ErrorCode")) == 1)
			{
			}
			else
			{
				String errorMsg = jsonObject.getString("ErrorMsg");
			}

			// Reset after any reply that parses to this point, whatever its error code, but not
			// when a JSONException is caught.
			service.contractRequested = false;
		}
		catch (JSONException ex)
		{
			// Parse errors are only logged, and the callback returns normally.
			ErrorLogger.e(ex);
		}
	}

	/**
	 * Network errors change nothing: the lists and contractRequested keep their current values.
	 */
	@Override
	public final void onError(VolleyError error)
	{
		// nothing to do
	}
}
