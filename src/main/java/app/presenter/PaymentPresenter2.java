package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.OrderContract;

import java.util.Map;

/**
 * Each request method follows one pattern: call RetrofitClient, apply the io then main
 * transformers, and register the subscription with addSubscribe. The view callbacks run after
 * mainTransformer has been applied.
 */
public class PaymentPresenter2 extends RxPresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {
    @Override
    public void getSpecialOrder(Map<String, String> param) {
        // Every showLoading here is matched by dismissLoading in both the success and the error
        // callback. If either dismissLoading is removed, the indicator stays visible after that
        // outcome.
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getSpecialOrder(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> {
                    mView.dismissLoading();
                    mView.showFailure(result);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    @Override
    public void getIntercityOrder(Map<String, String> param) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getIntercityOrder(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> {
                    mView.dismissLoading();
                    mView.showSuccess(result);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    @Override
    public void requestWechatPay(Map<String, String> param) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().requestWechatPay(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> {
                    mView.dismissLoading();
                    mView.showWechatPay(result);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    @Override
    public void refreshOrders() {
        mView.showLoading();
        // This is the only request in the class sent without a parameter map.
        addSubscribe(RetrofitClient.getInstance().getBankCardList()
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> {
                    mView.dismissLoading();
                    mView.showBankCards(result);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    @Override
    public void getBankCardList(Map<String, String> param) {
        // No loading indicator is shown here. Errors go to showBankCardError rather than
        // showError, so the view can handle this failure separately.
        addSubscribe(RetrofitClient.getInstance().getIntercityOrderInfo(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> mView.showIntercityOrder(result), error -> mView.showBankCardError(error)));
    }

    @Override
    public void getIntercityOrderInfo(Map<String, String> param) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getIntercityOrder(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> {
                    mView.dismissLoading();
                    mView.showMessage(result);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    @Override
    public void getWechatPayParams(Map<String, String> param) {
        // No loading indicator is shown here. Adding one means adding dismissLoading to both
        // callbacks.
        addSubscribe(RetrofitClient.getInstance().getSpecialOrderInfo(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> mView.showSpecialOrder(result), error -> mView.showError(error)));
    }

    @Override
    public void getCouponInfo(Map<String, String> param) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getCouponInfo(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> {
                    mView.dismissLoading();
                    // The result is ignored, and success only tells the view to show its empty
                    // state.
                    mView.showEmpty();
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }
}
