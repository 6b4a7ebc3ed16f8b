/*
 * Pairs a parameterless presenter call with a view callback that carries no data.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;

/**
 * 提示相关契约接口
 */
public interface PromptContract {
    interface PromptPresenter extends BasePresenter<PromptView> {
        void markAllRead();
    }

    interface PromptView extends BaseView {
        void showAllRead();
    }
}
