package com.ride.app.citypicker;

import com.welvevio.kqcj.citypicker.model.City;

/**
 * What the city picker tells its caller.
 */
public interface CityPickerListener {

    /**
     * A city was picked. position is its row among the cities listed, -1 for the located city.
     */
    void onCityPicked(int position, City.OtherCityListBean city);

    /**
     * The picker needs the located city: it opened without one, or the user asked to locate
     * again. Answer with {@link CityPicker#setLocatedCityForResult}.
     */
    void onLocationRequested();

    /**
     * The picker was closed without a pick.
     */
    void onCancel();
}
