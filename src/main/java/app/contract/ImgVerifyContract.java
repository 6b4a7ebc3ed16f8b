/*
 * Pairs a presenter whose two calls share the same string-map signature with a view that receives
 * an ImgVerifyBean or a data-free error signal.
 */
package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.ImgVerifyBean;

import java.util.Map;

/**
 * 图片验证码相关契约接口
 */
public interface ImgVerifyContract {
    interface ImgVerifyPresenter extends BasePresenter<ImgVerifyView> {
        void refreshImgVerify(Map<String, String> params);
        
        void loadImgVerify(Map<String, String> params);
    }
    
    interface ImgVerifyView extends BaseView {
        void showImgVerify(ImgVerifyBean imgVerify);
        
        void showImgVerifyError();
    }
}
