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
        void cancelIntercityOrder(Map<String, String> params);
        
        void loadIntercityOrderInfo(Map<String, String> params);
    }
    
    /**
     * A failed load and a cancelled order have separate no-argument callbacks; order data arrives
     * only through showOrderInfo.
     */
    interface IntercityOrderInfoView extends BaseView {
        void showOrderInfo(OrderIntercityInfoBean orderInfo);
        
        void finishRefresh();
        
        void showOrderCancelled();
    }
}
