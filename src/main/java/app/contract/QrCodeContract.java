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
        
        void loadTravelByLine(Map<String, String> params);
    }
    
    /**
     * Two success shapes, LineByDriverQRCodeBean and TravelByLineBean; a failed travel-by-line
     * request arrives as a Throwable through showTravelByLineError, a failed QR code line request
     * through showError.
     */
    interface QrCodeView extends BaseView {
        void showLineByDriverQRCode(LineByDriverQRCodeBean lineByDriverQRCodeBean);
        
        void showTravelByLine(TravelByLineBean travelByLine);
        
        void showTravelByLineError(Throwable error);
    }
}
