/*
 * Submits a generic request and reports only whether it succeeded. The view shows loading first,
 * and both handlers dismiss it before signalling success or showing the error.
 */
package app.presenter;

import app.api.RetrofitClient;
import com.everyline.commonlibrary.base.RxPresenter;
import common.rx.RxSchedulers;
import app.contract.CommonContract;

import java.util.Map;

public class SimpleActionPresenter extends RxPresenter<CommonContract.CommonView> implements CommonContract.CommonPresenter {
    /**
     * The response object is discarded, so any successful emission counts as a completed
     * submission.
     */
    private void handleCommonResult(Object o) throws Throwable {
        mView.dismissLoading();
        mView.onSubmitSuccess();
    }

    private void handleCommonError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }

    @Override
    public void submitRequest(Map<String, String> params) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().submitCommon(params)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(o -> handleCommonResult(o), throwable -> handleCommonError(throwable)));
    }
}
