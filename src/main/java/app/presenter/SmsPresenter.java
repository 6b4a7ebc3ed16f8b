/*
 * Sends one refreshStatus request for the PromptView and maps its outcome to showAllRead or
 * showError, clearing loading first on both paths.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.PromptContract;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Presenter for the prompt view, with a single request that marks all messages read.
 */
public class SmsPresenter extends RxPresenter<PromptContract.PromptView> implements PromptContract.PromptPresenter{

    @Override
    public void markAllRead() {
        // mView must be attached before this call, since showLoading runs before the request is
        // built.
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().refreshStatus()
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        mView.dismissLoading();
                        // The String payload from handleResult is ignored; any success counts as
                        // all read.
                        mView.showAllRead();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        mView.dismissLoading();
                        // The throwable, whether from the request or from handleResult, goes to
                        // the view unchanged.
                        mView.showError(t);
                    }
                }));
    }
}
