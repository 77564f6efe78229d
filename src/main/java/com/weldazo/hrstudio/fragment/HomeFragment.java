package com.weldazo.hrstudio.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.Tacking.ScanAreaMyLocationGPS;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.NoticeListDetailActivity;
import com.weldazo.hrstudio.activity.NoticeWebViewActivity;
import com.weldazo.hrstudio.activity.SelectComplexActivity;
import com.weldazo.hrstudio.activity.SignPageActivity;
import com.weldazo.hrstudio.activity.TaskActivity;
import com.weldazo.hrstudio.activity.TodoListDetailActivity;
import com.weldazo.hrstudio.adapter.TodoListAdapter;
import com.weldazo.hrstudio.dialog.WorkStartEndDialogActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.ImageUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AttendanceRequest;
import unnamed.BackPressedCallback;
import unnamed.CarDatabaseHelper;
import unnamed.ContractRequest2;
import unnamed.CorpCodeRequest;
import unnamed.DrawableUtils;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.ErrorToaster;
import unnamed.GeoArea;
import unnamed.GeoPoint;
import unnamed.InsertWorkEventRequest;
import unnamed.Notice;
import unnamed.NoticeRequest;
import com.android.volley.VolleyError;
import unnamed.ServiceStatusRequest;
import unnamed.Todo;
import unnamed.TodoListRequest;
import unnamed.TrackingDevice;
import com.android.volley.NoConnectionError;
import com.prolificinteractive.materialcalendarview.CalendarDay;

public class HomeFragment extends Fragment {

    public ImageView btnReSelect;
    public ImageView btnSetting;
    public ImageView ivDev;
    public ImageView ivLogo;
    public TextView tvBadge;
    public TextView tvStartWork;
    public TextView tvFinishWork;
    public ImageView btnRefreshTagInfo;
    /**
     * Host activity. It is set in onAttach only when the context is an HrMainActivity, and again
     * with an unchecked cast in onCreateView. Nearly every method here dereferences it, so all of
     * them expect that host.
     */
    public HrMainActivity mainActivity;

    public CarDatabaseHelper carDatabaseHelper;
    public LocationManager locationManager;
    /**
     * Kept as a field so onDestroyView can remove the callback registered in onAttach.
     */
    public BackPressedCallback backPressCallback;

    public TextView tvDate, tvWorkStatusTime, tvNowTime, tvStartTime, tvWorking, tvEndTime;
    public ImageView ivWorkStart, ivEndWork;
    public LinearLayout layoutStartWork, layoutEndWork;
    public ListView listViewNotice, listViewTodo;
    public TextView tvCompany;
    public ImageView btnkakao;
    public TextView tvContractName;
    public TextView tvTodoMore, tvNoticeMore;
    public ImageView tvNoticeMoreArrow, tvTodoMoreArrow;
    public NoticeAdapter noticeAdapter;
    public TodoListAdapter todoListAdapter;

    /**
     * Clock timer. A new one is created in every onResume when the clock view exists and cancelled
     * in onPause, so each visible period has its own timer thread.
     */
    public Timer timer;

    /**
     * Backing lists shared with the adapters. populateTodos and populateNotices only append, so
     * callers must clear these before a reload or rows appear twice.
     */
    public final ArrayList<Notice> noticeList = new ArrayList<>();
    public final ArrayList<Todo> todoList = new ArrayList<>();

    // ServiceIntent를 멤버 변수로 선언합니다.
    public Intent serviceIntent = null;

    /**
     * Registered in onCreateView with the not-exported flag, so other apps' broadcasts cannot
     * reach it, and unregistered in onDestroyView. The type read from PreferenceUtils decides what
     * happens: only "D", "N" or "A" lead to a refresh, and only "D" also looks at EXTRA_SERIAL.
     * Example: type "D" with serial "A2000" toasts, stores not-working, stops WorkService with
     * "M", then requests attendance with "M"; type "N" goes straight to the attendance request;
     * any other type does nothing at all.
     */
    public final BroadcastReceiver workEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.weldazo.hrstudio.ACTION_WORK_EVENT_SUCCESS".equals(intent.getAction())) {
                String hrType = PreferenceUtils.getLastSuccessType();

                if ("D".equals(hrType) || "N".equals(hrType) || "A".equals(hrType)) {
                    if ("D".equals(hrType)) {
                        String type = intent.getStringExtra("EXTRA_SERIAL");
                        if ("A1000".equals(type)) {
                            TextCheckUtils.showToastShort(mainActivity, mainActivity, "근무를 시작합니다.");
                            PreferenceUtils.setWorkStatus(true);
                            Log.d("HomeFragment", "근무를 시작합니다. (통신 대기열 처리 완료)");
                        } else if ("A2000".equals(type)) {
                            TextCheckUtils.showToastShort(mainActivity, mainActivity, "퇴근하였습니다.");
                            PreferenceUtils.setWorkStatus(false);
                            //근무종료 서비스 처리
                            stopWorkService("M");
                            Log.d("HomeFragment", "퇴근하였습니다. (통신 대기열 처리 완료)");
                        }
                    }
                    // The screen is refreshed from the server after every handled event, so
                    // buttons and times follow the server's view rather than only the toast above.
                    requestAttendance("M");
                }
            }
        }
    };

    /**
     * In-memory copies of the last parsed device lists, one per tracking kind. Both device parsers
     * clear all four before parsing and then persist each one through PreferenceUtils.
     */
    public final ArrayList<TrackingDevice> wifiArray = new ArrayList<>();
    public final ArrayList<TrackingDevice> nfcArray = new ArrayList<>();
    public final ArrayList<TrackingDevice> btArray = new ArrayList<>();
    public final ArrayList<TrackingDevice> gpsArray = new ArrayList<>();


    /**
     * Registers a back handler that closes the app through finishApp instead of popping back.
     * Passing this fragment as lifecycle owner ties the callback to the fragment's lifecycle;
     * onDestroyView also removes it explicitly.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof HrMainActivity) {
            mainActivity = (HrMainActivity) context;
        }

        backPressCallback = new BackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Falls back to getActivity when mainActivity was not set because the attached
                // context was not an HrMainActivity.
                if (mainActivity != null) {
                    mainActivity.finishApp();
                }else if (getActivity() instanceof HrMainActivity) {
                    ((HrMainActivity) getActivity()).finishApp();
                }
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 111) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            carDatabaseHelper.clearAll();
            // A missing APT_IDX extra falls back to 0, which is then stored as the string "0".
            int aptIdx = data.getIntExtra("APT_IDX", 0);
            String aptName = data.getStringExtra("APT_NAME");
            PreferenceUtils.setUserRefContractIdx(Integer.toString(aptIdx));
            PreferenceUtils.setContractName(aptName);
            tvCompany.setText(aptName);
        }
        noticeList.clear();
        todoList.clear();
        requestTodoList(false);
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Unlike onAttach this cast is unchecked, so a host other than HrMainActivity fails here.
        mainActivity = (HrMainActivity) getActivity();
        IntentFilter filter = new IntentFilter("com.weldazo.hrstudio.ACTION_WORK_EVENT_SUCCESS");
        // The receiver is registered on the activity, so onDestroyView has to unregister it on
        // that same object.
        ContextCompat.registerReceiver(mainActivity, workEventReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        carDatabaseHelper = new CarDatabaseHelper(mainActivity);
        locationManager = (LocationManager) mainActivity.getSystemService(Context.LOCATION_SERVICE);

        btnReSelect = v.findViewById(R.id.btnReSelect);
        btnSetting = v.findViewById(R.id.btnSetting);
        ivDev = v.findViewById(R.id.ivDev);
        tvBadge = v.findViewById(R.id.tvBadge);
        tvStartWork = v.findViewById(R.id.tvStartWork);
        tvFinishWork = v.findViewById(R.id.tvFinishWork);
        btnRefreshTagInfo = v.findViewById(R.id.btnRefreshTagInfo);

        ImageView btnPushHistory = v.findViewById(R.id.btnPushHistory);
        ivLogo = v.findViewById(R.id.ivLogo);

        // The contract re-select button is shown only to managers; ivDev is shown only when
        // PreferenceUtils.getServerType() returns true.
        if(CommonUtil.isManager()) {
            btnReSelect.setVisibility(View.VISIBLE);
        } else btnReSelect.setVisibility(View.GONE);

        if(PreferenceUtils.getServerType()) {
            ivDev.setVisibility(View.VISIBLE);
        } else ivDev.setVisibility(View.GONE);

        // Settings and push history both pass their own view id to changeFrame, so the activity
        // picks the target screen by that id.
        btnSetting.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mainActivity.changeFrame(v.getId());
            }
        });

        btnPushHistory.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                mainActivity.changeFrame(v.getId());
            }
        });

        btnReSelect.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent_re_select = new Intent(mainActivity, SelectComplexActivity.class);
                // Request code 111 must match the check at the top of onActivityResult.
                startActivityForResult(intent_re_select, 111);
            }
        });

        // Reloads the device lists for the stored contract with devicetype A. HomeDevicesCallback
        // stores the lists but, unlike loadDeviceList, neither starts the service nor posts a work
        // event, and network errors are ignored.
        btnRefreshTagInfo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Request contractRequest = new ContractRequest2(mainActivity, mainActivity);
                HomeDevicesCallback callback = new HomeDevicesCallback(HomeFragment.this);
                String contractIdx = PreferenceUtils.getContractIdx();
                // Example: with employee number E1 and contract index 7, the URL is
                // APP_WORK_DEVICE_LIST followed by E1?devicetype=A&contractidx=7.
                contractRequest.url = ServerParams.APP_WORK_DEVICE_LIST + PreferenceUtils.getEmployeeNo()
                        + "?devicetype=A&contractidx=" + contractIdx;
                contractRequest.send(callback, 0, true, true);
            }
        });

        tvDate = v.findViewById(R.id.tvDate);
        tvWorkStatusTime = v.findViewById(R.id.tvWorkStatusTime);
        tvNowTime = v.findViewById(R.id.tvNowTime);
        tvStartTime = v.findViewById(R.id.tvStartTime);
        tvWorking = v.findViewById(R.id.tvWorking);
        tvEndTime = v.findViewById(R.id.tvEndTime);
        ivWorkStart = v.findViewById(R.id.ivWorkStart);
        ivEndWork = v.findViewById(R.id.ivEndWork);
        layoutStartWork = v.findViewById(R.id.layoutStartWork);
        layoutEndWork = v.findViewById(R.id.layoutEndWork);
        listViewNotice = v.findViewById(R.id.lvNoticeList);
        listViewTodo = v.findViewById(R.id.lvTodoList);
        tvCompany = v.findViewById(R.id.tvCompany);
        btnkakao = v.findViewById(R.id.btnkakao);

        tvContractName = v.findViewById(R.id.tvContractName);//직무명
        tvTodoMore = v.findViewById(R.id.todoViewMoreText);
        tvNoticeMore = v.findViewById(R.id.noticeViewMoreText);
        tvNoticeMoreArrow = v.findViewById(R.id.noticeViewMoreArrow);
        tvTodoMoreArrow = v.findViewById(R.id.todoViewMoreArrow);

        // A MARQUEE ellipsize on a single line only scrolls while the view is selected, which is
        // why setSelected(true) follows.
        tvCompany.setText(PreferenceUtils.getContractName());
        tvCompany.setSingleLine(true);
        tvCompany.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvCompany.setSelected(true);

        tvContractName.setText(PreferenceUtils.getJobName());

        noticeList.clear();
        todoList.clear();
        requestTodoList(false);

        layoutStartWork.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With the GPS provider off, no work event is sent. Play services checks the
                // location settings and, when the failure is RESOLUTION_REQUIRED, shows the system
                // dialog to turn location on, with request code 555. Any other failure code, and a
                // successful check, end the tap there, so the user has to tap again once location
                // is on.
                if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    LocationRequest locationRequest = LocationRequest.create();
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);

                    SettingsClient settingsClient = LocationServices.getSettingsClient(mainActivity);
                    Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
                    task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                        @Override
                        public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                            try {
                                LocationSettingsResponse response = task.getResult(ApiException.class);

                            } catch (ApiException exception) {
                                switch (exception.getStatusCode()) {
                                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                        try {
                                            // The cast fails if a RESOLUTION_REQUIRED exception is
                                            // not resolvable; that and a send failure are both
                                            // caught below and ignored.
                                            ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                                            resolvableApiException.startResolutionForResult(mainActivity, 555);
                                        } catch (IntentSender.SendIntentException | ClassCastException e) {
                                        }
                                        break;
                                }

                            }
                        }
                    });

                } else {
                    // Confirmation before clocking in. The OK handler refuses while
                    // DateUtil.isTimeToHome() is true; otherwise loadDeviceList(true, true)
                    // fetches the device lists and its callback calls startRecordService(true),
                    // which marks the user as working and starts WorkService.
                    WorkStartEndDialogActivity start_dlg = new WorkStartEndDialogActivity(mainActivity, "WORK_START", "출근하시겠습니까?");
                    start_dlg.show();

                    start_dlg.cancelListener = new WorkStartEndDialogActivity.OnDialogCancelButtonClickListener() {
                        @Override
                        public void onDialogCancelButtonClick(View view) {
                            start_dlg.dismiss();
                        }
                    };
                    start_dlg.okListener = new WorkStartEndDialogActivity.OnDialogOkButtonClickListener() {
                        @Override
                        public void onDialogOkButtonClick(View view) {
                            if(DateUtil.isTimeToHome()) {
                                // 퇴근 가능 시간 설정이 나온상태에서 출근처리 요청
                                TextCheckUtils.showToastShort(mainActivity, mainActivity, "출근처리 가능시간이 아닙니다.\n조회 버튼을 눌러 새로고침해주세요.");
                                start_dlg.dismiss();
                                return;
                            }

                            start_dlg.dismiss();
                            // The dialog is dismissed before the network call; the actual clock-in
                            // only happens in the device list callback.
                            loadDeviceList(true, true);
                        }
                    };

                }

            }
        });

        // Clocking out inside the home-time window skips the confirmation and goes straight to
        // loadDeviceList(false, false); outside it the user must confirm first. Either way the
        // device list callback calls checkGpsArea(false), which leads to the "A2000" event.
        layoutEndWork.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(DateUtil.isTimeToHome()) {
                    loadDeviceList(false, false);
                } else {
                    WorkStartEndDialogActivity end_dlg = new WorkStartEndDialogActivity(mainActivity, "WORK_END", "퇴근하시겠습니까?");
                    end_dlg.show();

                    end_dlg.cancelListener = new WorkStartEndDialogActivity.OnDialogCancelButtonClickListener() {
                        @Override
                        public void onDialogCancelButtonClick(View view) {
                            end_dlg.dismiss();
                        }
                    };
                    end_dlg.okListener = new WorkStartEndDialogActivity.OnDialogOkButtonClickListener() {
                        @Override
                        public void onDialogOkButtonClick(View view) {
                           end_dlg.dismiss();

                           // 출근 가능 시간 설정이 나온상태에서 퇴근처리 요청
                            loadDeviceList(false, false);
                        }
                    };
                }

            }
        });

        // Asks for confirmation and then opens the fixed chat channel address with ACTION_VIEW.
        // setCancelable(false) means only the two buttons close the dialog.
        btnkakao.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setMessage("카카오 채널 문의하기로 이동하시겠습니까?")
                        .setCancelable(false)
                        .setPositiveButton("이동",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                String url = "https://chat.example/channel";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(R.string.dialog_setting_close), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        }).show();

            }
        });

        // The text and its arrow open the same detail screen, so both get identical handlers; the
        // notice pair below works the same way.
        tvTodoMore.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), TodoListDetailActivity.class);
                startActivity(intent);
            }
        });
        tvTodoMoreArrow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), TodoListDetailActivity.class);
                startActivity(intent);
            }
        });

        tvNoticeMore.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), NoticeListDetailActivity.class);
                startActivity(intent);
            }
        });
        tvNoticeMoreArrow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), NoticeListDetailActivity.class);
                startActivity(intent);
            }
        });

        // CorpCodeCallback ignores both success and error, so nothing on this screen changes from
        // this reply.
        CorpCodeRequest corpCodeRequest = new CorpCodeRequest(mainActivity, mainActivity);
        corpCodeRequest.fetchCorpInfo(new CorpCodeCallback(HomeFragment.this), PreferenceUtils.getCorpCode(), "A", "2");

        // 1. 이 View를 제어할 수 있게 합니다.
        v.setFocusableInTouchMode(true);
        // 2. 포커스를 요청합니다.
        v.requestFocus();
        // 3. key 이벤트를 수신할 수 있도록 리스너를 설정합니다.
        v.setOnKeyListener((view, keyCode, event) -> {
            // 백버튼이 눌렸다면 앱을 종료합니다.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Same exit path as the dispatcher callback from onAttach. The key listener only
                // sees key events while the root view holds focus, hence the focus calls above.
                mainActivity.finishApp();

                // 4. 이 이벤트가 처리(소비)되었음을 시스템에 알립니다.
                return true;
            }

            // 그 외 다른 키 입력일 경우에는 시스템의 기본 동작을 따르도록 넘깁니다.
            return false;
        });
        return v;
    }

    /**
     * Each time the fragment becomes visible it restarts the clock, requests attendance with type
     * "L", refreshes the unread push badge and may show the unsigned contract prompt.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(tvNowTime != null) {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            String time = format.format(date);
            tvNowTime.setText(time);
            // Period 1000 ms with no initial delay, so the first tick runs at once and then every
            // second, e.g. 09:15:07, then 09:15:08. The TimerTask runs on the timer's own thread,
            // so the text is posted to the UI thread, and ticks are dropped once getActivity()
            // returns null.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    String strTime = format.format(Calendar.getInstance().getTime());
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvNowTime.setText(strTime);
                            }
                        });
                    }
                }
            }, 0, 1000);
        }
        //근태 정보 확인
        requestAttendance("L");


        // The badge shows the stored unread count only when it is above zero; zero or a negative
        // count hides it.
        int pushCount = PreferenceUtils.getUnreadPush();
        if(pushCount > 0) {
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setText(PreferenceUtils.getUnreadPush() + "");
        } else {
            tvBadge.setVisibility(View.GONE);
        }

        // Shown at most once per stored flag: the flag is cleared before the dialog is built, so
        // the prompt does not come back on the next resume even if the user just closes it. It
        // also needs BaseApplication.loading to be true.
        if(((BaseApplication)requireActivity().getApplicationContext()).loading && PreferenceUtils.getShowContractSignStatus()) {
            //서명하지 않은 계약서가 있습니다. 팝업
            PreferenceUtils.setShowContractSignStatus(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setMessage("서명하지 않은 계약서가 있습니다.");
            builder.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getActivity(), SignPageActivity.class);
                    startActivity(intent);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Sets the logo box to 218 x 24 dp in pixels; at density 2.0 that is 436 x 48 px. The image is
     * Base64 data taken from BaseApplication.sessionKey. If that is empty, the default main logo
     * is used. If decoding throws, the login logo is shown instead.
     */
    public void applyCorpLogo() {
        float density = mainActivity.getResources().getDisplayMetrics().density;
        int px = Math.round(218.0F * density);
        int height = Math.round(density * 24.0F);
        String baseString = ((BaseApplication) mainActivity.getApplication()).sessionKey;
        String logo = "";

        // FrameLayout params assume ivLogo's parent is a FrameLayout; the gravity centres the logo
        // vertically in that parent.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(px, height);
        param.gravity = Gravity.CENTER_VERTICAL;
        ivLogo.setLayoutParams(param);

        if(TextCheckUtils.isEmpty(baseString)) {
            ivLogo.setBackground(DrawableUtils.getDrawable(mainActivity, R.mipmap.mmi_main_logo));
        } else{
            //이미지 세팅
            logo = ImageUtil.parseBase64(baseString);
            Bitmap bitmap = null;
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below turns into the login logo. A string that decodes but is not an image makes
            // decodeByteArray return null, and that null is passed on to Glide.
            try {
                byte[] decodedString = Base64.decode(logo, Base64.NO_WRAP);
                bitmap = BitmapFactory.decodeByteArray(decodedString, 0x00, decodedString.length);
                Glide.with(this).load(bitmap).into(ivLogo);
            } catch (Exception e) {
                //로고 대체
                ivLogo.setBackground(DrawableUtils.getDrawable(mainActivity, R.mipmap.mmi_login_logo));
                e.getMessage();
            }
        }
    }

    /**
     * Cancels the timer started in onResume. purge drops cancelled tasks from its queue and cancel
     * ends the timer thread, so the next onResume has to create a new Timer.
     */
    @Override
    public void onPause() {
        super.onPause();

        timer.purge();
        timer.cancel();
    }

    /**
     * Undoes what onAttach and onCreateView set up. unregisterReceiver throws
     * IllegalArgumentException when the receiver is not registered; catching it keeps a second
     * call from crashing.
     */
    @Override
    public void onDestroyView() {
        // Fragment가 소멸될 때를 대비해 리스너를 해제합니다.
        if (backPressCallback != null) {
            backPressCallback.remove();
        }

        try {
            // 리시버 등록 해제
             mainActivity.unregisterReceiver(workEventReceiver);
        } catch (IllegalArgumentException ignored) {}

        super.onDestroyView();
    }


    /**
     * Reads only the stored work status, not the server, so it must run after whatever last called
     * PreferenceUtils.setWorkStatus. Working makes only the end button clickable and dims the
     * start text; not working does the reverse. applyWorkStatus and stopWorkService both end by
     * calling it.
     */
    public void updateWorkButtons() {
        // 1. 현재 근무 상태가 '근무 중'인지, 아니면 '퇴근'한 상태인지 가져옵니다.
        boolean isWorking = PreferenceUtils.getWorkStatus();

        if (isWorking) {
            layoutStartWork.setClickable(false);
            layoutEndWork.setClickable(true);
            ivWorkStart.setBackgroundResource(R.mipmap.icon_in);
            ivEndWork.setBackgroundResource(R.mipmap.out_on);
            tvStartWork.setTextColor(mainActivity.getResources().getColor(R.color.text_disable_color, null));
            tvFinishWork.setTextColor(mainActivity.getResources().getColor(R.color.white, null));

        } else {
            layoutStartWork.setClickable(true);
            layoutEndWork.setClickable(false);
            ivWorkStart.setBackgroundResource(R.mipmap.in_on);
            ivEndWork.setBackgroundResource(R.mipmap.out_off);
            tvStartWork.setTextColor(mainActivity.getResources().getColor(R.color.white, null));
            tvFinishWork.setTextColor(mainActivity.getResources().getColor(R.color.text_disable_color, null));
        }
    }

    /**
     * 위치 기반 근태 데이터 서버 전송 시작
     *
     * @param working true면 출근("A1000"), false면 퇴근("A2000")으로 전송
     */
    @SuppressLint("StaticFieldLeak")
    public void runInsertWorkEvent(String hgID, String beaconID, String distance, boolean working, boolean checkGPS) {
        // Hands the status code and the other arguments to InsertWorkEventTask on a new
        // single-thread executor, so the request is built off the UI thread. shutdown lets the
        // queued task finish and then ends the thread; every call gets its own executor.
        final String statusCode;
        if (working) {
            statusCode = "A1000";
        } else {
            statusCode = "A2000";
        }

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new InsertWorkEventTask(this, statusCode, hgID, beaconID, distance, working, checkGPS));
        executor.shutdown();
    }

    /**
     * Decides whether a work event may be sent, looking only at the first stored GPS device. If
     * that device has areas, a current location is required and ScanAreaMyLocationGPS reports
     * whether it lies inside; outside an area a clock-in is refused with a toast, while a
     * clock-out is still sent with checkGPS false. With no GPS areas, the event is sent with empty
     * IDs and checkGPS true.
     */
    public void checkGpsArea(boolean working) {
        if (PreferenceUtils.getGPSInfoList() != null
                && !PreferenceUtils.getGPSInfoList().isEmpty()
                && PreferenceUtils.getGPSInfoList().get(0).getAreaList() != null
                && (PreferenceUtils.getGPSInfoList().get(0).getAreaList().size() > 0)) {
            // When no location is known, checkLocationListener is called and the location is read
            // again straight away; if it is still null the attempt ends with a toast.
            if(mainActivity.getCurrentLocation() == null) {
                mainActivity.checkLocationListener();
            }

            if(mainActivity.getCurrentLocation() == null) {
                TextCheckUtils.showToastShort(mainActivity, mainActivity, "위치정보를 확인 할 수 없습니다.\n잠시 후에, 다시 시도해 주세요.");
                return;
            }

            ScanAreaMyLocationGPS areaMyLocationGPS = new ScanAreaMyLocationGPS();
            areaMyLocationGPS.rangeListener = new ScanAreaMyLocationGPS.OncheckRangeStatusListener() {
                @SuppressLint("NewApi")
                @Override
                public void OncheckRangeStatusListener(String hgID, String beaconID, String distance, String d, boolean returnedValue, String e, boolean bool, String f) {
                    // returnedValue true sends the event with checkGPS true, and
                    // InsertWorkEventTask then marks the position as permitted only when both hgID
                    // and beaconID are non-empty.
                    if(returnedValue) {
                        runInsertWorkEvent(hgID, beaconID, distance, working, returnedValue);
                    } else{
                        if(working){
                            TextCheckUtils.showToastShort(mainActivity,mainActivity,"근무구역이 아닙니다.");
                        } else{
                            runInsertWorkEvent(hgID, beaconID, distance, working, returnedValue);
                        }
                    }
                }

                @Override
                public void OncheckRangeStatusServiceCheckListener(String a, String b, String c, String d, boolean bool, String e, boolean bool2, String f, TrackingDevice saveDevice) {}
            };

            areaMyLocationGPS.checkLastLocation(mainActivity, mainActivity.getCurrentLocation());
        } else{
            // No GPS areas are configured: with hgID and beaconID empty, InsertWorkEventTask sends
            // position permit false even though checkGPS is true.
            runInsertWorkEvent("", "", "", working, true);
        }
    }

    /**
     * Scans at most 50 running services for WorkService by class name and counts it only when it
     * runs in the foreground, so an instance started with startService reads as not running. On
     * recent Android versions getRunningServices lists only the caller's own services, which is
     * enough for this check.
     */
    public boolean isWorkServiceRunning(){
        boolean isRunning = false;

        ActivityManager activityManager = (ActivityManager) mainActivity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(50)) {
            if (service.service.getClassName().equals("com.weldazo.hrstudio.service.WorkService")) {
                if(service.foreground) isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * Fetches the contract's device lists, replaces the four in-memory lists and their stored
     * copies, then acts: getData true calls startRecordService(working), false calls
     * checkGpsArea(working) to post the work event. Each WIFI, BT and GPS entry is passed with the
     * previously stored list through PreferenceUtils.preserveOldStatus and replaced by its result;
     * NFC entries are stored as built, with "Init" status.
     */
    public void loadDeviceList(boolean working, boolean getData) {
        ContractRequest2 contractRequest = new ContractRequest2(mainActivity, mainActivity);
        contractRequest.fetchDeviceList(new Request.VolleyCallback() {
            @Override
            public void onError(VolleyError volleyError) {
                // A lost connection gets a fixed toast and a report naming the device list
                // endpoint; other errors go to ErrorToaster.
                if (volleyError instanceof NoConnectionError) {
                    Toast.makeText(mainActivity,"서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요." , Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_WORK_DEVICE_LIST);
                } else {
                    ErrorToaster.show(volleyError, mainActivity, 0);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    wifiArray.clear();
                    nfcArray.clear();
                    btArray.clear();
                    gpsArray.clear();

                    // Stored work check data is cleared before parsing, so a reply that fails to
                    // parse still leaves it cleared.
                    PreferenceUtils.clearWorkCheckData();

                    JSONObject obj = new JSONObject(result);
                    // ErrorCode 0 means success, 1 triggers a token refresh login, and anything
                    // else shows ErrorMsg in a dialog. Only the first element of Data is read.
                    if (obj.getInt("ErrorCode") == 0) {
                        JSONObject resultObj = obj.getJSONArray("Data").getJSONObject(0);
                        JSONObject resultObjDetail = resultObj.getJSONObject("Data-Android");
                        JSONArray wifiJSONArray = resultObjDetail.getJSONArray("WIFI-Data");
                        JSONArray btJSONArray = resultObjDetail.getJSONArray("BT-Data");
                        JSONArray nfcJSONArray = resultObjDetail.getJSONArray("NFC-Data");
                        JSONArray gpsJSONArray = resultObjDetail.getJSONArray("GPS-Data");
                        // GPSCheckPeriod is optional; without it every GPS device gets period 0.
                        int gpsDetailPeriod = 0;
                        if(resultObjDetail.has("GPSCheckPeriod")) gpsDetailPeriod = resultObjDetail.getInt("GPSCheckPeriod");
                        //wifi list 처리
                        if (wifiJSONArray.length() > 0) {
                            ArrayList<TrackingDevice> oldWifi = PreferenceUtils.getWifiDeviceList();
                            for (int i = 0; i < wifiJSONArray.length(); i++) {
                                JSONObject obj_wifi = wifiJSONArray.getJSONObject(i);
                                int idx = obj_wifi.getInt("idx");
                                String trackingName = obj_wifi.getString("TrackingName");
                                String trackingLocation = obj_wifi.getString("TrackingLocation");
                                String trackingGroup = obj_wifi.getString("TrackingGroup");
                                String serialNo = obj_wifi.getString("SerialNo");
                                int batteryAlarm = obj_wifi.getInt("BatteryAlarm");
                                int period = obj_wifi.getInt("Period");
                                int range = obj_wifi.getInt("Range");
                                String major = "";
                                String minor = "";
                                if (obj_wifi.has("Major") && obj_wifi.has("Minor")) {
                                    major = obj_wifi.getString("Major");
                                    minor = obj_wifi.getString("Minor");
                                }

                                TrackingDevice item = new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);
                                item = PreferenceUtils.preserveOldStatus(item, oldWifi);
                                wifiArray.add(item);
                            }
                            // The WIFI list is stored even when empty, so an empty reply clears
                            // the stored list; the other kinds do the same through their set calls
                            // after each block.
                            PreferenceUtils.setWifiDeviceList(wifiArray);
                        } else {
                            PreferenceUtils.setWifiDeviceList(wifiArray);
                        }

                        //bt list 처리
                        if (btJSONArray.length() > 0) {
                            ArrayList<TrackingDevice> oldBt = PreferenceUtils.getBtDeviceList();
                            for (int i = 0; i < btJSONArray.length(); i++) {
                                JSONObject obj_bt = btJSONArray.getJSONObject(i);
                                int idx = obj_bt.getInt("idx");
                                String trackingName = obj_bt.getString("TrackingName");
                                String trackingLocation = obj_bt.getString("TrackingLocation");
                                String trackingGroup = obj_bt.getString("TrackingGroup");
                                String serialNo = obj_bt.getString("SerialNo");
                                int batteryAlarm = obj_bt.getInt("BatteryAlarm");
                                int period = obj_bt.getInt("Period");
                                int range = obj_bt.getInt("Range");
                                String major = "";
                                String minor = "";
                                if (obj_bt.has("Major") && obj_bt.has("Minor")) {
                                    major = obj_bt.getString("Major");
                                    minor = obj_bt.getString("Minor");
                                }

                                TrackingDevice item = new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);
                                item = PreferenceUtils.preserveOldStatus(item, oldBt);
                                btArray.add(item);
                            }
                        }
                        PreferenceUtils.setBtDeviceList(btArray);
                        
                        //nfc list 처리
                        if (nfcJSONArray.length() > 0) {
                            for (int i = 0; i < nfcJSONArray.length(); i++) {
                                JSONObject obj_nfc = nfcJSONArray.getJSONObject(i);
                                int idx = obj_nfc.getInt("idx");
                                String trackingName = obj_nfc.getString("TrackingName");
                                String trackingLocation = obj_nfc.getString("TrackingLocation");
                                String trackingGroup = obj_nfc.getString("TrackingGroup");
                                String serialNo = obj_nfc.getString("SerialNo");
                                int batteryAlarm = obj_nfc.getInt("BatteryAlarm");
                                int period = obj_nfc.getInt("Period");
                                int range = obj_nfc.getInt("Range");
                                String major = "";
                                String minor = "";
                                if (obj_nfc.has("Major") && obj_nfc.has("Minor")) {
                                    major = obj_nfc.getString("Major");
                                    minor = obj_nfc.getString("Minor");
                                }

                                TrackingDevice item = new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);
                                nfcArray.add(item);
                            }
                        }
                        PreferenceUtils.setNfcDeviceList(nfcArray);

                        //gps list 처리
                        if (gpsJSONArray.length() > 0) {
                            ArrayList<TrackingDevice> oldGps = PreferenceUtils.getGPSInfoList();
                            // Each GPS device holds one GeoArea per detail entry, typed by
                            // GPSType, and each GeoArea holds the GeoPoints of its nested GPS-Data
                            // array. Example: a device with two detail entries of three and one
                            // points yields two GeoArea objects holding 3 and 1 GeoPoint.
                            ArrayList<GeoArea> myGroup = new ArrayList<>();
                            ArrayList<GeoPoint> myGps;

                            for (int i = 0; i < gpsJSONArray.length(); i++) {
                                myGroup = new ArrayList<>();
                                JSONObject obj_gps = gpsJSONArray.getJSONObject(i);
                                int idx = obj_gps.getInt("idx");
                                String trackingName = obj_gps.getString("TrackingName");
                                String trackingLocation = obj_gps.getString("TrackingLocation");
                                String trackingGroup = obj_gps.getString("TrackingGroup");
                                int gpsDetailPeriodArr = gpsDetailPeriod;
                                JSONArray gpsDetailArray = obj_gps.getJSONArray("GPS-Data");
                                for(int j = 0; j < gpsDetailArray.length(); j++) {
                                    myGps = new ArrayList<>();
                                    JSONObject obj_gps_detail = gpsDetailArray.getJSONObject(j);
                                    String gpsType = obj_gps_detail.getString("GPSType");
                                    int count = obj_gps_detail.getInt("Count");
                                    JSONArray gpsAreaArray = obj_gps_detail.getJSONArray("GPS-Data");
                                    for(int k = 0; k < gpsAreaArray.length(); k++) {
                                        JSONObject obj_gps_area = gpsAreaArray.getJSONObject(k);
                                        int areaRadius = obj_gps_area.getInt("Radius");
                                        double gpsLatitude = obj_gps_area.getDouble("Latitude");
                                        double gpsLongitude = obj_gps_area.getDouble("Longitude");

                                        GeoPoint gpsInfo = new GeoPoint(areaRadius, gpsLatitude, gpsLongitude);
                                        myGps.add(gpsInfo);
                                    }
                                    GeoArea areaItem = new GeoArea(count, gpsType, myGps);
                                    myGroup.add(areaItem);
                                }
                                // GPS devices get empty serial, Major and Minor and zero battery
                                // alarm and range; only the shared period comes from the reply.
                                TrackingDevice item = new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, "", 0, gpsDetailPeriodArr, 0, myGroup,"Init","Init","", "");
                                item = PreferenceUtils.preserveOldStatus(item, oldGps);
                                gpsArray.add(item);
                            }    
                        }
                        PreferenceUtils.setGPSInfoList(gpsArray);

                        // getData true means the fetch was made to start work, so the service is
                        // started; false means the work event is posted after the area check.
                        if(getData) {
                            startRecordService(working);
                        } else{
                            checkGpsArea(working);
                        }

                    } else if(obj.getInt("ErrorCode") == 1) {
                        // ErrorCode 1 hands over to the activity's token refresh login instead of
                        // showing a message.
                        mainActivity.invalidTokenRefreshLogin();
                    } else {
                        String msg = obj.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog("HomeFragment", mainActivity, msg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * Device list handler for the refresh button. It parses the same reply shape as
     * loadDeviceList, but only GPS entries pass through preserveOldStatus, the GPS period is
     * always 0 because GPSCheckPeriod is not read, and GPS entries take Major and Minor when both
     * exist. Success only stores the lists; errors are ignored.
     */
    private class HomeDevicesCallback implements Request.VolleyCallback {

        private final HomeFragment htp;

        /**
         * Instantiates a new Home devices callback.
         *
         * @param htp the htp
         */
        HomeDevicesCallback(HomeFragment htp) {
            this.htp = htp;
        }


        @Override
        public void onError(VolleyError volleyError) {

        }

        @Override
        public void onSuccess(String result) {

            try {
                wifiArray.clear();
                nfcArray.clear();
                btArray.clear();
                gpsArray.clear();

                // Same order as loadDeviceList: clear the in-memory lists and stored check data
                // first, then rebuild them from the reply.
                PreferenceUtils.clearWorkCheckData();

                JSONObject obj = new JSONObject(result);
                int errorCode = obj.getInt("ErrorCode");
                if (errorCode == 0) {
                    JSONArray resultJSONArray = obj.getJSONArray("Data");
                    JSONObject dataJSONObj = resultJSONArray.getJSONObject(0);
                    JSONObject resultObjDetail = dataJSONObj.getJSONObject("Data-Android");

                    JSONArray wifiJSONArray = resultObjDetail.getJSONArray("WIFI-Data");
                    JSONArray btJSONArray = resultObjDetail.getJSONArray("BT-Data");
                    JSONArray nfcJSONArray = resultObjDetail.getJSONArray("NFC-Data");
                    JSONArray gpsJSONArray = resultObjDetail.getJSONArray("GPS-Data");

                    //wifi list 처리
                    if (wifiJSONArray.length() > 0) {
                        for (int i = 0; i < wifiJSONArray.length(); i++) {
                            JSONObject obj_wifi = wifiJSONArray.getJSONObject(i);
                            int idx = obj_wifi.getInt("idx");
                            String trackingName = obj_wifi.getString("TrackingName");
                            String trackingLocation = obj_wifi.getString("TrackingLocation");
                            String trackingGroup = obj_wifi.getString("TrackingGroup");
                            String serialNo = obj_wifi.getString("SerialNo");
                            int batteryAlarm = obj_wifi.getInt("BatteryAlarm");
                            int period = obj_wifi.getInt("Period");
                            int range = obj_wifi.getInt("Range");

                            String major = "";
                            String minor = "";

                            if (obj_wifi.has("Major") && obj_wifi.has("Minor")) {
                                major = obj_wifi.getString("Major");
                                minor = obj_wifi.getString("Minor");
                            }

                            TrackingDevice item = new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);

                            wifiArray.add(item);
                        }
                        PreferenceUtils.setWifiDeviceList(wifiArray);
                    } else {
                        PreferenceUtils.setWifiDeviceList(wifiArray);
                    }

                    //bt list 처리
                    if (btJSONArray.length() > 0) {
                        for (int i = 0; i < btJSONArray.length(); i++) {
                            JSONObject obj_bt = btJSONArray.getJSONObject(i);
                            int idx = obj_bt.getInt("idx");
                            String trackingName = obj_bt.getString("TrackingName");
                            String trackingLocation = obj_bt.getString("TrackingLocation");
                            String trackingGroup = obj_bt.getString("TrackingGroup");
                            String serialNo = obj_bt.getString("SerialNo");
                            int batteryAlarm = obj_bt.getInt("BatteryAlarm");
                            int period = obj_bt.getInt("Period");
                            int range = obj_bt.getInt("Range");

                            String major = "";
                            String minor = "";

                            if (obj_bt.has("Major") && obj_bt.has("Minor")) {
                                major = obj_bt.getString("Major");
                                minor = obj_bt.getString("Minor");
                            }

                            TrackingDevice item = new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);

                            btArray.add(item);
                        }
                    }
                    PreferenceUtils.setBtDeviceList(btArray);

                    //nfc list 처리
                    if (nfcJSONArray.length() > 0) {
                        for (int i = 0; i < nfcJSONArray.length(); i++) {
                            JSONObject obj_nfc = nfcJSONArray.getJSONObject(i);
                            int idx = obj_nfc.getInt("idx");
                            String trackingName = obj_nfc.getString("TrackingName");
                            String trackingLocation = obj_nfc.getString("TrackingLocation");
                            String trackingGroup = obj_nfc.getString("TrackingGroup");
                            String serialNo = obj_nfc.getString("SerialNo");
                            int batteryAlarm = obj_nfc.getInt("BatteryAlarm");
                            int period = obj_nfc.getInt("Period");
                            int range = obj_nfc.getInt("Range");

                            String major = "";
                            String minor = "";

                            if (obj_nfc.has("Major") && obj_nfc.has("Minor")) {
                                major = obj_nfc.getString("Major");
                                minor = obj_nfc.getString("Minor");
                            }

                            TrackingDevice item = new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, serialNo, batteryAlarm, period, range, null, "Init", "Init", major, minor);

                            nfcArray.add(item);

                        }
                    }
                    PreferenceUtils.setNfcDeviceList(nfcArray);

                    //gps list 처리
                    if (gpsJSONArray.length() > 0) {
                        ArrayList<GeoArea> myGroup;
                        ArrayList<GeoPoint> myGps;
                        int gpsDetailPeriod = 0;

                        ArrayList<TrackingDevice> oldGps = PreferenceUtils.getGPSInfoList();

                        for (int i = 0; i < gpsJSONArray.length(); i++) {
                            myGroup = new ArrayList<>();
                            JSONObject obj_gps = gpsJSONArray.getJSONObject(i);
                            int idx = obj_gps.getInt("idx");
                            String trackingName = obj_gps.getString("TrackingName");
                            String trackingLocation = obj_gps.getString("TrackingLocation");
                            String trackingGroup = obj_gps.getString("TrackingGroup");
                            int period = gpsDetailPeriod;
                            int range = 0;

                            String major = "";
                            String minor = "";

                            if (obj_gps.has("Major") && obj_gps.has("Minor")) {
                                major = obj_gps.getString("Major");
                                minor = obj_gps.getString("Minor");
                            }

                            JSONArray gpsDetailArray = obj_gps.getJSONArray("GPS-Data");
                            for(int j = 0; j < gpsDetailArray.length(); j++) {
                                myGps = new ArrayList<>();
                                JSONObject obj_gps_detail = gpsDetailArray.getJSONObject(j);
                                String gpsType = obj_gps_detail.getString("GPSType");
                                int count = obj_gps_detail.getInt("Count");
                                JSONArray gpsAreaArray = obj_gps_detail.getJSONArray("GPS-Data");
                                for(int k = 0; k < gpsAreaArray.length(); k++) {
                                    JSONObject obj_gps_area = gpsAreaArray.getJSONObject(k);
                                    int areaRadius = obj_gps_area.getInt("Radius");
                                    double gpsLatitude = obj_gps_area.getDouble("Latitude");
                                    double gpsLongitude = obj_gps_area.getDouble("Longitude");

                                    GeoPoint gpsInfo = new GeoPoint(areaRadius, gpsLatitude, gpsLongitude);
                                    myGps.add(gpsInfo);
                                }
                                GeoArea areaItem = new GeoArea(count, gpsType, myGps);
                                myGroup.add(areaItem);
                            }

                            TrackingDevice item = new TrackingDevice(idx, trackingName, trackingLocation, trackingGroup, "", 0, period, range, myGroup, "Init", "Init", major, minor);
                            item = PreferenceUtils.preserveOldStatus(item, oldGps);
                            gpsArray.add(item);
                        }
                    }
                    PreferenceUtils.setGPSInfoList(gpsArray);
                } else if(errorCode == 1) {
                    mainActivity.invalidTokenRefreshLogin();
                } else {
                    String msg = obj.getString("ErrorMsg");
                    TextCheckUtils.showErrorDialog("HomeFragment", mainActivity, msg);
                }
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }

        }
    }

    private class HolidayItemClickListener implements AdapterView.OnItemClickListener {

        private final HomeFragment htp;

        /**
         * Instantiates a new Holiday item click listener.
         *
         * @param htp the htp
         */
        HolidayItemClickListener(HomeFragment htp) {
            this.htp = htp;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Todo item = (Todo) htp.todoListAdapter.getItem(i);
            int idx = item.getIdx();

            //view 표시
            TextView tvPostRead = view.findViewById(R.id.tvPostRead);
            if(tvPostRead.getVisibility() == View.VISIBLE) {
                tvPostRead.setVisibility(View.GONE);
            }

            TodoListRequest r = new TodoListRequest(htp.getActivity(), mainActivity);
            Request.VolleyCallback callback = new Request.VolleyCallback() {
                @Override
                public void onError(VolleyError volleyError) {
                    if (volleyError instanceof NoConnectionError) {
                        Toast.makeText(mainActivity,"서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요." , Toast.LENGTH_LONG).show();
                    } else {
                        ErrorToaster.show(volleyError, mainActivity, 0);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int errorCode = obj.getInt("ErrorCode");
                        if (errorCode == 0) {
                            String functionOffset = obj.getString("FunctionOffset");
                            boolean postView = obj.getBoolean("PostView");
                            if(postView && functionOffset.equals("HO0001")) {
                                view.performClick();
                                return;
                            }
                            Intent detailIntent = new Intent(mainActivity, TaskActivity.class);
                            String DataString = obj.getString("Data");
                            detailIntent.putExtra("url", functionOffset);
                            detailIntent.putExtra("pushData", DataString);
                            startActivity(detailIntent);
                        } else{
                            String message = obj.getString("ErrorMsg");
                            TextCheckUtils.showErrorDialog("TodoListDetailFragment", mainActivity, message);
                        }
                    } catch (JSONException e) {
                        ErrorLogger.log(e);
                    }
                }
            };
            r.fetchItem(callback, idx);
        }

    }

    /**
     * Notice row tap handler, attached by populateNotices. It fetches the notice detail by idx and
     * opens NoticeWebViewActivity; a failure to start that activity is only logged.
     */
    private class OnBackArrowButtonListener implements AdapterView.OnItemClickListener {

        private final HomeFragment htp;

        /**
         * Instantiates a new On back arrow button listener.
         *
         * @param htp the htp
         */
        OnBackArrowButtonListener(HomeFragment htp) {
            this.htp = htp;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Notice item = (Notice) htp.noticeAdapter.getItem(i);
            int idx = item.getIdx();

            NoticeRequest r = new NoticeRequest(htp.getActivity(), mainActivity);
            Request.VolleyCallback callback = new Request.VolleyCallback() {
                @Override
                public void onError(VolleyError volleyError) {
                    if (volleyError instanceof NoConnectionError) {
                        Toast.makeText(mainActivity,"서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요." , Toast.LENGTH_LONG).show();
                    } else {
                        ErrorToaster.show(volleyError, mainActivity, 0);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    // The reply string itself becomes the url extra; no JSON parsing or ErrorCode
                    // check happens here.
                    Intent intent = new Intent(mainActivity, NoticeWebViewActivity.class);
                    intent.putExtra("url", result);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            };
            r.fetchDetail(idx, callback);
        }
    }

    /**
     * Turns an attendance reply into screen state and service state. type is the source tag given
     * to requestAttendance, e.g. "L" from onResume, and is only used when the reply leads to
     * stopWorkService.
     */
    private class AttendanceCallback implements Request.VolleyCallback {

        private final HomeFragment htp;

        /**
         * 근무 서비스 종료 시 전달할 구분 값
         */
        private final String type;


        /**
         * Instantiates a new Attendance callback.
         *
         * @param htp  the htp
         * @param type the type
         */
        AttendanceCallback(HomeFragment htp, String type) {
            this.htp = htp;
            this.type = type;
        }


        /**
         * Works on Data[0] only and does nothing when Data is empty. Order matters: the contract
         * end check may show a dialog or close the app, then the planned times and stored status
         * are written, then the shown times, then the service is started or stopped, and
         * updateWorkButtons runs last so the buttons match the status just stored. Any exception,
         * view problems included, is logged and leaves the screen as far as it got.
         */
        private void applyWorkStatus(JSONObject result) {
            try {
                JSONArray resultJSONArray = result.getJSONArray("Data");
                if(resultJSONArray == null) return;
                if(resultJSONArray.length() > 0) {
                    JSONObject dataJSONObj = resultJSONArray.getJSONObject(0);

                    //1. 근무 종료 여부 체크
                    JSONArray workingJSONArray = dataJSONObj.getJSONArray("WorkingData");
                    boolean endTimeValid = false;

                    if(workingJSONArray.length() > 0) {
                        for (int i = 0; i < workingJSONArray.length(); i++) {
                            JSONObject obj_wifi = workingJSONArray.getJSONObject(i);
                            if(obj_wifi.has("EndTimeDay")) endTimeValid = obj_wifi.getBoolean("EndTimeDay");
                        }
                    }

                    String workEnd = "";
                    // A present WorkEnd that is empty or rejected by DateUtil.isCheckContract
                    // shows the ended dialog, which closes the app on OK. A valid date with 7 or
                    // fewer days left by isCheckContractDday shows the warning: 7 shows it, 8 does
                    // not. Without the key nothing is shown.
                    if(dataJSONObj.has("WorkEnd"))  {
                        workEnd = dataJSONObj.getString("WorkEnd"); //계약 종료일
                        if(!TextCheckUtils.isEmpty(workEnd) && DateUtil.isCheckContract(workEnd)) {
                            int workEndDday = DateUtil.isCheckContractDday(workEnd);
                            if(workEndDday <= 7) showContractEndDialog(workEnd);
                        } else{
                            showContractEndedDialog();
                        }
                    }
                    //2. 대표 근무 여부 체크
                    boolean workStatus = dataJSONObj.getBoolean("WorkStatus");
                    String strTimeWork = dataJSONObj.getString("TimeToWork");
                    String strTimeHome = dataJSONObj.getString("TimeToHome");
                    String timeWorkStart = dataJSONObj.getString("PlannedTimeStart");
                    String timeWorkEnd = dataJSONObj.getString("PlannedTimeEnd");
                    boolean nextDay = dataJSONObj.getBoolean("PlannedTimeNextday"); //23:00-02:00 같은 야간 근무처리를 위함
                    // The date label is the converted BaseDate followed by the weekday DateUtil
                    // derives from the same value.
                    String baseDate = dataJSONObj.getString("BaseDate");
                    String dateDay = DateUtil.getDateDayMangerTime(baseDate);
                    baseDate = DateUtil.changeDateFromServerManagerTime(baseDate);
                    tvDate.setText(baseDate + " " + dateDay);

                    // Managers see no planned time range; for others PlannedTimeNextday appends
                    // "(+1일)" to the range.
                    if(!CommonUtil.isManager()) {
                        if (nextDay)
                            tvWorkStatusTime.setText(DateUtil.changeDateToTimeWorkStatusFromServer(timeWorkStart) + " ~ " + DateUtil.changeDateToTimeWorkStatusFromServer(timeWorkEnd) + " (+1일)");
                        else
                            tvWorkStatusTime.setText(DateUtil.changeDateToTimeWorkStatusFromServer(timeWorkStart) + " ~ " + DateUtil.changeDateToTimeWorkStatusFromServer(timeWorkEnd));
                    }

                    //3. 기존 preference 초기화
                    PreferenceUtils.setWorkDayAdd("0");
                    // Stored planned times and work status are overwritten with the server's
                    // values; the checks below read the stored status after this write.
                    PreferenceUtils.setTimeFinishedWork(timeWorkEnd);
                    PreferenceUtils.setTimeStartWork(timeWorkStart);
                    PreferenceUtils.setWorkStatus(workStatus);

                    if(workStatus) {
                        // A time starting with "0000" counts as no time and is blanked, like an
                        // empty one; otherwise it is shown without seconds.
                        if(strTimeWork.startsWith("0000")) {
                            tvStartTime.setText("");
                        }else if(!TextCheckUtils.isEmpty(strTimeWork)) {
                            tvStartTime.setText(DateUtil.changeDateToWorkDateFromServerwithoutSec(strTimeWork));
                        } else {
                            tvStartTime.setText("");
                        }
                    } else {
                        if(strTimeWork.startsWith("0000")) {
                            tvStartTime.setText("");
                        }else if(!TextCheckUtils.isEmpty(strTimeWork)) {
                            tvStartTime.setText(DateUtil.changeDateToWorkDateFromServerwithoutSec(strTimeWork));
                        } else {
                            tvStartTime.setText("");
                        }
                    }

                    //4. 퇴근 처리 관련하여 정보 셋팅
                    if(strTimeHome.startsWith("0000")) {
                        tvEndTime.setText("");
                    }else if(!TextCheckUtils.isEmpty(strTimeHome)) {
                        tvEndTime.setText(DateUtil.changeDateToWorkDateFromServerwithoutSec(strTimeHome));
                    } else {
                        tvEndTime.setText("");
                    }

                    // Working on the server: the working label shows and, if the stored status
                    // reads false, loadDeviceList(true, true) fetches devices and starts the
                    // service; otherwise WorkService is started when it is not running in the
                    // foreground and has no lastIntent. startForegroundService is used only while
                    // CommonUtil.foregrounded() is true.
                    if(workStatus) {
                        tvWorking.setVisibility(View.VISIBLE);

                        if(!PreferenceUtils.getWorkStatus()) {
                            loadDeviceList(true, true);
                        } else if(!isWorkServiceRunning() && WorkService.lastIntent == null) {
                            serviceIntent = new Intent(mainActivity, WorkService.class);
                            serviceIntent.setAction("startServiceAction");
                            if (CommonUtil.foregrounded()) {
                                mainActivity.startForegroundService(serviceIntent);
                            } else {
                                mainActivity.startService(serviceIntent);
                            }
                        }
                        // The check-thread flag is cleared whenever the server reports working.
                        PreferenceUtils.setCheckThread(false);
                    } else {
                        // Not working on the server, three cases. Before home time, inside the
                        // start window, with no stored work and no home time,
                        // loadDeviceList(false, true) starts the service without marking work.
                        // Before home time with a stored planned end, only the stored status and
                        // service intents are reset, leaving any running service alone. Otherwise
                        // the service is stopped with type and the intents are reset.
                        tvWorking.setVisibility(View.INVISIBLE);

                        boolean timeToHome = DateUtil.isTimeToHome();
                        boolean timeToStartWork = DateUtil.isTimeToStartWork();
                        boolean savedWorkStatus = PreferenceUtils.getWorkStatus();
                        boolean homeTimeEmpty = TextCheckUtils.isEmpty(strTimeHome);
                        //5. 근무 시작이고, 퇴근 시간이 아니면서 퇴근시간이 없고 근무중이 아닐때
                        if (!DateUtil.isTimeToHome() && DateUtil.isTimeToStartWork() && !PreferenceUtils.getWorkStatus() && TextCheckUtils.isEmpty(strTimeHome)) {
                            loadDeviceList(false, true);
                        } else if (!DateUtil.isTimeToHome() && !TextCheckUtils.isEmpty(PreferenceUtils.getTimeFinishedWork())) {
                            PreferenceUtils.setWorkStatus(false);
                            serviceIntent = null;
                            WorkService.lastIntent = null;

                        } else{
                            PreferenceUtils.setWorkStatus(false);
                            //근무종료 서비스 처리
                            stopWorkService(type);
                            serviceIntent = null;
                            WorkService.lastIntent = null;
                        }
                    }
                    updateWorkButtons();
                }
            } catch (JSONException e) {
                ErrorLogger.log(e);
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }

        @Override
        public void onError(VolleyError volleyError) {

        }

        /**
         * The ErrorCode is not checked here; the parsed reply goes straight to applyWorkStatus.
         */
        @Override
        public void onSuccess(String result) {
            // The response string is parsed here. Errors do nothing.
            try {
                applyWorkStatus(new JSONObject(result));
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Handles the notice list reply requested by populateTodos: code 0 appends notices through
     * populateNotices, 1 triggers the token refresh login, anything else shows ErrorMsg.
     */
    private class NoticeCallback implements Request.VolleyCallback {

        private final HomeFragment htp;

        /**
         * Instantiates a new Notice callback.
         *
         * @param htp the htp
         */
        NoticeCallback(HomeFragment htp) {
            this.htp = htp;
        }

        @Override
        public void onError(VolleyError volleyError) {
            if (volleyError instanceof NoConnectionError) {
                Toast.makeText(mainActivity,"서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요." , Toast.LENGTH_LONG).show();
            } else {
                ErrorToaster.show(volleyError, mainActivity, 0);
            }
        }

        @Override
        public void onSuccess(String result) {
            try {
                JSONObject obj = new JSONObject(result);
                int errorCode = obj.getInt("ErrorCode");
                if (errorCode == 0) {
                    populateNotices(obj);
                } else if(errorCode == 1) {
                    mainActivity.invalidTokenRefreshLogin();
                } else{
                    String msg = obj.getString("ErrorMsg");
                    TextCheckUtils.showErrorDialog("HomeFragment", mainActivity, msg);
                }
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
    }


    public void requestTodoList(boolean modified) {
        TodoListRequest todoListRequest = new TodoListRequest(mainActivity, mainActivity);
        todoListRequest.fetchItems(new Request.VolleyCallback() {
            @Override
            public void onError(VolleyError volleyError) {
                if (volleyError instanceof NoConnectionError) {
                    Toast.makeText(mainActivity,"서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요." , Toast.LENGTH_SHORT).show();
                    ErrorReporter.report(ServerParams.APP_REQUEST_TO_DO_LIST);
                } else {
                    ErrorToaster.show(volleyError, mainActivity, 0);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int errorCode = obj.getInt("ErrorCode");
                    if (errorCode == 0) {
                        populateTodos(obj, modified);
                    } else if(errorCode == 1) {
                        mainActivity.invalidTokenRefreshLogin();
                    } else {
                        String msg = obj.getString("ErrorMsg");
                        TextCheckUtils.showErrorDialog("HomeFragment", mainActivity, msg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }
        }, 2, 0);
    }

    /**
     * Appends one Notice per Data entry, keeping only idx, UserNameKR and PostTitle, though every
     * listed key must exist; a missing one throws JSONException, leaving earlier rows added and
     * the adapter not refreshed. It then points the adapter at noticeList, sets it on the list
     * view again so the rows redraw, and installs the row tap handler.
     */
    public void populateNotices(JSONObject data) {

        final JSONObject obj = data;

        try {
            JSONArray resultJSONArray = obj.getJSONArray("Data");
            for (int i = 0; i < resultJSONArray.length(); i++) {
                JSONObject dataJSONObj= resultJSONArray.getJSONObject(i);
                int idx = dataJSONObj.getInt("idx");
                String userId = dataJSONObj.getString("UserId");
                String userNameKR = dataJSONObj.getString("UserNameKR");
                String employeeNo = dataJSONObj.getString("EmployeeNo");
                int boardIdx = dataJSONObj.getInt("BoardIdx");
                String boardTitle = dataJSONObj.getString("BoardTitle");
                String postTitle = dataJSONObj.getString("PostTitle");
                boolean postAttached = dataJSONObj.getBoolean("PostAttached");
                int postViewCount = dataJSONObj.getInt("PostViewCount");
                boolean postRead = dataJSONObj.getBoolean("PostRead");

                Notice item = new Notice(idx, userNameKR, postTitle);
                noticeList.add(item);
            }

            if (noticeAdapter == null) {
                NoticeAdapter adapter = new NoticeAdapter();
                adapter.data = new ArrayList<>();
                adapter.activity = mainActivity;
                noticeAdapter = adapter;
            }
            noticeAdapter.data = noticeList;

            listViewNotice.setAdapter(noticeAdapter);
            listViewNotice.setOnItemClickListener(new OnBackArrowButtonListener(this));
        } catch(JSONException e) {
            ErrorLogger.log(e);
        }
    }

    public void populateTodos(JSONObject data, boolean modified) {

        final JSONObject obj = data;

        try {
            String functionOffset;
            JSONArray resultJSONArray = obj.getJSONArray("Data");

            for (int i = 0; i < resultJSONArray.length(); i++) {
                JSONObject dataJSONObj= resultJSONArray.getJSONObject(i);
                int idx = dataJSONObj.getInt("idx");
                String menuCode = dataJSONObj.getString("MenuCode");
                String todoTitle= dataJSONObj.getString("ToDoTitle");
                String priority= dataJSONObj.getString("Priority");
                String createDate = dataJSONObj.getString("CreateDate");
                boolean postRead = dataJSONObj.getBoolean("PostRead");
                boolean postDone = dataJSONObj.getBoolean("PostDone");
                String offset = "";

                // For managers, offset is the text after the first "=" in the part of
                // FunctionOffset before "?". Example: "menu=abc?id=3" gives "abc"; "menu" gives ""
                // because there is no "="; "a=b=c" gives "b". Non-managers get "".
                if(CommonUtil.isManager()) {
                    functionOffset = dataJSONObj.getString("FunctionOffset");
                    if (!TextCheckUtils.isEmpty(functionOffset)) {
                        String[] funcArray = functionOffset.split("\\?");
                        if (funcArray.length > 0 && !TextCheckUtils.isEmpty(funcArray[0])) {
                            String[] delimitaredFunc = funcArray[0].split("=");
                            if (delimitaredFunc.length > 1)
                                offset = delimitaredFunc[1];
                        }
                    }
                }

                String issueDate = "";
                // IssueDate is optional and defaults to the empty string.
                if(dataJSONObj.has("IssueDate")) issueDate = dataJSONObj.getString("IssueDate");

                Todo item = new Todo(idx, menuCode, todoTitle, createDate, postRead ,postDone, offset, issueDate);
                todoList.add(item);
            }

            if (todoListAdapter == null) {
                TodoListAdapter adapter = new TodoListAdapter();
                adapter.todos = new ArrayList<>();
                adapter.context = mainActivity;
                todoListAdapter = adapter;
            }
            todoListAdapter.todos = todoList;

            listViewTodo.setAdapter(todoListAdapter);

            if(!modified) {
                NoticeRequest r = new NoticeRequest(mainActivity, mainActivity);
                r.fetchItems(new NoticeCallback(this), 10,0);
            }

            listViewTodo.setOnItemClickListener(new HolidayItemClickListener(this));

        } catch(JSONException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * working true stores the working status first; false leaves it unchanged. Nothing else
     * happens while WorkService runs in the foreground. Otherwise the service is started only when
     * WorkService.lastIntent is null, and status "R" with source "M" is reported either way, its
     * reply ignored by ServiceStatusCallback.
     */
    public void startRecordService(boolean working) {
        if(working) PreferenceUtils.setWorkStatus(true);

        if (!isWorkServiceRunning()) {
            if (WorkService.lastIntent == null) {
                serviceIntent = new Intent(mainActivity, WorkService.class);
                serviceIntent.setAction("startServiceAction"); // 액션 설정

                // 앱이 포그라운드에 있으면 startForegroundService()를 호출합니다.
                if (CommonUtil.foregrounded()) {
                    mainActivity.startForegroundService(serviceIntent);
                } else {
                    mainActivity.startService(serviceIntent);
                }
            }

            //record service status
            ServiceStatusRequest r = new ServiceStatusRequest(mainActivity);
            r.setStatus("R","M");
            ServiceStatusCallback callback = new ServiceStatusCallback(this);
            r.url = ServerParams.APP_RECORD_SERVICE_STATUS;
            r.send(callback, 1, true, false);
        }
    }

    /**
     * If WorkService runs in the foreground, it is stopped and status "T" with the caller's type
     * is reported; otherwise only local markers are reset: serviceIntent, WorkService.lastIntent
     * and the check-thread flag. In both cases the buttons are redrawn from the stored status and
     * checkLocationListener is called on the activity.
     */
    public void stopWorkService(String type) {
        Context context = mainActivity;
        if(isWorkServiceRunning() && context != null) {
            context.stopService(new Intent(mainActivity, WorkService.class));

            //record service status
            ServiceStatusRequest r = new ServiceStatusRequest(mainActivity);
            r.setStatus("T", type);
            ServiceStatusCallback callback = new ServiceStatusCallback(this);
            r.url = ServerParams.APP_RECORD_SERVICE_STATUS;
            r.send(callback, 1, true, false);
        } else{
            serviceIntent = null;
            WorkService.lastIntent = null;
            PreferenceUtils.setCheckThread(false);
        }
        updateWorkButtons();

        if(mainActivity != null) {
            mainActivity.checkLocationListener();
        }
    }

    /**
     * Adapter over noticeList, set by populateNotices. getCount and getItem read data directly, so
     * data has to be set before the adapter is attached; rows reuse their NoticeHolder through the
     * view tag.
     */
    @SuppressLint("StaticFieldLeak")
    private class NoticeAdapter extends BaseAdapter {
        private Activity activity;
        private ArrayList<Notice> data;

        @Override
        public int getCount() {
            return this.data.size();
        }

        @Override
        public Object getItem(int position) {
            return this.data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids do not stay with a notice across reloads.
            return position;
        }


        @SuppressLint("ViewHolder")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            NoticeHolder holder;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(this.activity);
                view = inflater.inflate(R.layout.list_notice, viewGroup, false);
                holder = new NoticeHolder(view);
                view.setTag(holder);
            } else {
                holder = (NoticeHolder) view.getTag();
            }

            Notice item = (Notice) getItem(i);
            // The row shows the notice idx as text and its title; the user name kept in Notice is
            // not shown.
            holder.tvIdx.setText(item.getIdx() + "");
            holder.tvPostTitle.setText(item.getPostTitle());

            return view;
        }
    }

    /**
     * Caches the row's views once per inflated row, so getView does not search for them again on
     * reuse.
     */
    private class NoticeHolder {

        /**
         * The Layout view.
         */
        ConstraintLayout layoutView;
        /**
         * The Tv idx.
         */
        TextView tvIdx;
        /**
         * The Tv post title.
         */
        TextView tvPostTitle;

        /**
         * Instantiates a new Notice holder.
         *
         * @param v the v
         */
        public NoticeHolder(View v) {
            layoutView = v.findViewById(R.id.layout_view);
            tvIdx = v.findViewById(R.id.tvIdx);
            tvPostTitle = v.findViewById(R.id.tvPostTitle);
        }
    }

    /**
     * Both handlers are empty, so service status reports are fire and forget.
     */
    private class ServiceStatusCallback implements Request.VolleyCallback {

        private final HomeFragment htp;

        /**
         * Instantiates a new Service status callback.
         *
         * @param htp the htp
         */
        ServiceStatusCallback(HomeFragment htp) {
            this.htp = htp;
        }

        @Override
        public void onError(VolleyError volleyError) {
        }

        @Override
        public void onSuccess(String result) {
        }
    }

    /**
     * The date parts come from CalendarDay.today(). Its month counts from 0 and is sent plus one. Numbers are
     * sent without zero padding, e.g. "5", not "05".
     */
    public void requestAttendance(String type) {
        int yearI = CalendarDay.today().getYear();
        int monthI = CalendarDay.today().getMonth() + 1;
        int dayI = CalendarDay.today().getDay();
        String year = String.valueOf(yearI);
        String month = String.valueOf(monthI);
        String day = String.valueOf(dayI);

        Calendar cal = Calendar.getInstance();
        String weekcode = new SimpleDateFormat("EEEE", Locale.getDefault()).format(cal.getTime());
        AttendanceRequest attendanceRequest = new AttendanceRequest(mainActivity, mainActivity);
        // The callback keeps type, so a reply that leads to stopWorkService reports this same
        // source.
        attendanceRequest.fetchAttendance(new AttendanceCallback(this, type), year, month, day);
    }

    /**
     * Shows the upcoming contract end warning once per app process: BaseApplication.synced is set
     * before the dialog is built, so later calls skip it while the flag stays true.
     */
    public void showContractEndDialog(String workEnd) {
        if(!((BaseApplication) mainActivity.getApplication()).synced) {
            ((BaseApplication) mainActivity.getApplication()).synced = true;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mainActivity);
            String contractEndDate = DateUtil.changeDateFromServerManagerTime(workEnd);
            builder.setMessage("근무 종료 예정일이" + contractEndDate + "입니다.\n계약이 연장되었다면 근무 종료 전 연장해주세요.\n근무가 종료일 이후에는 앱의 정상적인 이용이 불가능합니다.\n\n계약 연장 요청은 담당 관리자에게 요청해주세요.");
            builder.setPositiveButton("확인", new DismissClickListener());
            builder.create().show();
        }
    }

    /**
     * Unlike the warning this has no once-only flag, so it appears on every reply that triggers
     * it. OK finishes the activity and, through finishAffinity, the activities below it with the
     * same affinity.
     */
    public void showContractEndedDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mainActivity);
        builder.setMessage("근무 계약이 종료 되었습니다. \n출퇴근 및 순찰 등 기능이 종료되어 사용할 수 없습니다.\n\n계약이 연장되었다면, 담당 관리자에게 계약 등록을 요청해주세요.");
        builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mainActivity.finish();
                mainActivity.finishAffinity();
            }
        });
        builder.create().show();
    }

    /**
     * Both handlers are empty, so the corporate info request from onCreateView changes nothing on
     * this screen.
     */
    private class CorpCodeCallback implements Request.VolleyCallback {

        private final HomeFragment htp;

        /**
         * Instantiates a new Corp code callback.
         *
         * @param htp the htp
         */
        CorpCodeCallback(HomeFragment htp) {this.htp = htp;}

        @Override
        public void onError(VolleyError volleyError) {

        }

        @Override
        public void onSuccess(String result) {
        }
    }

    /**
     * Runs on the executor thread made by runInsertWorkEvent and builds the work event request
     * there. It holds its own copy of every argument, so the values fixed at tap time are the ones
     * sent.
     */
    private class InsertWorkEventTask implements Runnable {
        private final String hgID;
        private final String beaconID;
        private final String distance;
        private final boolean working;

        private final String statusCode;

        private final boolean checkGPS;

        private final HomeFragment fragment;

        InsertWorkEventTask(HomeFragment fragment, final String statusCode, String hgID, String beaconID, String distance, boolean working, boolean checkGPS) {
            this.fragment = fragment;
            this.statusCode = statusCode;
            this.hgID = hgID;
            this.beaconID = beaconID;
            this.distance = distance;
            this.working = working;
            this.checkGPS = checkGPS;
        }

        @Override
        public void run() {
            doTask();
        }

        private void doTask() {
            InsertWorkEventRequest workEventRequest =
                    new InsertWorkEventRequest(fragment.mainActivity, "");
            workEventRequest.setUseFaceIdCheck(false);

            // checkGPS false sends permit false with an empty SSID. checkGPS true sends permit
            // true with beaconID as SSID only when both hgID and beaconID are non-empty, otherwise
            // permit false. Example: checkGPS true, hgID "g1", beaconID "" gives permit false and
            // SSID "".
            if(!checkGPS) {
                workEventRequest.setCheckPostionPermit(checkGPS);
                workEventRequest.setSSID("");
            } else{
                if(!TextCheckUtils.isEmpty(hgID) && !TextCheckUtils.isEmpty(beaconID)) {
                    workEventRequest.setCheckPostionPermit(true);
                    workEventRequest.setSSID(beaconID);
                } else {
                    workEventRequest.setCheckPostionPermit(false);
                    workEventRequest.setSSID("");
                }
            }

            // Only statusCode, hgID, beaconID and distance are passed; every other argument is
            // null.
            workEventRequest.insertWorkEvent(
                    null,
                    statusCode,
                    null,
                    hgID,
                    beaconID,
                    null,
                    null,
                    null,
                    null,
                    distance,
                    null,
                    null,
                    null,
                    null
            );
        }
    }
    
    /**
     * Refreshes the attendance status. type is handed on as in requestAttendance.
     */
    public void updateHome(String type) {
        requestAttendance(type);
    }

    /**
     * Applies an attendance reply that was requested outside this fragment.
     */
    public static void handleWorkStatus(HomeFragment fragment, JSONObject result, String type) {
        // fragment.new is needed because AttendanceCallback is an inner class. If the fragment's
        // view was never created, the view updates throw inside applyWorkStatus and are caught and
        // logged there.
        fragment.new AttendanceCallback(fragment, type).applyWorkStatus(result);
    }
}
