/*
 * Sends login, captcha, phone-change and SMS requests through RetrofitClient and routes each
 * result or error to one view callback. All four methods follow the same path: showLoading, a
 * request built from the caller's parameter map, RxSchedulers.io_main then handleResult, and a
 * pair of consumers that both call dismissLoading first. The only shared state is the inherited
 * mView and the subscriptions registered through addSubscribe. The class keeps no fields of its
 * own and needs no call order, only an attached view.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.ImgVerifyBean;
import com.welvevio.kqcj.bean.LoginBean;

import app.api.RetrofitClient;
import app.contract.LoginContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * Presenter for SMS-code login, the image captcha, sending the SMS code and changing the phone
 * number. Each method shows loading and dismisses it on both paths.
 */
public class LoginPresenter extends RxPresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    @Override
    public void login(Map<String, String> p) {
        mView.showLoading();
        // The map goes to RetrofitClient.loginWithPassword unchanged, so the caller must put every
        // key the request needs into it.
        addSubscribe(RetrofitClient.getInstance().loginWithPassword(p)
                .compose(RxSchedulers.<LoginBean>io_main())
                .compose(RxSchedulers.<LoginBean>handleResult())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean response) throws Exception {
                        mView.dismissLoading();
                        mView.showLoginResult(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        // Login failures go to showLoginError alone, while the other three methods
                        // here report failures through showError.
                        mView.showLoginError(throwable);
                    }
                }));
    }

    @Override
    public void loadImgVerify(Map<String, String> p) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().loadImgVerify(p)
                .compose(RxSchedulers.<ImgVerifyBean>io_main())
                .compose(RxSchedulers.<ImgVerifyBean>handleResult())
                .subscribe(new Consumer<ImgVerifyBean>() {
                    @Override
                    public void accept(ImgVerifyBean imgVerifyBean) throws Exception {
                        mView.dismissLoading();
                        // The captcha bean is handed over as received; getting a new captcha means
                        // calling loadImgVerify again, which opens a fresh subscription.
                        mView.showImgVerify(imgVerifyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void changePhone(Map<String, String> p) {
        mView.showLoading();
        // changePhone sends its map through RetrofitClient.sendSmsCode; the success value is typed
        // Object and never read, so any successful response leads to showPhoneChanged.
        addSubscribe(RetrofitClient.getInstance().sendSmsCode(p)
                .compose(RxSchedulers.<Object>io_main())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        mView.dismissLoading();
                        mView.showPhoneChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void sendSmsCode(Map<String, String> p) {
        mView.showLoading();
        // sendSmsCode sends its map through RetrofitClient.loginWithCode, with the reply typed as
        // a String.
        addSubscribe(RetrofitClient.getInstance().loginWithCode(p)
                .compose(RxSchedulers.<String>io_main())
                .compose(RxSchedulers.<String>handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String randNum) throws Exception {
                        // The String result, the randNum that goes with the sent code, is passed
                        // to showSmsCodeSent unchanged. Nothing here stores it.
                        mView.dismissLoading();
                        mView.showSmsCodeSent(randNum);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        // A failed send dismisses loading and reports through showError only; the
                        // view gets no separate send-failed callback.
                        mView.showError(throwable);
                    }
                }));
    }
}
