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
 * Booking presenter. Request names and view callbacks do not match one to one. loadUserCoupons
 * delivers a CalculationOrderAmountBean to showOrderAmount, and loadTravelDates delivers a
 * UserCouponByTravelBean to showUserCoupon. Check both sides before changing either.
 */
public class OrderPresenter2 extends RxPresenter<BookingContract.BookingView> implements BookingContract.BookingPresenter{


    @Override
    public void loadBookingData() {
        // loadBookingData, loadCalculationAmount and loadCommonAddress neither show nor dismiss
        // loading. Any spinner around them is the caller's to manage.
        addSubscribe(RetrofitClient.getInstance().loadBookingData()
                .compose(RxSchedulers.<List<TravelRemarkBean>>io_main())
                .compose(RxSchedulers.<List<TravelRemarkBean>>handleResult())
                .subscribe(new Consumer<List<TravelRemarkBean>>() {
                    @Override
                    public void accept(List<TravelRemarkBean> travelRemarkBeans) throws Throwable {
                            mView.showTravelRemarks(travelRemarkBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);

                    }
                }));

    }


    @Override
    public void loadTravelRemarks(Map<String, String> p) {
        mView.showLoading();
        // This calls the loadAddressList endpoint with the given params. The String result is not
        // read by onSuccessMessage.
        addSubscribe(RetrofitClient.getInstance().loadAddressList(p)
                .compose(RxSchedulers.<String>io_main())
                .compose(RxSchedulers.<String>handleResult())
                .subscribe(s -> onSuccessMessage(s), throwable -> onErrorMessage(throwable)));
    }

    @Override
    public void calculateAmount(Map<String, String> p) {
        mView.showLoading();
        // The CommonAddressSelectBean result goes to showCommonAddress. Failure also triggers
        // showBookingData before the error is shown.
        addSubscribe(RetrofitClient.getInstance().calculateAmount(p)
                .compose(RxSchedulers.<CommonAddressSelectBean>io_main())
                .compose(RxSchedulers.<CommonAddressSelectBean>handleResult())
                .subscribe(
                        commonAddress -> onAddressSelected(commonAddress),
                        throwable -> onAddressError(throwable)));
    }
    @Override
    public void loadCalculationAmount(Map<String, String> params) {
        addSubscribe(RetrofitClient.getInstance().loadCalculationAmount(params)
                .compose(RxSchedulers.<ListTravelDateByDriverBean>io_main())
                .compose(RxSchedulers.<ListTravelDateByDriverBean>handleResult())
                .subscribe(new Consumer<ListTravelDateByDriverBean>() {
                    @Override
                    public void accept(ListTravelDateByDriverBean listTravelDateByDriverBean) throws Throwable {
                        mView.showTravelDates(listTravelDateByDriverBean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.showError(throwable);
                    }
                }));
    }
    @Override
    public void loadUserCoupons(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().loadUserCoupons(params)
                .compose(RxSchedulers.<CalculationOrderAmountBean>io_main())
                .compose(RxSchedulers.<CalculationOrderAmountBean>handleResult())
                .subscribe(new Consumer<CalculationOrderAmountBean>() {
                    @Override
                    public void accept(CalculationOrderAmountBean calculationOrderAmountBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showOrderAmount(calculationOrderAmountBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Failure order is dismissLoading, then showError5, then showError with
                        // the throwable.
                        mView.dismissLoading();
                        mView.showError5();
                        mView.showError(throwable);

                    }
                }));
    }
    @Override
    public void loadCommonAddress(Map<String, String> params) {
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
    public void loadTravelDates(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().loadTravelDates(params)
                .compose(RxSchedulers.<UserCouponByTravelBean>io_main())
                .compose(RxSchedulers.<UserCouponByTravelBean>handleResult())
                .subscribe(new Consumer<UserCouponByTravelBean>() {
                    @Override
                    public void accept(UserCouponByTravelBean userCouponByTravelBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showUserCoupon(userCouponByTravelBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // A failed load shows the empty state before the error, so the view is
                        // left in its empty state.
                        mView.dismissLoading();
                        mView.showEmptyState();
                        mView.showError(throwable);

                    }
                }));

    }

    @Override
    public void submitOrder(Map<String, String> p) {
        mView.showLoading();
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
                        // After a failed submit the view gets showLoadError and then showError.
                        // Both run on every failure.
                        mView.dismissLoading();
                        mView.showLoadError();
                        mView.showError(throwable);
                    }
                }));
    }


    /**
     * showLoading2 runs and then dismissLoading, in that order. The string s is not used.
     */
    private void onSuccessMessage(String s) throws Throwable {
        mView.showLoading2();
        mView.dismissLoading();
    }

    private void onErrorMessage(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }
    private void onAddressSelected(CommonAddressSelectBean addressSelect) throws Throwable {
        mView.dismissLoading();
        mView.showCommonAddress(addressSelect);
    }

    /**
     * Shared by calculateAmount only. It dismisses loading, restores the booking data view, then
     * reports the error.
     */
    private void onAddressError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showBookingData();
        mView.showError(throwable);
    }

}
