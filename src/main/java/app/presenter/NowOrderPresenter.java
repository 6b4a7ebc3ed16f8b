/*
 * Presents the user's current order and emergency contacts to a NowOrderView. Three methods send
 * the same getNowOrder request but send its result and its failure to different view callbacks, so
 * the caller chooses the follow-up by choosing the method. Each pipeline composes applySchedulers
 * and then handleResult before subscribing, and hands the subscription to the inherited
 * addSubscribe. The inherited mView is the only state touched, and no call order among the methods
 * is required.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.NowOrderBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import app.api.RetrofitClient;
import app.contract.NowOrderContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

/**
 * checkOrderBeforeBooking, loadNowOrder and checkOrderBeforeCall all issue the same getNowOrder
 * request. They differ only in which view callbacks receive the result and the failure. Each one
 * shows a spinner that both of its handlers dismiss.
 */
public class NowOrderPresenter extends RxPresenter<NowOrderContract.NowOrderView> implements NowOrderContract.NowOrderPresenter {

    /**
     * Success goes to showNowOrder and failure to openTimePicker, each after the spinner is
     * dismissed.
     */
    @Override
    public void checkOrderBeforeBooking() {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance()
                .getNowOrder()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<NowOrderBean>() {
                    @Override
                    public void accept(NowOrderBean nowOrderBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showNowOrder(nowOrderBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        // The throwable goes to openTimePicker rather than showError, so the
                        // generic error display does not run on this path.
                        mView.openTimePicker(throwable);
                    }
                }));
    }

    /**
     * Fetches the current order through getNowOrder and passes it to showOrderDetail. Failures go
     * to hideOrderDetail.
     */
    @Override
    public void loadNowOrder() {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance()
                .getNowOrder()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<NowOrderBean>() {
                    @Override
                    public void accept(NowOrderBean nowOrderBean) throws Throwable {
                        mView.dismissLoading();
                        // Here success goes to showOrderDetail, not showNowOrder, even though the
                        // request and the bean type are the same as in checkOrderBeforeBooking.
                        mView.showOrderDetail(nowOrderBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        // hideOrderDetail receives the throwable, and showError is not called on
                        // this path.
                        mView.hideOrderDetail(throwable);
                    }
                }));
    }

    @Override
    public void loadEmergencyList() {
        // This is the only method here that shows no spinner and the only one that reports failure
        // through showError; it uses the same getUserEmergencyList request as
        // HomePresenter.loadEmergencyContacts.
        addSubscribe(RetrofitClient.getInstance()
                .getUserEmergencyList()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<ArrayList<UserEmergencyListBean>>() {
                    @Override
                    public void accept(ArrayList<UserEmergencyListBean> data) throws Throwable {
                        mView.showEmergencyList(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                }));
    }

    /**
     * Same getNowOrder fetch as the other order methods. Success goes to showOrderStatus and
     * failure to openDestinationSearch.
     */
    @Override
    public void checkOrderBeforeCall() {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance()
                .getNowOrder()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<NowOrderBean>() {
                    @Override
                    public void accept(NowOrderBean nowOrderBean) throws Throwable {
                        mView.dismissLoading();
                        // showOrderStatus on this view receives a NowOrderBean, not the
                        // PassengerOrderStatusBean that HomePresenter passes to its view's
                        // showOrderStatus.
                        mView.showOrderStatus(nowOrderBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        // The throwable is handed to openDestinationSearch; as with the other
                        // getNowOrder methods, showError is not called.
                        mView.openDestinationSearch(throwable);
                    }
                }));
    }

}
