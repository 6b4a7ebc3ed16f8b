/*
 * Pairs a presenter whose single call takes no parameters with a view that receives the emergency
 * contacts as an ArrayList of UserEmergencyListBean.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import java.util.ArrayList;

/**
 * 紧急联系人相关契约接口
 */
public interface EmergencyContactContract {
    interface EmergencyContactPresenter extends BasePresenter<EmergencyContactView> {
        void loadEmergencyList();
    }

    interface EmergencyContactView extends BaseView {
        void showEmergencyList(ArrayList<UserEmergencyListBean> emergencyList);
    }
}
