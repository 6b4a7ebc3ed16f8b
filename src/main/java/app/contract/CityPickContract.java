/*
 * Pairs a presenter for three lookups, each taking a string parameter map, with a view that has
 * one callback per result type: a City from the citypicker model, a CommonAddressSelectBean and a
 * TravelByLineBean.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.TravelByLineBean;
import com.welvevio.kqcj.citypicker.model.City;

import java.util.Map;

/**
 * 城市选择相关契约接口
 */
public interface CityPickContract {
    interface CityPickPresenter extends BasePresenter<CityPickView> {
        void loadCommonAddresses(Map<String, String> params);
        
        void loadTravelByLine(Map<String, String> params);
        
        void loadCities(Map<String, String> params);
    }
    
    interface CityPickView extends BaseView {
        void showCity(City city);
        
        void showCommonAddress(CommonAddressSelectBean commonAddress);
        
        void showTravelByLine(TravelByLineBean travelByLine);
    }
}
