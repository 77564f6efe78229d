/*
 * Shows the progress history of one contract as a three-column table of stage, person and time, in
 * an activity with no title bar. onCreate reads the contract number from the launching intent,
 * hides the table and sends a status request built from a server path constant and that number.
 * responseContractInfo later takes the reply object, parses every entry of its "Data" array and
 * fills the table from the first entry with a header and six stage rows, each followed by a
 * 1-pixel divider row; an empty array shows the no-data text instead. The static logout method
 * stands apart: it stops the work service, wipes stored login state, preferences, the local
 * database and the application session, then opens the login screen. The view fields are set in
 * onCreate, so responseContractInfo must only run after it.
 */
package com.weldazo.hrstudio.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.LoginActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarDatabaseHelper;
import unnamed.CloseClickListener;
import unnamed.ContractInfo2;
import unnamed.ContractStatusCallback;
import unnamed.ContractStatusRequest;
import unnamed.ErrorLogger;
import unnamed.LoginStateStore;
import unnamed.StringUtil;

/**
 * Keeps the views found in onCreate in public fields so responseContractInfo can reach them later.
 * Rows are only ever appended with addView and never removed, so a second call to
 * responseContractInfo adds another full set below the first.
 */
public class ContractStatusDialogActivity extends BaseActivity {

    /**
     * Receives, in order, the header row, then stage and divider rows in alternation; its columns
     * are stretched in onCreate so the rows fill its width.
     */
    public TableLayout invoiceTable;
    /**
     * Read from the intent extra "contractNo" in onCreate and used only to build the request URL;
     * it stays null when the intent carries no such extra.
     */
    public String contractNo;
    /**
     * This text view and tableScrollView below are switched as a pair: an empty Data array shows
     * this one and hides the table, a non-empty one does the reverse.
     */
    public TextView noDataView;
    public ScrollView tableScrollView;
    public static final int initialMode = 0;
    /**
     * Bound to a CloseClickListener in onCreate.
     */
    public ImageView closeButton;

    /**
     * Static and given the activity explicitly, so any code holding this activity can force a
     * re-login. The order is: toast, stop the service if running, reset every stored login value,
     * and only then start the login screen and finish, so the login screen never starts while old
     * state is still stored.
     */
    public static void logout(ContractStatusDialogActivity activity) {
        CarDatabaseHelper dbHelper = new CarDatabaseHelper(activity);
        // Tells the user, in Korean, to log in again; shown before any state is cleared.
        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");

        // The service is stopped only when CommonUtil reports it as running, so a stopped service
        // is left alone.
        if(CommonUtil.isServiceRunningCheck(activity)) {
            Intent stopService = new Intent(activity, WorkService.class);
            activity.stopService(stopService);
        }

        // 상태값 초기화
        LoginStateStore.setLoginState("", "0", "", false, false);
        // The contract index and permit code are blanked one by one before PreferenceUtils.clear
        // runs on the activity's context.
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        // Empties the local database through the helper created at the top of this method.
        dbHelper.clearAll();

        ((BaseApplication) activity.getApplicationContext()).clearSession();

        // finish() after starting the login screen drops this activity from the back stack, so
        // pressing back on the login screen does not return here.
        Intent moveLoginPage = new Intent(activity, LoginActivity.class);
        activity.startActivity(moveLoginPage);
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView: Android throws if a window feature is requested after
        // content has been added, and super.onCreate here does not set content first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_contract_status_view);

        CarDatabaseHelper carDatabaseHelper = new CarDatabaseHelper(this);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        noDataView = (TextView) findViewById(R.id.tvNoData);
        tableScrollView = (ScrollView) findViewById(R.id.scrollView);
        closeButton = (ImageView) findViewById(R.id.ivClose);

        // The table stays hidden while the request is in flight, so no empty grid is shown before
        // the reply is parsed.
        tableScrollView.setVisibility(View.GONE);
        invoiceTable = (TableLayout) findViewById(R.id.tableInvoices);
        // Stretching every column lets the three cells of each row share the full table width.
        invoiceTable.setStretchAllColumns(true);

        // When the extra is missing, getStringExtra returns null and contractNo keeps that null.
        if (getIntent() != null) {
            Intent intent = getIntent();
            contractNo = intent.getStringExtra("contractNo");
        }

        // The close image gets its listener before the request is sent, so the screen can be
        // closed while the reply is still pending.
        closeButton.setOnClickListener(new CloseClickListener(this, 0));

        // 계약 진행 상태 요청
        Request contractStatusRequest = new ContractStatusRequest(this, this);
        ContractStatusCallback contractStatusCallback = new ContractStatusCallback(this);
        // The request URL is produced by StringUtil.concat from the status path constant and
        // contractNo.
        contractStatusRequest.url = StringUtil.concat(new StringBuilder(), ServerParams.APP_CONTRACT_STATUS_INFO, contractNo);
        // Sent once per onCreate, so any recreation of the activity, such as a rotation, sends a
        // fresh request.
        contractStatusRequest.send(contractStatusCallback, 0, true, false);
    }

    // 계약 진행 상태 응답으로 표 구성
    public final void responseContractInfo(JSONObject jsonObject) {
        try {
            // getJSONArray throws JSONException when "Data" is absent or not an array, so that
            // case goes straight to the catch block, not to the no-data branch.
            JSONArray dataArray = jsonObject.getJSONArray("Data");

            // A present but empty array, length 0, takes the else branch and shows the no-data
            // text.
            if (dataArray != null && dataArray.length() > 0) {
                // One slot per entry, filled in array order; every stage row below reads slot 0.
                ContractInfo2[] contractInfos = new ContractInfo2[dataArray.length()];
                // getDimension returns pixels already scaled for screen density; the int cast
                // drops the fraction, for example 41.6 becomes 41.
                int fontSize = (int) getResources().getDimension(R.dimen.font_size_in_table);
                // Each pass reads one entry by index, from 0 to length minus one.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject jsonObj = dataArray.getJSONObject(i);

                    // idx, Poster, PostDateTime and the three IP address fields are read but not
                    // passed to ContractInfo2; reading them still makes each entry fail if one of
                    // those keys is missing.
                    int idx = jsonObj.getInt("idx");
                    String PostDateTime = jsonObj.getString("PostDateTime");
                    String Poster = jsonObj.getString("Poster");
                    String PostedIPAddr = jsonObj.getString("PostedIPAddr");
                    String CreaterSignedDateTime = jsonObj.getString("CreaterSignedDateTime");
                    String CreaterSigned = jsonObj.getString("CreaterSigned");
                    String CreaterSignedIPAddr = jsonObj.getString("CreaterSignedIPAddr");
                    String CreateDocDateTime = jsonObj.getString("CreateDocDateTime");
                    String CreateDoc = jsonObj.getString("CreateDoc");
                    String CreateDocIPAddr = jsonObj.getString("CreateDocIPAddr");
                    String DocOpenDateTime = jsonObj.getString("DocOpenDateTime");
                    String DocOpener = jsonObj.getString("DocOpener");
                    String DocOpenIPAddr = jsonObj.getString("DocOpenIPAddr");
                    String SignedDateTime = jsonObj.getString("SignedDateTime");
                    String Signer = jsonObj.getString("Signer");
                    String SignedIPAddr = jsonObj.getString("SignedIPAddr");;
                    String ContractDoneDateTime = jsonObj.getString("ContractDoneDateTime");
                    String ContractDone = jsonObj.getString("ContractDone");
                    String ContractDoneIPAddr = jsonObj.getString("ContractDoneIPAddr");

                    // Ten values are passed as time and person pairs, one pair per stage from
                    // creator signing to contract completion.
                    contractInfos[i] = new ContractInfo2(CreaterSignedDateTime, CreaterSigned,
                            CreateDocDateTime, CreateDoc,
                            DocOpenDateTime, DocOpener,
                            SignedDateTime, Signer,
                            ContractDoneDateTime, ContractDone);
                }


                // Switching visibility before the rows are added means an exception later in this
                // block leaves a partly filled table on screen.
                noDataView.setVisibility(View.GONE);
                tableScrollView.setVisibility(View.VISIBLE);

                // The header row uses the same three-cell template as every stage row: centered,
                // slightly tightened letters, 5 px side and 15 px top and bottom padding, black
                // text.
                TextView textView = new TextView(this);
                // Width 0 with weights 0.7, 0.8 and 1 gives a weight total of 2.5, so the stage,
                // person and time columns get shares of 28%, 32% and 40% of the row width by
                // weight.
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.7);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                textView.setLetterSpacing(-0.05f);
                textView.setPadding(5,15,5,15);
                // The two-argument getColor resolves the colour against the activity's theme and
                // needs API level 23 or later.
                textView.setTextColor(getResources().getColor(R.color.black, getTheme()));
                TextView textView1 = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.8);
                textView1.setLayoutParams(layoutParams);
                textView1.setGravity(Gravity.CENTER);
                textView1.setLetterSpacing(-0.05f);
                textView1.setPadding(5,15,5,15);
                textView1.setTextColor(getResources().getColor(R.color.black, getTheme()));
                TextView textView2 = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1);
                textView2.setLayoutParams(layoutParams);
                textView2.setGravity(Gravity.CENTER);
                textView2.setLetterSpacing(-0.05f);
                textView2.setPadding(5,15,5,15);
                textView2.setTextColor(getResources().getColor(R.color.black, getTheme()));

                // Header labels read, in Korean, status, person who carried it out, and time
                // carried out.
                textView.setText("상태");
                // The first and third columns use the light grey #f8f8f8 and the middle column
                // white, a pattern every row below repeats.
                textView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                // COMPLEX_UNIT_PX is used because fontSize is already in pixels; a unit such as SP
                // would scale it by density a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
                textView1.setText("진행한 사람");
                textView1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
                textView2.setText("진행 시각");
                textView2.setBackgroundColor(Color.parseColor("#f8f8f8"));
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);

                // The header row gets id 2; the stage rows below get ids from 3 upward.
                TableRow rowFirst = new TableRow(this);
                rowFirst.setId(2);
                ViewGroup parent = (ViewGroup) rowFirst.getParent();
                // Full width and content height; the same params are handed to addView below,
                // which applies them when the row is attached.
                TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                rowFirst.setPadding(0, 0, 0,0);
                rowFirst.setLayoutParams(lp);

                rowFirst.addView(textView);
                rowFirst.addView(textView1);
                rowFirst.addView(textView2);

                invoiceTable.addView(rowFirst, lp);
                TextView bar = null;
                TableRow rowBar = null;

                TableRow row;
                TextView t2v;
                TextView t1v;
                TextView t3v;
                // First divider, directly under the header; each stage row below is followed by
                // one more.
                rowBar = new TableRow(this);
                TableLayout.LayoutParams lp2 = null;
                lp2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(0, 0, 0, 0);
                rowBar.setLayoutParams(lp2);
                bar = new TextView(this);
                // The divider is a single cell spanning four columns, so its line runs across the
                // whole row rather than one column.
                TableRow.LayoutParams trlp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                trlp.span = 4;
                bar.setLayoutParams(trlp);
                bar.setBackgroundColor(Color.parseColor("#d9d9d9"));
                // setHeight(1) makes the grey #d9d9d9 cell one pixel high, drawing a thin rule.
                bar.setHeight(1);
                rowBar.addView(bar);
                invoiceTable.addView(rowBar, lp2);

                // 계약 완료
                int i=0;

                // Contract completion row; its cells are built exactly like the header cells, only
                // the text changes.
                t1v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.7);
                t1v.setLayoutParams(layoutParams);
                t1v.setGravity(Gravity.CENTER);
                t1v.setLetterSpacing(-0.05f);
                t1v.setPadding(5,15,5,15);
                t1v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t2v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.8);
                t2v.setLayoutParams(layoutParams);
                t2v.setGravity(Gravity.CENTER);
                t2v.setLetterSpacing(-0.05f);
                t2v.setPadding(5,15,5,15);
                t2v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t3v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1);
                t3v.setLayoutParams(layoutParams);
                t3v.setGravity(Gravity.CENTER);
                t3v.setLetterSpacing(-0.05f);
                t3v.setPadding(5,15,5,15);
                t3v.setTextColor(getResources().getColor(R.color.black, getTheme()));

                t1v.setText("계약 완료");
                t1v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t1v.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
                // The person comes from the contractDone field read directly and the time from its
                // getter, both on entry 0.
                t2v.setText(contractInfos[i].contractDone);
                t2v.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                t2v.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
                // Every time cell in this table passes the raw response string through
                // DateUtil.changeDatePush before display.
                t3v.setText(DateUtil.changeDatePush(contractInfos[i].getContractDoneDateTime()));
                t3v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t3v.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);

                // Completion row gets id 3.
                row = new TableRow(this);
                row.setId(3);
                parent = (ViewGroup) row.getParent();
                lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                row.setPadding(0, 0, 0,0);
                row.setLayoutParams(lp);

                row.addView(t1v);
                row.addView(t2v);
                row.addView(t3v);

                invoiceTable.addView(row, lp);
                // Divider after the completion row, built the same way as the one under the
                // header.
                rowBar = new TableRow(this);
                lp2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(0, 0, 0, 0);
                rowBar.setLayoutParams(lp2);
                bar = new TextView(this);
                trlp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                trlp.span = 4;
                bar.setLayoutParams(trlp);
                bar.setBackgroundColor(Color.parseColor("#d9d9d9"));
                bar.setHeight(1);
                rowBar.addView(bar);
                invoiceTable.addView(rowBar, lp2);

                // 서명 완료
                      i=0;

                // Signing completion row, with the same cell template.
                t1v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.7);
                t1v.setLayoutParams(layoutParams);
                t1v.setGravity(Gravity.CENTER);
                t1v.setLetterSpacing(-0.05f);
                t1v.setPadding(5,15,5,15);
                t1v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t2v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.8);
                t2v.setLayoutParams(layoutParams);
                t2v.setGravity(Gravity.CENTER);
                t2v.setLetterSpacing(-0.05f);
                t2v.setPadding(5,15,5,15);
                t2v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t3v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1);
                t3v.setLayoutParams(layoutParams);
                t3v.setGravity(Gravity.CENTER);
                t3v.setLetterSpacing(-0.05f);
                t3v.setPadding(5,15,5,15);
                t3v.setTextColor(getResources().getColor(R.color.black, getTheme()));

                t1v.setText(("서명 완료"));
                t1v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t1v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                // Indexes entry 0 with a literal instead of i, which is 0 at this point, so it
                // reads the same entry.
                t2v.setText(contractInfos[0].getSigner());
                t2v.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                t2v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                // Time taken from getSignedDateTime of entry 0.
                t3v.setText(DateUtil.changeDatePush(contractInfos[0].getSignedDateTime()));
                t3v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t3v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                row = new TableRow(this);
                row.setId(4);
                parent = (ViewGroup) row.getParent();
                lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                row.setPadding(0, 0, 0,0);
                row.setLayoutParams(lp);

                row.addView(t1v);
                row.addView(t2v);
                row.addView(t3v);

                invoiceTable.addView(row, lp);
                rowBar = new TableRow(this);
                lp2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(0, 0, 0, 0);
                rowBar.setLayoutParams(lp2);
                bar = new TextView(this);
                trlp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                trlp.span = 4;
                bar.setLayoutParams(trlp);
                bar.setBackgroundColor(Color.parseColor("#d9d9d9"));
                bar.setHeight(1);
                rowBar.addView(bar);
                invoiceTable.addView(rowBar, lp2);

                // 문서 열람
                i=0;

                // Document opened row, with the same cell template.
                t1v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.7);
                t1v.setLayoutParams(layoutParams);
                t1v.setGravity(Gravity.CENTER);
                t1v.setLetterSpacing(-0.05f);
                t1v.setPadding(5,15,5,15);
                t1v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t2v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.8);
                t2v.setLayoutParams(layoutParams);
                t2v.setGravity(Gravity.CENTER);
                t2v.setLetterSpacing(-0.05f);
                t2v.setPadding(5,15,5,15);
                t2v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t3v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1);
                t3v.setLayoutParams(layoutParams);
                t3v.setGravity(Gravity.CENTER);
                t3v.setLetterSpacing(-0.05f);
                t3v.setPadding(5,15,5,15);
                t3v.setTextColor(getResources().getColor(R.color.black, getTheme()));

                t1v.setText("문서 열람");
                t1v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t1v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                // Person and time come from the DocOpener and DocOpenDateTime values of entry 0.
                t2v.setText(contractInfos[i].getDocOpener());
                t2v.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                t2v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                t3v.setText(DateUtil.changeDatePush(contractInfos[i].getDocOpenDateTime()));
                t3v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t3v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                row = new TableRow(this);
                row.setId(4);
                parent = (ViewGroup) row.getParent();
                lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                row.setPadding(0, 0, 0,0);
                row.setLayoutParams(lp);

                row.addView(t1v);
                row.addView(t2v);
                row.addView(t3v);

                // Added after the signing row, so stages are listed from completion back toward
                // creation.
                invoiceTable.addView(row, lp);
                rowBar = new TableRow(this);
                lp2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(0, 0, 0, 0);
                rowBar.setLayoutParams(lp2);
                bar = new TextView(this);
                trlp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                trlp.span = 4;
                bar.setLayoutParams(trlp);
                bar.setBackgroundColor(Color.parseColor("#d9d9d9"));
                bar.setHeight(1);
                rowBar.addView(bar);
                invoiceTable.addView(rowBar, lp2);

                // 계약 생성
                i=0;

                // Contract creation row, with the same cell template.
                t1v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.7);
                t1v.setLayoutParams(layoutParams);
                t1v.setGravity(Gravity.CENTER);
                t1v.setLetterSpacing(-0.05f);
                t1v.setPadding(5,15,5,15);
                t1v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t2v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.8);
                t2v.setLayoutParams(layoutParams);
                t2v.setGravity(Gravity.CENTER);
                t2v.setLetterSpacing(-0.05f);
                t2v.setPadding(5,15,5,15);
                t2v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t3v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1);
                t3v.setLayoutParams(layoutParams);
                t3v.setGravity(Gravity.CENTER);
                t3v.setLetterSpacing(-0.05f);
                t3v.setPadding(5,15,5,15);
                t3v.setTextColor(getResources().getColor(R.color.black, getTheme()));

                t1v.setText(("계약 생성"));
                t1v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t1v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                t2v.setText(contractInfos[i].getCreateDoc());
                t2v.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                t2v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                // Reads the createDocDateTime field directly rather than through a getter.
                t3v.setText(DateUtil.changeDatePush(contractInfos[i].createDocDateTime));
                t3v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t3v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                row = new TableRow(this);
                // Creation row gets id 6.
                row.setId(6);
                parent = (ViewGroup) row.getParent();
                lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                row.setPadding(0, 0, 0,0);
                row.setLayoutParams(lp);

                row.addView(t1v);
                row.addView(t2v);
                row.addView(t3v);

                invoiceTable.addView(row, lp);
                rowBar = new TableRow(this);
                lp2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(0, 0, 0, 0);
                rowBar.setLayoutParams(lp2);
                bar = new TextView(this);
                trlp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                trlp.span = 4;
                bar.setLayoutParams(trlp);
                bar.setBackgroundColor(Color.parseColor("#d9d9d9"));
                bar.setHeight(1);
                rowBar.addView(bar);
                invoiceTable.addView(rowBar, lp2);

                // 서명 생성
                i=0;

                // Creator signing row, with the same cell template.
                t1v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.7);
                t1v.setLayoutParams(layoutParams);
                t1v.setGravity(Gravity.CENTER);
                t1v.setLetterSpacing(-0.05f);
                t1v.setPadding(5,15,5,15);
                t1v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t2v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.8);
                t2v.setLayoutParams(layoutParams);
                t2v.setGravity(Gravity.CENTER);
                t2v.setLetterSpacing(-0.05f);
                t2v.setPadding(5,15,5,15);
                t2v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t3v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1);
                t3v.setLayoutParams(layoutParams);
                t3v.setGravity(Gravity.CENTER);
                t3v.setLetterSpacing(-0.05f);
                t3v.setPadding(5,15,5,15);
                t3v.setTextColor(getResources().getColor(R.color.black, getTheme()));

                t1v.setText(("서명 생성"));
                t1v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t1v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                // Person and time come from CreaterSigned and CreaterSignedDateTime of entry 0.
                t2v.setText(contractInfos[i].getCreaterSigned());
                t2v.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                t2v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                t3v.setText(DateUtil.changeDatePush(contractInfos[i].getCreaterSignedDateTime()));
                t3v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t3v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                row = new TableRow(this);
                // Creator signing row gets id 7.
                row.setId(7);
                parent = (ViewGroup) row.getParent();
                lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                row.setPadding(0, 0, 0,0);
                row.setLayoutParams(lp);

                row.addView(t1v);
                row.addView(t2v);
                row.addView(t3v);

                invoiceTable.addView(row, lp);
                rowBar = new TableRow(this);
                lp2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(0, 0, 0, 0);
                rowBar.setLayoutParams(lp2);
                bar = new TextView(this);
                trlp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                trlp.span = 4;
                bar.setLayoutParams(trlp);
                bar.setBackgroundColor(Color.parseColor("#d9d9d9"));
                bar.setHeight(1);
                rowBar.addView(bar);
                invoiceTable.addView(rowBar, lp2);


                // 계약 작성
                i=0;

                // Contract drafting row, the last stage row, with the same cell template.
                t1v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.7);
                t1v.setLayoutParams(layoutParams);
                t1v.setGravity(Gravity.CENTER);
                t1v.setLetterSpacing(-0.05f);
                t1v.setPadding(5,15,5,15);
                t1v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t2v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 0.8);
                t2v.setLayoutParams(layoutParams);
                t2v.setGravity(Gravity.CENTER);
                t2v.setLetterSpacing(-0.05f);
                t2v.setPadding(5,15,5,15);
                t2v.setTextColor(getResources().getColor(R.color.black, getTheme()));
                t3v = new TextView(this);
                layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float) 1);
                t3v.setLayoutParams(layoutParams);
                t3v.setGravity(Gravity.CENTER);
                t3v.setLetterSpacing(-0.05f);
                t3v.setPadding(5,15,5,15);
                t3v.setTextColor(getResources().getColor(R.color.black, getTheme()));

                // This last stage row takes its person and time from the Poster and PostDateTime
                // fields of the first entry, read directly from the response array.
                t1v.setText(("계약 작성"));
                t1v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t1v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                t2v.setText(dataArray.getJSONObject(i).getString("Poster"));
                t2v.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                t2v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                // dataArray.getJSONObject(0) is the same object the loop already read Poster and
                // PostDateTime from, so these two reads succeed whenever the loop finished.
                t3v.setText(DateUtil.changeDatePush(dataArray.getJSONObject(i).getString("PostDateTime")));
                t3v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                t3v.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                // ID 8은 직전 행(서명 생성)에 지정됨
                row.setId(8);
                // The drafting row is created after the id call above and gets no explicit id of
                // its own.
                row = new TableRow(this);
                parent = (ViewGroup) row.getParent();
                lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                row.setPadding(0, 0, 0,0);
                row.setLayoutParams(lp);

                row.addView(t1v);
                row.addView(t2v);
                row.addView(t3v);

                // The drafting row ends up as the last stage row in the table.
                invoiceTable.addView(row, lp);
                // Fresh params for the final divider; they are also passed to addView below.
                lp2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(0, 0, 0, 0);
                // 레이아웃 파라미터는 직전 구분선 행에 지정됨
                rowBar.setLayoutParams(lp2);
                // The new divider row still receives lp2, because addView with params assigns them
                // to the child when it is attached.
                rowBar = new TableRow(this);
                bar = new TextView(this);
                trlp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                trlp.span = 4;
                bar.setLayoutParams(trlp);
                bar.setBackgroundColor(Color.parseColor("#d9d9d9"));
                bar.setHeight(1);
                rowBar.addView(bar);
                // Closing divider under the drafting row, so the table ends with a rule like every
                // other row.
                invoiceTable.addView(rowBar, lp2);
            } else {
                // 조회된 데이터가 비어있을 때
                noDataView.setVisibility(View.VISIBLE);
                // The table stays hidden when the array is empty, as it was after onCreate.
                tableScrollView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // The exception is only logged. If it is thrown in the parsing loop, the table stays
            // hidden and the no-data text keeps its layout visibility; if thrown after the
            // visibility switch, a partly built table stays visible.
            ErrorLogger.log(e);
        }
    }

}
