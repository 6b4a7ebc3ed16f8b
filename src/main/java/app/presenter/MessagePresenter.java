/*
 * Loads the message list, the user state and the user summary for the UserInfoView through
 * RetrofitClient. Each request is composed with rxSchedulerHelper and then handleResult before
 * subscribing. Successful results go to the matching view method, and the message list passes
 * through the private onMessagesLoaded helper, which dismisses loading before showing it. The
 * failure handlers differ by method. loadMessages and loadUserState close loading with both
 * dismissLoading and hideLoading, while loadUserInfo reports through showError. mView is the state
 * all three share and must be attached before any call.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.AllMessageBean;
import com.welvevio.kqcj.bean.UserSimpleBean;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.UserInfoContract;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the user-info view. Loading is shown only by loadMessages and loadUserState, and
 * each of them clears it on both paths.
 */
public class MessagePresenter extends RxPresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenter {

    @Override
    public void loadMessages() {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getAllMessage()
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<AllMessageBean>() {
                    @Override
                    public void accept(AllMessageBean bean) throws Throwable {
                        // Delegating keeps the dismiss-then-show order in one place; accept may
                        // call the helper because both are declared to throw Throwable.
                        onMessagesLoaded(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        // Failures call hideLoading, not showError, so the throwable is not
                        // passed on to the view here.
                        mView.dismissLoading();
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void loadUserState(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getUserState(params)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer state) throws Throwable {
                        mView.dismissLoading();
                        // The Integer unwrapped from getUserState is passed as is to
                        // showUserState.
                        mView.showUserState(state);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        mView.dismissLoading();
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void loadUserInfo() {
        // There is no showLoading here, so neither consumer dismisses anything, and a failure
        // reaches the view only through showError.
        addSubscribe(RetrofitClient.getInstance().getUserSimple()
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<UserSimpleBean>() {
                    @Override
                    public void accept(UserSimpleBean bean) throws Throwable {
                        // The UserSimpleBean from handleResult is handed over without checks.
                        mView.showUserInfo(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        mView.showError(t);
                    }
                }));
    }


    /**
     * Called only from loadMessages' success consumer, after handleResult has produced the
     * AllMessageBean.
     */
    private void onMessagesLoaded(AllMessageBean items) throws Throwable {
        mView.dismissLoading();
        mView.showMessages(items);
    }
}
