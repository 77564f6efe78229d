/*
 * On screen-on broadcasts for a stored employee, fetches today's attendance and then starts or
 * signals WorkService. onReceive sends an AttendanceRequest whose AttendanceCallback receives this
 * receiver. It then sets the static requestPending flag, so later screen-on events return early
 * while the flag stays set. handleResponse takes a receiver and a JSON attendance reply and writes
 * the planned times and work status into preferences. If work is on or the time window is running,
 * it stamps the last time, requests the device list with DeviceListCallback3 and starts
 * WorkService.
 */
package com.weldazo.hrstudio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AttendanceCallback;
import unnamed.AttendanceRequest;
import unnamed.ContractRequest2;
import unnamed.DeviceListCallback3;
import unnamed.ErrorLogger;
import unnamed.TrackingDevice;
import com.prolificinteractive.materialcalendarview.CalendarDay;

public class ScreenReceiver extends BroadcastReceiver {
    /**
     * Held per instance and changed only by SCREEN_ON and SCREEN_OFF, so any other action reuses
     * the last value this instance saw, starting from false.
     */
    public boolean screenOn = false;
    public SharedPreferences prefs;

    public final ArrayList<TrackingDevice> pendingItems = new ArrayList<>();
    public final ArrayList<TrackingDevice> sentItems = new ArrayList<>();
    public final ArrayList<TrackingDevice> failedItems = new ArrayList<>();
    public final ArrayList<TrackingDevice> retryItems = new ArrayList<>();

    /**
     * Static, so it is shared by every ScreenReceiver instance in the process.
     */
    public static boolean requestPending = false;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
            // Screen has been turned off.
            screenOn = false;
        } else if (Objects.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
            // Screen has been turned on.
            screenOn = true;
        }

        Context directBootContext = context.createDeviceProtectedStorageContext();
        prefs = directBootContext.getSharedPreferences("MMI_HRSTUDIO_RESTART",Context.MODE_PRIVATE);
        // Nothing happens while the screen is off or no employee number is stored. The same
        // device-protected preference file as RebootReceiver is read.
        if (!prefs.getString("EmployeeNo","").isEmpty() && screenOn) {
            if (requestPending) return;

            String year = String.valueOf(CalendarDay.today().getYear());
            String month = String.valueOf(CalendarDay.today().getMonth() + 1);
            String day = String.valueOf(CalendarDay.today().getDay());
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
            String day_of_the_week = dateFormat.format(calendar.getTime());

            new AttendanceRequest(context)
                .request(new AttendanceCallback(this, context), year, month, day);
            // The flag is set as soon as the request call returns, not in the callback, so a
            // second screen-on that arrives during the request is dropped by the check above.
            requestPending = true;

            // Work status defaults to true when absent; otherwise the start-work and to-home times
            // decide, as in RebootReceiver.
            if (prefs.getBoolean("PREFERENCE_KEY_WORK_STATUS", true) ||
                    DateUtil.isRunningServiceTime(prefs.getString("PREFERENCE_KEY_TIME_START_WORK", ""),
                            prefs.getString("PREFERENCE_KEY_TIME_TO_HOME", ""))) {
                Intent wsIntent = new Intent(context,WorkService.class);
                wsIntent.setAction("startServiceAction");
                if(CommonUtil.foregrounded())
                    context.startService(wsIntent);
                else
                    context.startForegroundService(wsIntent);
            } else {
                // Outside working status and time window, WorkService receives the
                // stopScreenReceiver action through startService, whichever way the foreground
                // check goes.
                Intent wsIntent = new Intent(context,WorkService.class);
                wsIntent.setAction("stopScreenReceiver");
                if(CommonUtil.foregrounded())
                    context.startService(wsIntent);
                else
                    context.startService(wsIntent);
            }
        }
    }

    /**
     * A null reply or an empty Data array leaves the values read from preferences in place. A
     * missing key, a wrong type or any other exception is logged and ends the method before
     * anything is requested or started.
     */
    public static void handleResponse(ScreenReceiver receiver, JSONObject jsonResponse, Context context) {

        String plannedTimeStart = PreferenceUtils.getTimeStartWork();
        String plannedTimeEnd = PreferenceUtils.getTimeFinishedWork();
        boolean workState = PreferenceUtils.getWorkStatus();

        try {
            if (jsonResponse != null) {
                JSONArray data = jsonResponse.getJSONArray("Data");

                if (data.length() > 0) {
                    JSONObject item = data.getJSONObject(0);
                    plannedTimeStart = item.getString("PlannedTimeStart");
                    plannedTimeEnd = item.getString("PlannedTimeEnd");
                    workState = item.getBoolean("WorkStatus");

                    // Update the shared preferences with the latest values.
                    if (!TextCheckUtils.isEmpty(plannedTimeStart)) {
                        // A blank server time is not written, so the stored one stays and is
                        // used below. Work status is always
                        // written.
                        PreferenceUtils.setTimeStartWork(plannedTimeStart);
                    }

                    if (!TextCheckUtils.isEmpty(plannedTimeEnd)) {
                        PreferenceUtils.setTimeFinishedWork(plannedTimeEnd);
                    }

                    PreferenceUtils.setWorkStatus(workState);
                    plannedTimeStart = PreferenceUtils.getTimeStartWork();
                    plannedTimeEnd = PreferenceUtils.getTimeFinishedWork();
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return;
        }
        catch (Exception e) {
            ErrorLogger.log(e);
            return;
        }

        // The method goes on when work status is true or the current time is inside the planned
        // window. For example, status false outside the window returns with nothing sent.
        if (!workState && !DateUtil.isRunningServiceTime(plannedTimeStart, plannedTimeEnd)) {
            return;
        }

        // The stamp is written before the device list request. HrStudioFirebaseMessagingService
        // reads the same stamp to decide whether a contract request within 1500 ms is skipped.
        PreferenceUtils.setLastTime(System.currentTimeMillis());
        ContractRequest2 request = new ContractRequest2(context);
        String contractIdx = PreferenceUtils.getContractIdx();
        request.request(new DeviceListCallback3(receiver), contractIdx);

        Intent wsIntent = new Intent(context, WorkService.class);
        wsIntent.setAction("startServiceAction");
        if (CommonUtil.foregrounded())
            context.startService(wsIntent);
        else
            context.startForegroundService(wsIntent);
    }
}
