/*
 * Runs three item requests against the shared client: save, delete and load. Each takes a string
 * map of parameters and ignores the response body. Every method shows the loading indicator,
 * subscribes through the two RxSchedulers transformers and dismisses the indicator in both
 * consumers before reporting. Save and delete both end in showSuccess, loading ends in showNoData,
 * and every failure goes to showError.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.ActionContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class OrderStatusPresenter extends RxPresenter<ActionContract.ActionView> implements ActionContract.ActionPresenter{

    /**
     * The public updateItem calls the client's saveItem with the map unchanged.
     */
    @Override
    public void updateItem(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().saveItem(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        mView.dismissLoading();
                        mView.showSuccess();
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
     * Uses the same success callback as updateItem, so a view that issues both must track which
     * request it started.
     */
    @Override
    public void deleteItem(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().deleteItem(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        mView.dismissLoading();
                        mView.showSuccess();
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
     * The response is typed as Object and never read, so the view receives no item data from this
     * call.
     */
    @Override
    public void loadItems(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().loadItems(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        mView.dismissLoading();
                        mView.showNoData();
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
