/*
 * Handles a tap that refreshes the car info list, and takes one of two paths depending on whether
 * the fragment already holds car rows. If it does, it queues a step that shows the fragment's
 * loader and saves both lists through the car database. It then stamps the update time in
 * preferences, calls loadCarList with 0, and starts a CarInfoUpdateTask that reports back to the
 * fragment through CarInfoResponseCallback. If both lists are null or empty, it empties
 * car_info_table and calls requestCarList instead.
 */
package com.weldazo.hrstudio.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;

import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import unnamed.AppCleaner;
import unnamed.CarInfoResponseCallback;
import unnamed.CarInfoUpdateTask;

public final class CarInfoRefreshClickListener extends OnSingleClickListener {
    public final RequestCarInfoFragment carInfoFragment;

    public CarInfoRefreshClickListener(RequestCarInfoFragment carInfoFragment) {
        this.carInfoFragment = carInfoFragment;
    }

    @Override
    public final void onSingleClick(View v) {
        // A null list counts as empty, so the update path runs whenever either list has at least
        // one row.
        if ((this.carInfoFragment.carList != null && this.carInfoFragment.carList.size() > 0) || (this.carInfoFragment.filteredCarList != null && this.carInfoFragment.filteredCarList.size() > 0)) {
            // Runs on this thread's looper after the steps below, but before the answer to the
            // task, which is delivered on the same looper later and clears the lists saved here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (CarInfoRefreshClickListener.this.carInfoFragment.pendingRequest == null) {
                        // The loader object is made on the first tap and reused on later ones.
                        CarInfoRefreshClickListener.this.carInfoFragment.pendingRequest = new AppCleaner();
                    }
                    CarInfoRefreshClickListener.this.carInfoFragment.pendingRequest.show(CarInfoRefreshClickListener.this.carInfoFragment.activity, CarInfoRefreshClickListener.this.carInfoFragment.activity);
                    CarInfoRefreshClickListener.this.carInfoFragment.carDatabase.saveCarInfoList(CarInfoRefreshClickListener.this.carInfoFragment.carList, CarInfoRefreshClickListener.this.carInfoFragment.filteredCarList);
                }
            }, 0);
            PreferenceUtils.setCarInfoUpdateLastDate(DateUtil.getNowDateTimeForCarInfoUpdate());
            PreferenceUtils.setCarInfoUpdateLastDateServerTime(DateUtil.getNowDateTimeString());
            this.carInfoFragment.loadCarList(0);
            CarInfoUpdateTask carInfoUpdateTask = new CarInfoUpdateTask(this.carInfoFragment.activity, this.carInfoFragment.activity);
            // The task is given the server-time string stored two lines up, so both preference
            // writes must come before this call.
            carInfoUpdateTask.start(new CarInfoResponseCallback(this.carInfoFragment), PreferenceUtils.getUserRefContractIdx(), PreferenceUtils.getCarInfoUpdateLastDateServerTime());
            return;
        }
        // The table is emptied before requestCarList runs.
        SQLiteDatabase sqLiteDatabase = this.carInfoFragment.carDatabase.getReadableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM car_info_table");
        sqLiteDatabase.close();
        this.carInfoFragment.requestCarList();
    }
}
