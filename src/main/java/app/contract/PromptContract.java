package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;

/**
 * 提示相关契约接口
 */
public interface PromptContract {
    interface PromptPresenter extends BasePresenter<PromptView> {
        void refreshStatus();
    }

    interface PromptView extends BaseView {
        /**
         * Takes no data, so the view must already hold any status it displays.
         */
        void showStatus();
    }
}
