/*
 * Runs the login screen's three requests against the shared RetrofitClient: the image
 * verification, the login and the verified login. Each outcome is reported to the VerifyLoginView.
 * Every method shows loading, builds its request and composes rxSchedulerHelper and then
 * handleResult. It then subscribes with a success consumer and an error consumer, and each
 * consumer calls dismissLoading before handing the result or throwable to the view. The inherited
 * mView is the only state the methods share. It must already be attached when a method is called,
 * because showLoading is invoked on it before any request is built.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.ImgVerifyBean;
import com.welvevio.kqcj.bean.LoginBean;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.VerifyLoginContract;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class LoginPresenter2 extends RxPresenter<VerifyLoginContract.VerifyLoginView> implements VerifyLoginContract.VerifyLoginPresenter {

    @Override
    public void loadImgVerify(Map<String, String> params) {
        // Loading is shown before the request exists, so both consumers below must dismiss it; a
        // path that skipped dismissLoading would leave the indicator up.
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getImgVerify(params)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<ImgVerifyBean>() {
                    @Override
                    public void accept(ImgVerifyBean bean) throws Exception {
                        mView.dismissLoading();
                        // Dismissing first means the view has left its loading state by the time
                        // it renders the verification data.
                        mView.showImgVerify(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        mView.dismissLoading();
                        // Any failure from the request or from handleResult arrives here as the
                        // throwable and goes to the view unchanged.
                        mView.showError(t);
                    }
                }));
    }

    @Override
    public void login(Map<String, String> params) {
        mView.showLoading();
        // Same pipeline as loadImgVerify. The result type after handleResult is LoginBean, which
        // is what showLoginResult takes.
        addSubscribe(RetrofitClient.getInstance().login(params)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        mView.dismissLoading();
                        mView.showLoginResult(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        mView.dismissLoading();
                        mView.showError(t);
                    }
                }));
    }

    @Override
    public void verifyLogin(Map<String, String> params) {
        mView.showLoading();
        // This hits a different endpoint from login but delivers to the same showLoginResult, so
        // the view cannot tell from the callback alone which request produced the LoginBean.
        addSubscribe(RetrofitClient.getInstance().verifyLogin(params)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        mView.dismissLoading();
                        mView.showLoginResult(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        mView.dismissLoading();
                        mView.showError(t);
                    }
                }));
    }
}
