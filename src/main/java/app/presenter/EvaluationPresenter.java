package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;

import app.api.RetrofitClient;
import app.contract.SimpleRequestContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * Presenter with a single request, which reports an alarm (API submitEvaluation).
 */
public class EvaluationPresenter extends RxPresenter<SimpleRequestContract.SimpleRequestView> implements SimpleRequestContract.SimpleRequestPresenter{

    /**
     * Whatever payload handleResult yields is ignored; success is signalled only through
     * showAlarmReported. No spinner is shown, so neither path dismisses one.
     */
    @Override
    public void reportAlarm(Map<String, String> map) {
        addSubscribe(RetrofitClient.getInstance()
                .submitEvaluation(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Throwable {
                        mView.showAlarmReported();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                }));
    }
}
