/*
 * Drives an image verification step with two requests. loadImgVerify fetches an ImgVerifyBean for
 * display, and refreshImgVerify sends a second request whose response body is never read. Both
 * show the loading indicator first, dismiss it in whichever consumer runs and send failures to
 * showError. The two methods share only mView and the subscriptions given to addSubscribe, so
 * either can be called on its own.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.ImgVerifyContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.ImgVerifyBean;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class ImageVerifyPresenter extends RxPresenter<ImgVerifyContract.ImgVerifyView> implements ImgVerifyContract.ImgVerifyPresenter{
    @Override
    public void loadImgVerify(Map<String, String> map) {
        mView.showLoading();
        // The caller's map is sent unchanged; the bean reaches showImgVerify only after the
        // handleResult step accepts the response.
        addSubscribe(RetrofitClient.getInstance().getImgVerify(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<ImgVerifyBean>() {
                    @Override
                    public void accept(ImgVerifyBean imgVerifyBean) throws Exception {
                        mView.dismissLoading();
                        mView.showImgVerify(imgVerifyBean);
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
     * Takes the same kind of string map as loadImgVerify but calls the client's refreshImgVerify
     * endpoint.
     */
    @Override
    public void refreshImgVerify(Map<String, String> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().refreshImgVerify(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<Object>() {
                    // The response is typed as Object and is never read here.
                    @Override
                    public void accept(Object o) throws Throwable {
                        mView.dismissLoading();
                        mView.showImgVerifyError();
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
