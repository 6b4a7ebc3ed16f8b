/*
 * Pairs a presenter that requests an inside-city order with a map of string parameters and a view
 * that receives the resulting OrderInsidecityInfoBean.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.OrderInsidecityInfoBean;

import java.util.Map;

public interface InsideCityOrderContract2 {

    interface InsideCityOrderPresenter extends BasePresenter<InsideCityOrderView> {
        void getInsideCityOrder(Map<String, String> map);
    }

    interface InsideCityOrderView extends BaseView {
        void showInsideCityOrder(OrderInsidecityInfoBean orderInsidecityInfoBean);

    }


}
