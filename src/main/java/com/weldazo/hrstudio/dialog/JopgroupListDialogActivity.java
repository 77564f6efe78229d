/*
 * Lists job groups for one contract in a dialog. onCreate requires an "IDX" extra other than -1,
 * binds the close button and list, and requests the contract list filtered by that index.
 * showJobGroups appends each "Data" row as a ContractItem2 to jobGroups, then attaches a
 * JobGroupAdapter backed by that same list, plus an item-click listener. forceLogout clears all
 * login state and returns to the login screen.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthButtonClickListener;
import unnamed.CarDatabaseHelper;
import unnamed.ContractItem2;
import unnamed.ContractListCallback;
import unnamed.ContractListRequest;
import unnamed.ErrorLogger;
import unnamed.JobGroupAdapter;
import unnamed.JobGroupItemClickListener;
import unnamed.LoginStateStore;

public class JopgroupListDialogActivity extends BaseActivity {
    public Button closeButton;
    public ListView listView;
    /**
     * Created on the first response, then reused for later ones.
     */
    public JobGroupAdapter adapter;

    /**
     * Handed to the adapter as its itemData, so rows added here are exactly what the list shows.
     */
    public ArrayList<ContractItem2> jobGroups;

    /**
     * Contract index taken from the intent and sent as the "Aptidx" query value.
     */
    public int selectedIdx = -1;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jop_group_info);

        new CarDatabaseHelper(this);

        if (getIntent() != null) {
            // When the extra is missing or -1, onCreate returns before any view is bound or any
            // request is sent, leaving an empty dialog.
            if (getIntent().getIntExtra("IDX", -1) != -1) {
                selectedIdx = getIntent().getIntExtra("IDX", -1);
            }else{
                return;
            }
        } else return;

        closeButton = (Button) findViewById(R.id.btnClose);
        listView = (ListView) findViewById(R.id.lvJopgroup);

        jobGroups = new ArrayList<ContractItem2>();

        closeButton.setOnClickListener(new AuthButtonClickListener(this, 1));

        netLoadList(selectedIdx);
    }

    public static void forceLogout(JopgroupListDialogActivity activity) {
        CarDatabaseHelper db = new CarDatabaseHelper(activity);

        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
        if (CommonUtil.isServiceRunningCheck(activity)) {
            activity.stopService(new Intent(activity, WorkService.class));
        }

        LoginStateStore.setLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        db.clearAll();
        ((BaseApplication) activity.getApplicationContext()).clearSession();

        // 로그인 이동
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * Rows are appended to jobGroups without clearing it first, so a second call lists earlier
     * rows again alongside the new ones.
     */
    public static void showJobGroups(JopgroupListDialogActivity activity, JSONObject response) {
        JSONObject group_info;
        String jopgroup = "";
        String staffnm = "";
        String staffimg = "";
        try {
            JSONArray table = response.getJSONArray("Data");
            for (int i = 0; i < table.length(); i++) {
                group_info = table.getJSONObject(i);
                jopgroup = group_info.getString("JobGroup");
                staffimg = group_info.getString("JobGroupEtc");
                // "Etc" is optional and falls back to an empty string, while "JobGroup" and
                // "JobGroupEtc" are required and throw if absent.
                if (group_info.has("Etc")) {
                    staffnm = group_info.getString("Etc");
                }else{
                    staffnm = "";
                }

                // Constructor order is the "JobGroup" value, then the "JobGroupEtc" value, then
                // the "Etc" value.
                ContractItem2 group = new ContractItem2(jopgroup, staffimg, staffnm);
                activity.jobGroups.add(group);
            }

        } catch (JSONException e) {
            ErrorLogger.e(e);
            // On a parse failure, rows added before the bad one stay in jobGroups, but the adapter
            // is neither created nor refreshed.
            return;
        }
        // Setting itemData and calling setAdapter again in both branches makes the ListView reload
        // from the current list.
        if (activity.adapter == null) {
            activity.adapter = new JobGroupAdapter();
            activity.adapter.activity = activity;
            activity.adapter.itemData = activity.jobGroups;

            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.itemData = activity.jobGroups;
            activity.listView.setAdapter(activity.adapter);
        }
        activity.listView.setOnItemClickListener(new JobGroupItemClickListener(activity));
    }

    /**
     * Builds the query from fixed and stored values: lang=ko, the stored corp code, page size and
     * start page both 0, the given index and Valid=1. Example: aptIdx 12 gives the base followed
     * by "lang=ko&corpId=<code>&ItemPerPage=0&ItemStartPage=0&Aptidx=12&Valid=1".
     */
    private void netLoadList(int aptIdx) {
        int startPage = 0;
        int itemPerPage = 0;
        final String copyrightOwner = PreferenceUtils.getCorpCode();
        boolean showProgress = true;
        boolean cancellable = false;

        Request request = new ContractListRequest(this, this);
        ContractListCallback listener = new ContractListCallback(this);
        // No "?" is added here, so any separator before "lang=" has to come from the base
        // constant.
        StringBuilder urlBuilder = new StringBuilder(ServerParams.APP_CONTRACT_LIST_TEMP);
        urlBuilder.append("lang=").append("ko").append("&");
        urlBuilder.append("corpId").append("=").append(copyrightOwner).append("&");
        urlBuilder.append("ItemPerPage").append("=").append(itemPerPage).append("&");
        urlBuilder.append("ItemStartPage").append("=").append(startPage).append("&");
        urlBuilder.append("Aptidx").append("=").append(aptIdx).append("&");
        urlBuilder.append("Valid").append("=").append(1);

        request.url = urlBuilder.toString();
        // Passes the showProgress and cancellable locals, true and false.
        request.send(listener, 0, showProgress, cancellable);
    }
}
