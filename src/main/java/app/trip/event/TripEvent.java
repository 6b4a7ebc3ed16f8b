/*
 * Carries a trip-related message over the EventBus: an integer eventType from the EVENT_CODE
 * constants plus optional payloads. Each payload is a plain field with a getter and setter, and it
 * stays null or 0 unless the sender sets it. A receiver must therefore read only the fields its
 * event type fills. In the city line list, for example, code 8 uses location and codes 1, 9 and 18
 * use cutCity.
 */
package app.trip.event;

import com.welvevio.kqcj.bean.BoardPointBean;
import com.welvevio.kqcj.bean.CutCityBean;
import com.welvevio.kqcj.bean.LocationBean;

public class TripEvent {

    /**
     * The codes from 1 to 21 are plain ints, and setEventType accepts any value without a check.
     */
    public static final int EVENT_CODE_21 = 21;


    public static final int EVENT_CODE_1 = 1;
    public static final int EVENT_CODE_2 = 2;
    public static final int EVENT_CODE_3 = 3;
    public static final int EVENT_CODE_4 = 4;
    public static final int EVENT_CODE_5 = 5;
    public static final int EVENT_CODE_6 = 6;
    public static final int EVENT_CODE_7 = 7;

    public static final int EVENT_CODE_8 = 8;//当前地址更新
    public static final int EVENT_CODE_9 = 9;
    public static final int EVENT_CODE_10 = 10;
    public static final int EVENT_CODE_11 = 11;
    public static final int EVENT_CODE_12 = 12;
    public static final int EVENT_CODE_13 = 13;
    public static final int EVENT_CODE_14 = 14;

    public static final int EVENT_CODE_15 = 15;
    public static final int EVENT_CODE_16 = 16;
    public static final int EVENT_CODE_17 = 17;
    public static final int EVENT_CODE_18 = 18;
    public static final int EVENT_CODE_19 = 19;
    public static final int EVENT_CODE_20 = 20;



    private String cityName;
    private CutCityBean cutCity;


    private int index;
    private LocationBean location;
    private BoardPointBean BoardPoint;

    /**
     * Subscribers compare this against the EVENT_CODE constants; it defaults to 0, which no
     * constant uses.
     */
    private int eventType;

    public BoardPointBean getBoardPoint() {
        return BoardPoint;
    }

    public String getCityName() {
        return cityName;
    }

    public CutCityBean getCutCity() {
        return cutCity;
    }

    public int getIndex() {
        return index;
    }

    public LocationBean getLocation() {
        return location;
    }

    public int getEventType() {
        return eventType;
    }

    public void setBoardPoint(BoardPointBean boardPoint) {
        BoardPoint = boardPoint;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCutCity(CutCityBean cutCity) {
        this.cutCity = cutCity;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
