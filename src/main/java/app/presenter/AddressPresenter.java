package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;

import app.api.RetrofitClient;
import app.contract.AddressSelectContract;
import common.rx.RxSchedulers;

import java.util.Map;

/**
 * Presenter for saving addresses and loading the address list. Every handler dismisses the loading
 * shown at the start of its request.
 */
public class AddressPresenter extends RxPresenter<AddressSelectContract.AddressSelectView> implements AddressSelectContract.AddressSelectPresenter{
    @Override
    public void saveAddress(Map<String, String> p) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().saveAddress(p)
                .compose(RxSchedulers.<CommonAddressSelectBean>io_main())
                .compose(RxSchedulers.<CommonAddressSelectBean>handleResult())
                .subscribe(addressSelect -> onAddressSelected(addressSelect), throwable -> onAddressError(throwable)));
    }

    @Override
    public void loadAddressList(Map<String, String> p) {

        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().loadAddressList(p)
                .compose(RxSchedulers.<String>io_main())
                .compose(RxSchedulers.<String>handleResult())
                .subscribe(s -> onSuccessMessage(s), throwable -> onErrorMessage(throwable)));
    }
    /**
     * This handler shows the address before calling dismissLoading. The other handlers here
     * dismiss first.
     */
    private void onAddressSelected(CommonAddressSelectBean addressSelect) throws Throwable {
        mView.showAddress(addressSelect);
        mView.dismissLoading();
    }

    private void onAddressError(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }

    /**
     * The string is not read. Every successful list load ends in showEmptyAddress, whatever the
     * server returned.
     */
    private void onSuccessMessage(String s) throws Throwable {
        mView.showEmptyAddress();
        mView.dismissLoading();
    }

    private void onErrorMessage(Throwable throwable) throws Throwable {
        mView.dismissLoading();
        mView.showError(throwable);
    }
}
