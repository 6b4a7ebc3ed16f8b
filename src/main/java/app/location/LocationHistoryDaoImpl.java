/*
 * Implements the location history DAO on a RoomDatabase. Two statement adapters built once in the
 * constructor turn a LocationHistoryBean into bound INSERT and DELETE statements, and queryByType
 * maps cursor rows back into beans. insert defers its work into a Completable that runs only on
 * subscribe, delete runs at once on the calling thread, and queryByType returns a Flowable tied to
 * the table. Each write runs in its own begin, mark-successful and end transaction, so a statement
 * that throws is rolled back.
 */
package app.location;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 定位类型数据库操作实现。
 */
public final class LocationHistoryDaoImpl implements LocationHistoryDao {
    /**
     * The database every statement and transaction in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Built once and reused for every insert; holds the INSERT SQL and the mapping from bean
     * fields to bind positions.
     */
    private final EntityInsertionAdapter<LocationHistoryBean> __insertionAdapterOfLocationHistoryBean;

    private final EntityDeletionOrUpdateAdapter<LocationHistoryBean> __deletionAdapterOfLocationHistoryBean;

    public LocationHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationHistoryBean = new EntityInsertionAdapter<LocationHistoryBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid, while
                // a nonzero id is inserted as given; OR ABORT makes a duplicate id fail. Example:
                // a new bean with id 0 gets a fresh id, but inserting again a bean read back with
                // id 7 fails with a constraint error.
                return "INSERT OR ABORT INTO `LocationHistoryBean` (`id`,`title`,`type`,`latitude`,`longitude`,`areaCode`,`poiid`,`snippet`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationHistoryBean value) {
                // Positions 1 to 9 follow the column list in createQuery; changing one order
                // without the other stores values in the wrong columns.
                stmt.bindLong(1, value.id);
                // String fields bind SQL NULL when null, while the primitive fields are bound
                // directly.
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                stmt.bindLong(3, value.type);
                stmt.bindDouble(4, value.latitude);
                stmt.bindDouble(5, value.longitude);
                if (value.areaCode == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.areaCode);
                }
                if (value.poiId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.poiId);
                }
                if (value.snippet == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.snippet);
                }
                stmt.bindLong(9, value.updateTime);
            }
        };
        this.__deletionAdapterOfLocationHistoryBean = new EntityDeletionOrUpdateAdapter<LocationHistoryBean>(__db) {
            @Override
            public String createQuery() {
                // Deletes match on the primary key alone, so the other fields of the bean are
                // ignored.
                return "DELETE FROM `LocationHistoryBean` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocationHistoryBean value) {
                // A bean whose id matches no row deletes nothing.
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public Completable insert(final LocationHistoryBean bean) {
        // fromCallable defers the insert until subscription, and each new subscription inserts
        // again; an exception from the insert reaches the subscriber through onError.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfLocationHistoryBean.insert(bean);
                    // Reached only if the insert returned; otherwise endTransaction in the finally
                    // block rolls the insert back.
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public void delete(LocationHistoryBean bean) {
        // Room check that fails when called inside a suspending transaction; it runs before the
        // transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle executes the DELETE for this bean and returns the affected row count, which
            // is discarded here.
            __deletionAdapterOfLocationHistoryBean.handle(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<LocationHistoryBean>> queryByType(int type) {
        final String _sql = "SELECT * FROM LocationHistoryBean WHERE type=? GROUP BY title ORDER BY updateTime DESC LIMIT 20  ";
        // Takes a pooled query sized for one bind argument; it is released in finalize below
        // rather than after each read, because the callable reuses it on every re-run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind indexes start at 1; the single placeholder in the SQL receives the type.
        _statement.bindLong(_argIndex, type);
        // The callable re-runs whenever the LocationHistoryBean table is invalidated, so
        // subscribers get a fresh list after each insert or delete; the read is not wrapped in a
        // transaction.
        return RxRoom.createFlowable(__db, new String[] { "LocationHistoryBean" }, new Callable<List<LocationHistoryBean>>() {
            @Override
            public List<LocationHistoryBean> call() throws Exception {
                // maybeCopy is false and no cancellation signal is given, so the cursor is read
                // directly and closed in the finally block.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop; a missing column
                    // throws IllegalArgumentException rather than reading the wrong column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
                    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiid");
                    final int _cursorIndexOfSnippet = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    // Presized to the row count; a query with no rows yields an empty list, not
                    // null.
                    final List<LocationHistoryBean> _result = new ArrayList<LocationHistoryBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LocationHistoryBean _item;
                        _item = new LocationHistoryBean();
                        _item.id = _cursor.getInt(_cursorIndexOfId);
                        // getString returns null for a NULL column, so nullable text fields come
                        // back null.
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.type = _cursor.getInt(_cursorIndexOfType);
                        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _item.areaCode = _cursor.getString(_cursorIndexOfAreaCode);
                        _item.poiId = _cursor.getString(_cursorIndexOfPoiId);
                        _item.snippet = _cursor.getString(_cursorIndexOfSnippet);
                        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Runs when this callable object is finalized, so the pooled statement stays held
                // for as long as the Flowable can still re-run the query.
                _statement.release();
            }
        });
    }
}
