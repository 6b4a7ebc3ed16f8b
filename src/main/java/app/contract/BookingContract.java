/*
 * Pairs an eight-call presenter, seven of whose calls take a string parameter map, with a view.
 * The view has seven callbacks that each receive a result bean or list, four data-free failure
 * signals and one data-free deletion signal.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.CalculationOrderAmountBean;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.ListTravelDateByDriverBean;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.bean.TravelDateBean;
import com.welvevio.kqcj.bean.TravelRemarkBean;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;

import java.util.List;
import java.util.Map;

/**
 * 预约相关契约接口
 */
public interface BookingContract {
    interface BookingPresenter extends BasePresenter<BookingView> {
        /**
         * The only call here without a parameter map, so the remarks request carries no
         * caller-supplied values.
         */
        void loadTravelRemarks();
        
        void calculateOrderAmount(Map<String, String> params);
        
        void loadDriverTravelDates(Map<String, String> params);
        
        void loadTravelCoupons(Map<String, String> params);
        
        void deleteCommonAddress(Map<String, String> params);
        
        void loadTravelDate(Map<String, String> params);
        
        void submitOrder(Map<String, String> params);
        
        void saveCommonAddress(Map<String, String> params);
    }
    
    interface BookingView extends BaseView {
        /**
         * This and the other failure callbacks take no Throwable or message, so no failure detail
         * reaches the view through them.
         */
        void showCommonAddressSaveFailed();
        
        void showUserCoupon(UserCouponByTravelBean userCouponByTravel);
        
        void showOrderAmount(CalculationOrderAmountBean amount);
        
        void showDriverTravelDates(ListTravelDateByDriverBean travelDates);
        
        /**
         * Receives a List, while each other data callback in this view takes a single bean.
         */
        void showTravelRemarks(List<TravelRemarkBean> remarks);

        void showTravelCouponsFailed();

        void showOrderSubmitFailed();

        void showCommonAddress(CommonAddressSelectBean address);
        
        void showOrderResult(OrderBean orderResult);
        
        void showTravelDate(TravelDateBean travelDate);
        
        void showCommonAddressDeleted();
        
        void showOrderAmountFailed();
    }
}
