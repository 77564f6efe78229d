/*
 * Shows the car list kept in a local SQLite database and keeps it in step with the server.
 * onResume picks the path. With no stored cars it calls requestCarList, whose success hands the
 * returned JSON array to CarListLoadRunnable after 100 ms. Otherwise it runs CarInfoUpdateTask
 * with the saved server time and a CarInfoResponseCallback. The static updateUi writes into this
 * fragment's fields, rebuilds both spinners and ends in loadCarList(0). The shared filterFlag
 * decides whether loadCarList lists by expiry days or by carFlag, and the views and database
 * helper are only set in onCreateView, so updateUi and loadCarList must run after it.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.RegistCarForVisitorActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.widget.FixedSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackButtonClickListener;
import unnamed.AppCleaner;
import unnamed.CarDatabaseHelper;
import unnamed.CarInfo2;
import unnamed.CarInfoAdapter;
import unnamed.CarInfoResponseCallback;
import unnamed.CarInfoSearchClickListener;
import unnamed.CarInfoUpdateTask;
import unnamed.CarListLoadRunnable;
import unnamed.ContractSyncTask;
import unnamed.DialogCloseListener;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.ErrorToaster;
import unnamed.FilterItemSelectedListener;
import unnamed.CarInfoSpinnerListener;
import unnamed.RegistButtonClickListener;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import androidx.activity.OnBackPressedCallback;

public class RequestCarInfoFragment extends Fragment {
    public ArrayList<CarInfo2> carList;
    public ArrayList<CarInfo2> filteredCarList;
    public CarInfoAdapter carListAdapter;
    public CarDatabaseHelper carDatabase;

    public EditText searchEditText;
    public FixedSpinner pointSpinner;

    /**
     * Filled by updateUi as an element-by-element copy of car_point_array.
     */
    public String[] pointItems;
    public FixedSpinner filterSpinner;

    public String[] filterItems;
    public ImageView backImageView;
    public Button searchButton;
    public Button updateButton;

    public Button resetButton;

    public TextView updatedDateView;
    public TextView recentDataView;
    public ListView carListView;

    /**
     * Empty means loadCarList lists by expiry days; any other value is matched against the carFlag
     * column.
     */
    public String filterFlag;
    /**
     * If still running when loadCarList starts, it is cancelled before the new list is read.
     */
    public AppCleaner pendingRequest;
    public TextView registedCountView;
    /**
     * Cast from getActivity in onCreateView; supplies strings, toasts, frame changes and the
     * tasks' context.
     */
    public HrMainActivity activity;
    /**
     * Created and registered only on API 33 and later; older versions rely on the key listener set
     * in onCreateView.
     */
    public OnBackPressedCallback backPressCallback;

    //  생성자 Method
    public RequestCarInfoFragment() {

        // 필터값 초기화
        filterFlag = "";
    }

    /**
     * 최신 갱신일자를 변경
     *
     * @param context        fragment
     * @param updateCount    차량 갱신 대상 수
     * @param serverCarCount 서버 차량 리스트수
     */
    public static void updateUi(RequestCarInfoFragment context, int updateCount, int serverCarCount) {

        // With no saved date the updated_date string is formatted with "-" instead.
        String updateLastDate = PreferenceUtils.getCarInfoUpdateLastDate();
        if (TextCheckUtils.isEmpty(updateLastDate)) {

            updateLastDate = "-";
        }

        //  여기서 UI 구성을 한다.
        context.updatedDateView.setText(context.activity.getString(R.string.updated_date, updateLastDate));

        // 갱신 -아래쪽 상태정보
        if (updateCount > 0) {

            //  차량정보 갱신가능 리스트가 존재 할때
            context.updateButton.setVisibility(View.VISIBLE);
            // For example, updateCount 3 shows the update button and the updated_possible text
            // formatted with 3.
            context.recentDataView.setText(context.activity.getString(R.string.updated_possible, updateCount));
        } else {

            // With nothing to update, a mismatch such as 120 server cars against 118 local rows
            // shows a fixed message and leaves the button's visibility unchanged.
            if (serverCarCount != context.carDatabase.countCarInfo()) {

                context.recentDataView.setText("\ub3d9\uae30\ud654\uac00 \ud544\uc694\ud569\ub2c8\ub2e4.");
            } else {

                // 저장된 서버 시간이 없으면 현재 시각을 넣어준다.
                if (TextCheckUtils.isEmpty(PreferenceUtils.getCarInfoUpdateLastDateServerTime())) {

                    // Counts match here, so an empty server time is seeded with the current time;
                    // onResume later sends this value to CarInfoUpdateTask.
                    PreferenceUtils.setCarInfoUpdateLastDateServerTime(DateUtil.getNowDateTimeString());
                }

                // Nothing to update and counts agree, so the update button is hidden.
                context.updateButton.setVisibility(View.GONE);
                context.recentDataView.setText(R.string.updated_impossible);
            }
        }

        // 포인트 스피너
        String[] pointArray = context.activity.getResources().getStringArray(R.array.car_point_array);

        context.pointItems = new String[pointArray.length];
        for (int i = 0; i < pointArray.length; i++) {

            context.pointItems[i] = pointArray[i];
        }

        // Both spinners use FilterSpinnerAdapter over the copied arrays with the platform's simple
        // spinner item layout.
        FilterSpinnerAdapter pointAdapter = new FilterSpinnerAdapter(context.activity, android.R.layout.simple_spinner_item, context.pointItems);
        context.pointSpinner.setAdapter(pointAdapter);
        context.pointSpinner.setSelection(0);

        String selectedItem = context.pointItems[0];

        // The listener is constructed with this fragment.
        context.pointSpinner.setOnItemSelectedEvenIfUnchangedListener(new CarInfoSpinnerListener(context));

        // -필터 스피너
        String[] filterArray = context.activity.getResources().getStringArray(R.array.car_filter_array);
        context.filterItems = new String[filterArray.length];
        for (int i = 0; i < filterArray.length; i++) {
            context.filterItems[i] = filterArray[i];
        }

        FilterSpinnerAdapter filterAdapter = new FilterSpinnerAdapter(context.activity, android.R.layout.simple_spinner_item, context.filterItems);
        context.filterSpinner.setAdapter(filterAdapter);
        // Reset here so the loadCarList(0) below does not reuse a carFlag filter from an earlier
        // selection.
        context.filterFlag = "";

        context.filterSpinner.setOnItemSelectedEvenIfUnchangedListener(new FilterItemSelectedListener(context));

        // -등록된 차량 갯수
        context.registedCountView.setText(context.activity.getString(R.string.regist_car_num, context.carDatabase.getCarInfoByExpireDays(0).size()));


        // Runs last, after the filter reset, so the list shows the same expiry-days-0 query whose
        // size fills the registered count.
        context.loadCarList(0);

    }

    /**
     * Compares str with five fixed labels and returns R, T, D, N or A; any other string gives "".
     * str must not be null, since equals is called on it.
     */
    public static String toCarCode(String str) {
        if (str.equals("\ub4f1\ub85d\ucc28\ub7c9")) return "R";
        if (str.equals("\uae08\uc9c0\ucc28\ub7c9")) return "T";
        if (str.equals("\uae30\uac04\ub4f1\ub85d")) return "D";
        if (str.equals("\ubbf8\ub4f1\ub85d")) return "N";
        if (str.equals("\ubc29\ubb38\ucc28\ub7c9")) return "A";
        return "";
    }

    /**
     * 차량리스트 요청
     */
    public final void requestCarList() {

        // Today's date is sent with the user's contract index as the task's last two arguments.
        String nowDate = DateUtil.getNowDate();
        new ContractSyncTask(activity, activity).execute(new Request.VolleyCallback() {
            @Override
            public void onError(VolleyError error) {
                // NoConnectionError errors get a fixed toast plus a report tagged with the car-list request. All
                // other errors go to the generic toaster.
                if (error instanceof NoConnectionError) {

                    Toast.makeText(activity, "\uc11c\ubc84\uc640\uc758 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n \uc7a0\uc2dc \ud6c4\uc5d0 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_APT_CAR_LIST_REQUEST);
                } else {

                    ErrorToaster.show(error, activity, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(String response) {

                // JSON body
                try {

                    // A body that is not JSON, or lacks ErrorCode, throws JSONException and ends
                    // in the catch below.
                    JSONObject jsonBody = new JSONObject(response);

                    // Result Code --> 0: 정상, 1: 토큰 만료
                    JSONArray jsonDataArray;
                    if (jsonBody.getInt("ErrorCode") == 0) {

                        jsonDataArray = jsonBody.getJSONArray("Data");
                        // Posts to the current thread's looper 100 ms later; the runnable receives
                        // this fragment and the Data array.
                        new Handler().postDelayed(new CarListLoadRunnable(RequestCarInfoFragment.this, jsonDataArray), 100);
                    } else if (jsonBody.getInt("ErrorCode") == 1) {

                        activity.invalidTokenRefreshLogin();
                    } else {

                        // Any other code shows the server's ErrorMsg; a missing ErrorMsg also
                        // lands in the catch.
                        String ErrorMsg = jsonBody.getString("ErrorMsg");
                        Toast.makeText(activity, ErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {

                    // Parse failures are only logged, so the list and labels stay as they were.
                    ErrorLogger.logToReportException(e);
                }
            }
        }, PreferenceUtils.getUserRefContractIdx(), nowDate);
    }

    /**
     * 차량리스트 UI 로딩
     *
     * @param carRootFlag  차량 목록 조회 구분값
     */
    public final void loadCarList(int carRootFlag) {


        if (pendingRequest != null && pendingRequest.isRunning()) {
            pendingRequest.cancel();
        }

        // 리스트에 담기
        SQLiteDatabase readableDatabase = carDatabase.getReadableDatabase();
        final ArrayList<CarInfo2> clickedList;
        // Empty filter uses the helper's expiry-days query with carRootFlag; otherwise rows are
        // read directly, newest carRegDate first.
        if (TextCheckUtils.isEmpty(filterFlag)) {

            clickedList = carDatabase.getCarInfoByExpireDays(carRootFlag);
        } else {

            // 차량 구분값으로 조회
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM car_info_table WHERE carFlag = ? ORDER BY carRegDate DESC",
                    new String[]{filterFlag});
            clickedList = new ArrayList<>();
            // moveToFirst is false on an empty result, leaving the list empty.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Columns are looked up by name; getColumnIndexOrThrow throws
                    // IllegalArgumentException if one is missing.
                    clickedList.add(new CarInfo2(cursor.getString(cursor.getColumnIndexOrThrow("idx")),
                            cursor.getString(cursor.getColumnIndexOrThrow("regEmployeeNo")),
                            cursor.getString(cursor.getColumnIndexOrThrow("employeeName")),
                            cursor.getString(cursor.getColumnIndexOrThrow("carNo")),
                            cursor.getString(cursor.getColumnIndexOrThrow("carFlag")),
                            cursor.getString(cursor.getColumnIndexOrThrow("address1")),
                            cursor.getString(cursor.getColumnIndexOrThrow("address2")),
                            cursor.getString(cursor.getColumnIndexOrThrow("ownerName")),
                            cursor.getString(cursor.getColumnIndexOrThrow("ownerPhone")),
                            cursor.getString(cursor.getColumnIndexOrThrow("carRegDate")),
                            cursor.getString(cursor.getColumnIndexOrThrow("carExpireDate")),
                            cursor.getString(cursor.getColumnIndexOrThrow("carPurpose")),
                            cursor.getString(cursor.getColumnIndexOrThrow("carMemo"))));
                    cursor.moveToNext();
                }
            }
            // Cursor and database are closed once every row has been copied into CarInfo2 objects.
            cursor.close();
            readableDatabase.close();
        }

        // The adapter is made once and reused; each load swaps in the new items and sets the
        // adapter again so the rows redraw.
        if (carListAdapter == null) {

            carListAdapter = new CarInfoAdapter(activity);
            carListAdapter.items = clickedList;
            carListView.setAdapter(carListAdapter);
        } else {

            carListAdapter.items = clickedList;
            carListView.setAdapter(carListAdapter);
        }


        // Item 선택
        carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The listener captures this load's clickedList, so position indexes the list now on
            // screen.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 방문차량만 정보보기 제공
                if ("A".equals(clickedList.get(position).carFlag)) {

                    // Only rows with carFlag "A" and an idx that parses above zero open the
                    // detail; idx "0" does nothing, and a non-numeric idx throws
                    // NumberFormatException.
                    if (Integer.parseInt(clickedList.get(position).idx) > 0) {

                        // Opens RegistCarForVisitorActivity with the row's idx as IDX and its car
                        // number as CAR_NUM.
                        Intent intent = new Intent(activity, RegistCarForVisitorActivity.class);
                        intent.putExtra("IDX", clickedList.get(position).idx);
                        intent.putExtra("CAR_NUM", clickedList.get(position).carNo);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //  Life Cycle
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backPressCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    activity.changeFrame(R.id.layoutAllMenu);
                }
            };
            // Registered with the fragment as lifecycle owner, so the dispatcher drops the
            // callback when the fragment is destroyed.
            requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View rootView = inflater.inflate(R.layout.fragment_request_car_info, container, false);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Throws ClassCastException if the host activity is not HrMainActivity.
        activity = (HrMainActivity) getActivity();

        // The helper and lists are created here, before onResume uses carDatabase.
        carDatabase = new CarDatabaseHelper(activity);
        carList = new ArrayList<>();
        filteredCarList = new ArrayList<>();

        // XML 변수 연결
        registedCountView = rootView.findViewById(R.id.tvRegistedCar);
        updatedDateView = rootView.findViewById(R.id.tvUpdatedDate);
        recentDataView = rootView.findViewById(R.id.tvRecentData);
        updateButton = rootView.findViewById(R.id.btnUpdate);
        pointSpinner = rootView.findViewById(R.id.spinnerPoint);
        filterSpinner = rootView.findViewById(R.id.spinnerFilter);
        searchEditText = rootView.findViewById(R.id.etSearch);
        searchButton = rootView.findViewById(R.id.btnSearch);
        carListView = rootView.findViewById(R.id.lvCarInfo);
        backImageView = rootView.findViewById(R.id.ivBack);
        resetButton =  rootView.findViewById(R.id.btnreset);


        backImageView.setOnClickListener(new BackButtonClickListener(this, 1));

        resetButton.setOnClickListener(new DialogCloseListener(this,3));

        Button btnRegist = rootView.findViewById(R.id.btnRegist);
        btnRegist.setOnClickListener(new RegistButtonClickListener(this, 0));

        // 업데이트 버튼
        updateButton.setOnClickListener(new CarInfoRefreshClickListener(this));

        // 검색 버튼
        searchButton.setOnClickListener(new CarInfoSearchClickListener(this));

        // Making the root view focusable and focused lets it receive the key events handled below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back switches to layoutAllMenu and returns true to consume the event; every
                // other key returns false and passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.changeFrame(R.id.layoutAllMenu);
                    return true;
                }
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        carDatabase.getCarInfoByExpireDays(0);
        // An empty local list triggers a full download; otherwise only changes since the saved
        // server time are requested.
        if (carDatabase.getCarInfoByExpireDays(0).size() <= 0) {
            // 저장된 차량이 없으면 차량리스트 요청
            requestCarList();
        } else {
            // 서버에 갱신리스트 조회
            new CarInfoUpdateTask(activity, activity).execute(new CarInfoResponseCallback(this), PreferenceUtils.getUserRefContractIdx(), PreferenceUtils.getCarInfoUpdateLastDateServerTime());
        }
    }
}
