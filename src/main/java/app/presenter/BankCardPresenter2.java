package app.presenter;

import app.api.RetrofitClient;
import app.contract.BankCardListContract;
import com.everyline.commonlibrary.base.RxPresenter;
import common.rx.RxSchedulers;

import java.util.Map;

public class BankCardPresenter2 extends RxPresenter<BankCardListContract.BankCardListView> implements BankCardListContract.BankCardListPresenter {
    @Override
    public void unbindBankCard(Map<String, String> params) {
        // unbindBankCard sends params, while refreshBankCards calls a parameterless endpoint. Both
        // pair showLoading with a dismiss on success and on failure.
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getBankCards(params)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(result -> {
                    mView.dismissLoading();
                    // result is not passed on. Success only opens the unbind notice.
                    mView.showUnbindNotice();
                }, throwable -> {
                    mView.dismissLoading();
                    mView.showError(throwable);
                }));
    }

    @Override
    public void refreshBankCards() {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().getBankCardList()
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.main())
                .subscribe(bankCardBeans -> {
                    mView.dismissLoading();
                    // This is the only path that hands card data to the view.
                    mView.showBankCards(bankCardBeans);
                }, throwable -> {
                    mView.dismissLoading();
                    mView.showError(throwable);
                }));

    }
}
