package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.BankCardBean;
import com.welvevio.kqcj.bean.SignMsgBean;

import app.api.RetrofitClient;
import app.contract.BankCardSignContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the bank card lookup, sign and bind requests. Each method calls showLoading first,
 * and both of its consumers call dismissLoading. The view must already be attached, because mView
 * is used with no null check.
 */
public class BankCardPresenter extends RxPresenter<BankCardSignContract.BankCardSignView> implements BankCardSignContract.BankCardSignPresenter{
    @Override
    public void requestSign(Map<String, String> p) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().requestSign(p)
                .compose(RxSchedulers.<SignMsgBean>io_main())
                .compose(RxSchedulers.<SignMsgBean>handleResult())
                .subscribe(new Consumer<SignMsgBean>() {
                    // If showSignMessage throws, RxJava passes that exception to the error
                    // consumer below, so dismissLoading can run twice.
                    @Override
                    public void accept(SignMsgBean signMsgBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showSignMessage(signMsgBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the view gets dismissLoading, showSignError and then
                        // showError, in that order, all with the same request.
                        mView.dismissLoading();
                        mView.showSignError(throwable);
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void queryBankCard(Map<String, String> p) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().bindBankCard(p)
                .compose(RxSchedulers.<BankCardBean>io_main())
                .compose(RxSchedulers.<BankCardBean>handleResult())
                .subscribe(new Consumer<BankCardBean>() {
                    @Override
                    public void accept(BankCardBean bankCardBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showBankCard(bankCardBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The same throwable goes to showBankCardError and then to showError, so
                        // the view handles it twice.
                        mView.dismissLoading();
                        mView.showBankCardError(throwable);
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void bindBankCard(Map<String, String> p) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().unbindBankCard(p)
                .compose(RxSchedulers.<Object>io_main())
                .compose(RxSchedulers.<Object>handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        mView.dismissLoading();
                        mView.showBindSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        mView.showError(throwable);
                        mView.showBindError(throwable);
                    }
                }));
    }
}
