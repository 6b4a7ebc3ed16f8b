/*
 * Cancels an inside-city order and loads its details for the order view. Both methods show loading
 * and run their request through the io and main scheduler transformers. They then dismiss loading
 * and report either the outcome or the error to the view. The parameter maps are passed to the API
 * unchanged.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.InsideCityOrderContract;

import java.util.Map;

public class InsideCityOrderPresenter extends RxPresenter<InsideCityOrderContract.InsideCityOrderView> implements InsideCityOrderContract.InsideCityOrderPresenter {
    @Override
    public void cancelOrder(Map<String, String> param) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().cancelOrder(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(cancelResult -> {
                    mView.dismissLoading();
                    mView.showOrderCancelled();
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    @Override
    public void loadOrderDetail(Map<String, String> map) {
        mView.showLoading();
        // This uses the same getInsideCityOrder endpoint as InsideCityFeePresenter, with the
        // result delivered to showOrderInfo.
        addSubscribe(RetrofitClient.getInstance().getInsideCityOrder(map)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(orderResult -> {
                    mView.dismissLoading();
                    mView.showOrderInfo(orderResult);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }
}
