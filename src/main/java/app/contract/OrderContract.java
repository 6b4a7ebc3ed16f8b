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
     * View side of the order screen. Errors for orders and for bank cards arrive through separate
     * callbacks, so each failure can be handled apart.
     */
    interface OrderView extends BaseView {
        void showOrderError(Throwable throwable);

        void showIntercityOrder(OrderIntercityInfoBean orderIntercityInfoBean);

        void showSpecialOrder(OrderSpecialBean orderSpecialBean);

        void showWechatPay(WechatBean wechatBean);

        void showFailure(String msg);

        void showSuccess(String msg);

        void showMessage(String msg);

        void showBankCardError(Throwable throwable);

        void showEmpty();

        void showBankCards(List<BankCardListBean> cardListBeans);
    }

    /**
     * Every request method takes a map of string parameters. This interface does not fix which
     * keys the map must hold.
     */
    interface OrderPresenter extends BasePresenter<OrderView> {
        /**
         * 获取专车订单信息。
         */
        void getSpecialOrder(Map<String, String> map);

        /**
         * 获取市际拼车订单信息。
         */
        void getIntercityOrder(Map<String, String> map);

        void requestWechatPay(Map<String, String> map);

        /**
         * 刷新订单。
         */
        void refreshOrders();

        /**
         * 查询银行卡。
         */
        void getBankCardList(Map<String, String> map);


        void getIntercityOrderInfo(Map<String, String> map);

        void getWechatPayParams(Map<String, String> map);

        void getCouponInfo(Map<String, String> map);
    }
}
