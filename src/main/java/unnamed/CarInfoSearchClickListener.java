/*
 * Runs a car search when the button is clicked, working on the fragment's search field, database
 * helper, adapter and list view. If TextCheckUtils.checkEdit accepts the search text, it hands off
 * to fragment.loadCarList(0). Otherwise it queries car_info_table directly, matching the text
 * against five columns with newest carRegDate first, builds CarInfo2 rows and shows them through
 * the fragment's adapter. It creates that adapter if it does not exist yet.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

public final class CarInfoSearchClickListener extends OnSingleClickListener {

    public final RequestCarInfoFragment fragment;

    public CarInfoSearchClickListener(RequestCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        if (TextCheckUtils.checkEdit(fragment.searchEditText)) {
            fragment.loadCarList(0);
        } else {

            SQLiteOpenHelper carInfoDatabase = fragment.carDatabase;
            ArrayList<CarInfo2> carList;

            String keyword = fragment.searchEditText.getText().toString();
            SQLiteDatabase db = carInfoDatabase.getReadableDatabase();
            SQLiteDatabase db2 = carInfoDatabase.getWritableDatabase();

            // Wrapping the text in % matches it anywhere in a column, e.g. "12" matches "AB1234".
            // The same value is bound to all five placeholders.
            String param = "%" + keyword + "%";

            // Search by car number, owner, phone or address
            Cursor cursor2 = db.rawQuery("SELECT * FROM car_info_table WHERE carNo LIKE ? OR ownerName LIKE ? OR ownerPhone LIKE ? OR address1 LIKE ? OR address2 LIKE ? ORDER BY carRegDate DESC", new String[]{param, param, param, param, param});

            carList = new ArrayList<>();

            // An empty result skips the loop and leaves carList empty, and that empty list still
            // replaces the displayed rows below.
            if(cursor2.moveToFirst()){
                while (!cursor2.isAfterLast()) {
                    // Columns are looked up by name, so a missing column throws
                    // IllegalArgumentException instead of reading the wrong field.
                    carList.add(new CarInfo2(cursor2.getString(cursor2.getColumnIndexOrThrow("idx")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("regEmployeeNo")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("employeeName")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("carNo")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("carFlag")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("address1")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("address2")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("ownerName")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("ownerPhone")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("carRegDate")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("carExpireDate")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("carPurpose")),
                            cursor2.getString(cursor2.getColumnIndexOrThrow("carMemo"))));

                    cursor2.moveToNext();
                }
            }

            cursor2.close();
            db2.close();

            // Both branches replace items and call setAdapter again, so the list view rebinds to
            // the new rows even when the adapter already exists.
            if (fragment.carListAdapter == null) {
                fragment.carListAdapter = new CarInfoAdapter(fragment.activity);

                fragment.carListAdapter.items = carList;
                fragment.carListView.setAdapter(fragment.carListAdapter);
            } else {
                fragment.carListAdapter.items = carList;
                fragment.carListView.setAdapter(fragment.carListAdapter);
            }

        }
    }
}
