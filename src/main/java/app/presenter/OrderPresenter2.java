/*
 * Drives the booking screen's lookups for remarks, dates, coupons and order amount, its
 * common-address save and delete, and order submission. Each is a single request through
 * RetrofitClient whose result or error goes to a matching view callback. Every request passes
 * through RxSchedulers.io_main and then handleResult and is registered with addSubscribe. No
 * fields are kept, so calls share only mView and may be made in any order. Methods that call
 * showLoading dismiss it on both the success and the failure path.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.CalculationOrderAmountBean;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.ListTravelDateByDriverBean;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.bean.TravelDateBean;
import com.welvevio.kqcj.bean.TravelRemarkBean;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;

import app.api.RetrofitClient;
import app.contract.BookingContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * Booking presenter for TravelInfoFillActivity and RemarkSelectDialog.
 */
public class OrderPresenter2 extends RxPresenter<BookingContract.BookingView> implements BookingContract.BookingPresenter{


    /**
     * This method takes no parameters; it calls RetrofitClient.loadBookingData and expects a list
     * of remark beans.
     */
    @Override
    public void loadTravelRemarks() {
        // loadTravelRemarks, loadDriverTravelDates and loadTravelDate neither show nor dismiss
        // loading. Any spinner around them is the caller's to manage.
        addSubscribe(RetrofitClient.getInstance().loadBookingData()
                .compose(RxSchedulers.<List<TravelRemarkBean>>io_main())
                .compose(RxSchedulers.<List<TravelRemarkBean>>handleResult())
                .subscribe(new Consumer<List<TravelRemarkBean>>() {
                    @Override
                    public void accept(List<TravelRemarkBean> travelRemarkBeans) throws Throwable {
                            // The list goes to the view as received; an empty list is passed
                            // through like any other.
                            mView.showTravelRemarks(travelRemarkBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Remark load errors go straight to showError; since no loading was shown,
                        // there is nothing to dismiss first.
                        mView.showError(throwable);

                    }
                }));

    }


    @Override
    public void deleteCommonAddress(Map<String, String> p) {
        // Loading shown here is dismissed in onCommonAddressDeleted or onCommonAddressDeleteError,
        // the two handlers referenced in the subscribe call.
        mView.showLoading();
        // This calls the loadAddressList endpoint with the given params. The String result is not
        // read by onCommonAddressDeleted.
        addSubscribe(RetrofitClient.getInstance().loadAddressList(p)
                .compose(RxSchedulers.<String>io_main())
                .compose(RxSchedulers.<String>handleResult())
                .subscribe(s -> onCommonAddressDeleted(s), throwable -> onCommonAddressDeleteError(throwable)));
    }

    /**
     * The parameters go to RetrofitClient.calculateAmount, and the outcome is handled by
     * onCommonAddressSaved or onCommonAddressSaveError.
     */
    @Override
    public void saveCommonAddress(Map<String, String> p) {
        mView.showLoading();
        // The CommonAddressSelectBean result goes to showCommonAddress. Failure also triggers
        // showCommonAddressSaveFailed before the error is shown.
        addSubscribe(RetrofitClient.getInstance().calculateAmount(p)
                .compose(RxSchedulers.<CommonAddressSelectBean>io_main())
                .compose(RxSchedulers.<CommonAddressSelectBean>handleResult())
                .subscribe(
                        commonAddress -> onCommonAddressSaved(commonAddress),
                        throwable -> onCommonAddressSaveError(throwable)));
    }
    @Override
    public void loadDriverTravelDates(Map<String, String> params) {
        // The map goes to RetrofitClient.loadCalculationAmount, and the driver travel-date bean is
        // passed on as received.
        addSubscribe(RetrofitClient.getInstance().loadCalculationAmount(params)
                .compose(RxSchedulers.<ListTravelDateByDriverBean>io_main())
                .compose(RxSchedulers.<ListTravelDateByDriverBean>handleResult())
                .subscribe(new Consumer<ListTravelDateByDriverBean>() {
                    @Override
                    public void accept(ListTravelDateByDriverBean listTravelDateByDriverBean) throws Throwable {
                        mView.showDriverTravelDates(listTravelDateByDriverBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A failed driver-date lookup is reported only through showError, with no
                        // dedicated failure callback, unlike calculateOrderAmount and
                        // loadTravelCoupons.
                        mView.showError(throwable);
                    }
                }));
    }
    @Override
    public void calculateOrderAmount(Map<String, String> params) {
        mView.showLoading();
        // The amount request goes through RetrofitClient.loadUserCoupons, with the reply typed as
        // CalculationOrderAmountBean.
        addSubscribe(RetrofitClient.getInstance().loadUserCoupons(params)
                .compose(RxSchedulers.<CalculationOrderAmountBean>io_main())
                .compose(RxSchedulers.<CalculationOrderAmountBean>handleResult())
                .subscribe(new Consumer<CalculationOrderAmountBean>() {
                    @Override
                    public void accept(CalculationOrderAmountBean calculationOrderAmountBean) throws Throwable {
                        mView.dismissLoading();
                        // The amount bean reaches showOrderAmount after dismissLoading; nothing
                        // here reads or recalculates its fields.
                        mView.showOrderAmount(calculationOrderAmountBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Failure order is dismissLoading, then showOrderAmountFailed, then
                        // showError with the throwable.
                        mView.dismissLoading();
                        mView.showOrderAmountFailed();
                        mView.showError(throwable);

                    }
                }));
    }
    @Override
    public void loadTravelDate(Map<String, String> params) {
        // Travel dates come from RetrofitClient.loadCommonAddress, with the reply typed as
        // TravelDateBean; on failure only showError runs.
        addSubscribe(RetrofitClient.getInstance().loadCommonAddress(params)
                .compose(RxSchedulers.<TravelDateBean>io_main())
                .compose(RxSchedulers.<TravelDateBean>handleResult())
                .subscribe(new Consumer<TravelDateBean>() {
                    @Override
                    public void accept(TravelDateBean travelDateBean) throws Throwable {
                        mView.showTravelDate(travelDateBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                }));

    }
    @Override
    public void loadTravelCoupons(Map<String, String> params) {
        mView.showLoading();
        // Coupons are requested through RetrofitClient.loadTravelDates, with the reply typed as
        // UserCouponByTravelBean.
        addSubscribe(RetrofitClient.getInstance().loadTravelDates(params)
                .compose(RxSchedulers.<UserCouponByTravelBean>io_main())
                .compose(RxSchedulers.<UserCouponByTravelBean>handleResult())
                .subscribe(new Consumer<UserCouponByTravelBean>() {
                    @Override
                    public void accept(UserCouponByTravelBean userCouponByTravelBean) throws Throwable {
                        mView.dismissLoading();
                        // showUserCoupon gets the bean only after loading is dismissed, the same
                        // success order as the other loading methods here except
                        // onCommonAddressDeleted.
                        mView.showUserCoupon(userCouponByTravelBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A failed load calls showTravelCouponsFailed before the error is
                        // shown.
                        mView.dismissLoading();
                        mView.showTravelCouponsFailed();
                        mView.showError(throwable);

                    }
                }));

    }

    /**
     * Each call opens a new subscription, so calling submitOrder twice before the first reply
     * sends two requests and produces two result callbacks.
     */
    @Override
    public void submitOrder(Map<String, String> p) {
        mView.showLoading();
        // The map is sent through RetrofitClient.submitOrder, and the OrderBean reply goes to
        // showOrderResult once loading is dismissed.
        addSubscribe(RetrofitClient.getInstance().submitOrder(p)
                .compose(RxSchedulers.<OrderBean>io_main())
                .compose(RxSchedulers.<OrderBean>handleResult())
                .subscribe(new Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean orderBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showOrderResult(orderBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // After a failed submit the view gets showOrderSubmitFailed and then
                        // showError. Both run on every failure.
                        mView.dismissLoading();
                        mView.showOrderSubmitFailed();
                        mView.showError(throwable);
                    }
                }));
    }


    /**
     * showCommonAddressDeleted runs and then dismissLoading, in that order. The string s is not
     * used.
     */
    private void onCommonAddressDeleted(String s) throws Throwable {
        mView.showCommonAddressDeleted();
        mView.dismissLoading();
    }

    /**
     * Only deleteCommonAddress routes its errors here, and the failure reaches the view through
     * showError alone, with no delete-failed callback.
     */
    private void onCommonAddressDeleteError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }
    /**
     * Receives the saved-address bean from saveCommonAddress and dismisses loading before showing
     * it, the reverse of the order in onCommonAddressDeleted.
     */
    private void onCommonAddressSaved(CommonAddressSelectBean addressSelect) throws Throwable {
        mView.dismissLoading();
        mView.showCommonAddress(addressSelect);
    }

    /**
     * Used by saveCommonAddress only. It dismisses loading, reports the failed save through
     * showCommonAddressSaveFailed, then reports the error.
     */
    private void onCommonAddressSaveError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showCommonAddressSaveFailed();
        mView.showError(throwable);
    }

}
