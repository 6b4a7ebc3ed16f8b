/*
 * Pairs a one-call presenter taking a string parameter map with a view that receives an
 * OrderIntercityBean, a different type from the OrderIntercityInfoBean used by the order-info
 * contracts.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.OrderIntercityBean;

import java.util.Map;

/**
 * 城际订单相关契约接口
 */
public interface IntercityOrderContract {
    interface IntercityOrderPresenter extends BasePresenter<IntercityOrderView> {
        void loadIntercityOrder(Map<String, String> params);
    }
    
    interface IntercityOrderView extends BaseView {
        void showIntercityOrder(OrderIntercityBean intercityOrder);
    }
}
