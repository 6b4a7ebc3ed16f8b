/*
 * Declares a presenter and view pair for item requests: each of the three presenter calls takes a
 * string-to-string parameter map, and none of the view's three callbacks carries data.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;

import java.util.Map;

/**
 * 操作相关契约接口
 */
public interface ActionContract {
    interface ActionPresenter extends BasePresenter<ActionView> {
        void loadItems(Map<String, String> params);
        
        void updateItem(Map<String, String> params);
        
        void deleteItem(Map<String, String> params);
    }
    
    interface ActionView extends BaseView {
        void showSuccess();
        
        void showFailure();
        
        void showNoData();
    }
}
