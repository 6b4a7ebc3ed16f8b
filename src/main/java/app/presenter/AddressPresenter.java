package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;

import app.api.RetrofitClient;
import app.contract.AddressSelectContract;
import common.rx.RxSchedulers;

import java.util.Map;

/**
 * Presenter for loading the common-route list and deleting a route. Every handler dismisses the
 * loading shown at the start of its request.
 */
public class AddressPresenter extends RxPresenter<AddressSelectContract.AddressSelectView> implements AddressSelectContract.AddressSelectPresenter{
    @Override
    public void loadAddressList(Map<String, String> p) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().saveAddress(p)
                .compose(RxSchedulers.<CommonAddressSelectBean>io_main())
                .compose(RxSchedulers.<CommonAddressSelectBean>handleResult())
                .subscribe(addressSelect -> onAddressListLoaded(addressSelect), throwable -> onAddressListError(throwable)));
    }

    @Override
    public void deleteAddress(Map<String, String> p) {

        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().loadAddressList(p)
                .compose(RxSchedulers.<String>io_main())
                .compose(RxSchedulers.<String>handleResult())
                .subscribe(s -> onAddressDeleted(s), throwable -> onDeleteError(throwable)));
    }
    /**
     * This handler shows the list page before calling dismissLoading, as onAddressDeleted does.
     * The error handlers dismiss first.
     */
    private void onAddressListLoaded(CommonAddressSelectBean addressSelect) throws Throwable {
        mView.showAddress(addressSelect);
        mView.dismissLoading();
    }

    private void onAddressListError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }

    /**
     * The string is not read. Every successful delete ends in showAddressDeleted, whatever the
     * server returned.
     */
    private void onAddressDeleted(String s) throws Throwable {
        mView.showAddressDeleted();
        mView.dismissLoading();
    }

    private void onDeleteError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }
}
