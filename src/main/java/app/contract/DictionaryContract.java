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
     * Each successful profile change has its own callback: showProfileUpdated for age or job,
     * showNameUpdated, showSexUpdated and showHeadImageUpdated.
     */
    interface DictionaryView extends BaseView {
        /* 年龄或职业已修改 */
        void showProfileUpdated();

        /* 头像已上传并保存 */
        void showHeadImageUpdated();

        /* 用户字典 */
        void showUserDictionary(UserDictionaryBean userDictionary);

        /**
         * 性别已修改。
         */
        void showSexUpdated();

        /**
         * 昵称已修改。
         */
        void showNameUpdated();

        /**
         * 上传成功了，可以更新界面。
         */
        void showUploadedImage(ImgBean imgBean);
    }

    /**
     * updateProfileField takes string parameters plus the type of the changed field (2 nickname,
     * 3 sex), while uploadImageFile takes multipart RequestBody parts and then saves the uploaded
     * path as the head image.
     */
    interface DictionaryPresenter extends BasePresenter<DictionaryView> {
        /* 修改昵称或性别 */
        void updateProfileField(Map<String, String> map, int fieldType);

        /* 修改年龄或职业 */
        void updateProfile(Map<String, String> map);

        /* 加载字典 */
        void loadDictionaries();

        /**
         * 上传图片文件。
         */
        void uploadImageFile(Map<String, RequestBody> map);

    }
}
