/*
 * Requests app version information with a parameter map built by the caller and hands the
 * resulting AppVersionBean to the view. The loading indicator is shown before the request and
 * dismissed in whichever consumer runs, so each call that reaches a callback dismisses it once.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.AppVersionCheckContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.AppVersionBean;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class AppVersionPresenter extends RxPresenter<AppVersionCheckContract.AppVersionCheckView> implements AppVersionCheckContract.AppVersionCheckPresenter{
    @Override
    public void checkAppVersion(Map<String, String> map) {
        mView.showLoading();
        // Anonymous Consumer pair: the first gets the bean that handleResult lets through, the
        // second gets any error.
        addSubscribe(RetrofitClient.getInstance().checkAppVersion(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<AppVersionBean>() {
                    @Override
                    public void accept(AppVersionBean appVersionBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showAppVersion(appVersionBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // The error path dismisses first so that the indicator does not stay up
                        // behind the error display.
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }
}
