package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.LineByDriverQRCodeBean;
import com.welvevio.kqcj.bean.TravelByLineBean;

import java.util.Map;

/**
 * 二维码相关契约接口
 */
public interface QrCodeContract {
    interface QrCodePresenter extends BasePresenter<QrCodeView> {
        void loadQrCodeInfo(Map<String, String> params);
        
        void scanQrCode(Map<String, String> params);
    }
    
    /**
     * Two success shapes, LineByDriverQRCodeBean and TravelByLineBean; failures arrive as a
     * Throwable through showScanError.
     */
    interface QrCodeView extends BaseView {
        void showQrCode(LineByDriverQRCodeBean lineByDriverQRCodeBean);
        
        void showTravelByLine(TravelByLineBean travelByLine);
        
        void showScanError(Throwable error);
    }
}
