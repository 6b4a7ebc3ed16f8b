/*
 * Pairs a three-call presenter, each call taking a string parameter map, with a view that receives
 * a BankCardBean or SignMsgBean on success. The view also has two data-free success signals and
 * three separate callbacks that each take the failure as a Throwable.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.BankCardBean;
import com.welvevio.kqcj.bean.SignMsgBean;

import java.util.Map;

/**
 * 银行卡签名相关契约接口
 */
public interface BankCardSignContract {
    interface BankCardSignPresenter extends BasePresenter<BankCardSignView> {
        void queryBankCard(Map<String, String> params);

        void bindBankCard(Map<String, String> params);

        void requestSign(Map<String, String> params);
    }

    interface BankCardSignView extends BaseView {
        void showBankCard(BankCardBean bankCard);
        
        void showBindSuccess();
        
        void showUnbindSuccess();

        void showSignMessage(SignMsgBean signMsg);
        
        void showBankCardError(Throwable error);
        
        void showSignError(Throwable error);

        void showBindError(Throwable error);
    }
}
