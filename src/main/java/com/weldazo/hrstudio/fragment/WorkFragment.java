package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;
import com.weldazo.hrstudio.dialog.RequestModifyWorkDialogActivity;
import com.weldazo.hrstudio.dialog.ViewTotalWorkOfMonthDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.utils.TimeUtils;
import com.weldazo.hrstudio.widget.FixedSpinner;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NoConnectionError;
import unnamed.ContractDetailRequest;
import unnamed.DayColorSpan;
import unnamed.DrawableUtil;
import unnamed.EmployeeSelectedListener;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.ErrorToaster;
import unnamed.LoginStateStore;
import unnamed.PaddedDropDownAdapter;
import com.android.volley.VolleyError;
import unnamed.StringTriple;
import unnamed.WorkDeleteCallback;
import unnamed.WorkDetailRequest;
import unnamed.WorkDiaryDeleteRequest;
import unnamed.WorkFragmentCallback;
import unnamed.WorkManagerSettings;
import unnamed.WorkModifyRequest;
import unnamed.WorkResponseCallback;
import unnamed.WorkStatusCodeRequest;
import unnamed.WorkTimeRequest;
import unnamed.WorkingDay;
import unnamed.WorkingInfo;

public class WorkFragment extends Fragment implements OnDateSelectedListener {
    /**
     * Shown only to managers; its click opens the monthly total dialog for the displayed
     * requestYear/requestMonth, not for the selected day.
     */
    public ImageView totalTimeIcon; // 이달의근무현황
    /**
     * Managers only: entry 0 is a placeholder and entry i+1 is employees.get(i);
     * populateContractSpinner builds it after loadEmployeeList succeeds.
     */
    public FixedSpinner contractSpinner;
    /**
     * Its month changes and date taps drive reloading and redrawing; on a redraw,
     * refreshCalendarView removes every decorator and adds them again.
     */
    public MaterialCalendarView calendar;
    /**
     * Set from selectedDay.workingTime through TimeUtils.getHourMinFromMin; cleared on a month
     * change or when the selected date has no data.
     */
    public TextView workTimeText; // 총 근무시간
    /**
     * refreshCalendarView writes 삭제 요청중, 수정 요청중 or an empty string here. A worker's clock-in tap
     * compares this text with 수정 요청중 to decide whether to warn before opening the request dialog.
     */
    public TextView requestStatusText; // 수정 요청 표시
    /**
     * Each row of the selected day is added here. loadWorkTimeData empties it before a fetch and
     * refreshCalendarView empties it again before rebuilding, so a rebuild does not stack on rows
     * from an earlier pass.
     */
    public LinearLayout timeInfoLayout; // 메인프레임(여기에 시간정보추가)
    /**
     * Assigned in onCreateView by casting getActivity(). Requests, dialogs, Intents and resource
     * lookups in this class go through it, so it has to be set before any of them runs.
     */
    public HrMainActivity hrActivity;

    /**
     * The add-record button area. It is not clickable after onCreateView and hidden for a manager
     * with no employee chosen; refreshCalendarView enables or greys it according to what the
     * selected day already holds.
     */
    public RelativeLayout addWorkLayout;
    /**
     * Cleared in onResume before the status-code request goes out. A break or outside-work row is
     * drawn only when this map gives the entry's own AttendStatusName for its AttendStatusCode, so
     * while the map is empty those rows stay hidden.
     */
    public final HashMap<String, String> statusByCode = new HashMap<>(); // 출근/휴게/외근/휴가 코드값 & 타이틀

    /**
     * Filled by loadEmployeeList: first is EmployeeNo, second is UserNameKR and third is
     * CategoryName. The list order fixes the spinner positions, shifted by one for the
     * placeholder.
     */
    public ArrayList<StringTriple> employees;

    /**
     * When set, populateContractSpinner selects the matching employee. It also lets the
     * empty-employee checks in onMonthChanged and loadWorkTimeData pass while employeeNo is still
     * empty.
     */
    public String employeeNumArg = ""; // 전달 받은 사번 값
    /**
     * ISSUEDATE argument in yyyy-MM-dd form; it picks the first selected date only when DATE is
     * empty.
     */
    public String issueDateArg = "";

    /**
     * Null until the first successful work-time response. Each response replaces it with a new
     * WorkingInfo, and an empty Data array leaves the previous month in place.
     */
    public WorkingInfo workData;

    /**
     * Rebuilt by populateContractSpinner with employees.size() + 1 entries.
     */
    public String[] spinnerItems = null; // 스피너 항목
    public TextView selectEmployeeText;
    public ImageView addWorkIcon;
    /**
     * Workers use their own number from PreferenceUtils, and for managers onCreateView leaves it
     * empty. The work-time, detail, modify and delete requests are sent with this value as it
     * stands.
     */
    public String employeeNo = ""; // 선택된 근로자
    /**
     * DATE argument in yyyy-MM-dd form; it takes priority over issueDateArg when picking the first
     * selected date.
     */
    public String dateArg = ""; // 전달 받은 날짜

    /**
     * onMonthChanged sets it and a decorator redraw clears it. A date tap calls
     * refreshCalendarView(true), which redraws only while the flag is still true, whereas a fresh
     * load passes false and redraws once workData exists.
     */
    public boolean needsRefresh = true; // 캘린더 표시를 다시 그려야 하는지 여부
    /**
     * Months are 1-based text, e.g. March is 3, because CalendarDay months here are 0-based and
     * every writer adds 1.
     */
    public String year, month, day; // 선택된 날짜의 년월일
    /**
     * The calendar decorators take their year and month from these, not from the dates sent by the
     * server.
     */
    public String requestYear, requestMonth; // 표시 중인 달력의 년월 (이달의 근무 요청 변수)
    /**
     * Created only on Android 13 (TIRAMISU) and later; below that, the key listener set in
     * onCreateView handles back. onDestroyView removes it when present.
     */
    public OnBackPressedCallback backCallback;
    /**
     * Index of the day's work entry used by clock-in taps; -1 means no matching entry.
     * refreshCalendarView resets all three indices at its start, and the click listeners read the
     * fields when tapped, so they see the values of the latest refresh.
     */
    public int workIdx = -1;
    /**
     * Index used by clock-out taps. It is set together with workIdx for each 근무 entry, so it ends
     * as the index of the last such entry.
     */
    public int leaveIdx = -1;
    /**
     * Index of the last H1000, H2000 or H3000 entry on the selected day, sent when the leave row
     * is tapped.
     */
    public int holidayIdx = -1;
    /**
     * The WorkingDay whose workingDate equals the selected date; requestModify sends nothing while
     * it is null.
     */
    public WorkingDay selectedDay = null;

    /**
     * Filled asynchronously by loadWorkDetail, and the manager's approval dialog returns early
     * while it is null. This class assigns it only from a detail response, so it holds the last
     * detail that arrived.
     */
    public WorkManagerSettings selectedModifyItem = null;

    /**
     * On Android 13 and later, registers a back handler tied to this fragment's lifecycle that
     * switches the host to the home frame. The callback is enabled from the start.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // hrActivity is only assigned in onCreateView, so this depends on the view
                    // having been created before back is pressed.
                    hrActivity.changeFrame(R.id.btnHome);
                }
            };
            // Passing this as the lifecycle owner lets the dispatcher drop the callback when the
            // fragment is destroyed; onDestroyView also removes it earlier.
            requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        }
    }


    /**
     * Inflates the view, reads the arguments, binds the widgets and sets role-dependent
     * visibility. It then fixes the first selected date and displayed month from DATE, else
     * ISSUEDATE, else today, and highlights that day. No work-time load starts here;
     * loadWorkTimeData runs from onMonthChanged or from callers outside this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewWork = inflater.inflate(R.layout.fragment_work, container, false);
        // Assumes the host is HrMainActivity; any other activity makes this cast throw
        // ClassCastException.
        hrActivity = (HrMainActivity) getActivity();

        // 전달 받은 날짜 정보.
        Bundle bundle = getArguments();
        // Without arguments all three values become empty strings, so the date falls back to today
        // and no employee is preselected.
        if (bundle != null) {
            dateArg = bundle.getString("DATE");
            employeeNumArg = bundle.getString("EMPLOYEENUM");
            issueDateArg = bundle.getString("ISSUEDATE");
        } else {
            dateArg = "";
            employeeNumArg = "";
            issueDateArg = "";
        }

        totalTimeIcon = viewWork.findViewById(R.id.ivTotalTime);
        calendar = viewWork.findViewById(R.id.calendar);

        workTimeText = viewWork.findViewById(R.id.tvWorkTime);

        requestStatusText = viewWork.findViewById(R.id.tvReqeustStatus);

        timeInfoLayout = viewWork.findViewById(R.id.linearLayout);

        contractSpinner = viewWork.findViewById(R.id.spinnerContract);
        selectEmployeeText = viewWork.findViewById(R.id.tvSelectEmployee);
        addWorkIcon = viewWork.findViewById(R.id.ivAddWork);

        // 업무담당자(관리자) 인 경우
        if (CommonUtil.isManager()) {
            spinnerItems = null;
            contractSpinner.setVisibility(View.VISIBLE);
            selectEmployeeText.setVisibility(View.VISIBLE);
            totalTimeIcon.setVisibility(View.VISIBLE);
        } else {
            totalTimeIcon.setVisibility(View.GONE);
        }

        if (!CommonUtil.isManager()) {
            // 근로자는 본인 사번
            employeeNo = PreferenceUtils.getEmployeeNo();
        } else {
            // 매니저 - 근로자 선택이 되어야 개인의 근무 정보를 가져오기 때문에
            employeeNo = "";
        }

        addWorkLayout = viewWork.findViewById(R.id.layoutAddWork);

        totalTimeIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The dialog opens only for a non-empty employeeNo other than the logged-in
                // user's own number.
                if (!TextCheckUtils.isEmpty(employeeNo) && !employeeNo.equals(PreferenceUtils.getEmployeeNo())) {
                    // The dialog gets the displayed month and the chosen employee, not the
                    // selected day.
                    Intent iT = new Intent(hrActivity, ViewTotalWorkOfMonthDialogActivity.class);
                    iT.putExtra("REQUEST_WORK_TIME_OF_YEAR", requestYear);
                    iT.putExtra("REQUEST_WORK_TIME_OF_MONTH", requestMonth);
                    iT.putExtra("SELECT_EMPLOYEE_NO", employeeNo);
                    startActivity(iT);
                } else {
                    CommonUtil.showShortToast(hrActivity, "확인 할 직원을 선택해 주세요.");
                    return;
                }
            }
        });

        // Date taps arrive in onDateSelected below.
        calendar.setOnDateChangedListener(this);

        calendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            // Paging the calendar makes the new month both the displayed and the selected month.
            // For example, moving to March 2024 gives a CalendarDay with month 2, so requestMonth
            // and month become 3 and day takes the date's day. The method clears the total, marks
            // the decorators for redraw and reloads, unless no employee is known yet.
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                requestYear = Integer.toString(date.getYear());
                requestMonth = Integer.toString(date.getMonth() + 1);
                String requestDate = Integer.toString(date.getDay());
                month = requestMonth;
                year = requestYear;
                day = requestDate;
                workTimeText.setText("");
                calendar.setCurrentDate(date);
                needsRefresh = true;
                // With neither the argument nor a chosen employee there is nothing to fetch;
                // needsRefresh stays true, so the first load after a choice redraws.
                if (TextCheckUtils.isEmpty(employeeNumArg) && TextCheckUtils.isEmpty(employeeNo)) {
                    return;
                }
                loadWorkTimeData();
            }
        });

        // DATE wins over ISSUEDATE. The string is parsed as yyyy-MM-dd: 2024-03-05 gives year
        // 2024, month 3 and day 5, and CalendarDay(2024, 2, 5) for the highlight.
        if (!TextCheckUtils.isEmpty(dateArg)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date argDate = null;
            try {
                argDate = dateFormat.parse(dateArg);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // This local Calendar shadows the calendar field, which is why the widget is reached
            // through this.calendar below.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(argDate);

            year = String.valueOf(calendar.get(Calendar.YEAR));
            month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

            requestYear = String.valueOf(calendar.get(Calendar.YEAR));
            requestMonth= String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String requestDate= String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

            this.calendar.setSelectedDate(argDate);
            this.calendar.setCurrentDate(argDate);
            HashSet<CalendarDay> dates = new HashSet<>();
            // CalendarDay takes a 0-based month here, hence the - 1 after the 1-based string.
            dates.add(new CalendarDay(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day)));
            // Yellow text marks the starting day; the first decorator redraw in
            // refreshCalendarView removes it along with every other decorator.
            this.calendar.addDecorator(new SelectedDayDecorator(dates));

        } else if (!TextCheckUtils.isEmpty(issueDateArg)) {
            // Same steps as the DATE branch, used when only ISSUEDATE is present.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date argDate = null;
            try {
                argDate = dateFormat.parse(issueDateArg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(argDate);

            year = String.valueOf(calendar.get(Calendar.YEAR));
            month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

            requestYear = String.valueOf(calendar.get(Calendar.YEAR));
            requestMonth= String.valueOf(calendar.get(Calendar.MONTH) + 1);
            String requestDate= String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

            this.calendar.setSelectedDate(argDate);
            this.calendar.setCurrentDate(argDate);
            HashSet<CalendarDay> dates = new HashSet<>();
            dates.add(new CalendarDay(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day)));
            this.calendar.addDecorator(new SelectedDayDecorator(dates));
        } else {
            // No date argument: today is both the selected day and the displayed month.
            year = String.valueOf(CalendarDay.today().getYear());
            month = String.valueOf(CalendarDay.today().getMonth() + 1);

            day = String.valueOf(CalendarDay.today().getDay());
            requestYear = Integer.toString(CalendarDay.today().getYear());
            requestMonth = Integer.toString(CalendarDay.today().getMonth() + 1);
            String requestDate = Integer.toString(CalendarDay.today().getDay());

            this.calendar.setSelectedDate(CalendarDay.today());
            this.calendar.setCurrentDate(CalendarDay.today()); // 캘린더 뷰에 처음으로 표시될 날짜
            HashSet<CalendarDay> dates = new HashSet<>();
            dates.add(new CalendarDay(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day)));
            this.calendar.addDecorator(new SelectedDayDecorator(dates));
        }

        // The add button stays inert until refreshCalendarView decides whether the selected day
        // allows another record.
        addWorkLayout.setClickable(false);
        // The root view has to be focusable and hold focus for its key listener to receive the
        // back key, which is how back is handled below Android 13.
        viewWork.setFocusableInTouchMode(true);
        viewWork.requestFocus();
        viewWork.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes back by switching to the home frame; other keys return false and go on
                // to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hrActivity.changeFrame(R.id.btnHome);
                    return true;
                }
                return false;
            }
        });
        return viewWork;
    }

    /**
     * Fetches the contract detail for the contract index in preferences, turns
     * Data[0].EmployeeList into employees and builds the spinner from it. ErrorCode 0 is success,
     * 1 asks the host to refresh the login token, and any other value shows ErrorMsg in a dialog.
     * A JSONException is logged and the spinner is not rebuilt.
     */
    public final void loadEmployeeList() {
        // Starts from a fresh list on each call; the success path fills it before the spinner is
        // rebuilt.
        employees = new ArrayList<>();

        Request contractRequest = new ContractDetailRequest(hrActivity, hrActivity);
        Request.VolleyCallback callback = new Request.VolleyCallback() {
            @Override
            public void onError(VolleyError error) {
                // A NoConnectionError shows a retry toast and reports the contract-detail
                // endpoint; other errors show the error's own text.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getContext(), "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_CONTRACT_DETAIL_INFO);
                } else {
                    Toast.makeText(getContext(), error.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public final void onSuccess(String response) {
                int resultCode = -1;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    resultCode = jsonObject.getInt("ErrorCode");
                    if (resultCode == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                        // Only the first Data element is read; an empty array throws
                        // JSONException, which the catch below logs.
                        JSONObject object = jsonArray.getJSONObject(0);
                        JSONArray jsonArray2 = object.getJSONArray("EmployeeList");
                        employees.clear();

                        // 매니저 담당 목록
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            object = jsonArray2.getJSONObject(i);

                            String categoryName = object.getString("CategoryName");
                            String userName = object.getString("UserNameKR");
                            String employeeNumber = object.getString("EmployeeNo");

                            // first holds the employee number that populateContractSpinner matches
                            // against employeeNumArg; third and second make up the spinner label.
                            StringTriple employee = new StringTriple();
                            employee.first = employeeNumber;
                            employee.third = categoryName;
                            employee.second = userName;

                            employees.add(employee);
                        }
                        populateContractSpinner(WorkFragment.this);
                    } else if (jsonObject.getInt("ErrorCode") == 1) {
                        hrActivity.invalidTokenRefreshLogin();
                    } else {
                        String errorMsg = jsonObject.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog("WorkFragment", hrActivity, errorMsg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }
        };
        String contractIdx = PreferenceUtils.getContractIdx();
        // The stored contract index must be numeric; otherwise Integer.parseInt throws
        // NumberFormatException, which this method does not catch.
        int contractIndex = Integer.parseInt(contractIdx);
        StringBuilder url = new StringBuilder();
        contractRequest.url = LoginStateStore.buildContractUrl(contractIndex, ServerParams.APP_CONTRACT_DETAIL_INFO, url);
        contractRequest.send(callback, 0, true, true);
    }

    /**
     * Builds an array one longer than employees, with the placeholder 선택하기 at index 0 and each
     * employee as "category - name" after it. For example, one employee with category A and name B
     * gives [선택하기, A - B]. If employeeNumArg matches an employee's number, position i + 1 is
     * selected; with no match the placeholder stays selected. The selection listener is attached
     * last, after the adapter and the preselection.
     */
    public static void populateContractSpinner(WorkFragment fragment) {
        fragment.spinnerItems = new String[fragment.employees.size() + 1];

        fragment.spinnerItems[0] = "선택하기";

        for (int i = 0; i < fragment.employees.size(); i++) {
            StringTriple employee = fragment.employees.get(i);
            fragment.spinnerItems[i + 1] = employee.third + " - " + fragment.employees.get(i).second;
        }

        PaddedDropDownAdapter adapter = new PaddedDropDownAdapter(fragment.hrActivity,
                android.R.layout.simple_spinner_item, fragment.spinnerItems);
        fragment.contractSpinner.setAdapter(adapter);

        if (!TextCheckUtils.isEmpty(fragment.employeeNumArg)) {
            for (int i = 0; i < fragment.employees.size(); i++) {
                if (fragment.employeeNumArg.equals(fragment.employees.get(i).first)) {
                    fragment.contractSpinner.setSelection(i + 1);
                    break;
                }
            }
        }

        fragment.contractSpinner.setOnItemSelectedListener(new EmployeeSelectedListener(fragment));
    }

    /**
     * Clears the day's rows, then asks for the whole displayed month (requestYear, requestMonth)
     * for employeeNo. It rebuilds workData from Data[0].WorkingDate: one WorkingDay per date with
     * its clock-in and clock-out strings, working total, day-off flag and WorkingData entries. On
     * success it calls refreshCalendarView(false), so the decorators are redrawn for the new
     * month.
     */
    public final void loadWorkTimeData() {
        // 데이터를 가져오기 전에, 이전 데이터를 클리어 시켜준다
        timeInfoLayout.removeAllViews();

        // The check accepts either number, but the request below is sent with employeeNo alone.
        if (TextCheckUtils.isEmpty(employeeNo) && TextCheckUtils.isEmpty(employeeNumArg)) {
            CommonUtil.showShortToast(hrActivity, "근무자를 선택해 주세요.");
            return;
        }

        WorkTimeRequest workTimeRequest = new WorkTimeRequest(hrActivity, hrActivity);
        workTimeRequest.requestWorkTime(new Request.VolleyCallback() {
            @Override
            public void onError(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(hrActivity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_REQUEST_WORK_TIME);
                } else {
                    ErrorToaster.show(error, hrActivity, 0);
                }
            }

            // ErrorCode 0 is parsed; any other code shows ErrorMsg in a dialog, with no separate
            // case for 1 as in loadEmployeeList.
            @Override
            public void onSuccess(String response) {
                int resultCode = -1;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    resultCode = jsonObject.getInt("ErrorCode");
                    if (resultCode == 0) {
                        String userIdString, userNameKR, userEmployeeNo, departmentCode, departmentName;
                        String jobCode, jobName, positionCode, positionName;
                        int maxWorkingTime, minWorkingTime, weekWorkingTime, overTimeWeek;
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                        JSONArray jsonArrayWorkingDate;
                        JSONObject object;

                        // An empty Data array does nothing, so workData and the calendar keep the
                        // previous month.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            object = jsonArray.getJSONObject(0);

                            // The header fields are only read into locals. Because getString and
                            // getInt throw on a missing key, they still act as required keys, and
                            // any missing one sends the whole parse to the catch below.
                            userIdString = object.getString("UserId");
                            userNameKR = object.getString("UserNameKR");
                            userEmployeeNo = object.getString("EmployeeNo");
                            departmentCode = object.getString("DepartmentCode");
                            departmentName = object.getString("DepartmentName");
                            jobCode = object.getString("JobCode");
                            jobName = object.getString("JobName");
                            positionCode = object.getString("PositionCode");
                            positionName = object.getString("PositionName");
                            maxWorkingTime = object.getInt("MaxWorkingTime");
                            minWorkingTime = object.getInt("MinWorkingTime");
                            weekWorkingTime = object.getInt("WorkingTime");
                            overTimeWeek = object.getInt("OverWorkingTime");

                            // WorkingDate holds one object per date the server returns for the
                            // month.
                            jsonArrayWorkingDate = object.getJSONArray("WorkingDate");

                            // 일자별 근무 데이터
                            ArrayList<WorkingDay> workDays = new ArrayList<>();
                            for (int i = 0; i < jsonArrayWorkingDate.length(); i++) {
                                object = jsonArrayWorkingDate.getJSONObject(i);

                                String workingDate, timeToWork, timeToHome;
                                int workHour;
                                boolean isHoliday;

                                workingDate = object.getString("WorkingDate");
                                timeToWork = object.getString("TimeToWork");
                                timeToHome = object.getString("TimeToHome");
                                workHour = object.getInt("WorkingTime");
                                isHoliday = object.getBoolean("WorkingDayoff");

                                JSONArray jsonArrayWorkingArray = object.getJSONArray("WorkingData");
                                // 출퇴근, 휴게시간
                                ArrayList<WorkManagerSettings> workData = new ArrayList<>();
                                // WorkingData holds the day's entries, each with its own idx,
                                // status code and name, Working value and flags.
                                for (int j = 0; j < jsonArrayWorkingArray.length(); j++) {

                                    String attendStatusCode, attendStatusName,
                                            working, triggerStart, triggerEnd,
                                            triggerTimeStart, triggerTimeEnd,
                                            info;
                                    int idx;
                                    boolean changedRecord, deleteRecord;
                                    boolean statusTardy, statusLeave, endTimeDay;

                                    object = jsonArrayWorkingArray.getJSONObject(j);
                                    idx = object.getInt("idx");
                                    attendStatusCode = object.getString("AttendStatusCode");
                                    attendStatusName = object.getString("AttendStatusName");
                                    working = object.getString("Working");
                                    statusTardy = object.getBoolean("StatusTardy");
                                    statusLeave = object.getBoolean("StatusLeave");
                                    changedRecord = object.getBoolean("ChangedRecord");
                                    deleteRecord = object.getBoolean("DeleteRecord");
                                    triggerTimeStart = object.getString("TriggerTimeStart");
                                    triggerTimeEnd = object.getString("TriggerTimeEnd");
                                    endTimeDay = object.getBoolean("EndTimeDay");

                                    // TriggerStart, TriggerEnd and TimeInfo may be absent and then
                                    // default to an empty string; every other key read here is
                                    // required.
                                    triggerStart = object.has("TriggerStart") ? object.getString("TriggerStart") : "";
                                    triggerEnd = object.has("TriggerEnd") ? object.getString("TriggerEnd") : "";
                                    info = object.has("TimeInfo") ? object.getString("TimeInfo") : "";

                                    // The modify-window fields, note and approval index are left
                                    // empty or 0 here; loadWorkDetail fills them for
                                    // selectedModifyItem.
                                    workData.add(new WorkManagerSettings(
                                            idx, attendStatusCode, attendStatusName,
                                            working, statusTardy, statusLeave,
                                            changedRecord, deleteRecord,
                                            triggerTimeStart, triggerTimeEnd,
                                            endTimeDay, "", "",
                                            "", 0, info,
                                            "", "",
                                            triggerStart, triggerEnd));
                                }

                                WorkingDay workDay = new WorkingDay(0);
                                workDay.workingDate = workingDate;
                                workDay.timeToWork = timeToWork;
                                workDay.timeToHome = timeToHome;
                                workDay.workingTime = workHour;
                                workDay.dayOff = isHoliday;
                                workDay.workingData = workData;

                                workDays.add(workDay);
                            }
                            WorkingInfo workingInfo = new WorkingInfo();
                            workingInfo.workingDates = workDays;
                            // This replaces the fragment's workData field, not the inner list of
                            // the same name, and the false flag forces the decorator redraw.
                            workData = workingInfo;
                            refreshCalendarView(false);
                        }
                    } else {
                        String errorMsg = jsonObject.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog("WorkFragment", hrActivity, errorMsg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }
        }, requestYear, requestMonth, String.valueOf(0), employeeNo);
    }

    /**
     * Stores the tapped date as the selected year/month/day (5 March 2024 gives 2024, 3, 5) and
     * rebuilds the day's rows. The selected flag is ignored, and nothing is rebuilt while
     * employeeNo is empty. Passing true means the decorators are redrawn only when needsRefresh is
     * still set.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // 선택된 날짜 저장
        year = Integer.toString(date.getYear());
        month = Integer.toString(date.getMonth() + 1);
        day = Integer.toString(date.getDay());

        if (!TextCheckUtils.isEmpty(employeeNo)) {
            refreshCalendarView(true);
        }
    }

    /**
     * Removes the Android 13 back callback together with the view; on older versions backCallback
     * is null and there is nothing to remove.
     */
    @Override
    public void onDestroyView() {
        OnBackPressedCallback callback = backCallback;
        if (callback != null) {
            callback.remove();
        }
        super.onDestroyView();
    }

    /**
     * Colours the text of the given days yellow. The constructor copies the set, so later changes
     * to the caller's set don't affect it.
     */
    public final class SelectedDayDecorator implements DayViewDecorator {
        public final HashSet<CalendarDay> selectedDays;

        public SelectedDayDecorator(HashSet<CalendarDay> _selectedDays) {
            this.selectedDays = new HashSet<>(_selectedDays);
        }

        /**
         * The widget asks this for each visible day; membership in the copied set decides
         * decoration.
         */
        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return selectedDays.contains(day);
        }

        @Override
        public void decorate(DayViewFacade facade) {
            ForegroundColorSpan span = new ForegroundColorSpan(
                    ContextCompat.getColor(hrActivity, R.color.yellow));
            facade.addSpan(span);
        }
    }

    /**
     * Applies a DayColorSpan of one colour to a fixed set of days; refreshCalendarView adds one
     * instance per date and category.
     */
    public final class ColorDayDecorator implements DayViewDecorator {

        public final int color;
        public final HashSet<CalendarDay> days;

        public ColorDayDecorator(int color, HashSet<CalendarDay> days) {
            this.color = color;
            this.days = new HashSet<>(days);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return days.contains(day);
        }

        @Override
        public void decorate(DayViewFacade facade) {
            facade.addSpan(new DayColorSpan(color));
        }
    }

    /**
     * Does two jobs. First, when state is false or needsRefresh is set and workData exists, it
     * removes every decorator and colours each date of workData by category. Then, if the selected
     * date is in the displayed month, it finds that date's WorkingDay and rebuilds timeInfoLayout.
     * Each row is wired to the dialog or action allowed for the role, and the add button is set
     * from what the day holds. The state flag only affects the first job.
     */
    public final void refreshCalendarView(boolean state) {
        // -1 marks "no entry"; the scans below set these from the selected day's entries.
        workIdx = -1;
        leaveIdx = -1;
        holidayIdx = -1;

        // Today in DateUtil's work-date form; comparisons with it decide past versus current dates
        // for colours, click wiring and the add type.
        String currentDate = DateUtil.formatToWorkDate(
                String.valueOf(CalendarDay.today().getYear()),
                String.valueOf(CalendarDay.today().getMonth() + 1),
                String.valueOf(CalendarDay.today().getDay()));
        // A manager with no employee chosen gets no add button.
        if (CommonUtil.isManager()) {
            if (TextCheckUtils.isEmpty(employeeNo)) {
                addWorkLayout.setVisibility(View.GONE);
            } else {
                addWorkLayout.setVisibility(View.VISIBLE);
            }
        }
        if (needsRefresh || !state) {
            if (workData != null) { // 스피너에서 선택한 직원의 근무데이터를 불러오기 전에 넘어가는 현상 방지
                needsRefresh = false;

                // Every decorator goes, including the starting-day highlight, because each
                // category is re-added from scratch.
                calendar.removeDecorators();

                ArrayList<String> dates = new ArrayList<>(); // 지각/조퇴 기록이 있는 날

                ArrayList<String> miniMaxDates = new ArrayList<>(); // 휴무일 (그 외)
                ArrayList<String> miniMinDates = new ArrayList<>(); // 휴무일 (지난 날짜)
                ArrayList<String> allDayDates = new ArrayList<>(); // 연차 날짜 - 종일
                ArrayList<String> halfDayDates = new ArrayList<>(); // 연차 날짜 - 반차(오전/오후)
                ArrayList<String> myinfoDates = new ArrayList<>(); // 수정/삭제 요청이 있는 날

                for (WorkingDay day : workData.workingDates) {
                    ArrayList<WorkManagerSettings> workDataOfDay = day.workingData;
                    String date = day.workingDate;
                    // Day-off dates are split by DateUtil.compareDateisAfter(currentDate, date):
                    // true goes to the green list, false to the dark blue one.
                    if (day.dayOff) {
                        if (DateUtil.compareDateisAfter(currentDate, date))
                            miniMinDates.add(date);
                        else
                            miniMaxDates.add(date);
                    }

                    // One date can go into several lists, once per matching entry, and then gets a
                    // decorator for each.
                    for (WorkManagerSettings workDetailData : workDataOfDay) {
                        // Late or early-leave entries go red and are not checked for leave codes.
                        // Otherwise H1000, H2000 or H3000 entries count as all-day leave when
                        // Working is A, and as half-day leave for any other value.
                        if (workDetailData.statusLeave || workDetailData.statusTardy) {
                            dates.add(date);
                        } else {
                            if (workDetailData.attendStatusCode.equals("H1000") || workDetailData.attendStatusCode.equals("H2000") || workDetailData.attendStatusCode.equals("H3000")) {
                                if (workDetailData.working.equals("A")) {
                                    allDayDates.add(date);
                                } else {
                                    halfDayDates.add(date);
                                }
                            }
                        }

                        // A pending change or delete is checked for every entry, independent of
                        // the branches above.
                        if (workDetailData.changedRecord || workDetailData.deleteRecord) {
                            myinfoDates.add(date);
                        }
                    }
                }

                // 지각/조퇴 기록이 있는 날 - 빨간색
                for (String date : dates) {
                    // Only the day of month is taken from the server date; year and month come
                    // from requestYear and requestMonth, so the date is placed in the displayed
                    // month. LocalDate.parse needs ISO yyyy-MM-dd and throws
                    // DateTimeParseException otherwise.
                    LocalDate thisDate = LocalDate.parse(date);
                    int currentDay = thisDate.getDayOfMonth();

                    HashSet<CalendarDay> days = new HashSet<>();
                    days.add(new CalendarDay(Integer.parseInt(requestYear), Integer.parseInt(requestMonth) - 1, currentDay));
                    calendar.addDecorator(new ColorDayDecorator(ContextCompat.getColor(hrActivity, R.color.red), days));
                }

                // 지난 휴무일 - 녹색
                for (String date : miniMinDates) {
                    // Day-off dates shorter than ten characters, e.g. 2024-3-05, are parsed with
                    // yyyy-M-dd and re-formatted to 2024-03-05 so LocalDate.parse accepts them.
                    // Only the two day-off lists get this normalisation.
                    if (date.length() < 10) {
                        SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyy-M-dd");
                        SimpleDateFormat afterFormat = new SimpleDateFormat("yyyy-MM-dd");

                        Date formattedDateFromString;

                        try {
                            formattedDateFromString = beforeFormat.parse(date);
                        } catch (ParseException e) {
                            ErrorLogger.log(e);
                            // A parse failure returns from refreshCalendarView entirely, so the
                            // remaining decorators and the selected-day rows are skipped for this
                            // call.
                            return;
                        }

                        date = afterFormat.format(formattedDateFromString);
                    }
                    
                    LocalDate thisDate = LocalDate.parse(date);
                    int currentDay = thisDate.getDayOfMonth();

                    HashSet<CalendarDay> days = new HashSet<>();
                    days.add(new CalendarDay(Integer.parseInt(requestYear), Integer.parseInt(requestMonth) - 1, currentDay));
                    calendar.addDecorator(new ColorDayDecorator(ContextCompat.getColor(hrActivity, R.color.green), days));
                }

                // 그 외 휴무일 - 어두운파란색
                for (String date : miniMaxDates) {
                    // Same normalisation and same early return as the past day-off list.
                    if (date.length() < 10) {
                        SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyy-M-dd");
                        SimpleDateFormat afterFormat = new SimpleDateFormat("yyyy-MM-dd");

                        Date formattedDateFromString;

                        try {
                            formattedDateFromString = beforeFormat.parse(date);
                        } catch (ParseException e) {
                            ErrorLogger.log(e);
                            return;
                        }

                        date = afterFormat.format(formattedDateFromString);
                    }

                    LocalDate thisDate = LocalDate.parse(date);
                    int currentDay = thisDate.getDayOfMonth();

                    HashSet<CalendarDay> days = new HashSet<>();
                    days.add(new CalendarDay(Integer.parseInt(requestYear), Integer.parseInt(requestMonth) - 1, currentDay));
                    calendar.addDecorator(new ColorDayDecorator(ContextCompat.getColor(hrActivity, R.color.deep_blue), days));
                }

                // 종일연차 - 회색
                for (String date : allDayDates) {
                    LocalDate thisDate = LocalDate.parse(date);
                    int currentDay = thisDate.getDayOfMonth();

                    HashSet<CalendarDay> days = new HashSet<>();
                    days.add(new CalendarDay(Integer.parseInt(requestYear), Integer.parseInt(requestMonth) - 1, currentDay));
                    calendar.addDecorator(new ColorDayDecorator(ContextCompat.getColor(hrActivity, R.color.gray), days));
                }

                // 반차
                for (String date : halfDayDates) {
                    LocalDate thisDate = LocalDate.parse(date);
                    int currentDay = thisDate.getDayOfMonth();

                    HashSet<CalendarDay> days = new HashSet<>();
                    days.add(new CalendarDay(Integer.parseInt(requestYear), Integer.parseInt(requestMonth) - 1, currentDay));
                    calendar.addDecorator(new ColorDayDecorator(ContextCompat.getColor(hrActivity, R.color.text_half_holday), days));
                }

                // 수정/삭제 요청 - 빨간색
                for (String date : myinfoDates) {
                    LocalDate thisDate = LocalDate.parse(date);
                    int currentDay = thisDate.getDayOfMonth();

                    HashSet<CalendarDay> days = new HashSet<>();
                    days.add(new CalendarDay(Integer.parseInt(requestYear), Integer.parseInt(requestMonth) - 1, currentDay));
                    // Dates with a pending change or delete use the same red as late or
                    // early-leave dates, so the calendar shows them alike.
                    calendar.addDecorator(new ColorDayDecorator(ContextCompat.getColor(hrActivity, R.color.red), days));
                }
            }
        }

        // 선택한 날짜
        String workDate = DateUtil.formatToWorkDate(year, month, day);
        // workDate is the selected date in the same work-date form as WorkingDay.workingDate. The
        // section below runs only when requestMonth equals month as strings and workData exists,
        // e.g. month 3 while March is shown. Only the month is compared, and when the check fails
        // the rows from the previous pass stay as they are.
        ArrayList<WorkManagerSettings> extraWorks = new ArrayList<>(); // 근무 항목 중 연차대체(H)가 아닌 것

        //선택한 날짜의 근무시간 (선택한 날의 Row에 표시)
        if (requestMonth.equals(month) && workData != null) {
            //선택한 날짜의 (해당 월의) 정보 가져오기
            // The reset before the loop means selectedDay ends as the first matching day,
            // or null when no day matches. workDate must equal workingDate character for
            // character.
            selectedDay = null;
            for (WorkingDay workDay : workData.workingDates) {

                if (workDate.equals(workDay.workingDate)) {
                    selectedDay = workDay;
                    break; //for
                }
            }

            // workSet means the day has a 근무 entry. The scan stops at the first 근무 entry with a
            // pending change and a non-empty status code, with changedRecord checked before
            // deleteRecord, so workIdx then points at that entry. Without such an entry the scan
            // ends at the last 근무 entry.
            boolean workSet = false;
            boolean workModifySet = false;
            boolean workDeleteSet = false;
            if (selectedDay != null) {
                ArrayList<WorkManagerSettings> workData = selectedDay.workingData; //선택한 날짜의 근무시간 정보 가져오기
                for (int j = 0; j < workData.size(); j++) {
                    WorkManagerSettings workTime = workData.get(j);
                    if ("근무".equals(workTime.attendStatusName)) {
                        workIdx = workTime.idx;
                        workSet = true;
                        if (workTime.changedRecord) {
                            if (!TextCheckUtils.isEmpty(workTime.attendStatusCode)) {
                                workModifySet = true;
                                break;
                            }
                        } else if (workTime.deleteRecord) {
                            if (!TextCheckUtils.isEmpty(workTime.attendStatusCode)) {
                                workDeleteSet = true;
                                break;
                            }
                        }
                    }
                }
            }
            // From here the rows are rebuilt in display order: clock-in, break and outside work,
            // all-day leave, clock-out, half-day leave, then extra work. All-day leave first
            // clears whatever was drawn before it.
            if (selectedDay != null) {
                timeInfoLayout.removeAllViews();
                LayoutInflater workTimeInflater = (LayoutInflater) hrActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                ArrayList<WorkManagerSettings> workData = selectedDay.workingData; //선택한 날짜의 근무시간 정보 가져오기
                // The clock-in row shows selectedDay.timeToWork, and its label and colour mark a
                // pending delete or change.
                if (workSet) {
                    LinearLayout workLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                    timeInfoLayout.addView(workLayout);

                    LinearLayout layoutItem = (LinearLayout ) workLayout.findViewById(R.id.layoutItem);
                    String timeToHome = selectedDay.timeToHome;

                    ImageView ivStatus = workLayout.findViewById(R.id.ivStatus);
                    TextView tvStautsTitle = workLayout.findViewById(R.id.tvStautsTitle);
                    TextView tvStautsTime = workLayout.findViewById(R.id.tvStautsTime);

                    ivStatus.setBackground(hrActivity.getDrawable(R.mipmap.icon_attendance_s));
                    tvStautsTime.setText(DateUtil.changeDateToWorkDateFromServer(selectedDay.timeToWork));

                    // Labels and taps are set up only when compareDateisAfter(currentDate,
                    // timeToWork) is false; otherwise the row shows only the time, and no title or
                    // click handler is set here.
                    if (!DateUtil.compareDateisAfter(currentDate, selectedDay.timeToWork)) {
                        if (workDeleteSet) {
                            // The detail fetch runs in the background and fills
                            // selectedModifyItem, which the manager's dialog below needs; until it
                            // arrives, a manager's tap on a pending row does nothing.
                            loadWorkDetail(workIdx);
                            tvStautsTitle.setText("출근 (삭제 요청중)");
                            tvStautsTitle.setTextColor(hrActivity.getResources().getColor(R.color.paln_work, null));
                        } else if (workModifySet) {
                            loadWorkDetail(workIdx);
                            tvStautsTitle.setText("출근 (수정 요청중)");
                            tvStautsTitle.setTextColor(hrActivity.getResources().getColor(R.color.theme_textcolor, null));
                        } else {
                            tvStautsTitle.setText("출근");
                        }

                        // A manager tapping a pending row gets a before/after summary with confirm
                        // and cancel. On a row without a pending request,
                        // ModifyWorkManagerDialogActivity opens to edit the record directly.
                        if (CommonUtil.isManager()) {
                            layoutItem.setOnClickListener(new OnSingleClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    // The decision is made from the row's current title text, so
                                    // the labels set above double as state.
                                    String statusText = tvStautsTitle.getText().toString();
                                    if (statusText.contains("수정 요청중") || statusText.contains("삭제 요청중")) {
                                        if (selectedModifyItem == null) {
                                            return;
                                        }

                                        // "Before" is the day's clock-in to clock-out. "After" is
                                        // the requested window from selectedModifyItem, with dates
                                        // shown without the year and followed by the stored note.
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("변경 전 시간")
                                                .append("\n").append(DateUtil.changeDateToWorkDateFromServer(selectedDay.timeToWork))
                                                .append(" ~ ").append(DateUtil.changeDateToWorkDateFromServer(selectedDay.timeToHome))
                                                .append("\n").append("변경 후 시간")
                                                .append("\n").append(DateUtil.changeDateFromServerYearRemove(selectedModifyItem.modifyAvailableDateStart))
                                                .append(" ").append(selectedModifyItem.modifyAvailableTimeStart)
                                                .append(" ~ ").append(DateUtil.changeDateFromServerYearRemove(selectedModifyItem.modifyAvailableDateEnd))
                                                .append(" ").append(selectedModifyItem.modifyAvailableTimeEnd);

                                        // The same title text picks the wording: 수정 in the title
                                        // means a change, anything else a delete.
                                        if (statusText.contains("수정")) {
                                            sb.append("\n\n").append("해당 근무 수정을 확인하면 근로자 근무가 변경됩니다.");
                                        } else {
                                            sb.append("\n\n").append("해당 근무 삭제를 확인하면 근무가 삭제 됩니다.");
                                        }
                                        sb.append("\n\n").append(selectedModifyItem.attendNote).append("\n\n");


                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hrActivity);
                                        AlertDialog alertDialog;

                                        alertDialogBuilder.setMessage(sb.toString())
                                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Confirming a change calls requestModify with
                                                        // deleted false, and a delete with deleted true,
                                                        // both for workIdx as it stands at the time of the
                                                        // tap.
                                                        if (statusText.contains("수정")) {
                                                            requestModify(WorkFragment.this, false, workIdx, selectedModifyItem);
                                                        } else {
                                                            requestModify(WorkFragment.this, true, workIdx, selectedModifyItem);
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                        alertDialog = alertDialogBuilder.create();
                                        alertDialog.show();
                                    } else {
                                        // No pending request: the manager edits this work record
                                        // directly, with WORK_TIME true, HOLIDAY false and the
                                        // selected date as extras.
                                        Intent iT = new Intent(hrActivity, ModifyWorkManagerDialogActivity.class);
                                        iT.putExtra("WORK_DETAIL", workIdx); // 인덱스 번호
                                        iT.putExtra("WORK_TYPE", "TIME_MODIFY");
                                        iT.putExtra("WORK_TIME", true);
                                        iT.putExtra("HOLIDAY", false); // 휴가 여부
                                        iT.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                                        iT.putExtra("YEAR", year);
                                        iT.putExtra("MONTH", month);
                                        iT.putExtra("DAY", day);

                                        startActivity(iT);
                                    }
                                }
                            });
                        } else {

                            // statsu freezes workModifySet as it was at this refresh, for the
                            // worker's tap.
                            boolean statsu = workModifySet;
                            layoutItem.setOnClickListener(new OnSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    try {
                                        // editId copies workIdx at tap time; by then the leave
                                        // loop below has set workIdx to the day's last 근무 entry.
                                        final int editId = workIdx;

                                        // Workers may ask for a change only once
                                        // DateUtil.isTimeToFinishWork(workDate, timeToHome) holds;
                                        // before that they get a notice with the planned finish
                                        // time from preferences.
                                        if (DateUtil.isTimeToFinishWork(workDate, timeToHome)) {
                                            // Both the status text and the frozen flag must show a
                                            // pending change before the warning that a new request
                                            // replaces the old one appears; otherwise the request
                                            // dialog opens at once.
                                            if ("수정 요청중".equals(requestStatusText.getText().toString()) && statsu) {
                                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hrActivity);
                                                alertDialogBuilder.setMessage("이미 수정 요청중입니다.\n다시 요청하시면, 기존 요청은 삭제됩니다.\n")
                                                        .setPositiveButton("수정", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Opening the request dialog again is how the worker
                                                                // replaces the pending request; it receives the same
                                                                // extras as a first request.
                                                                Intent iT = new Intent(hrActivity, RequestModifyWorkDialogActivity.class);
                                                                iT.putExtra("WORK_DETAIL", editId); // 인덱스 번호
                                                                iT.putExtra("WORK_TYPE", "TIME_MODIFY");
                                                                iT.putExtra("WORK_TIME", true);
                                                                iT.putExtra("HOLIDAY", false); // 휴가 여부
                                                                iT.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                                                                iT.putExtra("YEAR", year);
                                                                iT.putExtra("MONTH", month);
                                                                iT.putExtra("DAY", day);
                                                                startActivity(iT);
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                AlertDialog alertDialog = alertDialogBuilder.create();
                                                alertDialog.show();

                                            } else {
                                                Intent iT = new Intent(hrActivity, RequestModifyWorkDialogActivity.class);
                                                iT.putExtra("WORK_DETAIL", editId); // 인덱스 번호
                                                iT.putExtra("WORK_TYPE", "TIME_MODIFY");
                                                iT.putExtra("WORK_TIME", true);
                                                iT.putExtra("HOLIDAY", false); // 휴가 여부
                                                iT.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                                                iT.putExtra("YEAR", year);
                                                iT.putExtra("MONTH", month);
                                                iT.putExtra("DAY", day);
                                                startActivity(iT);
                                            }

                                        } else {
                                            // 근무 시간 수정 불가능
                                            String alertMessage = "퇴근 전입니다.\n" +
                                                    "퇴근 후, 수정 요청이 가능합니다.\n\n" +
                                                    "\n" +
                                                    "퇴근 예정시간 : " + DateUtil.changeDateFromServer(PreferenceUtils.getTimeFinishedWork());

                                            // A notice only; nothing is sent.
                                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hrActivity);
                                            alertDialogBuilder.setMessage(alertMessage)
                                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            alertDialog.show();
                                        }
                                    } catch (IndexOutOfBoundsException e) {
                                        // An IndexOutOfBoundsException inside the tap is printed
                                        // and the tap ends there.
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }

                // A fallback: holidayLayout is replaced for each leave entry found below and is
                // added only when one was found.
                LinearLayout holidayLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);

                // The pending flags are raised by any entry of the day, leave or not. A leave row
                // reads them as they stand when its entry is reached, so an earlier pending work
                // record also marks the leave row as pending. changedRecord is checked first, so
                // an entry with both flags counts as a change.
                boolean isHolidayModify = false;
                boolean isHolidayDelete = false;
                boolean isHolidayAllDay = false; // 종일 휴가 (근무 표시를 지움)
                boolean isAllDay = false; // 종일 휴가 (추가 버튼 판단용)

                boolean isHoliday = false;

                for (int j = 0; j < workData.size(); j++) {
                    WorkManagerSettings workTime = workData.get(j);

                    if (workTime.changedRecord) {
                        isHolidayModify = true;
                    } else if (workTime.deleteRecord) {
                        isHolidayDelete = true;
                    }

                    if (!TextCheckUtils.isEmpty(workTime.attendStatusCode)) {
                        if (workTime.attendStatusName.equals(workTime.attendStatusName)) {
                            if ("휴식".equals(workTime.attendStatusName) || "외근".equals(workTime.attendStatusName)) {

                                LinearLayout breakLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                                LinearLayout linearLayout = (LinearLayout ) breakLayout.findViewById(R.id.layoutItem);
                                ImageView statusImage = breakLayout.findViewById(R.id.ivStatus);
                                TextView statusTitle = breakLayout.findViewById(R.id.tvStautsTitle);
                                TextView statusTime = breakLayout.findViewById(R.id.tvStautsTime);

                                statusImage.setBackground(hrActivity.getDrawable(R.mipmap.icon_coffee_break));
                                

                                // The row is added only when statusByCode maps the entry's code to
                                // this same name; while the map is empty or lacks the code, the
                                // row is dropped.
                                if (workTime.attendStatusName.equals(statusByCode.get(workTime.attendStatusCode))) {
                                    statusTitle.setText(workTime.attendStatusName);

                                    // Breaks add TimeInfo in parentheses after the start and end
                                    // times; outside work shows the times alone.
                                    if ("휴식".equals(workTime.attendStatusName)) {
                                        String breakTime = workTime.triggerTimeStart +
                                                " ~ " +
                                                workTime.triggerTimeEnd +
                                                "(" +
                                                workTime.timeInfo +
                                                ")";
                                        statusTime.setText(breakTime);
                                    } else {
                                        statusTime.setText(workTime.triggerTimeStart + " ~ " + workTime.triggerTimeEnd);
                                    }

                                    timeInfoLayout.addView(breakLayout);
                                }
                            } else if (workTime.attendStatusName.equals("근무")) {
                                // Each 근무 entry overwrites workIdx and leaveIdx, so after the loop
                                // both hold the last such entry's idx, which clock-in and
                                // clock-out taps then read. Entries whose Working is not H are
                                // copied into extraWorks for the extra-work rows.
                                workIdx = workTime.idx;
                                leaveIdx = workTime.idx;
                                if (!workTime.working.equals("H")) {
                                    extraWorks.add(new WorkManagerSettings(workTime.idx, workTime.attendStatusCode, workTime.attendStatusName, workTime.working, workTime.statusTardy,
                                            workTime.statusLeave, workTime.changedRecord, workTime.deleteRecord,
                                            workTime.triggerTimeStart, workTime.triggerTimeEnd, workTime.endTimeDay,
                                            workTime.modifyAvailableTimeStart, workTime.modifyAvailableTimeEnd, workTime.attendNote,
                                            workTime.approveIdx, workTime.timeInfo,
                                            workTime.modifyAvailableTimeStart, workTime.modifyAvailableTimeEnd,
                                            workTime.triggerStart, workTime.triggerEnd));
                                }
                            } else if (workTime.attendStatusCode.equals("H1000") || workTime.attendStatusCode.equals("H2000") || workTime.attendStatusCode.equals("H3000")) {

                                // Leave entries: A is all-day leave, while H and T are the two
                                // half-day kinds labelled 반차-전 and 반차-후. All-day leave clears
                                // every row drawn so far and later keeps the clock-out row from
                                // being drawn.
                                holidayIdx = workTime.idx;
                                if (workTime.working.equals("A")) {
                                    timeInfoLayout.removeAllViews(); //근무 시간 표시를 지운다
                                    isHolidayAllDay = true;
                                } else if (workTime.working.equals("H") || workTime.working.equals("T")) {
                                    isHolidayAllDay = false;
                                }

                                // Only the last leave entry's layout is kept, since each entry
                                // replaces holidayLayout.
                                holidayLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);

                                LinearLayout layoutItem = (LinearLayout ) holidayLayout.findViewById(R.id.layoutItem);
                                ImageView ivStatus = holidayLayout.findViewById(R.id.ivStatus);
                                TextView tvStautsTitle = holidayLayout.findViewById(R.id.tvStautsTitle);
                                TextView tvStautsTime = holidayLayout.findViewById(R.id.tvStautsTime);

                                String timeInfo;
                                // Each kind gets its own label. A pending delete takes priority
                                // over a pending change, and both colour the time text as on the
                                // clock-in row.
                                if (workTime.working.equals("A")) {
                                    if (isHolidayDelete) {
                                        timeInfo = "종일 (삭제 요청중)";
                                        tvStautsTime.setText(timeInfo);
                                        tvStautsTime.setTextColor(hrActivity.getResources().getColor(R.color.paln_work, null));
                                    } else if (isHolidayModify) {
                                        timeInfo = "종일 (수정 요청중)";
                                        tvStautsTime.setText(timeInfo);
                                        tvStautsTime.setTextColor(hrActivity.getResources().getColor(R.color.theme_textcolor, null));
                                    } else {
                                        timeInfo = "종일";
                                        tvStautsTime.setText(timeInfo);
                                    }
                                    ivStatus.setBackground(hrActivity.getDrawable(R.mipmap.icon_beach_chair));
                                    isAllDay = true;

                                } else if (workTime.working.equals("H")) {
                                    ivStatus.setBackground(hrActivity.getDrawable(R.mipmap.icon_time));

                                    if (isHolidayDelete) {
                                        timeInfo = "반차-전 (삭제 요청중)";
                                        tvStautsTime.setText(timeInfo);
                                        tvStautsTime.setTextColor(hrActivity.getResources().getColor(R.color.paln_work, null));
                                    } else if (isHolidayModify) {
                                        timeInfo = "반차-전 (수정 요청중)";
                                        tvStautsTime.setText(timeInfo);
                                        tvStautsTime.setTextColor(hrActivity.getResources().getColor(R.color.theme_textcolor, null));
                                    } else {
                                        timeInfo = "반차-전";
                                        tvStautsTime.setText(timeInfo);
                                    }
                                    isAllDay = false;

                                } else if (workTime.working.equals("T")) {
                                    ivStatus.setBackground(hrActivity.getDrawable(R.mipmap.icon_time));

                                    if (isHolidayDelete) {
                                        timeInfo = "반차-후(삭제 요청중)";
                                        tvStautsTime.setText(timeInfo);
                                        tvStautsTime.setTextColor(hrActivity.getResources().getColor(R.color.paln_work, null));
                                    } else if (isHolidayModify) {
                                        timeInfo = "반차-후(수정 요청중)";
                                        tvStautsTime.setText(timeInfo);
                                        tvStautsTime.setTextColor(hrActivity.getResources().getColor(R.color.theme_textcolor, null));
                                    } else {
                                        timeInfo = "반차-후";
                                        tvStautsTime.setText(timeInfo);
                                    }
                                    isAllDay = false;
                                }
                                tvStautsTitle.setText(workTime.attendStatusName);

                                // All-day leave is added here straight away; half-day leave is
                                // added after the clock-out row further down.
                                if (isHolidayAllDay) {
                                    timeInfoLayout.addView(holidayLayout);
                                }

                                // A pending leave record shows a notice that a second change is
                                // not possible. Otherwise ModifyWorkManagerDialogActivity opens
                                // for holidayIdx as it stands at tap time. This listener is set
                                // for workers and managers alike.
                                layoutItem.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        String statusText = tvStautsTime.getText().toString();

                                        if (statusText.contains("수정 요청중") || statusText.contains("삭제 요청중")) {
                                            String errorMessage = "이미 요청 되었습니다. 2회 이상 수정은 불가능합니다.";

                                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hrActivity);
                                            alertDialogBuilder.setMessage(errorMessage)
                                                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            alertDialog.show();
                                        } else {
                                            Intent iT = new Intent(hrActivity, ModifyWorkManagerDialogActivity.class);
                                            iT.putExtra("WORK_DETAIL", holidayIdx); // 인덱스 번호
                                            iT.putExtra("WORK_TYPE", "TIME_MODIFY");
                                            iT.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                                            iT.putExtra("YEAR", year);
                                            iT.putExtra("MONTH", month);
                                            iT.putExtra("DAY", day);
                                            startActivity(iT);
                                        }
                                    }
                                });
                                // isHoliday records that at least one leave entry exists; it
                                // drives the half-day row, the HOLIDAY extra and the greyed add
                                // button.
                                isHoliday = true;
                            }
                        }
                    }

                    // Runs on each pass with the flags gathered so far, so the last pass reflects
                    // the whole day. A day with no entries never enters the loop and keeps the
                    // text from the previous refresh.
                    if (isHolidayDelete) {
                        requestStatusText.setText("삭제 요청중");
                        requestStatusText.setTextColor(hrActivity.getResources().getColor(R.color.paln_work, null));
                    } else if (isHolidayModify) {
                        requestStatusText.setText("수정 요청중");
                        requestStatusText.setTextColor(hrActivity.getResources().getColor(R.color.theme_textcolor, null));
                    } else {
                        requestStatusText.setText("");
                    }
                }

                // leaveSet records that the clock-out row was drawn; together with workSet and
                // isHoliday it decides whether the add button is greyed.
                boolean leaveSet = false;
                if (workSet && !TextCheckUtils.isEmpty(selectedDay.timeToHome) && !isHolidayAllDay) { // 퇴근 기록이 없을 때는 퇴근 시간을 그리지 않음
                    String timeToHome = selectedDay.timeToHome;
                    LinearLayout workLayout1 = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                    timeInfoLayout.addView(workLayout1);
                    
                    LinearLayout linearlayout = (LinearLayout ) workLayout1.findViewById(R.id.layoutItem);
                    ImageView ivStatus = workLayout1.findViewById(R.id.ivStatus);
                    TextView tvStautsTitle = workLayout1.findViewById(R.id.tvStautsTitle);
                    TextView tvStautsTime = workLayout1.findViewById(R.id.tvStautsTime);

                    ivStatus.setBackground(DrawableUtil.getDrawable(hrActivity, R.mipmap.icon_leave_s));
                    if (workDeleteSet) {
                        // A second detail fetch, with leaveIdx. It and the clock-in fetch both
                        // write selectedModifyItem, and whichever response arrives last is the one
                        // the dialogs use.
                        loadWorkDetail(leaveIdx);
                        String timeInfo = "퇴근 (삭제 요청중)";
                        tvStautsTitle.setText(timeInfo);
                        tvStautsTitle.setTextColor(hrActivity.getResources().getColor(R.color.paln_work, null));
                    } else if (workModifySet) {
                        loadWorkDetail(leaveIdx);
                        
                        String timeInfo = "퇴근 (수정 요청중)";
                        tvStautsTitle.setText(timeInfo);
                        tvStautsTitle.setTextColor(hrActivity.getResources().getColor(R.color.theme_textcolor, null));
                    } else {
                        tvStautsTitle.setText("퇴근");
                    }

                    tvStautsTime.setText(DateUtil.changeDateToWorkDateFromServer(selectedDay.timeToHome));

                    // As for clock-in, taps are wired only when compareDateisAfter(currentDate,
                    // timeToHome) is false.
                    if (!DateUtil.compareDateisAfter(currentDate, selectedDay.timeToHome)) {
                        if (CommonUtil.isManager()) {
                            linearlayout.setOnClickListener(new OnSingleClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    // As on clock-in, the row title decides between the approval
                                    // dialog and the direct edit.
                                    String statusText = tvStautsTitle.getText().toString();
                                    if (statusText.contains("수정 요청중") || statusText.contains("삭제 요청중")) {
                                        if (selectedModifyItem == null) {
                                            return;
                                        }

                                        // Unlike the clock-in dialog, the "after" part shows only
                                        // the modify-window dates, formatted like the "before"
                                        // part.
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("변경 전 시간")
                                                .append("\n").append(DateUtil.changeDateToWorkDateFromServer(selectedDay.timeToWork))
                                                .append(" ~ ").append(DateUtil.changeDateToWorkDateFromServer(selectedDay.timeToHome))
                                                .append("\n").append("변경 후 시간")
                                                .append("\n").append(DateUtil.changeDateToWorkDateFromServer(selectedModifyItem.modifyAvailableDateStart))
                                                .append(" ~ ").append(DateUtil.changeDateToWorkDateFromServer(selectedModifyItem.modifyAvailableDateEnd));

                                        if (statusText.contains("수정")) {
                                            sb.append("\n\n").append("해당 근무 수정을 확인하면 근로자 근무가 변경됩니다.");
                                        } else {
                                            sb.append("\n\n").append("해당 근무 삭제를 확인하면 근무가 삭제 됩니다.");
                                        }
                                        sb.append("\n\n").append(selectedModifyItem.attendNote).append("\n\n");

                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hrActivity);
                                        AlertDialog alertDialog;

                                        alertDialogBuilder.setMessage(sb.toString())
                                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (statusText.contains("수정")) {
                                                            // Confirm acts on leaveIdx as it stands at tap time.
                                                            requestModify(WorkFragment.this, false, leaveIdx, selectedModifyItem);
                                                        } else {
                                                            requestModify(WorkFragment.this, true, leaveIdx, selectedModifyItem);
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                        alertDialog = alertDialogBuilder.create();
                                        alertDialog.show();

                                    } else {
                                        // Direct edit of the clock-out record; unlike clock-in, no
                                        // HOLIDAY extra is sent.
                                        Intent iT = new Intent(hrActivity, ModifyWorkManagerDialogActivity.class);
                                        iT.putExtra("WORK_DETAIL", leaveIdx); // 인덱스 번호
                                        iT.putExtra("WORK_TYPE", "TIME_MODIFY");
                                        iT.putExtra("WORK_TIME", true);
                                        iT.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                                        iT.putExtra("YEAR", year);
                                        iT.putExtra("MONTH", month);
                                        iT.putExtra("DAY", day);

                                        startActivity(iT);
                                    }
                                }
                            });
                        } else {

                            // Unlike the clock-in row, the repeat warning here checks this row's
                            // own title for 수정 together with the frozen flag.
                            boolean statsu = workModifySet; // 수정 요청 중일 때
                            linearlayout.setOnClickListener(new OnSingleClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    final int editId = leaveIdx;
                                    // Same finish-time gate as clock-in: requests are allowed only
                                    // after isTimeToFinishWork holds, otherwise the planned finish
                                    // time is shown.
                                    if (DateUtil.isTimeToFinishWork(workDate, timeToHome)) {
                                        if (tvStautsTitle.getText().toString().contains("수정") && statsu) {
                                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hrActivity);
                                            alertDialogBuilder.setMessage("이미 수정 요청중입니다.\n다시 요청하시면, 기존 요청은 삭제됩니다.\n")
                                                    .setPositiveButton("수정", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Intent iT = new Intent(hrActivity, RequestModifyWorkDialogActivity.class);
                                                            iT.putExtra("WORK_DETAIL", editId); // 인덱스 번호
                                                            iT.putExtra("WORK_TYPE", "TIME_MODIFY");
                                                            iT.putExtra("WORK_TIME", true);
                                                            iT.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                                                            iT.putExtra("YEAR", year);
                                                            iT.putExtra("MONTH", month);
                                                            iT.putExtra("DAY", day);
                                                            startActivity(iT);
                                                        }
                                                    })
                                                    .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            alertDialog.show();

                                        } else {
                                            Intent iT = new Intent(hrActivity, RequestModifyWorkDialogActivity.class);
                                            iT.putExtra("WORK_DETAIL", editId); // 인덱스 번호
                                            iT.putExtra("WORK_TYPE", "TIME_MODIFY");
                                            iT.putExtra("WORK_TIME", true);
                                            iT.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                                            iT.putExtra("YEAR", year);
                                            iT.putExtra("MONTH", month);
                                            iT.putExtra("DAY", day);
                                            startActivity(iT);
                                        }
                                    } else {
                                        final String errorMessage = "퇴근 전입니다.\n" + "퇴근 후, 수정 요청이 가능합니다.\n\n" + "\n" +
                                                "퇴근 예정시간 : " + DateUtil.changeDateFromServer(PreferenceUtils.getTimeFinishedWork());
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hrActivity);
                                        alertDialogBuilder.setMessage(errorMessage)
                                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        AlertDialog alertDialog = alertDialogBuilder.create();
                                        alertDialog.show();
                                    }
                                }
                            });
                        }
                    }
                    leaveSet = true;
                } // 퇴근


                // The day's total comes from selectedDay.workingTime, formatted by
                // TimeUtils.getHourMinFromMin.
                workTimeText.setText((TimeUtils.getHourMinFromMin(selectedDay.workingTime))); // 총 근무시간
                // Half-day leave goes after clock-out; all-day leave was added earlier.
                if (!isHolidayAllDay && isHoliday) {
                    timeInfoLayout.addView(holidayLayout); // 휴가
                }

                // holidaySet freezes isHoliday for the add tap.
                final boolean holidaySet = isHoliday;
                if (CommonUtil.isManager()) {
                    // The Intent is built at refresh time with WORK_TIME from workSet, and HOLIDAY
                    // only when leave exists; WORK_TYPE and the date are added at tap time.
                    Intent intent = new Intent(hrActivity, ModifyWorkManagerDialogActivity.class);
                    if (workSet) {
                        intent.putExtra("WORK_TIME", true); //출근 기록이 있으면 Add 여부 판단 위해
                    } else {
                        intent.putExtra("WORK_TIME", false); //출근 기록이 없으면 Add 여부 판단 위해
                    }
                    if (isHoliday) {
                        intent.putExtra("HOLIDAY", true); // 휴가 여부
                    }

                    // && binds tighter than ||, so the button is greyed when the day already has
                    // clock-in, clock-out and leave, or has all-day leave. For example, clock-in
                    // without clock-out plus a half day leaves it blue, while all-day leave turns
                    // it grey.
                    if (workSet && leaveSet && isHoliday || isAllDay && isHoliday) {
                        addWorkIcon.setBackground(hrActivity.getResources().getDrawable(R.mipmap.btn_grey, null));
                        addWorkLayout.setClickable(false);
                    } else {
                        addWorkIcon.setBackground(DrawableUtil.getDrawable(hrActivity, R.mipmap.btn_blue));
                        addWorkLayout.setClickable(true);
                        addWorkLayout.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View view) {
                                // The work type is chosen at each tap. With a clock-out time and
                                // the shift over, it is ADD_TIME when the day has leave and ADD
                                // otherwise; before the shift is over it is ADD_HOLIDAY. With no
                                // clock-out time, it is ADD_HOLIDAY when
                                // compareDateisAfter(currentDate, workDate) holds and ADD
                                // otherwise. The same Intent is reused, so each tap overwrites the
                                // previous extras.
                                if (selectedDay != null && selectedDay.timeToHome != null) {
                                    if (DateUtil.isTimeToFinishWork(workDate, selectedDay.timeToHome)) {
                                        if (holidaySet) {
                                            intent.putExtra("WORK_TYPE", "ADD_TIME");
                                        } else {
                                            intent.putExtra("WORK_TYPE", "ADD");
                                        }
                                    } else {
                                        intent.putExtra("WORK_TYPE", "ADD_HOLIDAY");
                                    }
                                } else {
                                    if (DateUtil.compareDateisAfter(currentDate, workDate)) {
                                        intent.putExtra("WORK_TYPE", "ADD_HOLIDAY");
                                    } else {
                                        intent.putExtra("WORK_TYPE", "ADD");
                                    }
                                }

                                intent.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                                intent.putExtra("YEAR", year);
                                intent.putExtra("MONTH", month);
                                intent.putExtra("DAY", day);
                                startActivity(intent);
                            }
                        });
                    }

                } else {
                    // Workers get the same rules as managers, but the add button opens
                    // RequestModifyWorkDialogActivity.
                    Intent intent = new Intent(hrActivity, RequestModifyWorkDialogActivity.class);
                    if (workSet) {
                        intent.putExtra("WORK_TIME", true); //출근 기록이 있으면 Add 여부 판단 위해
                    } else {
                        intent.putExtra("WORK_TIME", false); //출근 기록이 없으면 Add 여부 판단 위해
                    }
                    if (isHoliday) {
                        intent.putExtra("HOLIDAY", true); // 휴가 여부
                    }

                    if (workSet && leaveSet && isHoliday || isAllDay && isHoliday) {
                        addWorkIcon.setBackground(DrawableUtil.getDrawable(hrActivity, R.mipmap.btn_grey));
                        addWorkLayout.setClickable(false);
                    } else {
                        addWorkIcon.setBackground(DrawableUtil.getDrawable(hrActivity, R.mipmap.btn_blue));
                        addWorkLayout.setClickable(true);
                        addWorkLayout.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View view) {
                                if (selectedDay != null && selectedDay.timeToHome != null) {
                                    if (DateUtil.isTimeToFinishWork(workDate, selectedDay.timeToHome)) {
                                        if (holidaySet) {
                                            intent.putExtra("WORK_TYPE", "ADD_TIME");
                                        } else {
                                            intent.putExtra("WORK_TYPE", "ADD");
                                        }
                                    } else {
                                        intent.putExtra("WORK_TYPE", "ADD_HOLIDAY");
                                    }
                                } else {
                                    if (DateUtil.compareDateisAfter(currentDate, workDate)) {
                                        intent.putExtra("WORK_TYPE", "ADD_HOLIDAY");
                                    } else {
                                        intent.putExtra("WORK_TYPE", "ADD");
                                    }
                                }
                                intent.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                                intent.putExtra("YEAR", year);
                                intent.putExtra("MONTH", month);
                                intent.putExtra("DAY", day);
                                startActivity(intent);
                            }
                        });
                    }
                }

                // Extra-work rows: Working T, A, S and E each get a titled start row and end row
                // (초과, 특별, 추가 and 공석대체 근무). A row appears only when its TriggerTimeStart or
                // TriggerTimeEnd is non-empty, but it displays TriggerStart or TriggerEnd. A
                // Working value without a branch draws nothing, and every tap on these rows only
                // calls showModifyNotice.
                if (!extraWorks.isEmpty()) {
                    for (WorkManagerSettings workTime : extraWorks) {
                        String statusString = workTime.working;
                        String triggerStart = workTime.triggerStart;
                        String triggerEnd = workTime.triggerEnd;

                        if (statusString.equals("T")) {
                            LinearLayout startLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                            LinearLayout startInnerLayout = (LinearLayout ) startLayout.findViewById(R.id.layoutItem);
                            ImageView startImageView = startLayout.findViewById(R.id.ivStatus);
                            TextView startTitle = startLayout.findViewById(R.id.tvStautsTitle);
                            TextView startTimeTextView = startLayout.findViewById(R.id.tvStautsTime);

                            LinearLayout endLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                            LinearLayout endInnerLayout = (LinearLayout ) endLayout.findViewById(R.id.layoutItem);
                            ImageView endImageView = endLayout.findViewById(R.id.ivStatus);
                            TextView endTitle = endLayout.findViewById(R.id.tvStautsTitle);
                            TextView endTimeTextView = endLayout.findViewById(R.id.tvStautsTime);

                            if (!TextCheckUtils.isEmpty(workTime.triggerTimeStart)) {
                                startImageView.setBackground(hrActivity.getDrawable(R.mipmap.icon_attendance_s));
                                startTitle.setText("출근(초과근무)");
                                startTimeTextView.setText(DateUtil.changeDateToWorkDateFromServer(triggerStart));
                                timeInfoLayout.addView(startLayout);

                                startInnerLayout.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        showModifyNotice();
                                    }
                                });
                            }

                            if (!TextCheckUtils.isEmpty(workTime.triggerTimeEnd)) {
                                endImageView.setBackground(hrActivity.getDrawable(R.mipmap.icon_leave_s));
                                endTitle.setText("퇴근(초과근무)");
                                endTimeTextView.setText(DateUtil.changeDateToWorkDateFromServer(triggerEnd));
                                timeInfoLayout.addView(endLayout);

                                endInnerLayout.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        showModifyNotice();
                                    }
                                });
                            }
                        } else if (workTime.working.equals("A")) {
                            LinearLayout startLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                            LinearLayout startInnerLayout = (LinearLayout ) startLayout.findViewById(R.id.layoutItem);
                            ImageView startImageView = startLayout.findViewById(R.id.ivStatus);
                            TextView startTitle = startLayout.findViewById(R.id.tvStautsTitle);
                            TextView startTimeTextView = startLayout.findViewById(R.id.tvStautsTime);

                            LinearLayout endLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                            LinearLayout endInnerLayout = (LinearLayout ) endLayout.findViewById(R.id.layoutItem);
                            ImageView endImageView = endLayout.findViewById(R.id.ivStatus);
                            TextView endTitle = endLayout.findViewById(R.id.tvStautsTitle);
                            TextView endTimeTextView = endLayout.findViewById(R.id.tvStautsTime);

                            if (!TextCheckUtils.isEmpty(workTime.triggerTimeStart)) {
                                startImageView.setBackground(hrActivity.getDrawable(R.mipmap.icon_attendance_s));
                                startTitle.setText("출근(특별근무)");
                                startTimeTextView.setText(DateUtil.changeDateToWorkDateFromServer(triggerStart));
                                timeInfoLayout.addView(startLayout);

                                startInnerLayout.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        showModifyNotice();
                                    }
                                });
                            }

                            if (!TextCheckUtils.isEmpty(workTime.triggerTimeEnd)) {
                                endImageView.setBackground(hrActivity.getDrawable(R.mipmap.icon_leave_s));
                                endTitle.setText("퇴근(특별근무)");
                                endTimeTextView.setText(DateUtil.changeDateToWorkDateFromServer(triggerEnd));
                                timeInfoLayout.addView(endLayout);

                                endInnerLayout.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        showModifyNotice();
                                    }
                                });
                            }
                        } else if (workTime.working.equals("S")) {
                            LinearLayout startLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                            LinearLayout startInnerLayout = (LinearLayout ) startLayout.findViewById(R.id.layoutItem);
                            ImageView startImageView = startLayout.findViewById(R.id.ivStatus);
                            TextView startTitle = startLayout.findViewById(R.id.tvStautsTitle);
                            TextView startTimeTextView = startLayout.findViewById(R.id.tvStautsTime);

                            LinearLayout endLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                            LinearLayout endInnerLayout = (LinearLayout ) endLayout.findViewById(R.id.layoutItem);
                            ImageView endImageView = endLayout.findViewById(R.id.ivStatus);
                            TextView endTitle = endLayout.findViewById(R.id.tvStautsTitle);
                            TextView endTimeTextView = endLayout.findViewById(R.id.tvStautsTime);

                            if (!TextCheckUtils.isEmpty(workTime.triggerTimeStart)) {
                                startImageView.setBackground(hrActivity.getDrawable(R.mipmap.icon_attendance_s));
                                startTitle.setText("출근(추가근무)");
                                startTimeTextView.setText(DateUtil.changeDateToWorkDateFromServer(triggerStart));
                                timeInfoLayout.addView(startLayout);

                                startInnerLayout.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        showModifyNotice();
                                    }
                                });
                            }

                            if (!TextCheckUtils.isEmpty(workTime.triggerTimeEnd)) {
                                endImageView.setBackground(hrActivity.getDrawable(R.mipmap.icon_leave_s));
                                endTitle.setText("퇴근(추가근무)");
                                endTimeTextView.setText(DateUtil.changeDateToWorkDateFromServer(triggerEnd));
                                timeInfoLayout.addView(endLayout);

                                endInnerLayout.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        showModifyNotice();
                                    }
                                });
                            }
                        } else if (workTime.working.equals("H")) {
                            LinearLayout startLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                            LinearLayout startInnerLayout = (LinearLayout ) startLayout.findViewById(R.id.layoutItem);
                            ImageView startImageView = startLayout.findViewById(R.id.ivStatus);
                            TextView startTitle = startLayout.findViewById(R.id.tvStautsTitle);
                            TextView startTimeTextView = startLayout.findViewById(R.id.tvStautsTime);

                            LinearLayout endLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                            LinearLayout endInnerLayout = (LinearLayout ) endLayout.findViewById(R.id.layoutItem);
                            ImageView endImageView = endLayout.findViewById(R.id.ivStatus);
                            TextView endTitle = endLayout.findViewById(R.id.tvStautsTitle);
                            TextView endTimeTextView = endLayout.findViewById(R.id.tvStautsTime);

                            if (!TextCheckUtils.isEmpty(workTime.triggerTimeStart)) {
                                startImageView.setBackground(hrActivity.getDrawable(R.mipmap.icon_attendance_s));
                                startTitle.setText("출근(연차대체)");
                                startTimeTextView.setText(DateUtil.changeDateToWorkDateFromServer(triggerStart));
                                timeInfoLayout.addView(startLayout);

                                startInnerLayout.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        showModifyNotice();
                                    }
                                });
                            }

                            if (!TextCheckUtils.isEmpty(workTime.triggerTimeEnd)) {
                                endImageView.setBackground(hrActivity.getDrawable(R.mipmap.icon_leave_s));
                                endTitle.setText("퇴근(연차대체)");
                                endTimeTextView.setText(DateUtil.changeDateToWorkDateFromServer(triggerEnd));
                                timeInfoLayout.addView(endLayout);

                                endInnerLayout.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        showModifyNotice();
                                    }
                                });
                            }
                        } else if (workTime.working.equals("E")) {
                            LinearLayout startLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                            LinearLayout startInnerLayout = (LinearLayout ) startLayout.findViewById(R.id.layoutItem);
                            ImageView startImageView = startLayout.findViewById(R.id.ivStatus);
                            TextView startTitle = startLayout.findViewById(R.id.tvStautsTitle);
                            TextView startTimeTextView = startLayout.findViewById(R.id.tvStautsTime);

                            LinearLayout endLayout = (LinearLayout) workTimeInflater.inflate(R.layout.layout_work_time_info, timeInfoLayout, false);
                            LinearLayout endInnerLayout = (LinearLayout ) endLayout.findViewById(R.id.layoutItem);
                            ImageView endImageView = endLayout.findViewById(R.id.ivStatus);
                            TextView endTitle = endLayout.findViewById(R.id.tvStautsTitle);
                            TextView endTimeTextView = endLayout.findViewById(R.id.tvStautsTime);

                            if (!TextCheckUtils.isEmpty(workTime.triggerTimeStart)) {
                                startImageView.setBackground(hrActivity.getDrawable(R.mipmap.icon_attendance_s));
                                startTitle.setText("출근(공석대체)");
                                startTimeTextView.setText(DateUtil.changeDateToWorkDateFromServer(triggerStart));
                                timeInfoLayout.addView(startLayout);

                                startInnerLayout.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        showModifyNotice();
                                    }
                                });
                            }

                            if (!TextCheckUtils.isEmpty(workTime.triggerTimeEnd)) {
                                endImageView.setBackground(hrActivity.getDrawable(R.mipmap.icon_leave_s));
                                endTitle.setText("퇴근(공석대체)");
                                endTimeTextView.setText(DateUtil.changeDateToWorkDateFromServer(triggerEnd));
                                timeInfoLayout.addView(endLayout);

                                endInnerLayout.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        showModifyNotice();
                                    }
                                });
                            }
                        }
                    }
                }
            }
            else
            {
                // No WorkingDay for the selected date: the add button is enabled with ADD_HOLIDAY
                // for dates where compareDateisAfter(currentDate, workDate) holds and ADD
                // otherwise. The status text, the rows and the total are then cleared.
                if (CommonUtil.isManager()) {
                    final Intent addIntent = new Intent(hrActivity, ModifyWorkManagerDialogActivity.class);
                    addWorkIcon.setBackground(DrawableUtil.getDrawable(hrActivity, R.mipmap.btn_blue));
                    addWorkLayout.setClickable(true);
                    addWorkLayout.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View view) {
                            if (DateUtil.compareDateisAfter(currentDate, workDate)) {
                                // 지난 날짜
                                addIntent.putExtra("WORK_TYPE", "ADD_HOLIDAY");
                            } else {
                                // 오늘 이후
                                addIntent.putExtra("WORK_TYPE", "ADD");
                            }
                            addIntent.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                            addIntent.putExtra("YEAR", year);
                            addIntent.putExtra("MONTH", month);
                            addIntent.putExtra("DAY", day);
                            startActivity(addIntent);
                        }
                    });
                } else {
                    final Intent addIntent = new Intent(hrActivity, RequestModifyWorkDialogActivity.class);
                    addWorkIcon.setBackground(DrawableUtil.getDrawable(hrActivity, R.mipmap.btn_blue));
                    addWorkLayout.setClickable(true);
                    addWorkLayout.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View view) {
                            if (DateUtil.compareDateisAfter(currentDate, workDate)) {
                                // 지난 날짜
                                addIntent.putExtra("WORK_TYPE", "ADD_HOLIDAY");
                            } else {
                                // 오늘 이후
                                addIntent.putExtra("WORK_TYPE", "ADD");
                            }
                            addIntent.putExtra("WOKER_EMPLOYEE", employeeNo); // 근로자 정보 전달
                            addIntent.putExtra("YEAR", year);
                            addIntent.putExtra("MONTH", month);
                            addIntent.putExtra("DAY", day);
                            startActivity(addIntent);
                        }
                    });
                }

                requestStatusText.setText("");
                timeInfoLayout.removeAllViews();
                workTimeText.setText("");
            }
        }
    }

    /**
     * Tells the user that only regular work and leave can be changed by them and that other work
     * types go through a manager; it is shown for every tap on an extra-work row.
     */
    public final void showModifyNotice() {
        final String editable = "정상근무/휴가 외\n초과/특별/추가/대체근무는 사용자가 수정할 수 없습니다.\n\n담당 관리자에게 문의/요청 해주세요.";

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hrActivity);
        alertDialogBuilder.setMessage(editable)
                .setNegativeButton("닫기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * On every resume, statusByCode is emptied and the status-code list is requested again, with
     * WorkFragmentCallback receiving this fragment. While the map is empty, refreshCalendarView
     * leaves out break and outside-work rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        statusByCode.clear();

        Request statusRequest = new WorkStatusCodeRequest(hrActivity, hrActivity);
        WorkFragmentCallback callback = new WorkFragmentCallback(this);
        statusRequest.url = ServerParams.APP_REQUEST_WORK_STATUS_CODE;
        statusRequest.send(callback, 0, true, true);
    }

    /**
     * Carries out a manager's decision on a pending request for the record originIdx, on behalf of
     * fragment.employeeNo. When deleted is false, the given item's fields go to
     * WorkModifyRequest.setModifyParams and are sent for originIdx; when it is true, a delete for
     * originIdx is sent. Nothing is sent while the fragment has no selectedDay. The parameter
     * named selectedDay is the WorkManagerSettings from loadWorkDetail, not the fragment's
     * WorkingDay.
     */
    public static void requestModify(WorkFragment fragment, boolean deleted, int originIdx, WorkManagerSettings selectedDay) {
        if (fragment.selectedDay == null) return;
        if (!deleted) {
            WorkModifyRequest wmS = new WorkModifyRequest(fragment.hrActivity, fragment.hrActivity);
            // This changes the passed item in place, so a second confirm on the same item also
            // sends changedRecord as false.
            selectedDay.changedRecord = false;
            wmS.setModifyParams(originIdx, selectedDay.attendStatusCode, selectedDay.attendStatusName,
                    selectedDay.working, selectedDay.statusTardy, selectedDay.statusLeave,
                    selectedDay.changedRecord, selectedDay.triggerTimeStart, selectedDay.triggerTimeEnd, selectedDay.endTimeDay,
                    selectedDay.modifyAvailableTimeStart, selectedDay.modifyAvailableTimeEnd, "",
                    selectedDay.approveIdx, selectedDay.endTimeDay, selectedDay.deleteRecord);
            wmS.requestModifyWork(originIdx, new WorkResponseCallback(fragment, false), fragment.employeeNo);
        } else {
            // The delete path uses WorkDiaryDeleteRequest for originIdx, with a WorkDeleteCallback
            // created with true.
            WorkDiaryDeleteRequest wddr = new WorkDiaryDeleteRequest(fragment.hrActivity, fragment.hrActivity);
            wddr.requestDeleteWorkDiary(originIdx, new WorkDeleteCallback(fragment, true), fragment.employeeNo);
        }
    }

    /**
     * Fetches one record by idx for employeeNo and stores Data[0] as selectedModifyItem, including
     * the modify window, note and approval index that the month list lacks. ErrorCode 1 calls
     * hrActivity.moveLoginActivity, whereas loadEmployeeList asks for a token refresh instead;
     * other codes show ErrorMsg. An empty Data array or a JSON error leaves selectedModifyItem as
     * it was.
     */
    public final void loadWorkDetail(int workIdx) {
        WorkDetailRequest detailRequest = new WorkDetailRequest(hrActivity, hrActivity);
        detailRequest.requestWorkDetail(workIdx, new Request.VolleyCallback() {
            @Override
            public void onSuccess(String response) {

                int resultCode = -1;

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    resultCode = jsonObject.getInt("ErrorCode");
                    if (resultCode == 0) {
                        JSONObject object;
                        String triggerStart, triggerEnd;
                        String modifyAvailableDateStart, modifyAvailableDateEnd;

                        int idx, approveIdx;
                        String attendStatusCode, attendStatusName;
                        String working;
                        boolean statusTardy, statusLeave;
                        boolean changedRecord, deleteRecord;
                        String triggerTimeStart, triggerTimeEnd;
                        boolean endTimeDay;
                        String attendNote;

                        String modifyAvailableTimeStart, modifyAvailableTimeEnd;



                        // Only the first Data element is read.
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");

                        if (jsonArray.length() > 0) {
                            object = jsonArray.getJSONObject(0);

                            // The keys from idx through ApproveIdx are required, so a missing one
                            // ends the parse in the catch; the trigger and modify-date keys are
                            // optional and default to empty strings.
                            idx = object.getInt("idx");
                            attendStatusCode = object.getString("AttendStatusCode");
                            attendStatusName = object.getString("AttendStatusName");

                            working = object.getString("Working");
                            statusTardy = object.getBoolean("StatusTardy");
                            statusLeave = object.getBoolean("StatusLeave");
                            changedRecord = object.getBoolean("ChangedRecord");
                            deleteRecord = object.getBoolean("DeleteRecord");
                            triggerTimeStart = object.getString("TriggerTimeStart");
                            triggerTimeEnd = object.getString("TriggerTimeEnd");
                            endTimeDay = object.getBoolean("EndTimeDay");
                            modifyAvailableTimeStart = object.getString("ModifyAvailableTimeStart");
                            modifyAvailableTimeEnd = object.getString("ModifyAvailableTimeEnd");
                            attendNote = object.getString("AttedNote");

                            approveIdx = object.getInt("ApproveIdx");
                            triggerStart = object.has("TriggerStart") ? object.getString("TriggerStart") : "";
                            triggerEnd = object.has("TriggerEnd") ? object.getString("TriggerEnd") : "";
                            modifyAvailableDateStart = object.has("ModifyAvailableDateStart") ? object.getString("ModifyAvailableDateStart") : "";
                            modifyAvailableDateEnd = object.has("ModifyAvailableDateEnd") ? object.getString("ModifyAvailableDateEnd") : "";

                            // timeInfo is passed empty; the modify-window dates go into the two
                            // slots after it.
                            selectedModifyItem =
                                    new WorkManagerSettings(idx,
                                            attendStatusCode, attendStatusName,
                                            working, statusTardy, statusLeave,
                                            changedRecord, deleteRecord,
                                            triggerTimeStart, triggerTimeEnd, endTimeDay,
                                            modifyAvailableTimeStart, modifyAvailableTimeEnd,
                                            attendNote, approveIdx, "",
                                            modifyAvailableDateStart, modifyAvailableDateEnd,
                                            triggerStart, triggerEnd);
                        }
                    } else if (jsonObject.getInt("ErrorCode") == 1) {
                        hrActivity.moveLoginActivity();
                    } else {
                        String errorMsg = jsonObject.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog("WorkFragment", hrActivity, errorMsg);

                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Connection failures report the work-detail endpoint; other errors go to
                // ErrorToaster.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(hrActivity, "서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_REQUEST_WORK_DETAIL);
                } else {
                    ErrorToaster.show(error, hrActivity, 0);
                }
            }
        }, employeeNo);
    }
}
