package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.BankCardListBean;

import java.util.List;
import java.util.Map;

/**
 * 银行卡列表相关契约接口
 */
public interface BankCardListContract {
    interface BankCardListPresenter extends BasePresenter<BankCardListView> {
        void unbindBankCard(Map<String, String> params);
        
        /**
         * Unlike unbindBankCard, takes no parameters, so request values cannot be passed in as
         * arguments.
         */
        void refreshBankCards();
    }
    
    interface BankCardListView extends BaseView {
        void showBankCards(List<BankCardListBean> bankCards);
        
        void showUnbindNotice();
    }
}
