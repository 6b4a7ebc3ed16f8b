/*
 * Room entity for one location history row; the table takes the class name, LocationHistoryBean,
 * and an id left at 0 is assigned by the database on insert.
 */
package app.location;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 定位历史记录表
 */
@Entity
public class LocationHistoryBean {
    /**
     * 主键id，自加。
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * 地址标题。
     */
    @NonNull
    @ColumnInfo(name = "title")
    public String title;

    /**
     * 类型。
     */
    @ColumnInfo(name = "type")
    public int type;

    /**
     * 位置的纬度。
     */
    @NonNull
    @ColumnInfo(name = "latitude")
    public double latitude;

    /**
     * 位置的经度。
     */
    @NonNull
    @ColumnInfo(name = "longitude")
    public double longitude;

    /**
     * Nullable text column; a null areaCode is stored as SQL NULL and read back as null.
     */
    @ColumnInfo(name = "areaCode")
    public String areaCode;

    /**
     * Poi ID。
     */
    @ColumnInfo(name = "poiid")
    public String poiId;

    /**
     * 地址详情。
     */
    @ColumnInfo(name = "snippet")
    public String snippet;

    /**
     * 地址更新的时间。
     */
    @ColumnInfo(name = "updateTime")
    public long updateTime;
}
