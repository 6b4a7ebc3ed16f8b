package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;

import java.util.Map;

/**
 * 地址选择相关契约接口
 */
public interface AddressSelectContract {
    interface AddressSelectPresenter extends BasePresenter<AddressSelectView> {
        void deleteAddress(Map<String, String> params);
        
        void loadAddressList(Map<String, String> params);
    }
    
    interface AddressSelectView extends BaseView {
        /**
         * Receives one page of common routes as a CommonAddressSelectBean; showAddressDeleted,
         * which reports a deleted route, carries no data.
         */
        void showAddress(CommonAddressSelectBean address);
        
        void showAddressDeleted();
    }
}
