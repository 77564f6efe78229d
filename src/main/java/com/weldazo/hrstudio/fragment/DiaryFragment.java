/*
 * Shows one day's work records from the server as a paged list, with a date picker, a toggle for
 * the user's own records, a location filter spinner, pull-to-refresh and an add button. Each
 * loader builds a query URL from pageSize, pageIndex, startDate and endDate held in fields, adds
 * EmployeeNo and/or a Base64 location name depending on the toggle and spinner, and sends it with
 * a callback built around this fragment. showRecords appends parsed rows to records, binds them to
 * the list adapter and rebuilds filter options from their locations. A change of date, toggle or
 * filter, or a refresh, resets pageIndex, scrollPosition and records before loading. Scrolling to
 * the end increments pageIndex and keeps the existing rows.
 */
package com.weldazo.hrstudio.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.dialog.WorkSequenceDialogActivity;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.widget.FixedSpinner;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackPressedCallback;
import unnamed.DeleteRecordCallback;
import unnamed.DeleteRecordRequest;
import unnamed.DiaryFetchCallback;
import unnamed.DiaryItemClickListener;
import unnamed.ErrorLogger;
import unnamed.FilterRecordsCallback;
import unnamed.HrRequest;
import unnamed.IndexedPathBuilder;
import unnamed.LoadRecordsCallback;
import unnamed.MyRecordsCallback;
import unnamed.RecordListAdapter;
import unnamed.SerializableRecord;
import unnamed.StringAppender;
import unnamed.StringChainAppender;
import unnamed.StringTailAppender;

/**
 * Fields are public so the static loadMyRecords and showRecords can read and write fragment state
 * through a passed fragment reference.
 */
public class DiaryFragment extends Fragment {

    public TextView noDataView;
    public TextView dateView;
    public ImageView calendarButton;
    public ImageView routeButton;
    public ListView listView;
    public TextView countView;
    public TextView myWorkToggle;
    public FixedSpinner filterSpinner;
    public SwipeRefreshLayout swipeLayout;

    public String startDate;
    public String endDate;
    /**
     * Rows shown in the list; showRecords appends to whichever list this field holds and then
     * assigns that same list object to adapter.records.
     */
    public ArrayList<SerializableRecord> records;
    public Calendar calendar;
    /**
     * Created by showRecords on the first response that needs it, so it is null until then.
     */
    public RecordListAdapter adapter;
    /**
     * Set in onCreateView from getActivity(); the cast assumes the host is HrMainActivity.
     */
    public HrMainActivity activity;
    //1회에 전송해서 표시할 collect개수
    public final int pageSize = 30;
    //몇번째 페이지
    public int pageIndex = 0;
    //scroll 기억변수
    public int scrollPosition = 0;
    //작업일지에서 건너왔을 때 목록 로드 후 보고서 등록 화면을 띄울지 여부
    public boolean workDiaryMode = false;
    //작업일지에서 건너왔을때 Idx로 해당 작업일지 수정 활성화를 위한 변수
    public int selectedIdx = -1;

    /**
     * Comes from the SELECT_LOCATION argument and is only passed on to ReportRegistActivity in
     * work diary mode.
     */
    public String selectLocation = "";

    /**
     * Created only on API 33 and later, so it stays null otherwise, which onDestroyView checks
     * before removing it.
     */
    public BackPressedCallback backPressCallback;

    //onActivityResult받기위한 requestcode
    public final int requestCode = 555;

    /**
     * Distinct non-empty tracking locations from the loaded records; null until buildFilterOptions
     * first runs, and sent as FILTER_LIST to the record and report screens.
     */
    public ArrayList<String> filterList = null;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The callback is added with this fragment as lifecycle owner, so the dispatcher only uses
        // it while the fragment is at least started.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            backPressCallback = new BackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    //뒤로가기 버튼 이벤트 처리
                    activity.changeFrame(R.id.layoutHome);
                }
            };
            requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the arguments means a recreated view reads WORK_DIARY as false, IDX as 0 and
        // SELECT_LOCATION as null, so the report screen does not open again.
        if (getArguments() != null) {
            getArguments().clear();
        }
        if (backPressCallback != null) {
            // Removed at view destruction so this callback no longer routes back presses to the
            // home frame.
            backPressCallback.remove();
        }
        super.onDestroyView();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary, container, false);
        activity = (HrMainActivity) getActivity();

        noDataView = view.findViewById(R.id.tvNodata);
        dateView = view.findViewById(R.id.tvDate);
        calendarButton = view.findViewById(R.id.ivCalendar);
        listView = view.findViewById(R.id.lvWorkRecord);
        countView = view.findViewById(R.id.tvCountNumber);
        myWorkToggle = view.findViewById(R.id.tvShowMyWork);
        filterSpinner = view.findViewById(R.id.spinnerFilter);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        routeButton = view.findViewById(R.id.btnWorkRout);

        //작업일지에서 건너왔을 때 하기 위한 변수들
        Bundle args = getArguments();
        // Missing keys fall back to the Bundle defaults false, 0 and null.
        if (args != null) {
            workDiaryMode = args.getBoolean("WORK_DIARY");
            selectedIdx = args.getInt("IDX");
            selectLocation = args.getString("SELECT_LOCATION");
        }


        //달력(오늘 날짜)을 dateView에 표시
        calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 both for the displayed text and for the query
        // string.
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        dateView.setText((nowMonth + 1) + "월" + (nowDay) + "일");
        // startDate and endDate get the same year, month and day string, so every query covers a
        // single day; month and day pass through DateUtil.changeLength before concatenation.
        startDate = Integer.toString(nowYear) + DateUtil.changeLength(Integer.toString(nowMonth + 1)) + DateUtil.changeLength(Integer.toString(nowDay));
        endDate = Integer.toString(nowYear) + DateUtil.changeLength(Integer.toString(nowMonth + 1)) + DateUtil.changeLength(Integer.toString(nowDay));

        //추가 데이터 요청 위한 scrollview 처리
        scrollPosition = 0;
        // Paging starts at page 0 and records starts empty, so the first response fills the list
        // from scratch.
        pageIndex = 0;
        records = new ArrayList<>();
        records.clear();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            // Only the idle state is checked, so a scroll or fling requests at most one page when
            // it stops. Example: 30 rows and no headers or footers give last visible position 29,
            // and 29 >= 30 - 1 holds, so pageIndex becomes 1, scrollPosition 29, and
            // loadCurrentPage requests the next page in the current toggle and filter mode.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //스크롤 멈추면 현재 스크롤 위치를 판단
                if (scrollState == SCROLL_STATE_IDLE) {
                    //개별 페이지에 있는 collect를 모두 보이고 맨 끝 collect를 보여주고 있다면
                    if (listView.getLastVisiblePosition() - listView.getHeaderViewsCount() - listView.getFooterViewsCount() >= adapter.records.size() - 1) {
                        //추가요청
                        pageIndex++;
                        //스크롤 기억변수에 마지막 collect값을 기억
                        scrollPosition = adapter.records.size() - 1;
                        //request
                        loadCurrentPage();
                    }
                }
            }
        });

        //달력 처리
        DatePickerDialog pickerDialog = new DatePickerDialog(activity, (DatePicker picker, int year, int month, int dayOfMonth) -> {

            // textview 에 날짜 값 표시
            dateView.setText((month + 1) + "월" + (dayOfMonth) + "일");
            // Picking a date moves both bounds to that day and restarts from page 0 with a fresh
            // list; loadRecords is called directly, so the request carries neither EmployeeNo nor
            // the spinner's location.
            startDate = Integer.toString(year) + DateUtil.changeLength(Integer.toString(month + 1)) + DateUtil.changeLength(Integer.toString(dayOfMonth));
            endDate = Integer.toString(year) + DateUtil.changeLength(Integer.toString(month + 1)) + DateUtil.changeLength(Integer.toString(dayOfMonth));

            //추가 데이터 요청 위한 scrollview 처리
            scrollPosition = 0;
            pageIndex = 0;
            records = new ArrayList<>();
            loadRecords();

        }, nowYear, nowMonth, nowDay);

        //날짜 or 달력이미지 click 시 calendar 표시
        dateView.setOnClickListener(new DateDialogClickListener(pickerDialog));
        // Both the date text and the icon open the same dialog instance, so it reopens on the last
        // picked date.
        calendarButton.setOnClickListener(new CalendarClickListener(pickerDialog));

        //본인이 쓴 보고서 보여주기 및 해제
        myWorkToggle.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Toggling restarts from page 0 with a fresh list; the view's selected state holds
                // which mode is active and is read again by loadCurrentPage and onFilterSelected.
                pageIndex = 0;
                scrollPosition = 0;
                records = new ArrayList<>();

                // Selected means own-records mode was on, so this branch switches it off and loads
                // everyone's records.
                if (view.isSelected()) {
                    myWorkToggle.setSelected(false);
                    myWorkToggle.setTextColor(activity.getResources().getColor(R.color.theme_textcolor, null));
                    myWorkToggle.setBackground(activity.getDrawable(R.mipmap.round_box_3));
                    loadRecords();
                } else {
                    myWorkToggle.setSelected(true);
                    myWorkToggle.setBackground(activity.getDrawable(R.mipmap.round_box_2));
                    myWorkToggle.setTextColor(activity.getResources().getColor(R.color.dark_grey_text, null));
                    // The static helper takes the fragment explicitly and adds EmployeeNo from
                    // preferences to the query.
                    loadMyRecords(DiaryFragment.this);
                }
            }
        });

        //등록 버튼 처리
        Button button = view.findViewById(R.id.btnAddWorkRecord);
        button.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Adding a record requires getWorkStatus to be true; otherwise only a notice with
                // a dismiss button appears.
                if (PreferenceUtils.getWorkStatus()) {
                    Intent intent = new Intent(activity, WorkAroundCheckDialogActivity.class);
                    // filterList is still null if no response has built filter options yet.
                    intent.putStringArrayListExtra("FILTER_LIST", filterList);
                    // The result comes back to onActivityResult under requestCode 555, which
                    // reloads the list or deletes a record.
                    startActivityForResult(intent, requestCode);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("출근 후 등록이 가능합니다.");
                    builder.setPositiveButton("확인", new DismissDialogListener());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        //새로고침
        swipeLayout = view.findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                records = new ArrayList<>();
                scrollPosition = 0;
                pageIndex = 0;
                // loadCurrentPage keeps the own-records toggle and the spinner filter, unlike the
                // date picker path.
                loadCurrentPage();
                // The refresh indicator is cleared right after the request is issued, not from a
                // response callback.
                swipeLayout.setRefreshing(false);
            }
        });

        //동선확인
        routeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                startActivity(new Intent(activity, WorkSequenceDialogActivity.class));
            }
        });

        //백버튼
        view.setFocusableInTouchMode(true);
        // The root view must hold focus for the key listener below to receive the back key.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //뒤로가기 버튼 이벤트 처리
                    activity.changeFrame(R.id.layoutHome);
                    // Returning true consumes the back key so it goes no further; any other key
                    // returns false and passes through.
                    return true;
                }
                return false;
            }
        });

        //record get & listView init
        loadRecords();

        return view;
    }

    //서버 통신
    public final void loadRecords() {
        // Hidden before each request; showRecords shows it again only when page 0 comes back
        // empty.
        noDataView.setVisibility(View.GONE);
        HrRequest request = new HrRequest(activity, activity);

        LoadRecordsCallback callBack = new LoadRecordsCallback(this);

        // Query holds ItemPerPage=pageSize, ItemStartPage=pageIndex and StartDate, with the
        // EndDate pair handed to StringTailAppender.appendAndGet; there is no EmployeeNo or
        // TrackingName, so it covers everyone's records for the date range.
        request.url = StringTailAppender.appendAndGet(new StringBuilder().append(ServerParams.APP_REQUEST_WORK_RECORD)
                .append(PreferenceUtils.getContractIdx()).append("?ItemPerPage=").append(pageSize)
                .append("&ItemStartPage=").append(pageIndex).append("&StartDate=").append(startDate),
                "&EndDate=", endDate);

        request.send(callBack, 0, true, true);
    }

    /**
     * Static counterpart of loadRecords that reads every value through the given fragment and adds
     * EmployeeNo from preferences before the date bounds.
     */
    public static void loadMyRecords(DiaryFragment fragment) {
        fragment.noDataView.setVisibility(View.GONE);
        HrRequest request = new HrRequest(fragment.activity, fragment.activity);

        MyRecordsCallback callBack = new MyRecordsCallback(fragment);

        request.url = StringAppender.appendAndGet(new StringBuilder().append(ServerParams.APP_REQUEST_WORK_RECORD)
                .append(PreferenceUtils.getContractIdx()).append("?ItemPerPage=").append(fragment.pageSize)
                .append("&ItemStartPage=").append(fragment.pageIndex).append("&EmployeeNo=")
                .append(PreferenceUtils.getEmployeeNo()).append("&StartDate="),
                fragment.startDate, "&EndDate=", fragment.endDate);

        request.send(callBack, 0, true, true);
    }

    //서버 응답을 목록에 반영 (keepFilter가 false이면 필터 목록을 다시 만든다)
    public static void showRecords(DiaryFragment fragment, JSONObject object, boolean keepFilter, int totalCount) {
        // Parses object's Data array into SerializableRecord rows appended to fragment.records;
        // totalCount goes to the count view, not the number of rows loaded. Example: a page 1
        // response with 30 items grows records from 30 to 60 rows, and the list jumps to
        // scrollPosition 29.
        try {
            // getJSONArray throws when Data is missing; the catch logs it and returns.
            JSONArray dataArray = object.getJSONArray("Data");
            if (dataArray.length() > 0) {
                for (int index = 0; index < dataArray.length(); index++) {
                    JSONObject item = dataArray.getJSONObject(index);
                    int idx = item.getInt("idx");
                    // Values read and discarded here still require their keys: a missing key
                    // throws, which ends the loop with earlier items already appended and skips
                    // the work diary step below.
                    item.getString("EmployeeNo");
                    item.getString("EmployeeName");
                    item.getString("CategoryCode");
                    item.getString("CategoryName");
                    item.getString("TrigerType");
                    String trackingType = item.getString("TrackingType");
                    item.getString("TrackingGroup");
                    String trackingName = item.getString("TrackingName");
                    String trackingLocation = item.getString("TrackingLocation");
                    item.getString("Action");
                    String triggerTime = item.getString("TrigerTime");
                    int attachReport = item.getInt("AttacheReport");
                    item.getString("AttacheFile");
                    // Only idx, trackingType, trackingName, trackingLocation, triggerTime and
                    // attachReport are kept per row.
                    SerializableRecord record = new SerializableRecord();
                    record.idx = idx;
                    record.trackingType = trackingType;
                    record.trackingName = trackingName;
                    record.trackingLocation = trackingLocation;
                    record.triggerTime = triggerTime;
                    record.attachReport = attachReport;
                    fragment.records.add(record);
                }
                // Setting the adapter again redraws the list from the top, which is why later
                // pages jump to the remembered scrollPosition below.
                if (dataArray.length() > 0) {
                    RecordListAdapter listAdapter = fragment.adapter;
                    if (listAdapter == null) {
                        RecordListAdapter newAdapter = new RecordListAdapter(fragment.activity);
                        fragment.adapter = newAdapter;
                        newAdapter.records = fragment.records;
                        fragment.listView.setAdapter(newAdapter);
                    } else {
                        listAdapter.records = fragment.records;
                        fragment.listView.setAdapter(listAdapter);
                    }
                    //추가 페이지면 기억해둔 스크롤 위치로 이동
                    if (fragment.pageIndex != 0) {
                        // Page 0 stays at the top; later pages land on the last row of the
                        // previous page.
                        fragment.listView.setSelection(fragment.scrollPosition);
                    }
                    fragment.countView.setText("" + totalCount);
                    // Callers passing keepFilter true keep the current spinner options and
                    // selection.
                    if (!keepFilter) {
                        fragment.buildFilterOptions();
                    }
                    // A new click listener holding the fragment is attached each time rows arrive.
                    fragment.listView.setOnItemClickListener(new DiaryItemClickListener(fragment));
                }
            } else if (fragment.pageIndex <= 0) {
                // An empty page 0 means the query has no records: the list is emptied, the no-data
                // text shown, the count set to 0 and the filters rebuilt from nothing, leaving
                // only the show-all option. An empty later page changes nothing here.
                fragment.records.clear();
                RecordListAdapter listAdapter = fragment.adapter;
                if (listAdapter == null) {
                    RecordListAdapter newAdapter = new RecordListAdapter(fragment.activity);
                    fragment.adapter = newAdapter;
                    newAdapter.records = fragment.records;
                    fragment.listView.setAdapter(newAdapter);
                } else {
                    listAdapter.records = fragment.records;
                    // Here the existing adapter is refreshed with notifyDataSetChanged instead of
                    // being set again.
                    listAdapter.notifyDataSetChanged();
                }
                fragment.noDataView.setVisibility(View.VISIBLE);
                fragment.countView.setText("0");
                fragment.buildFilterOptions();
            }
        } catch (JSONException e) {
            // On a parse error the work diary step below is skipped as well.
            ErrorLogger.log(e);
            return;
        }
        //작업일지에서 건너왔을 때 보고서 등록 화면 표시
        if (fragment.workDiaryMode) {
            // Filters are rebuilt first so filterList reflects the loaded rows; the flag is then
            // cleared so the report screen opens once per entry from the work diary.
            fragment.buildFilterOptions();
            fragment.workDiaryMode = false;
            ArrayList<String> options = fragment.filterList;
            // The report screen opens only when at least one location exists.
            if (options != null && options.size() > 0) {
                Intent intent = new Intent(fragment.activity, ReportRegistActivity.class);
                intent.putStringArrayListExtra("FILTER_LIST", fragment.filterList);
                intent.putExtra("SELECT_LOCATION", fragment.selectLocation);
                // selectedIdx carries the IDX argument so the report screen can target that diary
                // entry.
                intent.putExtra("IDX", fragment.selectedIdx);
                fragment.startActivityForResult(intent, fragment.requestCode);
            }
        }
    }

    //filter select(on filterSpinner)
    private void onFilterSelected(int position) {
        // Position 0 is the show-all entry added by buildFilterOptions and reloads unfiltered; any
        // other position filters by that location name. Either way paging restarts and the
        // own-records toggle chooses the request.
        if (position == 0) {
            scrollPosition = 0;
            pageIndex = 0;
            records = new ArrayList<>();
            if (myWorkToggle.isSelected()) {
                loadMyRecords(this);
            } else {
                loadRecords();
            }
        } else {
            scrollPosition = 0;
            pageIndex = 0;
            records = new ArrayList<>();
            if (myWorkToggle.isSelected()) {
                filterForMyRecords();
            } else {
                filterForOtherRecords();
            }
        }
    }

    /**
     * Reloads in the mode the UI shows: a spinner position above 0 filters by location and a
     * selected toggle adds EmployeeNo; infinite scroll and pull-to-refresh go through here.
     */
    private void loadCurrentPage() {
        if (filterSpinner.getSelectedItemPosition() > 0) {
            if (myWorkToggle.isSelected()) {
                filterForMyRecords();
            } else {
                filterForOtherRecords();
            }
        } else if (myWorkToggle.isSelected()) {
            loadMyRecords(this);
        } else {
            loadRecords();
        }
    }

    /**
     * Own-records query filtered by location: EmployeeNo plus TrackingName, which holds the
     * selected spinner text as URL-safe Base64.
     */
    private void filterForMyRecords() {
        String selectedItem = filterSpinner.getSelectedItem().toString();
        noDataView.setVisibility(View.GONE);
        HrRequest request = new HrRequest(activity, activity);

        // getBytes uses the platform default charset, which is UTF-8 on Android; the URL-safe
        // alphabet uses - and _ and keeps = padding, so for example 4 bytes encode to 8 characters
        // ending in ==.
        byte[] utf8Bytes = selectedItem.getBytes();
        String base64UrlEncoded = Base64.getUrlEncoder().encodeToString(utf8Bytes);

        DiaryFetchCallback callBack = new DiaryFetchCallback(this);

        String url = ServerParams.APP_REQUEST_WORK_RECORD +
                PreferenceUtils.getContractIdx() + "?ItemPerPage="
                + pageSize + "&ItemStartPage="
                + pageIndex + "&EmployeeNo="
                + PreferenceUtils.getEmployeeNo() + "&StartDate="
                + startDate + "&EndDate=" + endDate +
                "&TrackingName=" + base64UrlEncoded;

        request.url = url;
        request.send(callBack, 0, true, true);
    }

    /**
     * Same as filterForMyRecords without EmployeeNo, so it filters everyone's records by location.
     */
    private void filterForOtherRecords() {
        String selectedItem = filterSpinner.getSelectedItem().toString();
        noDataView.setVisibility(View.GONE);
        HrRequest request = new HrRequest(activity, activity);

        byte[] utf8Bytes = selectedItem.getBytes();
        String base64UrlEncoded = Base64.getUrlEncoder().encodeToString(utf8Bytes);


        FilterRecordsCallback callBack = new FilterRecordsCallback(this);

        String url = StringChainAppender.appendAndGet(new StringBuilder().append(ServerParams.APP_REQUEST_WORK_RECORD)
                .append(PreferenceUtils.getContractIdx()).append("?ItemPerPage=").append(pageSize)
                .append("&ItemStartPage=").append(pageIndex).append("&StartDate=").append(startDate),
                "&EndDate=", endDate, "&TrackingName=", base64UrlEncoded);

        request.url = url;
        request.send(callBack, 0, true, true);
    }

    /**
     * Collects distinct non-empty trackingLocation values in first-seen order from whatever
     * records holds. Example: locations A, B, A and an empty one give filterList [A, B] and
     * spinner options [show-all label, A, B].
     */
    public final void buildFilterOptions() {
        filterList = new ArrayList<>();
        for (int index = 0; index < records.size(); index++) {
            if (!TextCheckUtils.isEmpty(records.get(index).trackingLocation) && !filterList.contains(records.get(index).trackingLocation)) {
                filterList.add(records.get(index).trackingLocation);
            }
        }

        String[] filterOptions = new String[filterList.size() + 1];
        // Index -1 fills slot 0 with the show-all label, so option n maps to filterList[n - 1].
        for (int index = -1; index < filterList.size(); index++) {
            if (index == -1) {
                filterOptions[index + 1] = "전체 보기";
            } else {
                filterOptions[index + 1] = filterList.get(index);
            }
        }

        // 어댑터 생성
        FilterSpinnerAdapter adapter = new FilterSpinnerAdapter(activity, android.R.layout.simple_spinner_item, filterOptions);

        // Each call replaces the spinner's adapter and selection listener with new ones.
        filterSpinner.setAdapter(adapter);
        // 선택 리스너 설정
        filterSpinner.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // onFilterSelected resets paging and issues the matching request.
                onFilterSelected(position);

                int color = R.color.theme_textcolor;
                // getChildAt(0) is the view showing the current choice in the closed spinner,
                // recoloured after each selection.
                TextView selectedView = (TextView) parent.getChildAt(0); // 선택된 항목 뷰
                selectedView.setTextColor(getResources().getColor(color, null)); // 선택된 항목 글자 색깔 설정
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Record 작성 후 결과 처리
        if (requestCode == this.requestCode || requestCode == 999) {
            // RESULT_OK reloads from page 0. On RESULT_CANCELED, if a RECORD_IDX of 0 or more is
            // returned, that record is deleted, otherwise the list is reloaded.
            if (resultCode == Activity.RESULT_OK) {
                // Guards the case where records has not been created yet.
                if (records != null) records.clear();
                scrollPosition = 0;
                pageIndex = 0;
                loadRecords();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Defaults to -1, so a missing intent or extra leads to a reload rather than a
                // delete.
                int idx = -1;
                if (data != null) {
                    idx = data.getIntExtra("RECORD_IDX", -1);
                }
                if (idx >= 0) {
                    DeleteRecordRequest request = new DeleteRecordRequest(activity, activity);
                    DeleteRecordCallback callBack = new DeleteRecordCallback(this);
                    String url = ServerParams.APP_DELETE_WORK_RECORD;
                    StringBuilder builder = new StringBuilder();
                    // The delete URL comes from IndexedPathBuilder given idx and
                    // APP_DELETE_WORK_RECORD; DeleteRecordCallback receives this fragment.
                    request.url = IndexedPathBuilder.build(idx, url, builder);

                    request.send(callBack, 3, false, false);
                } else {
                    if (records != null) records.clear();
                    scrollPosition = 0;
                    pageIndex = 0;
                    loadRecords();
                }
            }
        }
    }
}
