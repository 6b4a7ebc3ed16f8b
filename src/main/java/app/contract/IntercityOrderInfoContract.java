package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;

import java.util.Map;

/**
 * 城际订单信息相关契约接口
 */
public interface IntercityOrderInfoContract {
    interface IntercityOrderInfoPresenter extends BasePresenter<IntercityOrderInfoView> {
        void loadIntercityOrderStatus(Map<String, String> params);
        
        void submitIntercityOrder(Map<String, String> params);
    }
    
    /**
     * Submitted and cancelled outcomes have separate no-argument callbacks; order data arrives
     * only through showOrderInfo.
     */
    interface IntercityOrderInfoView extends BaseView {
        void showOrderInfo(OrderIntercityInfoBean orderInfo);
        
        void showOrderSubmitted();
        
        void showOrderCancelled();
    }
}
