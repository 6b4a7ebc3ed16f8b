/*
 * Declares the Room operations on the location history table: an insert deferred into a
 * Completable, a delete that runs on the calling thread, and an observable query by type.
 */
package app.location;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

/**
 * 定位类型数据库操作。
 */
@Dao
public interface LocationHistoryDao {
    @Insert
    Completable insert(LocationHistoryBean bean);

    @Delete
    void delete(LocationHistoryBean bean);

    /**
     * Returns up to 20 rows of the given type, one per title, newest updateTime first.
     */
    @Query("SELECT * FROM LocationHistoryBean WHERE type=:type GROUP BY title ORDER BY updateTime DESC LIMIT 20  ")
    Flowable<List<LocationHistoryBean>> queryByType(int type);
}
