/*
 * Loads the message list and marks messages read through the shared Retrofit client, registering
 * each request with the base presenter through addSubscribe. Both calls follow one pattern: show
 * the loading indicator, run the call on an IO thread and return to the main thread, then dismiss
 * the indicator before passing the result or the error to the view.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.MessageContract;
import com.everyline.commonlibrary.base.RxPresenter;
import common.rx.RxSchedulers;

import java.util.Map;

public class MessagePresenter2 extends RxPresenter<MessageContract.MessageView> implements MessageContract.MessagePresenter {
    @Override
    public void loadMessages(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getAllMessages(params)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(allMessage -> {
                    mView.dismissLoading();
                    mView.showMessages(allMessage);
                }, throwable -> {
                    mView.dismissLoading();
                    mView.showError(throwable);
                }));
    }

    @Override
    public void markMessagesRead(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().markMessagesRead(params)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(s -> {
                    // The response value is ignored, so success only tells the view that the
                    // messages were marked read.
                    mView.dismissLoading();
                    mView.showMarkedRead();
                }, throwable -> {
                    mView.dismissLoading();
                    mView.showError(throwable);
                }));
    }
}
