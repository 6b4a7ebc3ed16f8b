/*
 * Pairs a view that is told when a submission succeeds with a presenter that submits a map of
 * string parameters.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;

import java.util.Map;

/**
 * 通用契约类，用于提交数据。
 */
public interface CommonContract {
    interface CommonView extends BaseView {
        void onSubmitSuccess();
    }

    interface CommonPresenter extends BasePresenter<CommonView> {
        void submitRequest(Map<String, String> map);
    }
}
