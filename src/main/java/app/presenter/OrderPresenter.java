/*
 * Drives an order screen: cancelling, rating and reading orders, plus loading the emergency
 * contact list and dictionary entries. Every method follows one pattern: call a RetrofitClient
 * endpoint, compose RxSchedulers.applySchedulers and handleResult, and subscribe with two
 * consumers. The success consumer forwards the unwrapped bean to a matching view method, and the
 * error consumer forwards the throwable to showError. Each subscription is registered through
 * addSubscribe. The class holds no fields of its own, and its methods do not depend on being
 * called in any order.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.CancelOrderBean;
import com.welvevio.kqcj.bean.DictionaryBean;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;
import com.welvevio.kqcj.bean.OrderSpecialBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import app.api.RetrofitClient;
import app.contract.SpecialOrderContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only cancelOrder and evaluateOrder toggle the loading indicator. The other calls report
 * straight to the view, with no loading shown.
 */
public class OrderPresenter extends RxPresenter<SpecialOrderContract.SpecialOrderView>
        implements SpecialOrderContract.SpecialOrderPresenter {

    @Override
    public void cancelOrder(Map<String, String> map) {
        // Loading is shown before the request and dismissed in both consumers, so a failed cancel
        // does not leave the indicator up.
        mView.showLoading();
        // The map goes unchanged to cancelOrder, and handleResult narrows the response to the
        // CancelOrderBean passed to showCancelResult.
        addSubscribe(RetrofitClient.getInstance().cancelOrder(map)
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<CancelOrderBean>() {
                    @Override
                    public void accept(CancelOrderBean cancelOrderBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showCancelResult(cancelOrderBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                })
        );
    }

    @Override
    public void getEmergencyList() {
        // The request takes no map, and the list arrives as an ArrayList, so the success consumer
        // is typed to ArrayList rather than List.
        addSubscribe(RetrofitClient.getInstance().getUserEmergencyList()
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<ArrayList<UserEmergencyListBean>>() {
                    @Override
                    public void accept(ArrayList<UserEmergencyListBean> list) throws Throwable {
                        mView.showEmergencyList(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No loading was shown for this call, so the error path only reports the
                        // throwable and has nothing to dismiss.
                        mView.showError(throwable);
                    }
                })
        );
    }

    /**
     * Requests getOrderIntercityInfo with the map and passes the result to showOrderIntercityInfoBean.
     */
    @Override
    public void loadIntercityOrderInfo(Map<String, String> map) {
        addSubscribe(RetrofitClient.getInstance().getOrderIntercityInfo(map)
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<OrderIntercityInfoBean>() {
                    @Override
                    public void accept(OrderIntercityInfoBean orderIntercityInfoBeans) throws Throwable {
                        mView.showOrderIntercityInfoBean(orderIntercityInfoBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                })
        );
    }

    /**
     * Submits the driver rating via submitIntercityOrder. The response body is ignored, and
     * success only triggers showEvaluationSubmitted.
     */
    @Override
    public void evaluateOrder(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().submitIntercityOrder(map)
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Throwable {
                        mView.dismissLoading();
                        mView.showEvaluationSubmitted();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                })
        );
    }

    @Override
    public void getOrderDetail(Map<String, String> map) {
        // Fetches one special-order record; the map is forwarded unchanged to getOrderSpecial, and
        // the result goes to showSpecialOrder.
        addSubscribe(RetrofitClient.getInstance().getOrderSpecial(map)
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<OrderSpecialBean>() {
                    @Override
                    public void accept(OrderSpecialBean orderSpecialBean) throws Throwable {
                        mView.showSpecialOrder(orderSpecialBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                })
        );
    }

    @Override
    public void getDictionaries(Map<String, String> map) {
        // Dictionary entries arrive as a List<DictionaryBean> and go to showDictionaries whole. An
        // empty list is forwarded like any other.
        addSubscribe(RetrofitClient.getInstance().getDictionary(map)
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<List<DictionaryBean>>() {
                    @Override
                    public void accept(List<DictionaryBean> dictionaryBeans) throws Throwable {
                        mView.showDictionaries(dictionaryBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                })
        );
    }
}
