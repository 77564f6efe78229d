/*
 * Shows a dialog-style screen for registering a new device or editing an existing one, chosen by
 * the REQUEST_TYPE extra: 200 edits a passed-in ComparatorHolder, and 100 starts from a blank one.
 * onCreate builds the type, range and tag-group spinners, fills the form in edit mode, then
 * requests the contract list; onContractListLoaded takes such a response, builds the contract
 * spinner and restores the stored selections. The serial number can be typed in, returned by a
 * scan screen through onActivityResult, or read from an NFC tag via foreground dispatch
 * (onNewIntent) or reader mode (onTagDiscovered), both ending in handleTag. NFC listening is
 * registered in onResume and removed in onPause, so tags are caught only while this screen is in
 * front. logout wipes the stored login state and returns to LoginActivity.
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.widget.FixedSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarDatabaseHelper;
import unnamed.CancelButtonClickListener;
import unnamed.CloseClickListener;
import unnamed.ComparatorHolder;
import unnamed.ContractCallback;
import unnamed.ContractItem2;
import unnamed.ContractListRequest;
import unnamed.ContractSpinnerAdapter;
import unnamed.DeviceSpinnerListener;
import unnamed.ErrorLogger;
import unnamed.JobGroupSelectListener;
import unnamed.JobGroupSpinnerAdapter;
import unnamed.LoginStateStore;
import unnamed.RangeSelectListener;
import unnamed.RangeSpinnerAdapter;
import unnamed.TypeSelectListener;
import unnamed.TypeSpinnerAdapter;

public class DeviceDialogActivity extends BaseActivity implements NfcAdapter.ReaderCallback{

    /**
     * Position of the prompt entry at the head of each name array below; also the value
     * requestType holds before the intent is read.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * -1 when the DEVICE_INFO_IDX extra is absent; passed along with the contract-list request.
     */
    public int deviceInfoIdx;
    /**
     * Kept parallel to contractNames, so spinner position i describes contractItems.get(i); both
     * are rebuilt in onContractListLoaded.
     */
    public ArrayList<ContractItem2> contractItems;
    public ProgressDialog progressDialog;
    public NfcAdapter nfcAdapter;
    public FixedSpinner typeSpinner, rangeSpinner, groupSpinner, contractSpinner;
    public PendingIntent pendingIntent;
    public final int requestCode = 333;
    public String[]  contractNames;
    /**
     * Positions 1 to 3 line up with the type codes "B", "N" and "W" that onCreate maps in edit
     * mode; position 0 is the prompt.
     */
    public final String[] typeNames = new String[]{"타입을 선택", "블루투스(비컨)", "NFC(RFID) TAG", "WIFI SSID"};
    /**
     * Position k holds the range string onCreate matches in edit mode, e.g. a stored range of "15"
     * selects position 4.
     */
    public final String[] rangeNames = new String[]{"범위를 선택", "0", "5", "10", "15", "20", "30"};
    /**
     * Positions 2 and 3 correspond to job group types "A" and "W" restored in
     * onContractListLoaded; position 1 is the "none" choice.
     */
    public final String[] groupNames = new String[]{"태그 그룹을 선택", "선택하지 않음", "출/퇴근용", "근무용"};
    public EditText serialNumEdit, deviceNameEdit, locationEdit, descriptionEdit;
    public Button okButton;
    /**
     * Overwritten in onCreate by the REQUEST_TYPE extra, which defaults to 100 (register) when
     * missing; 200 selects modify mode.
     */
    public int requestType = DEFAULT_INDEX;
    public boolean isModifyMode = false;
    /**
     * Device being registered or edited; onActivityResult writes the scanned serial, major and
     * minor into it. Stays null if REQUEST_TYPE is neither 100 nor 200.
     */
    public ComparatorHolder deviceInfo;
    /**
     * Contract idx of the edited device, compared with ContractItem2.getIdx() to preselect the
     * contract spinner.
     */
    public String jobCode = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_regist_modify);

        if (getIntent() != null) {
            requestType = getIntent().getIntExtra("REQUEST_TYPE", 100);
            deviceInfoIdx = getIntent().getIntExtra("DEVICE_INFO_IDX", -1);

            if (requestType == 200) {
                isModifyMode = true;
                deviceInfo = (ComparatorHolder) getIntent().getSerializableExtra("DEVICE_INFO");
                jobCode = getIntent().getStringExtra("DEVICE_JOB_CODE");
            } else if (100 == requestType) {
                // A new device starts as an all-empty holder carrying the same DEVICE_INFO_IDX
                // value read above.
                int idx = getIntent().getIntExtra("DEVICE_INFO_IDX", -1);
                deviceInfo = new ComparatorHolder(-1, "", idx, "",
                        "", "", "", "", "", "", "",
                        "", "", "", "", "");
            }
        }

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        new CarDatabaseHelper(this);
        progressDialog = new ProgressDialog(this);
        typeSpinner = (FixedSpinner) findViewById(R.id.spinnerType);
        rangeSpinner = (FixedSpinner) findViewById(R.id.spinnerRange);
        groupSpinner = (FixedSpinner) findViewById(R.id.spinnerGroup);
        contractSpinner = (FixedSpinner) findViewById(R.id.spinnerContract);
        serialNumEdit = (EditText) findViewById(R.id.etSerialNum);
        deviceNameEdit = (EditText) findViewById(R.id.etDeviceName);
        locationEdit = (EditText) findViewById(R.id.etDeviceLocation);
        descriptionEdit = (EditText) findViewById(R.id.etDeviceDescript);
        okButton = (Button) findViewById(R.id.btnOk);

        LinearLayout layoutUse = (LinearLayout) findViewById(R.id.layoutType);
        LinearLayout layoutRange = (LinearLayout) findViewById(R.id.layoutJobGroup);

        okButton.setOnClickListener(new CloseClickListener(this, 1));
        ((Button) findViewById(R.id.btnCancel)).setOnClickListener(new CancelButtonClickListener(this, 0));

        final TypeSpinnerAdapter typeAdapter = new TypeSpinnerAdapter(this, android.R.layout.simple_spinner_item, typeNames);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setOnItemSelectedEvenIfUnchangedListener(new TypeSelectListener(this));

        JobGroupSpinnerAdapter jobGroupAdapter = new JobGroupSpinnerAdapter(this,  android.R.layout.simple_spinner_item, groupNames);
        groupSpinner.setAdapter(jobGroupAdapter);
        groupSpinner.setOnItemSelectedEvenIfUnchangedListener(new JobGroupSelectListener(this));


        RangeSpinnerAdapter rangeAdapter = new RangeSpinnerAdapter(this,  android.R.layout.simple_spinner_item, rangeNames);
        rangeSpinner.setAdapter(rangeAdapter);
        rangeSpinner.setOnItemSelectedEvenIfUnchangedListener(new RangeSelectListener(this));


        // Edit mode copies stored values into the form; an unknown type code leaves the type
        // spinner where it is, while an unknown range falls back to the prompt.
        if (requestType == 200) {
            serialNumEdit.setText(deviceInfo.serialNum);
            deviceNameEdit.setText(deviceInfo.name);
            locationEdit.setText(deviceInfo.location);

            // Type codes map to typeNames positions: "B" to 1, "N" to 2, "W" to 3.
            if (deviceInfo.type.equals("B")) {
                typeSpinner.setSelection(1);
            } else if (deviceInfo.type.equals("N")) {
                typeSpinner.setSelection(2);
            } else if (deviceInfo.type.equals("W")) {
                typeSpinner.setSelection(3);
            }

            if (deviceInfo.range.equals("0")) {
                rangeSpinner.setSelection(1);
            } else if (deviceInfo.range.equals("5")) {
                rangeSpinner.setSelection(2);
            } else if (deviceInfo.range.equals("10")) {
                rangeSpinner.setSelection(3);
            } else if (deviceInfo.range.equals("15")) {
                rangeSpinner.setSelection(4);
            } else if (deviceInfo.range.equals("20")) {
                rangeSpinner.setSelection(5);
            } else if (deviceInfo.range.equals("30")) {
                rangeSpinner.setSelection(6);
            } else {
                rangeSpinner.setSelection(0);
            }

            if (!TextCheckUtils.isEmpty(deviceInfo.description)) {
                descriptionEdit.setText(deviceInfo.description);
            }

            // Type and serial cannot be changed when editing; both stay editable when registering.
            typeSpinner.setEnabled(false);
            serialNumEdit.setEnabled(false);
        } else {
            typeSpinner.setEnabled(true);
            serialNumEdit.setEnabled(true);
        }

        // Contract and tag-group selections are not set here; onContractListLoaded does that once
        // a contract list is at hand.
        new ContractListRequest(this, this).fetchContractList(new ContractCallback(this), deviceInfoIdx);

    }

    /**
     * Stops WorkService if it is running, resets the login state and the stored contract and
     * permit values, wipes preferences, the local database and the application session, then opens
     * LoginActivity and finishes this screen.
     */
    public static void logout(DeviceDialogActivity context) {
        CarDatabaseHelper mDBHelper = new CarDatabaseHelper(context);
        TextCheckUtils.showToastShort(context, context, "다시 로그인 해 주세요.");
        if (CommonUtil.isServiceRunningCheck(context)) {
            context.stopService(new Intent(context, WorkService.class));
        }
        LoginStateStore.setLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(context);
        mDBHelper.clearAll();
        ((BaseApplication) context.getApplicationContext()).clearSession();
        Intent loginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(loginIntent);
        context.finish();
    }

    public static void onContractListLoaded(DeviceDialogActivity context, JSONObject response) {
        context.contractItems = new ArrayList<>();
        try {
            JSONArray dataArray = response.getJSONArray("Data");
            // Two extra slots hold the placeholders; with three contracts the array holds five
            // names and contract j sits at position j + 2.
            context.contractNames = new String[dataArray.length() + 2];
            // the first two entries are the "select" and "none" placeholders
            for (int i = -2; i < dataArray.length(); i++) {
                if (i == -2) {
                    context.contractNames[i + 2] = "근무 유형 선택";
                    context.contractItems.add(new ContractItem2("", "근무 유형 선택", ""));
                } else if (i == -1) {
                    context.contractNames[i + 2] = "선택하지 않음";
                    context.contractItems.add(new ContractItem2("", "선택하지 않음", ""));
                } else {
                    JSONObject item = dataArray.getJSONObject(i);
                    int idx = item.getInt("idx");
                    String jobGroupEtc = item.getString("JobGroupEtc");
                    String etc = item.getString("Etc");
                    context.contractItems.add(new ContractItem2(Integer.toString(idx), jobGroupEtc, etc));
                    // A non-empty Etc is shown on a second line in parentheses after JobGroupEtc;
                    // otherwise only JobGroupEtc appears.
                    if (!TextCheckUtils.isEmpty(etc)) {
                        context.contractNames[i + 2] = jobGroupEtc + "\n(" + etc + ")";
                    } else {
                        context.contractNames[i + 2] = jobGroupEtc;
                    }
                }
            }

            ContractSpinnerAdapter contractAdapter = new ContractSpinnerAdapter(context, android.R.layout.simple_spinner_item, context.contractNames);
            context.contractSpinner.setAdapter(contractAdapter);
            context.contractSpinner.setOnItemSelectedEvenIfUnchangedListener(new DeviceSpinnerListener(context));

            // In register mode the contract stays freely selectable and no stored selection is
            // restored.
            if (context.requestType != 200) {
                context.contractSpinner.setEnabled(true);
                return;
            }

            // Tag group mapping: "W" selects position 3, "A" position 2, the "none" text position
            // 1, and any other non-empty value falls back to the prompt at 0.
            if (!TextCheckUtils.isEmpty(context.deviceInfo.jobGroupType)) {
                String jobGroupType = context.deviceInfo.jobGroupType;
                if ("W".equals(jobGroupType)) {
                    context.groupSpinner.setSelection(3);
                } else if ("A".equals(jobGroupType)) {
                    context.groupSpinner.setSelection(2);
                } else if (!"선택하지 않음".equals(jobGroupType) && !"".equals(jobGroupType)) {
                    context.groupSpinner.setSelection(0);
                } else {
                    context.groupSpinner.setSelection(1);
                }
            }

            if (!TextCheckUtils.isEmpty(context.jobCode)) {
                // Scans every item without stopping, so if several share jobCode the last one
                // wins; no match leaves the prompt at position 0 selected.
                int selected = 0;
                for (int i = 0; i < context.contractItems.size(); i++) {
                    if (context.jobCode.equals(context.contractItems.get(i).getIdx())) {
                        selected = i;
                    }
                }
                context.contractSpinner.setSelection(selected);
            }
            // Edit mode locks the contract once it has been restored.
            context.contractSpinner.setEnabled(false);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Writes a single URI record to NDEF-capable tags, then shows the tag's hardware id as the
     * serial whether or not the write succeeded. Null tags are ignored and non-NDEF tags skip the
     * write.
     */
    public final void handleTag(Tag tag) {
        if (tag != null) {
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                try {
                    NdefRecord mRecord = NdefRecord.createUri("mmistudio://");
                    NdefMessage mMessage = new NdefMessage(mRecord);

                    // connect must come before writeNdefMessage; the finally block closes the
                    // connection even when connect or the write throws, and a failing close is
                    // only printed.
                    ndef.connect();
                    ndef.writeNdefMessage(mMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        ndef.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                byte[] rawId = tag.getId();
                StringBuilder sb = new StringBuilder();
                // Each id byte becomes two upper-case hex digits, negative bytes included: the
                // bytes 0x04 and 0xA1 give "04A1".
                for (byte b : rawId) {
                    sb.append(String.format("%02X", b));
                }
                String result = sb.toString();

                serialNumEdit.setText(result);

                // The progress dialog is dismissed only after a successful read has filled the
                // serial field.
                progressDialog.dismiss();
            } catch (Exception ex) {
                CommonUtil.logError("DeviceDialogActivity", "Cannot Read From Tag.");
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the scan screen opened with request code 333 that return RESULT_OK are
        // used; cancelled scans change nothing.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            String selectedScanNum = data.getStringExtra("DEVICE_SCAN_NUM");
            String major = "";
            String minor = "";
            // Major and minor are optional extras and reset to empty when absent, so values from
            // an earlier scan are not kept.
            if (data.hasExtra("DEVICE_SCAN_MAJOR")) {
                major = data.getStringExtra("DEVICE_SCAN_MAJOR");
            }
            if (data.hasExtra("DEVICE_SCAN_MINOR")) {
                minor = data.getStringExtra("DEVICE_SCAN_MINOR");
            }

            serialNumEdit.setText(selectedScanNum);
            // The serial is read back from the field, so deviceInfo holds exactly what the field
            // shows.
            deviceInfo.serialNum = serialNumEdit.getText().toString();
            deviceInfo.major = major;
            deviceInfo.minor = minor;

        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Because the dispatch intent uses SINGLE_TOP, a tag arrives here instead of in a new
        // instance; an intent without a tag extra yields null, which handleTag ignores.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        handleTag(tag);
        super.onNewIntent(intent);
    }

    @Override
    public final void onPause() {
        // Both NFC modes are turned off before super.onPause, since foreground dispatch has to be
        // disabled before onPause finishes.
        if (nfcAdapter != null) {
            nfcAdapter.disableReaderMode(this);
            nfcAdapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If no adapter was found earlier it is looked up again; setupForegroundDispatch still
        // checks for null, so devices without NFC just skip registration.
        if (nfcAdapter != null) {
            setupForegroundDispatch();
        } else {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            setupForegroundDispatch();
        }
    }

    @Override
    public final void onTagDiscovered(Tag tag) {
        // Reader mode calls this on a binder thread; the tag is handled on the main thread.
        runOnUiThread(() -> handleTag(tag));
    }

    public final void setupForegroundDispatch() {
        // SINGLE_TOP makes tag intents re-enter this instance through onNewIntent.
        Intent activityIntent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_MUTABLE lets the system add the tag extras to this intent when it fires.
        pendingIntent =
                PendingIntent.getActivity(this,
                        0,
                        activityIntent,
                        PendingIntent.FLAG_MUTABLE);


        // Nothing is registered while NFC is switched off; the attempt repeats on every onResume.
        if ((nfcAdapter != null) && nfcAdapter.isEnabled()) {
            // Null filters and tech lists let this activity receive tags of every kind while it is
            // in front.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);

            Bundle options = new Bundle();
            // Reader mode polls NFC-A, B, F, V and barcode tags with a 250 ms presence check,
            // delivering them to onTagDiscovered.
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250);
            nfcAdapter.enableReaderMode(this, this,
                    NfcAdapter.FLAG_READER_NFC_A |
                            NfcAdapter.FLAG_READER_NFC_B |
                            NfcAdapter.FLAG_READER_NFC_F |
                            NfcAdapter.FLAG_READER_NFC_V |
                            NfcAdapter.FLAG_READER_NFC_BARCODE, options);
        }
    }

}
