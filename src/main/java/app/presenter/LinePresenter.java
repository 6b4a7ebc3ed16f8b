/*
 * Fetches begin-point and end-point line lists for a view through RxJava pipelines. Each load
 * shows the loading indicator, sends the caller's map to a RetrofitClient endpoint, composes the
 * shared scheduler transformer and handleResult, and registers the subscription through
 * addSubscribe from RxPresenter. Success and failure both dismiss loading before passing the list
 * or the throwable to the view, so either outcome closes the indicator.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.BeginLineBean;
import com.welvevio.kqcj.bean.EndLineBean;

import app.api.RetrofitClient;
import app.contract.LineContract;
import common.rx.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Map;

public class LinePresenter extends RxPresenter<LineContract.LineView>
        implements LineContract.LinePresenter {

    @Override
    public void loadBeginLines(Map<String, String> map) {
        mView.showLoading();
        // The map goes unchanged to getBeginLines, and handleResult turns the response into the
        // List<BeginLineBean> that the success consumer receives.
        addSubscribe(RetrofitClient.getInstance().getBeginLines(map)
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<List<BeginLineBean>>() {
                    @Override
                    public void accept(List<BeginLineBean> beginLineBeans) throws Throwable {
                        mView.dismissLoading();
                        mView.showBeginLines(beginLineBeans);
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
    public void loadEndLines(Map<String, String> map) {
        mView.showLoading();
        // Same flow as loadBeginLines, but against getEndLines and showEndLines; both loads report
        // failures through the same showError.
        addSubscribe(RetrofitClient.getInstance().getEndLines(map)
                .compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult()).subscribe(new Consumer<List<EndLineBean>>() {
                    @Override
                    public void accept(List<EndLineBean> endLineBeans) throws Throwable {
                        mView.dismissLoading();
                        mView.showEndLines(endLineBeans);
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
}
