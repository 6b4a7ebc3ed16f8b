/*
 * Drives the home screen by issuing one network request per thing the HomeView needs and routing
 * each result or failure back to that view. Every public method builds the same pipeline: a
 * RetrofitClient call, then applySchedulers, then handleResult, subscribed with a success consumer
 * and a failure consumer, with the subscription handed to the inherited addSubscribe. The only
 * shared state is the inherited mView, which every handler calls; the presenter declares no fields
 * of its own. Some methods wrap the request in showLoading and dismissLoading on both paths, while
 * others show no spinner at all. Requests do not depend on one another, and none of them waits for
 * another to finish.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.AnnouncementBean;
import com.welvevio.kqcj.bean.AppVersionBean;
import com.welvevio.kqcj.bean.BeginLineBean;
import com.welvevio.kqcj.bean.CalculationOrderAmountBean;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.DriverAnnouncementBean;
import com.welvevio.kqcj.bean.EndLineBean;
import com.welvevio.kqcj.bean.HomeCouponBean;
import com.welvevio.kqcj.bean.LoginBean;
import com.welvevio.kqcj.bean.LunboBean;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.bean.PassengerOrderStatusBean;
import com.welvevio.kqcj.bean.RecentTripBean;
import com.welvevio.kqcj.bean.TravelByLineBean;
import com.welvevio.kqcj.bean.TravelDateBean;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;
import com.welvevio.kqcj.bean.UserSimpleBean;

import app.api.RetrofitClient;
import app.contract.HomeContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each public method maps to a single RetrofitClient endpoint and a matching view callback, so
 * adding a request means repeating the same compose-then-subscribe shape with its own typed
 * consumer.
 */
public class HomePresenter extends RxPresenter<HomeContract.HomeView> implements HomeContract.HomePresenter{
    @Override
    public void loadHomeCoupons() {
        // applySchedulers is composed before handleResult here and in every other pipeline in this
        // class; the success consumer's element type must match what getHomeCoupons yields after
        // handleResult, or the subscribe call will not type-check.
        addSubscribe(RetrofitClient.getInstance().getHomeCoupons()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<List<HomeCouponBean>>() {
                    @Override
                    public void accept(List<HomeCouponBean> data) throws Throwable {
                        // No spinner is shown for coupons, so success just forwards the list; an
                        // empty list reaches showHomeCoupons unchanged because nothing here checks
                        // its size.
                        mView.showHomeCoupons(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the error is reported; there is no loading state to reset on this
                        // path.
                        mView.showError(throwable);
                    }
                }));
    }

    /**
     * Requests the carousel list with the caller's map and passes it to showHomeBanners.
     * loadLunboList issues the same getLunboList call and delivers to showLunboList instead.
     */
    @Override
    public void loadHomeBanners(Map<String, String> map) {
        addSubscribe(RetrofitClient.getInstance().getLunboList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<List<LunboBean>>() {
                    @Override
                    public void accept(List<LunboBean> data) throws Throwable {
                        // The list is passed to the view exactly as received; no filtering,
                        // sorting or copying happens in the presenter.
                        mView.showHomeBanners(data);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.showError(throwable);
                    }
                }));
    }


    /**
     * Same getLunboList request as loadHomeBanners; only the view callback differs.
     */
    @Override
    public void loadLunboList(Map<String, String> map) {
        addSubscribe(RetrofitClient
                .getInstance()
                .getLunboList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<List<LunboBean>>() {
                    @Override
                    public void accept(List<LunboBean> lunboBeans) throws Throwable {
                       mView.showLunboList(lunboBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void loadCommonAddress(Map<String, String> map) {
        // The spinner is raised before subscribing, and both onCommonAddressLoaded and
        // onCommonAddressError take it down, so a failed lookup does not leave it on screen.
        mView.showLoading();
        // Method references stand in for the anonymous consumers used elsewhere; the private
        // handlers declare throws Throwable, which RxJava 3's Consumer.accept allows.
        addSubscribe(RetrofitClient.getInstance()
                .getCommonAddress(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(this::onCommonAddressLoaded, this::onCommonAddressError));
    }


    /**
     * Unlike most success paths here, the address is handed to the view before dismissLoading, so
     * showCommonAddress runs while the spinner is still visible.
     */
    private void onCommonAddressLoaded(CommonAddressSelectBean data) throws Throwable{
        mView.showCommonAddress(data);
        mView.dismissLoading();
    }

    /**
     * Dismisses first and then reports, so the error display never sits behind a spinner.
     */
    private void onCommonAddressError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }


    @Override
    public void loadPassengerOrderStatus() {
        // The spinner is paired with dismissLoading in both private handlers below.
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance()
                .getPassengerOrderStatus()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(this::onPassengerOrderStatusLoaded, this::onPassengerOrderStatusError));
    }

    /**
     * Dismisses before showOrderStatus, which is the reverse of the order used in
     * onCommonAddressLoaded.
     */
    private void onPassengerOrderStatusLoaded(PassengerOrderStatusBean data) throws Throwable {
        mView.dismissLoading();
        mView.showOrderStatus(data);
    }

    private void onPassengerOrderStatusError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }

    @Override
    public void loadRecentTrip() {
        // Runs without a spinner; a failure is reported only through showError, and any trip the
        // view already shows is left untouched here.
        addSubscribe(RetrofitClient.getInstance()
                .getRecentTrip()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<RecentTripBean>() {
                    @Override
                    public void accept(RecentTripBean recentTripBean) throws Throwable {
                        mView.showRecentTrip(recentTripBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void loadEmergencyContacts() {
        // Issues the same getUserEmergencyList request as NowOrderPresenter.loadEmergencyList, but
        // delivers the list to onEmergencyContactsLoaded and shows no spinner.
        addSubscribe(RetrofitClient.getInstance()
                .getUserEmergencyList()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<ArrayList<UserEmergencyListBean>>() {
                    @Override
                    public void accept(ArrayList<UserEmergencyListBean> emergencyList) throws Throwable {
                        mView.onEmergencyContactsLoaded(emergencyList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                }));
    }

    /**
     * Fetches travel dates for the given map and delivers them to showTravelDate.
     */
    @Override
    public void loadTravelDate(Map<String, String> map) {
        addSubscribe(RetrofitClient
                .getInstance()
                .getTravelDate(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<TravelDateBean>() {
                    @Override
                    public void accept(TravelDateBean travelDateBean) throws Throwable {
                        // The bean is forwarded unchanged; the dates are whatever getTravelDate
                        // returned for the caller's map.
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
    public void loadUserCouponByTravel(Map<String, String> map) {
        // The spinner goes up before the request, and both handlers dismiss it before calling the
        // view, so showUserCoupon and showError both run after it is gone.
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance()
                .getUserCouponByTravel(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<UserCouponByTravelBean>() {
                    @Override
                    public void accept(UserCouponByTravelBean userCouponByTravelBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showUserCoupon(userCouponByTravelBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }

    /**
     * Loads login info. On failure the throwable is not passed on; only showLoadError is called,
     * unlike every other request here.
     */
    @Override
    public void loadLoginInfo() {
        addSubscribe(RetrofitClient.getInstance()
                .getLoginInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean data) throws Throwable {
                        mView.onLoginInfoLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.showLoadError();
                    }
                }));
    }

    /**
     * Fetches the schedules for a line. On failure clearSelection runs before showError, so a
     * failed load clears the chosen route and then the error is shown.
     */
    @Override
    public void loadTravelByLine(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient
                .getInstance()
                .getTravelByLine(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<TravelByLineBean>() {
                    @Override
                    public void accept(TravelByLineBean travelByLineBean) throws Throwable {
                        mView.dismissLoading();
                        mView.onTravelByLineLoaded(travelByLineBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        mView.clearSelection();
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void calculateOrderAmount(Map<String, String> map) {
        // No arithmetic happens in the presenter: the map is forwarded to calculationOrderAmount,
        // and the returned bean is shown as it is.
        mView.showLoading();
        addSubscribe(RetrofitClient
                .getInstance()
                .calculationOrderAmount(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<CalculationOrderAmountBean>() {
                    @Override
                    public void accept(CalculationOrderAmountBean calculationOrderAmountBean) throws Throwable {
                        // Dismisses before showOrderAmount, matching the order used by most
                        // spinner-bracketed calls in this class.
                        mView.dismissLoading();
                        mView.showOrderAmount(calculationOrderAmountBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void loadDriverAnnouncement() {
        // Same spinner bracketing as loadPassengerOrderStatus, with the private handlers below
        // dismissing it before they touch the view.
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance()
                .getDriverAnnouncement()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(this::onDriverAnnouncementLoaded, this::onDriverAnnouncementError));
    }

    /**
     * The spinner is cleared before the announcement is shown, so the view renders the
     * announcement with no overlay.
     */
    private void onDriverAnnouncementLoaded(DriverAnnouncementBean data) throws Throwable {
        mView.dismissLoading();
        mView.showDriverAnnouncement(data);
    }

    private void onDriverAnnouncementError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }

    /**
     * Requests app version info for the map and passes it to checkAppVersion. No spinner is
     * involved.
     */
    @Override
    public void loadAppVersion(Map<String, String> map) {
        addSubscribe(RetrofitClient
                .getInstance()
                .getAppVersion(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<AppVersionBean>() {
                    @Override
                    public void accept(AppVersionBean appVersionBean) throws Throwable {
                        mView.checkAppVersion(appVersionBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        // On failure only showError runs, so checkAppVersion is never invoked when
                        // the lookup fails.
                        mView.showError(e);
                    }
                }));
    }

    @Override
    public void loadBeginLines(Map<String, String> map) {
        // loadEndLines has the same shape, swapping getEndLines and onEndLinesLoaded for the
        // begin-line request and callback.
        mView.showLoading();
        addSubscribe(RetrofitClient
                .getInstance()
                .getBeginLines(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<List<BeginLineBean>>() {
                    @Override
                    public void accept(List<BeginLineBean> beginLineBeans) throws Throwable {
                        mView.dismissLoading();
                        // The list reaches onBeginLinesLoaded as received; an empty list is not
                        // treated specially.
                        mView.onBeginLinesLoaded(beginLineBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }

    /**
     * Fetches the announcement. On failure the generic showError runs first and
     * showLoadError second, so the view gets both calls in that order.
     */
    @Override
    public void loadAnnouncements(Map<String, String> map) {
        addSubscribe(RetrofitClient.getInstance()
                .getAnnouncement(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<AnnouncementBean>() {
                    @Override
                    public void accept(AnnouncementBean data) throws Throwable {
                        mView.showAnnouncements(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.showError(throwable);
                        mView.showLoadError();
                    }
                }));
    }

    @Override
    public void loadUserInfo() {
        // There is no spinner, and getUserSimple's result goes straight to showUserInfo.
        addSubscribe(RetrofitClient.getInstance().getUserSimple()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<UserSimpleBean>() {
                    @Override
                    public void accept(UserSimpleBean data) throws Throwable {
                        mView.showUserInfo(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.showError(throwable);
                    }
                }));
    }

    /**
     * Submits the order request built from the map, and the resulting OrderBean goes to onOrderCreated.
     * The spinner is dismissed on both paths.
     */
    @Override
    public void submitOrder(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance()
                .requestOrder(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean orderBean) throws Throwable {
                        mView.dismissLoading();
                        // dismissLoading runs first, so the spinner is already gone when
                        // onOrderCreated receives the bean.
                        mView.onOrderCreated(orderBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }

    /**
     * Fetches the end-point lines for the map, using the same spinner handling as loadBeginLines.
     */
    @Override
    public void loadEndLines(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance()
                .getEndLines(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<List<EndLineBean>>() {
                    @Override
                    public void accept(List<EndLineBean> endLineBeans) throws Throwable {
                        mView.dismissLoading();
                        // As in loadBeginLines, the spinner is cleared before the view receives
                        // the end lines.
                        mView.onEndLinesLoaded(endLineBeans);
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
