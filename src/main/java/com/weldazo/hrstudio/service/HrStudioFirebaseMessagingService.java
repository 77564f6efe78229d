/*
 * Handles Firebase push messages for the employee: stores new tokens, acknowledges messages, shows
 * notifications and starts or stops WorkService on two command codes. onMessageReceived parses the
 * data map into JSON and acknowledges the message id when Res is true. Only when the target
 * employee number matches the stored one and the recheck value is 1 or 4 does it notify and handle
 * codes. DA0011 saves the contract and schedule, then requests the contract or starts WorkService;
 * DA0012 stops WorkService and reports that. The workIntent field is shared by startWorkService
 * and the DA0012 path, which clears it.
 */
package com.weldazo.hrstudio.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import io.sentry.Sentry;
import io.sentry.protocol.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContractRequest2;
import unnamed.ContractResponse;
import unnamed.DeviceListCallback2;
import unnamed.ErrorLogger;
import unnamed.LogSender;
import unnamed.MessageIdRequest;
import unnamed.SendLogResponse;
import unnamed.ServiceStatusRequest;
import unnamed.ServiceStatusResponse;
import unnamed.TrackingDevice;

public class HrStudioFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set before the first contract request and never cleared here, so every later DA0011 on this
     * instance goes straight to startWorkService.
     */
    public boolean contractRequested = false;

    public final ArrayList<TrackingDevice> pendingItems = new ArrayList<>();
    public final ArrayList<TrackingDevice> sentItems = new ArrayList<>();
    public final ArrayList<TrackingDevice> failedItems = new ArrayList<>();
    public final ArrayList<TrackingDevice> retryItems = new ArrayList<>();

    /**
     * Remembers the last start intent. startWorkService starts the service only while this is
     * null, and DA0012 resets it so the next start goes through.
     */
    public Intent workIntent;

    @Override
    public final void onNewToken(String s) {
        // The token is only stored in preferences here.
        PreferenceUtils.setPushToken(s);
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The Sentry user is set to the employee number on every message, before any check, so
        // error reports are tagged even for messages that are ignored later.
        User user = new User();
        user.setId(PreferenceUtils.getEmployeeNo());
        Sentry.setUser(user);

        // Messages without data keys are dropped without acknowledgement.
        if (remoteMessage.getData() == null || remoteMessage.getData().size() == 0) return;
        try {
            // ToENo, ToReChk, Res and Noti are required; if any is missing, a JSONException is
            // logged and handling ends. Idx and History are optional, defaulting to -1 and false.
            JSONObject data = new JSONObject(remoteMessage.getData());
            String toEno = data.getString("ToENo");
            String rechk = data.getString("ToReChk");
            boolean res = data.getBoolean("Res");
            boolean noti = data.getBoolean("Noti");
            int pushIndex = data.has("Idx") ? data.getInt("Idx") : -1;
            boolean history = data.has("History") && data.getBoolean("History");

            if (res) {
                // The id is looked up under google.message_id first and message_id second; a null
                // id is still put into the request.
                String messageId = remoteMessage.toIntent().getStringExtra("google.message_id");
                if (messageId == null) {
                    messageId = remoteMessage.toIntent().getStringExtra("message_id");
                }

                MessageIdRequest request = new MessageIdRequest(this);
                request.putInt(0, messageId);
                ContractResponse response = new ContractResponse();
                request.url = ServerParams.APP_RESPONSE_PUSH;
                request.send(response, 1, true, false);
            }

            String code = data.optString("Code");
            String dt = data.optString("DT");

            // Messages for another employee number are acknowledged above but otherwise ignored.
            if (PreferenceUtils.getEmployeeNo().equals(toEno)) {
                if (rechk.equals("1") || rechk.equals("4")) {
                    if (noti) {
                        //푸시를 알림화 한다.
                        if (remoteMessage.getNotification() == null) {
                            // A data-only push carries its texts as data keys.
                            String title = data.has("title") ? data.optString("title") : "";
                            String movePage = "";
                            String moveDate = "";
                            // Only code DA0013 carries a target page and date, in Var1 and Var2.
                            // For other codes the notification opens the splash screen with empty
                            // strings for both.
                            if (!TextCheckUtils.isEmpty(code) && "DA0013".equals(code)) {
                                movePage = data.optString("Var1");
                                moveDate = data.optString("Var2");
                            }
                            showNotification(this, title, data.optString("body"), movePage, moveDate, pushIndex);
                        } else {
                            String title = !TextCheckUtils.isEmpty(remoteMessage.getNotification().getTitle()) ? remoteMessage.getNotification().getTitle() : "";
                            if (remoteMessage.getNotification().getIcon() != null) remoteMessage.getNotification().getClass();
                            Uri imageUrl = remoteMessage.getNotification().getImageUrl();
                            if (imageUrl != null) imageUrl.toString();
                            String body = !TextCheckUtils.isEmpty(remoteMessage.getNotification().getBody()) ? remoteMessage.getNotification().getBody() : "";
                            String movePage = "";
                            String moveDate = "";
                            if (!TextCheckUtils.isEmpty(code) && code.equals("DA0013")) {
                                movePage = data.optString("Var1");
                                moveDate = data.optString("Var2");
                            }
                            showNotification(this, title, body, movePage, moveDate, pushIndex);
                        }
                    }

                    // Without a code, handling stops after the optional notification.
                    if (TextCheckUtils.isEmpty(code)) return;
                    if ("DA0011".equals(code)) {
                        PreferenceUtils.setShowContractSignStatus(true);
                        PreferenceUtils.setCheckThread(false);

                        // optString gives empty strings for absent keys, and these overwrite the
                        // stored start, end and added-day values below even when empty.
                        String plannedTimeStart = data.optString("Var1");
                        String plannedTimeEnd = data.optString("Var2");
                        String workAddDay = data.optString("Var3");
                        String contractIdx = PreferenceUtils.getContractIdx();

                        // Var4, when present, replaces the stored contract index. Either way a log
                        // naming the index and employee number is sent.
                        if (data.has("Var4")) {
                            contractIdx = data.optString("Var4");
                            LogSender logSender = new LogSender(this);
                            logSender.putString("PUSH_CONTRACTIDX", "DA0011 PUSH SUCCESS\n Has ContractIndex ::" + contractIdx + "\nEmployeeNo ::" + PreferenceUtils.getEmployeeNo());
                            SendLogResponse logResponse = new SendLogResponse();
                            logSender.url = ServerParams.APP_SEND_LOG;
                            logSender.send(logResponse, 1, true, false);
                        } else {
                            // Log when no ContractIndex variable and still save the current ContractIndex
                            LogSender logSender = new LogSender(this);
                            logSender.putString("PUSH_CONTRACTIDX", "DA0011 PUSH SUCCESS\nNo Has Origin ContractIndex ::" + contractIdx + "\nEmployeeNo ::" + PreferenceUtils.getEmployeeNo());
                            SendLogResponse logResponse = new SendLogResponse();
                            logSender.url = ServerParams.APP_SEND_LOG;
                            logSender.send(logResponse, 1, true, false);
                        }

                        PreferenceUtils.setContractIdx(contractIdx);
                        PreferenceUtils.setTimeStartWork(plannedTimeStart);
                        PreferenceUtils.setTimeFinishedWork(plannedTimeEnd);
                        PreferenceUtils.setWorkDayAdd(workAddDay);

                        // The stamp is updated first, so the next message compares against this
                        // one. For example, last=10000 and now=11000 gives 1000 < 1500, so
                        // WorkService is started directly instead of sending another contract
                        // request.
                        long last = PreferenceUtils.getLastTime();
                        long now = System.currentTimeMillis();
                        PreferenceUtils.setLastTime(now);

                        if (now - last < 1500 || contractRequested) {
                            startWorkService();
                        } else {
                            contractRequested = true;
                            ContractRequest2 request = new ContractRequest2(this);
                            request.request(new DeviceListCallback2(this), PreferenceUtils.getContractIdx());
                        }
                    } else if ("DA0012".equals(code)) {
                        // Only a WorkService running in the foreground counts, so a background
                        // instance is not stopped here.
                        if (isWorkServiceRunning()) stopService(new Intent(this, WorkService.class));

                        ServiceStatusRequest statRequest = new ServiceStatusRequest(this);
                        // Key T with value P reports the stop; startWorkService reports a start
                        // with key R.
                        statRequest.putString("T","P");

                        ServiceStatusResponse statusResponse = new ServiceStatusResponse();
                        statRequest.url = ServerParams.APP_RECORD_SERVICE_STATUS;
                        statRequest.send(statusResponse, 1, true, false);
                        // Clearing both intents lets the next startWorkService call start the
                        // service again.
                        workIntent = null;
                        WorkService.lastIntent = null;
                        PreferenceUtils.setCheckThread(false);
                        // HrMainActivity.context is a static reference; it is cast and told to end
                        // location listening and refresh the home screen only when it is set.
                        if (HrMainActivity.context != null) {
                            ((HrMainActivity) HrMainActivity.context).checkLocationListenerFinish();
                            ((HrMainActivity) HrMainActivity.context).refreshHomeFregmentPush();
                        }
                    }
                } else if (rechk.equals("2")) {
                } else if (rechk.equals("3")) {
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    //푸시 수신시 Notification 생성하는 코드
    public static void showNotification(HrStudioFirebaseMessagingService service, String title, String message, String transferPage, String transferDate, int pushIdx) {

        // Builds a notification on the app channel that opens NewSplashActivity with the move
        // page, move date and push index as extras.
        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel;

        // Calling this for an existing channel id does not create a second channel, so it is safe
        // to repeat on every push.
        notificationChannel = new NotificationChannel(service.getString(R.string.channel_id), "WT_HR_CHANNEL_ID", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setShowBadge(true);
        notificationManager.createNotificationChannel(notificationChannel);

        Intent intent2 = new Intent(service, NewSplashActivity.class);
        intent2.putExtra("MOVE_PAGE",transferPage);
        intent2.putExtra("MOVE_DATE",transferDate);
        intent2.putExtra("PUSH_IDX",pushIdx);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 1 and notification id 1 are fixed, so each push replaces the previous
        // notification, and FLAG_UPDATE_CURRENT replaces the extras of the pending intent.
        PendingIntent pendingIntent2 = PendingIntent.getActivity(service, 1, intent2, PendingIntent.FLAG_ONE_SHOT  | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        androidx.core.app.NotificationCompat.Builder notification = new androidx.core.app.NotificationCompat.Builder(service, service.getString(R.string.channel_id));

        notification.setSmallIcon(R.mipmap.ic_launcher_round);
        notification.setColor(Color.parseColor("#7469C4"));

        Bitmap iconBitmap = BitmapFactory.decodeResource(service.getResources(), R.mipmap.ic_launcher_round);
        IconCompat icon;
        if (iconBitmap == null) {
            icon = null;
        } else {
            icon = IconCompat.createWithBitmap(iconBitmap);
        }
        // The bitmap is passed even when decoding returned null.
        notification.setLargeIcon(iconBitmap);

        notification.setContentTitle(title);
        notification.setContentText(message);
        notification.setAutoCancel(true);
        notification.setSound(soundUri);
        notification.setPriority(4);

        notification.setDefaults(-1);
        notification.setContentIntent(pendingIntent2);

        notificationManager.notify(1, notification.build());
    }

    /**
     * Scans at most 50 running services and returns true only when WorkService is listed and
     * running in the foreground; a background-only instance yields false.
     */
    public final boolean isWorkServiceRunning() {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(50);

        for (ActivityManager.RunningServiceInfo info : serviceList) {
            if (info.service.getClassName().equals("com.weldazo.hrstudio.service.WorkService")) {
                if (info.foreground)
                    isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * When WorkService is not in the foreground, it is started only if no start intent is
     * remembered, and a start status with key R is reported in either case. When it is already in
     * the foreground, a fresh start action is sent to it.
     */
    public final void startWorkService() {
        if (!isWorkServiceRunning()) {
            if (workIntent == null) {
                workIntent = new Intent(this, WorkService.class);
                workIntent.setAction("startServiceAction");
                if (!CommonUtil.foregrounded()) {
                    startForegroundService(workIntent);
                } else {
                    startService(workIntent);
                }
                // workIntent then takes WorkService.lastIntent. If that is null, the next call
                // starts the service again.
                workIntent = WorkService.lastIntent;
            }

            ServiceStatusRequest request = new ServiceStatusRequest(this);
            request.putString("R", "P");
            ServiceStatusResponse statusResponse = new ServiceStatusResponse();
            request.url = ServerParams.APP_RECORD_SERVICE_STATUS;
            request.send(statusResponse, 1, true, false);
        }else{
            Intent intent = new Intent(this, WorkService.class);
            intent.setAction("startServiceAction");
            if(CommonUtil.foregrounded()) {
                startForegroundService(intent);
            }
            else {
                startService(intent);
            }
        }
    }

    public interface ITokenResult {
        void onPushTokenReceived(String token);
    }

    /**
     * Static holder for a push token that can be read and set across threads.
     */
    public static final AtomicReference<String> pushToken = new AtomicReference<>();
}
