/*
 * Pairs a presenter whose two calls each take a string parameter map with a view that receives an
 * OrderInsidecityInfoBean or a data-free cancelled signal.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.OrderInsidecityInfoBean;

import java.util.Map;

/**
 * 市内用车订单相关契约接口
 */
public interface InsideCityOrderContract {
    interface InsideCityOrderPresenter extends BasePresenter<InsideCityOrderView> {
        void cancelOrder(Map<String, String> params);
        
        void loadOrderDetail(Map<String, String> params);
    }
    
    interface InsideCityOrderView extends BaseView {
        /**
         * Same bean type as WalletPayView.showOrderInfo.
         */
        void showOrderInfo(OrderInsidecityInfoBean orderInfo);
        
        void showOrderCancelled();
    }
}
