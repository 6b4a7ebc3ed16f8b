/*
 * Creates an in-city order and then requests payment for it, either as a pay string or as WeChat
 * pay data; it also lists bank cards. Both payment methods chain two requests with flatMap. The
 * raw BaseResponse from createInsideCityOrder must have code 1 and non-null data. Its paymentId
 * feeds the second request, and its id reaches the view through setOrderId. A failed check throws
 * an ApiException, which skips the second request and ends in the error consumer. All three
 * methods show loading first and dismiss it on success or error before reporting to the view.
 */
package app.presenter;

import com.everyline.commonlibrary.base.BaseResponse;
import com.everyline.commonlibrary.base.RxPresenter;
import com.everyline.commonlibrary.http.ApiException;
import com.welvevio.kqcj.bean.BankCardListBean;
import com.welvevio.kqcj.bean.OrderInsidecityBean;
import com.welvevio.kqcj.bean.WechatBean;

import app.api.RetrofitClient;
import app.contract.WechatPayContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentPresenter extends RxPresenter<WechatPayContract.WechatPayView>
        implements WechatPayContract.WechatPayPresenter {

    @Override
    public void loadBankCards() {
        mView.showLoading();
        // A single request: handleResult turns the response into the card list passed to
        // showBankCards.
        addSubscribe(RetrofitClient.getInstance().getBankCardList()
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<List<BankCardListBean>>() {
                    @Override
                    public void accept(List<BankCardListBean> bankCardListBeans) throws Throwable {
                        mView.dismissLoading(); 
                        mView.showBankCards(bankCardListBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                })
        );
    }

    @Override
    public void payOrder(Map<String, String> map) {

        // Shown once for the whole two-step chain. Only the final consumers dismiss it, so it
        // stays up between the order request and the pay request.
        mView.showLoading();
        // Because observeOn(io) comes before flatMap, apply() runs on an io thread, including its
        // setOrderId call.
        addSubscribe(RetrofitClient.getInstance().createInsideCityOrder(map)
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<OrderInsidecityBean>, Publisher<BaseResponse<String>>>() {
                    @Override
                    public Publisher<BaseResponse<String>> apply(BaseResponse<OrderInsidecityBean> orderBaseResponse) throws Throwable {
                        // Code 1 with data present is the only path to payment. For example, code
                        // 0, or code 1 with null data, takes the else branch.
                        if (orderBaseResponse.getCode() == 1 && orderBaseResponse.getData() != null) {
                            // A fresh map carries only the paymentId to the pay endpoint; this
                            // local name shadows the method parameter, which was used only for
                            // order creation.
                            Map<String, String> map = new HashMap<>();
                            map.put("paymentId", orderBaseResponse.getData().getPaymentId());
                            // The order id reaches the view before payment is requested, so the
                            // view has it even if the pay request later fails.
                            mView.setOrderId(orderBaseResponse.getData().getId());
                            return RetrofitClient.getInstance().payOrder(map);
                        } else {
                            // Code 500 and a fixed message cover both failure cases, so the view
                            // cannot tell a bad code from missing data.
                            throw new ApiException(500, "获取订单失败");
                        }
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        mView.dismissLoading();
                        mView.showPayInfo(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Reached by a failed order request, by the ApiException thrown in apply,
                        // or by a failed pay request; each of these closes the indicator.
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));

    }

    /**
     * Same order-creation step as payOrder, then calls wechatPayOrder with fixed appType "1" and
     * tradeType "3". The resulting WechatBean goes to showWechatInfo. Failure handling matches
     * payOrder.
     */
    @Override
    public void payWithWechat(Map<String, String> map) {

        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().createInsideCityOrder(map)
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<OrderInsidecityBean>, Publisher<BaseResponse<WechatBean>>>() {
                    @Override
                    public Publisher<BaseResponse<WechatBean>> apply(BaseResponse<OrderInsidecityBean> orderBaseResponse) throws Throwable {
                        // Same gate as payOrder: anything other than code 1 with data present
                        // throws below.
                        if (orderBaseResponse.getCode() == 1 && orderBaseResponse.getData() != null) {
                            // Built fresh; the caller's map is used only for order creation, and
                            // here only paymentId comes from the created order.
                            Map<String, String> map = new HashMap<>();
                            map.put("appType", "1");
                            map.put("tradeType", "3");
                            map.put("paymentId", orderBaseResponse.getData().getPaymentId());
                            // As in payOrder, this runs on an io thread and before the pay
                            // request is made.
                            mView.setOrderId(orderBaseResponse.getData().getId());
                            return RetrofitClient.getInstance().wechatPayOrder(map);
                        } else {
                            throw new ApiException(500, "获取订单失败");
                        }
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<WechatBean>() {
                    @Override
                    public void accept(WechatBean wechatBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showWechatInfo(wechatBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));

    }

}
