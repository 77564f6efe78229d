/*
 * Keeps the app's user profile, session values, work-time flags, tracking-device lists and cached
 * car images in one static preference store, opened lazily and encrypted when the platform allows
 * it. init, or the constructor, must set a context first, because every accessor goes through
 * getSharedPreferences, and that returns null until a context exists. Lists are stored as Gson
 * JSON strings under fixed keys. The four device-list getters remove entries they cannot parse and
 * return an empty list instead. Some setters also copy their value into BootPreferenceUtils under
 * the same key, and preserveOldStatus carries earlier statuses from a stored device onto a newly
 * added one.
 */
package com.weldazo.hrstudio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.network.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GeoArea;
import unnamed.GeoPoint;
import unnamed.ContractItem3;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;
import com.android.volley.VolleyError;
import unnamed.TrackingDevice;
import unnamed.ErrorLogger;
import unnamed.LogSender;
import unnamed.PushMessage;

/**
 * Every field is static, so all instances and callers share one context and one opened store;
 * creating an instance only replaces the shared context.
 */
public class PreferenceUtils {
	/**
	 * The string values, not the constant names, are the keys already written on devices, so
	 * changing a value makes existing data unreachable under the new key.
	 */
	private final static String PREFERENCE_KEY_BLUETOOTH_DEVICE_INFO = "PREFERENCE_KEY_BLUETOOTH_DEVICE_INFO";
	private final static String PREFERENCE_KEY_NFC_DEVICE_INFO = "PREFERENCE_KEY_NFC_DEVICE_INFO";
	private final static String PREFERENCE_KEY_WAITING_CAR_BITMAP = "PREFERENCE_KEY_WAITING_CAR_BITMAP";
	/**
	 * The stored key is "PREFERENCE_KEY_GPS_INFO" even though the constant name says DEVICE; keep
	 * the value as it is so saved GPS lists stay readable.
	 */
	private final static String PREFERENCE_KEY_GPS_DEVICE_INFO = "PREFERENCE_KEY_GPS_INFO";
	private final static String PREFERENCE_KEY_WIFI_DEVICE_INFO = "PREFERENCE_KEY_WIFI_DEVICE_INFO";
	private final static String PREFERENCE_KEY_CAR_INFO_LIST = "PREFERENCE_KEY_CAR_INFO_LIST";
	/**
	 * The keys for token, EmployeeNo, ContractIdx, start time, finish time and work status are
	 * also written to BootPreferenceUtils by their setters, so both stores use the same key
	 * strings.
	 */
	private final static String PREFERENCE_KEY_TOKEN = "token";
	private final static String PREFERENCE_KEY_PUSH_TOKEN = "pushToken";
	private final static String PREFERENCE_KEY_SERVER_TYPE = "PREFERENCE_KEY_SERVER_TYPE";
	private final static String PREFERENCE_KEY_TIMETOHOME_CHECK_THREAD = "PREFERENCE_KEY_TIMETOHOME_CHECK_THREAD";
	private final static String PREFERENCE_KEY_USER_ID = "userId";
	private final static String PREFERENCE_KEY_NAME_KR = "nameKR";
	private final static String PREFERENCE_KEY_NAME_EN = "nameEN";
	private final static String PREFERENCE_KEY_NAME_CN = "nameCN";
	private final static String PREFERENCE_KEY_PHONE_NUMBER = "phoneNumber";
	private final static String PREFERENCE_KEY_USER_STATE = "UserStatus";
	private final static String PREFERENCE_KEY_WORK_STATUS = "PREFERENCE_KEY_WORK_STATUS";
	private final static String PREFERENCE_KEY_EMPLOYEE_NO = "EmployeeNo";
	private final static String PREFERENCE_KEY_CORP_NAME = "CorpName";
	private final static String PREFERENCE_KEY_CORP_CODE = "CorpCode";
	private final static String PREFERENCE_KEY_CATEGORY_NAME = "CategoryName";
	private final static String PREFERENCE_KEY_CATEGORY_CODE = "CategoryCode";
	private final static String PREFERENCE_KEY_DEPARTMENT_NAME = "DepartmentName";
	private final static String PREFERENCE_KEY_DEPARTMENT_CODE = "DepartmentCode";
	private final static String PREFERENCE_KEY_POSITION_NAME = "PositionName";
	private final static String PREFERENCE_KEY_POSITION_CODE = "PositionCode";
	private final static String PREFERENCE_KEY_JOB_NAME = "JobName";
	private final static String PREFERENCE_KEY_JOB_CODE = "JobCode";
	private final static String PREFERENCE_KEY_PERMIT_CODE = "PermitCode";
	private final static String PREFERENCE_KEY_GENDER = "Gender";
	private final static String PREFERENCE_KEY_IMAGE_FILE_NAME = "ImageFileName";
	private final static String PREFERENCE_KEY_CONTRACT_NAME = "ContractName";
	private final static String PREFERENCE_KEY_CONTRACT_IDX = "ContractIdx";
	private final static String PREFERENCE_KEY_REFCONTRACT_IDX = "REFContractIdx";
	private final static String PREFERENCE_KEY_ENTER_DATE = "EnterDate";
	private final static String PREFERENCE_KEY_WORK_PERIOD = "userWorkPeriod";
	private final static String PREFERENCE_KEY_WORK_TIME = "userWorkTime";
	private final static String PREFERENCE_KEY_PUSH_COUNT = "PushCount";
	private final static String PREFERENCE_KEY_PUSH_HISTORY = "PushHistory";
	private final static String PREFERENCE_KEY_PERMISSION_VIEW_LAYOUT = "PREFERENCE_KEY_PERMISSION_VIEW_LAYOUT";
	private final static String PREFERENCE_KEY_WORKEVENT_RESULT = "WorkEventResult";
	private final static String PREFERENCE_KEY_APP_MENU_CODE_LIST = "PREFERENCE_KEY_APP_MENU_CODE_LIST";
	private final static String PREFERENCE_KEY_CAR_INFO_LAST_UPDATE = "PREFERENCE_KEY_CAR_INFO_LAST_UPDATE";
	private final static String PREFERENCE_KEY_CAR_INFO_LAST_UPDATE_SERVER_TIME = "PREFERENCE_KEY_CAR_INFO_LAST_UPDATE_SERVER_TIME";
	private final static String PREFERENCE_KEY_TIME_START_WORK = "PREFERENCE_KEY_TIME_START_WORK";
	private final static String PREFERENCE_KEY_TIME_TO_HOME = "PREFERENCE_KEY_TIME_TO_HOME";
	private final static String PREFERENCE_KEY_SSAID = "SSAID";
	private final static String PREFERENCE_KEY_SHOW_CONTRACT_SIGN = "PREFERENCE_KEY_SHOW_CONTRACT_SIGN";
	private final static String PREFERENCE_KEY_LAST_TIME = "LAST_TIME";
	private final static String PREFERENCE_KEY_WORK_DAY_ADD = "PREFERENCE_KEY_WORK_DAY_ADD";
	private final static String PREFERENCE_KEY_DEVICE_CHECK_DATA = "DEVICE_CHECK_DATA";

	private final static String PREFS_KEY = "api_key";

	/**
	 * These ten keys form one record, written in a single edit by setLastSuccessEvent and removed
	 * together by clearLastSuccessEvent; KEY_SUCCESS_EVENT_EXIST marks whether the record is
	 * present.
	 */
	private final static String KEY_TRACKING_NAME = "tracking_name";
	private final static String KEY_SUCCESS_EVENT_EXIST = "success_event_exist";
	private final static String KEY_SUCCESS_SERIAL = "success_serial";
	private final static String KEY_SUCCESS_TYPE = "success_type";
	private final static String KEY_SUCCESS_GROUP = "success_group";
	private final static String KEY_SUCCESS_NEW_STATUS = "success_new_status";
	private final static String KEY_SUCCESS_LAST_STATUS = "success_last_status";
	private final static String KEY_SUCCESS_IS_LSTATUS = "success_is_lstatus";
	private final static String KEY_SUCCESS_BATTERY = "success_battery";
	private final static String KEY_SUCCESS_SERVER_WORK_STATUS = "success_server_work_status";

	/**
	 * Set to the application context by init, or to the context passed to the constructor, and
	 * used to open the store, build the master key and reach BootPreferenceUtils.
	 */
	private static Context mAppContext;

	/**
	 * Cached after the first successful open and never reset, so a later init with another context
	 * keeps using the store that is already open.
	 */
	private static SharedPreferences sharedPreferences;
	/**
	 * Overwritten each time getMasterKey builds a key; only the returned value is used when the
	 * store is created.
	 */
	private static MasterKey masterKey;

	/**
	 * Stores the given context exactly as passed, not its application context, and does not open
	 * the store; that happens on the first access.
	 */
	public PreferenceUtils(Context context) {
		mAppContext = context;
	}
	/**
	 * A null context keeps whatever context was set earlier; the store is then opened at once, so
	 * later accessors do not pay the opening cost.
	 */
	public static void init(Context context) {
		if (context != null) {
			mAppContext = context.getApplicationContext();
		}

		ensureSharedPreferences();
	}

	/**
	 * Opening falls back in three steps: encrypted store, then encrypted store after deleting the
	 * existing file, then a plain private file with the same name.
	 */
	private static void ensureSharedPreferences() {
		if (sharedPreferences == null && mAppContext != null) {
			try {
				// Preference keys are encrypted with AES256-SIV, which is deterministic, so
				// lookups by key still work; values use AES256-GCM.
				sharedPreferences = EncryptedSharedPreferences.create(mAppContext, "MMI_HRSTUDIO", getMasterKey(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
			} catch (Exception e) {
				try {
					// The existing file is deleted before the retry, so every value stored so far
					// is lost whenever the first open fails.
					mAppContext.deleteSharedPreferences("MMI_HRSTUDIO");
					sharedPreferences = EncryptedSharedPreferences.create(mAppContext, "MMI_HRSTUDIO", getMasterKey(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
				} catch (Exception ex) {
					// Mode 0 is MODE_PRIVATE; in this last fallback, keys and values are written
					// unencrypted.
					sharedPreferences = mAppContext.getSharedPreferences("MMI_HRSTUDIO", 0);
				}
			}

		}
	}

	/**
	 * Returns null while no context has been set, and every accessor below then fails when it
	 * calls a method on that result.
	 */
	private static SharedPreferences getSharedPreferences() {
		ensureSharedPreferences();

		return sharedPreferences;
	}

	/**
	 * A new key is built on every call. Errors are logged through ErrorLogger and turn into a null
	 * return, which the caller passes straight to the create call.
	 */
	private static MasterKey getMasterKey() {
		try {
			MasterKey.Builder builder = new MasterKey.Builder(mAppContext);
			MasterKey.KeyScheme keyScheme = MasterKey.KeyScheme.AES256_GCM;
			// a key scheme may not be combined with an explicit key spec
			builder.setKeyScheme(keyScheme);
			masterKey = builder.build();
			return masterKey;
		} catch (GeneralSecurityException | IOException e) {
			ErrorLogger.logException(e);
		}

		return null;
	}

	/**
	 * Deletes the app-named folder under the public Downloads directory, then wipes every key in
	 * this store. Values copied into BootPreferenceUtils are not touched here.
	 */
	public static void clear(Context context) {
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getString(R.string.app_name));
		if (file.exists()) {
			// The cleaner empties the folder first, because File.delete removes a directory only
			// when it is empty.
			new DirectoryCleaner(file).clean();
			file.delete();
		}

		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.clear();
		// Written after the clear, so getPermissionLayout returns false from then on instead of
		// its default of true.
		editor.putBoolean(PREFERENCE_KEY_PERMISSION_VIEW_LAYOUT, false);
		editor.apply();
	}


	/**
	 * Bluetooth Prefs
	 * @return
	 */
	public static ArrayList<TrackingDevice> getBtDeviceList() {
		// Returns an empty list when the key is missing or empty, so callers can iterate without a
		// null check; the NFC, GPS and Wi-Fi getters below follow the same steps under their own
		// keys.
		SharedPreferences preferences = getSharedPreferences();
		String json = preferences.getString(PREFERENCE_KEY_BLUETOOTH_DEVICE_INFO, null);
		if (json == null || json.isEmpty()) {
			return new ArrayList<TrackingDevice>();
		}

		// A value both starting and ending with a quote is a JSON string, not an array, for
		// example "\"[]\""; it cannot become a list, so it is removed and an empty list is
		// returned.
		if (json.startsWith("\"") && json.endsWith("\"")) {
			preferences.edit().remove(PREFERENCE_KEY_BLUETOOTH_DEVICE_INFO).apply();
			return new ArrayList<TrackingDevice>();
		}

		// Any parse failure removes the key, so the same bad value does not fail again on the next
		// read. A stored text of null, which Gson writes for a null list, parses to null rather
		// than an empty list.
		try {
			return new Gson().fromJson(json, new TypeToken<ArrayList<TrackingDevice>>() {
			}.getType());
		} catch (Exception e) {
			preferences.edit().remove(PREFERENCE_KEY_BLUETOOTH_DEVICE_INFO).apply();
			return new ArrayList<TrackingDevice>();
		}
	}

	/**
	 * The key is removed in its own apply before ErrorLogger.saveString writes the new JSON; the
	 * later write is the value that remains.
	 */
	public static void setBtDeviceList(ArrayList<TrackingDevice> data) {
		clearBtDeviceList();

		String json = new Gson().toJson(data);
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_BLUETOOTH_DEVICE_INFO, json);
	}

	public static void clearBtDeviceList() {
		getSharedPreferences().edit().remove(PREFERENCE_KEY_BLUETOOTH_DEVICE_INFO).apply();
	}

	/**
	 * NFC Prefs
	 */
	public static ArrayList<TrackingDevice> getNfcDeviceList() {
		// Same steps as the Bluetooth getter, applied to the NFC key.
		SharedPreferences preferences = getSharedPreferences();
		String json = preferences.getString(PREFERENCE_KEY_NFC_DEVICE_INFO, null);
		if (json == null || json.isEmpty()) {
			return new ArrayList<TrackingDevice>();
		}

		if (json.startsWith("\"") && json.endsWith("\"")) {
			preferences.edit().remove(PREFERENCE_KEY_NFC_DEVICE_INFO).apply();
			return new ArrayList<TrackingDevice>();
		}

		try {
			return new Gson().fromJson(json, new TypeToken<ArrayList<TrackingDevice>>() {
			}.getType());
		} catch (Exception e) {
			preferences.edit().remove(PREFERENCE_KEY_NFC_DEVICE_INFO).apply();
			return new ArrayList<TrackingDevice>();
		}
	}

	public static void setNfcDeviceList(ArrayList<TrackingDevice> data) {
		clearNfcDeviceList();

		String json = new Gson().toJson(data);
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_NFC_DEVICE_INFO, json);
	}

	public static void clearNfcDeviceList() {
		getSharedPreferences().edit().remove(PREFERENCE_KEY_NFC_DEVICE_INFO).apply();
	}


	/**
	 * gps Prefs
	 */
	public static ArrayList<TrackingDevice> getGPSInfoList() {

		// Same steps as the Bluetooth getter, applied to the key whose stored value is
		// "PREFERENCE_KEY_GPS_INFO".
		SharedPreferences preferences = getSharedPreferences();
		String json = preferences.getString(PREFERENCE_KEY_GPS_DEVICE_INFO, null);
		if (json == null || json.isEmpty()) {
			return new ArrayList<TrackingDevice>();
		}

		if (json.startsWith("\"") && json.endsWith("\"")) {
			preferences.edit().remove(PREFERENCE_KEY_GPS_DEVICE_INFO).apply();
			return new ArrayList<TrackingDevice>();
		}

		try {
			return new Gson().fromJson(json, new TypeToken<ArrayList<TrackingDevice>>() {
			}.getType());
		} catch (Exception e) {
			preferences.edit().remove(PREFERENCE_KEY_GPS_DEVICE_INFO).apply();
			return new ArrayList<TrackingDevice>();
		}
	}

	/**
	 * Unlike the Bluetooth and NFC setters, the JSON is written directly through an editor rather
	 * than through ErrorLogger.saveString.
	 */
	public static void setGPSInfoList(ArrayList<TrackingDevice> data) {
		clearGpsDeviceList();

		SharedPreferences.Editor editor = getSharedPreferences().edit();
		String sGPSInfo = new Gson().toJson(data);
		editor.putString(PREFERENCE_KEY_GPS_DEVICE_INFO, sGPSInfo);
		editor.apply();
	}

	public static void clearGpsDeviceList() {
		getSharedPreferences().edit().remove(PREFERENCE_KEY_GPS_DEVICE_INFO).apply();
	}

	/**
	 * Wifi Prefs
	 */
	public static ArrayList<TrackingDevice> getWifiDeviceList() {
		// Same steps as the Bluetooth getter, applied to the Wi-Fi key.
		SharedPreferences preferences = getSharedPreferences();
		String json = preferences.getString(PREFERENCE_KEY_WIFI_DEVICE_INFO, null);
		if (json == null || json.isEmpty()) {
			return new ArrayList<TrackingDevice>();
		}

		if (json.startsWith("\"") && json.endsWith("\"")) {
			preferences.edit().remove(PREFERENCE_KEY_WIFI_DEVICE_INFO).apply();
			return new ArrayList<TrackingDevice>();
		}

		try {
			return new Gson().fromJson(json, new TypeToken<ArrayList<TrackingDevice>>() {
			}.getType());
		} catch (Exception e) {
			preferences.edit().remove(PREFERENCE_KEY_WIFI_DEVICE_INFO).apply();
			return new ArrayList<TrackingDevice>();
		}

	}

	public static void setWifiDeviceList(ArrayList<TrackingDevice> data) {
		clearWifiDeviceList();

		SharedPreferences.Editor editor = getSharedPreferences().edit();
		String json = new Gson().toJson(data);
		editor.putString(PREFERENCE_KEY_WIFI_DEVICE_INFO, json);
		editor.apply();
	}

	public static void clearWifiDeviceList() {
		getSharedPreferences().edit().remove(PREFERENCE_KEY_WIFI_DEVICE_INFO).apply();
	}

	/**
	 * waiting car bitmap Prefs
	 */
	public static String getCarBitmapByte(String carId) {
		// The car id itself is the preference key, so car images share the key space with every
		// other entry here; the value is the Base64 JPEG written by setWaitingCarBitmap, or ""
		// when none exists.
		String carBitmapStr;
		SharedPreferences sp = getSharedPreferences();
		carBitmapStr = sp.getString(carId, "");
		return carBitmapStr;
	}

	/**
	 * Encodes the bitmap as JPEG at quality 90, then as Base64 with the DEFAULT flag, which
	 * inserts line breaks, and stores the text under the car id. Only OutOfMemoryError is handled
	 * here.
	 */
	public static void setWaitingCarBitmap(Context context, String carId, Bitmap bitmap) {
		long size = 0;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			byte[] byteArrayImage = baos.toByteArray();
			String carListStr = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

			SharedPreferences sp = getSharedPreferences();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(carId, carListStr).apply();
		} catch (OutOfMemoryError error) {
			// On OOM the user sees a short toast, and a log line shaped like "employeeNo / carId /
			// byteCount" is sent; byteCount stays 0 when the bitmap is null.
			CommonUtil.showShortToast(context, "이미지가 처리되지 않았습니다.\n잠시 후에 다시 시도해 주세요.");
			if (bitmap != null)
				size = bitmap.getByteCount();
			sendLog(context, getEmployeeNo() + " / " + carId + " / " + size);
			error.printStackTrace();
		}
	}

	/**
	 * When TextCheckUtils reports the id as empty, nothing is removed, so an empty key is never
	 * passed to remove.
	 */
	public static void removeCarBitmapByte(String mCarID) {
		if (TextCheckUtils.isEmpty(mCarID))
			return;
		SharedPreferences sp = getSharedPreferences();
		sp.edit().remove(mCarID).apply();;
	}

	/***
	 * 에러 로그전송
	 * @param context
	 * @param message
	 */
	public static void sendLog(Context context, String message) {
		// Sends one log entry under a fixed title to ServerParams.APP_SEND_LOG. Network errors are
		// ignored, and in the reply only ErrorCode 1 leads to any action.
		LogSender sender = new LogSender(context);
		sender.addLog("Car Image Bitmap OOM Exception", message);
		Request.VolleyCallback callback = new Request.VolleyCallback() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);
					int nErrorCode = json.getInt("ErrorCode");
					if (nErrorCode != 0) {
						// ErrorCode 1 makes HrMainActivity refresh its login through
						// invalidTokenRefreshLogin. Other non-zero codes are ignored, and a reply
						// without the field is logged as a JSONException.
						if (nErrorCode == 1) {
							((HrMainActivity) HrMainActivity.context).invalidTokenRefreshLogin();
						}
					}
				} catch (JSONException e) {
					ErrorLogger.logException(e);
				}
			}

			@Override
			public void onError(VolleyError result) {

			}
		};
		sender.url = ServerParams.APP_SEND_LOG;
		sender.send(callback, 1, true, false);
	}

	/**
	 * Deletes a directory's contents depth-first, so each subfolder is emptied before its own
	 * delete, which File.delete requires for directories.
	 */
	public static class DirectoryCleaner {
		private final File mFile;

		public DirectoryCleaner(File file) {
			mFile = file;
		}

		/**
		 * Only the contents are removed; the directory passed in is left in place for the caller
		 * to delete.
		 */
		public void clean() {
			if (mFile != null && mFile.exists() && mFile.isDirectory()) {
				for (File file : mFile.listFiles()) {
					delete(file);
				}
			}


		}

		private void delete(File f) {
			if (f.isDirectory()) {
				for (File c : f.listFiles())
					delete(c);
			}
			f.delete();
		}
	}

	/**
	 * 출퇴근기록조회 이전 결과값을 저장
	 *
	 * @return
	 */
	public static ArrayList<Object> getUserWorkInfo() {
		// Returns null when nothing has been saved yet. Elements come back as Gson's generic
		// types, so a stored number 3 reads back as the Double 3.0 and objects come back as maps.
		return new Gson().fromJson(getSharedPreferences().getString(PREFERENCE_KEY_WORK_TIME, null), new TypeToken<ArrayList<Object>>() {
		}.getType());
	}

	public static void setUserWorkInfo(ArrayList<Object> data) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		String json = new Gson().toJson(data);
		editor.putString(PREFERENCE_KEY_WORK_TIME, json);
		editor.apply();
	}

	/**
	 * 탄력근로제
	 */
	public static ArrayList<Object> getUserWorkPeriod() {
		// Same reading rules as getUserWorkInfo: null when nothing is saved, and elements as
		// Gson's generic types.
		return new Gson().fromJson(getSharedPreferences().getString(PREFERENCE_KEY_WORK_PERIOD, null), new TypeToken<ArrayList<Object>>() {
		}.getType());
	}

	public static void setUserWorkPeriod(ArrayList<Object> data) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		String json = new Gson().toJson(data);
		editor.putString(PREFERENCE_KEY_WORK_PERIOD, json);
		editor.apply();
	}

	/**
	 * User Prefs
	 */
	public static String getUserToken() {
		return getSharedPreferences().getString(PREFERENCE_KEY_TOKEN, "");

	}

	/**
	 * The token is written both here and to BootPreferenceUtils under the key "token".
	 */
	public static void setUserToken(String token) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_TOKEN, token);
		BootPreferenceUtils.getInstance(mAppContext).putString(PREFERENCE_KEY_TOKEN, token);
	}

	/**
	 * A plain boolean flag; getServerType returns false until one is written.
	 */
	public static void setServerType(boolean serverType) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putBoolean(PREFERENCE_KEY_SERVER_TYPE, serverType).apply();
	}

	public static boolean getServerType() {
		return getSharedPreferences().getBoolean(PREFERENCE_KEY_SERVER_TYPE, false);
	}

	/**
	 * Stored flag only; nothing in this file starts or stops a thread based on it, and it reads
	 * false until set.
	 */
	public static void setCheckThread(boolean isThreadRun){
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putBoolean(PREFERENCE_KEY_TIMETOHOME_CHECK_THREAD, isThreadRun).apply();
	}

	public static boolean getCheckThread() {
		return getSharedPreferences().getBoolean(PREFERENCE_KEY_TIMETOHOME_CHECK_THREAD, false);
	}

	public static void setUserId(String userId) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_USER_ID, userId);

	}

	public static String getUserId() {
		return getSharedPreferences().getString(PREFERENCE_KEY_USER_ID, "");
	}

	public static void setUserNameKr(String nameKr) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_NAME_KR, nameKr);
	}

	public static String getUserNameKr() {
		return getSharedPreferences().getString(PREFERENCE_KEY_NAME_KR, "");
	}

	public static void setUserNameEn(String nameEn) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_NAME_EN, nameEn);
	}

	public static String getUserNameEn() {
		return getSharedPreferences().getString(PREFERENCE_KEY_NAME_EN, "");
	}

	public static void setUserNameCn(String nameCn) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_NAME_CN, nameCn);
	}

	public static String getUserNameCn() {
		return getSharedPreferences().getString(PREFERENCE_KEY_NAME_CN, "");
	}

	public static void setPhoneNumber(String phoneNumber) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_PHONE_NUMBER, phoneNumber);
	}

	public static String getUserState() {
		return getSharedPreferences().getString(PREFERENCE_KEY_USER_STATE, "");
	}

	public static void setUserState(String userStatus) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_USER_STATE, userStatus);
	}


	public static String getPhoneNumber() {
		return getSharedPreferences().getString(PREFERENCE_KEY_PHONE_NUMBER, "");
	}

	public static void setPushToken(String pushToken) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_PUSH_TOKEN, pushToken);
	}

	public static String getPushToken() {
		return getSharedPreferences().getString(PREFERENCE_KEY_PUSH_TOKEN, "");
	}

	/**
	 * The employee number is also copied to BootPreferenceUtils, and sendLog includes it in OOM
	 * reports.
	 */
	public static void setEmployeeNo(String employeeNo) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_EMPLOYEE_NO, employeeNo);
		BootPreferenceUtils.getInstance(mAppContext).putString(PREFERENCE_KEY_EMPLOYEE_NO, employeeNo);
	}

	public static String getEmployeeNo() {
		return getSharedPreferences().getString(PREFERENCE_KEY_EMPLOYEE_NO, "");
	}

	public static void setCorpName(String corpName) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_CORP_NAME, corpName);
	}

	public static String getCorpName() {
		return getSharedPreferences().getString(PREFERENCE_KEY_CORP_NAME, "");
	}

	public static void setCorpCode(String corpCode) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_CORP_CODE, corpCode);
	}

	public static String getCorpCode() {
		return getSharedPreferences().getString(PREFERENCE_KEY_CORP_CODE, "");
	}

	public static void setCategoryName(String categoryName) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_CATEGORY_NAME, categoryName);
	}

	public static String getCategoryName() {
		return getSharedPreferences().getString(PREFERENCE_KEY_CATEGORY_NAME, "");
	}

	public static void setDepartmentName(String departmentName) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_DEPARTMENT_NAME, departmentName);
	}

	public static String getDepartmentName() {
		return getSharedPreferences().getString(PREFERENCE_KEY_DEPARTMENT_NAME, "");
	}

	public static void setDepartmentCode(String departmentCode) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_DEPARTMENT_CODE, departmentCode);
	}

	public static String getDepartmentCode() {
		return getSharedPreferences().getString(PREFERENCE_KEY_DEPARTMENT_CODE, "");
	}

	public static void setPositionName(String positionName) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_POSITION_NAME, positionName);
	}

	public static String getPositionName() {
		return getSharedPreferences().getString(PREFERENCE_KEY_POSITION_NAME, "");
	}

	public static void setPositionCode(String positionCode) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_POSITION_CODE, positionCode);
	}

	public static String getPositionCode() {
		return getSharedPreferences().getString(PREFERENCE_KEY_POSITION_CODE, "");
	}

	public static void setJobName(String jobName) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_JOB_NAME, jobName);
	}

	public static String getJobName() {
		return getSharedPreferences().getString(PREFERENCE_KEY_JOB_NAME, "");
	}

	public static void setJobCode(String jobCode) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_JOB_CODE, jobCode);
	}

	public static String getJobCode() {
		return getSharedPreferences().getString(PREFERENCE_KEY_JOB_CODE, "");
	}

	public static void setPermitCode(String permitCode) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_PERMIT_CODE, permitCode);
	}

	public static String getPermitCode() {
		return getSharedPreferences().getString(PREFERENCE_KEY_PERMIT_CODE, "");
	}

	public static void setGender(String gender) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_GENDER, gender);
	}

	public static String getGender() {
		return getSharedPreferences().getString(PREFERENCE_KEY_GENDER, "");
	}

	public static void setImageFileName(String mImageFileName) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_IMAGE_FILE_NAME, mImageFileName);
	}

	public static String getImageFileName() {
		return getSharedPreferences().getString(PREFERENCE_KEY_IMAGE_FILE_NAME, "");
	}

	public static void setContractName(String contractName) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_CONTRACT_NAME, contractName);
	}

	public static String getContractName() {
		return getSharedPreferences().getString(PREFERENCE_KEY_CONTRACT_NAME, "");
	}

	/**
	 * The contract index is also copied to BootPreferenceUtils under "ContractIdx".
	 */
	public static void setContractIdx(String contractIdx) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_CONTRACT_IDX, contractIdx);
		BootPreferenceUtils.getInstance(mAppContext).putString(PREFERENCE_KEY_CONTRACT_IDX, contractIdx);
	}

	public static String getContractIdx() {
		return getSharedPreferences().getString(PREFERENCE_KEY_CONTRACT_IDX, "");
	}
	public static void setUserRefContractIdx(String refContractIdx) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_REFCONTRACT_IDX, refContractIdx);
	}

	public static String getUserRefContractIdx() {
		return getSharedPreferences().getString(PREFERENCE_KEY_REFCONTRACT_IDX, "");
	}

	public static void setEnterDate(String enterDate) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_ENTER_DATE, enterDate);

	}

	public static String getEnterDate() {
		return getSharedPreferences().getString(PREFERENCE_KEY_ENTER_DATE, "");
	}

	/**
	 * Reads the saved list, appends the message, and rewrites the whole list as JSON, so the
	 * stored array grows by one entry on each call.
	 */
	public static void setPushHistory(PushMessage message) {
		ArrayList<PushMessage> history = new ArrayList<>();

		if (getPushHistory() == null || getPushHistory().size() == 0) {
			history.add(message);
		} else {
			history = getPushHistory();
			history.add(message);
		}
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putString(PREFERENCE_KEY_PUSH_HISTORY, new Gson().toJson(history));
		editor.apply();
	}

	/**
	 * Returns null when no history has been saved yet.
	 */
	public static ArrayList<PushMessage> getPushHistory() {
		return new Gson().fromJson(getSharedPreferences().getString(PREFERENCE_KEY_PUSH_HISTORY, null), new TypeToken<ArrayList<PushMessage>>() {
		}.getType());
	}

	public static void setUnreadPush(int count) {
		getSharedPreferences().edit().putInt(PREFERENCE_KEY_PUSH_COUNT, count).apply();
	}

	/**
	 * Returns 0 until a count is stored; the value is written only by setUnreadPush.
	 */
	public static int getUnreadPush() {
		return getSharedPreferences().getInt(PREFERENCE_KEY_PUSH_COUNT, 0);
	}

	/**
	 * Defaults to true on a fresh store; clear writes false explicitly.
	 */
	public static boolean getPermissionLayout() {
		return getSharedPreferences().getBoolean(PREFERENCE_KEY_PERMISSION_VIEW_LAYOUT, true);
	}

	public static void setPermissionLayout(boolean b) {
		getSharedPreferences().edit().putBoolean(PREFERENCE_KEY_PERMISSION_VIEW_LAYOUT, b).apply();
	}


	/**
	 * 기기 업데이트 최종 시간
	 * @return
	 */
	public static String getCarInfoUpdateLastDate() {
		return getSharedPreferences().getString(PREFERENCE_KEY_CAR_INFO_LAST_UPDATE, "");
	}

	public static void setCarInfoUpdateLastDate(String lastDataStr) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_CAR_INFO_LAST_UPDATE, lastDataStr);
	}

	public static String getCarInfoUpdateLastDateServerTime() {
		return getSharedPreferences().getString(PREFERENCE_KEY_CAR_INFO_LAST_UPDATE_SERVER_TIME, "");
	}

	public static void setCarInfoUpdateLastDateServerTime(String lastDataStr) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_CAR_INFO_LAST_UPDATE_SERVER_TIME, lastDataStr);
	}

	/**
	 * 계약 사인 상태 얻기용
	 *
	 * @return
	 */
	public static boolean getShowContractSignStatus() {
		// Defaults to true until setShowContractSignStatus writes a value.
		return getSharedPreferences().getBoolean(PREFERENCE_KEY_SHOW_CONTRACT_SIGN, true);
	}

	/**
	 * 계약 사인 상태 저장용
	 *
	 * @param isShowContactSign
	 */
	public static void setShowContractSignStatus(boolean isShowContactSign) {
		getSharedPreferences().edit().putBoolean(PREFERENCE_KEY_SHOW_CONTRACT_SIGN, isShowContactSign).apply();
	}

	public static String getWorkDayAdd() {
		return getSharedPreferences().getString(PREFERENCE_KEY_WORK_DAY_ADD, "");
	}

	public static void setWorkDayAdd(String workDayAdd) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_WORK_DAY_ADD, workDayAdd);
	}

	/**
	 * Writes the value to both stores under "PREFERENCE_KEY_TIME_START_WORK"; the getter reads
	 * only this store.
	 */
	public static void setTimeStartWork(String timeStartWork) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_TIME_START_WORK, timeStartWork);
		BootPreferenceUtils.getInstance(mAppContext).putString(PREFERENCE_KEY_TIME_START_WORK, timeStartWork);
	}

	public static String getTimeStartWork() {
		return getSharedPreferences().getString(PREFERENCE_KEY_TIME_START_WORK, "");
	}

	/**
	 * Stored under "PREFERENCE_KEY_TIME_TO_HOME" in both stores, although the method names speak
	 * of finishing work.
	 */
	public static void setTimeFinishedWork(String timeFinishedWork) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_TIME_TO_HOME, timeFinishedWork);
		BootPreferenceUtils.getInstance(mAppContext).putString(PREFERENCE_KEY_TIME_TO_HOME, timeFinishedWork);
	}

	public static String getTimeFinishedWork() {
		return getSharedPreferences().getString(PREFERENCE_KEY_TIME_TO_HOME, "");
	}

	/**
	 * Writes to both stores; getWorkStatus reads only this store and defaults to true.
	 */
	public static void setWorkStatus(boolean workStatus) {
		getSharedPreferences().edit().putBoolean(PREFERENCE_KEY_WORK_STATUS, workStatus).apply();
		BootPreferenceUtils.getInstance(mAppContext).putBoolean(PREFERENCE_KEY_WORK_STATUS, workStatus);
	}

	public static boolean getWorkStatus() {
		return getSharedPreferences().getBoolean(PREFERENCE_KEY_WORK_STATUS, true);
	}

	public static void setAppMenuCodeList(ArrayList<Object> data) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		String json = new Gson().toJson(data);
		editor.putString(PREFERENCE_KEY_APP_MENU_CODE_LIST, json);
		editor.apply();
	}

	/**
	 * Returns null when no list has been saved; elements use Gson's generic types as in
	 * getUserWorkInfo.
	 */
	public static ArrayList<Object> getAppMenuCodeList() {
		return new Gson().fromJson(getSharedPreferences().getString(PREFERENCE_KEY_APP_MENU_CODE_LIST, null), new TypeToken<ArrayList<Object>>() {
		}.getType());
	}

	public static void setUserSSAID(String SSAID) {
		ErrorLogger.saveString(getSharedPreferences(), PREFERENCE_KEY_SSAID, SSAID);
	}

	public static String getUserSSAID() {
		return getSharedPreferences().getString(PREFERENCE_KEY_SSAID, "");
	}

	/**
	 * Returns null when nothing has been saved, which the two callers below check for.
	 */
	public static ArrayList<ContractItem3> getDeviceCheckData() {
		return new Gson().fromJson(getSharedPreferences().getString(PREFERENCE_KEY_DEVICE_CHECK_DATA, null), new TypeToken<ArrayList<ContractItem3>>() {
		}.getType());
	}

	/**
	 * Writes an empty JSON array instead of removing the key, and only when a list already exists;
	 * a missing key stays missing.
	 */
	public static void clearWorkCheckData() {
		ArrayList<ContractItem3> workCheckData = getDeviceCheckData();

		if (workCheckData != null) {
			workCheckData.clear();
			SharedPreferences.Editor editor = getSharedPreferences().edit();
			String json = new Gson().toJson(workCheckData);
			editor.putString(PREFERENCE_KEY_DEVICE_CHECK_DATA, json);
			editor.apply();
		}

	}

	/**
	 * 업무기기 삭제
	 *
	 * @param mData
	 */
	public static void removeworkCheckData(ContractItem3 mData) {
		ArrayList<ContractItem3> workCheckData = getDeviceCheckData();
		if (workCheckData == null || workCheckData.size() == 0)
			return;
		for (int i = 0; i < workCheckData.size(); ++i) {
			if (workCheckData.get(i).equals(mData)) {
				workCheckData.remove(i--);
				saveDeviceCheckData(workCheckData);
			}
		}
	}

	/**
	 * 업무기기 저장
	 *
	 * @param data
	 */
	public static void saveDeviceCheckData(ArrayList<ContractItem3> data) {
		clearWorkCheckData();

		SharedPreferences.Editor editor = getSharedPreferences().edit();
		String json = new Gson().toJson(data);
		editor.putString(PREFERENCE_KEY_DEVICE_CHECK_DATA, json);
		editor.apply();
	}

	/**
	 * The Long parameter is unboxed by putLong, so a null argument throws a NullPointerException.
	 */
	public static void setLastTime(Long time) {
		getSharedPreferences().edit().putLong(PREFERENCE_KEY_LAST_TIME, time).apply();
	}

	/**
	 * Returns 0 when no time has been stored.
	 */
	public static Long getLastTime() {
		return getSharedPreferences().getLong(PREFERENCE_KEY_LAST_TIME, 0);
	}

	/**
	 * KEY_TRACKING_NAME is written only by setLastSuccessEvent, so this returns "" until that runs
	 * or after clearLastSuccessEvent.
	 */
	public static String getSaveTrackingName() {
		return getSharedPreferences().getString(KEY_TRACKING_NAME, "");
	}

	/**
	 * All ten values go through one editor and one apply, so the existence flag and the fields are
	 * written together.
	 */
	public static void setLastSuccessEvent(String serial, String type, String group, String newStatus, String lastStatus,
			boolean isLStatus, String battery, String trackingName, boolean serverWorkStatus) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.putBoolean(KEY_SUCCESS_EVENT_EXIST, true);
		editor.putString(KEY_SUCCESS_SERIAL, serial);
		editor.putString(KEY_SUCCESS_TYPE, type);
		editor.putString(KEY_SUCCESS_GROUP, group);
		editor.putString(KEY_SUCCESS_NEW_STATUS, newStatus);
		editor.putString(KEY_SUCCESS_LAST_STATUS, lastStatus);
		editor.putBoolean(KEY_SUCCESS_IS_LSTATUS, isLStatus);
		editor.putString(KEY_SUCCESS_BATTERY, battery);
		editor.putString(KEY_TRACKING_NAME, trackingName);
		editor.putBoolean(KEY_SUCCESS_SERVER_WORK_STATUS, serverWorkStatus);
		editor.apply();
	}

	/**
	 * When this is false the getters below return their defaults: "" for strings and false for
	 * booleans.
	 */
	public static boolean hasLastSuccessEvent() {
		return getSharedPreferences().getBoolean(KEY_SUCCESS_EVENT_EXIST, false);
	}

	public static String getLastSuccessSerial() {
		return getSharedPreferences().getString(KEY_SUCCESS_SERIAL, "");
	}

	public static String getLastSuccessType() {
		return getSharedPreferences().getString(KEY_SUCCESS_TYPE, "");
	}

	public static String getLastSuccessGroup() {
		return getSharedPreferences().getString(KEY_SUCCESS_GROUP, "");
	}

	public static String getLastSuccessNewStatus() {
		return getSharedPreferences().getString(KEY_SUCCESS_NEW_STATUS, "");
	}

	public static String getLastSuccessLastStatus() {
		return getSharedPreferences().getString(KEY_SUCCESS_LAST_STATUS, "");
	}

	public static boolean isLastSuccessLStatus() {
		return getSharedPreferences().getBoolean(KEY_SUCCESS_IS_LSTATUS, false);
	}

	public static String getLastSuccessBattery() {
		return getSharedPreferences().getString(KEY_SUCCESS_BATTERY, "");
	}

	public static boolean getLastSuccessServerWorkStatus() {
		return getSharedPreferences().getBoolean(KEY_SUCCESS_SERVER_WORK_STATUS, false);
	}

	/**
	 * Removes the same ten keys that setLastSuccessEvent writes, including the tracking name.
	 */
	public static void clearLastSuccessEvent() {

		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.remove(KEY_SUCCESS_EVENT_EXIST);
		editor.remove(KEY_SUCCESS_SERIAL);
		editor.remove(KEY_SUCCESS_TYPE);
		editor.remove(KEY_SUCCESS_GROUP);
		editor.remove(KEY_SUCCESS_NEW_STATUS);
		editor.remove(KEY_SUCCESS_LAST_STATUS);
		editor.remove(KEY_SUCCESS_IS_LSTATUS);
		editor.remove(KEY_SUCCESS_BATTERY);
		editor.remove(KEY_TRACKING_NAME);
		editor.remove(KEY_SUCCESS_SERVER_WORK_STATUS);
		editor.apply();
	}

	/**
	 * Finds the first stored device that matches addDevice and copies over its statuses, skipping
	 * any that are null, "Init" or "PushInit"; addDevice is changed in place and returned.
	 */
	public static TrackingDevice preserveOldStatus(TrackingDevice addDevice, ArrayList<TrackingDevice> trackingDevices) {
		if (trackingDevices == null || trackingDevices.isEmpty()) {
			return addDevice;
		}


		for (TrackingDevice device : trackingDevices) {
			// 위치가 다르면 다른 RF 장치로 간주하고 위치가 같으면 같은 RF 장치로 간주한다.
			boolean deviceMatch = false;
			// With a non-empty serial only the serial is compared; location and address are
			// checked only when addDevice has no serial.
			if (addDevice.getSerial() != null && !addDevice.getSerial().isEmpty()) {
				if (addDevice.getSerial().equals(device.getSerial()))
					deviceMatch = true;
			} else {
				if (isSameLocation(addDevice, device)) {
					deviceMatch = true;
				}
				else if (addDevice.getKind() == device.getKind()
						&& addDevice.getAddress() != null
						&& addDevice.getAddress().equals(device.getAddress())) {
					deviceMatch = true;
				}
			}

			if (deviceMatch) {
				// Example: a stored device with lastStatus "X" and newStatus "Init" gives
				// addDevice lastStatus "X" and leaves its own newStatus as it was.
				if (device.lastStatus != null && !"Init".equals(device.lastStatus) && !"PushInit".equals(device.lastStatus)) {
					addDevice.lastStatus = device.lastStatus;
				}

				if (device.newStatus != null && !"Init".equals(device.newStatus) && !"PushInit".equals(device.newStatus))
					addDevice.newStatus = device.newStatus;
				// Stops at the first match, so when several stored devices match, the one earliest
				// in the list wins.
				break;
			}
		}

		return addDevice;
	}

	/**
	 * Compares only the first point of the first area of each device, with exact double equality,
	 * so 1.0 and 1.0000001 count as different locations; a missing area or point on either side
	 * gives false.
	 */
	private static boolean isSameLocation(TrackingDevice device1, TrackingDevice device2) {
		if (device1.getAreas() != null && !device1.getAreas().isEmpty()
				&& device2.getAreas() != null && !device2.getAreas().isEmpty()) {
			GeoArea area1 = device1.getAreas().get(0);
			GeoArea area2 = device2.getAreas().get(0);

			if (!area1.points.isEmpty() && !area2.points.isEmpty()) {
				GeoPoint point1 = area1.points.get(0);
				GeoPoint point2 = area2.points.get(0);

				if (point1.latitude == point2.latitude && point1.longitude == point2.longitude) {
					return true;
				}
			}
		}

		return false;
	}

}
