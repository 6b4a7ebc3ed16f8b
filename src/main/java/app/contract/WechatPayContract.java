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
         * Takes no map, unlike bindWechat and unbindWechat; results use the same
         * List<BankCardListBean> type as BankCardListView.
         */
        void loadBankCards();

        void bindWechat(Map<String, String> params);

        void unbindWechat(Map<String, String> params);
    }

    interface WechatPayView extends BaseView {
        void showBankCards(List<BankCardListBean> bankCards);

        void showWechatInfo(WechatBean wechatBean);
        
        void showBindSuccess(String message);

        /**
         * Errors arrive as a String message, not as a Throwable as in BankCardSignView.
         */
        void showBindError(String message);
    }
}
