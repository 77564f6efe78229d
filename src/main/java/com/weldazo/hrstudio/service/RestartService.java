/*
 * Short-lived service that enters the foreground with a blank notification on the app channel and
 * starts WorkService when work status is on or the planned window is running. It then leaves the
 * foreground and stops itself. It returns START_NOT_STICKY, so the system does not recreate it
 * after it is killed.
 */
package com.weldazo.hrstudio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import unnamed.ForegroundNotifier;

public class RestartService extends Service {


    @Override
    public final IBinder onBind(Intent intent) { return null; }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // The notification has to be built before the foreground call below; tapping it opens
        // NewSplashActivity.
        androidx.core.app.NotificationCompat.Builder notification = new androidx.core.app.NotificationCompat.Builder(this,
                getString(R.string.channel_id));

        notification.setSmallIcon(R.mipmap.ic_launcher);
        notification.setContentTitle(null);
        notification.setContentText(null);

        //해당 Notification 위치를 클릭하면 NewSplashActivity로 이동
        Intent notificationIntent = new Intent(this, NewSplashActivity.class);
        PendingIntent intent1 = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT  | PendingIntent.FLAG_IMMUTABLE);
        notification.setContentIntent(intent1);

        NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel's importance is fixed once the channel exists. This high importance therefore
        // applies only if this service creates the channel before the push path, which uses
        // default importance for the same id.
        NotificationChannel notificationChannel = new NotificationChannel(
                getString(R.string.channel_id), "WT_HR_CHANNEL_ID"
                , NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(notificationChannel);


        Notification notification1 = notification.build();

        // On Android 10 and later the foreground start goes through ForegroundNotifier; earlier
        // versions call startForeground with notification id 2.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundNotifier.startForeground(this, notification1);
        }
        else {
            startForeground(2, notification1);
        }

        boolean workState = PreferenceUtils.getWorkStatus();
        String plannedTimeStart = PreferenceUtils.getTimeStartWork();
        String plannedTimeEnd = PreferenceUtils.getTimeFinishedWork();

        // Work status or a running planned window is enough to start WorkService; when neither
        // holds, the service just stops.
        if ((workState || (DateUtil.isRunningServiceTime(plannedTimeStart,plannedTimeEnd)))){
            Intent wsIntent = new Intent(this,WorkService.class);
            wsIntent.setAction("startServiceAction");
            if(CommonUtil.foregrounded())
                startForegroundService(wsIntent);
            else
                startService(wsIntent);
        }

        // The notification is removed and the service ends right after the WorkService start is
        // requested, all within this one call.
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;

    }
}
