/*
 * Shows the work sequence of the current contract as a list in a dialog. onCreate binds the list
 * and the close button, then requests the sequence for the contract index stored in preferences,
 * limited to TrackingGroup=w. loadSequenceItems turns a JSON array of entries into items and
 * attaches them to the list through one reused adapter. sequenceItems is shared by the two:
 * onCreate empties it and loadSequenceItems appends to it.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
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

import unnamed.CarDatabaseHelper;
import unnamed.ClickHandler;
import unnamed.ErrorLogger;
import unnamed.LoginStateStore;
import unnamed.WorkSequenceAdapter;
import unnamed.WorkSequenceItem;
import unnamed.WorkSequenceRequest;
import unnamed.WorkSequenceResponseHandler;

public class WorkSequenceDialogActivity extends BaseActivity {

    public static final int defaultResultCode = 0;
    public ArrayList<WorkSequenceItem> sequenceItems;
    public WorkSequenceAdapter sequenceAdapter;
    public ListView sequenceList;

    /**
     * Ends the session. It stops the work service if it is running, clears the login state,
     * preferences, local database and app session, then opens the login screen and closes this
     * dialog.
     */
    public static void logoutAndReturnToLogin(WorkSequenceDialogActivity activity) {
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
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_work_sequence__list);
        if (this.getIntent() == null) {
            this.finish();
        }

        this.sequenceItems = new ArrayList<WorkSequenceItem>();
        sequenceList = findViewById(R.id.lvWorkSequence);

        ImageView closeBtn = (ImageView)  findViewById(R.id.ivClose);
        closeBtn.setOnClickListener(new ClickHandler(this, 5));

        // Emptied before the request so that the response fills a clean list.
        this.sequenceItems.clear();
        Request sequenceRequest = new WorkSequenceRequest(this, this);
        WorkSequenceResponseHandler responseHandler = new WorkSequenceResponseHandler(this);
        String contractIdx = PreferenceUtils.getContractIdx();
        // The URL is the sequence endpoint followed by the contract index, then
        // "?TrackingGroup=w".
        sequenceRequest.url = ServerParams.APP_WORK_SEQUENCE_LIST + contractIdx + "?TrackingGroup=w";
        sequenceRequest.send(responseHandler, defaultResultCode, true, true);
    }

    /**
     * Appends one item per array entry, taking its type, name and location. It then creates the
     * adapter on first use, or points the existing adapter at the list again.
     */
    public static void loadSequenceItems(WorkSequenceDialogActivity activity, JSONArray array) {
        try {
            int i;
            for (i = 0; i < array.length(); ++i) {
                JSONObject itemObj = array.getJSONObject(i);
                // idx and OrderNo are not stored, but getInt throws if either is missing or not a
                // number, which ends the parsing.
                itemObj.getInt("idx");
                itemObj.getInt("OrderNo");
                String type = itemObj.getString("TrackingType");
                String name = itemObj.getString("TrackingName");
                String location = itemObj.getString("TrackingLocation");
                WorkSequenceItem item = new WorkSequenceItem();
                item.type = type;
                item.name = name;
                item.location = location;
                activity.sequenceItems.add(item);
            }
        }
        catch (JSONException e) {
            ErrorLogger.logException(e);
            return;
        }

        if (activity.sequenceAdapter == null) {
            WorkSequenceAdapter adapter = new WorkSequenceAdapter();
            adapter.activity = activity;
            activity.sequenceAdapter = adapter;
            // The adapter holds the same list object as the activity, so items added to
            // sequenceItems later are the ones it shows.
            adapter.items = activity.sequenceItems;
            activity.sequenceList.setAdapter(adapter);
        }
        else {
            activity.sequenceAdapter.items = activity.sequenceItems;
            // Setting the adapter again makes the list redraw from the current items.
            activity.sequenceList.setAdapter(activity.sequenceAdapter);
        }
    }
}
