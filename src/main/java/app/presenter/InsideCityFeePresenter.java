/*
 * Loads one inside-city order for the order view from the given request parameters. It shows
 * loading, runs the request through the io and main scheduler transformers, then dismisses loading
 * and passes either the order result or the error to the view.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.InsideCityOrderContract2;

import java.util.Map;

public class InsideCityFeePresenter extends RxPresenter<InsideCityOrderContract2.InsideCityOrderView> implements InsideCityOrderContract2.InsideCityOrderPresenter {
    @Override
    public void getInsideCityOrder(Map<String, String> param) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getInsideCityOrder(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(orderResult -> {
                    mView.dismissLoading();
                    mView.showInsideCityOrder(orderResult);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }
}
