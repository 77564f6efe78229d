package com.weldazo.hrstudio.workevent;

import android.content.Context;

import androidx.room.RoomDatabase;

public abstract class WorkDatabase extends RoomDatabase {
    /**
     * Volatile so that the double-checked lock below never hands out a half-built instance.
     */
    public static volatile WorkDatabase instance;

    public abstract WorkEventDao getWorkEventDao();

    public static WorkDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (WorkDatabase.class) {
                if (instance == null) {
                    // The application context is used so that the singleton does not keep the
                    // caller's context alive.
                    RoomDatabase.a tempInstance =
                            androidx.room.d.a(
                                    context.getApplicationContext(),
                                    "work_event_db",
                                    WorkDatabase.class
                            );
                    tempInstance.p = false;
                    tempInstance.q = true;
                    tempInstance.r = true;
                    // The database opens in write-ahead logging mode.
                    tempInstance.j = RoomDatabase.c.WRITE_AHEAD_LOGGING;
                    // Published only after the builder is fully configured. Later calls return
                    // this same instance and ignore their context.
                    instance = (WorkDatabase) tempInstance.b();
                }
            }
        }
        return instance;
    }
}
