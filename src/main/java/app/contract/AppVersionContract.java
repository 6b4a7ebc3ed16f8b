/*
 * Pairs a presenter with only a login call, taking a string parameter map, with a view that
 * accepts a LoginBean and a version result.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseResponse;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.AppVersionBean;
import com.welvevio.kqcj.bean.LoginBean;

import java.util.Map;

/**
 * 应用版本相关契约接口
 */
public interface AppVersionContract {
    interface AppVersionPresenter extends BasePresenter<AppVersionView> {
        void login(Map<String, String> params);
    }
    
    interface AppVersionView extends BaseView {
        void showLoginResult(LoginBean loginBean);
        
        /**
         * Takes the BaseResponse wrapper, not the bare AppVersionBean that AppVersionCheckView
         * receives.
         */
        void showAppVersion(BaseResponse<AppVersionBean> versionBean);
    }
}
