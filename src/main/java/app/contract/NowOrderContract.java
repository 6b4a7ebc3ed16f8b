/*
 * Pairs a presenter of four parameterless calls with a view of seven callbacks. Three callbacks
 * carry a NowOrderBean, one carries the emergency list, and three take a Throwable.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.NowOrderBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import java.util.ArrayList;

/**
 * 现在订单相关契约接口
 */
public interface NowOrderContract {
    /**
     * No method takes parameters, so the order to load is not passed as an argument.
     */
    interface NowOrderPresenter extends BasePresenter<NowOrderView> {
        void checkOrderBeforeBooking();
        
        void checkOrderBeforeCall();
        
        void loadNowOrder();
        
        void loadEmergencyList();
    }
    
    interface NowOrderView extends BaseView {
        void showNowOrder(NowOrderBean nowOrder);
        
        void showOrderStatus(NowOrderBean status);
        
        /**
         * Takes a Throwable as its only argument, as do openDestinationSearch and hideOrderDetail,
         * so each of the three is handed an error object.
         */
        void openTimePicker(Throwable error);
        
        void showOrderDetail(NowOrderBean orderDetail);
        
        void openDestinationSearch(Throwable error);
        
        void showEmergencyList(ArrayList<UserEmergencyListBean> emergencyList);
        
        void hideOrderDetail(Throwable error);
    }
}
