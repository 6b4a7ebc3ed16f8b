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
        
        void sendSmsCode(Map<String, String> params);
        
        void login(Map<String, String> params);
        
        void changePhone(Map<String, String> params);
    }
    
    /**
     * A login reports its LoginBean to showLoginResult and its failure as a Throwable to
     * showLoginError; a changed phone number is reported to showPhoneChanged with no data.
     */
    interface LoginView extends BaseView {
        void showPhoneChanged();
        
        void showLoginError(Throwable error);
        
        void showImgVerify(ImgVerifyBean imgVerify);
        
        void showLoginResult(LoginBean loginBean);
        
        void showSmsCodeSent(String randNum);
    }
}
