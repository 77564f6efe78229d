/*
 * Restores background work after a broadcast, using a preference file that is read through
 * device-protected storage. If an employee number is stored, it does one of three things: starts
 * WorkService for tracking, starts it to send saved device-check data, or stops it.
 * Device-protected storage can be read before the user first unlocks the device.
 */
package com.weldazo.hrstudio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;

import java.util.ArrayList;

import unnamed.ContractItem3;

public class RebootReceiver extends BroadcastReceiver {
    public SharedPreferences prefs;

    @Override
    public final void onReceive(Context context, Intent intent) {

        // The values read here come from this separate file, not from the default preferences that
        // PreferenceUtils handles.
        Context directBootContext = context.createDeviceProtectedStorageContext();
        prefs = directBootContext.getSharedPreferences("MMI_HRSTUDIO_RESTART",Context.MODE_PRIVATE);
        String empNo = prefs.getString("EmployeeNo", "");

        // With no stored employee number the receiver starts and stops nothing.
        if (!"".equals(empNo)) {

            // Work status defaults to true when the key is missing, so a file without that key
            // starts the tracking service. Otherwise the start-work and to-home times decide.
            if (prefs.getBoolean("PREFERENCE_KEY_WORK_STATUS", true) ||
                    DateUtil.isRunningServiceTime(prefs.getString("PREFERENCE_KEY_TIME_START_WORK", ""),
                            prefs.getString("PREFERENCE_KEY_TIME_TO_HOME", ""))) {
                Intent wsIntent = new Intent(context,WorkService.class);
                wsIntent.setAction("startServiceAction");

                // The service is started in the foreground only when CommonUtil reports the app as
                // not foregrounded.
                if(CommonUtil.foregrounded()) context.startService(wsIntent);
                else context.startForegroundService(wsIntent);
            } else {
                // The saved check data is a JSON list of ContractItem3. A missing key gives Gson a
                // null string, which yields null and leads to the stop branch, as an empty list
                // does.
                ArrayList<ContractItem3> dataList = new Gson().fromJson(prefs.getString("PREFERENCE_KEY_DEVICE_CHECK_DATA", null), new TypeToken<ArrayList<ContractItem3>>() {}.getType());
                if(dataList != null && ((ArrayList<?>) new Gson().fromJson(prefs.getString("PREFERENCE_KEY_DEVICE_CHECK_DATA", null), new TypeToken<ArrayList<ContractItem3>>() {}.getType())).size() > 0){
                    Intent wsIntent = new Intent(context,WorkService.class);
                    wsIntent.setAction("startServiceSendDataAction");
                    if(CommonUtil.foregrounded()) context.startService(wsIntent);
                    else context.startForegroundService(wsIntent);
                } else
                    context.stopService(new Intent(context, WorkService.class));
            }
        }
    }
}
