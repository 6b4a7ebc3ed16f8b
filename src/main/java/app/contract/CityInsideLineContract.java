/*
 * Pairs a one-call presenter, taking a string parameter map, with a view that receives a List of
 * CityInsideLineBean rather than a single wrapper bean.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.CityInsideLineBean;

import java.util.List;
import java.util.Map;

/**
 * 城内线路相关契约接口
 */
public interface CityInsideLineContract {
    interface CityInsideLinePresenter extends BasePresenter<CityInsideLineView> {
        void loadCityInsideLines(Map<String, String> params);
    }
    
    interface CityInsideLineView extends BaseView {
        void showCityInsideLines(List<CityInsideLineBean> cityInsideLines);
    }
}
