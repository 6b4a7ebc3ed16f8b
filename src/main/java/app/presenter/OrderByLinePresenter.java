/*
 * Fetches order-by-line data with the caller's parameters on an IO thread and passes either the
 * result or the error to the view on the main thread.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.OrderByLineContract;
import com.everyline.commonlibrary.base.RxPresenter;
import common.rx.RxSchedulers;

import java.util.Map;

public class OrderByLinePresenter extends RxPresenter<OrderByLineContract.OrderByLineView> implements OrderByLineContract.OrderByLinePresenter {
    @Override
    public void loadOrderByLine(Map<String, String> params) {
        // No loading indicator is shown or dismissed here.
        addSubscribe(RetrofitClient.getInstance().getOrderByLine(params)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(orderByLine -> mView.showOrderByLine(orderByLine),
                        throwable -> mView.showError(throwable)));
    }
}
