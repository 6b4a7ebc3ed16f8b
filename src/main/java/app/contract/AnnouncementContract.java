/*
 * Pairs a one-call presenter, which takes request parameters as a string map, with a view that
 * receives an AnnouncementBean or a data-free empty signal.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.AnnouncementBean;

import java.util.Map;

/**
 * 公告相关契约接口
 */
public interface AnnouncementContract {
    interface AnnouncementPresenter extends BasePresenter<AnnouncementView> {
        void loadAnnouncements(Map<String, String> params);
    }
    
    interface AnnouncementView extends BaseView {
        void showAnnouncement(AnnouncementBean announcement);
        
        void showEmptyAnnouncements();
    }
}
