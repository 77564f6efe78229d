/*
 * Keeps registered vehicles and vehicle check records in a local SQLite database, and offers
 * query, search, upsert and delete methods over them. Three tables exist: car_info_table for
 * registered vehicles looked up by carNo, car_send_info_table for check records looked up by
 * carNum, and car_parking_info_table, which is only created, upgraded and cleared here. Every read
 * copies a cursor row into a CarInfo2 or CarCheckRecord by column name, so the schema built by
 * onCreate or reached through onUpgrade must contain each column those reads name. Writes first
 * look up an existing row by vehicle number and then update it or insert a new one, and
 * saveCarInfoList runs its whole batch as one transaction.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * SQLiteOpenHelper calls onConfigure and then onCreate or onUpgrade the first time any method here
 * asks for a database handle, so the schema is in place before the first query runs.
 */
public final class CarDatabaseHelper extends SQLiteOpenHelper {

    public CarDatabaseHelper(Context context) {
        // Version 5 is the schema onCreate builds. An older file on the device is brought up to it
        // by the fall-through steps in onUpgrade, so raising this number needs a matching new case
        // there. The null factory selects the default cursor.
        super(context, "mmi_database.db", null, 5);
    }

    /**
     * Removes check records. When save_all is true every row of car_send_info_table is deleted and
     * carNo is ignored. Otherwise only rows whose carNum equals carNo go, which may be several
     * rows or none.
     */
    public final void deleteSendInfo(String carNo, boolean save_all) {

        SQLiteDatabase db = this.getWritableDatabase();
        if (save_all) {
            db.execSQL("DELETE FROM car_send_info_table");
        } else {
            db.delete("car_send_info_table", "carNum=?", new String[]{carNo});
        }

        db.close();
    }

    /**
     * Counts car_info_table rows by building a CarInfo2 for every row and returning the list size,
     * so an empty table gives 0. Each of the thirteen named columns must exist, because
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing one.
     */
    public final int countCarInfo() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<CarInfo2> result = new ArrayList<>();
        String SELECT_SQL = "SELECT * FROM car_info_table";
        Cursor c = db.rawQuery(SELECT_SQL, null);
        // moveToFirst returns false on an empty result, so the loop is skipped and the list stays
        // empty.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                CarInfo2 carInfo = new CarInfo2(c.getString(c.getColumnIndexOrThrow("idx")),
                        c.getString(c.getColumnIndexOrThrow("regEmployeeNo")),
                        c.getString(c.getColumnIndexOrThrow("employeeName")),
                        c.getString(c.getColumnIndexOrThrow("carNo")),
                        c.getString(c.getColumnIndexOrThrow("carFlag")),
                        c.getString(c.getColumnIndexOrThrow("address1")),
                        c.getString(c.getColumnIndexOrThrow("address2")),
                        c.getString(c.getColumnIndexOrThrow("ownerName")),
                        c.getString(c.getColumnIndexOrThrow("ownerPhone")),
                        c.getString(c.getColumnIndexOrThrow("carRegDate")),
                        c.getString(c.getColumnIndexOrThrow("carExpireDate")),
                        c.getString(c.getColumnIndexOrThrow("carPurpose")),
                        c.getString(c.getColumnIndexOrThrow("carMemo")));
                result.add(carInfo);
                c.moveToNext();
            }
        }

        c.close();
        // With no rows read the size is already 0, so both branches return the same value.
        if (result.size() > 0) {
            return result.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns registered vehicles with the most recent carRegDate text first. A positive days
     * keeps only rows whose carExpireDate is at or before a cutoff: the date from
     * DateUtil.getCheckDateCarInfoDate() moved forward by that many calendar days. Zero or a
     * negative value returns every row unfiltered.
     */
    public final ArrayList<CarInfo2> getCarInfoByExpireDays(int days) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<CarInfo2> result = new ArrayList<>();
        Cursor c = null;

        if (days > 0) {
            Date expireDate = DateUtil.getCheckDateCarInfoDate();
            // The cutoff is formatted as zero-padded yyyy-MM-dd, so the SQL <= compares text in
            // the same order as the dates. This holds only while carExpireDate is stored in that
            // same format; a value in another format would be compared character by character.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREAN);

            Calendar cal = Calendar.getInstance();
            cal.setTime(expireDate);
            // Calendar.add carries over month and year boundaries, so adding days near a month end
            // lands on a valid day of the following month.
            cal.add(Calendar.DATE, days);
            String paramExpireDate = simpledateformat.format(cal.getTime());

            String SELECT_SQL = "SELECT * FROM car_info_table WHERE carExpireDate <= ? ORDER BY carRegDate DESC";

            // The cutoff is passed as a bound argument, not spliced into the SQL text.
            c = db.rawQuery(SELECT_SQL, new String[]{paramExpireDate});
        } else {
            String SELECT_SQL = "SELECT * FROM car_info_table ORDER BY carRegDate DESC";
            c = db.rawQuery(SELECT_SQL, null);
        }

        // Same column-by-column mapping as countCarInfo. An empty result returns an empty list,
        // never null.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                CarInfo2 carInfo = new CarInfo2(c.getString(c.getColumnIndexOrThrow("idx")),
                        c.getString(c.getColumnIndexOrThrow("regEmployeeNo")),
                        c.getString(c.getColumnIndexOrThrow("employeeName")),
                        c.getString(c.getColumnIndexOrThrow("carNo")),
                        c.getString(c.getColumnIndexOrThrow("carFlag")),
                        c.getString(c.getColumnIndexOrThrow("address1")),
                        c.getString(c.getColumnIndexOrThrow("address2")),
                        c.getString(c.getColumnIndexOrThrow("ownerName")),
                        c.getString(c.getColumnIndexOrThrow("ownerPhone")),
                        c.getString(c.getColumnIndexOrThrow("carRegDate")),
                        c.getString(c.getColumnIndexOrThrow("carExpireDate")),
                        c.getString(c.getColumnIndexOrThrow("carPurpose")),
                        c.getString(c.getColumnIndexOrThrow("carMemo")));
                result.add(carInfo);
                c.moveToNext();
            }
        }

        c.close();
        return result;
    }

    /**
     * Returns every check record in table order with no filter. Both confidence columns are read
     * with getFloat and widened to double, so they keep only float precision even though
     * saveSendInfo stores full doubles.
     */
    public final ArrayList<CarCheckRecord> getSendInfoList() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<CarCheckRecord> list = new ArrayList<>();
        String SELECT_SQL = "SELECT * FROM car_send_info_table";
        Cursor c = db.rawQuery(SELECT_SQL, null);
        if (c.moveToFirst()) {
            // The thirteenth argument turns the stored isChecked value into a boolean: any
            // non-zero integer reads as true, and saveSendInfo writes 1 or 0.
            while (!c.isAfterLast()) {
                CarCheckRecord carInfo = new CarCheckRecord(c.getString(c.getColumnIndexOrThrow("idx")),
                        c.getString(c.getColumnIndexOrThrow("result")),
                        c.getString(c.getColumnIndexOrThrow("type")),
                        c.getString(c.getColumnIndexOrThrow("uid")),
                        c.getString(c.getColumnIndexOrThrow("num")),
                        c.getString(c.getColumnIndexOrThrow("flag")),
                        c.getString(c.getColumnIndexOrThrow("gpsLat")),
                        c.getString(c.getColumnIndexOrThrow("gpsLng")),
                        c.getString(c.getColumnIndexOrThrow("gpsAlt")),
                        c.getString(c.getColumnIndexOrThrow("dateTime")),
                        c.getString(c.getColumnIndexOrThrow("carNum")),
                        c.getString(c.getColumnIndexOrThrow("address1")),
                        c.getString(c.getColumnIndexOrThrow("address2")),
                        c.getString(c.getColumnIndexOrThrow("ownerName")),
                        c.getString(c.getColumnIndexOrThrow("ownerPhone")),
                        c.getInt(c.getColumnIndexOrThrow("isChecked")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("rTime")),
                        c.getString(c.getColumnIndexOrThrow("detArea")),
                        (double) c.getFloat(c.getColumnIndexOrThrow("confidence")),
                        (double) c.getFloat(c.getColumnIndexOrThrow("region_confidence")),
                        c.getString(c.getColumnIndexOrThrow("carType")),
                        c.getString(c.getColumnIndexOrThrow("carColor")),
                        c.getString(c.getColumnIndexOrThrow("carName")),
                        c.getString(c.getColumnIndexOrThrow("carDirection")),
                        c.getString(c.getColumnIndexOrThrow("carMemo"))
                );
                list.add(carInfo);
                c.moveToNext();
            }
        }

        c.close();

        return list;
    }

    /**
     * Looks up a registered vehicle by exact carNo and returns the first matching row, or null
     * when no row matches. The value returned by DateUtil.getCheckDateCarInfo() is discarded, so
     * any effect of that call comes from inside that method.
     */
    public final CarInfo2 getCarInfoByNo(String carNo) {
        SQLiteDatabase db = this.getReadableDatabase();
        DateUtil.getCheckDateCarInfo();

        String SELECT_SQL = "SELECT * FROM car_info_table WHERE carNo = ?";
        Cursor c = db.rawQuery(SELECT_SQL, new String[]{carNo});

        SQLiteDatabase db2 = this.getWritableDatabase();

        // getCount is checked first, so an empty result returns null without reading any columns.
        if (c.getCount() > 0) {
            // A fresh cursor sits before its first row, so moveToNext lands on the first match.
            // Later rows with the same carNo are ignored.
            if (c.moveToNext()) {
                CarInfo2 carInfo = new CarInfo2(c.getString(c.getColumnIndexOrThrow("idx")),
                        c.getString(c.getColumnIndexOrThrow("regEmployeeNo")),
                        c.getString(c.getColumnIndexOrThrow("employeeName")),
                        c.getString(c.getColumnIndexOrThrow("carNo")),
                        c.getString(c.getColumnIndexOrThrow("carFlag")),
                        c.getString(c.getColumnIndexOrThrow("address1")),
                        c.getString(c.getColumnIndexOrThrow("address2")),
                        c.getString(c.getColumnIndexOrThrow("ownerName")),
                        c.getString(c.getColumnIndexOrThrow("ownerPhone")),
                        c.getString(c.getColumnIndexOrThrow("carRegDate")),
                        c.getString(c.getColumnIndexOrThrow("carExpireDate")),
                        c.getString(c.getColumnIndexOrThrow("carPurpose")),
                        c.getString(c.getColumnIndexOrThrow("carMemo")));
                c.close();
                db2.close();
                return carInfo;
            } else {
                c.close();
                return null;
            }
        } else {
            c.close();
            db2.close();
            return null;
        }
    }

    /**
     * Returns only check records whose result column is exactly 'N'. Unlike getSendInfoList, both
     * confidence columns are read as text and parsed with Double.parseDouble. A null column
     * becomes 0.0, but non-empty text that is not a number throws NumberFormatException.
     */
    public final ArrayList<CarCheckRecord> getUnresultSendInfoList() {
        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT_SQL = "SELECT * FROM car_send_info_table WHERE result = 'N'";
        Cursor c = db.rawQuery(SELECT_SQL, null);
        SQLiteDatabase db2 = this.getWritableDatabase();
        ArrayList<CarCheckRecord> list = new ArrayList<>();
        // Same row walk as getSendInfoList. With no 'N' rows the list comes back empty.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                CarCheckRecord carInfo = new CarCheckRecord(c.getString(c.getColumnIndexOrThrow("idx")),
                        c.getString(c.getColumnIndexOrThrow("result")),
                        c.getString(c.getColumnIndexOrThrow("type")),
                        c.getString(c.getColumnIndexOrThrow("uid")),
                        c.getString(c.getColumnIndexOrThrow("num")),
                        c.getString(c.getColumnIndexOrThrow("flag")),
                        c.getString(c.getColumnIndexOrThrow("gpsLat")),
                        c.getString(c.getColumnIndexOrThrow("gpsLng")),
                        c.getString(c.getColumnIndexOrThrow("gpsAlt")),
                        c.getString(c.getColumnIndexOrThrow("dateTime")),
                        c.getString(c.getColumnIndexOrThrow("carNum")),
                        c.getString(c.getColumnIndexOrThrow("address1")),
                        c.getString(c.getColumnIndexOrThrow("address2")),
                        c.getString(c.getColumnIndexOrThrow("ownerName")),
                        c.getString(c.getColumnIndexOrThrow("ownerPhone")),
                        c.getInt(c.getColumnIndexOrThrow("isChecked")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("rTime")),
                        c.getString(c.getColumnIndexOrThrow("detArea")),
                        c.getString(c.getColumnIndexOrThrow("confidence")) != null ? Double.parseDouble(c.getString(c.getColumnIndexOrThrow("confidence"))) : 0.0,
                        c.getString(c.getColumnIndexOrThrow("region_confidence")) != null ? Double.parseDouble(c.getString(c.getColumnIndexOrThrow("region_confidence"))) : 0.0,
                        c.getString(c.getColumnIndexOrThrow("carType")),
                        c.getString(c.getColumnIndexOrThrow("carColor")),
                        c.getString(c.getColumnIndexOrThrow("carName")),
                        c.getString(c.getColumnIndexOrThrow("carDirection")),
                        c.getString(c.getColumnIndexOrThrow("carMemo"))
                );
                list.add(carInfo);
                c.moveToNext();
            }
        }

        c.close();
        db2.close();

        return list;
    }

    /**
     * Looks up one check record by exact carNum and returns the first match, or null when none
     * exists. Both confidence columns go straight into Double.parseDouble, so the row must hold
     * numeric text there: null throws NullPointerException and other text throws
     * NumberFormatException. saveSendInfo writes both from doubles, so rows it stored meet this.
     */
    public final CarCheckRecord getSendInfoByNum(String carNum) {
        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT_SQL = "SELECT * FROM car_send_info_table WHERE carNum = ?";
        Cursor c = db.rawQuery(SELECT_SQL, new String[]{carNum});
        SQLiteDatabase db2 = this.getWritableDatabase();
        // As in getCarInfoByNo, an empty result returns null before any column is read, and
        // moveToNext moves onto the first matching row.
        if (c.getCount() > 0) {
            if (c.moveToNext()) {
                CarCheckRecord carInfo = new CarCheckRecord(c.getString(c.getColumnIndexOrThrow("idx")),
                        c.getString(c.getColumnIndexOrThrow("result")),
                        c.getString(c.getColumnIndexOrThrow("type")),
                        c.getString(c.getColumnIndexOrThrow("uid")),
                        c.getString(c.getColumnIndexOrThrow("num")),
                        c.getString(c.getColumnIndexOrThrow("flag")),
                        c.getString(c.getColumnIndexOrThrow("gpsLat")),
                        c.getString(c.getColumnIndexOrThrow("gpsLng")),
                        c.getString(c.getColumnIndexOrThrow("gpsAlt")),
                        c.getString(c.getColumnIndexOrThrow("dateTime")),
                        c.getString(c.getColumnIndexOrThrow("carNum")),
                        c.getString(c.getColumnIndexOrThrow("address1")),
                        c.getString(c.getColumnIndexOrThrow("address2")),
                        c.getString(c.getColumnIndexOrThrow("ownerName")),
                        c.getString(c.getColumnIndexOrThrow("ownerPhone")),
                        c.getInt(c.getColumnIndexOrThrow("isChecked")) != 0,
                        c.getInt(c.getColumnIndexOrThrow("rTime")),
                        c.getString(c.getColumnIndexOrThrow("detArea")),
                        Double.parseDouble(c.getString(c.getColumnIndexOrThrow("confidence"))),
                        Double.parseDouble(c.getString(c.getColumnIndexOrThrow("region_confidence"))),
                        c.getString(c.getColumnIndexOrThrow("carType")),
                        c.getString(c.getColumnIndexOrThrow("carColor")),
                        c.getString(c.getColumnIndexOrThrow("carName")),
                        c.getString(c.getColumnIndexOrThrow("carDirection")),
                        c.getString(c.getColumnIndexOrThrow("carMemo"))
                );
                c.close();
                db2.close();
                return carInfo;
            } else {
                c.close();
                return null;
            }
        } else {
            c.close();
            db2.close();
            return null;
        }
    }

    /**
     * Applies a batch to car_info_table. Every carNo in deleteList is deleted first. Then each
     * entry of carInfoList is upserted by carNo: an existing row gets all thirteen fields
     * overwritten, and a new carNo is inserted. Either list may be null or empty, and that step is
     * then skipped. primaryIdx is never written, so updates keep it and SQLite assigns it on
     * insert.
     */
    public final void saveCarInfoList(ArrayList<CarInfo2> carInfoList, ArrayList<CarInfo2> deleteList) {
        int n;

        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteDatabase db2 = this.getWritableDatabase();
        // All writes go through db2 inside one transaction. If any statement throws, the finally
        // block ends the transaction without setTransactionSuccessful, so every deletion and
        // upsert from this call is rolled back together.
        db2.beginTransaction();
        try {
            if (deleteList != null && deleteList.size() > 0) {
                int i2 = 0;
                while (i2 < deleteList.size()) {
                    String param = deleteList.get(i2).carNo;
                    String SELECT_SQL = "SELECT * FROM car_info_table WHERE carNo = ?";
                    Cursor c = db.rawQuery(SELECT_SQL, new String[]{param});
                    // A carNo in deleteList that has no stored row is skipped without issuing a
                    // delete.
                    if (c.getCount() > 0) { // 데이터가 존재하면 삭제
                        db2.delete("car_info_table", "carNo=?", new String[]{param});
                    }
                    c.close();
                    i2++;
                }
            }

            // Each list entry runs its own existence query, so N entries cost N SELECTs plus N
            // updates or inserts.
            if (carInfoList != null && carInfoList.size() > 0) {
                for (n = 0; n < carInfoList.size(); n++) {
                    String carNo = carInfoList.get(n).carNo;
                    String SELECT_SQL = "SELECT * FROM car_info_table WHERE carNo = ?";
                    Cursor c = db.rawQuery(SELECT_SQL, new String[]{carNo});
                    // The update matches on carNo, so every row sharing that number is
                    // overwritten, including its idx, with this entry's values.
                    if (c.getCount() > 0) { // 데이터가 존재하면 수정
                        ContentValues values = new ContentValues();
                        values.put("idx", carInfoList.get(n).idx);
                        values.put("regEmployeeNo", carInfoList.get(n).regEmployeeNo);
                        values.put("employeeName", carInfoList.get(n).employeeName);
                        values.put("carNo", carInfoList.get(n).carNo);
                        values.put("carFlag", carInfoList.get(n).carFlag);
                        values.put("address1", carInfoList.get(n).address1);
                        values.put("address2", carInfoList.get(n).address2);
                        values.put("ownerName", carInfoList.get(n).ownerName);
                        values.put("ownerPhone", carInfoList.get(n).ownerPhone);
                        values.put("carRegDate", carInfoList.get(n).carRegDate);
                        values.put("carExpireDate", carInfoList.get(n).carExpireDate);
                        values.put("carPurpose", carInfoList.get(n).carPurpose);
                        values.put("carMemo", carInfoList.get(n).carMemo);

                        db2.update("car_info_table", values, "carNo=?", new String[]{carNo});
                    } else {
                        // 신규 데이터 추가
                        ContentValues values = new ContentValues();
                        values.put("idx", carInfoList.get(n).idx);
                        values.put("regEmployeeNo", carInfoList.get(n).regEmployeeNo);
                        values.put("employeeName", carInfoList.get(n).employeeName);
                        values.put("carNo", carInfoList.get(n).carNo);
                        values.put("carFlag", carInfoList.get(n).carFlag);
                        values.put("address1", carInfoList.get(n).address1);
                        values.put("address2", carInfoList.get(n).address2);
                        values.put("ownerName", carInfoList.get(n).ownerName);
                        values.put("ownerPhone", carInfoList.get(n).ownerPhone);
                        values.put("carRegDate", carInfoList.get(n).carRegDate);
                        values.put("carExpireDate", carInfoList.get(n).carExpireDate);
                        values.put("carPurpose", carInfoList.get(n).carPurpose);
                        values.put("carMemo", carInfoList.get(n).carMemo);
                        // No primaryIdx is supplied, so SQLite gives the new row the next rowid.
                        db2.insert("car_info_table", null, values);
                    }
                    c.close();
                }
            }

            // Success is marked only after both loops finish. Without this call, endTransaction
            // would discard every change.
            db2.setTransactionSuccessful();
        } finally {
            db2.endTransaction();
        }

        db2.close();
    }

    /**
     * Upserts one check record into car_send_info_table by carNum. An existing row with that
     * carNum is overwritten with every field of record; otherwise a new row is inserted. The
     * bitmap column gets fixed empty text in both branches, and no reader in this class passes
     * bitmap to a CarCheckRecord.
     */
    public final void saveSendInfo(CarCheckRecord record) {
        double confidence = record.confidence;
        double regionConfidence = record.regionConfidence;
        String detArea = record.detArea;
        int time = record.rTime;
        boolean isChecked = record.isChecked;
        String ownerPhone = record.ownerPhone;
        String ownerName = record.ownerName;
        String address2 = record.address2;
        String address = record.address1;
        String flag = record.flag;
        String carNo = record.carNum;

        SQLiteDatabase db = this.getReadableDatabase();
        String SELECT_SQL = "SELECT * FROM car_send_info_table WHERE carNum = ?";
        Cursor c = db.rawQuery(SELECT_SQL, new String[]{carNo});
        SQLiteDatabase db2 = this.getWritableDatabase();
        // The update matches on carNum, so any rows sharing the number all end up with identical
        // content.
        if (c.getCount() > 0) { // 데이터가 존재하면 수정
            ContentValues values = new ContentValues();
            values.put("idx", record.idx);
            values.put("carNum", carNo);
            values.put("result", record.result);
            values.put("type", record.type);
            values.put("uid", record.uid);
            values.put("num", record.num);
            values.put("flag", flag);

            values.put("gpsLat", record.gpsLat);
            values.put("gpsLng", record.gpsLng);
            values.put("gpsAlt", record.gpsAlt);
            values.put("dateTime", record.dateTime);

            values.put("bitmap", "");
            values.put("address1", address);
            values.put("address2", address2);
            values.put("ownerName", ownerName);
            values.put("ownerPhone", ownerPhone);

            // ContentValues stores the boolean as 1 or 0, which the readers turn back into a
            // boolean with getInt != 0.
            values.put("isChecked", isChecked);
            values.put("rTime", time);
            values.put("detArea", detArea);

            // Doubles go into columns that onCreate declares TEXT. SQLite's text affinity stores
            // them as their text form, which getSendInfoByNum and searchSendInfo parse back with
            // Double.parseDouble.
            values.put("confidence", confidence);
            values.put("region_confidence", regionConfidence);
            values.put("carType", record.carType);
            values.put("carColor", record.carColor);
            values.put("carName", record.carName);
            values.put("carDirection", record.carDirection);
            values.put("carMemo", record.carMemo);
            db2.update("car_send_info_table", values, "carNum = ?", new String[]{String.valueOf(carNo)});
        } else { // 신규 데이터
            // Only new rows get this default. When TextCheckUtils.isEmpty reports carType empty,
            // carType is set to "N" on the caller's record object itself, so the caller sees the
            // change too. The update branch stores carType unchanged.
            if (TextCheckUtils.isEmpty(record.carType)) {
                record.carType = "N"; // 차량 종류
            }
            ContentValues values = new ContentValues();
            values.put("idx", record.idx);
            values.put("carNum", record.carNum);
            values.put("result", record.result);
            values.put("type", record.type);
            values.put("uid", record.uid);
            values.put("num", record.num);
            values.put("flag", flag);

            values.put("gpsLat", record.gpsLat);
            values.put("gpsLng", record.gpsLng);
            values.put("gpsAlt", record.gpsAlt);
            values.put("dateTime", record.dateTime);

            values.put("bitmap", "");
            values.put("address1", address);
            values.put("address2", address2);
            values.put("ownerName", ownerName);
            values.put("ownerPhone", ownerPhone);

            values.put("isChecked", isChecked);
            values.put("rTime", time);
            values.put("detArea", detArea);

            values.put("confidence", confidence);
            values.put("region_confidence", regionConfidence);
            values.put("carType", record.carType);
            values.put("carColor", record.carColor);
            values.put("carName", record.carName);
            values.put("carDirection", record.carDirection);
            values.put("carMemo", record.carMemo);
            db2.insert("car_send_info_table", null, values);
        }

        // The cursor is closed only after the write, because its row count chose the branch.
        c.close();
        db2.close();

    }

    /**
     * Deletes every row from all three tables and resets both car-info update preferences through
     * PreferenceUtils in the same call. The table rows and those two preference values are cleared
     * together. The writable handle stays open.
     */
    public final void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM car_info_table");
        db.execSQL("DELETE FROM car_parking_info_table");
        db.execSQL("DELETE FROM car_send_info_table");

        PreferenceUtils.setCarInfoUpdateLastDateServerTime("");
        PreferenceUtils.setCarInfoUpdateLastDate("");

    }

    /**
     * Finds check records whose carNum, ownerName, ownerPhone, address1, address2 or num contains
     * keyword. Each of the six placeholders is bound to the same %keyword% pattern; for example
     * keyword 12 matches a carNum or phone number with 12 anywhere in it. keyword is not escaped,
     * so a % or _ inside it acts as a LIKE wildcard. SQLite's LIKE ignores case for ASCII letters.
     */
    public final ArrayList<CarCheckRecord> searchSendInfo(String keyword) {
        SQLiteDatabase db = this.getReadableDatabase();
        this.getWritableDatabase();
        String q = "SELECT * FROM car_send_info_table WHERE carNum LIKE ? OR ownerName LIKE ? OR "
                + "ownerPhone LIKE ? OR address1 LIKE ? OR address2"
                + " LIKE ? OR num LIKE ?";
        Cursor cursor = db.rawQuery(q, new String[]{"%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%"});

        ArrayList<CarCheckRecord> list = new ArrayList<>();
        // The do-while reads the first row before advancing, so each matching row is added exactly
        // once, and an empty result skips the loop. The confidence columns need numeric text, as
        // in getSendInfoByNum.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                CarCheckRecord info = new CarCheckRecord(cursor.getString(cursor.getColumnIndexOrThrow("idx")),
                        cursor.getString(cursor.getColumnIndexOrThrow("result")),
                        cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getString(cursor.getColumnIndexOrThrow("uid")),
                        cursor.getString(cursor.getColumnIndexOrThrow("num")),
                        cursor.getString(cursor.getColumnIndexOrThrow("flag")),
                        cursor.getString(cursor.getColumnIndexOrThrow("gpsLat")),
                        cursor.getString(cursor.getColumnIndexOrThrow("gpsLng")),
                        cursor.getString(cursor.getColumnIndexOrThrow("gpsAlt")),
                        cursor.getString(cursor.getColumnIndexOrThrow("dateTime")),
                        cursor.getString(cursor.getColumnIndexOrThrow("carNum")),
                        cursor.getString(cursor.getColumnIndexOrThrow("address1")),
                        cursor.getString(cursor.getColumnIndexOrThrow("address2")),
                        cursor.getString(cursor.getColumnIndexOrThrow("ownerName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("ownerPhone")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("isChecked")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("rTime")),
                        cursor.getString(cursor.getColumnIndexOrThrow("detArea")),
                        Double.parseDouble(cursor.getString(cursor.getColumnIndexOrThrow("confidence"))),
                        Double.parseDouble(cursor.getString(cursor.getColumnIndexOrThrow("region_confidence"))),
                        cursor.getString(cursor.getColumnIndexOrThrow("carType")),
                        cursor.getString(cursor.getColumnIndexOrThrow("carColor")),
                        cursor.getString(cursor.getColumnIndexOrThrow("carName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("carDirection"))
                );

                list.add(info);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;

    }

    /**
     * Runs every time a connection opens, before onCreate or onUpgrade, so foreign key enforcement
     * is on for every connection this helper opens.
     */
    @Override
    public final void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Builds the version 5 schema directly on a fresh install; onUpgrade does not run in that
     * case. Each table's primaryIdx INTEGER PRIMARY KEY is an alias for the SQLite rowid, filled
     * in automatically because no insert here supplies it.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        String createCarInfoSql = "CREATE TABLE car_info_table(" +
                "primaryIdx INTEGER PRIMARY KEY," +
                "idx TEXT," +
                "regEmployeeNo TEXT," +
                "employeeName TEXT," +
                "carNo TEXT," +
                "carFlag TEXT," +
                "address1 TEXT," +
                "address2 TEXT," +
                "ownerName TEXT," +
                "ownerPhone TEXT," +
                "carRegDate TEXT," +
                "carExpireDate TEXT," +
                "carPurpose TEXT," +
                "carMemo TEXT" +
                ")";
        db.execSQL(createCarInfoSql);

        // This table's columns are only created, extended in onUpgrade case 3 and emptied by
        // clearAll. No method here reads or writes its rows.
        final String createParkingInfoSql = "CREATE TABLE car_parking_info_table(" +
                "primaryIdx INTEGER PRIMARY KEY," +
                "idx TEXT," +
                "regEmployeeNo TEXT," +
                "employeeName TEXT," +
                "categoryCode TEXT," +
                "categoryName TEXT," +
                "carNo TEXT," +
                "repeatCnt INTEGER," +
                "flagCnt INTEGER," +
                "flag TEXT," +
                "carFlag TEXT," +
                "address1 TEXT," +
                "address2 TEXT," +
                "ownerName TEXT," +
                "ownerPhone TEXT," +
                "carRegDate TEXT," +
                "addAction TEXT," +
                "addMessage TEXT," +
                "attImageFile TEXT," +
                "gpsLat TEXT," +
                "gpsLng TEXT," +
                "gpsAlt TEXT," +
                "checkingDateTime TEXT," +
                "carColor TEXT," +
                "carName TEXT," +
                "carDirection TEXT" +
                ")";
        db.execSQL(createParkingInfoSql);

        // isChecked is declared BOOLEAN, which SQLite treats as numeric affinity, so the stored 1
        // or 0 stays an integer. confidence and region_confidence are TEXT here, which is why most
        // readers parse them from strings.
        String createSendInfoSql = "CREATE TABLE car_send_info_table(" +
                "primaryIdx INTEGER PRIMARY KEY," +
                "idx TEXT," +
                "carNum TEXT," +
                "result TEXT," +
                "type TEXT," +
                "uid TEXT," +
                "num TEXT," +
                "flag TEXT," +
                "gpsLat TEXT," +
                "gpsLng TEXT," +
                "gpsAlt TEXT," +
                "dateTime TEXT," +
                "bitmap TEXT," +
                "address1 TEXT," +
                "address2 TEXT," +
                "ownerName TEXT," +
                "ownerPhone TEXT," +
                "isChecked BOOLEAN, " +
                "rTime INTEGER," +
                "detArea TEXT," +
                "confidence TEXT," +
                "region_confidence TEXT," +
                "carType TEXT," +
                "carColor TEXT," +
                "carName TEXT," +
                "carDirection TEXT," +
                "carMemo TEXT" +
                ")";
        db.execSQL(createSendInfoSql);
    }

    /**
     * Migrates an existing file step by step. The cases have no break between them, so execution
     * starts at the case matching oldVersion and falls through every later case to the break after
     * case 4. For example, oldVersion 2 with newVersion 5 runs case 2 (carMemo and carPurpose on
     * car_info_table), case 3 (the color, name and direction columns) and case 4 (carMemo on
     * car_send_info_table), but not case 1. An oldVersion with no case does nothing.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            // 이전 버전부터 이후 case 를 차례로 이어서 적용
            switch (oldVersion) {
                case 1: {
                    // Upgraded files get confidence and region_confidence as INTEGER with default
                    // 0, while onCreate declares them TEXT. Existing rows therefore hold 0, which
                    // reads back as numeric text that the parsing readers accept.
                    String alterSendInfoSql1 = "ALTER table car_send_info_table ADD COLUMN rTime INTEGER DEFAULT 0";
                    String alterSendInfoSql2 = "ALTER table car_send_info_table ADD COLUMN detArea TEXT DEFAULT ''";
                    String alterSendInfoSql3 = "ALTER table car_send_info_table ADD COLUMN confidence INTEGER DEFAULT 0";
                    String alterSendInfoSql4 = "ALTER table car_send_info_table ADD COLUMN region_confidence INTEGER DEFAULT 0";
                    String alterSendInfoSql5 = "ALTER table car_send_info_table ADD COLUMN carType TEXT DEFAULT ''";

                    db.execSQL(alterSendInfoSql1);
                    db.execSQL(alterSendInfoSql2);
                    db.execSQL(alterSendInfoSql3);
                    db.execSQL(alterSendInfoSql4);
                    db.execSQL(alterSendInfoSql5);
                }
                // car_info_table readers require carMemo and carPurpose through
                // getColumnIndexOrThrow, so a version 2 file must gain both before any CarInfo2
                // can be read.
                case 2: {
                    String tempCarInfoSql1 = "ALTER table car_info_table ADD COLUMN carMemo TEXT DEFAULT ''";
                    String tempCarInfoSql2 = "ALTER table car_info_table ADD COLUMN carPurpose TEXT DEFAULT ''";
                    db.execSQL(tempCarInfoSql1);
                    db.execSQL(tempCarInfoSql2);
                }
                case 3: { // 인식정보 컬럼 추가
                    String alterParkingInfoSql1 = "ALTER TABLE car_parking_info_table ADD COLUMN carColor TEXT DEFAULT ''";
                    String alterParkingInfoSql2 = "ALTER TABLE car_parking_info_table ADD COLUMN carName TEXT DEFAULT ''";
                    String alterParkingInfoSql3 = "ALTER TABLE car_parking_info_table ADD COLUMN carDirection TEXT DEFAULT ''";

                    db.execSQL(alterParkingInfoSql1);
                    db.execSQL(alterParkingInfoSql2);
                    db.execSQL(alterParkingInfoSql3);

                    // The check-record readers name carColor, carName and carDirection, so these
                    // must exist on car_send_info_table too, not only on car_parking_info_table.
                    String alterSendInfoSql1 = "ALTER TABLE car_send_info_table ADD COLUMN carColor TEXT DEFAULT ''";
                    String alterSendInfoSql2 = "ALTER TABLE car_send_info_table ADD COLUMN carName TEXT DEFAULT ''";
                    String alterSendInfoSql3 = "ALTER TABLE car_send_info_table ADD COLUMN carDirection TEXT DEFAULT ''";

                    db.execSQL(alterSendInfoSql1);
                    db.execSQL(alterSendInfoSql2);
                    db.execSQL(alterSendInfoSql3);
                }
                // carMemo is the last column the send-info readers require. The break after this
                // case ends the fall-through chain.
                case 4: {
                    String alterSendInfoSql5 = "ALTER TABLE car_send_info_table ADD COLUMN carMemo TEXT DEFAULT ''";
                    db.execSQL(alterSendInfoSql5);
                }
                break;
                default:
                    break;
            }
        }
    }
}
