/*
 * Pairs a presenter with one string-map call and a view with one callback that receives an
 * OrderByLineBean.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.OrderByLineBean;

import java.util.Map;

/**
 * 按线路预约相关契约接口
 */
public interface OrderByLineContract {
    interface OrderByLinePresenter extends BasePresenter<OrderByLineView> {
        void loadOrderByLine(Map<String, String> params);
    }
    
    interface OrderByLineView extends BaseView {
        void showOrderByLine(OrderByLineBean orderByLine);
    }
}
