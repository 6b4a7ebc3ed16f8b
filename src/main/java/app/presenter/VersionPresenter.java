/*
 * Checks the app version before logging in. getAppVersion runs first. In flatMap, a success code
 * with an installed version equal to or newer than the server's leads to the login request, while
 * an older installed version hands the version response to the view. The login response is
 * unwrapped by handleResult and sent to showLoginResult. Any failure, including the ApiException
 * thrown in flatMap, ends in showError with loading dismissed.
 */
package app.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.everyline.commonlibrary.base.BaseResponse;
import com.everyline.commonlibrary.base.RxPresenter;
import com.everyline.commonlibrary.http.ApiException;
import com.welvevio.kqcj.bean.AppVersionBean;
import com.welvevio.kqcj.bean.LoginBean;

import app.api.RetrofitClient;
import app.contract.AppVersionContract;
import common.rx.RxSchedulers;
import common.util.VersionUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.Map;

public class VersionPresenter extends RxPresenter<AppVersionContract.AppVersionView>
        implements AppVersionContract.AppVersionPresenter {

    @Override
    public void login(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getAppVersion(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseResponse<AppVersionBean>, Publisher<BaseResponse<LoginBean>>>() {
                    @Override
                    public Publisher<BaseResponse<LoginBean>> apply(BaseResponse<AppVersionBean> appVersionBeanBaseResponse) throws Throwable {
                        // Any other code skips both branches and is rethrown below as an
                        // ApiException carrying the server's code and message.
                        if (appVersionBeanBaseResponse.getCode() == 1) {
                            // the installed version is not older than the server's, so go on with login
                            if (VersionUtils.compareVersion(AppUtils.getAppVersionName(), appVersionBeanBaseResponse.getData().getAppVersion()) == 1
                                    || VersionUtils.compareVersion(AppUtils.getAppVersionName(), appVersionBeanBaseResponse.getData().getAppVersion()) == 0) {
                                // login takes no arguments, so the caller's map is used only for
                                // the version request.
                                return RetrofitClient.getInstance().login();
                            } else {
                                // Loading is closed here because this branch returns no login
                                // request.
                                mView.dismissLoading();
                                mView.showAppVersion(appVersionBeanBaseResponse);

                            }
                        }
                        // Also reached after showAppVersion, since that branch returns nothing.
                        // The error consumer then runs with code 1 and the server's message,
                        // calling dismissLoading and showError after the view already has the
                        // version response.
                        throw new ApiException(appVersionBeanBaseResponse.getCode(), appVersionBeanBaseResponse.getMsg());

                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showLoginResult(loginBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }

}
