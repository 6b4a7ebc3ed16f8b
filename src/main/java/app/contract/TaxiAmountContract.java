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
        
        void calculateTaxiAmount(Map<String, String> params);
    }
    
    /**
     * Errors come two ways, a String through showMessage and a Throwable through showError2;
     * implementations must handle both.
     */
    interface TaxiAmountView extends BaseView {
        void showTaxiAmount(TaxiOrderAmountBean taxiAmount);
        
        void showMessage(String message);
        
        void showError2(Throwable error);
    }
}
