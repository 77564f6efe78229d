/*
 * Lets the user pick a workplace (a corp) from a list fetched by location or by name, after
 * walking the device through a fixed chain of permission and settings checks. onResume drives the
 * flow: it asks for runtime permissions, then checkPermission runs background location, battery
 * optimization, NFC, notifications, two notification channels and Play Services in that order, and
 * each failing step shows a non-cancelable dialog and stops. The awaitingSettings and
 * channelSettingPending flags are shared by the dialogs and onResume so that returning from a
 * settings screen starts the chain again at the top. Once Play Services is ready,
 * requestCurrentLocation stores coordinates and requestCorpSearch sends them, and showCorpList
 * fills the list and may auto-select a single result.
 */
package com.weldazo.hrstudio.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.Constants;
import com.weldazo.hrstudio.utils.PermissionSupport;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import unnamed.ActivityClickListener;
import unnamed.ChannelCancelClickListener;
import unnamed.ChannelSettingClickListener;
import unnamed.CorpAdapter;
import unnamed.CorpInfo;
import unnamed.CorpItemClickListener;
import unnamed.CorpListCallback;
import unnamed.CorpRequest;
import unnamed.CryptoKeyFactory;
import unnamed.DismissClickListener;
import unnamed.ImagePickContract;
import unnamed.IntentResult;
import unnamed.LocationClickListener;
import unnamed.PlayServicesInstallClickListener;
import unnamed.PlayServicesReadyRunnable;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.SearchClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SelectCorpBinding;
import unnamed.TransferFunctionHelper;
import unnamed.ViewFinder;

public class SelectCorpActivity extends BaseActivity
{
    /**
     * Created lazily on the first requestCurrentLocation call and reused for later location
     * requests.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * Built in onCreate from the SDK-specific permissions array; onResume and
     * onRequestPermissionsResult use it to check, request and evaluate the runtime permissions.
     */
    public PermissionSupport permissionSupport;
    public static final int defaultValue = 0;
    /**
     * Created lazily by showCorpList the first time results arrive; each later result list
     * replaces its items.
     */
    public CorpAdapter corpAdapter;
    /**
     * Holds the last fix from the fused client. It is cleared at the start of each location
     * request, so it never carries over a fix from an earlier search.
     */
    public Location lastLocation = null;
    /**
     * True while one of the settings or permission dialogs is waiting for the user's choice.
     * onResume returns early while it is set, unless channelSettingPending is also set. Every
     * dialog button clears it, so the next onResume runs the checks again.
     */
    public boolean awaitingSettings = false;
    /**
     * Empty until a corp is chosen, either by a single-result auto-selection in showCorpList or
     * through the list's item click listener.
     */
    public String selectedCorpId = "";
    public String selectedCorpName = "";
    /**
     * Bound to the main looper so posted runnables can touch views; onDestroy drops everything
     * still queued here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Decimal strings written by the location success callback and read by requestCorpSearch. They
     * stay null until a fix or a last-known location has been stored.
     */
    public String latitude;
    public String longitude;
    /**
     * Ordered list whose index positions onRequestPermissionsResult relies on to tell which
     * permission was denied; the order differs per SDK level, see onCreate.
     */
    public String[] permissions;
    /**
     * Set when the main notification channel is off. Once set, onResume no longer skips the checks
     * while awaitingSettings is true, so the chain is re-run when the user comes back from the
     * channel settings.
     */
    public boolean channelSettingPending = false;
    /**
     * Built once in onCreate after every required view is found; all view access in this class
     * goes through it.
     */
    public SelectCorpBinding binding;

    /**
     * Builds the corp lookup URL from the client IP and the stored coordinates and sends it
     * through CorpRequest. The response is handed to CorpListCallback together with a fresh empty
     * list. An empty or blank keyword sends a location-only query; any other keyword adds a Name
     * parameter.
     */
    public static void requestCorpSearch(SelectCorpActivity activity, String keyword)
    {
        ArrayList corpArrayList = new ArrayList<>();
        Request corpRequest = new CorpRequest(activity);
        CorpListCallback corpListCallback = new CorpListCallback(activity, corpArrayList);

        // The location-only form. It is used by the location callback, which always passes an
        // empty string.
        if (TextCheckUtils.isEmpty(keyword))
        {
            String clientIP = CommonUtil.getIP();
            String latitude = activity.latitude;
            String longitude = activity.longitude;
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ServerParams.APP_CHECK_LOCATION_CORPID);
            urlBuilder.append("&IP=");
            urlBuilder.append(clientIP);
            urlBuilder.append("&Lat=");
            // If no location has been stored yet, latitude and longitude are null here and
            // StringBuilder appends the four characters "null" in their place.
            urlBuilder.append(latitude);
            urlBuilder.append("&Lng=");
            urlBuilder.append(longitude);
            corpRequest.url = urlBuilder.toString();
            corpRequest.send(corpListCallback, 0, true, false);
        } else
        {
            // Encodes the keyword as URL-safe Base64 with no line breaks and no padding, so it can
            // be appended to the query without escaping. For example, the keyword "ab" (bytes 0x61
            // 0x62) becomes "YWI" instead of the padded "YWI=". Android's default charset is
            // UTF-8, so non-ASCII keywords are encoded from their UTF-8 bytes.
            byte[] keywordBytes = keyword.getBytes();
            int encodingFlags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
            String encodedKeyword = Base64.encodeToString(keywordBytes, encodingFlags);
            String clientIP = CommonUtil.getIP();
            String latitude = activity.latitude;
            String longitude = activity.longitude;
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ServerParams.APP_CHECK_LOCATION_CORPID);
            urlBuilder.append("&IP=");
            urlBuilder.append(clientIP);
            urlBuilder.append("&Lat=");
            urlBuilder.append(latitude);
            urlBuilder.append("&Lng=");
            urlBuilder.append(longitude);
            urlBuilder.append("&Name=");
            urlBuilder.append(encodedKeyword);
            corpRequest.url = urlBuilder.toString();
            corpRequest.send(corpListCallback, 0, true, false);
        }
    }

    /**
     * Runs the settings chain in a fixed order: background location (API 29+), battery
     * optimization exemption, NFC, app notifications, the main channel, the warning channel, and
     * finally Play Services. The first failing step shows its dialog and returns, so only one
     * dialog is ever open. The user's choice then leads back here through onResume or
     * settingsLauncher.
     */
    public final void checkPermission()
    {
        // Background location exists as a separate permission only from API 29. Below that level
        // this step is skipped and the chain starts at battery optimization.
        if (Build.VERSION.SDK_INT >= 29)
        {
            int backgroundLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (backgroundLocationPermission != PackageManager.PERMISSION_GRANTED)
            {
                this.awaitingSettings = true;
                String title = getString(R.string.permission_location_request_title);
                String message = getString(R.string.permission_location_alltime_request_message);
                showMoveSettingDialog(title, message);
                return;
            }
        }

        // When the app is already exempt from battery optimization, the rest of the chain runs
        // here and every branch in this block returns. The code after this block therefore runs
        // only when the app is still subject to optimization.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        String packageName = getPackageName();
        boolean batteryOptimizationsIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);
        if (batteryOptimizationsIgnored)
        {
            // A device without NFC only gets a long toast and the chain continues. An NFC adapter
            // that exists but is switched off stops the chain at the NFC dialog.
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (nfcAdapter == null)
            {
                String errorMessage = "NFC를 사용할 수 없습니다.";
                TextCheckUtils.showToastLong(this, this, errorMessage);
            } else if (!nfcAdapter.isEnabled())
            {
                this.awaitingSettings = true;
                moveNFCSettingDialog();
                return;
            }

            // Notifications disabled for the whole app is checked before the individual channels,
            // because channel settings cannot be reached while app notifications are off.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            if (notificationManagerCompat.areNotificationsEnabled())
            {
                String channelId = getString(R.string.channel_id);
                if (isChannelEnabled(channelId))
                {
                    String warningChannelId = getString(R.string.channel_id_warning);
                    if (isChannelEnabled(warningChannelId))
                    {
                        showPlayServicesDialog();
                        return;
                    } else
                    {
                        String warningChannelIdStr = getString(R.string.channel_id_warning);
                        showChannelSettingDialog(warningChannelIdStr);
                        return;
                    }
                } else
                {
                    this.channelSettingPending = true;
                    String channelIdStr = getString(R.string.channel_id);
                    showChannelSettingDialog(channelIdStr);
                    return;
                }
            } else
            {
                this.awaitingSettings = true;
                moveNotificationDialog();
                return;
            }
        }

        // Battery optimization is still active here, so the system settings screen is launched
        // through settingsLauncher, whose callback resumes the chain.
        this.awaitingSettings = true;
        Intent intent = new Intent();
        String packageNameLocal = getPackageName();

        PowerManager powerManagerLocal = (PowerManager) getSystemService(POWER_SERVICE);
        boolean isIgnoringBatteryOptimizationsLocal = powerManagerLocal.isIgnoringBatteryOptimizations(packageNameLocal);
        // The exemption state is read again before the intent is built. If it has changed since
        // the check above, the general optimization settings list opens; otherwise the per-app
        // request dialog opens with this package as its data URI.
        if (isIgnoringBatteryOptimizationsLocal)
        {
            intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
        } else
        {
            intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            Uri packageUri = Uri.parse("package:" + packageNameLocal);
            intent.setData(packageUri);
        }

        this.settingsLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer so that registration happens at construction, before the
     * activity is started, as registerForActivityResult requires. The callback ignores the
     * returned result and re-reads the exemption state instead. If the app is still optimized, it
     * finishes the activity and its task and ends the process. Otherwise it continues with the
     * same NFC, notification, channel and Play Services steps that checkPermission runs after the
     * battery step.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ImagePickContract(), new ActivityResultCallback<IntentResult>()
    {
        @Override
        public final void onActivityResult(IntentResult result)
        {
            SelectCorpActivity activity = SelectCorpActivity.this;
            PowerManager powerManager = (PowerManager) activity.getSystemService(POWER_SERVICE);
            String packageName = activity.getPackageName();
            boolean batteryOptimizationsIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);
            // Refusing the exemption is terminal: finish and finishAffinity close the task, and
            // System.exit(0) ends the process.
            if (!batteryOptimizationsIgnored)
            {
                String deniedMessage = activity.getString(R.string.permission_denied_finish);
                TextCheckUtils.showToastShort(activity, activity, deniedMessage);
                activity.finish();
                activity.finishAffinity();
                System.exit(0);
                return;
            }

            // Same rule as in checkPermission: a missing adapter only shows a toast, while an
            // adapter that is switched off stops the chain.
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
            if (nfcAdapter == null)
            {
                String errorMessage = "NFC를 사용할 수 없습니다.";
                TextCheckUtils.showToastLong(activity, activity, errorMessage);
            } else if (!nfcAdapter.isEnabled())
            {
                activity.awaitingSettings = true;
                activity.moveNFCSettingDialog();
                return;
            }

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
            if (notificationManagerCompat.areNotificationsEnabled())
            {
                // Unlike checkPermission, this branch does not set channelSettingPending itself.
                // showChannelSettingDialog sets the flag when it is passed the main channel id.
                String channelId = activity.getString(R.string.channel_id);
                if (activity.isChannelEnabled(channelId))
                {
                    String warningChannelId = activity.getString(R.string.channel_id_warning);
                    if (activity.isChannelEnabled(warningChannelId))
                    {
                        activity.showPlayServicesDialog();
                        return;
                    } else
                    {
                        String warningChannelIdStr = activity.getString(R.string.channel_id_warning);
                        activity.showChannelSettingDialog(warningChannelIdStr);
                        return;
                    }
                } else
                {
                    String channelIdStr = activity.getString(R.string.channel_id);
                    activity.showChannelSettingDialog(channelIdStr);
                    return;
                }
            } else
            {
                activity.awaitingSettings = true;
                activity.moveNotificationDialog();
                return;
            }
        }
    });

    /**
     * Last step of the chain. When Play Services reports SUCCESS, it posts
     * PlayServicesReadyRunnable, keeps the login button inert until a corp is picked, and starts
     * the location lookup that feeds the corp search. Any other status shows a dialog with install
     * and close buttons and does not start the location lookup.
     */
    public final void showPlayServicesDialog()
    {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int playServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (playServicesAvailable == ConnectionResult.SUCCESS)
        {
            // Posted rather than run directly, so it executes on a later main-loop turn, after
            // requestCurrentLocation has already started its asynchronous request.
            PlayServicesReadyRunnable runnable = new PlayServicesReadyRunnable(this, 0);
            this.handler.post(runnable);
            this.binding.loginButton.setClickable(false);
            requestCurrentLocation();
            return;
        }

        // Uses plain AlertDialog defaults, so this dialog stays cancelable, unlike the settings
        // dialogs in this class.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("스마트앱의 정상적인 사용을 위해\nGoogle Play 서비스 설치가 필요합니다.");
        PlayServicesInstallClickListener installClickListener = new PlayServicesInstallClickListener(this);
        builder.setPositiveButton("설치", installClickListener);
        DismissClickListener dismissClickListener = new DismissClickListener();
        builder.setNegativeButton("닫기", dismissClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Non-cancelable dialog shown when NFC is switched off. The user can either open the system
     * NFC settings or leave, which closes the task and ends the process.
     */
    public final void moveNFCSettingDialog()
    {
        String title = getString(R.string.nfc_request_title);
        String message = getString(R.string.nfc_request_message);
        String positiveText = getString(R.string.dialog_setting_move);
        String negativeText = getString(R.string.dialog_setting_close);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(positiveText, new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                SelectCorpActivity activity = SelectCorpActivity.this;
                // Clearing the flag before leaving makes the next onResume, after the user comes
                // back from NFC settings, run the whole chain again.
                activity.awaitingSettings = false;
                String action = "android.settings.NFC_SETTINGS";
                Intent intent = new Intent(action);
                activity.startActivity(intent);
            }
        }).setNegativeButton(negativeText, new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                SelectCorpActivity activity = SelectCorpActivity.this;
                activity.awaitingSettings = false;
                String deniedMessage = activity.getString(R.string.permission_denied_finish);
                TextCheckUtils.showToastShort(activity, activity, deniedMessage);
                activity.finish();
                activity.finishAffinity();
                // NFC is treated as required: refusing it ends the process, just like refusing the
                // battery exemption.
                System.exit(0);
            }
        }).show();
    }

    /**
     * Non-cancelable dialog shown when app notifications are off. The positive button opens this
     * app's notification settings page; the negative button closes the task but, unlike the NFC
     * and battery refusals, does not call System.exit.
     */
    public final void moveNotificationDialog()
    {
        String title = getString(R.string.notification_request_title);
        String message = getString(R.string.notification_request_message);
        String positiveText = getString(R.string.dialog_setting_move);
        String negativeText = getString(R.string.dialog_setting_close);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(positiveText, new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialog, int which)
                    {
                        SelectCorpActivity activity = SelectCorpActivity.this;
                        activity.awaitingSettings = false;
                        String packageName = activity.getPackageName();

                        // The per-app notification settings action and its package extra are the
                        // documented way to open a single app's notification page;
                        // FLAG_ACTIVITY_NEW_TASK lets the screen open in its own task.
                        try
                        {
                            Intent intent = new Intent();
                            String action = "android.settings.APP_NOTIFICATION_SETTINGS";
                            intent.setAction(action);
                            String extraPackage = "android.provider.extra.APP_PACKAGE";
                            intent.putExtra(extraPackage, packageName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (Exception exception)
                        {
                            String tag = "SelectCorpActivity";
                            String errorMessage = exception.getMessage();
                            CommonUtil.logError(tag, errorMessage);
                        }
                    }
                }).setNegativeButton(negativeText, new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialog, int which)
                    {
                        // Finishing without System.exit leaves the process alive, whereas the NFC
                        // and battery refusals end it.
                        SelectCorpActivity activity = SelectCorpActivity.this;
                        activity.awaitingSettings = false;
                        String deniedMessage = activity.getString(R.string.permission_denied_finish);
                        TextCheckUtils.showToastShort(activity, activity, deniedMessage);
                        activity.finish();
                        activity.finishAffinity();
                    }
                }
        ).show();
    }

    /**
     * Called with the parsed corp list. It creates the adapter on first use, then always swaps in
     * the new items, rebinds the adapter and installs a click listener bound to this list.
     * hideProgressBar may be queued twice on the first call; both posts only hide the bar after
     * the delay.
     */
    public static void showCorpList(SelectCorpActivity activity, ArrayList<CorpInfo> corpList)
    {
        if (activity.corpAdapter == null)
        {
            activity.hideProgressBar();
            activity.corpAdapter = new CorpAdapter(activity);
        }
        // Exactly one result is picked automatically: the label shows name and address on two
        // lines, the id and name are stored for login, the login button becomes clickable and the
        // info text is hidden. For zero or several results nothing is selected here and the login
        // button keeps its previous clickable state.
        if (!corpList.isEmpty() && corpList.size() == 1)
        {
            String corpName = corpList.get(0).corpName;
            String corpAddress = corpList.get(0).getAddress();
            String displayText = corpName + "\n" + corpAddress;
            activity.binding.corpNameView.setText(displayText);
            String corpId = corpList.get(0).corpId;
            activity.selectedCorpId = corpId;
            String name = corpList.get(0).corpName;
            activity.selectedCorpName = name;
            activity.binding.loginButton.setClickable(true);
            activity.binding.corpInfoView.setVisibility(View.INVISIBLE);
        }
        // The adapter's items are replaced by the new list itself, so an empty list clears the
        // visible rows.
        activity.corpAdapter.items = corpList;
        CorpAdapter adapter = activity.corpAdapter;
        activity.binding.corpListView.setAdapter(adapter);
        activity.hideProgressBar();
        ListView corpListView = activity.binding.corpListView;
        // The listener is bound to this exact list, so positions it receives map onto the list
        // just shown.
        CorpItemClickListener corpItemClickListener = new CorpItemClickListener(activity, corpList);
        corpListView.setOnItemClickListener(corpItemClickListener);
    }

    /**
     * Reports a channel as usable only if it exists and its importance is not 0, which is
     * NotificationManager.IMPORTANCE_NONE, meaning the user blocked it. A channel that was never
     * created counts as disabled.
     */
    public final boolean isChannelEnabled(String channelId)
    {
        Class notificationManagerClass = NotificationManager.class;
        NotificationManager notificationManager = (NotificationManager) getSystemService(notificationManagerClass);
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null)
        {
            return false;
        }

        return channel.getImportance() != 0;
    }

    /**
     * Picks the message by comparing the given id with the main channel id; any other id gets the
     * warning-channel text. The buttons are handled by ChannelSettingClickListener, which receives
     * the channel id, and ChannelCancelClickListener.
     */
    public final void showChannelSettingDialog(String channelId)
    {
        String title = "알람 채널 설정";
        String message;

        String workChannelId = getString(R.string.channel_id);
        // Only the main channel sets channelSettingPending, which lets onResume run the chain
        // again even while awaitingSettings is still true.
        if (workChannelId.equals(channelId))
        {
            this.channelSettingPending = true;
            message = "근태 관련 알람을 받아보기 위해 근태 알람 카테고리를 켜주세요.";
        } else
        {
            message = "권한 관련 알람을 받아보기 위해 권한 알람 카테고리를 켜주세요.";
        }

        SelectCorpActivity activity = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(
                getString(R.string.dialog_setting_move),
                new ChannelSettingClickListener(activity, channelId)
        ).setNegativeButton(
                getString(R.string.dialog_setting_close),
                new ChannelCancelClickListener(activity)
        ).show();
    }

    /**
     * Hides the progress bar 1100 ms later on the main handler instead of at once, so a fast
     * response still leaves the bar visible briefly. onDestroy removes pending hides, so none runs
     * after the activity is gone.
     */
    public final void hideProgressBar()
    {
        Runnable hideRunnable = new Runnable()
        {
            @Override
            public final void run()
            {
                SelectCorpActivity activity = SelectCorpActivity.this;
                ContentLoadingProgressBar progressBar = activity.binding.progressBar;
                progressBar.setVisibility(View.INVISIBLE);
            }
        };

        long delayMillis = 1100L;
        this.handler.postDelayed(hideRunnable, delayMillis);
    }

    /**
     * Asks the fused provider for one high-accuracy fix and stores it as decimal strings in
     * latitude and longitude. A null fix or a failed task falls back to the last known GPS
     * location and then to the network location. With any stored coordinates it starts a
     * location-only corp search; with none it shows a toast and stops.
     */
    public final void requestCurrentLocation()
    {
        // Clearing the previous fix means lastLocation only ever holds the result of the current
        // request.
        if (this.lastLocation != null)
        {
            this.lastLocation = null;
        }
        FusedLocationProviderClient locationProviderClient = this.locationClient;
        // The client is created once and cached in the field, so later location requests reuse it.
        if (locationProviderClient == null)
        {
            hideProgressBar();
            locationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            this.locationClient = locationProviderClient;
        }

        // The LocationManager is only needed for the last-known fallback, but its absence aborts
        // the request before any location call is made.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null)
        {
            hideProgressBar();
            String message = "잠시 후에 다시 시도해 주세요.";
            TextCheckUtils.showToastShort(this, this, message);
            return;
        }

        int priority = Priority.PRIORITY_HIGH_ACCURACY;
        // The null cancellation token means the request cannot be cancelled from here; its
        // callbacks run on the main thread.
        Task<Location> locationTask = locationProviderClient.getCurrentLocation(priority, null);

        OnSuccessListener<Location> successListener = new OnSuccessListener<Location>()
        {
            @Override
            public final void onSuccess(Location location)
            {
                SelectCorpActivity activity = SelectCorpActivity.this;
                // A fix is stored both as the Location object and as its coordinates in string
                // form, which requestCorpSearch appends to the URL as-is.
                if (location != null)
                {
                    activity.lastLocation = location;
                    double latitude = location.getLatitude();
                    double longitude = activity.lastLocation.getLongitude();
                    String latitudeStr = String.valueOf(latitude);
                    activity.latitude = latitudeStr;
                    String longitudeStr = String.valueOf(longitude);
                    activity.longitude = longitudeStr;
                } else
                {
                    // GPS is preferred over the network provider because it is checked first; the
                    // network location is used only when GPS has none.
                    Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (gpsLocation != null)
                    {
                        double gpsLatitude = gpsLocation.getLatitude();
                        double gpsLongitude = gpsLocation.getLongitude();
                        String latitudeStr = String.valueOf(gpsLatitude);
                        activity.latitude = latitudeStr;
                        String longitudeStr = String.valueOf(gpsLongitude);
                        activity.longitude = longitudeStr;
                    } else if (networkLocation != null)
                    {
                        double networkLatitude = networkLocation.getLatitude();
                        double networkLongitude = networkLocation.getLongitude();
                        String latitudeStr = String.valueOf(networkLatitude);
                        activity.latitude = latitudeStr;
                        String longitudeStr = String.valueOf(networkLongitude);
                        activity.longitude = longitudeStr;
                    } else
                    {
                        // With no coordinates at all, no search is sent and the user is told to
                        // search by name. latitude and longitude keep whatever values an earlier
                        // request stored.
                        activity.hideProgressBar();
                        String message = "위치 정보가 없습니다.\n직접 단지를 검색 해 주세요.";
                        TextCheckUtils.showToastShort(activity, activity, message);
                        return;
                    }
                }
                // Only reached after coordinates were stored in one of the branches above. The
                // empty keyword selects the location-only query.
                SelectCorpActivity.requestCorpSearch(activity, "");
            }
        };

        locationTask.addOnSuccessListener(successListener);
        // A failed request takes the same last-known fallback as a missing fix.
        locationTask.addOnFailureListener(new OnFailureListener()
        {
            @Override
            public final void onFailure(Exception exception)
            {
                successListener.onSuccess(null);
            }
        });
    }

    /**
     * Inflates the layout and looks up each required view in a fixed order. missingViewId always
     * holds the id currently being looked up, so the first view that is absent is the one named in
     * the exception thrown at the end. On success it builds the binding, chooses the SDK-specific
     * permission list, creates PermissionSupport and wires the listeners. The permission checks
     * themselves start later, in onResume.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        View rootView = layoutInflater.inflate(R.layout.activity_select_corp, null, false);

        // Each nested lookup continues only if the previous view was found. A missing view breaks
        // out of the nesting with missingViewId still holding its id.
        int btnLoginId = R.id.btnLogin;
        int missingViewId = btnLoginId;
        Button loginButton = (Button) ViewFinder.findChild(rootView, btnLoginId);
        if (loginButton != null)
        {
            int corpNameId = R.id.corpName;
            missingViewId = corpNameId;
            TextView corpNameView = (TextView) ViewFinder.findChild(rootView, corpNameId);
            if (corpNameView != null)
            {
                int etSearchId = R.id.etSearch;
                missingViewId = etSearchId;
                EditText searchEditText = (EditText) ViewFinder.findChild(rootView, etSearchId);
                if (searchEditText != null)
                {
                    int ivLocationId = R.id.ivLocation;
                    missingViewId = ivLocationId;
                    ImageView locationButton = (ImageView) ViewFinder.findChild(rootView, ivLocationId);
                    if (locationButton != null)
                    {
                        int ivLogoId = R.id.ivLogo;
                        missingViewId = ivLogoId;
                        ImageView logoView = (ImageView) ViewFinder.findChild(rootView, ivLogoId);
                        if (logoView != null)
                        {
                            int ivSearchId = R.id.ivSearch;
                            missingViewId = ivSearchId;
                            ImageView searchButton = (ImageView) ViewFinder.findChild(rootView, ivSearchId);
                            if (searchButton != null)
                            {
                                int corpListViewId = R.id.lvCorp;
                                missingViewId = corpListViewId;
                                ListView corpListView = (ListView) ViewFinder.findChild(rootView, corpListViewId);
                                if (corpListView != null)
                                {
                                    int progressBarId = R.id.progress_bar;
                                    missingViewId = progressBarId;
                                    ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewFinder.findChild(rootView, progressBarId);
                                    if (progressBar != null)
                                    {
                                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                        int tvCorpInfoId = R.id.tvCorpInfo;
                                        missingViewId = tvCorpInfoId;
                                        TextView corpInfoView = (TextView) ViewFinder.findChild(rootView, tvCorpInfoId);
                                        if (corpInfoView != null)
                                        {
                                            // The root layout is passed twice because the binding
                                            // keeps it both as its root and as a named view.
                                            this.binding = new SelectCorpBinding
                                                    (
                                                            rootLayout,       // root view
                                                            loginButton,      // loginButton (R.id.btnLogin)
                                                            corpNameView,     // corpNameView (R.id.corpName)
                                                            searchEditText,   // searchEditText (R.id.etSearch)
                                                            locationButton,   // locationButton (R.id.ivLocation)
                                                            searchButton,     // searchButton (R.id.ivSearch)
                                                            corpListView,     // corpListView (R.id.lvCorp)
                                                            progressBar,      // progressBar (R.id.progress_bar)
                                                            rootLayout,       // root view
                                                            corpInfoView      // corpInfoView (R.id.tvCorpInfo)
                                                    );
                                            setContentView(this.binding.rootLayout);
                                            // CryptoKeyFactory is installed as the window insets
                                            // listener on the root layout.
                                            ViewCompat.setOnApplyWindowInsetsListener
                                                    (
                                                            this.binding.rootLayout,
                                                            new CryptoKeyFactory()
                                                    );

                                            // The index order in each array matters, because
                                            // onRequestPermissionsResult identifies the denied
                                            // permission by position. On API 31+: 0-1 location, 2
                                            // background location, 3 Bluetooth scan, 4 phone
                                            // state, 5 camera. On API 29-30: 3-4 storage, 5 phone,
                                            // 6 camera. On API 28 and below there is no background
                                            // location, so 2-3 are storage, 4 phone and 5 camera.
                                            if (Build.VERSION.SDK_INT >= 31)
                                            {
                                                this.permissions = new String[]
                                                        {
                                                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                                                Manifest.permission.BLUETOOTH_SCAN,
                                                                Manifest.permission.READ_PHONE_STATE,
                                                                Manifest.permission.CAMERA
                                                        };
                                            } else if (Build.VERSION.SDK_INT == 29 || Build.VERSION.SDK_INT == 30)
                                            {
                                                this.permissions = new String[]
                                                        {
                                                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                Manifest.permission.READ_PHONE_STATE,
                                                                Manifest.permission.CAMERA
                                                        };
                                            } else if (Build.VERSION.SDK_INT == 28)
                                            {
                                                this.permissions = new String[]
                                                        {
                                                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                Manifest.permission.READ_PHONE_STATE,
                                                                Manifest.permission.CAMERA
                                                        };
                                            } else
                                            {
                                                this.permissions = new String[]
                                                        {
                                                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                                                Manifest.permission.ACCESS_FINE_LOCATION,
                                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                Manifest.permission.READ_PHONE_STATE,
                                                                Manifest.permission.CAMERA
                                                        };
                                            }
                                            // PermissionSupport receives the array chosen above,
                                            // so its checks and requests use the same order
                                            // onRequestPermissionsResult later indexes into.
                                            this.permissionSupport = new PermissionSupport(this, getApplicationContext(), this.permissions);
                                            // Login stays disabled until a corp has been selected,
                                            // either automatically by showCorpList or through a
                                            // list click.
                                            this.binding.loginButton.setClickable(false);
                                            this.binding.locationButton.setOnClickListener(new LocationClickListener(this));
                                            this.binding.searchButton.setOnClickListener(new SearchClickListener(this));
                                            this.binding.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
                                            this.binding.loginButton.setOnClickListener(new ActivityClickListener(this, 0));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the resource name of the first missing id
        // goes into the exception message.
        String resourceName = rootView.getResources().getResourceName(missingViewId);
        String errorMessage = "Missing required view with ID: ".concat(resourceName);
        TransferFunctionHelper.throwNullPointer(errorMessage);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Drops the delayed progress bar hides and any pending PlayServicesReadyRunnable, so no
        // queued runnable touches the binding after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only results for Constants.MULTIPLE_PERMISSIONS are handled. When everything is granted, the
     * settings chain continues. Otherwise the first denied permission picks the next action: a
     * second request, the background location dialog, or a dialog that points to the app's
     * settings page with a text matching that permission.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == Constants.MULTIPLE_PERMISSIONS)
        {
            // PermissionSupport evaluates the grant results; true means nothing is left to grant,
            // which is handled in the else branch at the end of this method.
            boolean result = this.permissionSupport.permissionResult(requestCode, permissions, grantResults);
            if (!result)
            {
                // The first denied entry of the result array decides the dialog.
                String permission = PermissionSupport.firstDenied(permissions, grantResults);
                // shouldShowRequestPermissionRationale returns false when the user has refused
                // permanently. In that case only the settings page can grant the permission, which
                // the branch below handles.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                String title = "<H3>백그라운드 위치정보 사용 설정</H3>";
                String message = "스마트 근무 앱은 근무 중, <B>사용자가 근무 구역에 위치하는지를 판단하기 위해 <FONT COLOR=BLUE>[권한]에서 백그라운드 위치 정보 사용</FONT>을 <FONT COLOR=BLUE>허용[항상 사용]</FONT></B> 해야 합니다."
                        + "<BR>\n"
                        + "<P><FONT COLOR=RED><B>[서버에 위치 정보를 전송하지 않습니다.]</B></FONT></P>\n"
                        + "근무 시작(출근) 1시간 전부터, 근무 종료(퇴근)까지 백그라운드에서 위치 정보를 항상 사용합니다."
                        + "<BR>\n"
                        + "<p><FONT COLOR=RED><B>[근무 종료(퇴근) 후 부터는 위치정보를 사용하지 않습니다.]</B></FONT></P>";

                // With a rationale available, the app may still ask again, except for background
                // location. That one is granted from the settings page, so it gets the explanatory
                // dialog instead of a new request.
                if (showRationale)
                {
                    String[] localPermissions = this.permissions;

                    // Without a permission list there is nothing to compare the denied permission
                    // against, so the settings chain runs instead.
                    if (localPermissions == null || localPermissions.length == 0)
                    {
                        checkPermission();
                        return;
                    }

                    // Index 2 is background location only from API 29 on; on API 28 and below it
                    // is a storage permission, which the SDK check in the next line excludes.
                    String locationPermission = this.permissions[2];
                    boolean hasLocationPermission = Build.VERSION.SDK_INT >= 29 && permission.equals(locationPermission);
                    if (hasLocationPermission)
                    {
                        this.awaitingSettings = true;
                        showMoveSettingDialog(title, message);
                        return;
                    } else
                    {
                        // For any other denied permission the same full request is sent again, and
                        // its result arrives back in this method.
                        this.awaitingSettings = false;
                        this.permissionSupport.requestPermission();
                        return;
                    }
                }

                // A permanent denial while a settings dialog is already waiting is ignored, so
                // only one such dialog is shown at a time.
                if (!awaitingSettings)
                {
                    // The branches below map the denied permission's index to a dialog text,
                    // following the array layout chosen in onCreate. Example: on API 31+ a denied
                    // CAMERA equals permissions[5] and gets the camera text; on API 28 a denied
                    // READ_PHONE_STATE equals permissions[4] and gets the phone-state strings.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 31)
                    {
                        boolean isLocationPermission =
                                permission.equals(this.permissions[0]) ||
                                        permission.equals(this.permissions[1]) ||
                                        permission.equals(this.permissions[2]);

                        // location permissions keep the background location dialog text
                        if (!isLocationPermission)
                        {
                            boolean isBluetoothPermission = permission.equals(this.permissions[3]);

                            if (isBluetoothPermission)
                            {
                                title = getString(R.string.permission_bluetooth_request_title);
                                message = getString(R.string.permission_bluetooth_request_message);
                            } else
                            {
                                boolean isPhonePermission = permission.equals(this.permissions[4]);

                                if (isPhonePermission)
                                {
                                    title = getString(R.string.permission_phonestate_request_title);
                                    message = getString(R.string.permission_phonestate_request_message);
                                } else
                                {
                                    boolean isCameraPermission = permission.equals(this.permissions[5]);

                                    if (isCameraPermission)
                                    {
                                        title = "카메라 사용설정";
                                        message = "카메라 권한이 꺼져있습니다. 카메라를 사용하기 위해서는 [권한]설정에서 카메라 권한을 허용해야 합니다.";
                                    } else
                                    {
                                        // A permission that matches no known index gets an empty
                                        // title and message, and the settings dialog is still
                                        // shown.
                                        title = "";
                                        message = "";
                                    }
                                }
                            }
                        }
                    } else
                    {
                        boolean isApi29_30 = sdkInt == 29 || sdkInt == 30;

                        if (isApi29_30)
                        {
                            boolean isLocationPermission =
                                    permission.equals(this.permissions[0]) ||
                                            permission.equals(this.permissions[1]) ||
                                            permission.equals(this.permissions[2]);

                            // location permissions keep the background location dialog text
                            if (!isLocationPermission)
                            {
                                boolean isStoragePermission =
                                        permission.equals(this.permissions[3]) ||
                                                permission.equals(this.permissions[4]);

                                if (isStoragePermission)
                                {
                                    title = getString(R.string.permission_storage_request_title);
                                    message = getString(R.string.permission_storage_request_message);
                                } else
                                {
                                    boolean isPhonePermission = permission.equals(this.permissions[5]);

                                    if (isPhonePermission)
                                    {
                                        title = getString(R.string.permission_phonestate_request_title);
                                        message = getString(R.string.permission_phonestate_request_message);
                                    } else
                                    {
                                        boolean isCameraPermission = permission.equals(this.permissions[6]);

                                        if (isCameraPermission)
                                        {
                                            title = "카메라 사용설정";
                                            message = "카메라 권한이 꺼져있습니다. 카메라를 사용하기 위해서는 [권한]설정에서 카메라 권한을 허용해야 합니다.";
                                        } else
                                        {
                                            title = "";
                                            message = "";
                                        }
                                    }
                                }
                            }
                        } else
                        {
                            // API 28 and below: there is no background location entry, so only
                            // indices 0 and 1 are location permissions and the storage pair moves
                            // down to 2 and 3.
                            boolean isLocationPermission =
                                    permission.equals(this.permissions[0]) ||
                                            permission.equals(this.permissions[1]);

                            // location permissions keep the background location dialog text
                            if (!isLocationPermission)
                            {
                                boolean isStoragePermission =
                                        permission.equals(this.permissions[2]) ||
                                                permission.equals(this.permissions[3]);

                                if (isStoragePermission)
                                {
                                    title = getString(R.string.permission_storage_request_title);
                                    message = getString(R.string.permission_storage_request_message);
                                } else
                                {
                                    boolean isPhonePermission = permission.equals(this.permissions[4]);

                                    if (isPhonePermission)
                                    {
                                        title = getString(R.string.permission_phonestate_request_title);
                                        message = getString(R.string.permission_phonestate_request_message);
                                    } else
                                    {
                                        boolean isCameraPermission = permission.equals(this.permissions[5]);

                                        if (isCameraPermission)
                                        {
                                            title = "카메라 사용설정";
                                            message = "카메라 권한이 꺼져있습니다. 카메라를 사용하기 위해서는 [권한]설정에서 카메라 권한을 허용해야 합니다.";
                                        } else
                                        {
                                            title = "";
                                            message = "";
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Marks a dialog as open before showing it, so an onResume in between does not
                    // start the chain again.
                    this.awaitingSettings = true;
                    showMoveSettingDialog(title, message);
                    return;
                }
            } else
            {
                // Every requested permission is granted, so the chain moves on to the settings
                // checks.
                this.awaitingSettings = false;
                checkPermission();
                return;
            }
        }
    }

    /**
     * Entry point of the whole flow, run on first start and after every return from a settings
     * screen. It first offers a one-time PermissionLayoutActivity, then requests missing runtime
     * permissions, and only with all of them granted runs checkPermission.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        // While a dialog is waiting, resuming does nothing, so no second dialog opens; a pending
        // channel setting overrides this so that the channel state is checked again after the user
        // comes back.
        if (this.awaitingSettings && this.channelSettingPending != true)
        {
            return;
        }

        // The preference is cleared before the activity starts, so PermissionLayoutActivity is
        // shown only once. The checks run on the next onResume after it closes.
        if (PreferenceUtils.getPermissionLayout())
        {
            PreferenceUtils.setPermissionLayout(false);

            Intent permissionLayoutIntent = new Intent(this, PermissionLayoutActivity.class);

            startActivity(permissionLayoutIntent);
            return;
        }

        // A missing permission triggers the system request, whose answer arrives in
        // onRequestPermissionsResult; the settings chain waits until all are granted.
        if (!this.permissionSupport.checkPermission())
        {
            this.permissionSupport.requestPermission();
            return;
        }

        // All runtime permissions are granted at this point, so the settings chain starts at its
        // first step.
        checkPermission();
    }

    /**
     * Non-cancelable dialog whose positive button opens this app's details page in system
     * settings. The negative button closes the task and does not end the process. Both buttons
     * clear awaitingSettings, so the next onResume runs the checks again.
     */
    public final void showMoveSettingDialog(String title, String message)
    {
        String positiveText = getString(R.string.dialog_setting_move);
        String negativeText = getString(R.string.dialog_setting_close);

        String BACKGROUND_LOCATION_DIALOG_TITLE = "<H3>백그라운드 위치정보 사용 설정</H3>";
        // The background location title is recognized by exact string equality with the heading
        // built in onRequestPermissionsResult. Any change to one of the two strings sends that
        // dialog through the second branch instead.
        boolean isBackgroundLocationDialog = BACKGROUND_LOCATION_DIALOG_TITLE.equals(title);

        if (isBackgroundLocationDialog)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Title and message are HTML, so they are converted to styled text; this branch uses
            // the single-argument fromHtml, the other branch passes flags 0.
            Spanned spannedTitle = Html.fromHtml(title);
            Spanned spannedMessage = Html.fromHtml(message);

            builder.setTitle(spannedTitle).setMessage(spannedMessage).setCancelable(false).setPositiveButton(positiveText,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public final void onClick(DialogInterface dialog, int which)
                        {
                            SelectCorpActivity activity = SelectCorpActivity.this;
                            activity.awaitingSettings = false;

                            String action = "android.settings.APPLICATION_DETAILS_SETTINGS";
                            Intent intent = new Intent(action);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                            String packageName = activity.getPackageName();
                            Uri packageUri = Uri.fromParts("package", packageName, null);
                            intent.setData(packageUri);
                            activity.startActivity(intent);
                        }
                    }
            ).setNegativeButton(
                    negativeText,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public final void onClick(DialogInterface dialog, int which)
                        {
                            SelectCorpActivity activity = SelectCorpActivity.this;
                            activity.awaitingSettings = false;

                            String deniedMessage = activity.getString(R.string.permission_denied_finish);
                            // The refusal toast here is long, whereas the other branch uses a
                            // short toast.
                            TextCheckUtils.showToastLong(activity, activity, deniedMessage);
                            activity.finish();
                            activity.finishAffinity();
                        }
                    }
            ).show();
            return;
        }

        // Used for every title other than the background location heading, including the empty
        // title and message of an unmatched permission.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Spanned spannedTitle2 = Html.fromHtml(title, 0);
        Spanned spannedMessage2 = Html.fromHtml(message, 0);

        builder.setTitle(spannedTitle2).setMessage(spannedMessage2).setCancelable(false).setPositiveButton(
                positiveText,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialog, int which)
                    {
                        SelectCorpActivity activity = SelectCorpActivity.this;
                        activity.awaitingSettings = false;

                        String action = "android.settings.APPLICATION_DETAILS_SETTINGS";
                        Intent intent = new Intent(action);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                        String packageName = activity.getPackageName();
                        Uri packageUri = Uri.fromParts("package", packageName, null);
                        intent.setData(packageUri);
                        activity.startActivity(intent);
                    }
                }
        ).setNegativeButton(
                negativeText,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialog, int which)
                    {
                        SelectCorpActivity activity = SelectCorpActivity.this;
                        activity.awaitingSettings = false;

                        String deniedMessage = activity.getString(R.string.permission_denied_finish);
                        // Refusing closes the activity and its task, so the user has to start the
                        // app again to reach the permission checks.
                        TextCheckUtils.showToastShort(activity, activity, deniedMessage);
                        activity.finish();
                        activity.finishAffinity();
                    }
                }
        ).show();
    }
}
