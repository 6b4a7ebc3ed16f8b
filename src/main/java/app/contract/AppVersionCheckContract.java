/*
 * Pairs a presenter whose single call takes a string parameter map with a view that receives an
 * AppVersionBean bare, not inside a BaseResponse.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.AppVersionBean;

import java.util.Map;

/**
 * 应用版本检查相关契约接口
 */
public interface AppVersionCheckContract {
    interface AppVersionCheckPresenter extends BasePresenter<AppVersionCheckView> {
        void checkAppVersion(Map<String, String> param);
    }
    
    interface AppVersionCheckView extends BaseView {
        void showAppVersion(AppVersionBean appVersion);
    }
}
