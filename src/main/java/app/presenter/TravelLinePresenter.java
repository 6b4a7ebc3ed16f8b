/*
 * Backs a QR code flow with two requests: one loads travel data by line, the other loads line
 * information from a driver's QR code. Both show the loading indicator and dismiss it first in
 * every consumer. Their failures take different routes: a line lookup error goes to
 * showTravelByLineError, separate from the generic showError used by the QR code lookup.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.QrCodeContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.LineByDriverQRCodeBean;
import com.welvevio.kqcj.bean.TravelByLineBean;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class TravelLinePresenter extends RxPresenter<QrCodeContract.QrCodeView> implements QrCodeContract.QrCodePresenter {


    @Override
    public void loadTravelByLine(Map<String, String> param) {
        mView.showLoading();
        // The param map is sent unchanged to getTravelByLine.
        addSubscribe(RetrofitClient.getInstance().getTravelByLine(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<TravelByLineBean>() {
                    @Override
                    public void accept(TravelByLineBean travelByLineBean) throws Throwable {
                        mView.dismissLoading();
                        mView.showTravelByLine(travelByLineBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Dismiss first, or the indicator stays up after a failed request.
                        mView.dismissLoading();
                        // The Throwable is passed as is to the line-specific error callback, not
                        // to showError.
                        mView.showTravelByLineError(throwable);
                    }
                }));
    }

    /**
     * Same indicator handling as loadTravelByLine, but errors use the shared showError.
     */
    @Override
    public void loadQrCodeInfo(Map<String, String> param) {
        mView.showLoading();
        // The QR code parameters go unchanged to getLineByDriverQRCode, and the resulting bean is
        // shown only after handleResult accepts it.
        addSubscribe(RetrofitClient.getInstance().getLineByDriverQRCode(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<LineByDriverQRCodeBean>() {
                    @Override
                    public void accept(LineByDriverQRCodeBean b) throws Throwable {
                        mView.dismissLoading();
                        mView.showLineByDriverQRCode(b);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        mView.dismissLoading();
                        mView.showError(throwable);
                    }
                }));
    }
}
