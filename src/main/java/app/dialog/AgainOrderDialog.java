/*
 * Holds a bus list item from construction and shows the dialog_again_order layout. bindView sets
 * nothing, so the layout appears with its default content.
 */
package app.dialog;

import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.TravelCityBusBean;

public class AgainOrderDialog extends BaseNiceDialog{


    private OrderAgainListener listener;

    private TravelCityBusBean.ListBean busItem;

    public AgainOrderDialog(TravelCityBusBean.ListBean bean){
        busItem = bean;
    }


    public void setListener(OrderAgainListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_again_order;
    }

    @Override
    public void bindView(ViewFinder holder, BaseNiceDialog dialog) {
    }

    /**
     * Confirm callback with no arguments, so an implementer must keep any order context it needs
     * itself.
     */
    public interface OrderAgainListener{
        void onConfirm();
    }
}
