/*
 * Quotes a taxi fare and submits a taxi order for a view. Both methods send the caller's map
 * unchanged to a RetrofitClient endpoint, apply the shared scheduler and handleResult
 * transformers, and register the subscription through addSubscribe. Loading is shown around each
 * request.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.TaxiOrderAmountBean;

import app.api.RetrofitClient;
import app.contract.TaxiAmountContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * Both calls report failures through showTaxiOrderError, not showError, and dismiss loading on
 * either outcome.
 */
public class TaxiAmountPresenter extends RxPresenter<TaxiAmountContract.TaxiAmountView>
        implements TaxiAmountContract.TaxiAmountPresenter {

    @Override
    public void loadTaxiOrderAmount(Map<String, String> map) {
        mView.showLoading();
        // The map goes unchanged to getTaxiOrderAmount, and the unwrapped TaxiOrderAmountBean goes
        // to showTaxiAmount.
        addSubscribe(RetrofitClient.getInstance().getTaxiOrderAmount(map)
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<TaxiOrderAmountBean>() {
                    @Override
                    public void accept(TaxiOrderAmountBean taxiOrderAmountBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showTaxiAmount(taxiOrderAmountBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        // Fare failures use the same showTaxiOrderError path as submission
                        // failures, not showError.
                        mView.showTaxiOrderError(throwable);
                    }
                })
        );
    }

    /**
     * Posts the taxi order via postTaxiOrder. The returned string, the new order's id, goes to
     * openOrderDetails.
     */
    @Override
    public void submitTaxiOrder(Map<String, String> map) {
        mView.showLoading();
        // Submission does not depend on any earlier loadTaxiOrderAmount result; the two calls are
        // independent.
        addSubscribe(RetrofitClient.getInstance().postTaxiOrder(map)
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        mView.dismissLoading();
                        mView.openOrderDetails(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        mView.showTaxiOrderError(throwable);
                    }
                })
        );
    }
}
