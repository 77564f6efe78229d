/*
 * Shows a paged list of notices. onCreate checks that the inflated layout has the back button and
 * the list, installs it, and asks NoticeLoader for 30 notices of the current page. loadNotices
 * takes a response body, appends every received notice to the shared notices list and binds one
 * adapter, created on first use, to the ListView. forceLogout is a separate static path: it wipes
 * stored login data, stops the background service when it is running and sends the user to
 * LoginActivity.
 */
package com.weldazo.hrstudio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.adapter.NoticeDetailListAdapter;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackPressedCallback;
import unnamed.CarDatabaseHelper;
import unnamed.ClickActionListener2;
import unnamed.ErrorLogger;
import unnamed.InsetsListener;
import unnamed.LoginStateStore;
import unnamed.Notice;
import unnamed.NoticeItemClickListener;
import unnamed.NoticeLoadCallback;
import unnamed.NoticeLoader;
import unnamed.ScrollListener;
import unnamed.TransferFunctionHelper;
import unnamed.ViewFinder;

public class NoticeListDetailActivity extends BaseActivity {

    /** 상수 */
    public static final int DEFAULT_INDEX = 0;

    /** UI 구성 요소 */
    public ImageView          backButton;
    public ListView           noticeListView;
    public NoticeDetailListAdapter detailAdapter;

    /** 데이터 */
    public int                mCurrentPage = DEFAULT_INDEX;
    /**
     * List position passed to setSelection when a page after the first is bound.
     */
    public int                mSwipePosition = DEFAULT_INDEX;
    /**
     * Holds every notice loaded so far across pages; the adapter is pointed at this same list, not
     * at a copy.
     */
    public ArrayList<Notice> notices = new ArrayList<>();


    /**
     * Uses whatever mCurrentPage holds when it is called, so the page must be set before a request
     * for the next page.
     */
    private void initComposeActivity() {
        NoticeLoader noticeLoader = new NoticeLoader(this, this);
        // The callback is bound to this activity and the request is sent through the loader
        // together with the page size and page number.
        NoticeLoadCallback apiListener = new NoticeLoadCallback(this);
        // 한 번에 30개씩 현재 페이지의 공지를 요청
        noticeLoader.requestNoticeList(apiListener, 30, mCurrentPage);
    }

    /**
     * Each item in "Data" must have every key read below with the matching type. If one is missing
     * or has the wrong type, a JSONException ends the loop; notices already appended stay, adapter
     * binding is skipped, and the error is only logged.
     */
    public static void loadNotices(NoticeListDetailActivity activity, JSONObject body) {
        ArrayList<Notice> temp;
        try {
            JSONArray nData = body.getJSONArray("Data");
            for (int i = 0; i<nData.length(); i++) {
                JSONObject item = nData.getJSONObject(i);
                int idx = item.getInt("idx");
                String userId = item.getString("UserId");
                String userNameKR = item.getString("UserNameKR");
                String employeeNo = item.getString("EmployeeNo");
                int boardIdx = item.getInt("BoardIdx");
                String boardTitle = item.getString("BoardTitle");
                String postTitle = item.getString("PostTitle");
                boolean postAttached = item.getBoolean("PostAttached");
                int postViewCount = item.getInt("PostViewCount");
                boolean postRead = item.getBoolean("PostRead");

                // Only idx, userNameKR and postTitle are passed into the Notice.
                Notice newItem = new Notice(idx, userNameKR, postTitle);
                activity.notices.add(newItem);
            }
            // The adapter is created once, on the first successful load, and reused for later
            // pages; its activity field links it back to this screen.
            if (activity.detailAdapter == null) {
                temp = new ArrayList<Notice>();
                NoticeDetailListAdapter adapter = new NoticeDetailListAdapter();
                adapter.notices = temp;
                adapter.activity = activity;
                activity.detailAdapter = adapter;
            }
            // Because the list is shared, the adapter shows all pages so far. For example, after
            // page 0 and page 1 with 30 items each it holds 60 notices.
            activity.detailAdapter.notices = activity.notices;
            activity.noticeListView.setAdapter(activity.detailAdapter);
            // setAdapter starts the list from the top again, so for any page after the first the
            // saved position is restored; page 0 stays at the top.
            if(activity.mCurrentPage > DEFAULT_INDEX){
                activity.noticeListView.setSelection(activity.mSwipePosition);
            }

            // A new click listener bound to this activity replaces the previous one on every load.
            activity.noticeListView.setOnItemClickListener(new NoticeItemClickListener(activity));
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * The steps run in this order: show a toast, stop WorkService only if it is running, reset the
     * stored login state and the preference values, clear the helper's stored data and the
     * application session, then open LoginActivity and finish this screen so back does not return
     * to it.
     */
    public static void forceLogout(NoticeListDetailActivity activity) {
        CarDatabaseHelper helper = new CarDatabaseHelper(activity);
        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
        if (CommonUtil.isServiceRunningCheck(activity)) {
            activity.stopService(new Intent(activity, WorkService.class));
        }
        LoginStateStore.saveLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        helper.clearAll();
        ((BaseApplication) activity.getApplicationContext()).clearSession();
        // LoginActivity로 이동
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
        activity.finish();
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent; the root must be a LinearLayout for the cast below.
        View view = inflater.inflate(R.layout.activity_noticelist, null, false);
        // BID holds the ID reported when a lookup fails. It is moved to the list ID just before
        // that lookup, so a missing back button reports ivBack and a missing list reports
        // lvNoticeList.
        int BID = R.id.ivBack;
        ImageView backButton = ViewFinder.findChildViewById(view, R.id.ivBack);
        if (backButton != null) {
            BID = R.id.lvNoticeList;
            ListView noticeListView = ViewFinder.findChildViewById(view, R.id.lvNoticeList);
            if (noticeListView != null) {
                LinearLayout rootView = (LinearLayout) view;
                this.setContentView(rootView);
                // This call must follow setContentView, because findViewById searches only the
                // installed content.
                ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.noticedetailLayout), new InsetsListener());
                CarDatabaseHelper helper = new CarDatabaseHelper(this);
                // Registered with this activity as the lifecycle owner and enabled from the start;
                // a back press just closes the screen.
                getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true) {
                    @Override
                    public final void handleOnBackPressed() {
                        NoticeListDetailActivity.this.finish();
                    }
                });

                // The fields are filled from the installed content, which holds the same views
                // checked above.
                this.backButton =  findViewById(R.id.ivBack);
                this.noticeListView = findViewById(R.id.lvNoticeList);

                this.backButton.setOnClickListener(new ClickActionListener2(this, 1));
                this.noticeListView.setOnScrollListener(new ScrollListener(this));
                // Starts from an empty list, so the first response fills it from scratch.
                this.notices = new ArrayList<>();
                // The request goes out only after the list and the listeners are ready.
                initComposeActivity();
                return;
            }
        }

        // Reached only when a required view is missing; the resource name of BID goes into the
        // message handed to TransferFunctionHelper.throwNullPointer.
        String missingId = view.getResources().getResourceName(BID);
        TransferFunctionHelper.throwNullPointer("Missing required view with ID: ".concat(missingId));
    }
}
