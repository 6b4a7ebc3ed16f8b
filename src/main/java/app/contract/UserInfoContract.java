/*
 * Pairs a three-call presenter, only one of whose calls takes a string parameter map, with a view
 * that receives a UserSimpleBean, an AllMessageBean or an int state code.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.AllMessageBean;
import com.welvevio.kqcj.bean.UserSimpleBean;

import java.util.Map;

/**
 * 用户信息相关契约接口
 */
public interface UserInfoContract {
    interface UserInfoPresenter extends BasePresenter<UserInfoView> {
        void loadUserState(Map<String, String> params);
        void loadMessages();
        void loadUserInfo();
    }

    interface UserInfoView extends BaseView {
        void showUserInfo(UserSimpleBean userInfo);
        void showMessages(AllMessageBean messages);
        /**
         * The state arrives as a bare int code.
         */
        void showUserState(int state);
        /**
         * No other view in these contracts declares its own argument-free show and hide loading
         * pair.
         */
        void showLoading();
        void hideLoading();
    }
}
