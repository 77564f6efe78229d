/*
 * onCreate wires the form, both spinners and a date picker, then switches to edit mode when the
 * car number from the extras is found in the local car table. The register and delete buttons get
 * listeners that take this activity; its public fields (mode, carIdx, expireDate, isEditMode) and
 * methods are what those listeners can use. requestCarList downloads the contract's cars again,
 * lets saveCarList replace the local table, and closes with a MOVE_CODE result. A reply with
 * ErrorCode 1 calls logout instead, which stops the work service, clears the stored state and
 * opens the login screen.
 */
package com.weldazo.hrstudio.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.weldazo.hrstudio.BaseApplication;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.CommonUtil;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.ActivitySubmitClickListener;
import unnamed.AppCleaner;
import unnamed.CarDatabaseHelper;
import unnamed.CarInfo2;
import unnamed.ContractSyncTask;
import unnamed.ErrorLogger;
import unnamed.LoginStateStore;
import unnamed.VisitorCarSpinnerListener;
import unnamed.VisitorDateSpinnerListener;

/**
 * Registers a visitor's car for the contract, or edits or deletes one (extras IDX and CAR_NUM
 * open a registered visitor car). The period spinner gives the expiry date from today; its last
 * entry (position 7) picks a date. After a change the car list is synced again and the screen
 * closes.
 */
public class RegistCarForVisitorActivity extends BaseActivity {
    /** Days from today of period positions 0 to 6; position 7 picks a date. */
    public static final int[] PERIOD_DAYS = {0, 1, 2, 3, 7, 15, 30};

    public final String logTag = "RegistCarForVisitor";
    /**
     * Mode value for a new car; onCreate changes mode to "M" when an existing car is opened.
     */
    public final String registerMode = "A";
    /** "A" registers a new car, "M" edits the one opened. */
    public String mode = registerMode;
    /**
     * Set only by fillForm, just before the period spinner is preset, and never reset in this
     * class.
     */
    public boolean isEditMode = false;
    /**
     * Server idx of the opened car, parsed from the IDX extra; it stays 0 when a new car is
     * registered.
     */
    public int carIdx = 0;
    /**
     * Non-null only when both extras are present and the car number is in the local table; this
     * alone decides edit mode.
     */
    public CarInfo2 carInfo;
    /** Expiry date sent as CarExpireDate, yyyy-MM-dd. */
    public String expireDate = "";

    public EditText carNoEdit, periodEdit, addr1Edit, addr2Edit, ownerPhoneEdit, ownerNameEdit, purposeEdit, noteEdit;
    public Spinner periodSpinner, purposeSpinner;
    public TextView expireDateText;
    public Button registerButton, deleteButton;
    public ImageView closeButton;
    /**
     * Spinner entries loaded from resources. The last purpose entry stands for any text not in the
     * list, which is shown in purposeEdit; entry 0 is used for an empty purpose.
     */
    public String[] periods;
    public String[] purposes;
    /**
     * Created on the first showProgress call and reused after that.
     */
    public AppCleaner progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_car_for_visitor);

        carNoEdit = findViewById(R.id.etCarNo);
        periodSpinner = findViewById(R.id.spinnerPeriod);
        periodEdit = findViewById(R.id.etPeriod);
        expireDateText = findViewById(R.id.tvExpireDate);
        addr1Edit = findViewById(R.id.etAddr1);
        addr2Edit = findViewById(R.id.etAddr2);
        ownerNameEdit = findViewById(R.id.etOwnerName);
        ownerPhoneEdit = findViewById(R.id.etOwnerPhone);
        purposeSpinner = findViewById(R.id.spinnerPurpose);
        purposeEdit = findViewById(R.id.etPurpose);
        noteEdit = findViewById(R.id.etNote);
        registerButton = findViewById(R.id.btnRegistCar);
        deleteButton = findViewById(R.id.btnDeleteCar);
        closeButton = findViewById(R.id.ivClose);

        periods = getResources().getStringArray(R.array.visitor_car_period_array);
        purposes = getResources().getStringArray(R.array.visitor_car_purpose_array);
        periodSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, periods));
        purposeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, purposes));

        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is 0-based, so month + 1 is written. The fixed locale keeps
                // the digits ASCII whatever the device locale is.
                expireDate = String.format(Locale.KOREA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                // A picked date is shown in the date field in place of the computed expiry text.
                periodEdit.setText(expireDate);
                periodEdit.setVisibility(View.VISIBLE);
                expireDateText.setVisibility(View.GONE);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        periodSpinner.setOnItemSelectedListener(new VisitorDateSpinnerListener(this, datePickerDialog));
        purposeSpinner.setOnItemSelectedListener(new VisitorCarSpinnerListener(this));

        registerButton.setOnClickListener(new ActivitySubmitClickListener(this, 0));
        deleteButton.setOnClickListener(new DeleteCarClickListener(this));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String idx = getIntent().getStringExtra("IDX");
        String carNum = getIntent().getStringExtra("CAR_NUM");
        // If either extra is empty, or the car number is not in the local table, the screen
        // registers a new car and hides the delete button.
        if (!TextCheckUtils.isEmpty(idx) && !TextCheckUtils.isEmpty(carNum)) {
            carInfo = new CarDatabaseHelper(this).getCarInfoByNo(carNum);
        }
        if (carInfo != null) {
            mode = "M";
            // IDX must be a decimal integer here, or parseInt throws inside onCreate.
            carIdx = Integer.parseInt(idx);
            fillForm(carInfo);
            // The submit button gets the edit label, and deleting becomes possible.
            registerButton.setText("수정");
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /** Shows a registered visitor car in the form; its expiry date stays as registered. */
    public final void fillForm(CarInfo2 car) {
        carNoEdit.setText(car.carNo);
        addr1Edit.setText(car.address1);
        addr2Edit.setText(car.address2);
        ownerNameEdit.setText(car.ownerName);
        ownerPhoneEdit.setText(car.ownerPhone);
        noteEdit.setText(car.carMemo);
        // Only entries 1 to length - 2 are searched, and a later match wins. An empty purpose
        // resets the index to 0. For example, with 5 entries a purpose equal to entry 2 selects 2,
        // while an unlisted purpose stays at 4 and its text goes to purposeEdit.
        int purposeIndex = purposes.length - 1;
        for (int i = 1; i < purposes.length - 1; i++) {
            if (purposes[i].equals(car.carPurpose)) {
                purposeIndex = i;
            }
        }
        if (TextCheckUtils.isEmpty(car.carPurpose)) {
            purposeIndex = 0;
        }
        purposeSpinner.setSelection(purposeIndex);
        // The free-text entry shows the stored purpose as typed.
        if (purposeIndex == purposes.length - 1) {
            purposeEdit.setText(car.carPurpose);
        }
        // A null expiry becomes an empty string.
        expireDate = car.carExpireDate == null ? "" : car.carExpireDate;
        periodEdit.setText(expireDate);
        periodEdit.setVisibility(View.VISIBLE);
        expireDateText.setVisibility(View.GONE);
        // The listener skips its date picker once for this preset.
        isEditMode = true;
        // Position 7 is the date-picking entry, so the registered expiry stays selected.
        periodSpinner.setSelection(7);
    }

    /** Days from today of the chosen period; the date-picking entry gives 0. */
    public final int getSelectedPeriod() {
        // Position 4 gives 7 days. Positions outside 0 to 6, such as 7 or -1 when nothing is
        // selected, give 0.
        int position = periodSpinner.getSelectedItemPosition();
        if (position >= 0 && position < PERIOD_DAYS.length) {
            return PERIOD_DAYS[position];
        }
        return 0;
    }

    public final void showProgress() {
        if (progress == null) {
            progress = new AppCleaner();
        }
        // Both arguments are this activity.
        progress.show(this, this);
    }

    public final void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // The submit button is re-enabled even when no dialog was showing.
        registerButton.setClickable(true);
    }

    /**
     * Syncs the contract's car list again into the local car table, then shows message and
     * closes the screen with MOVE_CODE "CV102" (the registered cars list).
     */
    public final void requestCarList(final String message) {
        // Asks for the cars of the contract stored in preferences, as of today.
        new ContractSyncTask(this, this).request(new Request.VolleyCallback() {
            @Override
            public void onError(VolleyError error) {
                hideProgress();
                Toast.makeText(RegistCarForVisitorActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject body = new JSONObject(response);
                    // ErrorCode 0 saves the list. Any other code except 1, or unparsable JSON,
                    // still shows the message and closes without changing the local table.
                    if (body.getInt("ErrorCode") == 0) {
                        saveCarList(body.getJSONArray("Data"));
                    } else if (body.getInt("ErrorCode") == 1) {
                        hideProgress();
                        logout(RegistCarForVisitorActivity.this);
                        // After a logout the result and the message are skipped.
                        return;
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
                hideProgress();
                Toast.makeText(RegistCarForVisitorActivity.this, message, Toast.LENGTH_SHORT).show();
                Intent data = new Intent();
                // Tells the caller which screen to move to.
                data.putExtra("MOVE_CODE", "CV102");
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }, PreferenceUtils.getUserRefContractIdx(), DateUtil.getNowDate());
    }

    /** Replaces the local car table with the server's list. */
    public final void saveCarList(JSONArray data) throws JSONException {
        // Every field except Note is required; getString throws on a missing field while the list
        // is built, before the table is touched.
        ArrayList<CarInfo2> cars = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject obj = data.getJSONObject(i);
            cars.add(new CarInfo2(obj.getString("idx"), obj.getString("RegEmployeeNo"), obj.getString("EmployeName"),
                    obj.getString("CarNo"), obj.getString("CarFlag"), obj.getString("Addr1"), obj.getString("Addr2"),
                    obj.getString("OwnerName"), obj.getString("OwnerPhone"), obj.getString("CreateDateTime"),
                    obj.getString("CarExpireDate"), obj.getString("CarRegPurpose"), obj.optString("Note", "")));
        }
        CarDatabaseHelper carDatabase = new CarDatabaseHelper(this);
        SQLiteDatabase db = carDatabase.getWritableDatabase();
        // The table is emptied before saving, so afterwards it holds exactly the server's list.
        db.delete("car_info_table", null, null);
        carDatabase.saveCarInfoList(cars, null);
        // Both update times are recorded only after the save finishes.
        PreferenceUtils.setCarInfoUpdateLastDateServerTime(DateUtil.getNowDateTimeString());
        PreferenceUtils.setCarInfoUpdateLastDate(DateUtil.getNowDateTimeForCarInfoUpdate());
    }

    /**
     * Tells the user to log in again, stops the work service, wipes the stored login, preferences,
     * local database and session, and opens the login screen.
     */
    public static void logout(RegistCarForVisitorActivity activity) {
        CarDatabaseHelper helper = new CarDatabaseHelper(activity);
        TextCheckUtils.showToastShort(activity, activity, "다시 로그인 해 주세요.");
        // The work service is stopped only if CommonUtil reports it running, and before any stored
        // state is cleared.
        if (CommonUtil.isServiceRunningCheck(activity)) {
            activity.stopService(new Intent(activity, WorkService.class));
        }
        // Resets the stored login to empty values and clears the stored contract and permission
        // codes before wiping all preferences.
        LoginStateStore.saveLoginState("", "0", "", false, false);
        PreferenceUtils.setContractIdx("");
        PreferenceUtils.setPermitCode("");
        PreferenceUtils.clear(activity);
        helper.clearAll();
        ((BaseApplication) activity.getApplicationContext()).clearSession();
        // The login screen opens first, and then this screen finishes.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
