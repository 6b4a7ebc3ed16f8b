/*
 * Pairs a presenter whose one call takes a string parameter map with a view whose one callback
 * receives a TravelCityBusBean.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.TravelCityBusBean;

import java.util.Map;

/**
 * 城市公交相关契约接口
 */
public interface CityBusContract {
    interface CityBusPresenter extends BasePresenter<CityBusView> {
        void loadCityBus(Map<String, String> params);
    }
    
    interface CityBusView extends BaseView {
        void showCityBus(TravelCityBusBean cityBus);
    }
}
