/*
 * An Android dialog-style activity that records a patrol check at a registered point, either from
 * an NFC tag or from the Bluetooth, Wi-Fi and GPS buttons. Tags reach onTagRead by two routes:
 * foreground-dispatch intents in onNewIntent, which are debounced, and reader-mode callbacks in
 * onTagDiscovered. onResume turns both routes on and onPause turns them off. A tag whose uppercase
 * hex UID matches a stored NFC device of use type "W" goes through startCheck and submitCheck to a
 * WorkCheckRequest, and showCompleted swaps the ready layout for the done layout with the point's
 * name. forceLogout wipes the stored session and opens the login screen.
 */
package com.weldazo.hrstudio.dialog;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.utils.UserRssi;

import java.util.ArrayList;

import unnamed.ActivityActionClickListener;
import unnamed.BluetoothClickListener;
import unnamed.CarDatabaseHelper;
import unnamed.WifiClickListener;
import unnamed.ActivityActionClickListener2;
import unnamed.ActivityClickHandler;
import unnamed.ActionClickListener2;
import unnamed.DialogClickListener2;
import unnamed.CheckCountDownTimer;
import unnamed.WorkCheckRequest;
import unnamed.WorkCheckCallback2;
import unnamed.TrackingDevice;
import unnamed.WorkDialogHelper;
import unnamed.LoginStateStore;

// NFC 태그 또는 와이파이/블루투스/GPS로 점검 지점을 확인하는 다이얼로그 Activity
public class WorkAroundCheckDialogActivity extends BaseActivity implements NfcAdapter.ReaderCallback {

    public static final int RESULT_NONE = 0;
    /**
     * Request codes that onActivityResult switches on.
     */
    public final int REQUEST_CHECK = 555;
    public final int REQUEST_SETTINGS = 666;

    public LinearLayout readyLayout, doneLayout;
    public ImageView closeImage;
    public Button bluetoothButton, wifiButton, gpsButton, addContentButton, okButton;
    public TextView nameView, locationView, tagTypeView, timeView;

    /**
     * Replaced in every showCompleted call and cancelled on back press and in onDestroy.
     */
    public CheckCountDownTimer timer;

    public WorkDialogHelper workHelper;
    public ProgressDialog progressDialog;

    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;
    public final UserRssi rssiHolder = new UserRssi();

    public int recordIdx = -1;
    /**
     * Record index last given to showCompleted; it is returned as RECORD_IDX when the check screen
     * does not come back with RESULT_OK.
     */
    public int lastIndex;
    /**
     * Name of the last matched point; it is not reset between checks, so an id with no match keeps
     * the previous name.
     */
    public String location = "";
    public ArrayList<String> filterList;
    /**
     * Set only from a REQUEST_SETTINGS result: true on RESULT_OK, false otherwise.
     */
    public boolean settingsReturned = false;
    /**
     * Uptime in milliseconds of the previous tag intent; it is 0 until the first intent arrives.
     */
    public long lastTagTime = 0;

    @Override
    public final void onNewIntent(Intent intent) {
        // uptimeMillis is monotonic, so changing the wall clock cannot break the debounce.
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastTagTime;
        // The timestamp is updated even for ignored intents. For taps at t=0, 1000 and 2000 ms,
        // only t=0 is handled, because each later tap is just 1000 ms after the one before.
        lastTagTime = now;

        // 연속 태그 무시
        if (elapsed > 1500) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            onTagRead(tag);
        }

        super.onNewIntent(intent);
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
        // The reader-mode route skips the 1500 ms debounce in onNewIntent, and Android delivers it
        // on a binder thread rather than the UI thread.
        onTagRead(tag);
    }

    /**
     * Converts the tag UID to hex and looks it up among the stored NFC devices. A check starts
     * only when the matched device has use type "W"; a match with any other use type does nothing.
     * No match, or an empty list, shows the not-registered popup with the UID.
     */
    public final void onTagRead(Tag tag) {
        ArrayList<TrackingDevice> nfcList = PreferenceUtils.getNfcDeviceList();

        if (tag == null || nfcList == null) {
            finish();
        }

        try {
            byte[] bytes = tag.getId();
            StringBuilder uid = new StringBuilder();

            for (byte b : bytes) {
                // Each byte becomes two uppercase hex digits, e.g. id bytes {0x04, 0xA1, 0x3F}
                // give "04A13F". %X on a Byte formats negative bytes as unsigned, so 0xA1 still
                // gives "A1".
                uid.append(String.format("%02X", b));
            }

            // Stored device ids must be in this uppercase, colon-free form, because the equals
            // check below is case-sensitive.
            String uuid = uid.toString().replace(":", "");
            uuid = uuid.toUpperCase();
            boolean deviceFound = false;

            if (!(nfcList.isEmpty() || nfcList.size() <= 0)) {
                for (TrackingDevice dev : nfcList) {
                    // The first device with the same id ends the loop through the break below,
                    // whether or not a check is started.
                    if (uuid.equals(dev.getDeviceId())) {
                        deviceFound = true;

                        boolean writable = false;
                        if (!TextCheckUtils.isEmpty(uuid)) {
                            // The use type is read from a fresh copy of the list; if several
                            // entries share the id, the last one decides.
                            ArrayList<TrackingDevice> list = PreferenceUtils.getNfcDeviceList();

                            if (list == null) {
                                list = PreferenceUtils.getNfcDeviceList();
                            }

                            if (!(list == null || list.size() == 0)) {
                                TrackingDevice target = null;
                                for (TrackingDevice d : list) {
                                    if (d.getDeviceId().equals(uuid)) {
                                        target = d;
                                    }
                                }

                                if (target != null && target.getUseType().equals("W")) {
                                    writable = true;
                                }
                            }
                        }

                        if (writable) {
                            // The check request is sent before the tag is written, so a failed
                            // write does not stop the check.
                            startCheck(uuid, "N", "");
                            Ndef mndef = Ndef.get(tag);

                            if (mndef != null) {
                                try {
                                    // Replaces the tag's NDEF content with a single URI record; a
                                    // connect or write failure is only printed and the check
                                    // already sent stands.
                                    NdefRecord uriRecord = NdefRecord.createUri("mmistudio://");
                                    NdefMessage uriMsg = new NdefMessage(uriRecord);
                                    mndef.connect();
                                    mndef.writeNdefMessage(uriMsg);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // close runs in finally so the tag connection is released even
                                    // when the write throws.
                                    try {
                                        mndef.close();
                                    } catch (Exception ce) {
                                        ce.printStackTrace();
                                    }
                                }
                            }
                        }
                        break;
                    }
                }

                // Shown only when the loop found no device with this UID.
                if (!deviceFound) {
                    CommonUtil.showNFCNotRegistStatusPopupForDialog(this, true, uuid);
                }

            } else {
                CommonUtil.showNFCNotRegistStatusPopupForDialog(this, true, uuid);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_working_around_check);

        new CarDatabaseHelper(this);
        progressDialog = new ProgressDialog(this);
        filterList = new ArrayList<>();

        if (getIntent() != null) {
            // getStringArrayListExtra returns null when the extra is absent, which replaces the
            // empty list.
            filterList = getIntent().getStringArrayListExtra("FILTER_LIST");
        }

        // Back press cancels the countdown timer and closes without setting a result, so the
        // caller receives RESULT_CANCELED with no data.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(timer != null) {
                    timer.cancel();
                }

                WorkAroundCheckDialogActivity.this.finish();
            }
        });

        readyLayout = findViewById(R.id.layoutTagReady);
        doneLayout = findViewById(R.id.layoutTagDone);
        closeImage = findViewById(R.id.ivClose);
        nameView = findViewById(R.id.tvName);
        bluetoothButton = findViewById(R.id.btnBluetooth);
        wifiButton = findViewById(R.id.btnWifi);
        gpsButton = findViewById(R.id.btnGps);
        locationView = findViewById(R.id.tvLocation);
        tagTypeView = findViewById(R.id.tvTagTypeCheckDone);
        timeView = findViewById(R.id.tvNameTime);
        addContentButton = findViewById(R.id.btnInputAddContent);
        okButton = findViewById(R.id.btnOk);

        Button directButton = findViewById(R.id.btnDirect);
        directButton.setOnClickListener(new ActivityClickHandler(this, 2));
        addContentButton.setOnClickListener(new ActionClickListener2(this, 1));
        okButton.setOnClickListener(new DialogClickListener2(this, 2));

        // The dialog starts in the ready state; showCompleted swaps to the done layout.
        readyLayout.setVisibility(View.VISIBLE);
        doneLayout.setVisibility(View.GONE);

        closeImage.setOnClickListener(new ActivityActionClickListener(this, 1));

        // Managers see their department name after the user name; everyone else sees their
        // category name.
        if (CommonUtil.isManager()) {
            nameView.setText(PreferenceUtils.getUserNameKr() + " - " + PreferenceUtils.getDepartmentName());
        } else {
            nameView.setText(PreferenceUtils.getUserNameKr() + " - " + PreferenceUtils.getCategoryName());
        }

        bluetoothButton.setOnClickListener(new BluetoothClickListener(this, 1));
        wifiButton.setOnClickListener(new WifiClickListener(this, 1));
        gpsButton.setOnClickListener(new ActivityActionClickListener2(this, 2));

        // Each of the three blocks below greys out and disables a button when no stored device of
        // that kind has use type "W". A null or empty list counts as none.
        ArrayList<TrackingDevice> mWifiDeviceList = PreferenceUtils.getWifiDeviceList();
        boolean wifiDeviceFound = false;
        if ((PreferenceUtils.getWifiDeviceList() != null) && (PreferenceUtils.getWifiDeviceList().size() > 0)) {
            for (TrackingDevice dev : mWifiDeviceList) {
                if (dev.getUseType().equals("W")) {
                    wifiDeviceFound = true;
                    break;
                }
            }
        }
        if (!wifiDeviceFound) {
            wifiButton.setTextColor(getResources().getColor(R.color.text_grey_color, null));
            // setClickable(false) must come after setOnClickListener, because setting a listener
            // makes a view clickable again.
            wifiButton.setClickable(false);
        }

        ArrayList<TrackingDevice> mBluetoothDeviceList = PreferenceUtils.getBtDeviceList();
        boolean btDeviceFound = false;
        if ((PreferenceUtils.getBtDeviceList() != null) && (PreferenceUtils.getBtDeviceList().size() > 0)) {
            for (TrackingDevice dev : mBluetoothDeviceList) {
                if (dev.getUseType().equals("W")) {
                    btDeviceFound = true;
                    break;
                }
            }
        }

        if (!btDeviceFound) {
            bluetoothButton.setTextColor(getResources().getColor(R.color.text_grey_color, null));
            bluetoothButton.setClickable(false);
        }

        // GPS points come from a separate list, and showCompleted matches them by getGpsId, not
        // getDeviceId.
        ArrayList<TrackingDevice> mGpsDeviceList = PreferenceUtils.getGPSInfoList();
        boolean gpsDeviceFound = false;
        if ((PreferenceUtils.getGPSInfoList() != null) && (PreferenceUtils.getGPSInfoList().size() > 0)) {
            for (TrackingDevice dev : mGpsDeviceList) {
                if (dev.getUseType().equals("W")) {
                    gpsDeviceFound = true;
                    break;
                }
            }
        }

        if (!gpsDeviceFound) {
            gpsButton.setTextColor(getResources().getColor(R.color.text_grey_color, null));
            gpsButton.setClickable(false);
        }
    }

    /**
     * When work status is off, the check is refused with an alert. The alert is posted to the UI
     * thread because this method can run from the reader-mode callback. Only Bluetooth ("B")
     * checks pass tagSsid on; every other type sends an empty one.
     */
    public final void startCheck(String uuid, String tagType, String tagSsid) {
        if (!PreferenceUtils.getWorkStatus()) {
            runOnUiThread(new WorkAroundCheckAlertRunnable(this));
            return;
        }

        if ("B".equals(tagType)) {
            submitCheck(uuid, tagType, tagSsid);
        } else {
            submitCheck(uuid, tagType, "");
        }
    }

    /**
     * Packs the check into a WorkCheckRequest with the user's stored SSAID, phone number and
     * contract index and the date from DateUtil. The response goes to WorkCheckCallback2 together
     * with the same uuid and tag type.
     */
    public final void submitCheck(String uuid, String tagType, String tagSsid) {
        WorkCheckRequest r = new WorkCheckRequest(getApplicationContext());
        r.setParams(
                tagType,
                uuid,
                PreferenceUtils.getUserSSAID(),
                PreferenceUtils.getPhoneNumber(),
                "",
                "",
                "",
                "W",
                "",
                PreferenceUtils.getContractIdx(),
                tagSsid,
                DateUtil.getCheckDateCarInfo()
        );

        r.send(new WorkCheckCallback2(this, uuid, tagType));
    }

    /**
     * Records recordIdx in lastIndex; the parameter shadows the field recordIdx, which keeps its
     * value. Type codes map to labels as "W" Wi-Fi, "N" NFC, "G" GPS and "B" Bluetooth.
     */
    public final void showCompleted(String uuid, String type, int recordIdx, String tagSsid) {
        readyLayout.setVisibility(View.GONE);
        doneLayout.setVisibility(View.VISIBLE);
        lastIndex = recordIdx;

        ArrayList<TrackingDevice> deviceList = null;
        ArrayList<TrackingDevice> gpsList = null;

        if ("W".equals(type)) {
            deviceList = PreferenceUtils.getWifiDeviceList();
            tagTypeView.setText("와이파이 점검 지점 확인 완료");
            // If the type's list is null, the method returns after the layout swap, so the done
            // layout shows with no timer and no location.
            if (deviceList == null) {
                return;
            }

        } else if ("N".equals(type)) {
            deviceList = PreferenceUtils.getNfcDeviceList();
            tagTypeView.setText("NFC 점검 지점 확인 완료");

            if (deviceList == null) {
                return;
            }

        } else if ("G".equals(type)) {
            gpsList = PreferenceUtils.getGPSInfoList();
            tagTypeView.setText("GPS 점검 지점 확인 완료");
            if (gpsList == null) {
                return;
            }

        } else if ("B".equals(type)) {
            deviceList = PreferenceUtils.getBtDeviceList();
            tagTypeView.setText("블루투스 점검 지점 확인 완료");

            if (deviceList == null) {
                return;
            }

        }

        // Cancels the previous countdown before a new one replaces it, so two timers never run at
        // once.
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception ignore) {
                timer = null;
            }
        }

        timer = new CheckCountDownTimer(WorkAroundCheckDialogActivity.this);
        timer.start();

        // 태그지점명 얻기
        if (type.equals("G")) {
            for (TrackingDevice wd : gpsList) {
                if (uuid.equals(wd.getGpsId())) {
                    location = wd.getLocationName();
                }
            }
        } else {
            for (TrackingDevice wd : deviceList) {
                if (uuid.equals(wd.getDeviceId())) {
                    location = wd.getLocationName();
                }
            }
        }

        locationView.setVisibility(View.VISIBLE);
        locationView.setText(location);

        timeView.setVisibility(View.VISIBLE);
        // The second line shows tagSsid, which startCheck leaves blank for every type except
        // Bluetooth.
        timeView.setText("근무자 : " + PreferenceUtils.getUserNameKr() + "\n" + tagSsid);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Covers every way the activity is destroyed, not only back press.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        // Both modes are turned off before super.onPause, since the adapter accepts these calls
        // only while the activity is still resumed.
        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(this);
            nfcAdapter.disableForegroundDispatch(this);
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (nfcAdapter != null) {
            setupForegroundDispatch();
        } else {
            // getDefaultAdapter returns null on devices without NFC; setupForegroundDispatch then
            // does nothing.
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            setupForegroundDispatch();
        }
    }

    public final void setupForegroundDispatch() {
        // SINGLE_TOP makes tag intents reach this running instance through onNewIntent instead of
        // starting a new one.
        Intent intent = (new Intent(this, this.getClass())).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_MUTABLE lets the system add the tag extras to the intent it sends back.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);

        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            // Null intent filters and tech lists send every tag to this activity.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);

            Bundle opts = new Bundle();
            // The tag's presence is checked every 250 ms. Reader mode covers NFC-A, B, F, V and
            // barcode tags, and while it is on, tags arrive through onTagDiscovered.
            opts.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250);
            nfcAdapter.enableReaderMode(this, this, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V | NfcAdapter.FLAG_READER_NFC_BARCODE, opts);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CHECK:
                // A confirmed check closes the dialog with RESULT_OK. Any other result returns
                // the checked record's index (lastIndex) as RECORD_IDX, for the caller to delete.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("RECORD_IDX", lastIndex);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
                break;
            // A settings result only updates settingsReturned; nothing else in this code reacts to
            // it.
            case REQUEST_SETTINGS:
                if (resultCode == RESULT_OK) {
                    settingsReturned = true;
                } else {
                    settingsReturned = false;
                }
        }
    }

    /**
     * Tears down the logged-in state in order: toast, stop WorkService if it runs, reset the login
     * state and preferences, clear the database and the application session. It then starts
     * LoginActivity and finishes this dialog.
     */
    public static void forceLogout(WorkAroundCheckDialogActivity context) {
        CarDatabaseHelper dbHelper = new CarDatabaseHelper(context);

        TextCheckUtils.showToastShort(context, context, "다시 로그인 해 주세요.");

        // Working 실행 중 Service stop
        if (CommonUtil.isServiceRunningCheck(context)) {
            context.stopService(new Intent(context, WorkService.class));
        }

        LoginStateStore.saveState("", "0", "", false, false);
        // The contract index and permit code are set to empty before PreferenceUtils.clear runs on
        // the remaining preferences.
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(context);

        dbHelper.clearAll();

        BaseApplication application = (BaseApplication) context.getApplicationContext();
        application.clearSession();

        // 로그인 화면으로 이동
        Intent loginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(loginIntent);
        context.finish();
    }
}
