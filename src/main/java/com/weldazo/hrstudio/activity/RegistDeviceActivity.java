/*
 * Lists the tracking devices registered to a chosen apt and lets the user narrow the list by
 * contract. onCreate binds the layout, adds a column header to the device list and attaches a
 * listener to each button, header label and the checkbox. An apt picked through aptPickerLauncher
 * sends a contract-list request, parseContractList fills the contract spinner and starts
 * loadDevices, and parseDeviceList turns the device response into list rows. deviceList,
 * contractList, spinnerLabels, aptInfo and selectedContractIdx are state shared by these steps,
 * and logout wipes the stored login state before returning to LoginActivity.
 */
package com.weldazo.hrstudio.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.widget.FixedSpinner;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.result.ActivityResultLauncher;
import unnamed.CarDatabaseHelper;
import unnamed.ChaCha20Poly1305Codec;
import unnamed.ClickActionListener;
import unnamed.ClickActionListener2;
import unnamed.ClickHandler;
import unnamed.CompactDropDownAdapter;
import unnamed.ComparatorHolder;
import unnamed.ContractInfo;
import unnamed.ContractItem2;
import unnamed.ContractListRequest;
import unnamed.ContextRequest;
import unnamed.DeviceAdapter;
import unnamed.DeviceItemClickListener;
import unnamed.DoneCheckedChangeListener;
import unnamed.ErrorLogger;
import unnamed.ImagePickContract;
import unnamed.IntentResult;
import unnamed.LocationClickListener;
import unnamed.LoginStateStore;
import unnamed.ModifyClickListener;
import unnamed.RegisterDeviceCallback2;
import unnamed.RegistDeviceBinding;
import unnamed.RegistDeviceCallback;
import unnamed.RegistDeviceCallback2;
import unnamed.AptSelectListener;
import unnamed.SearchClickListener;
import unnamed.SingleClickDispatcher;
import unnamed.DeviceScrollListener;
import unnamed.TransferFunctionHelper;
import unnamed.ViewFinder;

public class RegistDeviceActivity extends BaseActivity {

    public static final int NO_FILTER = 0;

    /**
     * Set only by a successful apt pick, and shown in tvAptComplexName.
     */
    public String aptName;
    public String selectedAptKey;
    public String searchKeyword;
    /**
     * The same list object is assigned to deviceAdapter.items, so clear() in loadDevices and add()
     * in parseDeviceList change the adapter's data directly. It must be non-null before
     * loadDevices runs; onCreate and the apt picker both assign one.
     */
    public ArrayList<ComparatorHolder> deviceList;
    /**
     * Kept index-aligned with spinnerLabels: position 0 is always the "전체 보기" entry with id "0",
     * and server item n sits at position n + 1.
     */
    public ArrayList<ContractItem2> contractList;
    public DeviceAdapter deviceAdapter;
    public RegistDeviceBinding binding;
    public Location lastLocation;
    public FusedLocationProviderClient locationClient;
    /**
     * Starts in onCreate as a placeholder with idx -1 and is replaced on each successful apt pick.
     * Its idx goes into every device URL and into the contract-list request.
     */
    public ContractInfo aptInfo;
    /**
     * "0" means all contracts and selects the branch in loadDevices that ignores showInvalid.
     */
    public String selectedContractIdx;
    /**
     * Read only when a specific contract is selected; false sends "vaild=true" to the server.
     */
    public boolean showInvalid;
    public String[] spinnerLabels;
    public int selectedIndex;
    /**
     * loadDevices resets these four flags together before each new request.
     */
    public boolean isDeviceLoaded;
    public boolean isFilterLoaded;
    public boolean isContractLoaded;
    public boolean isGroupLoaded;

    /**
     * Handles the result of the apt picker screen.
     */
    public final ActivityResultLauncher<Intent> aptPickerLauncher = registerForActivityResult(new ImagePickContract(), result -> {
        IntentResult intentResult = result;
        // Cancelled or failed picks leave the current apt and list unchanged.
        if (intentResult.resultCode == RESULT_OK) {
            Intent data = intentResult.data;
            if (data != null) {
                // Resets the filter so that a newly picked apt starts on the all-contracts entry.
                this.selectedContractIdx = "0";
                String name = data.getStringExtra("APT_NAME");
                // If the APT_IDX extra is missing, getIntExtra returns 0, and that 0 becomes the
                // idx of the new aptInfo.
                int aptIdx = data.getIntExtra("APT_IDX", 0);
                this.aptName = data.getStringExtra("APT_NAME");
                this.aptInfo = new ContractInfo(aptIdx, "", name);
                this.binding.tvAptComplexName.setText(this.aptName);
                // Creates a new list object. The adapter keeps the old list until parseDeviceList
                // assigns this one to its items.
                this.deviceList = new ArrayList<>();
                // Requests the contract list for the new apt's idx; the response is handled by
                // RegistDeviceCallback2.
                new ContractListRequest(this, this).fetchContractList(new RegistDeviceCallback2(this), this.aptInfo.getIdx());
            }
        }
    });
    /**
     * After another screen returns RESULT_OK, reloads the devices with the contract that is still
     * selected, so the current filter is kept.
     */
    public final ActivityResultLauncher<Intent> refreshLauncher = registerForActivityResult(new ImagePickContract(), result -> {
        if (result.resultCode == RESULT_OK) {
            loadDevices(selectedContractIdx);
        }
    });

    public RegistDeviceActivity() {
        // Starts at -1, a value that no list position takes.
        selectedIndex = -1;
        selectedContractIdx = "0";
        showInvalid = false;
        isDeviceLoaded = false;
        isFilterLoaded = false;
        isContractLoaded = false;
        isGroupLoaded = false;
        lastLocation = null;
    }

    /**
     * Clears the current rows and the load flags, then sends a device request for aptInfo's idx.
     * Rows come back later through the callback, which appends them to the emptied deviceList.
     */
    public final void loadDevices(String contractIdx) {
        deviceList.clear();
        isDeviceLoaded = false;
        isFilterLoaded = false;
        isGroupLoaded = false;
        isContractLoaded = false;

        // Example: with contractIdx "0" and an apt idx of 12, the URL ends in "12?vaild=false",
        // whatever showInvalid holds.
        if ("0".equals(contractIdx)) {
            Request request = new ContextRequest(this, this);
            RegisterDeviceCallback2 callback = new RegisterDeviceCallback2(this);
            request.url = ServerParams.APP_DEVICE_LIST + aptInfo.getIdx() + "?vaild=false";
            request.send(callback, 0, true, true);
        } else {
            // Example: showInvalid false gives "vaild=true", and true gives "vaild=false".
            String validParam = "vaild=" + !showInvalid;
            Request request = new ContextRequest(this, this);
            RegistDeviceCallback callback = new RegistDeviceCallback(this);
            // Example: apt idx 12, contractIdx "5" and showInvalid false give
            // "...12?ContractIdx=5&vaild=true". Because of parseInt, "007" is sent as 7, and a
            // non-numeric id throws NumberFormatException before any request is sent.
            request.url = ServerParams.APP_DEVICE_LIST + aptInfo.getIdx()
                    + "?ContractIdx=" + Integer.parseInt(contractIdx) + "&" + validParam;
            request.send(callback, 0, true, true);
        }
    }

    /**
     * Rebuilds contractList and spinnerLabels from the "Data" array, starts the first device load
     * and then installs the spinner adapter. On a JSONException, the fields already assigned keep
     * their partly filled values, the spinner is left unchanged and no device load is started.
     */
    public static void parseContractList(RegistDeviceActivity activity, JSONObject response) {
        try {
            activity.contractList = new ArrayList();
            JSONArray itemArray = response.getJSONArray("Data");
            // One slot more than the server array holds, for the leading all entry: 3 server items
            // give a length of 4.
            activity.spinnerLabels = new String[itemArray.length() + 1];
            // index -1 adds the "show all" entry in front of the server items
            for (int i = -1; i < itemArray.length(); i++) {
                if (i == -1) {
                    activity.spinnerLabels[i + 1] = "전체 보기";
                    ContractItem2 allItem = new ContractItem2("0", "전체 보기", "");
                    activity.contractList.add(allItem);
                } else {
                    JSONObject item = itemArray.getJSONObject(i);
                    int idx = item.getInt("idx");
                    String jobGroupEtc = item.getString("JobGroupEtc");
                    String etc = item.getString("Etc");
                    ContractItem2 contractItem = new ContractItem2(Integer.toString(idx), jobGroupEtc, etc);
                    activity.contractList.add(contractItem);
                    // Example: JobGroupEtc "A" with Etc "B" gives the two-line label "A\n(B)"; an
                    // empty Etc gives just "A".
                    if (!TextCheckUtils.isEmpty(etc)) {
                        activity.spinnerLabels[i + 1] = jobGroupEtc + "\n(" + etc + ")";
                    } else {
                        activity.spinnerLabels[i + 1] = jobGroupEtc;
                    }
                }
            }
            // This is always "0", because position 0 is the all entry, so the first load after a
            // pick uses the all-contracts URL.
            activity.selectedContractIdx = activity.contractList.get(0).getId();
            // Delete and modify are removed from the layout, while the done checkbox and filter
            // label keep their space.
            activity.binding.btnDelete.setVisibility(View.GONE);
            activity.binding.btnModify.setVisibility(View.GONE);
            activity.binding.cbDone.setVisibility(View.INVISIBLE);
            activity.binding.tvDeviceFilter.setVisibility(View.INVISIBLE);
            // The device request is sent before the spinner gets its adapter and listener.
            activity.loadDevices(activity.contractList.get(0).getId());
            activity.binding.spinnerContractType.setAdapter(new CompactDropDownAdapter(activity, android.R.layout.simple_spinner_item, activity.spinnerLabels));
            activity.binding.spinnerContractType.setOnItemSelectedEvenIfUnchangedListener(new AptSelectListener(activity));
        } catch (JSONException e) {
            ErrorLogger.e(e);
        }
    }

    /**
     * Appends one row per element of the "Data" array to deviceList and then binds that list to
     * lvDevice. It depends on loadDevices having cleared the list first; otherwise, rows from an
     * earlier response would remain.
     */
    public static void parseDeviceList(RegistDeviceActivity activity, JSONObject response) {
        try {
            JSONArray deviceArray = response.getJSONArray("Data");
            int arrayLength = deviceArray.length();
            RegistDeviceBinding activityBinding = activity.binding;
            if (arrayLength > 0) {
                // The count comes from the server's TotalCount and not from the array length, so
                // it can differ from the number of rows shown.
                activityBinding.tvCount.setText(response.getInt("TotalCount") + " 개");
                for (int i = 0; i < deviceArray.length(); i++) {
                    JSONObject deviceObject = deviceArray.getJSONObject(i);
                    String trackingName = deviceObject.getString("TrackingName");
                    int idx = deviceObject.getInt("idx");
                    String trackingType = deviceObject.getString("TrackingType");
                    String serialNo = deviceObject.getString("SerialNo");
                    String trackingLocation = deviceObject.getString("TrackingLocation");
                    int refContractInfoIdx = deviceObject.getInt("RefContractInfoIdx");
                    String regEmployeeNo = deviceObject.getString("RegEmployeeNo");
                    String latitude = deviceObject.getString("GPSLatitude");
                    String longitude = deviceObject.getString("GPSLongitude");
                    String altitude = deviceObject.getString("GPSAltitude");
                    String trackingNote = deviceObject.getString("TrackingNote");
                    String signalRange = deviceObject.getString("SignalRange");
                    String contractIdx = deviceObject.getString("ContractIdx");
                    String trackingGroup = deviceObject.getString("TrackingGroup");
                    String major = "";
                    String minor = "";

                    // Both keys must be present. If only one is present, major and minor both stay
                    // empty.
                    if (deviceObject.has("Major") && deviceObject.has("Minor")) {
                        major = deviceObject.getString("Major");
                        minor = deviceObject.getString("Minor");
                    }

                    // Arguments follow the constructor's order; the JSON values are passed through
                    // unconverted.
                    ComparatorHolder deviceItem = new ComparatorHolder(idx, trackingName, refContractInfoIdx, serialNo, trackingType, trackingLocation, regEmployeeNo, latitude, longitude, altitude, trackingNote, signalRange, contractIdx, trackingGroup, major, minor);
                    activity.deviceList.add(deviceItem);
                }
            } else {
                // An empty array still continues below, so the adapter is rebound and the list
                // shows no rows.
                activityBinding.tvCount.setText("0 개");
            }
            // The first response creates the adapter. Later responses reuse it, pointing items at
            // the current list and calling setAdapter again to rebind it.
            if (activity.deviceAdapter == null) {
                DeviceAdapter adapter = new DeviceAdapter();
                new ArrayList<>();
                // Starts at -1, which is not a valid list position.
                adapter.selectedPosition = -1;
                adapter.context = activity;
                activity.deviceAdapter = adapter;
                adapter.items = activity.deviceList;
                activity.binding.lvDevice.setAdapter(adapter);
            } else {
                activity.deviceAdapter.items = activity.deviceList;
                activity.binding.lvDevice.setAdapter(activity.deviceAdapter);
            }
            // The header view added in onCreate counts as list position 0, so this scrolls the
            // list back to the top.
            activity.binding.lvDevice.setSelection(0);
            // A new click listener replaces the previous one on every response.
            activity.binding.lvDevice.setOnItemClickListener(new DeviceItemClickListener(activity));
        } catch (JSONException e) {
            // A missing key stops the loop part way. Rows added before that stay in deviceList,
            // but this call skips the adapter step.
            ErrorLogger.e(e);
        }
    }

    /**
     * Ends the session. It shows a toast, stops WorkService if it is running, empties the stored
     * login, contract and permit values and the preferences, clears the local database and the
     * application session, and then opens LoginActivity and finishes this screen.
     */
    public static void logout(RegistDeviceActivity activity) {
        CarDatabaseHelper carDatabase = new CarDatabaseHelper(activity);

        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");

        // The service is stopped only when the check reports that it is running.
        if (CommonUtil.isServiceRunningCheck(activity)) {
            activity.stopService(new Intent(activity, WorkService.class));
        }
        // Stores empty login values, so the next start finds no saved login.
        LoginStateStore.save("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        // Clears the database through the helper created at the start of this method.
        carDatabase.clearAll();
        ((BaseApplication) activity.getApplicationContext()).clearSession();
        // The login screen starts before finish(), so the app has a screen to show when this one
        // closes.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates without a parent; setContentView attaches the root below.
        View inflate = getLayoutInflater().inflate(R.layout.activity_register_device, null, false);

        // id always holds the resource of the view being looked up, so the failure branch names
        // the first view that is missing. For example, if btnModify is absent, id is
        // R.id.btnModify when the lookup fails.
        int id = R.id.btnCheckLocation;

        Button btnCheckLocation = (Button) ViewFinder.findChildViewById(inflate, R.id.btnCheckLocation);
        if (btnCheckLocation != null) {
            id = R.id.btnDelete;
            Button btnDelete = (Button) ViewFinder.findChildViewById(inflate, R.id.btnDelete);
            if (btnDelete != null) {
                id = R.id.btnModify;
                Button btnModify = (Button) ViewFinder.findChildViewById(inflate, R.id.btnModify);
                if (btnModify != null) {
                    id = R.id.btnNewRegist;
                    Button btnNewRegist = (Button) ViewFinder.findChildViewById(inflate, R.id.btnNewRegist);
                    if (btnNewRegist != null) {
                        id = R.id.btnSearch;
                        Button btnSearch = (Button) ViewFinder.findChildViewById(inflate, R.id.btnSearch);
                        if (btnSearch != null) {
                            id = R.id.cbDone;
                            CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(inflate, R.id.cbDone);
                            if (checkBox != null) {
                                id = R.id.layoutCheck;
                                LinearLayout layoutCheck = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layoutCheck);
                                if (layoutCheck != null) {
                                    id = R.id.lvDevice;
                                    ListView listView = (ListView) ViewFinder.findChildViewById(inflate, R.id.lvDevice);
                                    if (listView != null) {
                                        // The inflated root must be a LinearLayout; any other root
                                        // type throws ClassCastException here.
                                        LinearLayout rootLayout = (LinearLayout) inflate;
                                        id = R.id.spinnerContractType;
                                        FixedSpinner fixedSpinner = (FixedSpinner) ViewFinder.findChildViewById(inflate, R.id.spinnerContractType);
                                        if (fixedSpinner != null) {
                                            id = R.id.titleView;
                                            LinearLayout titleView = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.titleView);
                                            if (titleView != null) {
                                                id = R.id.tvAptComplexName;
                                                TextView tvAptComplexName = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvAptComplexName);
                                                if (tvAptComplexName != null) {
                                                    id = R.id.tvCount;
                                                    TextView tvCount = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvCount);
                                                    if (tvCount != null) {
                                                        id = R.id.tvDeviceFilter;
                                                        TextView tvDeviceFilter = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvDeviceFilter);
                                                        if (tvDeviceFilter != null) {
                                                            // The binding is built only after all eleven
                                                            // looked-up views are found. layoutCheck and
                                                            // titleView are checked but not passed to it.
                                                            this.binding = new RegistDeviceBinding(rootLayout, btnCheckLocation, btnDelete, btnModify, btnNewRegist, btnSearch, checkBox, listView, fixedSpinner, tvAptComplexName, tvCount, tvDeviceFilter);
                                                            setContentView(rootLayout);
                                                            // This lookup has to come after setContentView,
                                                            // because findViewById searches the content view
                                                            // that was just set.
                                                            View regDeviceLayout = findViewById(R.id.regDeviceLayout);
                                                            ChaCha20Poly1305Codec insetsListener = new ChaCha20Poly1305Codec();
                                                            // Applies window insets to the root layout through
                                                            // the listener object.
                                                            ViewCompat.setOnApplyWindowInsetsListener(regDeviceLayout, insetsListener);
                                                            FirebaseAnalytics.getInstance(this);
                                                            // Gives loadDevices a non-null list before any apt
                                                            // is picked.
                                                            this.deviceList = new ArrayList();
                                                            CarDatabaseHelper carDatabaseHelper = new CarDatabaseHelper(this);
                                                            // Placeholder apt with idx -1 until the picker
                                                            // returns a real one.
                                                            this.aptInfo = new ContractInfo(-1, "", "");
                                                            View headerView = getLayoutInflater().inflate(R.layout.item_list_header, null, false);
                                                            // The header row is disabled, while its four labels
                                                            // get their own click listeners below.
                                                            headerView.setEnabled(false);
                                                            TextView tvName = (TextView) headerView.findViewById(R.id.tvDeviceName);
                                                            TextView tvLocation = (TextView) headerView.findViewById(R.id.tvDeviceLocation);
                                                            TextView tvType = (TextView) headerView.findViewById(R.id.tvType);
                                                            TextView tvGroup = (TextView) headerView.findViewById(R.id.tvGroup);
                                                            tvName.setText("이름");
                                                            tvLocation.setText("장소");
                                                            tvType.setText("타입");
                                                            tvGroup.setText("그룹");
                                                            // The header becomes list position 0, so data rows
                                                            // start at position 1.
                                                            this.binding.lvDevice.addHeaderView(headerView);
                                                            // The integer passed to each listener selects its
                                                            // behavior; the same class can be given different
                                                            // values, as with SearchClickListener below.
                                                            tvName.setOnClickListener(new SingleClickDispatcher(this, 2));
                                                            tvLocation.setOnClickListener(new LocationClickListener(this, 2));
                                                            tvType.setOnClickListener(new ClickHandler(this, 3));
                                                            tvGroup.setOnClickListener(new ClickActionListener(this, 2));
                                                            this.binding.btnSearch.setOnClickListener(new ClickActionListener2(this, 2));
                                                            this.binding.btnCheckLocation.setOnClickListener(new RegistDeviceLocationClickListener(this));
                                                            this.binding.btnNewRegist.setOnClickListener(new SearchClickListener(this, 1));
                                                            // btnModify and btnNewRegist share
                                                            // SearchClickListener with different integers;
                                                            // parseContractList hides btnModify and btnDelete.
                                                            this.binding.btnModify.setOnClickListener(new SearchClickListener(this, 0));
                                                            this.binding.btnDelete.setOnClickListener(new ModifyClickListener(this, 0));
                                                            this.binding.lvDevice.setOnScrollListener(new DeviceScrollListener(this));
                                                            // The checkbox is hidden by parseContractList, but
                                                            // this listener stays attached.
                                                            this.binding.cbDone.setOnCheckedChangeListener(new DoneCheckedChangeListener(this));
                                                            return;
                                                        }
                                                        // Reports the view that is missing by its resource
                                                        // name, and the return leaves onCreate without a
                                                        // binding or content view.
                                                        TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                                                        return;
                                                    }
                                                    TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                                                    return;
                                                }
                                                TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                                                return;
                                            }
                                            TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                                            return;
                                        }
                                        TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                                        return;
                                    }
                                    TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                                    return;
                                }
                                TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                                return;
                            }
                            TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                            return;
                        }
                        TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                        return;
                    }
                    TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                    return;
                }
                TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
                return;
            }
            TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            return;
        }
        // The first lookup failed here, so id is still R.id.btnCheckLocation.
        TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
