/*
 * Declares the Room database with one entity and one DAO and hands out a single shared instance.
 * Callers reach the DAO through getInstance(context).getLocationHistoryDao().
 */
package com.welvevio.kqcj.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.location.LocationHistoryBean;
import app.location.LocationHistoryDao;

/**
 * The app's local database: the places the user picked before (table LocationHistoryBean).
 * Room.databaseBuilder finds the implementation by name, LocationHistoryDatabase_Impl, which is
 * written out by hand in this package like LocationHistoryDaoImpl, so no annotation processor is
 * needed.
 */
@Database(entities = {LocationHistoryBean.class}, version = 1, exportSchema = false)
public abstract class LocationHistoryDatabase extends RoomDatabase {

    private static final String DB_NAME = "location_history.db";

    // volatile, so a thread that skips the lock still sees a fully built instance.
    private static volatile LocationHistoryDatabase instance;

    public abstract LocationHistoryDao getLocationHistoryDao();

    /**
     * One database per process, opened on the application context.
     */
    public static LocationHistoryDatabase getInstance(Context context) {
        // Checked once without the lock and again inside it, so two threads racing here build only
        // one database.
        if (instance == null) {
            synchronized (LocationHistoryDatabase.class) {
                if (instance == null) {
                    // Uses the application context, so the database holds no Activity. build()
                    // does not open the file; that happens on first use.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            LocationHistoryDatabase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }
}
