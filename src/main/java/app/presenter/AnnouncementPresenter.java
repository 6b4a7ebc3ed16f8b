/*
 * Requests announcements with the caller's parameters, runs the call on an IO thread, and delivers
 * the result or the failure to the attached view on the main thread.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.AnnouncementContract;
import com.everyline.commonlibrary.base.RxPresenter;
import common.rx.RxSchedulers;

import java.util.Map;

public class AnnouncementPresenter extends RxPresenter<AnnouncementContract.AnnouncementView> implements AnnouncementContract.AnnouncementPresenter {
    @Override
    public void loadAnnouncements(Map<String, String> params) {
        addSubscribe(RetrofitClient.getInstance().getAnnouncements(params)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(announcementBean -> mView.showAnnouncement(announcementBean),
                        throwable -> {
                            // A failure first reports the error, then switches the view to its
                            // empty state.
                            mView.showError(throwable);
                            mView.showEmptyAnnouncements();
                        }));
    }
}
