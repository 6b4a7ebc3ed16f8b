/*
 * Loads one intercity order's details and lets the user cancel it, both through the shared
 * Retrofit client. Each method shows the loading indicator before subscribing and dismisses it in
 * both consumers. A failed load also calls finishRefresh, which a successful load does not.
 * Cancellation ignores the response body and reports only through showOrderCancelled.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.IntercityOrderInfoContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class IntercityOrderActionPresenter extends RxPresenter<IntercityOrderInfoContract.IntercityOrderInfoView> implements IntercityOrderInfoContract.IntercityOrderInfoPresenter{
    @Override
    public void loadIntercityOrderInfo(Map<String, String> map) {
        mView.showLoading();
        // The caller's map is passed unchanged as the request parameters for the order lookup.
        addSubscribe(RetrofitClient.getInstance().getOrderIntercityInfo(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<OrderIntercityInfoBean>() {
                    @Override
                    public void accept(OrderIntercityInfoBean orderIntercityInfoBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showOrderInfo(orderIntercityInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        // Only this failure path calls finishRefresh; on success the view gets
                        // showOrderInfo alone.
                        mView.finishRefresh();
                        mView.showError(throwable);
                    }
                }));
    }

    /**
     * Uses the same loading and error handling as loadIntercityOrderInfo but without
     * finishRefresh.
     */
    @Override
    public void cancelIntercityOrder(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().cancelIntercityOrder(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Object>() {
                    // The response is typed as Object and discarded, so success carries no data to
                    // the view.
                    @Override
                    public void accept(Object o) throws Throwable {
                        mView.dismissLoading();
                        mView.showOrderCancelled();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }
}
