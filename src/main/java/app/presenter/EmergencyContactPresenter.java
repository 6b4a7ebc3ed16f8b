/*
 * Fetches the user's emergency contacts and passes the whole ArrayList to the view. It follows the
 * same sequence as the other presenters: show the indicator, run the request through the
 * RxSchedulers transformers, then dismiss the indicator in either consumer. Errors go to showError
 * instead of showEmergencyList.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.EmergencyContactContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

public class EmergencyContactPresenter extends RxPresenter<EmergencyContactContract.EmergencyContactView> implements EmergencyContactContract.EmergencyContactPresenter{
    @Override
    public void loadEmergencyList() {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getUserEmergencyList()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<ArrayList<UserEmergencyListBean>>() {
                    // The list is forwarded unchanged, and an empty list is passed on like any
                    // other, so the view decides how to show no contacts.
                    @Override
                    public void accept(ArrayList<UserEmergencyListBean> list) throws Throwable {
                        mView.dismissLoading();
                        mView.showEmergencyList(list);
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
