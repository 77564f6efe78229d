/*
 * Lets the user pick an apartment complex and then a contract type for it. onCreate checks the
 * layout's required views, builds the binding from them, registers a back handler that returns
 * RESULT_CANCELED, and wires four buttons to listener objects. When complexPicker returns
 * RESULT_OK with data, the chosen name and index go into fields and preferences and
 * requestContractList fetches that complex's contracts. populateComplexes turns the JSON Data
 * array into complexList and spinnerItems, each led by a "전체 보기" entry, and fills the spinner.
 * Server ErrorCode 1 calls forceLogout, which wipes the stored session and opens LoginActivity.
 */
package com.weldazo.hrstudio.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImagePickContract;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.CarDatabaseHelper;
import unnamed.ComplexCancelClickListener;
import unnamed.ContractItem2;
import unnamed.ActivitySelectComplexBinding;
import unnamed.ContractListRequest;
import com.android.volley.NoConnectionError;
import unnamed.ViewFinder;
import unnamed.ContractInfo;
import unnamed.ErrorReporter;
import unnamed.DialogCloseListener;
import unnamed.TransferFunctionHelper;
import com.android.volley.VolleyError;
import unnamed.LoginStateStore;
import unnamed.ErrorLogger;
import unnamed.BackPressedCallback;
import unnamed.InsetsListener3;
import unnamed.IntentResult;
import unnamed.ComplexSpinnerAdapter;
import unnamed.SearchClickListener;
import unnamed.SpinnerItemSelectedListener;

public class SelectComplexActivity extends BaseActivity {
    public final static int zero = 0;

    /**
     * Built by hand in onCreate and null until every required view has been found.
     */
    public ActivitySelectComplexBinding binding;
    /**
     * Kept parallel to spinnerItems: position k in the spinner matches item k here, and position 0
     * is the "전체 보기" entry with idx "0".
     */
    public ArrayList<ContractItem2> complexList;
    public FusedLocationProviderClient locationClient;
    public Location currentLocation = null;
    public String aptName, contractType, contractCode;
    /**
     * Set by the complexPicker callback just before requestContractList, which calls getIdx on it
     * and would throw if it were still null.
     */
    public ContractInfo selectedContract;
    public String[] spinnerItems;

    /**
     * Registered as a field initializer, before onCreate, as result launchers must be registered
     * before the activity starts.
     */
    public final ActivityResultLauncher<Intent> complexPicker = registerForActivityResult(new ImagePickContract(), new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object result) {
            IntentResult activityResult = (IntentResult) result;
            // A cancelled or data-less result returns early, leaving the current complex, fields
            // and preferences unchanged.
            if (activityResult.resultCode != RESULT_OK){
                return;
            }

            if (activityResult.data == null){
                return;
            }

            Intent data = activityResult.data;
            // Both sel and accountName read "APT_NAME", so they hold the same string; APT_IDX
            // falls back to zero when the extra is absent.
            String sel = data.getStringExtra("APT_NAME");
            int selIdx = data.getIntExtra("APT_IDX", zero);
            String accountName = data.getStringExtra("APT_NAME");

            SelectComplexActivity.this.aptName = accountName;

            selectedContract = new ContractInfo(selIdx, "", sel);
            binding.tvAptComplexName.setText(accountName);
            // The index is stored in preferences as its decimal string, e.g. 12 becomes "12".
            PreferenceUtils.setUserRefContractIdx(Integer.toString(selIdx));
            PreferenceUtils.setContractName(aptName);

            // Runs last because the request URL is built from the selectedContract just assigned.
            requestContractList();
        }
    });



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = getLayoutInflater().inflate(R.layout.activity_select_complex, null, false);
        // Records the ID being tested, so after a break it names the first missing view in the
        // exception message.
        int missingId;

        // 레이아웃에 필요한 뷰가 모두 있는지 확인
        requiredViews: {
            missingId = R.id.btnCancle;
            // Each found view is cast and kept for the binding constructor; a view of another type
            // throws ClassCastException here.
            Button cancelButton = (Button) ViewFinder.findChildViewById(contentView, R.id.btnCancle);
            if (cancelButton == null) {
                break requiredViews;
            }
            missingId = R.id.btnCheckLocation;
            Button checkLocationButton = (Button) ViewFinder.findChildViewById(contentView, R.id.btnCheckLocation);
            if (checkLocationButton == null) {
                break requiredViews;
            }
            missingId = R.id.btnSearch;
            Button searchButton = (Button) ViewFinder.findChildViewById(contentView, R.id.btnSearch);
            if (searchButton == null) {
                break requiredViews;
            }
            missingId = R.id.btnSelect;
            Button selectButton = (Button) ViewFinder.findChildViewById(contentView, R.id.btnSelect);
            if (selectButton == null) {
                break requiredViews;
            }
            // Assumes the layout root is a LinearLayout, which becomes the binding's root and the
            // content view.
            LinearLayout layout = (LinearLayout) contentView;
            missingId = R.id.spinnerContractType;
            FixedSpinner spinner = (FixedSpinner) ViewFinder.findChildViewById(contentView, R.id.spinnerContractType);
            if (spinner == null) {
                break requiredViews;
            }
            // titleView is only checked for presence and is not passed into the binding.
            missingId = R.id.titleView;
            if (ViewFinder.findChildViewById(contentView, R.id.titleView) == null) {
                break requiredViews;
            }
            missingId = R.id.tvAptComplexName;
            TextView aptNameView = (TextView) ViewFinder.findChildViewById(contentView, R.id.tvAptComplexName);
            if (aptNameView == null) {
                break requiredViews;
            }

            // Constructed after all checks, so every view field of the binding is non-null.
            binding = new ActivitySelectComplexBinding(layout, cancelButton, checkLocationButton, searchButton, selectButton, spinner, aptNameView);
            setContentView(layout);
            final View view = findViewById(R.id.selectComplexRootView);
            ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsListener3(5));

            // Back sets RESULT_CANCELED with an empty Intent before finishing, so the caller sees
            // a cancel rather than a missing result.
            getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            });

            // 애널리틱스 사용
            FirebaseAnalytics.getInstance(this);

            new CarDatabaseHelper(this);
            // Each button gets its own listener object holding this activity; the number passed to
            // some of them is kept as written.
            binding.btnCancle.setOnClickListener(new ComplexCancelClickListener(this, 2));
            binding.btnSearch.setOnClickListener(new SearchClickListener(this, 1));
            binding.btnSelect.setOnClickListener(new DialogCloseListener(this, 4));
            binding.btnCheckLocation.setOnClickListener(new SelectComplexLocationClickListener(this));
            // Returning here skips the exception call reached only when a view is missing.
            return;
        }

        // 필요한 뷰가 없으면 오류
        TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(contentView.getResources().getResourceName(missingId)));
    }

    /**
     * Same logout sequence as the reset-password screen: toast, stop the service if running, clear
     * login state, preferences and the car database, clear the session, then open LoginActivity
     * and finish.
     */
    public static void forceLogout(final SelectComplexActivity activity){
        CarDatabaseHelper carDatabaseHelper = new CarDatabaseHelper(activity);

        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");

        if(CommonUtil.isServiceRunningCheck(activity)){
            activity.stopService(new Intent(activity, WorkService.class));
        }

        LoginStateStore.saveLoginState("","0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        carDatabaseHelper.clearAll();

        BaseApplication application = (BaseApplication) activity.getApplicationContext();
        application.clearSession();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    public final void requestContractList(){
        Request request = new ContractListRequest(this);
        Request.VolleyCallback callback = new Request.VolleyCallback() {
            @Override
            public void onSuccess(String response){
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without ErrorCode makes getInt throw; the exception is only
                    // logged, and the user sees nothing.
                    int errorCode = jsonObject.getInt("ErrorCode");

                    // ErrorCode 0 means success and the Data array is handed to populateComplexes.
                    if (errorCode == 0) {
                        populateComplexes(SelectComplexActivity.this, jsonObject);

                    } else {
                        int errorCodeCheck = jsonObject.getInt("ErrorCode");
                        // ErrorCode 1 logs the user out and returns before any toast; any other
                        // nonzero code shows the server's ErrorMsg.
                        if (errorCodeCheck == 1){
                            forceLogout(SelectComplexActivity.this);
                            return;
                        }
                        String errorMessage = jsonObject.getString("ErrorMsg");
                        TextCheckUtils.showToastShort(SelectComplexActivity.this, SelectComplexActivity.this, errorMessage);
                    }

                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }
            @Override
            public void onError(VolleyError error) {
                // A connection failure shows a fixed retry message and reports the contract-list
                // endpoint; other Volley errors show their toString text.
                if (error instanceof NoConnectionError){
                    Toast.makeText(SelectComplexActivity.this, "서버와의 통신이 원활하지 않습니다." + "\n" + " 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_CONTRACT_LIST);
                } else {
                    Toast.makeText(SelectComplexActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        int contractId = selectedContract.getIdx();
        // The index is appended straight after the endpoint constant, e.g. idx 12 gives the
        // constant followed by "12&Valid=1".
        request.url = ServerParams.APP_CONTRACT_LIST + contractId + "&Valid=1";
        request.send(callback, 0, true, false);
    }

    /**
     * Rebuilds complexList on every call; if Data is missing, the list stays empty, spinnerItems
     * keeps its old array and the spinner is not touched.
     */
    public static void populateComplexes(SelectComplexActivity activity, JSONObject jsonObject) {
        activity.complexList = new ArrayList<>();
        try {
            JSONArray dataArray = jsonObject.getJSONArray("Data");
            // One slot more than the data, for the leading "전체 보기" entry; e.g. two data objects
            // give three slots.
            activity.spinnerItems = new String[dataArray.length() + 1];
            // Starting at -1 places the "전체 보기" entry at slot 0, so data object i lands at slot
            // i+1 in both spinnerItems and complexList.
            for (int i = -1; i < dataArray.length(); i++) {
                if (i == -1) {
                    activity.spinnerItems[i + 1] = "전체 보기";
                    ContractItem2 contractItem = new ContractItem2("0", "전체 보기", "");
                    activity.complexList.add(contractItem);
                    continue;
                }
                JSONObject dataObject = dataArray.getJSONObject(i);

                // A data object missing idx, JobGroupEtc or Etc throws here, leaving the arrays
                // partly filled and the spinner adapter unset.
                int idx = dataObject.getInt("idx");
                String jobGroupEtc = dataObject.getString("JobGroupEtc");
                String etc = dataObject.getString("Etc");

                ContractItem2 contractItem = new ContractItem2(Integer.toString(idx), jobGroupEtc, etc);
                activity.complexList.add(contractItem);

                // A non-empty Etc produces a two-line label, JobGroupEtc then Etc in parentheses;
                // otherwise the label is JobGroupEtc alone.
                if (!TextCheckUtils.isEmpty(etc)) {
                    activity.spinnerItems[i+1] = jobGroupEtc + "\n(" + etc + ")";
                } else {
                    activity.spinnerItems[i+1] = jobGroupEtc;
                }
            }

            // The adapter is set only after the whole array has been filled, so the spinner never
            // shows a partial list.
            ComplexSpinnerAdapter adapter = new ComplexSpinnerAdapter(activity, activity, activity.spinnerItems);
            adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
            activity.binding.spinnerContractType.setAdapter(adapter);
            activity.binding.spinnerContractType.setOnItemSelectedEvenIfUnchangedListener(new SpinnerItemSelectedListener());
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }
}
