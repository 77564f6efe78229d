/*
 * Shows the family members of the employee whose number PreferenceUtils returns, as an
 * eight-column table. onCreateView inflates the layout, stores the host activity and the
 * TableLayout in fields, and sends one request whose callback is given this fragment.
 * populateFamilyTable is static and takes the fragment plus a parsed response. It reads the Data
 * array into FamilyMember objects, then rebuilds the table from scratch: one header row, then for
 * each member a data row followed by a one-pixel separator row. It reads fragment.activity and
 * fragment.table, so it needs onCreateView to have set both first.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import unnamed.CarInfoRequest;
import unnamed.ErrorLogger;
import unnamed.FamilyTableCallback;
import unnamed.FamilyMember;
import unnamed.FamilyRowClickListener;

public class FamilyFragment extends Fragment {
    /**
     * Host activity, set in onCreateView; populateFamilyTable reads its resources to get the table
     * font size.
     */
    public HrMainActivity activity;

    /**
     * The table that populateFamilyTable empties and refills. It is looked up again on every view
     * creation, so a rebuilt view gets a new table object here.
     */
    public TableLayout table;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_family,container,false);

        activity = (HrMainActivity)getActivity();


        table = (TableLayout)view.findViewById(R.id.tableInvoices);
        // Stretching all columns shares the spare width among the eight cells, so a row fills the
        // table width even when its texts are short.
        table.setStretchAllColumns(true);


        // The request goes out on every view creation, so coming back to this screen fetches the
        // data again instead of reusing earlier rows.
        requestFamilyData();

        return view;
    }


    private void requestFamilyData() {
        Request request = new CarInfoRequest(getActivity(), getActivity());

        FamilyTableCallback callback = new FamilyTableCallback(this);
        // The employee number is appended directly to the endpoint constant, with no separator
        // added here: base B and employee number N give the URL BN.
        request.url = ServerParams.APP_USER_FAMILY_INFO + PreferenceUtils.getEmployeeNo();
        request.send(callback,0,true, true);
    }

    /**
     * Turns a response object whose Data array holds one object per family member into table rows.
     * Each key read below must be present with the matching type in every element, because
     * getString, getInt and getBoolean throw JSONException otherwise. An empty Data array still
     * produces the header row, with no data or separator rows.
     */
    public static void populateFamilyTable(FamilyFragment fragment,JSONObject response) {
        try {
            JSONArray dataArr = response.getJSONArray("Data");
            // Sized to the JSON array, so members[i] matches element i. The loop fills every slot,
            // so none stays null when the table loop reads it.
            FamilyMember[] members = new FamilyMember[dataArr.length()];
            for(int i = 0 ; i < dataArr.length() ; i++) {
                JSONObject objData = dataArr.getJSONObject(i);

                String EmployeeNo = objData.getString("EmployeeNo");
                int OrderIdx = objData.getInt("OrderIdx");
                String relation = objData.getString("FamilyWith");
                String name = objData.getString("FamilyName");
                String birth = objData.getString("FamilyBirth");
                String highestSchool = objData.getString("HighestSchool");
                String currentJob = objData.getString("CurrentJob");
                boolean liveWith = objData.getBoolean("LiveWith");
                boolean dependent = objData.getBoolean("Dependent");
                String regNumber = objData.getString("RegNumber");

                // The constructor takes liveWith before currentJob, which is not the order the
                // keys are read in, so keep the arguments in this order if fields are added.
                FamilyMember member = new FamilyMember(relation,name,birth,highestSchool,liveWith,currentJob,dependent,regNumber);
                members[i] = member;
            }


            // getDimension returns the dimension already converted to pixels as a float, and the
            // int cast truncates it, so 13.5 becomes 13. Each cell then uses COMPLEX_UNIT_PX, so
            // the value is not scaled a second time.
            int font_size = (int) fragment.activity.getResources().getDimension(R.dimen.font_size_in_table);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMM, yyyy");
            DecimalFormat df = new DecimalFormat("0.00");


            // 테이블 클리어 작업
            fragment.table.removeAllViews();


            // 테이블 생성 작업 / 첫 행은 헤더, 이후 패밀리 멤버별 행
            for (int i = -1; i < members.length; i++) {

                // The pass with i == -1 builds the header and leaves familyMember null. Every read
                // of familyMember below sits in an else of i == -1, so the header pass never
                // dereferences it.
                FamilyMember familyMember = null;

                if (i > -1) {
                    familyMember = members[i];
                } else {
                    TextView tv = new TextView(fragment.getContext());
                    tv.setText("");
                }

                // 첫번째 painel
                TextView tv1 = new TextView(fragment.getContext());
                // Each cell first gets WRAP_CONTENT params. In columns 3 to 8 the branch below
                // replaces them, and the row uses whichever setLayoutParams call ran last.
                TableRow.LayoutParams tv1Params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                tv1.setLayoutParams(tv1Params);
                tv1.setGravity(Gravity.CENTER);
                // Padding is in pixels: 10 left and right and 20 top and bottom, the same for
                // header and data cells in every column.
                tv1.setPadding(10, 20, 10, 20);

                // Header cells get fixed label text. Data cells show the FamilyMember field that
                // belongs to the same column.
                if (i == -1) {
                    tv1.setText("가족관계");

                    tv1.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                } else {
                    tv1.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    tv1.setText(String.valueOf(familyMember.relation));
                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                }


                // 두번째 painel (이름)
                TextView tv2 = new TextView(fragment.getContext());
                tv2.setGravity(Gravity.CENTER);
                tv2.setPadding(10, 20, 10, 20);
                // Column 2 is the only column whose header and data cells differ in shape. The
                // header cell is MATCH_PARENT wide and WRAP_CONTENT tall, and the data cells are
                // WRAP_CONTENT wide and MATCH_PARENT tall.
                if (i == -1) {
                    TableRow.LayoutParams tv2Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT);
                    tv2.setLayoutParams(tv2Params);
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                } else {
                    TableRow.LayoutParams tv2Params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                            TableRow.LayoutParams.MATCH_PARENT);
                    tv2.setLayoutParams(tv2Params);
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                }

                // The name header uses #f7f7f7, while the relation and birth headers keep #f0f0f0,
                // so header shades alternate across the first three columns.
                if (i == -1) {
                    tv2.setText("이름");
                    tv2.setBackgroundColor(Color.parseColor("#f7f7f7"));
                } else {
                    tv2.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    tv2.setText(String.valueOf(familyMember.name));
                    tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                }

                // 세번째 painel (생년월일)
                TextView tv3 = new TextView(fragment.getContext());
                TableRow.LayoutParams tv3Params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                tv3.setLayoutParams(tv3Params);
                tv3.setGravity(Gravity.CENTER);
                tv3.setPadding(10, 20, 10, 20);

                // Both branches give column 3 the same MATCH_PARENT by MATCH_PARENT params, which
                // replace the WRAP_CONTENT params set just above.
                if (i == -1) {
                    TableRow.LayoutParams tv3params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.MATCH_PARENT);
                    tv3.setLayoutParams(tv3params);
                    tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                } else {
                    TableRow.LayoutParams tv3params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.MATCH_PARENT);
                    tv3.setLayoutParams(tv3params);
                    tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                }

                if (i == -1) {
                    tv3.setText("생년월일");
                    tv3.setBackgroundColor(Color.parseColor("#f0f0f0"));
                } else {
                    tv3.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                    // The birth string is shown exactly as the server sent it. No date parsing or
                    // formatting is done here.
                    tv3.setText(familyMember.birth);
                }


                // 네번째 painel (최종학력)
                TextView tv4 = new TextView(fragment.getContext());
                TableRow.LayoutParams tv4params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                tv4.setLayoutParams(tv4params);
                tv4.setGravity(Gravity.CENTER);
                tv4.setPadding(10, 20, 10, 20);

                // The background colour set here does not last. The next block sets the header
                // cell to #f7f7f7 and the data cell to #ffffff, and only those later colours show.
                // Columns 5 to 8 work the same way.
                if (i == -1) {
                    tv4.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    TableRow.LayoutParams tv4Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                    tv4.setLayoutParams(tv4Params);
                } else {
                    tv4.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    TableRow.LayoutParams tv4Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    tv4.setLayoutParams(tv4Params);
                }
                tv4.setGravity(Gravity.CENTER);


                if (i == -1) {
                    tv4.setText("최종 학력");
                    tv4.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                } else {
                    tv4.setBackgroundColor(Color.parseColor("#ffffff"));
                    // Only columns 4 to 8 set black text on data cells. Columns 1 to 3 keep the
                    // TextView's default text colour.
                    tv4.setTextColor(Color.parseColor("#000000"));
                    tv4.setText(familyMember.highestSchool);
                    tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                }

                // 5번째 painel (직업)
                TextView tv5 = new TextView(fragment.getContext());
                TableRow.LayoutParams tv5params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                tv5.setLayoutParams(tv5params);
                tv5.setGravity(Gravity.CENTER);
                tv5.setPadding(10, 20, 10, 20);

                if (i == -1) {
                    tv5.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    TableRow.LayoutParams tv5Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                    tv5.setLayoutParams(tv5Params);
                } else {
                    tv5.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    TableRow.LayoutParams tv5Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    tv5.setLayoutParams(tv5Params);
                }
                tv5.setGravity(Gravity.CENTER);

                if (i == -1) {
                    tv5.setText("현재 직업");
                    tv5.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                } else {
                    tv5.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv5.setTextColor(Color.parseColor("#000000"));
                    tv5.setText(familyMember.currentJob);
                    tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                }

                // 6번째 painel (동거 여부)
                TextView tv6 = new TextView(fragment.getContext());
                TableRow.LayoutParams tv6params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                tv6.setLayoutParams(tv6params);
                tv6.setGravity(Gravity.CENTER);
                tv6.setPadding(10, 20, 10, 20);

                if (i == -1) {
                    tv6.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    TableRow.LayoutParams tv6Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                    tv6.setLayoutParams(tv6Params);
                } else {
                    tv6.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    TableRow.LayoutParams tv6Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    tv6.setLayoutParams(tv6Params);
                }
                tv6.setGravity(Gravity.CENTER);

                if (i == -1) {
                    tv6.setText("동거 여부");
                    tv6.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tv6.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                } else {
                    tv6.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv6.setTextColor(Color.parseColor("#000000"));
                    tv6.setText(familyMember.liveWith);
                    tv6.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                }

                // 7번째 painel (부양가족등록 여부)
                TextView tv7 = new TextView(fragment.getContext());
                TableRow.LayoutParams tv7params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                tv7.setLayoutParams(tv7params);
                tv7.setGravity(Gravity.CENTER);
                tv7.setPadding(10, 20, 10, 20);

                if (i == -1) {
                    tv7.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    TableRow.LayoutParams tv7Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                    tv7.setLayoutParams(tv7Params);
                } else {
                    tv7.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    TableRow.LayoutParams tv7Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    tv7.setLayoutParams(tv7Params);
                }
                tv7.setGravity(Gravity.CENTER);

                if (i == -1) {
                    tv7.setText("부양가족등록 여부");
                    tv7.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tv7.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                } else {
                    tv7.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv7.setTextColor(Color.parseColor("#000000"));
                    tv7.setText(familyMember.dependent);
                    tv7.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                }

                // 8번째 painel (주민등록번호)
                TextView tv8 = new TextView(fragment.getContext());
                TableRow.LayoutParams tv8params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                tv8.setLayoutParams(tv8params);
                tv8.setGravity(Gravity.CENTER);
                tv8.setPadding(10, 20, 10, 20);

                if (i == -1) {
                    tv8.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    TableRow.LayoutParams tv8Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                    tv8.setLayoutParams(tv8Params);
                } else {
                    tv8.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    TableRow.LayoutParams tv8Params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    tv8.setLayoutParams(tv8Params);
                }

                tv8.setGravity(Gravity.CENTER);

                if (i == -1) {
                    tv8.setText("주민등록번호");
                    tv8.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    tv8.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                } else {
                    tv8.setBackgroundColor(Color.parseColor("#ffffff"));
                    tv8.setTextColor(Color.parseColor("#000000"));
                    // The registration number is shown as received, with no change made in this
                    // method.
                    tv8.setText(familyMember.regNumber);
                    tv8.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size);
                }


                TableRow row = new TableRow(fragment.getContext());

                // Row ids run from 0 for the header to members.length for the last member, so the
                // member at index k gets id k + 1. Separator rows are given no id.
                row.setId(i + 1);
                // The same params object is set on the row here and passed again to addView below.
                // Zero margins and zero padding keep rows flush, so the separators are the only
                // gaps between rows.
                TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);

                tableRowParams.setMargins(0, 0, 0, 0);

                row.setPadding(0, 0, 0, 0);


                row.setLayoutParams(tableRowParams);


                // The order of these addView calls fixes the column order: relation, name, birth,
                // school, job, living together, dependent, registration number. The header labels
                // follow the same order, so changing one order means changing the other.
                row.addView(tv1);
                row.addView(tv2);
                row.addView(tv3);
                row.addView(tv4);
                row.addView(tv5);
                row.addView(tv6);
                row.addView(tv7);
                row.addView(tv8);
                // Only data rows respond to clicks; the header row gets no listener.
                if(i > -1){
                    row.setOnClickListener(new FamilyRowClickListener());
                }
                fragment.table.addView(row, tableRowParams);


                // A separator row follows each data row but not the header, so n members add 2n +
                // 1 children. For example, 2 members give header, row, separator, row, separator,
                // which is 5 children.
                if (i > - 1) {
                    // add another row for split
                    TableRow trSep = new TableRow(fragment.getContext());
                    TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 0, 0);
                    trSep.setLayoutParams(params);

                    TextView tvSep = new TextView(fragment.getContext());
                    TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT);
                    // span = 8 makes the single separator cell cover all eight columns, so it has
                    // to equal the number of cells added to each row.
                    params2.span = 8;
                    tvSep.setLayoutParams(params2);

                    tvSep.setBackgroundColor(Color.parseColor("#d9d9d9"));
                    // setHeight takes pixels, so the line is one pixel tall, and its #d9d9d9
                    // background is what draws it.
                    tvSep.setHeight(1);

                    trSep.addView(tvSep);

                    fragment.table.addView(trSep, params);

                }
            }
        } catch (JSONException e) {
            // Every JSON read happens before removeAllViews, so any JSONException is logged here
            // while the table still shows its earlier rows.
            ErrorLogger.e(e);
        }
    }
}
