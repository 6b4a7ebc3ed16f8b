/*
 * Edits the user's profile for the dictionary view. It updates single fields or the whole profile,
 * loads the user dictionaries, and uploads a head image. Profile changes, including the final step
 * of the upload, go through the updateUserProfile endpoint. The upload chains two requests: the
 * returned image path becomes the headImg field of a profile update. Every chain runs through the
 * io and main scheduler transformers. Only loadDictionaries skips the loading indicator.
 */
package app.presenter;

import com.everyline.commonlibrary.base.RxPresenter;
import com.everyline.commonlibrary.http.ApiException;

import common.rx.RxSchedulers;
import app.api.RetrofitClient;
import app.contract.DictionaryContract;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class UserProfilePresenter extends RxPresenter<DictionaryContract.DictionaryView> implements DictionaryContract.DictionaryPresenter {

    @Override
    public void updateProfileField(Map<String, String> param, int type) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().updateUserProfile(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(response -> {
                    mView.dismissLoading();
                    if (type == 2) {
                        mView.showNameUpdated();
                    } else if (type == 3) {
                        mView.showSexUpdated();
                    }
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    @Override
    public void updateProfile(Map<String, String> param) {
        mView.showLoading();
        // This hits the same endpoint as updateProfileField but always confirms through
        // showProfileUpdated.
        addSubscribe(RetrofitClient.getInstance().updateUserProfile(param)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(response -> {
                    mView.dismissLoading();
                    mView.showProfileUpdated();
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }

    @Override
    public void loadDictionaries() {
        addSubscribe(RetrofitClient.getInstance().getDictionaries()
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(userDictionaryResult -> mView.showUserDictionary(userDictionaryResult), error -> mView.showError(error)));
    }

    @Override
    public void uploadImageFile(Map<String, RequestBody> param) {
        mView.showLoading();
        addSubscribe(RetrofitClient.getInstance().uploadFile(param)
                .observeOn(Schedulers.io())
                // Upload the image first, then save its path as the head image
                .flatMap(response -> {
                    // Only a code of 1 with non-null data counts as a successful upload. Anything
                    // else throws the 500 ApiException, which skips the profile update and reaches
                    // the error handler.
                    if (response.getCode() == 1 && response.getData() != null) {
                        Map<String, String> paramMap = new HashMap<>();
                        // Only the uploaded image path is sent, under the headImg key, so no other
                        // profile field is changed.
                        paramMap.put("headImg", response.getData().getImgPath());
                        return RetrofitClient.getInstance().updateUserProfile(paramMap);
                    }
                    throw new ApiException(500, "上传图片错误");
                })
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribe(response -> {
                    mView.dismissLoading();
                    mView.showHeadImageUpdated();
                }, error -> {
                    mView.dismissLoading();
                    mView.showError(error);
                }));
    }
}
