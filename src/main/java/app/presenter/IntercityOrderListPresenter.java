/*
 * Fetches intercity orders for a parameter map and forwards the OrderIntercityBean to
 * showIntercityOrder, or the Throwable to showError. Unlike most presenters alongside it, it never
 * calls showLoading or dismissLoading.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.IntercityOrderContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.OrderIntercityBean;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class IntercityOrderListPresenter extends RxPresenter<IntercityOrderContract.IntercityOrderView> implements IntercityOrderContract.IntercityOrderPresenter{
    @Override
    public void loadIntercityOrder(Map<String, String> map) {
        // Each call starts a new request and adds its subscription through addSubscribe; earlier
        // requests are not cancelled here.
        addSubscribe(RetrofitClient.getInstance().getOrderIntercity(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<OrderIntercityBean>() {
                    @Override
                    public void accept(OrderIntercityBean orderIntercityBean) throws Throwable {
                        mView.showIntercityOrder(orderIntercityBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                }));
    }
}
