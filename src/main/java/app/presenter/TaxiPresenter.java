/*
 * Loads taxi travel data for a parameter map and forwards the TravelTaxiBean to showTaxiTravel, or
 * the error to showError. It shows no loading indicator, so each repeated call only adds another
 * subscription through addSubscribe.
 */
package app.presenter;

import app.api.RetrofitClient;
import app.contract.TaxiTravelContract;
import common.rx.RxSchedulers;
import com.everyline.commonlibrary.base.RxPresenter;
import com.welvevio.kqcj.bean.TravelTaxiBean;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public class TaxiPresenter extends RxPresenter<TaxiTravelContract.TaxiTravelView>  implements TaxiTravelContract.TaxiTravelPresenter{
    @Override
    public void loadTaxiTravel(Map<String, String> map) {
        // The map goes to getTravelTaxi unchanged, and the result is not checked before it reaches
        // the view.
        addSubscribe(RetrofitClient.getInstance().getTravelTaxi(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new Consumer<TravelTaxiBean>() {
                    @Override
                    public void accept(TravelTaxiBean taxiBean) throws Throwable {
                        mView.showTaxiTravel(taxiBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(throwable);
                    }
                }));
    }
}
