package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.BankCardListBean;
import com.welvevio.kqcj.bean.OrderInsidecityInfoBean;
import com.welvevio.kqcj.bean.WechatBean;

import java.util.List;
import java.util.Map;

/**
 * 钱包支付相关契约接口
 */
public interface WalletPayContract {
    interface WalletPayPresenter extends BasePresenter<WalletPayView> {
        void loadBankCards();

        void loadWalletInfo(Map<String, String> params);

        void loadWechatInfo(Map<String, String> params);

        void bindWechat(Map<String, String> params);

        void payWithTicket(Map<String, String> params);

        void payOrder(Map<String, String> params);

        /**
         * Besides the map, takes a separate String s that callers must supply as a second
         * argument.
         */
        void verifyPayPassword(Map<String, String> params, String s);
    }

    interface WalletPayView extends BaseView {

        void showBankCards(List<BankCardListBean> bankCards);

        void showWechatInfo(WechatBean wechatBean);

        /**
         * Errors and notices come as plain Strings through several callbacks: showBindError,
         * showNotice, showDialog and showMessage.
         */
        void showBindError(String message);

        void showOrderInfo(OrderInsidecityInfoBean orderInfo);

        void showNotice(String message);
        
        void showDialog(String dialogMessage);
        
        void showSuccess();
        
        void showMessage(String message);
        
        void showEmptyState();
    }
}
