/*
 * Shows a searchable list of apartment complexes in a dialog-styled activity, loaded from the
 * server one page at a time. onCreate binds the views and creates the shared items list. It also
 * attaches the search, scroll and close listeners. requestComplexList builds the query URL from
 * the page size, start page and encoded keyword, then sends it. A response with ErrorCode 0 goes
 * to showComplexList, which appends rows to items and binds them to a single adapter, and
 * ErrorCode 1 goes to forceLogout. items and listView are set in onCreate, so responses can only
 * be handled after it has run.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarDatabaseHelper;
import unnamed.ComplexListAdapter;
import unnamed.ComplexListRequest;
import unnamed.ComplexScrollListener;
import unnamed.ComplexSearchWatcher;
import unnamed.ComplexUiRunnable;
import unnamed.ContractInfo;
import unnamed.DialogCloseListener;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.ItemClickListener;
import unnamed.LoginStateStore;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

public class APTComplexListDialogActivity extends BaseActivity {

    /**
     * Passed as the second argument of the request send in this class.
     */
    public static final int DEFAULT_INT = 0;

    public Button closeButton;
    public ListView listView;
    /**
     * Sent as ItemPerPage, so each request asks for up to 30 rows.
     */
    public final int pageSize = 30;
    /**
     * Sent as ItemStartPage; it starts at 0 and this class only reads it.
     */
    public int startPage = 0;
    public String searchKeyword = "";
    public int currentPage = 0;

    /**
     * Grows across pages and is the same list object the adapter holds, so appending here and
     * notifying the adapter is enough to show new rows.
     */
    public ArrayList<ContractInfo> items;

    /**
     * Taken from the TEMP_USER extra; it selects the temporary-user endpoint in
     * requestComplexList.
     */
    public boolean tempUser = false;

    /**
     * Ends the session after the server reports ErrorCode 1. It shows a re-login toast and stops
     * WorkService if it is running. It then resets the stored login state, preferences, the local
     * database and the application session, opens LoginActivity and closes this dialog.
     */
    public static void forceLogout(APTComplexListDialogActivity dialogActivity) {
        CarDatabaseHelper dbHelper = new CarDatabaseHelper(dialogActivity);
        TextCheckUtils.showToastShort(dialogActivity, dialogActivity, "다시 로그인 해 주세요.");
        if (CommonUtil.isServiceRunningCheck(dialogActivity)) {
            dialogActivity.stopService(new Intent(dialogActivity, WorkService.class));
        }
        LoginStateStore.saveLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(dialogActivity);
        dbHelper.clearAll();
        ((BaseApplication) dialogActivity.getApplicationContext()).clearSession();
        dialogActivity.startActivity(new Intent(dialogActivity, LoginActivity.class));
        dialogActivity.finish();
    }

    /**
     * Appends one page of results from the response's Data array. When items is empty on entry, a
     * header row (idx 0 with column titles) is added first. For an empty list and three entries,
     * the loop runs listCount -1, 0, 1, 2 and items ends with four rows; the next page starts at 0
     * and adds only its own entries. An empty Data array on the first page still yields the header
     * row.
     */
    public static void showComplexList(APTComplexListDialogActivity dialogActivity, JSONObject data) {
        // -1 adds a header row before the first page
        int startIndex = -1;
        try {
            // A missing Data array throws here, before anything is added.
            JSONArray listArray = data.getJSONArray("Data");
            if(dialogActivity.items.size() > 0) {
                startIndex = 0;
            }
            for(int listCount = startIndex; listCount < listArray.length(); listCount++) {
                if(listCount > -1) {
                    JSONObject array = listArray.getJSONObject(listCount);
                    int idx = array.getInt("idx");
                    String area = "";
                    // AreaName is optional and falls back to an empty string, but idx and Name are
                    // required. If either is missing, the loop stops with this page's earlier rows
                    // already in items and the adapter not refreshed.
                    if(array.has("AreaName")) {
                        area = array.getString("AreaName");
                    }
                    String complexName = array.getString("Name");
                    ContractInfo contractInfo = new ContractInfo(idx, area, complexName);
                    dialogActivity.items.add(contractInfo);
                } else {
                    ContractInfo contractInfo = new ContractInfo(0, "지역 이름", "단지 이름");
                    dialogActivity.items.add(contractInfo);
                }

            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return;
        }

        // The adapter is created once, on the first page; later pages reassign the same list and
        // notify it.
        if(dialogActivity.adapter == null) {
            ComplexListAdapter listAdapter = new ComplexListAdapter();
            listAdapter.activity = dialogActivity;
            dialogActivity.adapter = listAdapter;
            listAdapter.items = dialogActivity.items;
            dialogActivity.listView.setAdapter(listAdapter);
        } else {
            dialogActivity.adapter.items = dialogActivity.items;
            dialogActivity.adapter.notifyDataSetChanged();
        }

        // startIndex stays -1 only when items was empty on entry, so the runnable is posted only
        // for the first page.
        if(startIndex != 0) {
            dialogActivity.runOnUiThread(new ComplexUiRunnable(dialogActivity));
        }

        // The click listener is replaced with a new one on every page.
        dialogActivity.listView.setOnItemClickListener(new ItemClickListener(dialogActivity));
    }

    public ComplexListAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_apt_complex_info);

        new CarDatabaseHelper(this);

        if(getIntent() != null) {
            Intent intent = getIntent();
            tempUser = intent.getBooleanExtra("TEMP_USER", false);
        }

        closeButton = findViewById(R.id.btnClose);
        listView = findViewById(R.id.lvComplex);
        EditText complexSearch = findViewById(R.id.etComplexSearch);

        ComplexSearchWatcher complexSearchWatcher = new ComplexSearchWatcher(this);
        complexSearch.addTextChangedListener(complexSearchWatcher);

        // Created here because showComplexList reads its size as soon as a response arrives.
        items = new ArrayList<>();
        listView.setOnScrollListener(new ComplexScrollListener(this));

        closeButton.setOnClickListener(new DialogCloseListener(this, 0));
    }

    public final void requestComplexList(String searchKeyword) {
        // The URL-safe encoder uses - and _ instead of + and / and keeps padding; the keyword
        // bytes come from the platform default charset. For "ab" the Name value is "YWI=".
        String encodeKeyword = Base64.getUrlEncoder().encodeToString(searchKeyword.getBytes());
        ComplexListRequest request = new ComplexListRequest(this);
        Request.VolleyCallback callback = new Request.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject data;
                int errCode;
                // A body that is not JSON or lacks ErrorCode is logged and otherwise ignored,
                // leaving the list unchanged.
                try {
                    data = new JSONObject(result);
                    errCode = data.getInt("ErrorCode");
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                    return;
                }

                try {
                    if (errCode == 0) {
                        showComplexList(APTComplexListDialogActivity.this, data);
                    } else if (data.getInt("ErrorCode") == 1) {
                        forceLogout(APTComplexListDialogActivity.this);
                    } else {
                        String msg = data.getString("ErrorMsg");
                        TextCheckUtils.showToastShort(APTComplexListDialogActivity.this, APTComplexListDialogActivity.this, msg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Only a no-connection failure is reported, using the complex-list endpoint
                // constant even for temporary users; other failures show the error's text.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(APTComplexListDialogActivity.this, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_APT_COMPLEX_LIST);
                } else {
                    Toast.makeText(APTComplexListDialogActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // For a normal user, page 0 and keyword "ab", the URL is the base constant followed by
        // ItemPerPage=30&ItemStartPage=0&Name=YWI=. The base constant therefore has to end with
        // the query separator.
        request.url = (tempUser ? ServerParams.APP_APT_COMPLEX_LIST_TEMP_USER : ServerParams.APP_APT_COMPLEX_LIST) + "ItemPerPage=" + pageSize + "&ItemStartPage=" + startPage + "&Name=" + encodeKeyword;
        request.send(callback, DEFAULT_INT, true, false);

    }
}
