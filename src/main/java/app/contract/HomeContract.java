/*
 * Gathers many requests into one presenter of nineteen calls, twelve taking a string parameter map
 * and seven taking none. It pairs that presenter with one view of twenty-two callbacks. Nineteen
 * view callbacks carry a bean or list, and three carry no data. Several calls overlap with
 * narrower contracts such as LineContract, TravelDateContract and AnnouncementContract, which use
 * the same bean types.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.AnnouncementBean;
import com.welvevio.kqcj.bean.AppVersionBean;
import com.welvevio.kqcj.bean.BeginLineBean;
import com.welvevio.kqcj.bean.CalculationOrderAmountBean;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.DriverAnnouncementBean;
import com.welvevio.kqcj.bean.EndLineBean;
import com.welvevio.kqcj.bean.HomeCouponBean;
import com.welvevio.kqcj.bean.LoginBean;
import com.welvevio.kqcj.bean.LunboBean;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.bean.PassengerOrderStatusBean;
import com.welvevio.kqcj.bean.RecentTripBean;
import com.welvevio.kqcj.bean.TravelByLineBean;
import com.welvevio.kqcj.bean.TravelDateBean;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;
import com.welvevio.kqcj.bean.UserSimpleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主页相关契约接口
 */
public interface HomeContract {
    interface HomePresenter extends BasePresenter<HomeView> {
        /**
         * One of seven calls with no parameter map; such requests carry no caller-supplied values.
         */
        void loadLoginInfo();
        
        void loadHomeBanners(Map<String, String> params);
        
        void loadLunboList(Map<String, String> params);
        
        void loadCommonAddress(Map<String, String> params);
        
        void loadPassengerOrderStatus();
        
        void loadRecentTrip();
        
        void loadEmergencyContacts();
        
        void loadTravelDate(Map<String, String> params);
        
        void loadUserCouponByTravel(Map<String, String> params);
        
        void loadHomeCoupons();
        
        void loadTravelByLine(Map<String, String> params);
        
        /**
         * BookingPresenter declares calculateOrderAmount and submitOrder with the same names and
         * Map signatures as this presenter.
         */
        void calculateOrderAmount(Map<String, String> params);
        
        void loadDriverAnnouncement();
        
        void loadAppVersion(Map<String, String> params);
        
        void loadBeginLines(Map<String, String> params);
        
        void loadAnnouncements(Map<String, String> params);
        
        void loadUserInfo();
        
        void submitOrder(Map<String, String> params);
        
        void loadEndLines(Map<String, String> params);
    }
    
    interface HomeView extends BaseView {
        void showHomeCoupons(List<HomeCouponBean> coupons);
        
        void showUserCoupon(UserCouponByTravelBean coupon);
        
        void onTravelByLineLoaded(TravelByLineBean travelByLine);
        
        void showTravelDate(TravelDateBean travelDate);
        
        /**
         * Takes an ArrayList, not a List, like the emergency-list callbacks of the other
         * contracts.
         */
        void onEmergencyContactsLoaded(ArrayList<UserEmergencyListBean> contacts);
        
        void showCommonAddress(CommonAddressSelectBean address);
        
        /**
         * showHomeBanners and showLunboList both take List<LunboBean>; a change to that bean
         * affects both.
         */
        void showHomeBanners(List<LunboBean> banners);
        
        void showOrderStatus(PassengerOrderStatusBean status);
        
        void showOrderAmount(CalculationOrderAmountBean amount);
        
        void showRecentTrip(RecentTripBean recentTrip);
        
        void showDriverAnnouncement(DriverAnnouncementBean announcement);
        
        /**
         * Receives a single AnnouncementBean, the same type that AnnouncementView.showAnnouncement
         * takes.
         */
        void showAnnouncements(AnnouncementBean announcement);
        
        void showUserInfo(UserSimpleBean userInfo);
        
        /**
         * Despite its verb-style name, this is a view callback that receives an AppVersionBean
         * rather than a presenter call that starts a request.
         */
        void checkAppVersion(AppVersionBean version);
        
        /**
         * Begin and end lines arrive as Lists of two distinct bean types, BeginLineBean and
         * EndLineBean, as in LineView.
         */
        void onBeginLinesLoaded(List<BeginLineBean> beginLines);
        
        void onEndLinesLoaded(List<EndLineBean> endLines);
        
        void showLunboList(List<LunboBean> lunboList);
        
        void onLoginInfoLoaded(LoginBean loginInfo);
        
        void onOrderCreated(OrderBean order);
        
        void clearSelection();
        
        void onLoggedOut();
        
        void showLoadError();
    }
}
