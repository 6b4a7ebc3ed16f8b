/*
 * Pairs a two-call presenter with a view receiving a ListUserAddressBean or a data-free signal.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.ListUserAddressBean;

import java.util.Map;

/**
 * 用户地址相关契约接口
 */
public interface UserAddressContract {
    interface UserAddressPresenter extends BasePresenter<UserAddressView> {
        void loadUserAddresses();
        
        /**
         * Unlike every other map parameter in these contracts, its values are Object, not String.
         */
        void saveUserAddress(Map<String, Object> params);
    }
    
    interface UserAddressView extends BaseView {
        void showUserAddresses(ListUserAddressBean userAddresses);
        
        void showAddressSaved();
    }
}
