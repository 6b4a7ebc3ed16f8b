/*
 * Pairs a six-call presenter, five of whose calls take a string parameter map, with a view. The
 * view receives order, dictionary, intercity-info, cancel and emergency-list results, plus a
 * Throwable error callback and a data-free evaluation signal.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.CancelOrderBean;
import com.welvevio.kqcj.bean.DictionaryBean;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;
import com.welvevio.kqcj.bean.OrderSpecialBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 专车订单相关契约接口
 */
public interface SpecialOrderContract {
    interface SpecialOrderPresenter extends BasePresenter<SpecialOrderView> {
        void getOrderDetail(Map<String, String> params);
        
        /**
         * The only presenter call without a map, so the emergency-list request carries no
         * arguments.
         */
        void getEmergencyList();
        
        void loadIntercityOrderInfo(Map<String, String> params);
        
        void evaluateOrder(Map<String, String> params);
        
        void cancelOrder(Map<String, String> params);
        
        void getDictionaries(Map<String, String> params);
    }
    
    /**
     * OrderPresenter reports every error through showError; showEvaluationSubmitted carries no
     * data.
     */
    interface SpecialOrderView extends BaseView {
        void showSpecialOrder(OrderSpecialBean specialOrder);
        
        /**
         * Dictionaries arrive as a List of DictionaryBean, the same type that DictionaryOrderView
         * receives.
         */
        void showDictionaries(List<DictionaryBean> dictionaries);
        
        void showOrderIntercityInfoBean(OrderIntercityInfoBean intercityInfo);
        
        /**
         * Only this contract declares a CancelOrderBean callback; InsideCityOrderView reports a
         * cancel with no data.
         */
        void showCancelResult(CancelOrderBean cancelResult);
        
        void showEmergencyList(ArrayList<UserEmergencyListBean> emergencyList);
        
        /**
         * The only callback in this view that takes a Throwable.
         */
        void showOrderIntercityInfoError(Throwable error);
        
        void showEvaluationSubmitted();
    }
}
