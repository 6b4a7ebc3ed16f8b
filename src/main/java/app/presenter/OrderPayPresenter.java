/*
 * Drives the wallet-pay screen. It loads bank cards and order details and runs five payment flows.
 * Each flow first fetches the order with the caller's params and rejects it unless the code is 1
 * and data is present. It then passes the order id to the view through setOrderId and sends a
 * second request keyed by the order's paymentId. The chains all compose rxSchedulerHelper and then
 * handleResult, dismiss loading in both consumers and send failures to showError. The payment
 * flows differ only in the second request, the extra map entries and the success callback. mView
 * is shared state and must be attached before any call, since showLoading runs first.
 */
package app.presenter;

import com.everyline.commonlibrary.base.BaseResponse;
import com.everyline.commonlibrary.base.RxPresenter;
import com.everyline.commonlibrary.http.ApiException;
import com.welvevio.kqcj.bean.BankCardListBean;
import com.welvevio.kqcj.bean.OrderInsidecityBean;
import com.welvevio.kqcj.bean.OrderInsidecityInfoBean;
import com.welvevio.kqcj.bean.WechatBean;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.WalletPayContract;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayPresenter extends RxPresenter<WalletPayContract.WalletPayView> implements WalletPayContract.WalletPayPresenter {

    @Override
    public void payWithAlipay(Map<String, String> params) {
        mView.showLoading();
        // The observeOn(Schedulers.io()) that follows moves the order response onto an io thread.
        // As a result, the flatMap function below, including its setOrderId call on the view, runs
        // on that thread.
        addSubscribe(RetrofitClient.getInstance().getOrderInsidecity(params)
                .observeOn(Schedulers.io())
                // Fetch the order first, then request payment with its paymentId
                .flatMap(new Function<BaseResponse<OrderInsidecityBean>, Publisher<BaseResponse<String>>>() {
                    @Override
                    public Publisher<BaseResponse<String>> apply(BaseResponse<OrderInsidecityBean> bean) throws Throwable {
                        // Both conditions must hold to continue. For example, code 1 with null
                        // data throws, and so does code 0 with data present; only code 1 with
                        // non-null data reaches the payment request.
                        if (bean.getCode() != 1 || bean.getData() == null){
                            // Throwing inside flatMap ends the chain with this ApiException (code
                            // 500), so getPayInfo is never called and the error consumer shows it
                            // through showError.
                            throw new ApiException(500, "获取订单失败");
                        }else {
                            // This new map shadows the method's params, so the payment request
                            // carries only paymentId and none of the caller's entries.
                            Map<String, String> params = new HashMap<>();
                            params.put("paymentId", bean.getData().getPaymentId());
                            // setOrderId receives the order id before the payment request starts,
                            // so it is called even if that request later fails.
                            mView.setOrderId(bean.getData().getId());
                            // flatMap subscribes to the returned Publisher, and its
                            // BaseResponse<String> is what handleResult unwraps, which is why the
                            // success consumer takes a String.
                            return RetrofitClient.getInstance().getPayInfo(params);
                        }
                    }
                })
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String bean) throws Throwable {
                        mView.dismissLoading();
                        // The String from getPayInfo goes to the view unchanged.
                        mView.showAlipayOrder(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(t);
                    }
                }));
    }

    @Override
    public void loadBankCards() {
        mView.showLoading();
        // This is a single request with no order step. The list goes to showBankCards exactly as
        // unwrapped, so an empty list is passed through as well.
        addSubscribe(RetrofitClient.getInstance().getBankCardList()
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<List<BankCardListBean>>() {
                    @Override
                    public void accept(List<BankCardListBean> bankCards) throws Throwable {
                        mView.dismissLoading();
                        mView.showBankCards(bankCards);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(t);
                    }
                }));
    }

    @Override
    public void payWithSePay(Map<String, String> params) {
        mView.showLoading();
        // Same order-then-pay chain as payWithAlipay. Only the second request and the success
        // callback differ.
        addSubscribe(RetrofitClient.getInstance().getOrderInsidecity(params)
                .observeOn(Schedulers.io())
                // Fetch the order first, then pay from the wallet with its paymentId
                .flatMap(new Function<BaseResponse<OrderInsidecityBean>, Publisher<BaseResponse<String>>>() {
                    @Override
                    public Publisher<BaseResponse<String>> apply(BaseResponse<OrderInsidecityBean> bean) throws Throwable {
                        // The same order check as in payWithAlipay. A missing order skips
                        // walletPay entirely.
                        if (bean.getCode() != 1 || bean.getData() == null){
                            throw new ApiException(500, "获取订单失败");
                        }else {
                            Map<String, String> params = new HashMap<>();
                            params.put("paymentId", bean.getData().getPaymentId());
                            mView.setOrderId(bean.getData().getId());
                            // The same walletPay request is used by payWithTicket; only the
                            // success callback tells the two flows apart.
                            return RetrofitClient.getInstance().walletPay(params);
                        }
                    }
                })
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String tn) throws Throwable {
                        mView.dismissLoading();
                        // The unwrapped String from walletPay is the SE payment's transaction
                        // number.
                        mView.showSePayTn(tn);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(t);
                    }
                }));
    }

    @Override
    public void loadOrderInfo(Map<String, String> params) {
        mView.showLoading();
        // Plain single-request chain with no flatMap and no observeOn step, unlike the payment
        // flows.
        addSubscribe(RetrofitClient.getInstance().getOrderInsidecityInfo(params)
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<OrderInsidecityInfoBean>() {
                    @Override
                    public void accept(OrderInsidecityInfoBean bean) throws Throwable {
                        mView.dismissLoading();
                        mView.showOrderInfo(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        mView.dismissLoading();
                        mView.showError(t);
                    }
                }));
    }

    @Override
    public void payWithTicket(Map<String, String> params) {
        mView.showLoading();
        // This chain is identical to payWithSePay up to the subscriber, walletPay included, and
        // the tn is delivered to showUnionPayTn instead of showSePayTn.
        addSubscribe(RetrofitClient.getInstance().getOrderInsidecity(params)
                .observeOn(Schedulers.io())
                // Fetch the order first, then pay from the wallet with its paymentId
                .flatMap(new Function<BaseResponse<OrderInsidecityBean>, Publisher<BaseResponse<String>>>() {
                    @Override
                    public Publisher<BaseResponse<String>> apply(BaseResponse<OrderInsidecityBean> bean) throws Throwable {
                        if (bean.getCode() != 1 || bean.getData() == null){
                            throw new ApiException(500, "获取订单失败");
                        }else {
                            Map<String, String> params = new HashMap<>();
                            params.put("paymentId", bean.getData().getPaymentId());
                            mView.setOrderId(bean.getData().getId());
                            return RetrofitClient.getInstance().walletPay(params);
                        }
                    }
                })
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String bean) throws Throwable {
                        mView.dismissLoading();
                        // The String produced by walletPay is passed on as is.
                        mView.showUnionPayTn(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(t);
                    }
                }));
    }

    @Override
    public void payWithWechat(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getOrderInsidecity(params)
                .observeOn(Schedulers.io())
                // Fetch the order first, then request WeChat payment with its paymentId
                .flatMap(new Function<BaseResponse<OrderInsidecityBean>, Publisher<BaseResponse<WechatBean>>>() {
                    @Override
                    public Publisher<BaseResponse<WechatBean>> apply(BaseResponse<OrderInsidecityBean> bean) throws Throwable {
                        if (bean.getCode() != 1 || bean.getData() == null){
                            throw new ApiException(500, "获取订单失败");
                        }else {
                            Map<String, String> params = new HashMap<>();
                            // This request's map holds three entries: appType "1" and tradeType
                            // "3" as fixed values, plus the paymentId of the fetched order.
                            params.put("appType", "1");
                            params.put("tradeType", "3");
                            params.put("paymentId", bean.getData().getPaymentId());
                            mView.setOrderId(bean.getData().getId());
                            // The response type here is BaseResponse<WechatBean>, so after
                            // handleResult the success consumer receives a WechatBean rather than
                            // a String.
                            return RetrofitClient.getInstance().getWechatPay(params);
                        }
                    }
                })
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<WechatBean>() {
                    @Override
                    public void accept(WechatBean wechatBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showWechatInfo(wechatBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(t);
                    }
                }));
    }

    @Override
    public void payWithBankCard(Map<String, String> params, String bankId) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getOrderInsidecity(params)
                .observeOn(Schedulers.io())
                // Fetch the order first, then pay by bank card with its paymentId
                .flatMap(new Function<BaseResponse<OrderInsidecityBean>, Publisher<BaseResponse<Object>>>() {
                    @Override
                    public Publisher<BaseResponse<Object>> apply(BaseResponse<OrderInsidecityBean> bean) throws Throwable {
                        if (bean.getCode() != 1 || bean.getData() == null){
                            throw new ApiException(500, "获取订单失败");
                        }else {
                            Map<String, String> params = new HashMap<>();
                            params.put("paymentId", bean.getData().getPaymentId());
                            // bankId is captured from the method parameter. HashMap stores it even
                            // when null, so no check happens before bankCardPay.
                            params.put("bankId", bankId);
                            mView.setOrderId(bean.getData().getId());
                            return RetrofitClient.getInstance().bankCardPay(params);
                        }
                    }
                })
                .compose(RxSchedulers.rxSchedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object bean) throws Throwable {
                        mView.dismissLoading();
                        // Success is signalled with no data; the Object payload is ignored.
                        mView.showPaySuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Throwable {
                        mView.dismissLoading();
                        // Every failure, including the rejected-order ApiException, calls
                        // showPayFailure and then showError, in that order.
                        mView.showPayFailure();
                        mView.showError(t);
                    }
                }));
    }

}
