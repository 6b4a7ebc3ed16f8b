/*
 * Pairs a presenter with two string-map calls with a view that receives an AllMessageBean or a
 * data-free read signal; UserInfoView takes the same AllMessageBean.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.AllMessageBean;

import java.util.Map;

/**
 * 消息相关契约接口
 */
public interface MessageContract {
    interface MessagePresenter extends BasePresenter<MessageView> {
        void loadMessages(Map<String, String> params);
        
        void markMessagesRead(Map<String, String> params);
    }
    
    interface MessageView extends BaseView {
        void showMessages(AllMessageBean messageBean);
        
        void showMarkedRead();
    }
}
