/*
 * Backs a screen that needs an intercity order's details, the user's emergency contacts and
 * dictionary lists, and that also submits an evaluation of the order. The three load methods never
 * call showLoading or dismissLoading; each forwards its result or error to the view, so they can
 * run together without touching the indicator. Only evaluateOrder shows the indicator around its
 * request. All four give their subscriptions to addSubscribe and report failures through the same
 * showError, so the view cannot tell from the callback which request failed.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.DictionaryOrderContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.DictionaryBean;
import com.welvevio.kqcj.bean.OrderIntercityInfoBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntercityOrderInfoPresenter extends RxPresenter<DictionaryOrderContract.DictionaryOrderView> implements DictionaryOrderContract.DictionaryOrderPresenter{
    @Override
    public void loadIntercityOrderInfo(Map<String, String> map) {
        // Unlike evaluateOrder, no indicator is involved, so a failure only reaches showError.
        addSubscribe(RetrofitClient.getInstance().getOrderIntercityInfo(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<OrderIntercityInfoBean>() {
                    @Override
                    public void accept(OrderIntercityInfoBean orderIntercityInfoBean) throws Throwable {
                        mView.showOrderInfo(orderIntercityInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void loadEmergencyList() {
        // Calls the same client method as EmergencyContactPresenter.loadEmergencyList but without
        // the indicator; the list goes to the view unchanged, empty or not.
        addSubscribe(RetrofitClient.getInstance().getUserEmergencyList()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<ArrayList<UserEmergencyListBean>>() {
                    @Override
                    public void accept(ArrayList<UserEmergencyListBean> list) throws Throwable {
                        mView.showEmergencyList(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                }));
    }

    @Override
    public void loadDictionaries(Map<String, String> map) {
        // The map is sent unchanged as the request parameters, and the returned List of
        // DictionaryBean is passed straight to showDictionaries.
        addSubscribe(RetrofitClient.getInstance().getDictionaryList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<List<DictionaryBean>>() {
                    // The list typed as List here differs from the ArrayList used for emergency
                    // contacts; no copy or sort is made before it is handed over.
                    @Override
                    public void accept(List<DictionaryBean> list) throws Throwable {
                        mView.showDictionaries(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                }));
    }

    /**
     * This is the only method in the class that shows the indicator, and both consumers below
     * dismiss it before they notify the view.
     */
    @Override
    public void evaluateOrder(Map<String, String> map) {
        mView.showLoading();
        // The evaluation is sent through the client's submitIntercityOrder call with the caller's
        // map as is.
        addSubscribe(RetrofitClient.getInstance().submitIntercityOrder(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        mView.dismissLoading();
                        // The response body is ignored; success only switches the view through
                        // showOrderEvaluated.
                        mView.showOrderEvaluated();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Dismissing before showError keeps the indicator from staying up after a
                        // failed submission.
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }
}
