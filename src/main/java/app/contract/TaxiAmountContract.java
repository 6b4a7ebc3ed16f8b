/*
 * Pairs a presenter with two string-map calls with a view that receives a TaxiOrderAmountBean, an
 * order id as a plain String, or a Throwable.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.TaxiOrderAmountBean;

import java.util.Map;

/**
 * 出租车金额相关契约接口
 */
public interface TaxiAmountContract {
    interface TaxiAmountPresenter extends BasePresenter<TaxiAmountView> {
        void loadTaxiOrderAmount(Map<String, String> params);
        
        void submitTaxiOrder(Map<String, String> params);
    }
    
    /**
     * Failures of both presenter calls come through showTaxiOrderError.
     */
    interface TaxiAmountView extends BaseView {
        void showTaxiAmount(TaxiOrderAmountBean taxiAmount);
        
        /**
         * Receives only the id as a String, not an order bean.
         */
        void openOrderDetails(String orderId);
        
        void showTaxiOrderError(Throwable error);
    }
}
