/*
 * Lists the employee's pay slips for a year picked in a spinner, and sends both back presses and
 * the back icon to the all-menu frame of HrMainActivity. onAttach creates the back callback and
 * registers it, onCreateView registers it again, and onDestroyView removes it. onCreateView builds
 * the year list, binds it to the spinner and calls fetchSlipsForYear. On success that method
 * passes the Data array to populateSlips, which refills the slips list, creates or reuses the
 * adapter and binds it to the ListView. populateSlips needs listView, which onCreateView sets.
 */
package com.weldazo.hrstudio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.adapter.PaySlipListAdapter;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;
import com.weldazo.hrstudio.widget.FixedSpinner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackPressedCallback;
import unnamed.ErrorLogger;
import unnamed.ErrorReporter;
import unnamed.ErrorToaster;
import unnamed.PaySlip;
import unnamed.PaySlipItemClickListener;
import unnamed.PaySlipRequest;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;

public class PaySlipFragment extends Fragment  {

    /**
     * This field lives on the fragment, not the view, so it survives view recreation. A later
     * populateSlips call therefore takes the else branch and binds this adapter to the new
     * ListView.
     */
    public PaySlipListAdapter adapter;
    /**
     * A new list is made on each onCreateView. populateSlips points the adapter at this same list
     * object, so clearing it also empties what the adapter holds.
     */
    public ArrayList<PaySlip> slips;
    public ListView listView;

    public FixedSpinner yearSpinner;
    public HrMainActivity activity;
    public BackPressedCallback backCallback;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity stays null when the host is some other type, and the back handler then falls
        // back to getActivity().
        if (context instanceof HrMainActivity) {
            this.activity = (HrMainActivity) context;
        }

        // 뒤로 가기 시 전체 메뉴 화면으로 전환
        backCallback = new BackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (activity != null) {
                    activity.changeFrame(R.id.layoutAllMenu);
                } else if (getActivity() instanceof HrMainActivity) {
                    ((HrMainActivity) getActivity()).changeFrame(R.id.layoutAllMenu);
                }
            }
        };
        // Registered with this fragment as lifecycle owner. It is removed in onDestroyView and
        // registered again in onCreateView.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public void onDestroyView() {
        // Removing the callback here stops back presses from reaching this fragment while it has
        // no view.
        if (backCallback != null) {
            backCallback.remove();
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_payslip,container,false);
        slips = new ArrayList<>();

        activity = (HrMainActivity)getActivity();

        // Removing first keeps the callback from being registered twice, because on first creation
        // onAttach has already added it and no onDestroyView has run in between.
        backCallback.remove();
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);

        listView = (ListView)view.findViewById(R.id.lvPaySlip);

        yearSpinner = view.findViewById(R.id.spinnerYearFilter);

        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);

        // The back icon makes the same frame change as the back-press callback.
        ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                activity.changeFrame(R.id.layoutAllMenu);
            }
        });

        // Start and end are both the current year, so the array length is now - now + 1 = 1 and
        // the loop runs once: with current year Y, years is {"Y"}. A start of now - 2 would give
        // three entries in ascending order.
        int year = Integer.parseInt(DateUtil.getNowYear());

        final String[] years = new String[Integer.parseInt(DateUtil.getNowYear()) - year + 1];

        int i = 0;

        for(; year < Integer.parseInt(DateUtil.getNowYear())+1 ; year++){
            years[i] = Integer.toString(year);
            i++;
        }

        YearSpinnerAdapter adapter = new YearSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, years);
        yearSpinner.setAdapter(adapter);
        // Each selection fetches again for years[position], and position indexes the same array
        // the adapter was built from.
        yearSpinner.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedType = years[position];
                fetchSlipsForYear(selectedType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loads the first entry right away instead of waiting for a selection event.
        fetchSlipsForYear(years[0]);


        return view;
    }

    /**
     * Loads the slips for one year. ErrorCode 0 means the "Data" array holds the slips; any other
     * code shows ErrorMsg as a toast. NoConnectionError errors show a fixed message and report the endpoint, and
     * every other error goes to ErrorToaster.
     */
    public void fetchSlipsForYear(String year) {
        Request request = new PaySlipRequest(getContext(), getActivity());

        Request.VolleyCallback callback = new Request.VolleyCallback() {
            @Override
            public void onError(VolleyError error) {
                if(error instanceof NoConnectionError){
                    Toast.makeText(activity,"서버와의 통신이 원활하지 않습니다.\n 잠시 후에 다시 시도해 주세요.",Toast.LENGTH_SHORT).show();
                    // The report carries only the endpoint constant, not the employee number or
                    // the year.
                    ErrorReporter.e(ServerParams.APP_PAY_SLIP_DATA);
                } else {
                    ErrorToaster.show(error, activity, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // getInt throws if ErrorCode is missing or not a number. That goes to the
                    // catch below, which only logs, so the user is shown nothing.
                    int errorCode = jsonObject.getInt("ErrorCode");

                    if (errorCode == 0) {
                        JSONArray related = jsonObject.getJSONArray("Data");

                        populateSlips(PaySlipFragment.this,related);


                    } else {
                        String errMsg = jsonObject.getString("ErrorMsg");

                        TextCheckUtils.showToastShort(getActivity(), getContext(), errMsg);
                    }
                } catch (JSONException e) {
                    ErrorLogger.e(e);
                }
            }
        };

        // The year is appended without encoding. It always comes from the years array of digit
        // strings, so base B, employee N and year Y give BN?years=Y.
        request.url = ServerParams.APP_PAY_SLIP_DATA + PreferenceUtils.getEmployeeNo() + "?years=" + year;
        request.send(callback,0,true, true);
    }

    /**
     * 서버 응답으로 명세서 목록을 채우는 메소드
     * @param response 서버 응답의 Data 배열
     */
    public static void populateSlips(PaySlipFragment fragment, JSONArray response) {
        // The list is cleared before parsing. If an element throws, slips keeps the elements
        // parsed before it, and the early return skips rebinding the adapter.
        fragment.slips.clear();
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject data = response.getJSONObject(i);

                // Every key read in this loop must exist in every element, or a JSONException ends
                // the loop. Only the title, type, belong, day, contract name and N9999Value end up
                // in the PaySlip.
                int OrderNo = data.getInt("OrderNo");
                String PaySlipTitle = data.getString("PaySlipTitle");
                String PaySlipType = data.getString("PaySlipType");
                String PaySlipBelong = data.getString("PaySlipBelong");
                String PaySlipDay = data.getString("PaySlipDay");
                int Contractidx = data.getInt("Contractidx");
                String ContractName = data.getString("ContractName");
                String EmployeeNo = data.getString("EmployeeNo");
                String EmployeeName = data.getString("EmployeeName");
                String DepartmentCode = data.getString("DepartmentCode");
                String DepartmentName = data.getString("DepartmentName");
                String CategoryCode = data.getString("CategoryCode");
                String CategoryName = data.getString("CategoryName");
                String BirthDay = data.getString("BirthDay");
                String EnterDate = data.getString("EnterDate");
                String PayStartDate = data.getString("PayStartDate");
                String PayEndDate = data.getString("PayEndDate");
                int PayConfirm = data.getInt("PayConfirm");
                int S9999Value = data.getInt("S9999Value");
                int E9999Value = data.getInt("E9999Value");
                int N9999Value = data.getInt("N9999Value");

                PaySlip slip = new PaySlip();
                slip.title = PaySlipTitle;
                slip.type = PaySlipType;
                slip.belong = PaySlipBelong;
                slip.day = PaySlipDay;
                slip.contractName = ContractName;
                slip.amount = N9999Value;

                fragment.slips.add(slip);
            }
        } catch (JSONException e) {
            ErrorLogger.e(e);
            return;
        }

        // The first population creates the adapter with the fragment's context. Later calls only
        // swap the list reference.
        if(fragment.adapter == null){
            Context context = fragment.getContext();
            PaySlipListAdapter adapter = new PaySlipListAdapter();
            new ArrayList<>();
            adapter.context = context;
            fragment.adapter = adapter;
            adapter.payslips = fragment.slips;
            fragment.listView.setAdapter(adapter);
        }else{
            fragment.adapter.payslips = fragment.slips;
            // Setting the adapter again makes the ListView reload from it, which is how the new
            // rows appear without a notify call.
            fragment.listView.setAdapter(fragment.adapter);
        }

        // A new item-click listener that holds the fragment is installed on every population.
        fragment.listView.setOnItemClickListener(new PaySlipItemClickListener(fragment));

    }
}
