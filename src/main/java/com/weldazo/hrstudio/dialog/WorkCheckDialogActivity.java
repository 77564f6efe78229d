/*
 * Shows a full-screen dialog that records an NFC check at a work checkpoint. A scanned tag arrives
 * in one of two ways: as extras in the launching intent, or through reader mode, which onResume
 * turns on and onTagDiscovered feeds. handleNfcTag turns the tag id into a hex serial, matches it
 * against the stored device list and passes it to handleNfcSerial, which picks the request type
 * and calls sendWorkCheckRequest. A successful response stores recordIdx and fills the done panel
 * through showWorkCheckDone. handleNfcSerial also binds every view and button listener, so it must
 * run before any view field is used.
 */
package com.weldazo.hrstudio.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import io.sentry.Sentry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackPressedCallback;
import unnamed.CarDatabaseHelper;
import unnamed.ClockCountDownTimer;
import unnamed.ContractLocationRequest;
import unnamed.ContractLocationResponseHandler;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.LoginStateStore;
import unnamed.OkClickListener;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import unnamed.TrackingDevice;
import unnamed.WorkCheckRequest;

public class WorkCheckDialogActivity extends BaseActivity implements NfcAdapter.ReaderCallback {
    /**
     * Index of the scanned NFC point, read from the intent extra "NFC_IDX" (-1 if absent); it goes
     * into the location-list URL and the report intent.
     */
    public int nfcIdx;
    /**
     * Record index from the last successful check response; it stays -1 until then and is passed
     * on as "IDX" to the diary and report screens.
     */
    public int recordIdx = -1;
    public NfcAdapter nfcAdapter;
    public ArrayList<String> filterList;
    public static final int defaultCode = 0;
    /**
     * True when the dialog is launched with "WORK_CHECK"; onCreate then only sets up the views and
     * waits for reader mode to deliver a tag.
     */
    public boolean workCheck = false;
    /**
     * Chooses what the add-content button does: true opens the diary screen, false loads today's
     * locations for the report flow. onCreate clears it only when a serial arrives in the intent
     * while the work status is on.
     */
    public boolean workDiary = true;
    /**
     * Gate for handleNfcSerial, which only processes a serial while this is true. onTagDiscovered
     * and the intent path set it, and a successful "W" check clears it.
     */
    public boolean nfcScanned = false;
    public String nfcSerial = "";
    public String nfcTime;
    public String selectedLocation = "";
    public Button addContentButton, okButton;
    public TextView nowTimeText, locationText, tagTypeText, nameTimeText;
    public LinearLayout tagDoneLayout;
    /**
     * Drives the on-screen clock once a second; onResume makes a new Timer each time because a
     * cancelled Timer cannot be scheduled again.
     */
    public Timer clockTimer;
    /**
     * Countdown started when a check completes; onDestroy cancels it.
     */
    public ClockCountDownTimer ccdt;

    /**
     * Starts the report register screen with request code 555, and onActivityResult handles its
     * result; filterList is whatever the add-content flow built.
     */
    public static void openReportRegist(WorkCheckDialogActivity activity) {
        Intent registIntent = new Intent(activity.getApplicationContext(), ReportRegistActivity.class);
        registIntent.putStringArrayListExtra("FILTER_LIST", activity.filterList);
        registIntent.putExtra("SELECT_LOCATION", activity.selectedLocation);
        registIntent.putExtra("NFC_IDX", activity.nfcIdx);
        registIntent.putExtra("IDX", activity.recordIdx);
        activity.startActivityForResult(registIntent, 555);
    }

    /**
     * Ends the session after the server answers with ErrorCode 1. It stops the background work
     * service if it is running, wipes the saved login state, preferences, local database and app
     * session, then opens the login screen and closes this dialog.
     */
    public static void logoutAndReturnToLogin(WorkCheckDialogActivity activity) {
        CarDatabaseHelper databaseHelper = new CarDatabaseHelper(activity);

        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
        if (CommonUtil.isServiceRunningCheck(activity)) {
            Intent serviceIntent = new Intent(activity, WorkService.class);
            activity.stopService(serviceIntent);
        }

        LoginStateStore.saveLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        databaseHelper.clearAll();
        ((BaseApplication) activity.getApplicationContext()).clearSession();
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
        activity.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 555: {
                // Success from the register screen is passed on to this dialog's caller. Any other
                // result just closes the dialog.
                if (resultCode == RESULT_OK) {
                    Intent resultIntent = new Intent();
                    this.setResult(RESULT_OK, resultIntent);
                    this.finish();
                    return;
                }
                this.finish();
                return;
            }
            default: {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, because Android rejects window
        // features requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_status_check);
        new CarDatabaseHelper(this);
        Intent intent = this.getIntent();
        if (intent != null) {
            this.workCheck = this.getIntent().getBooleanExtra("WORK_CHECK", false);
            // With no stored user token nothing below runs, so the views stay unbound and no clock
            // starts.
            if (!TextCheckUtils.isEmpty(PreferenceUtils.getUserToken())) {
                if (this.workCheck) {
                    // An empty serial skips the check logic in handleNfcSerial and only binds the
                    // views and listeners.
                    this.handleNfcSerial("");
                } else {
                    this.nfcScanned = true;
                    this.nfcSerial = this.getIntent().getStringExtra("NFC_SERIAL");
                    this.nfcTime = this.getIntent().getStringExtra("NFC_TIME");
                    this.nfcIdx = this.getIntent().getIntExtra("NFC_IDX", -1);
                    this.recordIdx = this.getIntent().getIntExtra("IDX", -1);
                    // With no serial extra, the raw tag from the system NFC intent is used
                    // instead, but only while the work status is on.
                    if (TextCheckUtils.isEmpty(this.nfcSerial)) {
                        Tag tag = this.getIntent().getParcelableExtra("android.nfc.extra.TAG");
                        if (PreferenceUtils.getWorkStatus()) {
                            this.handleNfcTag(tag);
                        }
                    }
                    else if (PreferenceUtils.getWorkStatus()) {
                        if (this.nfcScanned) {
                            this.workDiary = false;
                            // Must run before tagDoneLayout is touched on the next line, because
                            // handleNfcSerial is what finds the views; the empty serial means no
                            // request is sent.
                            this.handleNfcSerial("");
                            this.tagDoneLayout.setVisibility(View.VISIBLE);
                            // Fills the done panel straight from the intent's serial and time,
                            // with no server call.
                            this.showWorkCheckDone(this.nfcSerial, this.nfcTime);
                        }
                    }
                    else {
                        // A serial that arrives while the work status is off just closes the
                        // dialog.
                        this.finish();
                    }
                }
            }
        } else {
            this.handleNfcSerial("");
        }

        // Back cancels the clock timer before finishing, so no tick runs after the dialog closes.
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // Handle the back button event
                if (clockTimer != null) {
                    clockTimer.cancel();
                }
                finish();
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled here, because onPause only stops the clock.
        if (this.clockTimer != null) {
            this.clockTimer.cancel();
        }

        if (this.ccdt != null) {
            this.ccdt.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The clock stops whenever the dialog leaves the foreground; onResume builds a new Timer.
        if (this.clockTimer != null) {
            this.clockTimer.purge();
            this.clockTimer.cancel();
        }

        // Reader mode is tied to the resumed activity, so it is turned off here and on again in
        // onResume.
        if (this.nfcAdapter != null) {
            this.nfcAdapter.disableReaderMode(this);
            this.nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        Date now = new Date();
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        // nowTimeText is set only after handleNfcSerial has bound the views; until then no clock
        // runs.
        if (this.nowTimeText != null) {
            this.nowTimeText.setText(timeFormat.format(now));
            this.clockTimer = new Timer();
            // The first tick runs at once, then one every 1000 ms.
            this.clockTimer.schedule(new WorkCheckClockTask(this, timeFormat), 0L, 1000L);
        }

        if (this.nfcAdapter == null) {
            this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        }

        if (this.nfcAdapter != null) {
            // Reads every tag technology, NFC barcode included.
            int readerFlags = NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V | NfcAdapter.FLAG_READER_NFC_BARCODE;
            Bundle extras = new Bundle();
            // "presence" is the key of NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, so 250 sets
            // the delay in milliseconds between checks that the tag is still in the field.
            extras.putInt("presence", 250);
            this.nfcAdapter.enableReaderMode(this, ((NfcAdapter.ReaderCallback) this), readerFlags, extras);
        }
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
        // Marks that a real tag was read, which handleNfcSerial requires before it acts on a
        // serial.
        this.nfcScanned = true;
        // Reader mode calls this on a binder thread; the tag is handled on the main thread.
        this.runOnUiThread(() -> this.handleNfcTag(tag));
    }

    /**
     * Writes a single URI record with the app's scheme to the tag, reads the message back, and
     * reports to Sentry with contract, device and job details when the first record lacks the
     * scheme. A tag without NDEF gives a null ndef and is skipped. Any I/O or format error is
     * printed, and the tag is still closed in finally.
     */
    public final void writeNfcNdef(Ndef ndef, TrackingDevice device) {
        if (ndef != null) {
            try {
                NdefRecord record = NdefRecord.createUri("mmistudio://");
                NdefMessage message = new NdefMessage(record);
                ndef.connect();
                ndef.writeNdefMessage(message);
                message = ndef.getNdefMessage();
                // Report tags that did not keep the written scheme record
                if (message.getRecords()[0] == null || message.getRecords()[0].getPayload() == null || !new String(message.getRecords()[0].getPayload()).contains("mmistudio://")) {
                    String report = "Find No Scheme Tag - ContractName::" + PreferenceUtils.getContractName() + " [" + PreferenceUtils.getContractIdx() + "]\n\n" + "1.SerialNo::" + device.getSerialNo() + "\n" + "2.Location::" + device.getLocation() + "\n" + "3.Name::" + device.getName() + "\n" + "4.Group::" + device.getGroup() + "\n" + "5.Job::" + PreferenceUtils.getJobName();
                    Sentry.captureMessage(report);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                try {
                    ndef.close();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns the tag id into a serial and looks it up in the stored device list. On a match it runs
     * the check and writes the scheme record to that tag; otherwise, including when the list is
     * empty, it shows the not-registered popup. Any exception closes the dialog.
     */
    public final void handleNfcTag(Tag tag) {
        ArrayList<TrackingDevice> deviceList = PreferenceUtils.getNfcDeviceList();
        if (tag == null || deviceList == null) {
            this.finish();
        }

        try {
            // Build the tag serial as upper-case hex
            byte[] tagId = tag.getId();
            StringBuilder serialBuilder = new StringBuilder();
            for (byte idByte : tagId) {
                // Each id byte becomes two upper-case hex digits, so an id of {0x04, (byte) 0xA3}
                // gives "04A3"; %X on a negative byte adds 256, which yields A3 with no sign.
                serialBuilder.append(String.format("%02X", idByte));
            }

            String serial = serialBuilder.toString();
            serial = serial.replace(":", "");
            serial = serial.toUpperCase();
            if (deviceList.size() > 0) {
                for (TrackingDevice device : deviceList) {
                    // The first device whose serial matches is used, and the method returns right
                    // after it.
                    if (serial.equals(device.getSerialNo())) {
                        this.handleNfcSerial(serial);
                        // The write runs after handleNfcSerial, and writeNfcNdef catches its own
                        // errors, so a failed write does not affect the check.
                        this.writeNfcNdef(Ndef.get(tag), device);
                        return;
                    }
                }

                CommonUtil.showNFCNotRegistStatusPopupForDialog(this, true, serial);
                return;
            }

            CommonUtil.showNFCNotRegistStatusPopupForDialog(this, true, serial);
        }
        catch (Exception e) {
            this.finish();
        }
    }

    /**
     * Sends the check to the server with the serial, device id, phone number, type and contract
     * index. On ErrorCode 0 it keeps RecordIdx, and for type "W" after a real scan it stops the
     * clock, starts the countdown and shows the done panel. ErrorCode 1 logs out, and any other
     * code shows ErrorMsg.
     */
    public final void sendWorkCheckRequest(String nfcSerial, String nfcType, boolean isNeedWorkStatus, boolean isNeedWorkRequest) {
        WorkCheckRequest workCheckRequest = new WorkCheckRequest(this);
        workCheckRequest.setParams("N", nfcSerial, PreferenceUtils.getUserSSAID(), PreferenceUtils.getPhoneNumber(), "", "", "", nfcType, "A", PreferenceUtils.getContractIdx(), "", DateUtil.getCheckDateCarInfo());
        workCheckRequest.execute(new Request.VolleyCallback() {
            @Override
            public final void onError(VolleyError error) {
                // With no connection the user sees a retry message and the failed endpoint is
                // reported; any other error shows its own text.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(WorkCheckDialogActivity.this, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.reportFailedRequest(ServerParams.APP_REQUEST_DEVICE_WORK_CEHCK);
                }
                else {
                    Toast.makeText(WorkCheckDialogActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public final void onSuccess(String response) {
                JSONObject responseObj;
                int errorCode;
                try {
                    responseObj = new JSONObject(response);
                    errorCode = responseObj.getInt("ErrorCode");
                    if (errorCode == 0) {
                        JSONObject resultObj = responseObj.getJSONArray("Data").getJSONObject(0);
                        // These values are not kept, but getBoolean still throws if a field is
                        // missing or not a boolean, and the catch then skips the rest.
                        resultObj.getBoolean("ResultAtt");
                        resultObj.getBoolean("ResultWork");
                        recordIdx = resultObj.getInt("RecordIdx");
                        // A type "A" check only updates recordIdx; the panel is shown only for
                        // "W".
                        if ("W".equals(nfcType) && nfcScanned) {
                            if (clockTimer != null) {
                                try {
                                    clockTimer.cancel();
                                } catch (Exception e) {
                                    clockTimer = null;
                                }
                            }
                            ccdt = new ClockCountDownTimer(WorkCheckDialogActivity.this);
                            ccdt.start();
                            tagDoneLayout.setVisibility(View.VISIBLE);
                            // Cleared so that another tag must be read before the next serial is
                            // handled.
                            nfcScanned = false;
                            showWorkCheckDone(nfcSerial, DateUtil.getNowDateTime());
                        }
                    } else if (responseObj.getInt("ErrorCode") == 1) {
                        WorkCheckDialogActivity.logoutAndReturnToLogin(WorkCheckDialogActivity.this);
                    } else {
                        TextCheckUtils.showErrorDialog(WorkCheckDialogActivity.this, responseObj.getString("ErrorMsg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the dialog stays as it is.
                    ErrorLogger.logException(e);
                }
            }
        });
    }

    /**
     * For a non-empty serial after a real scan, finds the device in the stored list and sends a
     * check. Group "A" devices always send type "A". Other devices send "W" only while the work
     * status is on, and otherwise show an alert. Whatever the serial, it then binds the views,
     * hides the done panel and sets both button listeners, so it is also the setup step onCreate
     * relies on.
     */
    public final void handleNfcSerial(String nfcSerial) {
        if (!TextCheckUtils.isEmpty(nfcSerial) && this.nfcScanned) {
            ArrayList<TrackingDevice> list = PreferenceUtils.getNfcDeviceList();
            if (list != null && list.size() != 0) {
                TrackingDevice selectedDevice = null;
                // There is no break, so when serials are duplicated the last matching device is
                // used.
                for (TrackingDevice next : list) {
                    if (next.getSerialNo().equals(nfcSerial)) {
                        selectedDevice = next;
                    }
                }

                if (selectedDevice == null) {
                    TextCheckUtils.showToastShort(this, this, "해당 단지에 등록되지 않은 NFC 정보입니다.");
                } else if ("A".equals(selectedDevice.getGroup())) {
                    if (PreferenceUtils.getWorkStatus()) {
                        this.sendWorkCheckRequest(nfcSerial, "A", true, false);
                    } else {
                        this.sendWorkCheckRequest(nfcSerial, "A", true, true);
                    }
                } else if (!PreferenceUtils.getWorkStatus()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("출근 후 태그가 가능합니다.");
                    builder.setPositiveButton("확인", new OkClickListener());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    this.sendWorkCheckRequest(nfcSerial, "W", false, false);
                }
            } else {
                TextCheckUtils.showToastShort(this, this, "해당 단지에 등록되지 않은 NFC 정보입니다.");
            }
        }

        this.nowTimeText = (TextView) this.findViewById(R.id.tvNowTime);
        this.tagDoneLayout = (LinearLayout) this.findViewById(R.id.layoutTagDone);
        this.locationText = (TextView) this.findViewById(R.id.tvLocation);
        this.tagTypeText = (TextView) this.findViewById(R.id.tvTagTypeCheckDone);
        this.nameTimeText = (TextView) this.findViewById(R.id.tvNameTime);
        this.addContentButton = (Button) this.findViewById(R.id.btnInputAddContent);
        this.okButton = (Button) this.findViewById(R.id.btnOk);
        // The done panel starts hidden; callers show it after this returns.
        this.tagDoneLayout.setVisibility(View.GONE);
        this.addContentButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public final void onSingleClick(View view) {
                // In diary mode the diary screen opens through the splash activity, carrying the
                // location and the record index.
                if (workDiary) {
                    Intent diaryIntent = new Intent(WorkCheckDialogActivity.this, NewSplashActivity.class);
                    diaryIntent.putExtra("WORK_DIARY", true);
                    diaryIntent.putExtra("SELECT_LOCATION", selectedLocation);
                    diaryIntent.putExtra("IDX", recordIdx);
                    WorkCheckDialogActivity.this.startActivity(diaryIntent);
                    return;
                }
                // A fresh filter list is made on each press before the location request;
                // openReportRegist passes it on later.
                filterList = new ArrayList<String>();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH counts from 0, hence month + 1. Start and end are built the same
                // way, so the request covers today only.
                String startDate = Integer.toString(year) + DateUtil.changeLength(Integer.toString(month + 1)) + DateUtil.changeLength(Integer.toString(day));
                String endDate = Integer.toString(year) + DateUtil.changeLength(Integer.toString(month + 1)) + DateUtil.changeLength(Integer.toString(day));
                Request contractLocationRequest = new ContractLocationRequest(WorkCheckDialogActivity.this, WorkCheckDialogActivity.this);
                ContractLocationResponseHandler locationListResponseHandler = new ContractLocationResponseHandler(WorkCheckDialogActivity.this);
                int nfcIdx = WorkCheckDialogActivity.this.nfcIdx;
                // The URL is the location-list endpoint followed by nfcIdx, with the one-day range
                // as query parameters.
                contractLocationRequest.url = ServerParams.APP_CONTRACT_LOCATION_LIST + nfcIdx
                        + "?StartDate=" + startDate + "&EndDate=" + endDate;
                contractLocationRequest.send(locationListResponseHandler, defaultCode, true, false);
            }
        });

        this.okButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public final void onSingleClick(View view) {
                // OK cancels the clock before closing, just as the back handler does.
                if (clockTimer != null) {
                    clockTimer.cancel();
                }

                finish();
            }
        });
    }

    /**
     * Fills the done panel. It finds the location of the device with this serial (the last match
     * if there are several), replaces the running clock with the countdown, and shows the location
     * along with the worker's name and dateTime.
     */
    public final void showWorkCheckDone(String serialNo, String dateTime) {
        ArrayList<TrackingDevice> nfcList = PreferenceUtils.getNfcDeviceList();
        this.tagTypeText.setText("NFC 점검 지점 확인 완료");

        for (TrackingDevice nfc : nfcList) {
            if (serialNo.equals(nfc.getSerialNo())) {
                this.selectedLocation = nfc.getLocation();
            }
        }

        if (this.clockTimer != null) {
            // If cancel throws, the field is simply dropped.
            try {
                this.clockTimer.cancel();
            } catch (Exception e) {
                this.clockTimer = null;
            }
        }

        this.ccdt = new ClockCountDownTimer(this);
        this.ccdt.start();
        this.locationText.setText(this.selectedLocation);
        this.nameTimeText.setText("근무자 : " + PreferenceUtils.getUserNameKr() + "\n" + dateTime);
    }
}
