package com.weldazo.hrstudio.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BootPreferenceUtils {

    private static BootPreferenceUtils instance;

    private SharedPreferences prefs;

    /*서비스 재 시작을 위해 저장되는 정보*/

    /** 마지막 사번 */
    private static final String PREFERENCE_KEY_EMPLOYEE_NO = "EmployeeNo";

    /** 마지막 출근 날짜 */
    private static final String PREFERENCE_KEY_TIME_START_WORK = "PREFERENCE_KEY_TIME_START_WORK";

    /** 마지막 퇴근 날짜 */
    private static final String PREFERENCE_KEY_TIME_TO_HOME = "PREFERENCE_KEY_TIME_TO_HOME";

    /** 마지막 근태 상태 */
    private static final String PREFERENCE_KEY_WORK_STATUS = "PREFERENCE_KEY_WORK_STATUS";


    private BootPreferenceUtils(Context context) {
        // Device-protected storage can be read before the user first unlocks after a reboot, so
        // the restart data is reachable in direct-boot mode.
        prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("MMI_HRSTUDIO_RESTART", Context.MODE_PRIVATE);
    }

    public static BootPreferenceUtils getInstance(Context context) {
        // The first caller creates the instance; later calls return it and ignore their own
        // context.
        if (instance == null) {
            instance = new BootPreferenceUtils(context);
        }

        return instance;
    }


    public boolean getBoolean(final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }



    public String getString(final String key, final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putBoolean(final String key, final boolean value) {
        // apply() updates memory at once but writes to disk in the background.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(final String key, final String value) {
        prefs.edit().putString(key, value).apply();
    }


}
