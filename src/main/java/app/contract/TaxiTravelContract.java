/*
 * Pairs a presenter with one string-map call and a view with one callback that receives a
 * TravelTaxiBean.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.TravelTaxiBean;

import java.util.Map;

/**
 * 出租车出行相关契约接口
 */
public interface TaxiTravelContract {
    interface TaxiTravelPresenter extends BasePresenter<TaxiTravelView> {
        void loadTaxiTravel(Map<String, String> params);
    }
    
    interface TaxiTravelView extends BaseView {
        void showTaxiTravel(TravelTaxiBean taxiTravel);
    }
}
