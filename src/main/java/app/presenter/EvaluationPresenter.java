package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;

import app.api.RetrofitClient;
import app.contract.SimpleRequestContract;
import app.common.base.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * Presenter with a single request, which submits an evaluation.
 */
public class EvaluationPresenter extends RxPresenter<SimpleRequestContract.SimpleRequestView> implements SimpleRequestContract.SimpleRequestPresenter{

    /**
     * Whatever payload handleResult yields is ignored; success is signalled only through
     * onRequestSuccess. No spinner is shown, so neither path dismisses one.
     */
    @Override
    public void requestCode(Map<String, String> map) {
        addSubscribe(RetrofitClient.getInstance()
                .submitEvaluation(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Throwable {
                        mView.onRequestSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                }));
    }
}
