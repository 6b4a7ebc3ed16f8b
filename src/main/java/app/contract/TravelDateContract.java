/*
 * Pairs a one-call presenter taking a string parameter map with a view receiving a TravelDateBean,
 * the same type that BookingView and HomeView take.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.TravelDateBean;

import java.util.Map;

/**
 * 出行日期相关契约接口
 */
public interface TravelDateContract {
    interface TravelDatePresenter extends BasePresenter<TravelDateView> {
        void loadTravelDate(Map<String, String> params);
    }
    
    interface TravelDateView extends BaseView {
        void showTravelDate(TravelDateBean travelDate);
    }
}
