package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.BankCardListBean;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;
import com.welvevio.kqcj.bean.OrderSpecialBean;
import com.welvevio.kqcj.bean.WechatBean;

import java.util.List;
import java.util.Map;

/**
 * 订单契约类。
 */
public interface OrderContract {
    /**
     * View side of the order screen. Errors from loading the intercity order info arrive through
     * their own callback, showIntercityOrderError, so that failure can be handled apart.
     */
    interface OrderView extends BaseView {
        void showOrderError(Throwable throwable);

        void showIntercityOrder(OrderIntercityInfoBean orderIntercityInfoBean);

        void showSpecialOrder(OrderSpecialBean orderSpecialBean);

        void showWechatPay(WechatBean wechatBean);

        void showAlipayOrder(String orderInfo);

        void showSePayTn(String tn);

        void showUnionPayTn(String tn);

        void showIntercityOrderError(Throwable throwable);

        void showPaySuccess();

        void showBankCards(List<BankCardListBean> cardListBeans);
    }

    /**
     * Every request method except loadBankCards takes a map of string parameters. This interface
     * does not fix which keys the map must hold.
     */
    interface OrderPresenter extends BasePresenter<OrderView> {
        /**
         * 获取支付宝支付订单信息。
         */
        void requestAlipay(Map<String, String> map);

        /**
         * 获取安卓pay支付流水号。
         */
        void requestSePay(Map<String, String> map);

        void requestWechatPay(Map<String, String> map);

        /**
         * 查询银行卡。
         */
        void loadBankCards();

        /**
         * 获取市际拼车订单信息。
         */
        void loadIntercityOrderInfo(Map<String, String> map);


        void requestUnionPay(Map<String, String> map);

        void loadSpecialOrderInfo(Map<String, String> map);

        void payWithBankCard(Map<String, String> map);
    }
}
