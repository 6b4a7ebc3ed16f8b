package app.contract;

import com.everyline.commonlibrary.base.BasePresenter;
import com.everyline.commonlibrary.base.BaseView;
import com.welvevio.kqcj.bean.ImgBean;
import com.welvevio.kqcj.bean.UserDictionaryBean;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 获取字典表信息的契约类。
 */
public interface DictionaryContract {
    /**
     * onUploadStart and onUploadEnd bracket an image upload, so any dialog is shown and dismissed
     * in those two callbacks.
     */
    interface DictionaryView extends BaseView {
        /* 上传图片 */
        void showUploadSuccess();

        void showUploadError();

        /* 用户字典 */
        void showUserDictionary(UserDictionaryBean userDictionary);

        /**
         * 开始上传，可以显示dialog。
         */
        void onUploadStart();

        /**
         * 上传结束，可以去掉dialog。
         */
        void onUploadEnd();

        /**
         * 上传成功了，可以更新界面。
         */
        void showUploadedImage(ImgBean imgBean);
    }

    /**
     * uploadImage takes string parameters plus an upload type, while uploadImageFile takes
     * multipart RequestBody parts. These are two separate upload paths.
     */
    interface DictionaryPresenter extends BasePresenter<DictionaryView> {
        /* 上传图片 */
        void uploadImage(Map<String, String> map, int uploadType);

        /* 获取字典 */
        void getUserDictionary(Map<String, String> map);

        /* 加载字典 */
        void loadDictionaries();

        /**
         * 上传图片文件。
         */
        void uploadImageFile(Map<String, RequestBody> map);

    }
}
