package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.ImgVerifyBean;
import com.welvevio.kqcj.bean.LoginBean;

import java.util.Map;

/**
 * 登录相关契约接口
 */
public interface LoginContract {
    interface LoginPresenter extends BasePresenter<LoginView> {
        void loadImgVerify(Map<String, String> params);
        
        void loginWithCode(Map<String, String> params);
        
        void loginWithPassword(Map<String, String> params);
        
        void sendSmsCode(Map<String, String> params);
    }
    
    /**
     * Success is reported two ways, showLoginSuccess with no data and showLoginResult with a
     * LoginBean; errors come as a Throwable.
     */
    interface LoginView extends BaseView {
        void showLoginSuccess();
        
        void showLoginError(Throwable error);
        
        void showImgVerify(ImgVerifyBean imgVerify);
        
        void showLoginResult(LoginBean loginBean);
        
        void showMessage(String message);
    }
}
