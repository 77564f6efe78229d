/*
 * Shows the logged-in employee's career history as a list of inflated cards. onCreate starts with
 * the no-data text visible and the scroll view hidden. It then sends a career request for the
 * employee number stored in preferences, and CareerInfoCallback receives the result.
 * showComplexList parses the response's Data array into CareerItem objects first, then builds one
 * card per item, switching to the scroll view when there is at least one. forceLogout clears the
 * stored login and returns to LoginActivity.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarDatabaseHelper;
import unnamed.CareerCloseClickListener;
import unnamed.CareerInfoCallback;
import unnamed.CareerItem;
import unnamed.CareerRequest;
import unnamed.ErrorLogger;
import unnamed.LoginStateStore;

/**
 * 사용자 경력 정보 dialog
 */
public class CareerInfoDialogActivity extends BaseActivity {

    /**
     * Passed as the second argument of the request send.
     */
    public static final int DEFAULT_INT = 0;

    public ImageView closeButton;
    public TextView noDataView;
    public ScrollView careerScrollView;
    public LinearLayout careerContainer;

    /**
     * Ends the session with a re-login toast and stops WorkService if it runs. It clears the login
     * state, preferences, local database and application session, then opens LoginActivity and
     * finishes this dialog.
     */
    public static void forceLogout(CareerInfoDialogActivity dialogActivity) {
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_career_info);

        new CarDatabaseHelper(this);

        careerContainer = findViewById(R.id.linearLayout);
        noDataView = findViewById(R.id.tvNoData);
        careerScrollView = findViewById(R.id.scrollView);
        closeButton = findViewById(R.id.ivClose);

        // The empty state stays until a response with at least one entry arrives, so a failed or
        // empty request leaves it in place.
        noDataView.setVisibility(View.VISIBLE);
        careerScrollView.setVisibility(View.GONE);

        closeButton.setOnClickListener(new CareerCloseClickListener(this, 0));

        Request request = new CareerRequest(this, this);
        Request.VolleyCallback callback = new CareerInfoCallback(this);
        // The employee number is appended directly to the end of the endpoint constant.
        request.url = ServerParams.APP_USER_CAREER_INFO + PreferenceUtils.getEmployeeNo();
        request.send(callback, DEFAULT_INT, true, false);
    }


    /**
     * Every entry is parsed before any card is inflated. A JSONException in any entry therefore
     * logs the error and leaves the screen unchanged rather than half filled. Existing cards are
     * not removed, so each successful call appends a full set.
     */
    public static void showComplexList(CareerInfoDialogActivity dialogActivity, JSONObject data) {
        int careerListLength;
        CareerItem[] careerItems;

        try {
            JSONArray careers = data.getJSONArray("Data");
            careerListLength = careers.length();
            careerItems = new CareerItem[careerListLength];

            for (int i = 0; i < careers.length(); i++) {
                JSONObject careerInfo = careers.getJSONObject(i);
                // EmployeeNo and OrderIdx are read only so that an entry missing either one throws
                // and fails the whole parse; their values are not kept.
                careerInfo.getString("EmployeeNo");
                careerInfo.getInt("OrderIdx");
                String careerTitle = careerInfo.getString("CareerTitle");
                String careerDept = careerInfo.getString("CareerDept");
                String careerContent = careerInfo.getString("CareerContent");
                String careerRanking = careerInfo.getString("CareerRanking");
                String careerStartDate = careerInfo.getString("CareerStartDate");
                String careerEndDate = careerInfo.getString("CareerEndDate");
                careerItems[i] = new CareerItem(careerTitle, careerDept, careerContent, careerRanking, careerStartDate, careerEndDate);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
            return;
        }

        LayoutInflater inflater = (LayoutInflater) dialogActivity.getSystemService(LAYOUT_INFLATER_SERVICE);
        // An empty Data array gives a length of 0 and keeps the no-data text.
        if (careerListLength <= 0) {
            dialogActivity.noDataView.setVisibility(View.VISIBLE);
            dialogActivity.careerScrollView.setVisibility(View.GONE);
        } else {
            dialogActivity.noDataView.setVisibility(View.GONE);
            dialogActivity.careerScrollView.setVisibility(View.VISIBLE);
            for (int i = 0; i < careerListLength; i++) {
                // Inflating with the container as parent but without attaching gives the row
                // layout parameters from the container; the row is then added explicitly. The cast
                // requires the row layout's root to be a CoordinatorLayout.
                View view = (CoordinatorLayout) inflater.inflate(R.layout.layout_career_info, dialogActivity.careerContainer, false);
                dialogActivity.careerContainer.addView(view);
                // Cards are added in the array's order, so the first Data entry appears at the
                // top.
                CareerItem careerItem = careerItems[i];
                // XML 레이아웃에서 컴포넌트 참조
                TextView tvCareerTitleValue = view.findViewById(R.id.tvCareerTitleValue);
                TextView tvCareerDeptValue = view.findViewById(R.id.tvCareerDeptValue);
                TextView tvCareerRankingValue = view.findViewById(R.id.tvCareerRankingValue);
                TextView tvCareerContentValue = view.findViewById(R.id.tvCareerContentValue);
                TextView tvCareerEndDateValue = view.findViewById(R.id.tvCareerEndDateValue);
                TextView tvCareerStartDateValue = view.findViewById(R.id.tvCareerStartDateValue);

                // Bean에서 받아온 데이터 설정
                tvCareerTitleValue.setText(careerItem.title);
                tvCareerDeptValue.setText(careerItem.dept);
                tvCareerRankingValue.setText(careerItem.ranking);
                tvCareerContentValue.setText(careerItem.content);
                tvCareerEndDateValue.setText(careerItem.endDate);
                tvCareerStartDateValue.setText(careerItem.startDate);

                // 한줄로 출력하고, 줄을 넘어가면 text 좌우 이동
                tvCareerTitleValue.setSingleLine(true);
                tvCareerTitleValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvCareerTitleValue.setSelected(true);
                tvCareerDeptValue.setSingleLine(true);
                tvCareerDeptValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvCareerDeptValue.setSelected(true);
                tvCareerRankingValue.setSingleLine(true);
                tvCareerRankingValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvCareerRankingValue.setSelected(true);
                tvCareerContentValue.setSingleLine(true);
                tvCareerContentValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvCareerContentValue.setSelected(true);
                tvCareerEndDateValue.setSingleLine(true);
                tvCareerEndDateValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvCareerEndDateValue.setSelected(true);
                tvCareerStartDateValue.setSingleLine(true);
                tvCareerStartDateValue.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvCareerStartDateValue.setSelected(true);
            }
        }

    }


}
