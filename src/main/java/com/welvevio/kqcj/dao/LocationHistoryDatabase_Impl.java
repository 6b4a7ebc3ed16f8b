/*
 * Implements the abstract database for Room. createOpenHelper builds the SQLite helper whose
 * callbacks create, drop, open and validate the single table. createInvalidationTracker lets Room
 * tell observers when that table changes, and getLocationHistoryDao builds the one DAO lazily.
 * Room calls createOpenHelper and createInvalidationTracker itself while building and first
 * opening, so the app calls only the DAO getter and clearAllTables.
 */
package com.welvevio.kqcj.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.location.LocationHistoryDao;
import app.location.LocationHistoryDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LocationHistoryDatabase as Room's annotation processor would generate it, written by hand like
 * LocationHistoryDaoImpl. The table follows the @Entity LocationHistoryBean: id is the
 * autoincrement key, title and the numbers are NOT NULL, areaCode, poiid and snippet may be NULL.
 * Change IDENTITY_HASH whenever the schema changes, together with the database version.
 */
public final class LocationHistoryDatabase_Impl extends LocationHistoryDatabase {

    /**
     * Written into the file when it is created and compared on every open; an existing file
     * carrying a different value is refused.
     */
    private static final String IDENTITY_HASH = "657244b1308f2ceb3419964b64321c54";

    /**
     * volatile, so the unlocked read in getLocationHistoryDao sees a fully constructed DAO.
     */
    private volatile LocationHistoryDao _locationHistoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is the schema version and must match the @Database version. On a new file
        // RoomOpenHelper calls createAllTables and then onCreate. On an upgrade it runs
        // onPreMigrate, the migrations, onValidateSchema and onPostMigrate. IDENTITY_HASH is
        // passed as both the current and the legacy hash.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must equal the TableInfo built in
                // onValidateSchema, or a freshly created file fails its own check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationHistoryBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `areaCode` TEXT, `poiid` TEXT, `snippet` TEXT, `updateTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration: the table is dropped with all its rows, and each
                // registered callback is told through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `LocationHistoryBean`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Adopts this connection as the database's own and sets up the invalidation
                // tracker on it before the registered callbacks run, so writes they make are
                // already tracked.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before migrations run; with no FTS tables here, there
                // are none to drop.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            /**
             * Compares the table found on disk with the entity; a mismatch makes Room refuse to
             * open the file.
             */
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsLocationHistoryBean = new HashMap<String, TableInfo.Column>(9);
                // Column arguments are name, SQL type, NOT NULL, position in the primary key (1
                // for id, 0 for every other column) and default value (none).
                _columnsLocationHistoryBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationHistoryBean.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationHistoryBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationHistoryBean.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationHistoryBean.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationHistoryBean.put("areaCode", new TableInfo.Column("areaCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationHistoryBean.put("poiid", new TableInfo.Column("poiid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationHistoryBean.put("snippet", new TableInfo.Column("snippet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationHistoryBean.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocationHistoryBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocationHistoryBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocationHistoryBean = new TableInfo("LocationHistoryBean", _columnsLocationHistoryBean, _foreignKeysLocationHistoryBean, _indicesLocationHistoryBean);
                // TableInfo.read inspects the table as it exists in the file. equals compares
                // columns, foreign keys and indices, so an extra or retyped column fails
                // validation.
                final TableInfo _existingLocationHistoryBean = TableInfo.read(_db, "LocationHistoryBean");
                if (!_infoLocationHistoryBean.equals(_existingLocationHistoryBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocationHistoryBean(app.location.LocationHistoryBean).\n"
                            + " Expected:\n" + _infoLocationHistoryBean + "\n"
                            + " Found:\n" + _existingLocationHistoryBean);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from the configuration (DB_NAME from databaseBuilder), and the
        // factory chooses the SQLite implementation, the framework one by default.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only
        // LocationHistoryBean is observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocationHistoryBean");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside Room's transaction, so observers are notified once it ends.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LocationHistoryBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction, a full WAL checkpoint moves the deletions into the main file
            // and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped
            // when the caller holds an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The DAO uses no type converters.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room checks that every converter listed for a DAO was supplied; an empty list means none
        // is required.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LocationHistoryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public LocationHistoryDao getLocationHistoryDao() {
        // Fast path without the lock. Once set, the DAO is never replaced, so every caller shares
        // one LocationHistoryDaoImpl.
        if (_locationHistoryDao != null) {
            return _locationHistoryDao;
        }
        // Locks on the database itself and checks again, so concurrent first calls create only one
        // DAO.
        synchronized (this) {
            if (_locationHistoryDao == null) {
                _locationHistoryDao = new LocationHistoryDaoImpl(this);
            }
            return _locationHistoryDao;
        }
    }
}
