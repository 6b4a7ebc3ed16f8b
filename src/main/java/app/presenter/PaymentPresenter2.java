/*
 * Drives an order payment screen. It requests payment data for the Alipay, SePay, WeChat, UnionPay
 * and bank-card routes, lists bank cards, and loads special and intercity order details. Each
 * method runs one Retrofit call through the io and main scheduler transformers and registers it
 * with addSubscribe. The user-triggered payment calls wrap the request in showLoading and
 * dismissLoading. The two order-info loads show no indicator and report straight to the view.
 * Every result goes to a view callback named for its route, so the caller chooses the route by
 * which method it calls.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.OrderContract;

import java.util.Map;

public class PaymentPresenter2 extends RxPresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {
    @Override
    public void requestAlipay(Map<String, String> param) {
        mView.showLoading();
        // The Alipay order data comes from the getSpecialOrder endpoint, and its raw result is
        // passed to showAlipayOrder.
        addSubscribe(RetrofitClient.getInstance().getSpecialOrder(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> {
                    mView.dismissLoading();
                    mView.showAlipayOrder(result);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    @Override
    public void requestSePay(Map<String, String> param) {
        mView.showLoading();
        // This calls the same getIntercityOrder endpoint as requestUnionPay with the same
        // parameters. The only difference is that the result goes to showSePayTn instead of
        // showUnionPayTn.
        addSubscribe(RetrofitClient.getInstance().getIntercityOrder(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> {
                    mView.dismissLoading();
                    mView.showSePayTn(result);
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
    public void loadBankCards() {
        mView.showLoading();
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
    public void loadIntercityOrderInfo(Map<String, String> param) {
        // No loading indicator is shown here. Errors go to showIntercityOrderError rather than
        // showError, so the view can handle this failure separately.
        addSubscribe(RetrofitClient.getInstance().getIntercityOrderInfo(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> mView.showIntercityOrder(result), error -> mView.showIntercityOrderError(error)));
    }

    @Override
    public void requestUnionPay(Map<String, String> param) {
        mView.showLoading();
        // This shares its endpoint with requestSePay. The view callback alone tells the two flows
        // apart.
        addSubscribe(RetrofitClient.getInstance().getIntercityOrder(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> {
                    mView.dismissLoading();
                    mView.showUnionPayTn(result);
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    /**
     * Like loadIntercityOrderInfo this shows no loading indicator. Unlike it, failures go to the
     * general showError.
     */
    @Override
    public void loadSpecialOrderInfo(Map<String, String> param) {
        addSubscribe(RetrofitClient.getInstance().getSpecialOrderInfo(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> mView.showSpecialOrder(result), error -> mView.showError(error)));
    }

    @Override
    public void payWithBankCard(Map<String, String> param) {
        mView.showLoading();
        // The parameters are sent through getCouponInfo, and any successful response counts as a
        // completed payment.
        addSubscribe(RetrofitClient.getInstance().getCouponInfo(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(result -> {
                    mView.dismissLoading();
                    // The result is ignored, and success only tells the view that the payment
                    // went through.
                    mView.showPaySuccess();
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }
}
