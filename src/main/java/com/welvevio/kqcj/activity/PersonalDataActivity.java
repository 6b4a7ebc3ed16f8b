/*
 * Shows the signed-in user's profile (avatar, nickname, sex, age range and job) and lets each one
 * be edited. initView reads stored ids and labels from UserPrefs, and initData fills the rows and
 * asks the presenter for the age and job dictionaries, which arrive in showUserDictionary. Row
 * taps open popups or wheel pickers, which send the changed field to UserProfilePresenter. The
 * presenter reports back through callbacks such as showNameUpdated and showSexUpdated, and these
 * refresh labels and post a TripEvent. An avatar comes back from the picture selector in
 * onActivityResult, which previews it and uploads it as multipart parts.
 */
package com.welvevio.kqcj.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.ImgBean;
import com.welvevio.kqcj.bean.UserDictionaryBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tbruyelle.rxpermissions3.Permission;

import base.common.core.util.ImageLoader;
import common.util.LoadingDialogManager;
import shared.inject.core.Injector;
import app.api.GlideImageEngine;
import app.api.UserPrefs;
import app.contract.DictionaryContract;
import app.main.core.databinding.ActivityPersonalDataBinding;
import app.trip.event.TripEvent;
import app.presenter.UserProfilePresenter;
import app.widget.popup.core.PopupDialog;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人资料界面
 */
public class PersonalDataActivity extends BaseActivity<UserProfilePresenter> implements DictionaryContract.DictionaryView {
    /**
     * Appends each dictionary entry to jobList/ageList and its name to jobNames/ageNames at the
     * same position, so a picker row index also indexes the bean list. It then turns the stored
     * ageId/jobId into picker start positions. Entries are added to whatever the lists already
     * hold, and a null bean or empty list adds nothing.
     */
    @Override
    public void showUserDictionary(UserDictionaryBean userDictionaryBean) {
        if (userDictionaryBean!=null){
            if (userDictionaryBean.getJobList()!=null&&userDictionaryBean.getJobList().size()>0){
                jobList.addAll(userDictionaryBean.getJobList());
                for (int i = 0; i < userDictionaryBean.getJobList().size(); i++) {
                    jobNames.add(userDictionaryBean.getJobList().get(i).getF_name());
                }
            }
            if (userDictionaryBean.getAgeList()!=null&&userDictionaryBean.getAgeList().size()>0){
                ageList.addAll(userDictionaryBean.getAgeList());
                for (int i = 0; i < userDictionaryBean.getAgeList().size(); i++) {
                    ageNames.add(userDictionaryBean.getAgeList().get(i).getF_name());
                }
            }
            // Scans every entry and keeps the last one whose id matches. For example, ageId 5 with
            // ids [3, 5, 7] gives ageIndex 1. With no match the index keeps its previous value,
            // which is 0 at first.
            for (int i = 0; i < ageList.size(); i++) {
                if (ageId==ageList.get(i).getId()){
                    ageIndex=i;
                }
            }
            for (int i = 0; i < jobList.size(); i++) {
                if (jobId==jobList.get(i).getId()){
                    jobIndex=i;
                }
            }
        }
    }

    @Override
    public void retryStart() {
    }

    @Override
    public void onRightClickListener(View view) {

    }

    private static final String TAG = PersonalDataActivity.class.getSimpleName();
    /**
     * 申请相机权限所需的权限
     */
    public String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Requested through rxPermissions before the gallery opens; the camera path requests
     * cameraPermissions instead.
     */
    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};//写权限(此权限包括了读权限)
    /**
     * Built in initPictureStyle, where its isChangeStatusBarFontColor flag is passed into
     * cropStyle.
     */
    private PictureParameterStyle pictureStyle;
    //裁剪样式
    private PictureCropParameterStyle cropStyle;
    /**
     * Each popup field is reassigned every time its dialog is shown, so the click listeners
     * dismiss the dialog currently on screen.
     */
    private PopupDialog avatarPopup;
    private PopupDialog namePopup;
    private PopupDialog sexPopup;
    /**
     * 1 for 男 and 2 for 女. It is set just before updateSex sends it, and showSexUpdated reads it
     * again to pick the label.
     */
    private int sex;
    /**
     * Input of the most recently opened nickname dialog, read when its confirm button is tapped.
     */
    private EditText nameEdit;
    private String nickName;
    /**
     * Stored nickname shown as the dialog hint. It stays null when UserPrefs holds no name.
     */
    private String savedName;
    /**
     * Both pickers are rebuilt on every row tap, so their start position always comes from the
     * current ageIndex/jobIndex.
     */
    private OptionsPickerView jobPicker;
    private OptionsPickerView agePicker;
    /**
     * ageId/jobId are dictionary ids from UserPrefs. ageIndex/jobIndex are positions in
     * ageList/jobList, first derived in showUserDictionary and then updated by each picker
     * selection.
     */
    private  int ageId, jobId, ageIndex, jobIndex;
    /**
     * jobList and jobNames are parallel, as are ageList and ageNames: element i of the names list
     * is getF_name() of element i of the bean list.
     */
    private ArrayList<UserDictionaryBean.JobListBean> jobList = new ArrayList<>();
    private ArrayList<String> jobNames = new ArrayList<>();
    private ArrayList<UserDictionaryBean.AgeListBean> ageList = new ArrayList<>();
    private ArrayList<String> ageNames = new ArrayList<>();
    private ActivityPersonalDataBinding binding;

    /**
     * Runs the base behaviour, then also shows the shared loading dialog for this activity.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        LoadingDialogManager.getInstance().show(this);
    }

    /**
     * Paired with showLoading: it closes the shared loading dialog after the base behaviour.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    /**
     * 图片选择器初始化
     */
    private void initPictureStyle() {
        //全局样式
        pictureStyle = new PictureParameterStyle();
        //裁剪样式
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.app_color_grey),
                ContextCompat.getColor(this, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.white),
                pictureStyle.isChangeStatusBarFontColor);
    }

    /**
     * Hands the base class the id of the title bar view that initView configures.
     */
    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    /**
     * Presenter errors are passed to the base class's handleThrowable.
     */
    @Override
    public void showError(Throwable e) {
        handleThrowable(e);
    }

    /**
     * Notifies listeners, then labels the row from the sex field: 1 gives 男 and any other value
     * gives 女. Only 1 or 2 is ever assigned before the request.
     */
    @Override
    public void showSexUpdated() {
        notifyUserInfoChanged();
        ToastUtils.showShort("修改成功");
        if (sex == 1) {
            binding.tvSex.setText("男");
        } else {
            binding.tvSex.setText("女");
        }
    }
    /**
     * Opens a full-screen wheel of ageNames inside the content view. It is reached only when
     * ageNames is non-empty. The later setSelectOptions(ageIndex) call sets the starting row after
     * the earlier (0, 1) call.
     */
    private void createAgePicker() {
        //条件选择器初始化
        agePicker = new OptionsPickerBuilder(PersonalDataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Remembered so the next picker opens on this row.
                ageIndex = options1;
                //返回的分别是三个级别的选中位置
                binding.tvAge.setText(ageList.get(options1).getF_name());
                Map<String, String> map = new HashMap<>();
                // The id is sent as text; for example, id 12 becomes "12".
                map.put("ageDic", ageList.get(options1).getId() + "");
                mPresenter.updateProfile(map);
            }
        })
                .setTitleText("年龄选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.login_color7))
                .setTextColorCenter(getResources().getColor(R.color.login_color7))
                .setTextColorOut(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")//设置三个单位
                .setSelectOptions(ageIndex)//默认索引
                .setOutSideColor(Color.WHITE)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int i, int i1, int i2) {
                    }
                })
                .isDialog(false)
                .setDecorView(PersonalDataActivity.this.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // Rows follow ageNames order, which is why options1 can index ageList directly.
        agePicker.setPicker(ageNames);//条件选项初始化
        agePicker.show();//条件选择器展开
    }

    /**
     * Same flow as createAgePicker, but it uses jobList/jobNames/jobIndex and sends the chosen id
     * under "jobDic".
     */
    private void createJobPicker() {
        //条件选择器初始化
        jobPicker =  new OptionsPickerBuilder(PersonalDataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                jobIndex = options1;
                // Row label changes before the request is answered; jobIndex above makes the next
                // picker start here.
                binding.tvJob.setText(jobList.get(options1).getF_name());
                Map<String, String> map = new HashMap<>();
                map.put("jobDic", jobList.get(options1).getId() + "");
                mPresenter.updateProfile(map);
            }
        })
                .setTitleText("职业选择")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.login_color7))
                .setTextColorCenter(getResources().getColor(R.color.login_color7))
                .setTextColorOut(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")//设置三个单位
                .setSelectOptions(jobIndex)//默认索引
                .setOutSideColor(Color.WHITE)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int i, int i1, int i2) {
                    }
                })
                .isDialog(false)
                .setDecorView(PersonalDataActivity.this.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // jobNames order matches jobList, so options1 picks the matching bean.
        jobPicker.setPicker(jobNames);//条件选项初始化
        jobPicker.show();//条件选择器展开
    }
    /**
     * 展示修改昵称的对话框
     */
    private void showNamePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_update_name_pop, null);
        // A centered dialog, 100 px narrower than the app screen width. The value returned by
        // showAtLocation is kept, so the cancel and confirm buttons can dismiss it.
        namePopup = new PopupDialog.Builder(this)
                .setView(contentView)
                .setFocusable(true)
                .setBackgroundDarkAlpha(0.7f)
                .setSize(ScreenUtils.getAppScreenWidth() - 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
        nameEdit = contentView.findViewById(R.id.et_name);
        TextView tv_canle = contentView.findViewById(R.id.tv_canle);
        TextView tv_update = contentView.findViewById(R.id.tv_update);
        // Shows the current saved name only as a hint, so an untouched field reads as empty and is
        // rejected on confirm.
        nameEdit.setHint(savedName);
        tv_canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (namePopup != null) {
                    namePopup.dismiss();
                }
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, and a blank result keeps the popup open.
                // nickName is kept in a field because showNameUpdated writes it to the name row.
                nickName = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showShort("请填写昵称");
                    return;
                }
                // The dialog closes before the request is sent; a failed update then reaches
                // showError with the dialog already gone.
                if (namePopup != null) {
                    namePopup.dismiss();
                }
                Map<String, String> map = new HashMap<>();
                map.put("nickName", nickName);
                // The nickname request passes 2 here, while updateSex passes 3 with the same
                // presenter call.
                mPresenter.updateProfileField(map, 2);
            }
        });
    }

    /**
     * 展示修改性别的对话框
     */
    private void showSexPopup() {
        // Slides up from the bottom, 50 px above the edge. Either option closes it and sends the
        // choice at once.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_update_sex_pop, null);
        sexPopup = new PopupDialog.Builder(this)
                .setView(contentView)
                .setFocusable(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setBackgroundDarkAlpha(0.7f)
                .setSize(ScreenUtils.getAppScreenWidth() - 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 50);
        TextView tv_man = contentView.findViewById(R.id.tv_man);
        TextView tv_woman = contentView.findViewById(R.id.tv_woman);
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexPopup != null) {
                    sexPopup.dismiss();
                }
                // Must be assigned before updateSex, which reads the field rather than taking a
                // parameter.
                sex = 1;
                updateSex();
            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexPopup != null) {
                    sexPopup.dismiss();
                }
                // Same as the male branch, but the value 2 later shows 女 in showSexUpdated.
                sex = 2;
                updateSex();
            }
        });
    }

    /**
     * 上传性别到服务器
     */
    private void updateSex() {
        // Sends the field value as text, "1" or "2".
        Map<String, String> map = new HashMap<>();
        map.put("sex", sex + "");
        mPresenter.updateProfileField(map, 3);
    }

    /**
     * 展示修改头像的对话框
     */
    private void showAvatarPopup() {
        // Bottom sheet with gallery, camera and cancel buttons. Each button first dismisses it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_upload_persion_head, null);
        avatarPopup = new PopupDialog.Builder(this)
                .setView(contentView)
                .setFocusable(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setBackgroundDarkAlpha(0.7f)
                .setSize(ScreenUtils.getAppScreenWidth() - 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.BOTTOM, 0, 50);
        TextView tv_select_photo = contentView.findViewById(R.id.tv_select_photo);
        TextView tv_take_photo = contentView.findViewById(R.id.tv_take_photo);
        TextView tv_canle = contentView.findViewById(R.id.tv_canle);

        tv_canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarPopup != null) {
                    avatarPopup.dismiss();
                }
            }
        });
        tv_select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarPopup != null) {
                    avatarPopup.dismiss();
                }
                // requestEach emits one Permission per requested name. With a single name, accept
                // runs once.
                rxPermissions.requestEach(storagePermissions)//请求权限
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Throwable {
                                // Opens the gallery in single-select mode with cropping and
                                // compression. Its result comes back to onActivityResult under
                                // CHOOSE_REQUEST.
                                if (permission.granted) {
                                    //写权限已申请下来
                                    PictureSelector.create(PersonalDataActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideImageEngine.getInstance())
                                            .selectionMode(PictureConfig.SINGLE) // 多选 or 单选
                                            .isCamera(false)                                         // 是否显示拍照按钮
                                            .enableCrop(true)// 是否裁剪
                                            .isCompress(true)// 是否压缩
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .showCropGrid(false)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else {
                                    // On denial no picker opens and only the toast is shown.
                                    ToastUtils.showShort("读取权限被拒绝,可能无法使用该功能");
                                }
                            }
                        });
            }
        });
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarPopup != null) {
                    avatarPopup.dismiss();
                }
                // Camera path: it also crops and compresses, uses cropStyle for the crop screen,
                // and returns under REQUEST_CAMERA.
                rxPermissions.requestEach(cameraPermissions)//请求权限
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Throwable {
                                // Only a granted camera permission opens the capture screen.
                                if (permission.granted) {
                                    //相机已经申请下来
                                    PictureSelector.create(PersonalDataActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideImageEngine.getInstance())
                                            .enableCrop(true)// 是否裁剪
                                            .isCompress(true)// 是否压缩
                                            .setPictureCropStyle(cropStyle)
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .showCropGrid(false)
                                            .forResult(PictureConfig.REQUEST_CAMERA);
                                } else {
                                    ToastUtils.showShort("拍照权限被拒绝,可能无法使用该功能");
                                }
                            }
                        });
            }
        });
    }

    /**
     * 获取到照片的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Calling super first lets the base class see every result before the picture codes are
        // filtered.
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST and REQUEST_CAMERA are the forResult codes of the gallery and camera
        // launchers. Results for any other code, or a cancelled pick, are ignored here.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Every result is logged and its cropped file is loaded into the avatar view; the last
            // one shown remains.
            for (LocalMedia media : selectList) {
                LogUtils.d(TAG, "原图:" + media.getPath());
                LogUtils.d(TAG, "是否裁剪:" + media.isCut());
                LogUtils.d(TAG, "裁剪:" + media.getCutPath());
                LogUtils.d(TAG, "是否开启原图:" + media.isOriginal());
                LogUtils.d(TAG, "原图路径:" + media.getOriginalPath());
                LogUtils.d(TAG, "压缩:" + media.getCompressPath());
                LogUtils.d(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                LogUtils.d(TAG, "Size: " + media.getSize());
                //加载本地的图片route
                ImageLoader.getInstance().load(this, media.getCutPath(), binding.ivHead);
            }
            //上传图片到服务器显示
            Map<String, RequestBody> params = new HashMap<>();
            // Only the first result is uploaded, and its compressed path is used (compression is
            // on in both launchers). The preview above shows the cropped path instead. Gallery
            // selection mode is SINGLE, so the list normally holds one item.
            File file = new File(selectList.get(0).getCompressPath());
            // Besides the file, a "plate" part with the value "1" is sent.
            params.put("plate", RequestBody.create("1", MediaType.get("application/json; charset=utf-8")));
            // The file name is put into the part key. For example, a.jpg gives the key file";
            // filename="a.jpg.
            params.put("file" + "\"; filename=\"" + file.getName(), RequestBody.create(file, MediaType.get("text/x-markdown; charset=utf-8")));
            // The new avatar is already previewed locally, before the upload finishes.
            mPresenter.uploadImageFile(params);
        }
    }
    /**
     * Posts a TripEvent of type EVENT_CODE_3 on the default EventBus so other subscribers can
     * refresh user info. Each success callback except showUploadedImage calls it.
     */
    private void notifyUserInfoChanged() {
        TripEvent tripEvent = new TripEvent();
        tripEvent.setEventType(TripEvent.EVENT_CODE_3);
        EventBus.getDefault().post(tripEvent);
    }
    /**
     * Writes the trimmed nickname kept by the confirm button into the name row.
     */
    @Override
    public void showNameUpdated() {
        notifyUserInfoChanged();
        ToastUtils.showShort("修改成功");
        binding.tvName.setText(nickName);
    }
    /**
     * Used after age or job updates. The picker already set the label, so this only reports
     * success and notifies.
     */
    @Override
    public void showProfileUpdated() {
        ToastUtils.showShort("修改成功!");
        notifyUserInfoChanged();
    }
    @Override
    public void showUploadedImage(ImgBean imgBean) {
    }
    /**
     * The avatar view was already set in onActivityResult, so only a toast and the event are
     * needed.
     */
    @Override
    public void showHeadImageUpdated() {
        notifyUserInfoChanged();
        ToastUtils.showShort("修改成功");
    }
    /**
     * Fills the rows from UserPrefs, then requests the dictionaries, which uses the mPresenter
     * that initView assigns.
     */
    @Override
    public void initData() {
        //加载用户头像
        if (!StringUtils.isEmpty(UserPrefs.getImg())) {
            // The avatar loads only when a stored image path exists; otherwise the layout's
            // default remains.
            ImageLoader.getInstance().load(this, UserPrefs.getImg(), binding.ivHead);
        }
        //加载用户昵称
        if (!StringUtils.isEmpty(UserPrefs.getName())) {
            binding.tvName.setText(UserPrefs.getName());
            // savedName is set only here, so it stays null when no name is stored.
            savedName = UserPrefs.getName();
        }
        //加载用户性别
        if (UserPrefs.getSex() == 1) {
            // 1 gives 男, 2 gives 女, and any other stored value leaves the row blank.
            binding.tvSex.setText("男");
        } else if (UserPrefs.getSex() == 2) {
            binding.tvSex.setText("女");
        } else {
            binding.tvSex.setText("");
        }
        // 获取年龄和职业的字典列表
        mPresenter.loadDictionaries();
    }
    /**
     * Wires each profile row to its editor. The age and job rows stay inert until
     * showUserDictionary has filled their names.
     */
    @Override
    public void initListener() {
        //修改头像
        binding.rlHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarPopup();//展示修改头像的对话框
            }
        });
        //修改昵称
        binding.rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNamePopup();//展示修改昵称的对话框
            }
        });
        //修改性别
        binding.rlSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPopup();//展示修改性别的对话框
            }
        });
        //修改年龄
        binding.rlAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the dictionary arrives, or with an empty age list, does nothing.
                if (ageNames.size()>0){
                    createAgePicker();
                }
            }
        });
        //修改职业
        binding.rlJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the age row, applied to jobNames.
                if (jobNames.size()>0){
                    createJobPicker();
                }
            }
        });
    }

    @Override
    public View initViewBinding() {
        // The binding must exist before initView and initData touch its views.
        binding = ActivityPersonalDataBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection runs first; the presenter is then created explicitly below.
        Injector.inject(this);
        binding.titleLayout.titlebar.setTitle("个人资料");
        binding.titleLayout.titlebar.setLeftIcon(R.drawable.icon_left_back);
        binding.titleLayout.titlebar.setTitleColor(getResources().getColor(R.color.login_color8));
        initPictureStyle();
        // Created here, so any presenter call must come after initView.
        mPresenter = new UserProfilePresenter();
        // Stored ids are read before the dictionaries load, so showUserDictionary can turn them
        // into picker positions.
        ageId = UserPrefs.getAgeDicId();
        jobId = UserPrefs.getJobDicId();
        // The age and job rows show the stored label text until the user picks a new entry.
        binding.tvAge.setText(UserPrefs.getAgeDic());
        binding.tvJob.setText(UserPrefs.getJobDic());
    }

    /**
     * 启动当前Activity的快捷方法
     */
    public static void start(Context context) {
        // Launches the screen with a plain explicit intent and no extras.
        context.startActivity(new Intent(context, PersonalDataActivity.class));
    }
}
