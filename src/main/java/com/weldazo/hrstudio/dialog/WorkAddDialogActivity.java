/*
 * Runs a dialog-styled screen where the user clocks in and out of work. It fetches the contract's
 * tracking devices (WIFI, BT, NFC and GPS) from the server and stores them in preferences. It then
 * routes to one of three paths: an NFC tag check, starting WorkService, or a GPS range check that
 * leads to a work-check request. NFC tags arrive either in the launch intent or through reader
 * mode, which onResume enables and onPause disables; onTagDiscovered passes each tag to
 * handleNfcTag on the main thread. The today-status reply goes through applyWorkStatus, which
 * fills the views and starts or stops WorkService to match the server, and updateWorkButtons sets
 * which of the start and end layouts can be tapped. The work-status flag in PreferenceUtils is
 * shared state that most branches read and write, and an ErrorCode of 1 from the device-list,
 * today-status or NFC-check request signs the user out.
 */
package com.weldazo.hrstudio.dialog;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.Tacking.ScanAreaMyLocationGPS;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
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
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarDatabaseHelper;
import unnamed.ServiceStatusRequest;
import unnamed.GeoPoint;
import com.android.volley.NoConnectionError;
import unnamed.RecordServiceCallback;
import unnamed.DismissClickListener2;
import unnamed.GeoArea;
import unnamed.WorkAddCallback;
import unnamed.ErrorReporter;
import unnamed.WorkCheckRequest;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import unnamed.ContractRequest2;
import unnamed.TrackingDevice;
import com.android.volley.VolleyError;
import unnamed.LoginStateStore;
import unnamed.ErrorLogger;
import unnamed.AttendanceRequest;
import unnamed.BackPressedCallback;

/**
 * Implements NfcAdapter.ReaderCallback so that reader mode, enabled in onResume with this activity
 * as the callback, delivers tags to onTagDiscovered.
 */
public class WorkAddDialogActivity extends BaseActivity implements NfcAdapter.ReaderCallback {
    public static final int zero = 0;
    public TextView startWorkText, finishWorkText;
    public ImageView closeButton;
    public FrameLayout statusLayout;
    /**
     * Read from the WORK_CHECK launch extra in onCreate; when true the dialog opens straight into
     * the status view instead of processing an NFC tag from the intent.
     */
    public boolean workCheckFlag = false;
    /**
     * Set by onTagDiscovered and cleared when either work button is tapped or after a successful
     * NFC check. fetchDeviceList reads it to route to handleNfcTag, setupViews to decide whether
     * the NFC check runs, and requestNfcWorkCheck to choose "N" over "M" as the work type.
     */
    public boolean nfcScanFlag = false;
    /**
     * Holds the intent last used by startWorkService to start WorkService; stopWorkService sets it
     * back to null.
     */
    public Intent serviceIntent;

    /**
     * These four lists are owned by the activity and reused on every fetchDeviceList success: they
     * are cleared, refilled from the reply and then handed to PreferenceUtils.
     */
    public final ArrayList<TrackingDevice> wifiDevices = new ArrayList<>();
    public final ArrayList<TrackingDevice> nfcDevices = new ArrayList<>();
    public final ArrayList<TrackingDevice> btDevices = new ArrayList<>();
    public final ArrayList<TrackingDevice> gpsDevices = new ArrayList<>();
    /**
     * Bound only in setupViews and null until then; onResume checks nowTimeText for null before
     * starting the clock, and applyWorkStatus and updateWorkButtons assume these are already
     * bound.
     */
    public TextView dateText, workStatusTimeText, nowTimeText, startTimeText, workingLabel, endTimeText;
    public ImageView startIcon, endIcon;
    public LinearLayout startWorkLayout, endWorkLayout;
    public RelativeLayout workLayout;
    public NfcAdapter nfcAdapter;
    /**
     * Created fresh in each onResume and cancelled in onPause, onDestroy and on back press; a
     * cancelled java.util.Timer cannot schedule again, which is why onResume builds a new one.
     */
    public Timer timer;

    /**
     * Signs the user out: stops WorkService if it runs, resets the stored login state and the
     * contract and permit values, clears all preferences and the local database, clears the
     * application session and then opens LoginActivity. Each server callback that gets ErrorCode 1
     * calls this.
     */
    public static void logout(WorkAddDialogActivity activity) {
        CarDatabaseHelper databaseHelper = new CarDatabaseHelper(activity);
        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");

        // The service is stopped before the preferences are cleared, so a running WorkService does
        // not keep working with a session that is being removed.
        if (CommonUtil.isServiceRunningCheck(activity)) {
            Intent intent = new Intent(activity, WorkService.class);
            activity.stopService(intent);
        }

        LoginStateStore.saveLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");

        PreferenceUtils.clear(activity);
        databaseHelper.clearAll();

        ((BaseApplication) activity.getApplicationContext()).clearSession();

        // LoginActivity is started only after every store has been cleared, and finish() removes
        // this dialog from the back stack.
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
        activity.finish();
    }

    /**
     * Applies a successful today-status reply to the views and reconciles the local work flag and
     * WorkService with the server's WorkStatus. year, month, day and week come from
     * fetchTodayStatus, and workStatusType is passed on to startWorkService or stopWorkService. A
     * missing key throws JSONException, which is only logged and can leave the views partly
     * updated.
     */
    public static void applyWorkStatus(WorkAddDialogActivity activity, JSONObject obj, String year, String month, String day, String week, String workStatusType) {
        try {
            // Only the first element of the Data array is read.
            JSONObject dataObj = obj.getJSONArray("Data").getJSONObject(0);
            JSONArray workingData = dataObj.getJSONArray("WorkingData");
            // EndTimeDay is taken only from the first WorkingData entry and stays false when that
            // array is empty or the key is absent; it adds the next-day marker to the end time in
            // the not-working branch.
            boolean checkEndTimeDay = false;

            if (workingData.length() > 0) {
                JSONObject jsonObject = workingData.getJSONObject(0);
                if (jsonObject.has("EndTimeDay")) {
                    checkEndTimeDay = jsonObject.getBoolean("EndTimeDay");
                }
            }

            // WorkStatus chooses the branch below: false means the server sees no active shift,
            // true means one is in progress.
            boolean workStatus = dataObj.getBoolean("WorkStatus");

            activity.dateText.setText(year + "년 " + month + "월 " + day + "일 " + week);
            String timeWork = dataObj.getString("TimeToWork");
            String timeHome = dataObj.getString("TimeToHome");
            String plannedTimeStart = dataObj.getString("PlannedTimeStart");
            String plannedTimeEnd = dataObj.getString("PlannedTimeEnd");
            // PlannedTimeNextday appends the (+1일) next-day marker to the planned range, so a
            // shift ending after midnight still reads as start ~ end.
            boolean plannedTimeNextDay = dataObj.getBoolean("PlannedTimeNextday");

            // 근무설정 시간
            if (plannedTimeNextDay) {
                activity.workStatusTimeText.setText(DateUtil.changeDateToTimeWorkStatusFromServer(plannedTimeStart) + " ~ " + DateUtil.changeDateToTimeWorkStatusFromServer(plannedTimeEnd) + " (+1일)");
            } else {
                activity.workStatusTimeText.setText(DateUtil.changeDateToTimeWorkStatusFromServer(plannedTimeStart) + " ~ " + DateUtil.changeDateToTimeWorkStatusFromServer(plannedTimeEnd));
            }
            if (!workStatus) {
                // A timestamp beginning with "0000" counts as unset and, like an empty value, is
                // shown as a blank field instead of being formatted.
                if (timeWork.startsWith("0000")) {
                    activity.startTimeText.setText("");
                } else {
                    if (!TextCheckUtils.isEmpty(timeWork)) {
                        activity.startTimeText.setText(DateUtil.changeDateToTimeFromServer(timeWork));
                    } else {
                        activity.startTimeText.setText("");
                    }
                }

                if (timeHome.startsWith("0000")) {
                    activity.endTimeText.setText("");

                } else {
                    if (!TextCheckUtils.isEmpty(timeHome)) {
                        // The end time gets the next-day marker only when the first WorkingData
                        // entry reported EndTimeDay.
                        if (checkEndTimeDay) {
                            activity.endTimeText.setText(DateUtil.changeDateToTimeFromServer(timeHome) + "(+1일)");
                        } else {
                            activity.endTimeText.setText(DateUtil.changeDateToTimeFromServer(timeHome));
                        }
                    } else {
                        activity.endTimeText.setText("");
                    }
                }

                // With no active shift the working label is hidden but kept in the layout
                // (INVISIBLE, not GONE), so the layout does not shift.
                activity.workingLabel.setVisibility(View.INVISIBLE);
                // Reconciles a local flag that still says working after the server says otherwise:
                // the flag is always cleared, but WorkService is stopped only when
                // DateUtil.isTimeToHome() holds or no finished-work time is stored.
                if (PreferenceUtils.getWorkStatus()) {
                    PreferenceUtils.setWorkStatus(false);

                    if (DateUtil.isTimeToHome() || TextCheckUtils.isEmpty(PreferenceUtils.getTimeFinishedWork())) {
                        activity.stopWorkService(workStatusType);
                    }
                }
            } else {
                if (timeWork.startsWith("0000")) {
                    activity.startTimeText.setText("");

                } else {
                    if (!TextCheckUtils.isEmpty(timeWork)) {
                        // While working, both times use the without-seconds work-date formatter
                        // instead of the time-only formatter used above.
                        activity.startTimeText.setText(DateUtil.changeDateToWorkDateFromServerwithoutSec(timeWork));
                    } else {
                        activity.startTimeText.setText("");
                    }
                }

                if (timeHome.startsWith("0000")) {
                    activity.endTimeText.setText("");
                } else {
                    if (!TextCheckUtils.isEmpty(timeHome)) {
                        activity.endTimeText.setText(DateUtil.changeDateToWorkDateFromServerwithoutSec(timeHome));
                    } else {
                        activity.endTimeText.setText("");
                    }
                }

                activity.workingLabel.setVisibility(View.VISIBLE);

                // The server's working state is mirrored into preferences before the service is
                // started, so updateWorkButtons below shows the end button as active.
                PreferenceUtils.setWorkStatus(true);

                ArrayList<TrackingDevice> wifiDeviceList = PreferenceUtils.getWifiDeviceList();
                ArrayList<TrackingDevice> btDeviceList = PreferenceUtils.getBtDeviceList();
                ArrayList<TrackingDevice> gpsInfo = PreferenceUtils.getGPSInfoList();
                int wifiSize = 0, btSize = 0;
                if (wifiDeviceList != null) {
                    wifiSize = wifiDeviceList.size();
                }
                if (btDeviceList != null) {
                    btSize = btDeviceList.size();
                }

                // With no cached GPS device list, the device list is fetched first with startIs
                // true; unless an NFC scan or tag takes precedence, that reply ends in
                // startWorkService("M"). Otherwise the service starts now with the given type.
                if (gpsInfo == null || gpsInfo.size() == 0) {
                    activity.fetchDeviceList(true, true, null);
                } else {
                    activity.startWorkService(workStatusType);
                }
            }
            // Runs for both branches, after the work flag has been written, so the button state
            // always follows the reply just applied.
            activity.updateWorkButtons();
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_add_check);

        CarDatabaseHelper databaseHelper = new CarDatabaseHelper(this);

        statusLayout = findViewById(R.id.layoutWorkStatus);
        closeButton = findViewById(R.id.ivClose);
        workLayout = findViewById(R.id.layoutAWork);
        startWorkText = findViewById(R.id.tvStartWork);
        finishWorkText = findViewById(R.id.tvFinishWork);

        // The close icon only finishes; the timer is left to onPause and onDestroy to cancel.
        closeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // Back press cancels the clock timer and then finishes; registering the callback with this
        // activity ties it to the activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (timer != null) {
                    timer.cancel();
                }
                finish();
            }
        });

        if (getIntent() != null) {
            workCheckFlag = getIntent().getBooleanExtra("WORK_CHECK", false);
            // Without a stored user token the status area is hidden and setupViews never runs, so
            // the view fields stay null and onResume does not start the clock.
            if(TextCheckUtils.isEmpty(PreferenceUtils.getUserToken())){
                statusLayout.setVisibility(View.GONE);
                return;
            }
            // A WORK_CHECK launch shows the status layout and calls setupViews with an empty
            // serial, which requests today's status (unless a scan is pending) and wires both
            // buttons.
            if (workCheckFlag) {
                statusLayout.setVisibility(View.VISIBLE);
                setupViews("");
            } else {
                // Any other launch is treated as an NFC launch; the tag is read from EXTRA_TAG and
                // may be null.
                Tag tag = getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);

                // 근무상태여부 확인
                if (PreferenceUtils.getWorkStatus()) {
                    // When already working, the cached NFC list is used as is; otherwise the
                    // device list is refreshed first and its success path passes this tag on to
                    // handleNfcTag.
                    handleNfcTag(tag);
                } else {
                    fetchDeviceList(false, false, tag);
                }
            }

        } else {
            // With no intent, the view is set up the same way as for a WORK_CHECK launch, but
            // statusLayout's visibility is not changed.
            setupViews("");
        }
    }

    /**
     * Turns the tag ID into a hex string and matches it against the SerialNo of each cached NFC
     * device. The first match shows the status layout, runs setupViews with that ID and rewrites
     * the tag's NDEF content. With no match, or an empty list, a not-registered popup shows the
     * ID, and any exception closes the dialog.
     */
    public final void handleNfcTag(Tag tag) {

        ArrayList<TrackingDevice> nfcDeviceList = PreferenceUtils.getNfcDeviceList();
        if (tag == null || nfcDeviceList == null) {
            finish();
        }

        try {
            byte[] id = tag.getId();
            StringBuilder sbuf = new StringBuilder();
            // Each ID byte becomes two uppercase hex digits, so bytes 0x04, 0xA1, 0x3F give
            // "04A13F", the form compared with getSerialNo().
            for (byte b : id) {
                sbuf.append(String.format("%02X", b));
            }

            String tagId = sbuf.toString().replace(":", "").toUpperCase();

            if (nfcDeviceList.size() > 0) {
                boolean nfcRegisterStatus = false;
                for (TrackingDevice item : nfcDeviceList) {
                    if (tagId.equals(item.getSerialNo())) {
                        nfcRegisterStatus = true;
                        statusLayout.setVisibility(View.VISIBLE);
                        setupViews(tagId);
                        // Ndef.get returns null for tags without NDEF support; writeNfcNdef does
                        // nothing in that case, so such tags are still checked in.
                        Ndef ndef = Ndef.get(tag);
                        writeNfcNdef(ndef, item);
                        break;
                    }
                }
                // Reached only if no registered serial matched the scanned ID.
                if (!nfcRegisterStatus) {
                    CommonUtil.showNFCNotRegistStatusPopupForDialog(WorkAddDialogActivity.this, true, tagId);
                }

            } else { // 한번도 등록되지 않은경우
                CommonUtil.showNFCNotRegistStatusPopupForDialog(WorkAddDialogActivity.this, true, tagId);
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The clock task is cancelled here as well, in case the activity is destroyed without a
        // matching onPause having cancelled the latest timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // purge() removes cancelled tasks and cancel() stops the thread; a new Timer is built on
        // the next onResume.
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }

        // Reader mode is turned off while the activity is paused, so tags are delivered to
        // onTagDiscovered only while it is in the foreground.
        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(this);
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The current time is shown at once, and ClockUpdateTask then runs every 1000 ms starting
        // with no delay, using the same HH:mm:ss format.
        Date now = new Date();
        final SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");

        // nowTimeText is null until setupViews has run, for example after the no-token early
        // return in onCreate, and then no timer is started.
        if (nowTimeText != null) {
            nowTimeText.setText(sdfTime.format(now));

            timer = new Timer();
            timer.schedule(new ClockUpdateTask(this, sdfTime), 0, 1000);
        }

        // The adapter is looked up once and cached; it stays null on devices without NFC, and then
        // reader mode is skipped.
        if (nfcAdapter == null) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        }

        if (nfcAdapter != null) {
            Bundle bundle = new Bundle();
            // The 250 ms presence-check delay sets how often the system checks whether a tag is
            // still in range while in reader mode.
            bundle.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250);
            // Reader mode is enabled for NFC-A, B, F, V and barcode tags, with this activity as
            // the ReaderCallback.
            nfcAdapter.enableReaderMode(this, this,
                    NfcAdapter.FLAG_READER_NFC_A |
                            NfcAdapter.FLAG_READER_NFC_B |
                            NfcAdapter.FLAG_READER_NFC_F |
                            NfcAdapter.FLAG_READER_NFC_V |
                            NfcAdapter.FLAG_READER_NFC_BARCODE,
                    bundle);
        }
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
        // The flag is set before the tag is posted, so handleNfcTag and the setupViews call it
        // makes see the scan as coming from reader mode.
        nfcScanFlag = true;
        // Reader mode calls this on a binder thread; the tag is handled on the main thread.
        runOnUiThread(() -> handleNfcTag(tag));
    }

    /**
     * Loads the contract's tracking devices, replaces all four stored lists and then routes: a
     * pending scan or a non-null tag goes to handleNfcTag, else startIs starts the service with
     * "M", else checkLocationAndRange runs with dialogIs as its clock-in flag. The start button
     * passes (true, false, null), the end button and the post-confirmation path (false, false,
     * null), and a working reply without GPS data (true, true, null).
     */
    public final void fetchDeviceList(boolean dialogIs, boolean startIs, Tag tag) {
        ContractRequest2 request = new ContractRequest2(WorkAddDialogActivity.this);
        request.send(new Request.VolleyCallback() {

            @Override
            public void onSuccess(String result) {
                // Parsed devices replace the activity's own lists, and those same lists are then
                // stored in preferences.
                ArrayList<TrackingDevice> gpsList = gpsDevices;
                ArrayList<TrackingDevice> nfcList = nfcDevices;
                ArrayList<TrackingDevice> btList = btDevices;
                ArrayList<TrackingDevice> wifiList = wifiDevices;
                // The lists are cleared before the reply is parsed, so a JSON error leaves them
                // empty or partly filled and the preferences unchanged.
                gpsList.clear();
                nfcList.clear();
                btList.clear();
                wifiList.clear();
                try {
                    JSONObject obj = new JSONObject(result);
                    int errorCode = obj.getInt("ErrorCode");
                    // ErrorCode 0 is success, 1 signs the user out, and any other code shows the
                    // server's ErrorMsg in an error dialog.
                    if (errorCode == 0) {
                        JSONObject dataObj = obj.getJSONArray("Data").getJSONObject(0);
                        JSONObject androidDataObj = dataObj.getJSONObject("Data-Android");
                        JSONArray wifiArray = androidDataObj.getJSONArray("WIFI-Data");
                        JSONArray btArray = androidDataObj.getJSONArray("BT-Data");
                        JSONArray nfcArray = androidDataObj.getJSONArray("NFC-Data");
                        JSONArray gpsArray = androidDataObj.getJSONArray("GPS-Data");
                        // GPSCheckPeriod is optional and defaults to 0; it is the one period used
                        // for every GPS device built below.
                        int period = 0;
                        if (androidDataObj.has("GPSCheckPeriod")) {
                            period = androidDataObj.getInt("GPSCheckPeriod");
                        }
                        // Each WIFI entry must have idx, the three Tracking fields, SerialNo,
                        // BatteryAlarm, Period and Range, or parsing stops with JSONException.
                        // Major and Minor are used only when both are present, and are otherwise
                        // left as empty strings.
                        if (wifiArray.length() > 0) {
                            for (int i = 0; i < wifiArray.length(); i++) {
                                JSONObject jsonObject = wifiArray.getJSONObject(i);
                                int idx = jsonObject.getInt("idx");
                                String name = jsonObject.getString("TrackingName");
                                String location = jsonObject.getString("TrackingLocation");
                                String group = jsonObject.getString("TrackingGroup");
                                String newSerialNo = jsonObject.getString("SerialNo");
                                int alarm = jsonObject.getInt("BatteryAlarm");
                                int period2 = jsonObject.getInt("Period");
                                int range = jsonObject.getInt("Range");

                                String majorNo = "";
                                String minorNo = "";
                                if (jsonObject.has("Major") && jsonObject.has("Minor")) {
                                    majorNo = jsonObject.getString("Major");
                                    minorNo = jsonObject.getString("Minor");
                                }

                                // Non-GPS devices get null areas and "Init" for both status
                                // fields; the same constructor shape is used for BT and NFC below.
                                TrackingDevice device = new TrackingDevice(idx,
                                        name,
                                        location,
                                        group,
                                        newSerialNo,
                                        alarm,
                                        period2,
                                        range,
                                        null,
                                        "Init",
                                        "Init",
                                        majorNo,
                                        minorNo);
                                wifiList.add(device);
                            }
                            // The list is stored in both branches, so an empty WIFI-Data array
                            // overwrites the stored list with an empty one.
                            PreferenceUtils.setWifiDeviceList(wifiList);
                        } else {
                            PreferenceUtils.setWifiDeviceList(wifiList);
                        }

                        // BT entries follow the same field rules as WIFI, and the list is stored
                        // even when empty.
                        if (btArray.length() > 0) {
                            for (int i = 0; i < btArray.length(); i++) {
                                JSONObject jsonObject = btArray.getJSONObject(i);
                                int idx = jsonObject.getInt("idx");
                                String name = jsonObject.getString("TrackingName");
                                String location = jsonObject.getString("TrackingLocation");
                                String group = jsonObject.getString("TrackingGroup");
                                String newSerialNo = jsonObject.getString("SerialNo");
                                int alarm = jsonObject.getInt("BatteryAlarm");
                                int period2 = jsonObject.getInt("Period");
                                int range = jsonObject.getInt("Range");

                                String majorNo = "";
                                String minorNo = "";
                                if (jsonObject.has("Major") && jsonObject.has("Minor")) {
                                    majorNo = jsonObject.getString("Major");
                                    minorNo = jsonObject.getString("Minor");
                                }

                                TrackingDevice device = new TrackingDevice(
                                        idx,
                                        name,
                                        location,
                                        group,
                                        newSerialNo,
                                        alarm,
                                        period2,
                                        range,
                                        null,
                                        "Init",
                                        "Init",
                                        majorNo,
                                        minorNo);
                                btList.add(device);
                            }

                        }
                        PreferenceUtils.setBtDeviceList(btList);

                        // These NFC serials are what handleNfcTag and setupViews later compare
                        // with scanned tag IDs.
                        if (nfcArray.length() > 0) {
                            for (int i = 0; i < nfcArray.length(); i++) {
                                JSONObject jsonObject = nfcArray.getJSONObject(i);
                                int idx = jsonObject.getInt("idx");
                                String name = jsonObject.getString("TrackingName");
                                String location = jsonObject.getString("TrackingLocation");
                                String group = jsonObject.getString("TrackingGroup");
                                String newSerialNo = jsonObject.getString("SerialNo");
                                int alarm = jsonObject.getInt("BatteryAlarm");
                                int period2 = jsonObject.getInt("Period");
                                int range = jsonObject.getInt("Range");

                                String majorNo = "";
                                String minorNo = "";
                                if (jsonObject.has("Major") && jsonObject.has("Minor")) {
                                    majorNo = jsonObject.getString("Major");
                                    minorNo = jsonObject.getString("Minor");
                                }

                                TrackingDevice device = new TrackingDevice(idx,
                                        name,
                                        location,
                                        group,
                                        newSerialNo,
                                        alarm,
                                        period2,
                                        range,
                                        null,
                                        "Init",
                                        "Init",
                                        majorNo,
                                        minorNo);
                                nfcList.add(device);
                            }
                        }
                        PreferenceUtils.setNfcDeviceList(nfcList);

                        // Like the WIFI, BT and NFC lists, the GPS list is written even when empty.
                        if (gpsArray.length() > 0) {
                            ArrayList<GeoArea> geoAreas2 = new ArrayList<>();
                            ArrayList<GeoArea> geoAreas3 = new ArrayList<>();

                            for (int i = 0; i < gpsArray.length(); i++) {
                                // Each GPS device's nested GPS-Data entries each become one
                                // GeoArea holding its GPSType, its Count and its points (Radius,
                                // Latitude, Longitude). For example, a device with two entries of
                                // three points each yields two GeoAreas of three GeoPoints.
                                ArrayList<GeoArea> geoAreas = new ArrayList<>();
                                JSONObject jsonObject = gpsArray.getJSONObject(i);
                                int idx = jsonObject.getInt("idx");
                                String name = jsonObject.getString("TrackingName");
                                String location = jsonObject.getString("TrackingLocation");
                                String group = jsonObject.getString("TrackingGroup");
                                JSONArray gpsData = jsonObject.getJSONArray("GPS-Data");
                                String newSerialNo = "";
                                int alarm = 0;

                                for (int j = 0; j < gpsData.length(); j++) {
                                    ArrayList<GeoPoint> geoPoints = new ArrayList<>();
                                    JSONObject jsonObject2 = gpsData.getJSONObject(j);
                                    String gpsType = jsonObject2.getString("GPSType");
                                    int count = jsonObject2.getInt("Count");
                                    JSONArray gpsDetail = jsonObject2.getJSONArray("GPS-Data");

                                    for (int k = 0; k < gpsDetail.length(); k++) {
                                        JSONObject jsonObject3 = gpsDetail.getJSONObject(k);
                                        int radius = jsonObject3.getInt("Radius");
                                        double lat = jsonObject3.getDouble("Latitude");
                                        double lng = jsonObject3.getDouble("Longitude");
                                        GeoPoint geoPoint = new GeoPoint(radius, lat, lng);
                                        geoPoints.add(geoPoint);
                                    }
                                    GeoArea geoArea = new GeoArea(count, gpsType, geoPoints);
                                    geoAreas.add(geoArea);
                                }
                                // GPS devices get an empty serial, alarm 0, range 0 and the
                                // contract-wide GPSCheckPeriod in place of a per-device period.
                                TrackingDevice device = new TrackingDevice(idx,
                                        name,
                                        location,
                                        group,
                                        newSerialNo,
                                        alarm,
                                        period,
                                        0,
                                        geoAreas,
                                        "Init",
                                        "Init",
                                        "",
                                        "");
                                gpsList.add(device);
                            }
                        }
                        PreferenceUtils.setGPSInfoList(gpsList);

                        // Precedence is fixed: a pending reader-mode scan or the launch intent's
                        // tag wins, then startIs, then the GPS range check.
                        if (nfcScanFlag || tag != null) {
                            // With nfcScanFlag set by reader mode, the tag passed in here is null,
                            // because the start and end buttons clear the flag before calling this
                            // method.
                            handleNfcTag(tag);
                        } else if (startIs) {
                            startWorkService("M");
                        } else {
                            // dialogIs becomes checkLocationAndRange's startIs, so it marks the
                            // request as a clock-in when true and a clock-out when false.
                            checkLocationAndRange(dialogIs);
                        }
                    } else if (errorCode == 1) {
                        logout(WorkAddDialogActivity.this);
                    } else {
                        String errorMsg = obj.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog("WorkAddDialogActivity", WorkAddDialogActivity.this, errorMsg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.logError(e);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A NoConnectionError shows the connection toast and reports the device-list
                // endpoint key; any other error is shown as its toString().
                if (error instanceof NoConnectionError) {
                    Toast.makeText(WorkAddDialogActivity.this, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_WORK_DEVICE_LIST);
                } else {
                    Toast.makeText(WorkAddDialogActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }, PreferenceUtils.getContractIdx());
    }

    /**
     * Requests today's attendance for the device's current date and hands a successful reply to
     * applyWorkStatus, carrying workStatusType through to the service start or stop. ErrorCode 1
     * signs the user out, and any other non-zero code shows ErrorMsg.
     */
    public final void fetchTodayStatus(String workStatusType) {
        String year = String.valueOf(CalendarDay.today().getYear());
        // CalendarDay's month is incremented by one before it is sent, so a month value of 0 goes
        // out as "1".
        String month = String.valueOf(CalendarDay.today().getMonth() + 1);
        String day = String.valueOf(CalendarDay.today().getDay());
        // "EEEE" gives the full weekday name in the default locale; it is only used for the date
        // label in applyWorkStatus.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        String week = sdf.format(calendar.getTime());

        AttendanceRequest request = new AttendanceRequest(this);
        request.send(new Request.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int errorCode = obj.getInt("ErrorCode");
                    if (errorCode == 0) {
                        applyWorkStatus(WorkAddDialogActivity.this, obj, year, month, day, week, workStatusType);
                    } else if (errorCode == 1) {
                        logout(WorkAddDialogActivity.this);
                    } else {
                        String errorMsg = obj.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog("WorkAddDialogActivity", WorkAddDialogActivity.this, errorMsg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.logError(e);
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(WorkAddDialogActivity.this, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_REQUEST_WORK_STATUS_TODAY);
                } else {
                    Toast.makeText(WorkAddDialogActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }, year, month, day);
    }

    /**
     * Mirrors the stored work flag in the two buttons: while working, only the end layout can be
     * tapped and the start side is dimmed; otherwise the reverse. The views must already have been
     * bound by setupViews.
     */
    public final void updateWorkButtons() {
        if (PreferenceUtils.getWorkStatus()) {
            startWorkLayout.setClickable(false);
            endWorkLayout.setClickable(true);
            startIcon.setBackgroundResource(R.mipmap.icon_in);
            endIcon.setBackgroundResource(R.mipmap.out_on);
            startWorkText.setTextColor(getResources().getColor(R.color.text_disable_color, null));
            finishWorkText.setTextColor(getResources().getColor(R.color.white, null));
        } else {
            startWorkLayout.setClickable(true);
            endWorkLayout.setClickable(false);
            startIcon.setBackgroundResource(R.mipmap.in_on);
            endIcon.setBackgroundResource(R.mipmap.out_off);
            startWorkText.setTextColor(getResources().getColor(R.color.white, null));
            finishWorkText.setTextColor(getResources().getColor(R.color.text_disable_color, null));
        }
    }

    /**
     * Sends a work-check request for clock-in (startIs true) or clock-out. When stored GPS areas
     * exist, the current location is checked against them first, and a clock-in outside every area
     * is refused with a toast.
     */
    public final void checkLocationAndRange(boolean startIs) {
        // The GPS check runs only when the first stored GPS device has at least one area;
        // otherwise the request goes straight out with isInside true for clock-in and false for
        // clock-out.
        if (PreferenceUtils.getGPSInfoList() != null && PreferenceUtils.getGPSInfoList().size() != 0 && PreferenceUtils.getGPSInfoList().get(0).getGpsAreas() != null && PreferenceUtils.getGPSInfoList().get(0).getGpsAreas().size() != 0) {
            Location currentLocation = null;
            // The location comes from HrMainActivity through its static context; if that activity
            // is gone, the location stays null and the user gets the retry toast.
            HrMainActivity mainActivity = (HrMainActivity) HrMainActivity.context;
            if (mainActivity != null) {
                currentLocation = mainActivity.getCurrentLocation();
            }

            // One retry: checkLocationListener is called on the main activity and the location is
            // read again before giving up.
            if (currentLocation == null && mainActivity != null) {
                mainActivity.checkLocationListener();
                currentLocation = mainActivity.getCurrentLocation();
            }

            if (currentLocation == null) {
                TextCheckUtils.showToastShort(WorkAddDialogActivity.this, WorkAddDialogActivity.this, "위치정보를 확인 할 수 없습니다.\n잠시 후에, 다시 시도해 주세요.");
                return;
            }

            // 1. 출퇴근용 선택단말 GPS범위 확인
            ScanAreaMyLocationGPS myLocationGPS = new ScanAreaMyLocationGPS();
            // The listener receives the matched device's code, name and group; outside the range a
            // clock-out is still sent with gpsCheck false, while a clock-in is refused with the
            // not-a-work-area toast.
            myLocationGPS.rangeListener = new ScanAreaMyLocationGPS.OncheckRangeStatusListener() {
                @Override
                public void OncheckRangeStatusListener(String code, String name, String group, String undefind, boolean gpsCheck, String deviceAutoCheck, boolean deviceGroupCheck, String deviceGroupName) {
                    if (gpsCheck) {
                        //범위안
                        requestWorkCheck(code, name, group, startIs, gpsCheck);
                    } else {
                        if (startIs) {
                            TextCheckUtils.showToastShort(WorkAddDialogActivity.this, WorkAddDialogActivity.this, "근무구역이 아닙니다.");
                        } else {
                            requestWorkCheck(code, name, group, startIs, gpsCheck);
                        }
                    }
                }

                // The service-check variant of the callback is left empty, because this screen
                // only acts on the single range result.
                @Override
                public void OncheckRangeStatusServiceCheckListener(String serialNo, String trackingLocation, String trackingGroup, String trackingName, boolean gpsInsideCheck, String deviceAutoCheck, boolean deviceGroupCheck, String deviceGroupName, TrackingDevice item) {

                }
            };
            // Runs the range check against the location just obtained and reports through
            // rangeListener.
            myLocationGPS.checkLastLocation(WorkAddDialogActivity.this, currentLocation);
        } else {
            if (startIs) {
                requestWorkCheck("", "", "", startIs, true);
            } else {
                requestWorkCheck("", "", "", startIs, false);
            }
        }
    }

    /**
     * Sends a "D" work-check request with the device fields chosen by the range check and the
     * user's SSAID, phone number and contract. WorkAddCallback receives the clock-in and inside
     * flags to handle the reply.
     */
    public final void requestWorkCheck(String serialNo, String location, String group, boolean isStartWork, boolean isInside) {
        // isStartWork chooses between the two work-type codes sent to the server.
        String workType = isStartWork ? "A1000" : "A2000";
        WorkCheckRequest request = new WorkCheckRequest(WorkAddDialogActivity.this, WorkAddDialogActivity.this);
        request.setParams("D",
                workType,
                PreferenceUtils.getUserSSAID(),
                PreferenceUtils.getPhoneNumber(),
                serialNo,
                location,
                group,
                "A",
                "A",
                PreferenceUtils.getContractIdx(),
                "",
                DateUtil.getCheckDateCarInfo());
        request.send(new WorkAddCallback(WorkAddDialogActivity.this, isStartWork, isInside));
    }

    /**
     * Sends an "N" work-check for a scanned tag's serial and group. On success it updates the
     * local work flag for group "A" tags and refreshes today's status, which drives
     * applyWorkStatus.
     */
    public final void requestNfcWorkCheck(String serialNo, String group, boolean isStart, boolean isInside) {
        WorkCheckRequest request3 = new WorkCheckRequest(this);
        request3.setParams("N",
                serialNo,
                PreferenceUtils.getUserSSAID(),
                PreferenceUtils.getPhoneNumber(),
                "",
                "",
                "",
                group,
                "A",
                PreferenceUtils.getContractIdx(),
                "",
                DateUtil.getCheckDateCarInfo());
        request3.send(new Request.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int errorCode = obj.getInt("ErrorCode");
                    if (errorCode == 0) {
                        JSONObject dataObj = obj.getJSONArray("Data").getJSONObject(0);
                        boolean resultAtt = dataObj.getBoolean("ResultAtt");
                        boolean resultWork = dataObj.getBoolean("ResultWork");
                        // The refresh is tagged "N" only when the scan came through reader mode; a
                        // tag from the launch intent uses "M".
                        String workType = "M";
                        if (nfcScanFlag) {
                            workType = "N";
                        }

                        workLayout.setVisibility(View.VISIBLE);
                        // Only the isStart (group "A") branch changes local state: inside sets the
                        // flag to working, and not inside clears it, clears the check-thread flag
                        // and stops WorkService. For other groups only the refresh below runs.
                        if (isStart) {
                            if (isInside) {
                                // 출근완료 토스트
                                TextCheckUtils.showToastShort(WorkAddDialogActivity.this, WorkAddDialogActivity.this, "근무를 시작합니다.");
                                // 근무여부 설정
                                PreferenceUtils.setWorkStatus(true);
                            } else {
                                TextCheckUtils.showToastShort(WorkAddDialogActivity.this, WorkAddDialogActivity.this, "퇴근하였습니다.");
                                PreferenceUtils.setWorkStatus(false);
                                PreferenceUtils.setCheckThread(false);
                                // 근무 서비스 종료
                                stopWorkService(workType);
                            }
                        }
                        // The scan flag is cleared before the refresh, so the setupViews path does
                        // not treat a later launch or button tap as a pending scan.
                        nfcScanFlag = false;

                        // The refreshed status goes through applyWorkStatus, which starts or stops
                        // WorkService to match what the server now reports.
                        fetchTodayStatus(workType);
                    } else if (errorCode == 1) {
                        logout(WorkAddDialogActivity.this);
                    } else {

                        String errorMsg = obj.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog("WorkAddDialogActivity", WorkAddDialogActivity.this, errorMsg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.logError(e);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Same handling as the other requests, reporting the device work-check endpoint
                // key on a NoConnectionError.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(WorkAddDialogActivity.this, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_REQUEST_DEVICE_WORK_CEHCK);
                } else {
                    Toast.makeText(WorkAddDialogActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Starts the check for a scanned serial, or requests today's status when the serial is empty,
     * then binds the views and wires the start and end buttons. The NFC check runs only when
     * nfcScanFlag is set, so a tag that arrived in the launch intent only sets up the views.
     */
    public final void setupViews(String tagSerialNo) {
        // UI 초기화 및 출퇴근 로직
        if (!TextCheckUtils.isEmpty(tagSerialNo)) {
            if (nfcScanFlag && !TextCheckUtils.isEmpty(tagSerialNo)) {
                final ArrayList<TrackingDevice> nfcDevices = PreferenceUtils.getNfcDeviceList();

                if (nfcDevices != null && nfcDevices.size() != 0) {
                    TrackingDevice devInfo = null;
                    // The loop does not break, so if several stored devices share a serial the
                    // last one wins.
                    for (TrackingDevice info : nfcDevices) {
                        if (info.getSerialNo().equals(tagSerialNo)) {
                            devInfo = info;
                        }
                    }

                    if (devInfo == null) {
                        TextCheckUtils.showToastShort(WorkAddDialogActivity.this, WorkAddDialogActivity.this, "해당 단지에 등록되지 않은 NFC 정보입니다.");
                    } else {
                        // A group "A" tag toggles the shift: when working it sends isStart true
                        // with inside false, which clocks out; otherwise inside true, which clocks
                        // in.
                        if ("A".equals(devInfo.getGroup())) {
                            if (PreferenceUtils.getWorkStatus()) {
                                requestNfcWorkCheck(tagSerialNo, "A", true, false);
                            } else {
                                requestNfcWorkCheck(tagSerialNo, "A", true, true);
                            }
                        } else {
                            // A tag of any other group is accepted only during a shift, and is
                            // sent as group "W" with isStart false; outside a shift a dialog says
                            // tagging is possible only after clocking in.
                            if (PreferenceUtils.getWorkStatus()) {
                                requestNfcWorkCheck(tagSerialNo, "W", false, false);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage("출근 후 태그가 가능합니다.");
                                builder.setPositiveButton("확인", new DismissClickListener2());
                                final AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        }
                    }
                } else { // 한번도 등록되지 않은경우
                    TextCheckUtils.showToastShort(WorkAddDialogActivity.this, WorkAddDialogActivity.this, "해당 단지에 등록되지 않은 NFC 정보입니다.");
                }
            }
        } else {
            if (!nfcScanFlag) {
                // 근무상태확인
                fetchTodayStatus("M");
            }
        }

        // The views are looked up after the requests above are sent; applyWorkStatus and
        // updateWorkButtons read these fields when the replies are handled.
        dateText = findViewById(R.id.tvDate);
        workStatusTimeText = findViewById(R.id.tvWorkStatusTime);
        nowTimeText = findViewById(R.id.tvNowTime);
        startTimeText = findViewById(R.id.tvStartTime);
        workingLabel = findViewById(R.id.tvWorking);
        endTimeText = findViewById(R.id.tvEndTime);
        startIcon = findViewById(R.id.ivWorkStart);
        endIcon = findViewById(R.id.ivEndWork);
        startWorkLayout = findViewById(R.id.layoutStartWork);
        endWorkLayout = findViewById(R.id.layoutEndWork);
        workLayout = findViewById(R.id.layoutAWork);
        TextView locationText = findViewById(R.id.tvLocation);
        TextView nameTimeText = findViewById(R.id.tvNameTime);

        workLayout.setVisibility(View.VISIBLE);

        // Clock-in: the scan flag is cleared so fetchDeviceList skips the NFC route, and dialogIs
        // true makes the range check treat this as a clock-in.
        startWorkLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                nfcScanFlag = false;
                fetchDeviceList(true, false, null);
            }
        });

        // Clock-out: before DateUtil.isTimeToHome() holds, a confirmation dialog asks first, and
        // its OK listener continues the flow; otherwise the device list is fetched at once with
        // dialogIs false.
        endWorkLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                nfcScanFlag = false;
                if (!DateUtil.isTimeToHome()) {
                    WorkStartEndDialogActivity startEndEndActivity = new WorkStartEndDialogActivity(WorkAddDialogActivity.this);
                    startEndEndActivity.startEndType = "TYPE";
                    startEndEndActivity.confirmMessage = "퇴근하시겠습니까?";
                    startEndEndActivity.show();
                    // The listeners are assigned after show(), which is enough because the dialog
                    // reads them only when a button is tapped.
                    startEndEndActivity.cancelListener = new WorkStartEndCancelClickListener2(startEndEndActivity);
                    startEndEndActivity.okListener = new WorkAddOkClickListener(WorkAddDialogActivity.this, startEndEndActivity);
                } else {
                    fetchDeviceList(false, false, null);
                }
            }
        });
    }

    /**
     * Marks the user as working and, unless WorkService already runs in the foreground, starts it
     * if WorkService.lastIntent is unset and records the start with the server as "R" plus the
     * given type.
     */
    public final void startWorkService(String workStatusType) {
        PreferenceUtils.setWorkStatus(true);

        // Set to true only when a WorkService among the first 50 running services reports
        // foreground; in that case nothing else happens apart from the flag written above.
        boolean isAppIsInBackground = false;
        final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> procInfos = activityManager.getRunningServices(50);
        for (int i = 0; i < procInfos.size(); i++) {
            if ("com.weldazo.hrstudio.service.WorkService".equals(procInfos.get(i).service.getClassName())) {
                if (procInfos.get(i).foreground) {
                    isAppIsInBackground = true;
                }
            }
        }

        if (!isAppIsInBackground) {
            // WorkService.lastIntent being non-null is taken to mean the service was already
            // started, so it is not started twice, but the status record is still sent.
            if (WorkService.lastIntent == null) {
                serviceIntent = new Intent(WorkAddDialogActivity.this, WorkService.class);
                serviceIntent.setAction("startServiceAction");
                startService(serviceIntent);
            }

            ServiceStatusRequest serviceStatusRequest = new ServiceStatusRequest(WorkAddDialogActivity.this);
            serviceStatusRequest.putString("R", workStatusType);

            RecordServiceCallback serviceCallback = new RecordServiceCallback(WorkAddDialogActivity.this);
            serviceStatusRequest.url = ServerParams.APP_RECORD_SERVICE_STATUS;
            serviceStatusRequest.send(serviceCallback, 1, true, false);
        }
    }

    /**
     * Stops WorkService, records the stop with the server as "T" plus the type, clears the stored
     * intents and the check-thread flag, refreshes the buttons and asks the main activity to
     * recheck its location listener. The stored work flag is not changed here; callers set it.
     */
    public final void stopWorkService(String workStatusType) {
        Intent intent = new Intent(this, WorkService.class);
        stopService(intent);

        ServiceStatusRequest serviceStatusRequest2 = new ServiceStatusRequest(WorkAddDialogActivity.this);
        serviceStatusRequest2.putString("T", workStatusType);

        RecordServiceCallback serviceCallback2 = new RecordServiceCallback(WorkAddDialogActivity.this);
        serviceStatusRequest2.url = ServerParams.APP_RECORD_SERVICE_STATUS;
        serviceStatusRequest2.send(serviceCallback2, 1, true, false);

        serviceIntent = null;
        // Clearing lastIntent lets a later startWorkService start the service again.
        WorkService.lastIntent = null;
        PreferenceUtils.setCheckThread(false);

        updateWorkButtons();

        final HrMainActivity mainActivity = (HrMainActivity) HrMainActivity.context;

        if (mainActivity != null) {
            // HrMainActivity is reached through its static context and may be null, in which case
            // this step is skipped.
            mainActivity.checkLocationListener();
        }
    }

    public final void writeNfcNdef(Ndef ndef, TrackingDevice trackingDevice) {
        if (ndef != null) {
            try {
                NdefRecord record = NdefRecord.createUri("mmistudio://");
                NdefMessage message = new NdefMessage(record);
                // connect() must succeed before any NDEF I/O; a failure here or in the write lands
                // in the catch, and the finally block still closes the tag.
                ndef.connect();
                ndef.writeNdefMessage(message);
                NdefMessage newNDEFMessage = ndef.getNdefMessage();

                // createUri stores the URI as a prefix code byte followed by the rest of the text;
                // this scheme has no standard prefix, so the full text stays in the payload and
                // the contains check can find it.
                if (newNDEFMessage.getRecords()[0] != null && newNDEFMessage.getRecords()[0].getPayload() != null && new String(newNDEFMessage.getRecords()[0].getPayload()).contains("mmistudio://")) {
                    new String(newNDEFMessage.getRecords()[0].getPayload());
                } else {
                    String msg = "Find No Scheme Tag - ContractName::" + PreferenceUtils.getContractName() + " [" + PreferenceUtils.getContractIdx() + "]" + "\n\n" +
                            "1.SerialNo::" + trackingDevice.getSerialNo() + "\n" +
                            "2.Location::" + trackingDevice.getLocation() + "\n" +
                            "3.Name::" + trackingDevice.getName() + "\n" +
                            "4.Group::" + trackingDevice.getGroup() + "\n" +
                            "5.Job::" + PreferenceUtils.getJobName();
                    Sentry.captureMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // close() has its own try so a failure while closing is printed and does not
                // escape the method.
                try {
                    ndef.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
