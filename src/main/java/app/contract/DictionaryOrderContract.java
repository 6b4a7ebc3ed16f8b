/*
 * Pairs a presenter with four calls, three of which take a string parameter map, with a view. The
 * view receives dictionaries, intercity order details, the emergency list and a data-free
 * evaluated signal.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.DictionaryBean;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 字典订单相关契约接口
 */
public interface DictionaryOrderContract {
    interface DictionaryOrderPresenter extends BasePresenter<DictionaryOrderView> {
        /**
         * Takes no map while the other three calls do, so the emergency-list request carries no
         * arguments.
         */
        void loadEmergencyList();
        
        void loadIntercityOrderInfo(Map<String, String> params);
        
        void evaluateOrder(Map<String, String> params);
        
        void loadDictionaries(Map<String, String> params);
    }
    
    interface DictionaryOrderView extends BaseView {
        void showDictionaries(List<DictionaryBean> dictionaries);
        
        /**
         * OrderIntercityInfoBean is also taken by IntercityOrderInfoView and SpecialOrderView, so
         * a change to that bean affects all three views.
         */
        void showOrderInfo(OrderIntercityInfoBean orderInfo);
        
        /**
         * Typed as ArrayList rather than List, so callers must pass that concrete class.
         */
        void showEmergencyList(ArrayList<UserEmergencyListBean> emergencyList);
        
        void showOrderEvaluated();
    }
}
