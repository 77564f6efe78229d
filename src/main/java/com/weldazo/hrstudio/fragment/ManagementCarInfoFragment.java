/*
 * Shows two tabs of car work: records still waiting in the local CarDatabaseHelper store, and done
 * records fetched page by page from the server for one chosen day. onCreateView opens the waiting
 * tab when the store has records and the done tab otherwise, and onTabSelected switches between
 * them later. Done pages come through loadDoneCarsFirstPage or loadDoneCarsAppend, which share
 * doneCars, pageIndex, selectedDate, keyword and filterType with the date pickers and listeners.
 * Waiting records leave through a chain: uploadWaitingCar takes the first stored record, and
 * removeWaitingCar deletes it and schedules the next upload until the store is empty.
 */
package com.weldazo.hrstudio.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.adapter.SendCarInfoAdapter;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.widget.FixedSpinner;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeleteCarClickListener;
import unnamed.PanelClickListener;
import unnamed.ExternalCarClickListener;
import unnamed.ClickHandler;
import unnamed.SearchCarClickListener;
import unnamed.ClickActionListener;
import unnamed.ClickActionListener2;
import unnamed.CarDatabaseHelper;
import unnamed.CarSearchTextWatcher;
import unnamed.RetryConfig;
import unnamed.CarPhotoUploadListener;
import unnamed.ManagementCarInfoErrorListener;
import unnamed.BitmapUploadRequest;
import unnamed.PhoneTextWatcher;
import unnamed.PaddedDropDownAdapter2;
import unnamed.SendAuthClickListener;
import unnamed.DoneFilterSelectedListener;
import unnamed.ActivityClickHandler;
import unnamed.DoneDateSetListener;
import unnamed.CarCheckRecord;
import com.android.volley.VolleyError;
import unnamed.CarRecordRequest;
import unnamed.ErrorLogger;
import unnamed.CarInfoAdapter2;
import unnamed.ClickActionListener3;
import androidx.activity.OnBackPressedCallback;
import unnamed.SingleClickDispatcher;
import unnamed.CarInfo3;
import unnamed.DoneListScrollListener;
import unnamed.MyWorkClickListener;

// 관리자 차량 작업 목록 화면
public class ManagementCarInfoFragment extends Fragment {
    public boolean loading = false;

    /**
     * Holds the done tab's chosen day: onCreateView and onTabSelected set it to today, the picker
     * in onTabSelected moves it, and selectedDate is rebuilt from its time in millis each time.
     */
    public Calendar calendar;

    /**
     * Records read from the local store, replaced as a whole on each reload; itemListener may
     * narrow it by filterType, while uploadWaitingCar and buildWaitingCarJson read the store
     * directly instead.
     */
    public ArrayList<CarCheckRecord> waitingCars;
    /**
     * Done records from the server; this same list object is set as doneAdapter.items, so clearing
     * or appending here changes what the adapter serves.
     */
    public ArrayList<CarInfo3> doneCars;

    public LinearLayout sendInfoList, doneList;
    public TextView waitingSendLabel, doneListLabel, waitingCountText, doneCountText, dateText;

    public ImageView calendarButton;
    public ImageView dimView;
    public ImageView backImage;

    public Button searchDoneButton, searchButton, showMyWorkButton, deleteButton;
    public Button sendCarInfoButton, showExtenalCarButton;


    public EditText searchDoneInput, searchInput;
    public ProgressBar progressBar;
    public ListView carList, doneListView;

    public CarDatabaseHelper carDatabase;
    public SendCarInfoAdapter waitingAdapter;
    public CarInfoAdapter2 doneAdapter;
    public HrMainActivity activity;

    // done pagination state
    public final int pageSize = 30;
    /**
     * Zero-based page sent with each done request together with pageSize 30; 0 lets a response
     * clear doneCars first, while a larger value appends and restores scrollPosition.
     */
    public int pageIndex = 0;
    /**
     * Day string from DateUtil.getDateChagne, sent in both date positions of every done request.
     */
    public String selectedDate = "";
    /**
     * List position restored after a later page is bound; the date picker in onTabSelected resets
     * it to 0.
     */
    public int scrollPosition = 0;
    /**
     * Sent as the keyword argument of every done request.
     */
    public String keyword = "";
    /**
     * Shared filter: done requests send it as is, and itemListener picks the waiting query from
     * it, where "Extenal" reads unresulted records, empty reads all and any other value searches
     * the store with it.
     */
    public String filterType = "";
    /**
     * Mirror the calendar's day, with month zero-based as in Calendar, so 0 means January.
     */
    public int year = 0, month = 0, dayOfMonth = 0;
    public JSONArray unusedArray = null;
    public FixedSpinner filterSpinner;

    /**
     * Stays null below API 33, where the root view's OnKeyListener handles BACK instead.
     */
    public OnBackPressedCallback backCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_management_car_info, container, false);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        activity = (HrMainActivity) getActivity();
        // Registered for each view, as onDestroyView removes it.
        if (backCallback != null) {
            requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        }
        carDatabase = new CarDatabaseHelper(activity);
        // The store's full list decides the starting tab below: no records opens the done tab, any
        // record opens the waiting tab.
        waitingCars = carDatabase.getSendInfoList();

        progressBar = view.findViewById(R.id.progress_bar);
        dimView = view.findViewById(R.id.dimView);

        backImage = view.findViewById(R.id.ivBack);

        waitingSendLabel = view.findViewById(R.id.tvWaitingSend);
        doneListLabel = view.findViewById(R.id.tvDoneList);

        waitingCountText = view.findViewById(R.id.tvWaitingSendCount);
        dateText = view.findViewById(R.id.tvDate);
        doneCountText = view.findViewById(R.id.tvDoneCarCount);

        sendInfoList = view.findViewById(R.id.layoutSendInfoList);
        doneList = view.findViewById(R.id.layoutDoneList);

        deleteButton = view.findViewById(R.id.btnDelete);
        sendCarInfoButton = view.findViewById(R.id.btnSendCarInfo);
        showExtenalCarButton = view.findViewById(R.id.btnShowExtenalCar);
        searchButton = view.findViewById(R.id.btnSearch);

        showMyWorkButton = view.findViewById(R.id.btnShowMyWork);

        searchDoneButton = view.findViewById(R.id.btnSearchDone);
        searchDoneInput = view.findViewById(R.id.etSearchDone);

        searchInput = view.findViewById(R.id.etSearch);
        carList = view.findViewById(R.id.lvCarList);
        doneListView = view.findViewById(R.id.lvDoneList);
        calendarButton = view.findViewById(R.id.ivCalendar);
        filterSpinner = view.findViewById(R.id.spinnerFilterDone);

        backImage.setOnClickListener(new SendAuthClickListener(this, 1));

        // Created before any done request is sent, so the response callbacks below have a list to
        // clear or fill.
        doneCars = new ArrayList<CarInfo3>();

        // 필터 스피너 설정 (관리자 차량작업목록 화면)
        String[] titles = getResources().getStringArray(R.array.car_send_done_filter_array);

        String[] filterDescriptions = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            filterDescriptions[i] =  titles[i];
        }

// 2) 어댑터 생성 및 연결
        PaddedDropDownAdapter2 filterAdapter = new PaddedDropDownAdapter2(
                activity,
                android.R.layout.simple_spinner_item,
                filterDescriptions
        );
        filterSpinner.setAdapter(filterAdapter);
        filterSpinner.setSelection(0);

// 3) 선택 리스너
        filterSpinner.setOnItemSelectedEvenIfUnchangedListener(new DoneFilterSelectedListener(this));

        // A null or empty store opens the done tab on today's date and loads its first page;
        // otherwise the waiting tab is shown with its count and records.
        if (waitingCars == null || waitingCars.isEmpty()) {
            sendInfoList.setVisibility(View.GONE);
            doneList.setVisibility(View.VISIBLE);
            filterSpinner.setVisibility(View.VISIBLE);

            // Red marks the active tab label and black the other; onTabSelected uses the same
            // colors.
            doneListLabel.setTextColor(getResources().getColor(R.color.red, activity.getTheme()));
            waitingSendLabel.setTextColor(getResources().getColor(R.color.black, activity.getTheme()));

            // 이동후 차량작업목록의 날짜를 변경
            calendar = Calendar.getInstance();
            int y = calendar.get(calendar.YEAR);
            year = y;
            int m = calendar.get(calendar.MONTH);
            month = m;
            int d = calendar.get(calendar.DAY_OF_MONTH);
            dayOfMonth = d;
            // Calendar.MONTH is zero-based, so the label adds 1: on 5 March m is 2 and the text
            // reads 3월5일.
            dateText.setText(String.valueOf(m + 1) + "월" + String.valueOf(d) + "일");
            selectedDate = DateUtil.getDateChagne(calendar.getTimeInMillis());
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DoneDateSetListener(this), y, m, d);

            // This picker is wired through ActivityClickHandler and DoneDateSetListener; a later
            // switch to the done tab in onTabSelected replaces both with a DatePickerClickListener
            // and an inline date listener.
            calendarButton.setOnClickListener(new ActivityClickHandler(datePickerDialog, 1));

            // Load first page
            loadDoneCarsFirstPage();
        } else {
            sendInfoList.setVisibility(View.VISIBLE);
            doneList.setVisibility(View.GONE);
            // The spinner filters the done list only, so it is hidden with the waiting tab.
            filterSpinner.setVisibility(View.GONE);

            waitingSendLabel.setTextColor(getResources().getColor(R.color.red, activity.getTheme()));
            doneListLabel.setTextColor(getResources().getColor(R.color.black, activity.getTheme()));


            waitingCountText.setText(getString(R.string.waiting_car_count, waitingCars.size()));

            // The adapter is created once with itemListener and then reused; assigning records and
            // setting the adapter again makes the ListView rebuild its rows from the new list.
            if (waitingAdapter == null) {
                waitingAdapter = new SendCarInfoAdapter(activity, itemListener);
                waitingAdapter.records = waitingCars;
                carList.setAdapter(waitingAdapter);
            } else {
                waitingAdapter.records = waitingCars;
                carList.setAdapter(waitingAdapter);
            }
        }

        doneListView.setOnScrollListener(new DoneListScrollListener(this));
        showMyWorkButton.setOnClickListener(new MyWorkClickListener(this));
        doneList.setOnClickListener(new ClickActionListener3(this, 1));
        waitingSendLabel.setOnClickListener(new SingleClickDispatcher(this, 1));
        sendInfoList.setOnClickListener(new PanelClickListener(this, 1));
        doneListLabel.setOnClickListener(new ClickHandler(this, 1));
        sendCarInfoButton.setOnClickListener(new ClickActionListener(this, 1));
        deleteButton.setOnClickListener(new DeleteCarClickListener(this));
        showExtenalCarButton.setOnClickListener(new ExternalCarClickListener(this));
        searchButton.setOnClickListener(new SearchCarClickListener(this));
        searchDoneButton.setOnClickListener(new ClickActionListener2(this, 0));
        searchInput.addTextChangedListener(new CarSearchTextWatcher(this));
        searchDoneInput.addTextChangedListener(new PhoneTextWatcher(this, 1));

        // 기기 BACK KEY
        view.setFocusableInTouchMode(true);
        // The root view must be focusable and focused to receive key events, so the OnKeyListener
        // below sees BACK.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any action of KEYCODE_BACK is consumed; other keys return false so default
                // handling continues.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity.changeFrame(R.id.layoutAllMenu);
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    /**
     * Requests page pageIndex of done records for selectedDate, keyword, filterType and the
     * my-work toggle, then binds them: page 0 replaces doneCars and later pages append to it. An
     * empty later page or a network error steps pageIndex back by one; pageIndex 0 is never
     * lowered.
     */
    public void loadDoneCarsFirstPage() {
        // Read once when the request is built, so toggling the button while it is in flight does
        // not change this request.
        boolean myWorkSelected = showMyWorkButton.isSelected();
        // The trailing arguments send the contract index from preferences, pageSize, pageIndex,
        // selectedDate twice, keyword, the toggle and filterType.
        new CarRecordRequest(activity, activity).requestCarRecords(new Request.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // ErrorCode 0 is success; 1 sends the user to invalidTokenRefreshLogin, and
                    // any other code shows ErrorMsg in a dialog.
                    if (jsonObject.getInt("ErrorCode") == 0) {
                        JSONArray dataArray = jsonObject.getJSONArray("Data");
                        // TotalCount is shown as the server sends it, not as the number of records
                        // loaded so far.
                        doneCountText.setText(activity.getString(R.string.done_car_count, jsonObject.getInt("TotalCount")));

                        // Clearing here, before the emptiness check, means page 0 with no Data
                        // still empties the list; for pageIndex 2 nothing is cleared and the new
                        // records are appended.
                        if (pageIndex == 0) {
                            doneCars.clear();
                        }

                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {

                                JSONObject con = dataArray.getJSONObject(i);
                                // 사용하지 않는 항목도 읽으므로 하나라도 없으면 응답 전체가 실패한다
                                int idx = con.getInt("idx");
                                con.getString("AddAction");
                                con.getString("AddMessage");
                                String addr1 = con.getString("Addr1");
                                String addr2 = con.getString("Addr2");
                                String attImgSvrFile = con.getString("AttImgSvrFile");
                                String carNo = con.getString("CarNo");
                                con.getString("CarRegDate");
                                String carFlag = con.getString("CarFlag");
                                con.getString("CategoryCode");
                                con.getString("CategoryName");
                                String checkingDateTime = con.getString("CheckingDateTime");
                                con.getString("EmployeName");
                                con.getString("Flag");
                                int flagCnt = con.getInt("FlagCnt");
                                con.getString("GPSAltitude");
                                con.getString("GPSLatitude");
                                con.getString("GPSLongitude");
                                String ownerName = con.getString("OwnerName");
                                String ownerPhone = con.getString("OwnerPhone");
                                con.getString("RegEmployeeNo");
                                int repeatCnt = con.getInt("RepeatCnt");
                                String carColor = con.getString("CarColor");
                                String carModel = con.getString("CarModel");
                                con.getString("CarDirection");
                                String note = "";
                                // Note is the only key checked with has first; without it the
                                // record gets an empty note.
                                if (con.has("Note")) {
                                    note = con.getString("Note");
                                }
                                CarInfo3 carInfo = new CarInfo3(idx, carNo, repeatCnt, flagCnt, carFlag,
                                        addr1, addr2, ownerName, ownerPhone, attImgSvrFile,
                                        checkingDateTime, carColor, carModel, note);

                                // Records keep the response order, after those of earlier pages.
                                doneCars.add(carInfo);
                            }

                            // Setting the adapter again on the same list makes the ListView
                            // rebuild from the start, so only later pages jump back to
                            // scrollPosition while page 0 stays at the top.
                            if (doneAdapter == null) {
                                doneAdapter = new CarInfoAdapter2(activity);
                                doneAdapter.items = doneCars;
                                doneListView.setAdapter(doneAdapter);
                            } else {
                                doneAdapter.items = doneCars;
                                doneListView.setAdapter(doneAdapter);
                            }
                            if (pageIndex != 0) {
                                doneListView.setSelection(scrollPosition);
                            }
                        } else if (pageIndex > 0) {
                            pageIndex = pageIndex - 1;
                        } else {
                            if (doneAdapter == null) {
                                doneAdapter = new CarInfoAdapter2(activity);
                                doneAdapter.items = doneCars;
                                doneListView.setAdapter(doneAdapter);
                            } else {
                                doneAdapter.items = doneCars;
                                doneListView.setAdapter(doneAdapter);
                            }
                        }

                    } else {
                        if (jsonObject.getInt("ErrorCode") == 1) {
                            activity.invalidTokenRefreshLogin();
                        } else {
                            String errorMsg = jsonObject.getString("ErrorMsg");
                            TextCheckUtils.showErrorDialog(ManagementCarInfoFragment.class.getSimpleName(), activity, errorMsg);
                        }
                    }


                } catch (JSONException e) {
                    // A JSONException is only logged: pageIndex is kept, and records added before
                    // the failing one stay in doneCars without the adapter being set again.
                    ErrorLogger.e(e);

                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure steps a later page back, e.g. from 2 to 1, and shows the
                // Volley error text; page 0 stays 0.
                if (pageIndex > 0) {
                    pageIndex = pageIndex - 1;
                }
                TextCheckUtils.showErrorDialog(ManagementCarInfoFragment.class.getSimpleName(), activity, error.toString());
            }
        }, PreferenceUtils.getUserRefContractIdx(), pageSize, pageIndex, selectedDate, selectedDate, keyword, myWorkSelected, filterType);
    }

    //-----------------------------------------------------------------------------

    public void loadDoneCarsAppend() {
        // Sends the same request as loadDoneCarsFirstPage but binds differently: doneCars is
        // cleared only when page 0 brings data, so an empty page 0 leaves the old list shown, and
        // any nonzero ErrorCode, 1 included, goes to the ErrorMsg dialog without a token refresh.
        boolean myWorkSelected2  =  showMyWorkButton.isSelected();
        new CarRecordRequest(activity, activity).requestCarRecords(new Request.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ErrorCode") == 0) {
                        JSONArray dataArray = jsonObject.getJSONArray("Data");
                        doneCountText.setText(getString(R.string.done_car_count, jsonObject.getInt("TotalCount")));
                        if (dataArray != null && dataArray.length() > 0) {
                            // Clearing only inside the non-empty branch keeps the previous records
                            // when page 0 returns nothing.
                            if (pageIndex == 0) {
                                doneCars.clear();
                            }
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject con = dataArray.getJSONObject(i);
                                // 사용하지 않는 항목도 읽으므로 하나라도 없으면 응답 전체가 실패한다
                                int idx = con.getInt("idx");
                                con.getString("AddAction");
                                con.getString("AddMessage");
                                String addr1 = con.getString("Addr1");
                                String addr2 = con.getString("Addr2");
                                String attImgSvrFile = con.getString("AttImgSvrFile");
                                String carNo = con.getString("CarNo");
                                con.getString("CarRegDate");
                                String carFlag = con.getString("CarFlag");
                                con.getString("CategoryCode");
                                con.getString("CategoryName");
                                String checkingDateTime = con.getString("CheckingDateTime");
                                con.getString("EmployeName");
                                con.getString("Flag");
                                int flagCnt = con.getInt("FlagCnt");
                                con.getString("GPSAltitude");
                                con.getString("GPSLatitude");
                                con.getString("GPSLongitude");
                                String ownerName = con.getString("OwnerName");
                                String ownerPhone = con.getString("OwnerPhone");
                                con.getString("RegEmployeeNo");
                                int repeatCnt = con.getInt("RepeatCnt");
                                String carColor = con.getString("CarColor");
                                String carModel = con.getString("CarModel");
                                con.getString("CarDirection");
                                String note = "";
                                if (con.has("Note")) {
                                    note = con.getString("Note");
                                }
                                CarInfo3 carInfo = new CarInfo3(idx, carNo, repeatCnt, flagCnt, carFlag,
                                        addr1, addr2, ownerName, ownerPhone, attImgSvrFile,
                                        checkingDateTime, carColor, carModel, note);

                                doneCars.add(carInfo);

                                // The adapter is set and the selection restored once per record
                                // rather than once per page; the state after the last record
                                // matches a single bind after the loop.
                                if (doneAdapter == null) {
                                    doneAdapter = new CarInfoAdapter2(activity);
                                    doneAdapter.items = doneCars;
                                    doneListView.setAdapter(doneAdapter);
                                } else {
                                    doneAdapter.items = doneCars;
                                    doneListView.setAdapter(doneAdapter);
                                }
                                if (pageIndex != 0) {
                                    doneListView.setSelection(scrollPosition);
                                }
                            }
                        } else {
                            // With no Data, a later page steps pageIndex back by one, e.g. from 4
                            // to 3, and page 0 leaves everything as it was.
                            if (jsonObject.getInt("ErrorCode") == 1) {
                                activity.invalidTokenRefreshLogin();
                            } else {
                                if (pageIndex > 0) {
                                    pageIndex = pageIndex - 1;
                                }
                            }
                        }
                    } else {
                        String errorMsg = jsonObject.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog(ManagementCarInfoFragment.class.getSimpleName(), activity, errorMsg);
                    }



                } catch (JSONException e) {
                    ErrorLogger.e(e);

                }
            }

            @Override
            public void onError(VolleyError error) {
                // Same rollback as the first-page loader: a failed later page steps pageIndex
                // back, and page 0 stays.
                if (pageIndex > 0) {
                    pageIndex = pageIndex - 1;
                }
                TextCheckUtils.showErrorDialog(ManagementCarInfoFragment.class.getSimpleName(), activity, error.toString());
            }
        }, PreferenceUtils.getUserRefContractIdx(), pageSize, pageIndex, selectedDate, selectedDate, keyword, myWorkSelected2, filterType);
    }


    /**
     * Restores the idle state after the upload chain by re-enabling sendCarInfoButton and hiding
     * dimView and progressBar. Posting to the main Looper lets it be called from any thread, and
     * the views change on a later pass of the main queue, not at once.
     */
    public void hideLoading() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sendCarInfoButton.setClickable(true);
                dimView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

    }


    /**
     * Ends one step of the upload chain for carNo. With isUpload true, the record and its stored
     * bitmap bytes are deleted and the waiting list and count reload from the store; with false
     * nothing is deleted, waitingCars is left as it was, and the loading state is hidden. Either
     * way, if waitingCars still holds records, the next upload starts 300 ms later.
     */
    public void removeWaitingCar(String carNo, boolean isUpload) {

        if (isUpload) {

            carDatabase.deleteSendInfo(carNo, false);
            PreferenceUtils.removeCarBitmapByte(carNo);

            // Reloaded unfiltered, so any filterType narrowing from itemListener is dropped here.
            waitingCars = carDatabase.getSendInfoList();
            if (waitingAdapter == null) {
                waitingAdapter = new SendCarInfoAdapter(activity, itemListener);
                waitingAdapter.records = waitingCars;
                carList.setAdapter(waitingAdapter);

            } else {
                waitingAdapter.records = waitingCars;
                carList.setAdapter(waitingAdapter);
            }
            waitingCountText.setText(activity.getString(R.string.waiting_car_count, waitingCars.size()));

        } else {
            hideLoading();
        }

        // Example: three stored records with no bitmaps are removed one per pass, 300 ms apart,
        // until the store is empty and hideLoading runs.
        if (waitingCars != null && waitingCars.size() > 0) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadWaitingCar();
                }
            }, 300);

        } else {
            hideLoading();
        }
    }

    /**
     * Created at construction, so it exists before onCreateView hands it to SendCarInfoAdapter.
     * When the adapter reports a click, it reloads the waiting records by filterType and rebinds
     * the list and its count.
     */
    public final SendCarInfoAdapter.OnClickInMyAdapterListener itemListener = new SendCarInfoAdapter.OnClickInMyAdapterListener() {

        @Override
        public void onItemclicked() {

            // equals is exact and case-sensitive, and filterType must not be null here or the call
            // throws NullPointerException.
            if (filterType.equals("Extenal")) {
                waitingCars = carDatabase.getUnresultSendInfoList();
            } else {
                // if empty
                if (TextCheckUtils.isEmpty(filterType)) {
                    waitingCars = carDatabase.getSendInfoList();
                } else {
                    waitingCars = carDatabase.searchSendInfo(filterType);
                }
            }
            // The count shows the filtered size, not the store's total.
            waitingCountText.setText(getString(R.string.waiting_car_count, waitingCars.size()));

            if (waitingAdapter == null) {
                waitingAdapter = new SendCarInfoAdapter(activity, itemListener);
                waitingAdapter.records = waitingCars;
                carList.setAdapter(waitingAdapter);

            } else {
                waitingAdapter.records = waitingCars;
                carList.setAdapter(waitingAdapter);
            }

        }

    };

    /**
     * Starts one upload from the first record of the full store, not of the filtered waitingCars.
     * A record with a saved bitmap is posted as a multipart request handled by the two listeners;
     * a record without one is removed at once through removeWaitingCar, which schedules the next
     * call. An empty store ends the chain with hideLoading.
     */
    public void uploadWaitingCar() {

        ArrayList<CarCheckRecord> list = carDatabase.getSendInfoList();

        if (list.size() > 0) {

            // carNo keys the bitmap lookup, CarPhotoUploadListener and the removeWaitingCar call.
            String carNo = list.get(0).carNum;
            Bitmap bitmap = CommonUtil.getWaitingCarBitmap(list.get(0).carNum);

            // An idx of "idx" counts as no id. For example, idx "idx" appends "0" to the
            // URL, and idx "17" appends "17".
            String carIdxStr = "0";
            if (!"idx".equals(list.get(0).idx)) {
                carIdxStr = list.get(0).idx;
            }

            if (bitmap != null) {
                BitmapUploadRequest volleyMultipartRequest =
                        new BitmapUploadRequest(this,
                                ServerParams.APP_UPLOAD_PHOTO_CAR + carIdxStr,
                                new CarPhotoUploadListener(this, carNo),
                                new ManagementCarInfoErrorListener(this),
                                bitmap);

                // Volley keeps no cached response for this request, so each call goes to the
                // network.
                volleyMultipartRequest.setShouldCache(false);

                volleyMultipartRequest.setRetryPolicy(new RetryConfig(0, 1));

                // The request runs on the shared Volley queue, so this method returns before the
                // upload finishes.
                Request.sharedQueue(activity).add(volleyMultipartRequest);
            } else {
                // Without a bitmap the record is deleted as if it had been uploaded, and
                // removeWaitingCar schedules the next record.
                removeWaitingCar(list.get(0).carNum, true);
            }

        } else {
            hideLoading();
        }
    }

    /**
     * Serializes every waiting record of the database in list order, one object per record, not
     * the shown waitingCars that itemListener may filter: the upload chain then deletes them all.
     */
    public JSONArray buildWaitingCarJson() throws JSONException {

        JSONArray array = new JSONArray();
        // This local list shadows the field waitingCars, so the field and its adapter are left
        // unchanged.
        ArrayList<CarCheckRecord> waitingCars = carDatabase.getSendInfoList();

        for (int idx = 0; idx < waitingCars.size(); idx++) {

            // org.json put with a null value removes the key, so a null record field is left out
            // of that object.
            JSONObject object = new JSONObject();

            // Keys differ from field names in places: confidence goes out as Conf,
            // regionConfidence as RConf, carName as CarModel and carMemo as Note.
            object.put("Result", waitingCars.get(idx).result);
            object.put("CarNo", waitingCars.get(idx).carNum);
            object.put("Type", waitingCars.get(idx).type);
            object.put("UID", waitingCars.get(idx).uid);
            object.put("No", waitingCars.get(idx).num);
            object.put("Flag", waitingCars.get(idx).flag);
            object.put("GpsLat", waitingCars.get(idx).gpsLat);
            object.put("GpsLong", waitingCars.get(idx).gpsLng);
            object.put("GpsAlt", waitingCars.get(idx).gpsAlt);
            object.put("DateTime", waitingCars.get(idx).dateTime);
            object.put("CarType", waitingCars.get(idx).carType);
            object.put("RTime", waitingCars.get(idx).rTime);
            object.put("DetArea", waitingCars.get(idx).detArea);
            object.put("Conf", waitingCars.get(idx).confidence);
            object.put("RConf", waitingCars.get(idx).regionConfidence);
            object.put("CarColor", waitingCars.get(idx).carColor);
            object.put("CarModel", waitingCars.get(idx).carName);
            object.put("CarDirection", waitingCars.get(idx).carDirection);
            object.put("Note", waitingCars.get(idx).carMemo);

            array.put(object);
        }

        return array;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111 is handled, whatever the resultCode, and it sends the activity to
        // page CV103.
        if (requestCode != 1111) {
            return;
        }
        activity.movePage("CV103");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created enabled, so once onCreateView registers it, it handles back presses; its handler
        // uses the activity field, which onCreateView sets before registering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    activity.changeFrame(R.id.layoutAllMenu);
                }
            };
        }
    }

    @Override
    public void onDestroyView() {
        if (backCallback != null) {
            backCallback.remove();
        }
        super.onDestroyView();
    }

    /**
     * Switches tabs by a view id: the waiting label or panel id opens the waiting tab, and any
     * other id opens the done tab. Each switch clears that tab's search box and filterType; the
     * done tab also resets pageIndex and the date to today and loads page 0.
     */
    public void onTabSelected(int tabIndex) {
        if (tabIndex == R.id.tvWaitingSend || tabIndex == R.id.layoutSendInfoList) {
            filterSpinner.setVisibility(View.GONE);
            waitingSendLabel.setTextColor(getResources().getColor(R.color.red, activity.getTheme()));
            doneListLabel.setTextColor(getResources().getColor(R.color.black, activity.getTheme()));
            sendInfoList.setVisibility(View.VISIBLE);
            doneList.setVisibility(View.GONE);

            // setText fires the TextWatcher added in onCreateView while filterType still holds its
            // old value; filterType is cleared right after.
            searchInput.setText("");
            filterType = "";

            // Reads the full store, so the count matches the cleared filter.
            waitingCars = carDatabase.getSendInfoList();
            waitingCountText.setText(getString(R.string.waiting_car_count, waitingCars.size()));

            if (waitingAdapter == null) {
                waitingAdapter = new SendCarInfoAdapter(activity, itemListener);
                waitingAdapter.records = waitingCars;
                carList.setAdapter(waitingAdapter);
            } else {
                waitingAdapter.records = waitingCars;
                carList.setAdapter(waitingAdapter);
            }
        } else {
            pageIndex = 0;
            doneListLabel.setTextColor(getResources().getColor(R.color.red, activity.getTheme()));
            waitingSendLabel.setTextColor(getResources().getColor(R.color.black, activity.getTheme()));
            filterSpinner.setVisibility(View.VISIBLE);

            sendInfoList.setVisibility(View.GONE);
            doneList.setVisibility(View.VISIBLE);

            // Reset to first page and load.
            searchDoneInput.setText("");
            filterType = "";

            // 이동 후 차량작업목록화면의 날짜를 변경
            calendar = Calendar.getInstance();
            // Same today-date setup as onCreateView, so a return to this tab always starts on the
            // current day.
            int y = calendar.get(Calendar.YEAR);
            year = y;
            int m = calendar.get(Calendar.MONTH);
            month = m;
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            dayOfMonth = d;
            dateText.setText(String.valueOf(m + 1) + "월" + String.valueOf(d) + "일");
            selectedDate = DateUtil.getDateChagne(calendar.getTimeInMillis());

            // Replaces the picker built in onCreateView: a picked date moves calendar, the
            // mirrored year, month and day, and selectedDate, then resets scrollPosition,
            // pageIndex, the search box and filterType before reloading page 0.
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // month comes zero-based from the picker; picking 31 December gives 11 and the
                    // label 12월31일.
                    dateText.setText(String.valueOf(month + 1) + "월" + String.valueOf(dayOfMonth) + "일");

                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // The parameters shadow the fields of the same names, so the fields are
                    // reached through ManagementCarInfoFragment.this.
                    ManagementCarInfoFragment.this.year = calendar.get(Calendar.YEAR);
                    ManagementCarInfoFragment.this.month = calendar.get(Calendar.MONTH);
                    ManagementCarInfoFragment.this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    selectedDate = DateUtil.getDateChagne(calendar.getTimeInMillis());

                    scrollPosition = 0;

                    // reset page and search when date changes
                    pageIndex = 0;
                    searchDoneInput.setText("");
                    filterType = "";
                    // 내작업 토글 선택 상태에 따라 내 작업 요청(서버에 myWork 파라미터 전달)
                    loadDoneCarsFirstPage();

                }
            }, y, m, d);

            // Replaces whatever click listener calendarButton had, including the
            // ActivityClickHandler set in onCreateView.
            calendarButton.setOnClickListener(new DatePickerClickListener(datePickerDialog));
            // Refresh done list from first page
            loadDoneCarsFirstPage();
        }
    }
}
