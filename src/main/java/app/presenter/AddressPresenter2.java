/*
 * Loads and saves the user's addresses through the shared Retrofit client, showing the view's
 * loading indicator while a request runs. Each public method shows the indicator, runs its request
 * through the two RxSchedulers transformers and hands the subscription to addSubscribe. The
 * private callbacks then dismiss the indicator before passing the result or the Throwable on to
 * the view.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.UserAddressContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.ListUserAddressBean;

import java.util.Map;

public class AddressPresenter2 extends RxPresenter<UserAddressContract.UserAddressView> implements UserAddressContract.UserAddressPresenter{
    @Override
    public void loadUserAddresses() {
        mView.showLoading();
        // The Disposable returned by subscribe is handed to addSubscribe rather than kept in a
        // field here, so this class never cancels a request itself.
        addSubscribe(RetrofitClient.getInstance().getUserAddressList()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(
                        b -> onAddressLoaded(b),
                        e -> onAddressLoadError(e)
                ));
    }

    /**
     * On success the indicator is dismissed before the list is shown, the same order as in the
     * error path.
     */
    private void onAddressLoaded(ListUserAddressBean b) throws Throwable {
        mView.dismissLoading();
        mView.showUserAddresses(b);
    }

    /**
     * A failure in the request or in the handleResult step arrives here, so the view gets no
     * showUserAddresses for that call.
     */
    private void onAddressLoadError(Throwable e) throws Throwable {
        mView.dismissLoading();
        mView.showError(e);
    }

    /**
     * The map goes to the client unchanged as the request parameters, and its keys are not checked
     * here.
     */
    @Override
    public void saveUserAddress(Map<String, Object> map) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().saveUserAddress(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(
                        s -> onAddressSubmitted(s),
                        e -> onAddressSubmitError(e)
                ));
    }

    /**
     * The returned String is ignored; success is reported only through showAddressSaved.
     */
    private void onAddressSubmitted(String s) throws Throwable {
        mView.dismissLoading();
        mView.showAddressSaved();
    }

    private void onAddressSubmitError(Throwable e) throws Throwable {
        mView.dismissLoading();
        mView.showError(e);
    }
}
