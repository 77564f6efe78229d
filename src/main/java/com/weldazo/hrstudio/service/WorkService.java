/*
 * Foreground service that tracks whether the employee is at the workplace through Bluetooth
 * beacons, Wi-Fi access points and GPS areas, and sends in/out changes as attendance work records.
 * onStartCommand dispatches on the intent action: start actions load the stored device lists from
 * PreferenceUtils and start one daemon thread per configured source, and stop actions tear
 * everything down. Scan results set each TrackingDevice's newStatus; checkBluetoothInOut and
 * checkWifiInOut compare it with lastStatus and send records through sendWorkRecord. The server's
 * confirmation returns as a broadcast to successReceiver, and processWorkEvent and applyWorkEvent
 * then update the devices and the stored work status. Shared state lives in static thread and
 * running-flag fields and in instance scan flags that the task and callback classes read and
 * write.
 */
package com.weldazo.hrstudio.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.Tacking.ScanAreaMyLocationGPS;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.receiver.ScreenReceiver;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.utils.UserRssi;

import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.protocol.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import unnamed.AttendanceRequest;
import unnamed.BackgroundTask;
import unnamed.BeaconState;
import unnamed.ForegroundServiceHelper;
import unnamed.LogSender;
import unnamed.ServiceStatusRequest;
import unnamed.TrackingDevice;
import unnamed.WorkDialogHelper;
import unnamed.hd3;
import unnamed.js3;
import unnamed.kv3;
import unnamed.lv3;
import unnamed.WorkEventSender;
import unnamed.nv3;
import unnamed.ov3;
import unnamed.s21;

public class WorkService extends Service {

    /**
     * Set in onStartCommand from the first stored Wi-Fi device and the first GPS entry; each is 5
     * until then.
     */
    public int wifiScanInterval = 5;
    public int gpsScanInterval = 5;

    // Wi-Fi 컨트롤용
    public int wifiScanState = 0;
    /**
     * Busy guard: 1 while a requested scan is pending. wifiScanReceiver and WifiScanResetTask set
     * it back to 0.
     */
    public int wifiScanStatus = 0;

    // BT 컨트롤용
    public int bleScanState = 0;
    /**
     * Busy guard: BluetoothScanTask sets it to 1 when it begins a scan attempt, and
     * BleScanCallback or BluetoothScanResetTask clears it.
     */
    public int bleScanBusy = 0;
    /**
     * Set to 1 by BleScanCallback on every result it receives.
     */
    public int bleScanFound = 0;

    public WifiManager wifiManager;
    public WorkDialogHelper bleHelper;
    public LocationManager locationManager;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Cleared at the start of requestLocation and after each range result in RangeStatusListener.
     */
    public Location lastLocation;
    public ScanAreaMyLocationGPS locationScanArea;

    public ScreenReceiver screenReceiver;
    public Timer scanTimer;
    public Timer workTimer;
    /**
     * Non-null only after onStartCommand found stored Bluetooth devices. BluetoothScanTask uses it
     * only to choose filtered scanning.
     */
    public ScanFilter.Builder scanFilterBuilder = null;

    /**
     * Static and shared by every service instance. A start command interrupts any thread still
     * running from an earlier start before replacing it.
     */
    public static Thread wifiScanThread;
    public static Thread gpsScanThread;
    public static Thread bleScanThread;
    public static Thread workCheckThread;
    /**
     * The stop paths clear all four flags. A start sets the three scan flags to true, and
     * resetWorkFlags sets them true again while clearing checkRunning.
     */
    public static boolean bleScanRunning = false;
    public static boolean wifiScanRunning = false;
    public static boolean gpsScanRunning = false;
    public static boolean checkRunning = false;

    /**
     * The last start or stop intent handled; set back to null by each full stop.
     */
    public static Intent lastIntent = null;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner bleScanner;
    public WifiScanTask wifiScanTask;
    public BluetoothScanTask bleScanTask;
    /**
     * One callback for the service's lifetime, because stopScan must receive the same object that
     * startScan was given.
     */
    public final BleScanCallback bleScanCallback = new BleScanCallback(this);

    /**
     * Latest Wi-Fi scan results. If getScanResults throws a NullPointerException, the previous
     * list is kept.
     */
    public List<ScanResult> scanResults;
    /**
     * Sends the Play services failure to the server only once, until a stop path sets this back to
     * false.
     */
    public boolean googlePlayErrorLogged = false;

    /**
     * Replaced by the stored lists in onStartCommand. Scan callbacks write newStatus into these
     * lists, and applyWorkEvent updates them along with the stored lists.
     */
    public ArrayList<TrackingDevice> btDevices = new ArrayList<>();
    public ArrayList<TrackingDevice> wifiDevices = new ArrayList<>();

    /**
     * Handles the work-event success broadcast. Serial, group, the server's work status and the
     * event time come from the intent; type, statuses, lStatus and battery come from the
     * last-success values saved in PreferenceUtils.
     */
    public final BroadcastReceiver successReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("com.weldazo.hrstudio.ACTION_WORK_EVENT_SUCCESS".equals(intent.getAction())) {
                String serial = intent.getStringExtra("EXTRA_SERIAL");
                String group = intent.getStringExtra("EXTRA_GROUP");
                boolean workStatus = intent.getBooleanExtra("EXTRA_RESULT_WORK", false);
                String type = PreferenceUtils.getLastSuccessType();
                String newStatus = PreferenceUtils.getLastSuccessNewStatus();
                String lastStatus = PreferenceUtils.getLastSuccessLastStatus();
                boolean lStatus = PreferenceUtils.isLastSuccessLStatus();
                String battery = PreferenceUtils.getLastSuccessBattery();
                String date = intent.getStringExtra("EXTRA_DATETIME");

                processWorkEvent(type, serial, battery, newStatus, lastStatus, lStatus, group, date, workStatus);
            }
        }
    };

    public WorkService() {
        new UserRssi();
    }

    /**
     * Applies a confirmed work event, checking the server date first when the event is old. An
     * event with an empty date, or one less than five minutes old, goes straight to
     * applyWorkEvent; an older one waits for the attendance request to answer.
     */
    public final void processWorkEvent(String type, String serial, String battery, String newStatus,
                                  String lastStatus, boolean lStatus, String group,
                                  String date, boolean workStatus) {

        if (!TextCheckUtils.isEmpty(date)) {
            try {
                // The event's time as DateUtil.getCheckDateCarInfo writes it ("+09:00"). Any parse
                // failure lands in the catch and the event is applied directly.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                Date serverDate = inputFormat.parse(date);
                Date currentDate = new Date();

                long serverMillis = serverDate.getTime();
                long currentMillis = currentDate.getTime();

                long difference = currentMillis - serverMillis;
                // Integer division floors toward zero: 7 minutes old gives 420000 ms and 7 (server
                // path), 4 min 59 s gives 4 (applied directly), and an event in the future gives a
                // negative value (applied directly).
                long differenceInMinutes = difference / (1000 * 60);

                // 이벤트 시각이 5분 이상 지났으면 서버 날짜를 조회한 뒤 처리한다
                if (differenceInMinutes >= 5) {
                    // The callback carries every argument, so the event can be applied once the
                    // server answers. This method returns without applying it.
                    WorkTimeCallback serverTimeCallback = new WorkTimeCallback(this, type, serial, battery, newStatus, lastStatus, group, lStatus, workStatus, date);

                    // Today's date, with the month made 1-based because Calendar.MONTH starts at
                    // 0.
                    Calendar calendar = Calendar.getInstance();

                    String year = String.valueOf(calendar.get(Calendar.YEAR));
                    String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                    String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

                    AttendanceRequest attendanceRequest = new AttendanceRequest(this);

                    attendanceRequest.request(new WorkVolleyCallback(this, serverTimeCallback), year, month, day);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached with an empty date, with an event less than five minutes old or in the future,
        // or after any exception above.
        applyWorkEvent(type, serial, battery, newStatus, lStatus, lastStatus, workStatus, group);
    }


    @Override
    public final IBinder onBind(Intent intent) {
        // Start-only service; returning null refuses binding.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("com.weldazo.hrstudio.ACTION_WORK_EVENT_SUCCESS");
        // Not exported, so only broadcasts sent from inside this app reach successReceiver.
        ContextCompat.registerReceiver(this, successReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // receiverRegistered prevents a second registration of the Wi-Fi receiver; the stop paths
        // set it back to false after unregistering.
        if (!receiverRegistered) {
            IntentFilter wifiFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(wifiScanReceiver, wifiFilter);
            receiverRegistered = true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // If unregistering successReceiver throws, stopWorkSilently and the Wi-Fi unregister are
        // skipped.
        try {
            unregisterReceiver(successReceiver);
            stopWorkSilently();
            unregisterReceiver(wifiScanReceiver);
        } catch (IllegalArgumentException ignore) {
        }
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // Must run before any PreferenceUtils read below.
        PreferenceUtils.init(this);

        // Tags Sentry reports with the employee number.
        User user = new User();
        user.setId(PreferenceUtils.getEmployeeNo());
        Sentry.setUser(user);

        // The screen receiver listens while detection runs: it is registered as detection starts.
        if (screenReceiver == null && intent != null && ("startScreenReceiver".equals(intent.getAction()) || "startServiceAction".equals(intent.getAction()))) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            screenReceiver = new ScreenReceiver();
            registerReceiver(screenReceiver, filter);
        }
        // Stopping the screen receiver is independent of the start and stop handling below.
        if (intent != null && intent.getAction() != null && "stopScreenReceiver".equals(intent.getAction())) {
            if (screenReceiver != null) {
                unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
        }

        // A null intent, which is how the system restarts a START_STICKY service, is handled as a
        // start.
        if (intent == null || (intent.getAction() != null && "startServiceAction".equals(intent.getAction())) || "startServiceSendDataAction".equals(intent.getAction())) {

            if (intent != null && intent.getAction() != null && "startServiceSendDataAction".equals(intent.getAction())) {  //미전송 근태 데이터 전송....

                DateUtil.getCheckDateCarInfo();
                Intent notificationIntent = new Intent(this, NewSplashActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // Notification 9, which says unsent attendance data is being sent, is
                // auto-cancelling and opens the splash screen. The channel is created first on
                // Android 8 and later.
                androidx.core.app.NotificationCompat.Builder notificationBuilder = buildNotification(getString(R.string.channel_id), "미전송 된 근태 데이터를 보내는 중입니다.", true, getString(R.string.channel_id_group), notificationSound, pi);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence channelName = "근태 알림";
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.channel_id), channelName, importance);
                    notificationChannel.setShowBadge(true);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                notificationManager.notify(9, notificationBuilder.build());
            }


            if (intent != null && intent.getAction() != null && "startServiceAction".equals(intent.getAction())) {
                // Only a plain start clears the stored work-check data; a send-data start keeps
                // it.
                PreferenceUtils.clearWorkCheckData();
            }

            lastIntent = intent;

            // A failed foreground start is recorded as a Sentry breadcrumb with the GPS state and
            // both location permissions, and start-up carries on.
            try {
                startForegroundNotification();
            } catch (RuntimeException e) {
                io.sentry.Breadcrumb breadcrumb = new io.sentry.Breadcrumb();
                breadcrumb.setCategory("StartForegroundService");
                breadcrumb.setData("GPS Enable", isGpsEnabled());
                breadcrumb.setMessage("GPS Permission" + (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED));
                breadcrumb.setLevel(SentryLevel.INFO);
                Sentry.addBreadcrumb(breadcrumb);
            }

            // Threads from an earlier start are stopped first: the flag is cleared, then the
            // thread is interrupted.
            if (bleScanThread != null && bleScanRunning) {
                bleScanRunning = false;
                bleScanThread.interrupt();
            }

            if (wifiScanThread != null && wifiScanRunning) {
                wifiScanRunning = false;
                wifiScanThread.interrupt();
            }

            if (gpsScanThread != null && gpsScanRunning) {
                gpsScanRunning = false;
                gpsScanThread.interrupt();
            }

            bleScanRunning = true;
            wifiScanRunning = true;
            gpsScanRunning = true;


            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Bluetooth scanning starts only when stored Bluetooth devices exist; each source
            // below starts independently of the others.
            if (PreferenceUtils.getBtDeviceList() != null && !PreferenceUtils.getBtDeviceList().isEmpty()) {
                btDevices = PreferenceUtils.getBtDeviceList();
                scanFilterBuilder = new ScanFilter.Builder();
                if (bleHelper == null) {
                    bleHelper = WorkDialogHelper.getInstance(this);
                }
                // Needs bleHelper from the line above. It may call stopSelf when Bluetooth is off,
                // yet the scanner is still fetched and the thread still started.
                stopServiceIfBluetoothOff();
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                bleScanner = bluetoothAdapter.getBluetoothLeScanner();

                showWarningNotifications();
                bleScanThread = new Thread(new kv3(this));
                bleScanThread.setDaemon(true);
                bleScanThread.start();
            }
            if (PreferenceUtils.getWifiDeviceList() != null && !PreferenceUtils.getWifiDeviceList().isEmpty()) {
                wifiDevices = PreferenceUtils.getWifiDeviceList();
                if (wifiManager == null) {
                    wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                }

                // The Wi-Fi receiver is registered here only on a null-intent restart, and this
                // registration neither checks nor sets receiverRegistered.
                if (intent == null) {
                    final IntentFilter wifiFilter = new IntentFilter();
                    wifiFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                    wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                    registerReceiver(wifiScanReceiver, wifiFilter);
                }

                // The first stored Wi-Fi device's interval applies to the whole Wi-Fi scan.
                wifiScanInterval = PreferenceUtils.getWifiDeviceList().get(0).getInterval();

                showWarningNotifications();
                wifiScanThread = new Thread(new js3(this, 1));
                wifiScanThread.setDaemon(true);
                wifiScanThread.start();
            }

            // GPS checking needs a first entry whose location is non-empty.
            if (PreferenceUtils.getGPSInfoList() != null && !PreferenceUtils.getGPSInfoList().isEmpty() && PreferenceUtils.getGPSInfoList().get(0).getLocation() != null && !PreferenceUtils.getGPSInfoList().get(0).getLocation().isEmpty()) {
                gpsScanInterval = PreferenceUtils.getGPSInfoList().get(0).getInterval();
                showWarningNotifications();
                gpsScanThread = new Thread(new hd3(this, 1));
                gpsScanThread.setDaemon(true);
                gpsScanThread.start();
            }

            // The work-check thread is restarted only when the stored flag says it was running.
            if (PreferenceUtils.getCheckThread()) {
                startWorkCheckThread();
            }
        } else if (intent.getAction() != null && "stopServiceAction".equals(intent.getAction())) {
            lastIntent = intent;
            stopAllWork();
        } else if (intent.getAction() != null && "stopServiceActionOther".equals(intent.getAction())) {
            lastIntent = intent;
            stopWorkSilently();
        } else if (intent.getAction() != null && "stopServiceActionFinish".equals(intent.getAction())) {
            // Same teardown as stopWorkSilently, without the main UI refresh.
            lastIntent = intent;
            wifiScanRunning = false;
            bleScanRunning = false;
            gpsScanRunning = false;
            checkRunning = false;


            if (wifiScanThread != null) {
                wifiScanThread.interrupt();
                wifiScanThread = null;
            }

            if (bleScanThread != null) {
                bleScanThread.interrupt();
                bleScanThread = null;
            }

            if (gpsScanThread != null) {
                gpsScanThread.interrupt();
                gpsScanThread = null;
            }

            if (workCheckThread != null) {
                workCheckThread.interrupt();
                workCheckThread = null;
            }

            if (bleScanner != null && bleScanCallback != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        showPermissionNotification();
                    } else {
                        bleScanner.stopScan(bleScanCallback);
                    }
                } else {
                    bleScanner.stopScan(bleScanCallback);
                }
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification 2 is the foreground notice, 4, 5, 6 and 8 are the warnings, 7 is the
            // permission notice and 9 is the send-data notice.
            notificationManager.cancel(2);
            notificationManager.cancel(3);
            notificationManager.cancel(4);
            notificationManager.cancel(5);
            notificationManager.cancel(6);
            notificationManager.cancel(7);
            notificationManager.cancel(8);
            notificationManager.cancel(9);

            stopForeground(true);
            stopSelf();

            try {
                unregisterReceiver(wifiScanReceiver);
                wifiScanReceiver = null;
                receiverRegistered = false;
            } catch (Exception e) {
            }


            PreferenceUtils.setCheckThread(false);
            PreferenceUtils.setWorkStatus(false);
            lastIntent = null;
            googlePlayErrorLogged = false;

        }

        // START_STICKY makes the system restart the service with a null intent after killing it,
        // which the first branch handles as a start.
        return START_STICKY;
    }

    /**
     * Makes the service foreground with notification 2, an ongoing group summary that opens the
     * splash screen. On Android 14 and later, ForegroundServiceHelper starts it instead of a
     * direct startForeground call.
     */
    public final void startForegroundNotification() {
        String message = "스마트 근태 서비스 실행 중...";

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.getActiveNotifications();

        Intent notificationIntent = new Intent(this, NewSplashActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        androidx.core.app.NotificationCompat.Builder notificationBuilder = buildNotification(getString(R.string.channel_id), message, false, getString(R.string.channel_id_group), notificationSound, pi);
        notificationBuilder.setGroupSummary(true);
        notificationBuilder.setPriority(4);


        // On Android 8 and later the channel must exist before a notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence channelName = "근태 알림";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.channel_id), channelName, importance);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundServiceHelper.handleForegroundServiceException(this, notificationBuilder.build());
        } else {
            startForeground(2, notificationBuilder.build());
        }

    }

    /**
     * Sets the stored check-thread flag and starts a new BackgroundTask thread. Any earlier
     * workCheckThread is neither interrupted nor joined.
     */
    public final void startWorkCheckThread() {
        CommonUtil.logError("WorkService", "startWorkCheckThread");
        PreferenceUtils.setCheckThread(true);
        workCheckThread = new Thread(new BackgroundTask(this, 1));
        workCheckThread.start();
    }

    //위치 체크 설정값 변경
    public static void resetGpsStatus() {
        // Any stored GPS entry whose lastStatus is not "I", "O", "L" or "PushInit" (null included)
        // gets "Init" for both statuses, and the list is saved back.
        ArrayList<TrackingDevice> gpsDevices = PreferenceUtils.getGPSInfoList();
        for (TrackingDevice trackingDevice : gpsDevices) {
            if (!"I".equals(trackingDevice.lastStatus) && !"O".equals(trackingDevice.lastStatus) && !"L".equals(trackingDevice.lastStatus) && !"PushInit".equals(trackingDevice.lastStatus)) {
                trackingDevice.lastStatus = "Init";
                trackingDevice.newStatus = "Init";
            }
        }
        PreferenceUtils.setGPSInfoList(gpsDevices);
    }

    /**
     * Matches Wi-Fi scan results against the stored Wi-Fi devices by BSSID, marks hits as inside
     * and releases the Wi-Fi scan guard.
     */
    public BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (!action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) && !action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    // A network change is passed on as the app broadcast
                    // "wifi.ON_NETWORK_STATE_CHANGED". For this and any other non-scan action, the
                    // method returns without touching wifiScanStatus.
                    sendBroadcast(new Intent("wifi.ON_NETWORK_STATE_CHANGED"));
                }
                return;
            }

            // Without fine location no results are read, but the guard is still released below.
            if (ContextCompat.checkSelfPermission(WorkService.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (wifiManager == null) {
                    wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                }
                try {
                    scanResults = wifiManager.getScanResults();
                } catch (NullPointerException e) {
                }

                if (scanResults != null && scanResults.size() > 0) {
                    for (int i = 0; i < wifiDevices.size(); i++) {
                        TrackingDevice trackingDevice = wifiDevices.get(i);
                        for (ScanResult scanResult : scanResults) {
                            String sBSSID = scanResult.BSSID;
                            // A BSSID matches when, with colons removed and upper-cased, it equals
                            // the serial; for example, "aa:bb:cc:dd:ee:ff" gives "AABBCCDDEEFF".
                            // Devices not found keep their current newStatus.
                            if (sBSSID == null || !sBSSID.replace(":", "").toUpperCase().equals(trackingDevice.getSerial())) {
                                continue;
                            }
                            checkInternet();
                            trackingDevice.newStatus = "I";
                        }
                    }
                }
            }
            // Releases the guard that WifiScanTask checks, so its next cycle can scan.
            wifiScanStatus = 0;
        }

    };

    /**
     * Stops all work without the "T" record and records the given status instead. HrMainActivity's
     * location listener is checked first when that activity's context is set.
     */
    public final void stopWorkWithStatus(String status) {
        PreferenceUtils.setCheckThread(false);
        if (HrMainActivity.context != null)
            ((HrMainActivity) HrMainActivity.context).checkLocationListener();

        stopWorkSilently();
        recordServiceStatus(status);
    }

    /**
     * Requests the last known fix when Play services are available and both location permissions
     * are granted, and shows the permission notice when they are not.
     */
    public final void requestLocation() {
        lastLocation = null; // Clear last location info
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (fusedLocationClient == null) {
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                }
                // The client is created once and reused; the result is handed to s21 on
                // completion.
                fusedLocationClient.getLastLocation().addOnCompleteListener(new s21(this));
            } else {
                showPermissionNotification();
            }
        } else {
            // Without Play services, the failure is logged to the server once, until a stop path
            // clears googlePlayErrorLogged.
            if (!googlePlayErrorLogged) {
                LogSender log = new LogSender(this);
                log.setLogMessage(PreferenceUtils.getEmployeeNo(), "isGooglePlayServicesAvailable FAILED");
                nv3 listener = new nv3(this);
                log.url = ServerParams.APP_SEND_LOG;
                log.send(listener, 1, true, true);
                googlePlayErrorLogged = true;
            }
        }
    }

    /**
     * Applies a server-confirmed event. Unless lStatus is set, each matching device of the event's
     * type gets lastStatus = newStatus and newStatus "O", so its next scan starts from the
     * confirmed state. newStatus then picks the follow-up step. Finally, unless newStatus is "E",
     * the server's workStatus replaces the stored work status.
     */
    public final void applyWorkEvent(String type, String serial, String battery, String newStatus, boolean lStatus, String lastStatus, boolean workStatus, String group) {

        if (!lStatus) {
            if ("B".equals(type)) {
                ArrayList<TrackingDevice> btList = PreferenceUtils.getBtDeviceList();

                for (int i = 0; i < btList.size(); i++) {
                    TrackingDevice trackingDevice = btList.get(i);

                    // Serials containing "-" are the group serials built by checkBluetoothInOut
                    // and checkWifiInOut, such as "B-2", so they update every device of the type.
                    if (serial != null && serial.contains("-")) {
                        trackingDevice.lastStatus = newStatus;
                        trackingDevice.newStatus = "O";

                        if (battery != null && !battery.isEmpty()) {
                            // parseInt throws NumberFormatException on a non-numeric battery
                            // string.
                            trackingDevice.battery = Integer.parseInt(battery);
                        }

                    } else if (serial != null && serial.equals(trackingDevice.getSerial())) {
                        trackingDevice.lastStatus = newStatus;
                        trackingDevice.newStatus = "O";

                        if (battery != null && !battery.isEmpty()) {
                            trackingDevice.battery = Integer.parseInt(battery);
                        }
                    }
                }

                // The stored list is saved back, and the same update is applied to btDevices.
                PreferenceUtils.setBtDeviceList(btList);

                if (btDevices != null) {
                    for (int i = 0; i < btDevices.size(); i++) {
                        TrackingDevice trackingDevice = btDevices.get(i);

                        if (serial != null && serial.contains("-")) {
                            trackingDevice.lastStatus = newStatus;
                            trackingDevice.newStatus = "O";

                            if (battery != null && !battery.isEmpty()) {
                                trackingDevice.battery = Integer.parseInt(battery);
                            }

                        } else if (serial != null && serial.equals(trackingDevice.getSerial())) {
                            trackingDevice.lastStatus = newStatus;
                            trackingDevice.newStatus = "O";

                            if (battery != null && !battery.isEmpty()) {
                                trackingDevice.battery = Integer.parseInt(battery);
                            }
                        }
                    }
                }
            } else if ("G".equals(type)) {
                ArrayList<TrackingDevice> gpsList = PreferenceUtils.getGPSInfoList();
                boolean updated = false;

                // GPS entries match by name, not serial, and the loop stops at the first name
                // match. A group serial still updates every entry, and the list is saved only when
                // something matched.
                for (int i = 0; i < gpsList.size(); i++) {
                    TrackingDevice trackingDevice = gpsList.get(i);

                    // Check for matching serial or name
                    if (serial != null && serial.contains("-")) {
                        trackingDevice.lastStatus = newStatus;
                        trackingDevice.newStatus = "O";
                        updated = true;
                    } else if (serial != null && trackingDevice != null && serial.equals(trackingDevice.getName())) {
                        trackingDevice.lastStatus = newStatus;
                        trackingDevice.newStatus = "O";
                        updated = true;
                        break; // Exit loop after first match
                    }
                }

                if (updated) {
                    PreferenceUtils.setGPSInfoList(gpsList); // Save to SharedPreferences
                }
            } else if ("W".equals(type)) {
                ArrayList<TrackingDevice> wifiList = PreferenceUtils.getWifiDeviceList();

                for (int i = 0; i < wifiList.size(); i++) {
                    TrackingDevice trackingDevice = wifiList.get(i);

                    if (serial != null && serial.contains("-")) {
                        trackingDevice.lastStatus = newStatus;
                        trackingDevice.newStatus = "O";
                    } else if (trackingDevice.getSerial() != null && trackingDevice.getSerial().equals(serial)) {
                        trackingDevice.lastStatus = newStatus;
                        trackingDevice.newStatus = "O";
                    }
                }

                // Saved back, and the same update is applied to wifiDevices.
                PreferenceUtils.setWifiDeviceList(wifiList);

                if (wifiDevices != null) {
                    for (int i = 0; i < wifiDevices.size(); i++) {
                        TrackingDevice trackingDevice = wifiDevices.get(i);

                        if (serial != null && serial.contains("-")) {
                            trackingDevice.lastStatus = newStatus;
                            trackingDevice.newStatus = "O";
                        } else if (trackingDevice.getSerial() != null && trackingDevice.getSerial().equals(serial)) {
                            trackingDevice.lastStatus = newStatus;
                            trackingDevice.newStatus = "O";
                        }
                    }
                }
            }

            // "E" stops work, records the type as the status and refreshes the UI. "D" does
            // nothing. Other statuses act only for group "A": "O" after a real state restarts the
            // check thread while working before going-home time, or stops everything when off work
            // after it. "I" refreshes the UI when off work and resets the flags. A "G" event "O"
            // after "Init" or "PushInit" restarts the check thread while working before going-home
            // time.
            if ("E".equals(newStatus)) {
                stopWorkWithStatus(type);
                refreshMainUi();
            } else if ("D".equals(newStatus)) {
            } else if (!"A".equals(group)) {
            } else if ("O".equals(newStatus) && !"Init".equals(lastStatus) && !"PushInit".equals(lastStatus)) {
                if (PreferenceUtils.getWorkStatus()) {
                    if (!DateUtil.isTimeToHome()) startWorkCheckThread();
                } else {
                    if (DateUtil.isTimeToHome()) stopAllWork();
                }
            } else if ("I".equals(newStatus)) {
                if (!PreferenceUtils.getWorkStatus()) {
                    refreshMainUi();
                }
                resetWorkFlags();
            } else if ("O".equals(newStatus) && "G".equals(type)) {
                if (PreferenceUtils.getWorkStatus()) {
                    if (!DateUtil.isTimeToHome()) {
                        stopIfNotWorking();
                        startWorkCheckThread();
                    }
                }
            }
        }

        PreferenceUtils.getWorkStatus();
        // Runs whatever lStatus is: off work and past going-home time stops everything.
        stopIfNotWorking();

        if (!"E".equals(newStatus)) {
            // The server's value replaces the stored one. For example, stored false and server
            // true sets true and resets the flags, while stored true and server false stops work
            // and records the type; either change refreshes the UI.
            if (workStatus != PreferenceUtils.getWorkStatus()) {
                if (workStatus) {
                    PreferenceUtils.setWorkStatus(true);
                    resetWorkFlags();
                } else {
                    PreferenceUtils.setWorkStatus(false);
                    stopWorkWithStatus(type);
                }
                refreshMainUi();
            }
        }
    }

    /**
     * Stops everything only when off work and past going-home time.
     */
    public final void stopIfNotWorking() {
        if (!PreferenceUtils.getWorkStatus()) {
            if (DateUtil.isTimeToHome()) {
                stopAllWork();
            }
        }
    }

    /**
     * Sends a service-status record with "T" and the given status, which may be null, to
     * APP_RECORD_SERVICE_STATUS.
     */
    public final void recordServiceStatus(String status) {
        ServiceStatusRequest request = new ServiceStatusRequest(this);
        request.setStatusParams("T", status);
        ov3 statusListener = new ov3(this);
        request.url = ServerParams.APP_RECORD_SERVICE_STATUS;
        request.send(statusListener, 1, true, false);
    }

    /**
     * Marks the three scan sources as running and forgets workCheckThread without interrupting it,
     * so a live check thread keeps running unreferenced.
     */
    public static void resetWorkFlags() {
        wifiScanRunning = true;
        bleScanRunning = true;
        gpsScanRunning = true;
        checkRunning = false;

        if (workCheckThread != null) {
            workCheckThread = null;
        }

        PreferenceUtils.setCheckThread(false);


    }

    /**
     * Stops the service when Bluetooth is off or missing. The caller keeps running after stopSelf.
     */
    public final void stopServiceIfBluetoothOff() {
        Context helperContext = bleHelper.context;
        BeaconState state;
        // A device without the BLE feature counts like Bluetooth off; only BluetoothStatePowerOn
        // returns early.
        if (!helperContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            state = BeaconState.BluetoothStateNotSupported;
        } else if (((BluetoothManager) helperContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled()) {
            state = BeaconState.BluetoothStatePowerOn;
        } else {
            state = BeaconState.BluetoothStatePowerOff;
        }
        if (state == BeaconState.BluetoothStatePowerOn) {
            return;
        }
        stopSelf();
    }

    /**
     * Posts notification 7, asking the user to open the app and grant the missing permissions. It
     * is auto-cancelling and opens the splash screen with the task cleared.
     */
    public final void showPermissionNotification() {
        Intent notificationIntent = new Intent(this, NewSplashActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);


        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        androidx.core.app.NotificationCompat.Builder notificationBuilder = buildNotification(getString(R.string.channel_id), "허용되지 않은 권한이 있습니다.\n앱에 진입하여 권한을 허용해 주세요.", true, getString(R.string.channel_id_group), notificationSound, pi);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "근태 알림";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.channel_id), channelName, importance);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(7, notificationBuilder.build());
    }

    /**
     * Tears everything down without a service-status record. stopSelf only requests the stop, so
     * every step after it still runs.
     */
    public final void stopWorkSilently() {
        wifiScanRunning = false;
        bleScanRunning = false;
        gpsScanRunning = false;
        checkRunning = false;

        if (wifiScanThread != null) {
            wifiScanThread.interrupt();
            wifiScanThread = null;
        }
        if (bleScanThread != null) {
            bleScanThread.interrupt();
            bleScanThread = null;
        }
        if (gpsScanThread != null) {
            gpsScanThread.interrupt();
            gpsScanThread = null;
        }
        if (workCheckThread != null) {
            workCheckThread.interrupt();
            workCheckThread = null;
        }

        // On Android 12 and later without BLUETOOTH_SCAN the scan is not stopped; the permission
        // notice is shown instead.
        if (bleScanner != null && bleScanCallback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionNotification();
                } else {
                    bleScanner.stopScan(bleScanCallback);
                }
            } else {
                bleScanner.stopScan(bleScanCallback);
            }
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(2);
        notificationManager.cancel(3);
        notificationManager.cancel(4);
        notificationManager.cancel(5);
        notificationManager.cancel(6);
        notificationManager.cancel(7);
        notificationManager.cancel(8);
        notificationManager.cancel(9);

        stopForeground(true);

        stopSelf();

        refreshMainUi();

        // Unregistered through the service context. A second call throws, and the exception is
        // ignored.
        try {
            unregisterReceiver(wifiScanReceiver);
            wifiScanReceiver = null;
            receiverRegistered = false;
        } catch (Exception e) {
        }


        PreferenceUtils.setCheckThread(false);
        PreferenceUtils.setWorkStatus(false);
        lastIntent = null;
        googlePlayErrorLogged = false;
    }

    /**
     * Same teardown as stopWorkSilently, but without the UI refresh, with the Wi-Fi receiver
     * unregistered before the notifications are cancelled, and ending with a "T" service-status
     * record.
     */
    public final void stopAllWork() {
        wifiScanRunning = false;
        bleScanRunning = false;
        gpsScanRunning = false;
        checkRunning = false;

        if (wifiScanThread != null) {
            wifiScanThread.interrupt();
            wifiScanThread = null;
        }
        if (bleScanThread != null) {
            bleScanThread.interrupt();
            bleScanThread = null;
        }
        if (gpsScanThread != null) {
            gpsScanThread.interrupt();
            gpsScanThread = null;
        }
        if (workCheckThread != null) {
            workCheckThread.interrupt();
            workCheckThread = null;
        }

        if (bleScanner != null && bleScanCallback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionNotification();
                } else {
                    bleScanner.stopScan(bleScanCallback);
                }
            } else {
                bleScanner.stopScan(bleScanCallback);
            }
        }

        try {
            unregisterReceiver(wifiScanReceiver);
            wifiScanReceiver = null;
            receiverRegistered = false;
        } catch (Exception e) {
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(2);
        notificationManager.cancel(3);
        notificationManager.cancel(4);
        notificationManager.cancel(5);
        notificationManager.cancel(6);
        notificationManager.cancel(7);
        notificationManager.cancel(8);
        notificationManager.cancel(9);

        stopForeground(true);
        stopSelf();

        PreferenceUtils.setCheckThread(false);
        PreferenceUtils.setWorkStatus(false);
        lastIntent = null;

        recordServiceStatus("T");
        googlePlayErrorLogged = false;
    }

    /**
     * Tracks whether wifiScanReceiver is registered; onCreate sets it and the stop paths clear it.
     */
    public boolean receiverRegistered = false;

    /**
     * Turns Bluetooth scan results into records. inCount is the number of group "A" devices. For
     * example, two "A" beacons with lastStatus "I", neither seen: the first sends an "L" record,
     * outCount becomes 1 and its lastStatus becomes "O". The second sends "L", outCount reaches 2,
     * and "B-2" goes out with newStatus "O" and battery -1, then the loop ends.
     */
    public final void checkBluetoothInOut() {
        if (btDevices == null)
            return;

        CommonUtil.logError("WorkService", "checkBluetoothInOut");

        int bluetoothInCount = 0;
        int bluetoothOutCount = 0;
        boolean isOut = false;
        int battery = 0;


        for (TrackingDevice trackingDevice : btDevices) {
            if ("A".equals(trackingDevice.getGroup())) {
                bluetoothInCount = bluetoothInCount + 1;
            }
        }

        for (TrackingDevice trackingDevice : btDevices) {

            checkInternet();
            // A group "W" device with a changed status is skipped. A change to "O" counts as out
            // for any other group, while outCount is compared with the number of group "A"
            // devices.
            if (!TextUtils.equals(trackingDevice.lastStatus, trackingDevice.newStatus)) {
                if ("W".equals(trackingDevice.getGroup())) {

                } else if (TextUtils.equals(trackingDevice.newStatus, "O")) {
                    isOut = true;
                    bluetoothOutCount = bluetoothOutCount + 1;
                    battery = trackingDevice.battery;

                    // newStatus is "O" in this branch, so the battery sent is -1.
                    if (!TextUtils.equals(trackingDevice.newStatus, "I")) {
                        battery = -1;
                    }

                    // A device coming from "Init" or "PushInit" counts as out but sends no
                    // individual "L" record.
                    if (!"PushInit".equals(trackingDevice.lastStatus) && !"Init".equals(trackingDevice.lastStatus)) {
                        reportBtStatus(trackingDevice.getSerial(), trackingDevice.getGroup(), "L", trackingDevice.lastStatus, Integer.toString(battery));
                    }

                    if (bluetoothOutCount == bluetoothInCount) {

                        String bluetoothSerial = "B-" + bluetoothInCount;
                        checkInternet();
                        reportBtStatus(bluetoothSerial, trackingDevice.getGroup(), trackingDevice.newStatus, trackingDevice.lastStatus, Integer.toString(battery));
                        trackingDevice.newStatus = "O";

                        // "PushInit" is kept as lastStatus so later passes still treat the device
                        // as unset.
                        if (!"PushInit".equals(trackingDevice.lastStatus)) {
                            trackingDevice.lastStatus = "O";
                        }
                        break;
                    } else {
                        trackingDevice.newStatus = "O";
                        if (!"PushInit".equals(trackingDevice.lastStatus)) {
                            trackingDevice.lastStatus = "O";
                        }
                    }

                } else {

                    // Any other change, such as "I", is reported as is. lastStatus stays unchanged
                    // here until applyWorkEvent sets it on the success broadcast.
                    if (TextUtils.equals(trackingDevice.newStatus, "I")) {
                        battery = trackingDevice.battery;
                    } else {
                        battery = -1;
                    }


                    checkInternet();
                    reportBtStatus(trackingDevice.getSerial(), trackingDevice.getGroup(), trackingDevice.newStatus, trackingDevice.lastStatus, Integer.toString(battery));
                }
            } else {
                // An already-out group "A" device counts toward the group total. The group record
                // is sent only when a device changed to "O" earlier in this pass, and the battery
                // is -1 since newStatus is "O".
                if ("A".equals(trackingDevice.getGroup()) && TextUtils.equals(trackingDevice.newStatus, "O")) {
                    battery = trackingDevice.battery;

                    if (TextUtils.equals("I", trackingDevice.newStatus)) {
                        battery = trackingDevice.battery;
                    } else {
                        battery = -1;
                    }

                    bluetoothOutCount = bluetoothOutCount + 1;
                    if (bluetoothOutCount == bluetoothInCount) {
                        if (isOut) {

                            String bluetoothSerial = "B-" + bluetoothInCount;
                            checkInternet();
                            reportBtStatus(bluetoothSerial, trackingDevice.getGroup(), trackingDevice.newStatus, trackingDevice.lastStatus, Integer.toString(battery));

                            break;
                        }
                    }
                } else {
                    // Unchanged devices are set back to newStatus "O", so a device must be marked
                    // "I" by the next scan or it appears changed to "O".
                    if (!"PushInit".equals(trackingDevice.lastStatus)) {
                        trackingDevice.lastStatus = "I";
                    }
                    trackingDevice.newStatus = "O";
                }
            }
        }
    }

    /**
     * Same counting as checkBluetoothInOut for Wi-Fi devices, without battery values. Here
     * lastStatus takes the device's own newStatus rather than a fixed value, and a group
     * "W-<count>" record is skipped when the device's lastStatus is "PushInit".
     */
    public final void checkWifiInOut() {
        int wifiInCount  = 0;
        int wifiOutCount = 0;
        boolean isOut    = false;

        for (int i = 0; i < wifiDevices.size(); i++) {
            TrackingDevice trackingDevice = wifiDevices.get(i);
            // getGroup must be non-null for every Wi-Fi device, or equals throws.
            if (trackingDevice.getGroup().equals("A")) {
                wifiInCount = wifiInCount + 1;
            }
        }

        for (int i = 0; i < wifiDevices.size(); i++) {
            TrackingDevice trackingDevice = wifiDevices.get(i);

            CommonUtil.logError("WorkService", "checkWifiInOut wifi Serial ++ " + trackingDevice.getSerial());
            CommonUtil.logError("WorkService", "checkWifiInOut wifi NewStatus ++ ".concat(trackingDevice.newStatus));
            CommonUtil.logError("WorkService", "checkWifiInOut wifi LastStatus ++ " + trackingDevice.lastStatus);

            checkInternet();
            if (!TextUtils.equals(trackingDevice.lastStatus, trackingDevice.newStatus)) {
                if ("W".equals(trackingDevice.getGroup())) {

                } else  if (trackingDevice.newStatus.equals("O")) {
                    isOut = true;

                    wifiOutCount = wifiOutCount + 1;

                    if (!"PushInit".equals(trackingDevice.lastStatus) && !"Init".equals(trackingDevice.lastStatus)) {
                        reportWifiStatus(trackingDevice.getSerial(), trackingDevice.getGroup(), "L", trackingDevice.lastStatus);
                    }
                    String lastPreStatus = trackingDevice.lastStatus;
                    if (wifiOutCount == wifiInCount) {
                        String wifiSerial = "W-" + wifiInCount;

                        checkInternet();
                        if (!"PushInit".equals(trackingDevice.lastStatus)) {
                            reportWifiStatus(wifiSerial, trackingDevice.getGroup(),trackingDevice.newStatus, trackingDevice.lastStatus);
                        }
                        if (!"PushInit".equals(trackingDevice.lastStatus)) {
                            trackingDevice.lastStatus = trackingDevice.newStatus;
                        }
                        trackingDevice.newStatus = "O";
                        break;
                    } else {
                        if (!"PushInit".equals(lastPreStatus)) {
                            trackingDevice.lastStatus = trackingDevice.newStatus;
                        }
                        trackingDevice.newStatus = "O";
                    }
                } else {

                    reportWifiStatus(trackingDevice.getSerial(), trackingDevice.getGroup(), trackingDevice.newStatus, trackingDevice.lastStatus);
                }
            } else if (trackingDevice.getGroup().equals("A") && TextUtils.equals(trackingDevice.newStatus, "O")) {
                wifiOutCount = wifiOutCount + 1;
                if (wifiOutCount == wifiInCount) {
                    if (isOut) {
                        String wifiSerial = "W-" + wifiInCount;

                        checkInternet();
                        reportWifiStatus(wifiSerial, trackingDevice.getGroup(), trackingDevice.newStatus, trackingDevice.lastStatus);
                        break;
                    }
                }
            } else {
                // lastStatus takes newStatus unless it is "PushInit", then newStatus returns to
                // "O" for the next scan.
                if (!"PushInit".equals(trackingDevice.lastStatus)) {
                    trackingDevice.lastStatus = trackingDevice.newStatus;
                }
                trackingDevice.newStatus = "O";
            }
        }
    }

    /**
     * "L" means the single device went out: it is sent as "O" with lStatus true. Any other status
     * is sent as is with lStatus false. reportBtStatus does the same and adds the battery.
     */
    public final void reportWifiStatus(String serial, String group, String newStatus, String lastStatus) {
        if ("L".equals(newStatus)) {
            sendWorkRecord(serial, "W", "", "", "", group, "O", lastStatus, true, "", null);
        } else {
            sendWorkRecord(serial, "W", "", "", "", group, newStatus, lastStatus, false, "", null);
        }
    }

    public final void reportBtStatus(String serial, String group, String newStatus, String lastStatus, String battery) {
        if ("L".equals(newStatus)) {
            sendWorkRecord(serial, "B", "", "", "", group, "O", lastStatus, true, battery, null);
        } else {
            sendWorkRecord(serial, "B", "", "", "", group, newStatus, lastStatus, false, battery, null);
        }
    }

    /**
     * The event time is taken now, on the calling thread, before the send is queued. Each call
     * creates a new single-thread executor for one WorkEventSender. By position, uuid carries the
     * group and workStatus, date and time carry value1–value3 from RangeStatusListener; the Wi-Fi
     * and Bluetooth reports pass them empty.
     */
    public final void sendWorkRecord(String serial, String type, String workStatus, String date, String time, String uuid, String newStatus, String lastStatus, boolean lStatus, String battery, TrackingDevice trackingDevice) {
        String checkDateCarInfo = DateUtil.getCheckDateCarInfo();

        if (trackingDevice != null) {
            TextCheckUtils.isEmpty(trackingDevice.getName());
        }

        Executors.newSingleThreadExecutor().execute(new WorkEventSender(this, serial, type, uuid, newStatus, lastStatus, lStatus, workStatus, date, time, battery, checkDateCarInfo));
    }

    public final void checkInternet() {
        CommonUtil.hasInternet(WorkService.this);
    }

    /**
     * Callable from any thread, since the work is posted to the main looper.
     */
    public static void refreshMainUi() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new lv3());
    }

    /**
     * The location manager is fetched lazily; the method reports only whether the GPS provider is
     * on.
     */
    public final boolean isGpsEnabled() {
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Recreates the warning channel when it is missing or set to no importance. For internet (6),
     * GPS (4), Wi-Fi (8) and, when Bluetooth devices are stored, Bluetooth (5), it cancels the
     * notice if the feature is available and posts it otherwise. It then replays any saved
     * last-success event much as applyWorkEvent does, and clears it.
     */
    public final void showWarningNotifications() {
        String CHANNEL_ID = getString(R.string.channel_id_warning);
        NotificationChannel warningNotificationChannel = getSystemService(NotificationManager.class).getNotificationChannel(CHANNEL_ID);
        if (warningNotificationChannel == null || warningNotificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            CharSequence channelName = getString(R.string.channel_name_warning);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.channel_id_warning), channelName, importance);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        String message = null;

        if (CommonUtil.hasInternet(this)) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(6);

        } else {
            message = "근무 중에는 인터넷이 반드시 연결되어야 합니다.";

            Intent notificationIntent = new Intent(this, NewSplashActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The current time cut to an int gives each warning's PendingIntent its own request
            // code; FLAG_ONE_SHOT lets each be used once.
            PendingIntent pi = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            androidx.core.app.NotificationCompat.Builder notificationBuilder = buildNotification(getString(R.string.channel_id_warning), message, false, getString(R.string.channel_warning_group), null, pi);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(6, notificationBuilder.build());
        }

        if (isGpsEnabled()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(4);
        } else {
            message = "근무 중에는 위치(GPS) 기능이 필요합니다. 근무자의 위치 추적은 하지 않습니다.";

            Intent notificationIntent = new Intent(this, NewSplashActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pi = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            androidx.core.app.NotificationCompat.Builder notificationBuilder = buildNotification(getString(R.string.channel_id_warning), message, false, getString(R.string.channel_warning_group), null, pi);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(4, notificationBuilder.build());
        }

        if (wifiManager == null) {
            wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        }

        if (wifiManager.isWifiEnabled()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(8);
        } else {
            message = "근무 중에는 와이파이(WiFi) 기능이 필요합니다.";

            Intent notificationIntent = new Intent(this, NewSplashActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pi = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            androidx.core.app.NotificationCompat.Builder notificationBuilder = buildNotification(getString(R.string.channel_id_warning), message, false, getString(R.string.channel_warning_group), null, pi);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(8, notificationBuilder.build());
        }
        if (PreferenceUtils.getBtDeviceList() != null && PreferenceUtils.getBtDeviceList().size() > 0) {
            if (bluetoothAdapter == null) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }
            if (bluetoothAdapter.isEnabled()) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(5);
            } else {
                message = "근무 중에는 블루투스 기능이 필요합니다. 비컨 인식에 필요합니다.";

                Intent notificationIntent = new Intent(this, NewSplashActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent pi = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                androidx.core.app.NotificationCompat.Builder notificationBuilder = buildNotification(getString(R.string.channel_id_warning), message, false, getString(R.string.channel_warning_group), null, pi);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(5, notificationBuilder.build());
            }
        }

        // The remainder runs only when a last-success event is saved, and it clears that event at
        // the end.
        if (!PreferenceUtils.hasLastSuccessEvent()) return;

        String serial = PreferenceUtils.getLastSuccessSerial();
        String type = PreferenceUtils.getLastSuccessType();
        String group = PreferenceUtils.getLastSuccessGroup();
        String newStatus = PreferenceUtils.getLastSuccessNewStatus();
        String lastStatus = PreferenceUtils.getLastSuccessLastStatus();
        boolean lStatus = PreferenceUtils.isLastSuccessLStatus();
        String battery = PreferenceUtils.getLastSuccessBattery();
        String trackingName = PreferenceUtils.getSaveTrackingName();

        if (!lStatus) {
            if ("B".equals(type)) {
                ArrayList<TrackingDevice> btList = PreferenceUtils.getBtDeviceList();

                for (TrackingDevice trackingDevice : btList) {
                    if (serial.contains("-") || serial.equals(trackingDevice.getSerial())) {
                        trackingDevice.lastStatus = newStatus;
                        trackingDevice.newStatus = "O";
                        trackingDevice.battery = Integer.parseInt(battery);
                    }
                }
                PreferenceUtils.setBtDeviceList(btList);
            } else if ("G".equals(type)) {
                ArrayList<TrackingDevice> gpsList = PreferenceUtils.getGPSInfoList();

                for (TrackingDevice trackingDevice : gpsList) {
                    // Unlike applyWorkEvent, GPS entries match the saved tracking name rather than
                    // the serial, and every entry is updated and saved.
                    if (serial.contains("-") || trackingName.equals(trackingDevice.getName())) {
                        trackingDevice.lastStatus = newStatus;
                        trackingDevice.newStatus = "O";
                    }
                }
                PreferenceUtils.setGPSInfoList(gpsList);
            } else if ("W".equals(type)) {
                ArrayList<TrackingDevice> wifiList = PreferenceUtils.getWifiDeviceList();

                for (TrackingDevice trackingDevice : wifiList) {
                    if (serial.contains("-") || serial.equals(trackingDevice.getSerial())) {
                        trackingDevice.lastStatus = newStatus;
                        trackingDevice.newStatus = "O";
                    }
                }
                PreferenceUtils.setWifiDeviceList(wifiList);
            }
        }

        // Same dispatch as applyWorkEvent, except that "E" only refreshes the UI, "I" resets the
        // flags without the work-status check, and every path refreshes the UI.
        if ("E".equals(newStatus)) {
            refreshMainUi();
        } else if ("A".equals(group)) {
            if ("O".equals(newStatus) && !"Init".equals(lastStatus) && !"PushInit".equals(lastStatus)) {
                if (PreferenceUtils.getWorkStatus()) {
                    if (!DateUtil.isTimeToHome()) startWorkCheckThread();
                } else {
                    if (DateUtil.isTimeToHome()) {
                        stopAllWork();
                    }
                }
            } else if ("I".equals(newStatus)) {
                resetWorkFlags();
            } else if ("O".equals(newStatus) && "G".equals(type)) {
                if (PreferenceUtils.getWorkStatus()) {
                    if (!DateUtil.isTimeToHome()) {
                        stopIfNotWorking();
                        startWorkCheckThread();
                    }
                }
            }
            refreshMainUi();
        } else {
            refreshMainUi();
        }

        boolean workStatus = PreferenceUtils.getLastSuccessServerWorkStatus();
        // The saved server work status replaces the stored one. false stops work and records a
        // null status; true resets the flags.
        if (workStatus != PreferenceUtils.getWorkStatus()) {
            PreferenceUtils.setWorkStatus(workStatus);
            if (!workStatus) {
                stopWorkWithStatus(null);
            } else {
                resetWorkFlags();
            }
            refreshMainUi();
        }

        PreferenceUtils.clearLastSuccessEvent();
    }

    /**
     * Wraps runScanCycle with a finished flag that is false during the cycle and true after it
     * returns; an exception leaves it false.
     */
    public abstract class ScanTask extends TimerTask {
        public boolean finished = false;

        public abstract void runScanCycle();

        @Override
        public final void run() {
            this.finished = false;
            this.runScanCycle();
            this.finished = true;
        }
    }

    public interface ServerTimeCallback {
        void onSuccess(String serverTime);
        void onError();
    }

    /**
     * The service's notifications share one form: the app icon, the title "스마트 근태", the text, ongoing,
     * the group, the sound (null for none) and the screen that a tap opens.
     */
    public final androidx.core.app.NotificationCompat.Builder buildNotification(String channelId, String message, boolean autoCancel, String group, Uri sound, PendingIntent pi) {
        androidx.core.app.NotificationCompat.Builder notificationBuilder = new androidx.core.app.NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle("스마트 근태");
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(autoCancel);
        // Every notification is ongoing, whatever autoCancel says.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setGroup(group);
        notificationBuilder.setSound(sound);
        notificationBuilder.setContentIntent(pi);
        return notificationBuilder;
    }
}
