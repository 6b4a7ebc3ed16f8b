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

        void payWithSePay(Map<String, String> params);

        void payWithAlipay(Map<String, String> params);

        void loadOrderInfo(Map<String, String> params);

        void payWithTicket(Map<String, String> params);

        void payWithWechat(Map<String, String> params);

        /**
         * Besides the map, takes the id of the bank card to pay with as a second argument.
         */
        void payWithBankCard(Map<String, String> params, String bankId);
    }

    interface WalletPayView extends BaseView {

        void showBankCards(List<BankCardListBean> bankCards);

        void showWechatInfo(WechatBean wechatBean);

        /**
         * Payment data comes as plain Strings: showAlipayOrder, showSePayTn and showUnionPayTn each
         * carry what the matching payment SDK needs, and setOrderId the id of the created order.
         */
        void showAlipayOrder(String orderInfo);

        void showOrderInfo(OrderInsidecityInfoBean orderInfo);

        void showSePayTn(String tn);
        
        void setOrderId(String orderId);
        
        void showPayFailure();
        
        void showUnionPayTn(String tn);
        
        void showPaySuccess();
    }
}
