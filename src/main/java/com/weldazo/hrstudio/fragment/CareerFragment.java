/*
 * Fetches the employee's career history from the server and shows it as a six-column table.
 * onCreateView inflates the layout and keeps the activity and the table in public fields. It then
 * sends a career request whose URL ends with the stored employee number and hands the fragment to
 * the response callback. populateCareerTable takes that fragment and a parsed response and turns
 * the Data array into career items. It then rebuilds the table with a header row, one row per item
 * and a thin separator after each item.
 */
package com.weldazo.hrstudio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CareerItem;
import unnamed.CareerRequest;
import unnamed.CareerResponseCallback;
import unnamed.ErrorLogger;
import com.weldazo.hrstudio.activity.RowClickListener;

/**
 * The fragment keeps no list of the loaded entries; the rows in the table are the only record of
 * what was shown.
 */
public class CareerFragment extends Fragment {

    /**
     * Set in onCreateView and read by populateCareerTable for resources; the cast fails with a
     * ClassCastException if the host activity is of another type.
     */
    public HrMainActivity activity;

    /**
     * Target of every row built by populateCareerTable; each call clears it and rebuilds it in
     * full rather than appending.
     */
    public TableLayout table;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_career, container, false);

        table = v.findViewById(R.id.tableInvoices);
        // Stretching all columns makes the six cells spread across the whole width, so cells with
        // WRAP_CONTENT width still fill the row.
        table.setStretchAllColumns(true);

        activity = (HrMainActivity) getActivity();

        Request request = new CareerRequest(getActivity(), getActivity());

        CareerResponseCallback callback = new CareerResponseCallback(this);

        // The employee number is appended straight after the endpoint constant with no separator
        // added here, so the constant must already end where the number belongs.
        request.url = ServerParams.APP_USER_CAREER_INFO + PreferenceUtils.getEmployeeNo();
        // Only the request is started here; the table stays empty until a response is handled.
        request.send(callback, 0, true, true);

        return v;
    }

    /**
     * Static and given the fragment explicitly; it reads view.activity and view.table, so both
     * must be non-null, which holds only after onCreateView has run.
     */
    public static void populateCareerTable(CareerFragment view, JSONObject response) {
        try {
            // A missing or non-array Data key throws at once, before anything is drawn.
            JSONArray dataArr = response.getJSONArray("Data");

            int cnt = dataArr.length();

            // Items are kept by index so the draw loop reads them in server order; an empty array
            // leaves cnt at 0, and only the header row is drawn.
            CareerItem[] careerItems = new CareerItem[cnt];

            for (int i = 0; i < dataArr.length(); ++i) {
                JSONObject data = dataArr.getJSONObject(i);

                // read but not used; a missing field still aborts parsing
                data.getString("EmployeeNo");
                data.getInt("OrderIdx");
                String careerTitle = data.getString("CareerTitle");
                String careerDept = data.getString("CareerDept");
                String careerContent = data.getString("CareerContent");
                String careerRanking = data.getString("CareerRanking");
                String careerStartDate = data.getString("CareerStartDate");
                String careerEndDate = data.getString("CareerEndDate");

                careerItems[i] = new CareerItem(careerTitle, careerDept, careerContent, careerRanking, careerStartDate, careerEndDate);
            }

            // getDimension already converts the resource to pixels, and the cast drops the
            // fraction (27.6 becomes 27); every cell uses COMPLEX_UNIT_PX so the size is not
            // scaled a second time.
            int fontSize = (int) view.activity.getResources().getDimension(R.dimen.font_size_in_table);

            final SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy");
            final DecimalFormat formatter = new DecimalFormat("0.00");

            // outer for loop
            view.table.removeAllViews();
            // Index -1 is the header pass, then 0 to cnt-1 are the data rows; with cnt = 3 the
            // table ends with 7 children: the header and three pairs of row and separator.
            for (int i = -1; i < cnt; i++) {
                // item stays null on the header pass; every read of its fields sits in a branch
                // taken only when i > -1.
                CareerItem item = null;
                if (i > -1) {
                    item = careerItems[i];
                } else {
                    TextView dumBtn = new TextView(view.getContext());
                    dumBtn.setText("");
                }

                TableRow row = new TableRow(view.getContext());
                // Ids run 0 for the header and 1 to cnt for the data rows; separator rows get no
                // id.
                row.setId(i + 1);

                // The same params object is set here and passed again when the row is added to the
                // table.
                ViewGroup.MarginLayoutParams rowLP = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                rowLP.setMargins(0,0,0,0);
                row.setPadding(0,0,0,0);
                row.setLayoutParams(rowLP);

                TextView companyName = new TextView(view.getContext());
                companyName.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                companyName.setGravity(Gravity.CENTER);
                companyName.setPadding(10, 20, 10, 20);

                if (i == -1) {
                    // Data rows put the item's title in this first column.
                    companyName.setText("회사명");
                    companyName.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    companyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                } else {
                    companyName.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    companyName.setText(String.valueOf(item.title));
                    companyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                }

                TextView partName = new TextView(view.getContext());
                partName.setGravity(Gravity.CENTER);
                partName.setPadding(10, 20, 10, 20);

                // The header cell fills the row width, while data cells wrap their width but fill
                // the row height, so a short department name still gets a full-height background.
                if (i == -1) {
                    TableRow.LayoutParams LayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    partName.setLayoutParams(LayoutParams);
                    partName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                } else {
                    TableRow.LayoutParams LayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
                    partName.setLayoutParams(LayoutParams);
                    partName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                }
                if (i == -1) {
                    partName.setText("부서명");
                    partName.setBackgroundColor(Color.parseColor("#f7f7f7"));

                } else {
                    partName.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    partName.setText(String.valueOf(item.dept));
                    partName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                }

                TextView ranking = new TextView(view.getContext());
                ranking.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                ranking.setGravity(Gravity.CENTER);
                ranking.setPadding(10, 20, 10, 20);

                TableRow.LayoutParams rankingLayoutParams;
                if (i == -1) {
                    // Both branches replace the WRAP_CONTENT params set above with MATCH_PARENT in
                    // both directions, so header and data ranking cells are laid out alike.
                    rankingLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                    ranking.setLayoutParams(rankingLayoutParams);
                    ranking.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                } else {
                    rankingLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                    ranking.setLayoutParams(rankingLayoutParams);
                    ranking.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                }

                if (i == -1) {
                    ranking.setText("직급");
                    ranking.setBackgroundColor(Color.parseColor("#f0f0f0"));

                } else {
                    ranking.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    ranking.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                    ranking.setText(item.ranking);
                }

                TextView content = new TextView(view.getContext());
                content.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                content.setGravity(Gravity.CENTER);
                content.setPadding(10, 20, 10, 20);

                TableRow.LayoutParams contentLayoutParams;
                if (i == -1) {
                    // The background set in this branch is overwritten by the next if block, so
                    // the header ends up #f7f7f7 and data cells #ffffff; the later call decides
                    // the visible color.
                    content.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    contentLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                    content.setLayoutParams(contentLayoutParams);

                } else {
                    content.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    contentLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

                    content.setLayoutParams(contentLayoutParams);

                }
                content.setGravity(Gravity.CENTER);
                if (i == -1) {
                    content.setText("업무내용");
                    content.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                } else {
                    content.setBackgroundColor(Color.parseColor("#ffffff"));
                    // Only the last three columns set an explicit black text color; the first
                    // three keep the default text color.
                    content.setTextColor(Color.parseColor("#000000"));
                    content.setText(item.content);
                    content.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                }

                TextView startDate = new TextView(view.getContext());
                startDate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                startDate.setGravity(Gravity.CENTER);
                startDate.setPadding(10, 20, 10, 20);

                TableRow.LayoutParams startDateLayoutParams;
                if (i == -1) {
                    // As with the content cell, the following block sets the background that is
                    // actually shown.
                    startDate.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    startDateLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                    startDate.setLayoutParams(startDateLayoutParams);

                } else {

                    startDate.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    startDateLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

                    startDate.setLayoutParams(startDateLayoutParams);

                }
                startDate.setGravity(Gravity.CENTER);
                if (i == -1) {
                    startDate.setText("입사일");
                    startDate.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    startDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                } else {
                    startDate.setBackgroundColor(Color.parseColor("#ffffff"));
                    startDate.setTextColor(Color.parseColor("#000000"));
                    // Dates are shown as the raw strings from the response, with no parsing or
                    // reformatting.
                    startDate.setText(item.startDate);
                    startDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                }

                TextView endDate = new TextView(view.getContext());
                endDate.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                endDate.setGravity(Gravity.CENTER);
                endDate.setPadding(10, 20, 10, 20);

                TableRow.LayoutParams endDateLayoutParams;
                if (i == -1) {
                    // Overwritten below as well: #f7f7f7 for the header and #ffffff for data
                    // cells.
                    endDate.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    endDateLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                    endDate.setLayoutParams(endDateLayoutParams);

                } else {
                    endDate.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    endDateLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);

                    endDate.setLayoutParams(endDateLayoutParams);

                }
                endDate.setGravity(Gravity.CENTER);
                if (i == -1) {
                    endDate.setText("퇴사일");
                    endDate.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    endDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                } else {
                    endDate.setBackgroundColor(Color.parseColor("#ffffff"));
                    endDate.setTextColor(Color.parseColor("#000000"));
                    endDate.setText(item.endDate);
                    endDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

                }

                // add table row
                // company name
                row.addView(companyName);
                // part name
                row.addView(partName);
                // ranking
                row.addView(ranking);
                // content
                row.addView(content);
                // start 입사
                row.addView(startDate);
                // end date 퇴사
                row.addView(endDate);

                // Only data rows get a click listener, so tapping the header does nothing.
                if (i > -1) {
                    row.setOnClickListener(new RowClickListener());
                }


                // Rows are appended in loop order, so the header is always the first child after
                // removeAllViews.
                view.table.addView(row, rowLP);

                if (i > -1) {
                    // A separator row follows every data row but not the header; its single cell
                    // spans all 6 columns and is 1 pixel high, so the span must change if a column
                    // is added or removed.
                    TableRow trSep = new TableRow(view.getContext());
                    TableLayout.LayoutParams trSepLP = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                    trSepLP.setMargins(0,0,0,0);

                    trSep.setLayoutParams(trSepLP);
                    TextView tvSep = new TextView(view.getContext());
                    TableRow.LayoutParams tvSepLay = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    tvSepLay.span = 6;
                    tvSep.setLayoutParams(tvSepLay);
                    tvSep.setBackgroundColor(Color.parseColor("#d9d9d9"));
                    tvSep.setHeight(1);
                    trSep.addView(tvSep);
                    view.table.addView(trSep, trSepLP);
                }
            }
        } catch (JSONException e) {
            // JSON errors can only arise in the parse loop, which runs before removeAllViews, so
            // after this log the previously shown table stays on screen.
            ErrorLogger.e(e);
        }
    }
}
