/*
 * Gives the process one Room database file, work_event_db, built lazily with double-checked
 * locking on the class so concurrent first calls build a single instance.
 */
package com.weldazo.hrstudio.workevent;

import android.content.Context;

import androidx.room.RoomDatabase;

public abstract class WorkDatabase extends RoomDatabase {
    public static volatile WorkDatabase instance;

    public abstract WorkEventDao getWorkEventDao();

    public static WorkDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (WorkDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding an Activity alive.
                    RoomDatabase.Builder<WorkDatabase> tempInstance =
                            androidx.room.Room.databaseBuilder(
                                    context.getApplicationContext(),
                                    WorkDatabase.class,
                                    "work_event_db"
                            );
                    // A missing migration makes Room drop and recreate the tables, discarding
                    // queued rows; write-ahead logging lets reads proceed during writes.
                    tempInstance.fallbackToDestructiveMigration(true);
                    tempInstance.setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING);
                    instance = tempInstance.build();
                }
            }
        }
        return instance;
    }
}
