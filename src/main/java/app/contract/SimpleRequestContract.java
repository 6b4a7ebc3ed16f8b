/*
 * Pairs a presenter whose single call takes a string parameter map with a view callback that
 * carries no data.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;

import java.util.Map;

/**
 * 简单请求相关契约接口
 */
public interface SimpleRequestContract {
    interface SimpleRequestPresenter extends BasePresenter<SimpleRequestView> {
        void reportAlarm(Map<String, String> param);
    }
    
    interface SimpleRequestView extends BaseView {
        void showAlarmReported();
    }
}
