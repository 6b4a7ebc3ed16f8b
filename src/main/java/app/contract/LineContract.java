/*
 * Pairs a presenter whose two calls share the same string-map signature with a view that receives
 * begin and end lines as Lists of two distinct bean types; HomeContract declares the same pair.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.BeginLineBean;
import com.welvevio.kqcj.bean.EndLineBean;

import java.util.List;
import java.util.Map;

/**
 * 线路相关契约接口
 */
public interface LineContract {
    interface LinePresenter extends BasePresenter<LineView> {
        void loadBeginLines(Map<String, String> params);
        
        void loadEndLines(Map<String, String> params);
    }
    
    interface LineView extends BaseView {
        void showBeginLines(List<BeginLineBean> beginLines);
        
        void showEndLines(List<EndLineBean> endLines);
    }
}
