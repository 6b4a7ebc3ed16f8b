package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.BankCardListBean;
import com.welvevio.kqcj.bean.WechatBean;

import java.util.List;
import java.util.Map;

/**
 * 微信支付相关契约接口
 */
public interface WechatPayContract {
    interface WechatPayPresenter extends BasePresenter<WechatPayView> {
        /**
         * Takes no map, unlike payOrder and payWithWechat; results use the same
         * List<BankCardListBean> type as BankCardListView.
         */
        void loadBankCards();

        void payOrder(Map<String, String> params);

        void payWithWechat(Map<String, String> params);
    }

    interface WechatPayView extends BaseView {
        void showBankCards(List<BankCardListBean> bankCards);

        void showWechatInfo(WechatBean wechatBean);
        
        void showPayInfo(String payInfo);

        /**
         * Receives the id of the created order before its payment is requested.
         */
        void setOrderId(String orderId);
    }
}
