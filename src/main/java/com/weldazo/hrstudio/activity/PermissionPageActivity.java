/*
 * Shows a permission status page with a checkbox and a layout row for each of phone state,
 * location, device scan, camera, app notifications and two notification channels. onCreate checks
 * that all fifteen views are in the inflated layout, installs it, keeps the views in fields and
 * gives each one a click listener bound to this activity. onResume sets every checkbox again from
 * the current permission grants and notification settings, so changes made elsewhere, such as in
 * system settings, show when the screen returns. openChannelSettings opens the system settings
 * page for one of this app's notification channels.
 */
package com.weldazo.hrstudio.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.weldazo.hrstudio.R;

import unnamed.BackClickListener;
import unnamed.CameraCheckClickListener;
import unnamed.CameraLayoutClickListener;
import unnamed.LocationCheckClickListener;
import unnamed.LocationLayoutClickListener;
import unnamed.Notification1CheckClickListener;
import unnamed.Notification1LayoutClickListener;
import unnamed.Notification2CheckClickListener;
import unnamed.Notification2LayoutClickListener;
import unnamed.NotificationCheckClickListener;
import unnamed.NotificationClickListener;
import unnamed.PageInsetsListener;
import unnamed.PhoneInfoCheckClickListener;
import unnamed.PhoneStateLayoutClickListener;
import unnamed.ScanCheckClickListener;
import unnamed.ScanLayoutClickListener;
import unnamed.TransferFunctionHelper;
import unnamed.ViewFinder;

/**
 * 권한 페이지 화면을 담당하는 액티비티.
 * ✅ setContentView()로 XML 레이아웃 적용
 * ✅ UI 요소 초기화 및 이벤트 리스너 설정
 */
public class PermissionPageActivity extends BaseActivity {

    /** 상수 */
    public static final int DEFAULT_STATE = 0;

    /** UI 요소 */
    public CheckBox phoneInfoCheckBox, locationCheckBox, deviceScanCheckBox, notificationCheckBox, cameraCheckBox, notification1CheckBox, notification2CheckBox;
    /**
     * Each layout row has a matching checkbox above, and the row and its box each get their own
     * listener class in onCreate.
     */
    public LinearLayout cameraLayout, notificationLayout, scanLayout, locationLayout, phoneStateLayout, notification1Layout, notification2Layout;
    /**
     * Back arrow, wired to a BackClickListener in onCreate.
     */
    public ImageView backButton;

    /**
     * Sends the package name and the channel ID as extras so the system settings screen opens on
     * that one channel. The ID is passed as given, without checking that such a channel exists.
     */
    public static void openChannelSettings(PermissionPageActivity context, String channelId) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root must be a LinearLayout for the cast once all checks
        // pass.
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_permission_page, null, false);
        // BID holds the ID reported on failure. Each failed lookup's else branch sets it to its
        // own ID, so only the first missing view is named. For example, if cbLocation is missing,
        // BID becomes cbLocation and no later view is checked.
        int BID = R.id.cbCamera;
        CheckBox cbCamera = ViewFinder.findChildViewById(view, R.id.cbCamera);
        if (cbCamera != null) {
            CheckBox cbDeviceScan = ViewFinder.findChildViewById(view, R.id.cbDeviceScan);
            if (cbDeviceScan != null) {
                CheckBox cbLocation = ViewFinder.findChildViewById(view, R.id.cbLocation);
                if (cbLocation != null) {
                    CheckBox cbNotification = ViewFinder.findChildViewById(view, R.id.cbNotification);
                    if (cbNotification != null) {
                        CheckBox cbNotification1 = ViewFinder.findChildViewById(view, R.id.cbNotification1);
                        if (cbNotification1 != null) {
                            // Set before the lookup because the null case for cbNotification2 has
                            // no else branch to set it.
                            BID = R.id.cbNotification2;
                            CheckBox cbNotification2 = ViewFinder.findChildViewById(view, R.id.cbNotification2);
                            if (cbNotification2 != null) {
                                CheckBox cbPhoneInfo = ViewFinder.findChildViewById(view, R.id.cbPhoneInfo);
                                if (cbPhoneInfo != null) {
                                    ImageView ivBack = ViewFinder.findChildViewById(view, R.id.ivBack);
                                    if (ivBack != null) {
                                        LinearLayout layoutCamera = ViewFinder.findChildViewById(view, R.id.layoutCamera);
                                        if (layoutCamera != null) {
                                            LinearLayout layoutLocation = ViewFinder.findChildViewById(view, R.id.layoutLocation);
                                            if (layoutLocation != null) {
                                                LinearLayout layoutNotification = ViewFinder.findChildViewById(view, R.id.layoutNotification);
                                                if (layoutNotification != null) {
                                                    LinearLayout layoutNotification1 = ViewFinder.findChildViewById(view, R.id.layoutNotification1);
                                                    if (layoutNotification1 != null) {
                                                        LinearLayout layoutNotification2 = ViewFinder.findChildViewById(view, R.id.layoutNotification2);
                                                        if (layoutNotification2 != null) {
                                                            LinearLayout layoutPhoneState = ViewFinder.findChildViewById(view, R.id.layoutPhoneState);
                                                            if (layoutPhoneState != null) {
                                                                // Set ahead for the same reason: a missing
                                                                // layoutScan falls straight through to the failure
                                                                // path with this ID.
                                                                BID = R.id.layoutScan;
                                                                LinearLayout layoutScan = ViewFinder.findChildViewById(view, R.id.layoutScan);
                                                                if (layoutScan != null) {
                                                                    // All fifteen lookups succeeded, so the inflated
                                                                    // tree is installed as the content.
                                                                    LinearLayout linearLayout = (LinearLayout) view;
                                                                    this.setContentView(linearLayout);

                                                                    // 윈도우 인셋 리스너
                                                                    View permissionLayout = findViewById(R.id.permissioncheckLayout);
                                                                    ViewCompat.setOnApplyWindowInsetsListener(permissionLayout, new PageInsetsListener());

                                                                    // The fields are filled through findViewById on the
                                                                    // installed content, which holds the same views that
                                                                    // were checked above.
                                                                    backButton = findViewById(R.id.ivBack);
                                                                    phoneInfoCheckBox = findViewById(R.id.cbPhoneInfo);
                                                                    locationCheckBox = findViewById(R.id.cbLocation);
                                                                    deviceScanCheckBox = findViewById(R.id.cbDeviceScan);
                                                                    notificationCheckBox = findViewById(R.id.cbNotification);
                                                                    cameraCheckBox = findViewById(R.id.cbCamera);
                                                                    phoneStateLayout = findViewById(R.id.layoutPhoneState);
                                                                    locationLayout = findViewById(R.id.layoutLocation);
                                                                    scanLayout = findViewById(R.id.layoutScan);
                                                                    cameraLayout = findViewById(R.id.layoutCamera);
                                                                    notificationLayout = findViewById(R.id.layoutNotification);
                                                                    notification1Layout = findViewById(R.id.layoutNotification1);
                                                                    notification2Layout = findViewById(R.id.layoutNotification2);
                                                                    notification1CheckBox = findViewById(R.id.cbNotification1);
                                                                    notification2CheckBox = findViewById(R.id.cbNotification2);
                                                                    // Each view gets its own listener bound to this
                                                                    // activity: the back arrow, every layout row and
                                                                    // every checkbox.
                                                                    backButton.setOnClickListener(new BackClickListener(this, 1));
                                                                    phoneStateLayout.setOnClickListener(new PhoneStateLayoutClickListener(this, 1));
                                                                    phoneInfoCheckBox.setOnClickListener(new PhoneInfoCheckClickListener(this, 1));
                                                                    locationLayout.setOnClickListener(new LocationLayoutClickListener(this, 1));
                                                                    locationCheckBox.setOnClickListener(new LocationCheckClickListener(this));
                                                                    scanLayout.setOnClickListener(new ScanLayoutClickListener(this, 1));
                                                                    deviceScanCheckBox.setOnClickListener(new ScanCheckClickListener(this, 1));
                                                                    cameraLayout.setOnClickListener(new CameraLayoutClickListener(this, 1));
                                                                    // The camera pair and the two notification channel
                                                                    // pairs use separate classes for the row and the
                                                                    // checkbox, like the other permissions.
                                                                    cameraCheckBox.setOnClickListener(new CameraCheckClickListener(this, 0));
                                                                    notificationLayout.setOnClickListener(new NotificationClickListener(this));
                                                                    notificationCheckBox.setOnClickListener(new NotificationCheckClickListener(this));
                                                                    notification1Layout.setOnClickListener(new Notification1LayoutClickListener(this, 1));
                                                                    notification1CheckBox.setOnClickListener(new Notification1CheckClickListener(this, 0));
                                                                    notification2Layout.setOnClickListener(new Notification2LayoutClickListener(this, 0));
                                                                    notification2CheckBox.setOnClickListener(new Notification2CheckClickListener(this, 0));
                                                                    // Returning here skips the failure path below, which
                                                                    // runs only when a lookup returned null.
                                                                    return;
                                                                }
                                                            } else {
                                                                BID = R.id.layoutPhoneState;
                                                            }
                                                        } else {
                                                            BID = R.id.layoutNotification2;
                                                        }
                                                    } else {
                                                        BID = R.id.layoutNotification1;
                                                    }
                                                } else {
                                                    BID = R.id.layoutNotification;
                                                }
                                            } else {
                                                BID = R.id.layoutLocation;
                                            }
                                        } else {
                                            BID = R.id.layoutCamera;
                                        }
                                    } else {
                                        BID = R.id.ivBack;
                                    }
                                } else {
                                    BID = R.id.cbPhoneInfo;
                                }
                            }
                        } else {
                            BID = R.id.cbNotification1;
                        }
                    } else {
                        BID = R.id.cbNotification;
                    }
                } else {
                    BID = R.id.cbLocation;
                }
            } else {
                BID = R.id.cbDeviceScan;
            }
        }

        // Reached only when a required view is missing; the resource name of BID goes into the
        // message handed to TransferFunctionHelper.throwNullPointer.
        String missingId = view.getResources().getResourceName(BID);
        TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onResume() {
        // Runs on every return to the screen, so the boxes follow grants changed in system dialogs
        // or settings.
        super.onResume();
        // Read once and used by both version-dependent checks below.
        int sdkInt = Build.VERSION.SDK_INT;
        // Because && binds tighter than ||, the box is unchecked if background location is denied
        // on API 29 or later, or if fine or coarse location is denied on any level; 0 means
        // granted. For example, on API 30 with fine and coarse granted but background denied the
        // box is unchecked, while on API 28 with the same grants it is checked.
        if (sdkInt >= 29 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION") != 0
                || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0
                || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            locationCheckBox.setChecked(false);
        } else {
            locationCheckBox.setChecked(true);
        }
        // Checked only when READ_PHONE_STATE is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
            phoneInfoCheckBox.setChecked(false);
        } else {
            phoneInfoCheckBox.setChecked(true);
        }
        // Checked only when CAMERA is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            cameraCheckBox.setChecked(false);
        } else {
            cameraCheckBox.setChecked(true);
        }
        // Below API 31 the box is always checked; from API 31 it follows the BLUETOOTH_SCAN grant.
        // For example, on API 30 it is checked even without any Bluetooth grant.
        if (sdkInt >= 31 && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != 0) {
            deviceScanCheckBox.setChecked(false);
        } else {
            deviceScanCheckBox.setChecked(true);
        }

        // Reflects the app-wide notification switch only; each channel is checked separately
        // below.
        if(NotificationManagerCompat.from(this).areNotificationsEnabled()){
            notificationCheckBox.setChecked(true);
        }else{
            notificationCheckBox.setChecked(false);
        }

        // The channel is looked up by the ID in a string resource. A null result, meaning no
        // channel with that ID exists, unchecks the box just as IMPORTANCE_NONE does when the user
        // has turned the channel off.
        String channelId = getString(R.string.channel_id);
        NotificationChannel channel = getSystemService(NotificationManager.class).getNotificationChannel(channelId);
        if (channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE) {
            notification1CheckBox.setChecked(true);
        } else {
            notification1CheckBox.setChecked(false);
        }

        // Fetches the same NotificationManager again, here for the warning channel.
        NotificationManager notificationManager2 = getSystemService(NotificationManager.class);

        NotificationChannel channel1 = notificationManager2.getNotificationChannel(getString(R.string.channel_id_warning));

        // Same rule as the first channel: the box is checked only if the channel exists and is not
        // set to IMPORTANCE_NONE; the early return keeps the unchecking line for the other cases.
        if (channel1 != null && channel1.getImportance() != NotificationManager.IMPORTANCE_NONE) {
            notification2CheckBox.setChecked(true);
            return;
        }
        notification2CheckBox.setChecked(false);
    }
}
