/*
 * Pairs a presenter with three string-map calls with a view receiving an ImgVerifyBean or a
 * LoginBean; LoginView declares the same two callbacks with the same names.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.ImgVerifyBean;
import com.welvevio.kqcj.bean.LoginBean;

import java.util.Map;

/**
 * 登录验证相关契约接口
 */
public interface VerifyLoginContract {
    interface VerifyLoginPresenter extends BasePresenter<VerifyLoginView> {
        void loadImgVerify(Map<String, String> params);
        
        void login(Map<String, String> params);
        
        void verifyLogin(Map<String, String> params);
    }
    
    interface VerifyLoginView extends BaseView {
        void showImgVerify(ImgVerifyBean imgVerify);
        
        void showLoginResult(LoginBean loginBean);
    }
}
