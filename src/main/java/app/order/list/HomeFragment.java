/*
 * Runs a home screen where a signed-in user picks a start point and an end point on service lines
 * and then opens a trip form for that line. The same screen shows banners, a scrolling
 * announcement marquee, coupons, the current order, recent trips and an in-app update download.
 * Lifecycle methods, clicks, activity results and EventBus events call the small request helpers,
 * which pass parameter maps to the presenter. The presenter answers through the view callbacks,
 * which update the fields and the binding. The route fields (beginCityId, beginName, endCityId,
 * endName, lineId) are shared by all of these paths. onCreateView must run before initView, and
 * initView must run before initListener, initData and the callbacks, because it creates the
 * presenter and adapters they use.
 */
package app.order.list;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import base.common.core.util.ImageLoader;
import common.util.LoadingDialogManager;
import common.util.PageHelper;
import common.util.VersionUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.jakewharton.rxbinding4.view.RxView;
import com.welvevio.kqcj.KQApp;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.activity.AnnouncementActivity;
import com.welvevio.kqcj.activity.CallPhoneActivity;
import com.welvevio.kqcj.activity.LinkmanListActivity;
import com.welvevio.kqcj.activity.LoginCodeActivity;
import com.welvevio.kqcj.activity.SelectPonitActivity;
import com.welvevio.kqcj.activity.TracelItineraryActivity;
import com.welvevio.kqcj.activity.TravelDetailsActivity;
import com.welvevio.kqcj.activity.TravelInfoFillActivity;
import com.welvevio.kqcj.activity.WebActivity;
import com.welvevio.kqcj.bean.AnnouncementBean;
import com.welvevio.kqcj.bean.AppVersionBean;
import com.welvevio.kqcj.bean.BeginLineBean;
import com.welvevio.kqcj.bean.CalculationOrderAmountBean;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.DriverAnnouncementBean;
import com.welvevio.kqcj.bean.EndLineBean;
import com.welvevio.kqcj.bean.HomeCouponBean;
import com.welvevio.kqcj.bean.LocationBean;
import com.welvevio.kqcj.bean.LoginBean;
import com.welvevio.kqcj.bean.LunboBean;
import com.welvevio.kqcj.bean.OrderBean;
import com.welvevio.kqcj.bean.PassengerOrderStatusBean;
import com.welvevio.kqcj.bean.RecentTripBean;
import com.welvevio.kqcj.bean.TravelByLineBean;
import com.welvevio.kqcj.bean.TravelDateBean;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;
import com.welvevio.kqcj.bean.UserEmergencyListBean;
import com.welvevio.kqcj.bean.UserSimpleBean;
import com.marquee.view.OnMarqueeItemClickListener;
import app.api.AppConstants;
import app.api.UserPrefs;
import app.adapter.HomeBannerAdapter;
import app.adapter.HomeCouponAdapter;
import com.passenger.app.adapter.RecentTripAdapter;
import app.contract.HomeContract;
import com.passenger.app.databinding.FragmentHomeBinding;
import app.dialog.AnnouncementDialog;
import app.dialog.CustomPopup;
import app.dialog.SelectAddressDialog;
import app.trip.event.TripEvent;
import app.presenter.HomePresenter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import download.rx.core.DownloadHelper;
import lib.download.core.DownloadProgress;
import download.rx.core.entity.DownloadRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of HomeContract for HomePresenter. Most callbacks touch the binding, so they assume
 * the view from onCreateView still exists.
 */
public class HomeFragment extends BaseTravelFragment
        <HomePresenter> implements HomeContract.HomeView {

    /**
     * Fully qualified class name. It is used only as the tag for the city-change log in
     * onMessageEvent.
     */
    private static final String LOG_TAG = HomeFragment.class.getName();
    private HomeBannerAdapter topBannerAdapter;
    private RecentTripAdapter recentTripAdapter;
    private FragmentHomeBinding binding;
    /**
     * Filled only from request code 101 results. They hold the latitude, longitude, address and
     * geofence id returned by the picker.
     */
    private double beginLat, beginLng;
    private String beginAddress, beginGeofenceId, poiName;
    private double endLat, endLng;
    /**
     * Extra amounts returned with the 101 and 102 picks. They default to 0 when the extra is
     * absent.
     */
    private double beginAddAmount, endAddAmount;
    /**
     * These hold the coordinates sent to the trip form. Location event 21 sets them, and so does
     * picking the only saved common address; whichever ran last wins.
     */
    private double currentLat, currentLng;
    private String endGeofenceId, endAddress;
    private LocationBean currentLocation;
    /**
     * Set by city events 9 and 18. cityCode is matched against BeginLineBean city ids to decide
     * whether service is open. areaCode is what loadBeginLines receives as beginCode.
     */
    private String cityName, cityCode, areaCode;
    private CustomPopup mPopup;
    /**
     * updateDialog is built once and shown again on later checks. bannerDialog is rebuilt on every
     * showBanners call.
     */
    private AlertDialog updateDialog, bannerDialog;
    /**
     * These are found inside updateDialog the first time it is built and stay null until then. The
     * download and install methods write to them, so those methods run only from the dialog's
     * buttons.
     */
    private Button leftButton, rightButton;
    private TextView messageText, progressText;
    private String downloadUrl, updateContent;
    /**
     * The map step writes these on each progress event, and the main-thread subscriber reads them
     * to detect completion.
     */
    private long downloadedBytes, totalBytes;
    /**
     * A value of 0 shows the left (close) button of the update dialog. Any other value hides it,
     * so the dialog cannot be closed from that button.
     */
    private int forceUpdateType;
    private Disposable downloadDisposable;
    /**
     * beginLineItems holds one (city name, city id) entry per city. beginNameGroups holds, at the
     * same index, that city's begin names. An empty beginLineItems makes a tap on the begin field
     * reload the lines instead of opening the picker.
     */
    private ArrayList<BeginLineBean> beginLineItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> beginNameGroups = new ArrayList<>();
    /**
     * The unflattened list from the last non-empty load. It is sent whole to the picker screen.
     */
    private List<BeginLineBean> beginLines;
    /**
     * These mirror the begin-side lists for destinations and are rebuilt by onEndLinesLoaded. An
     * empty endLineItems makes a tap on the end field reload the end lines.
     */
    private ArrayList<EndLineBean> endLineItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> endNameGroups = new ArrayList<>();
    private List<EndLineBean> endLines;
    /**
     * After onBeginLinesLoaded, true only if some returned city id equals cityCode.
     */
    private boolean serviceOpen = false;
    /**
     * beginCityId, beginName, endCityId, endName and lineId describe the route sent by
     * requestRouteDetail. Many paths clear only the end half and lineId, and leave the start in
     * place.
     */
    private String beginCityId, beginName, endCityId, endName, cityLabel, startLabel,
            endLabel, lineId, lineName;

    private boolean autoRefresh = true;
    /**
     * A single page source shared by the common-address and announcement requests, so both ask for
     * the same page number.
     */
    private PageHelper pageHelper = new PageHelper();

    /**
     * Rebuilt by showAnnouncements as comma-joined names. Its split becomes the marquee items.
     */
    private SpannableStringBuilder announcementText = new SpannableStringBuilder();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Requests one page of common addresses, with the page number taken from pageHelper and a fixed
     * page size of 20.
     */
    private void requestCommonAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageHelper.getPage());
        params.put("pageSize", "20");
        mPresenter.loadCommonAddress(params);
    }

    /**
     * Sends fixed appSystem and appSource values. The reply arrives in checkAppVersion, and
     * onResume calls this every time the fragment resumes.
     */
    private void requestAppVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("appSystem", "2");
        params.put("appSource", "1");
        mPresenter.loadAppVersion(params);
    }

    /**
     * Passes the same paging parameters to the presenter's announcement load.
     */
    private void requestAnnouncements() {
        Map<String, String> params = new HashMap<>();
        params.put("page", pageHelper.getPage());
        params.put("pageSize", "20");
        mPresenter.loadAnnouncements(params);
    }

    /**
     * Runs on EVENT_CODE_3 and reloads the user info.
     */
    private void refreshUserInfo() {
        mPresenter.loadUserInfo();
    }

    private  Handler handler = new Handler();
    /**
     * Builds a new popup each call and anchors it to the given view. Its click handler reads
     * addressSelect at click time, not when the popup is built. With exactly one saved address it
     * fills the route from that entry and requests the route detail. With several it opens
     * SelectAddressDialog. With none loaded it only closes the popup.
     */
    private void showAddressPopup(View view){
        mPopup = new CustomPopup.Builder(getActivity())
                .setLayoutId(R.layout.notice_popup)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        LinearLayout mLine = (LinearLayout) mPopup.findViewById(R.id.ll_address_line);

        mPopup.setOnClickListener(R.id.ll_address_line, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addressSelect != null){
                    // A single entry is used directly. Its coordinate strings go through
                    // Double.parseDouble, which throws on text that is not a number.
                    if (addressSelect.getList().size() == 1){
                        lineId = addressSelect.getList().get(0).getLineId();
                        beginName = addressSelect.getList().get(0).getBeginName();
                        beginCityId = addressSelect.getList().get(0).getBeginCity();
                        endName = addressSelect.getList().get(0).getEndName();
                        endCityId = addressSelect.getList().get(0).getEndCity();
                        lineId = addressSelect.getList().get(0).getLineId();
                        currentLat = Double.parseDouble(addressSelect.getList().get(0).getBeginLat());
                        currentLng = Double.parseDouble(addressSelect.getList().get(0).getBeginLng());
                        // poiName gets the begin geofence id here. Location event 21 instead sets
                        // it to the location's POI name, and onTravelByLineLoaded sends whichever
                        // value was written last.
                        poiName = addressSelect.getList().get(0).getBeginGeofenceId();
                        requestRouteDetail();
                    }else {
                        SelectAddressDialog selectAddressDialog = new SelectAddressDialog();
                        selectAddressDialog.show(getChildFragmentManager(),"selectAddress");
                        mPopup.dismiss();
                    }
                }else {
                    if (mPopup != null){
                        mPopup.dismiss();
                    }
                }
            }
        });

        mPopup.setOnClickListener(R.id.iv_cancel,  view1 -> dismissAddressPopup(view1));

        mPopup.setOutsideTouchable(true);
        // The popup shows 20 px right of and 120 px above the anchor's bottom edge, aligned to its
        // end side.
        mPopup.showAsDropDown(view, 20, -120, Gravity.END);
    }

    /**
     * Shows a bottom sheet for the first emergency contact in the list. The name and phone fields
     * fall back to each other, so a contact with an empty name and mobile "123" shows "123" in
     * both. A null or empty list leaves both fields as the layout defines them. Each of the four
     * actions closes the sheet first.
     */
    private void showShareDialog(ArrayList<UserEmergencyListBean> bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_travel_share, null);

        CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ScreenUtils.getAppScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(() -> {
                }).create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayout close = view.findViewById(R.id.ll_close);
        LinearLayout lamp = view.findViewById(R.id.ll_lamp);
        LinearLayout share = view.findViewById(R.id.ll_travel_share);
        TextView add = view.findViewById(R.id.ll_add);
        TextView nameText = view.findViewById(R.id.tv_link_name);
        TextView phoneText = view.findViewById(R.id.tv_link_phone);
        if (bean != null && bean.size() >0) {
            if (StringUtils.isEmpty(bean.get(0).getF_name())){
                nameText.setText(bean.get(0).getF_mobile());
            }else {
                nameText.setText(bean.get(0).getF_name());
            }
        }
        if (bean != null && bean.size() >0) {
            if (StringUtils.isEmpty(bean.get(0).getF_mobile())){
                phoneText.setText(bean.get(0).getF_name());
            }else {
                phoneText.setText(bean.get(0).getF_mobile());
            }
        }
        // Opens the contact list so a contact can be added.
        add.setOnClickListener((v)->{
            if (popup != null) {
                popup.dissmiss();
            }
            Intent mIntent = new Intent(mContext, LinkmanListActivity.class);
            startActivity(mIntent);
        });

        close.setOnClickListener(v -> {
            if (popup != null) {
                popup.dissmiss();
            }
        });
        // Opens the phone-call screen.
        lamp.setOnClickListener(v -> {
            if (popup != null) {
                popup.dissmiss();
            }
            Intent callPhoneIntent = new Intent(mContext, CallPhoneActivity.class);
            startActivity(callPhoneIntent);
        });
        // Replaces this sheet with the share sheet.
        share.setOnClickListener(v -> {
            if (popup != null) {
                popup.dissmiss();
            }
            showShareToOtherDialog();
        });
    }
    /**
     * A second bottom sheet whose only wired control is the OK button, which closes it.
     */
    private void showShareToOtherDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_travel_share_to_other, null);

        CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ScreenUtils.getAppScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(() -> {
                }).create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0);

        TextView ok = view.findViewById(R.id.tv_ok);


        ok.setOnClickListener(v -> {
            if (popup != null) {
                popup.dissmiss();
            }

        });
    }

    /**
     * Finds the file through the same download URL used to start the download. If the file is
     * there but is not a package of this app, it is deleted and the state becomes 4, so the right
     * button downloads again. If no file exists, nothing happens.
     */
    private void installDownloadedApk() {
        File apkFile = DownloadHelper.getFile(downloadUrl);
        if (apkFile.exists()) {
            if (!isPackageOfThisApp(apkFile)) {
                apkFile.delete();
                downloadState = 4;
                rightButton.setText("重试");
                return;
            }
            openApkInstaller(apkFile);
        }
    }

    /**
     * getPackageArchiveInfo returns null for a file it cannot parse as an APK, and that case
     * counts as not matching.
     */
    private boolean isPackageOfThisApp(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        return archiveInfo != null && AppUtils.getAppPackageName().equals(archiveInfo.packageName);
    }

    private void openApkInstaller(File apkFile) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        String authority = AppUtils.getAppPackageName() + ".fileProvider";

        Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(mContext, authority, apkFile);
        } else {
            apkUri = Uri.fromFile(apkFile);
        }
        installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(installIntent);
    }

    private void dismissAddressPopup(View view) {
        mPopup.dismiss();
    }

    private String announcementJoined;

    /**
     * Set only when a driver announcement pops up. initListener attaches the marquee's own click
     * only if this is already non-null when it runs.
     */
    private DriverAnnouncementBean driverAnnouncement;
    private AnnouncementDialog driverAnnouncementDialog;

    @Override
    public int getTitleBar() {
        return 0;
    }

    /**
     * Sends type 2 to the presenter's lunbo list load.
     */
    private void requestBannerList() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        mPresenter.loadLunboList(params);
    }

    private AlertDialog couponDialog;
    private UserCouponByTravelBean couponBean;
    /**
     * Sends type 1 to the presenter's home banner load.
     */
    private void requestHomeBanners() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        mPresenter.loadHomeBanners(params);
    }

    /**
     * Needs both a begin city id and a begin name. Without them it returns quietly and the end
     * lists stay as they were. The reply goes to onEndLinesLoaded.
     */
    private void requestEndLines() {
        if (StringUtils.isEmpty(beginCityId) || StringUtils.isEmpty(beginName)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("beginCityId", beginCityId);
        params.put("beginName", beginName);
            mPresenter.loadEndLines(params);
    }

    /**
     * Sends the current route as it stands. The recent-trip and 201 paths check it first; the
     * single-address popup path does not. The reply opens the trip form in onTravelByLineLoaded.
     */
    private void requestRouteDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("lineId", lineId);
        params.put("beginCityId", beginCityId);
        params.put("beginName", beginName);
        params.put("endCityId", endCityId);
        params.put("endName", endName);
        mPresenter.loadTravelByLine(params);
    }

    /**
     * The two banner requests run even when logged out. Everything else needs a stored
     * token. The address popup opens here only if common addresses were already loaded.
     */
    @Override
    public void initData() {
        requestBannerList();
        requestHomeBanners();
        if(!StringUtils.isEmpty(UserPrefs.getToken())){


            requestCommonAddress();

            if (addressSelect != null){
                showAddressPopup(binding.layoutSelect.tvEnd);
            }
            mPresenter.loadDriverAnnouncement();
            requestAnnouncements();
            mPresenter.loadPassengerOrderStatus();
        }

    }

    /**
     * Builds a fresh non-cancelable dialog holding an image carousel. It is shown before the
     * adapter is attached. An item whose isAction is "2" opens its link when signed in. When
     * signed out it closes the dialog and starts login with code 106, which reloads the home data.
     */
    private void showBanners(List<LunboBean> lunboBeans) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_board, null);
        bannerDialog = new AlertDialog.Builder(mContext, R.style.dialog).setView(view).setCancelable(false).create();
        Banner banner = view.findViewById(R.id.banner);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        CircleIndicator indicator = view.findViewById(R.id.indicator);
        // The window exists once create() has run, so the animation can be set before show().
        bannerDialog.getWindow().setWindowAnimations(R.style.dialog_animation);

        bannerDialog
                .show();
        banner.setAdapter(new BannerImageAdapter<LunboBean>(lunboBeans) {
            @Override
            public void onBindView(BannerImageHolder holder, LunboBean data, int position, int size) {
                ImageLoader.getInstance().loadImage(KQApp.appContext, data.getShowImgPath(), holder.imageView);
            }
        });
        indicator.setVisibility(View.VISIBLE);
        // Hands the carousel to this fragment's lifecycle, so the library can start and stop it
        // with the fragment.
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(indicator,false);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                LunboBean bean = (LunboBean) data;
                if (bean.getIsAction().equals("2")){

                    if (StringUtils.isEmpty(UserPrefs.getToken())){
                        if (bannerDialog != null){
                            bannerDialog.dismiss();
                        }
                        Intent intent = new Intent(mContext, LoginCodeActivity.class);
                        startActivityForResult(intent, 106);
                    }else {
                        WebActivity.startActivity(mContext,"", bean.getLinkUrl());
                    }
                }

            }
        });

        iv_close.setOnClickListener(v -> {
            if (bannerDialog != null) {
                bannerDialog.dismiss();
            }
            // Setting the flag makes the next onResume reload the login info. The reload also runs
            // right away when logged in.
            needLoginInfoReload = true;
            if (!StringUtils.isEmpty(UserPrefs.getToken())){
                mPresenter.loadLoginInfo();
            }
        });

    }

    HomeCouponAdapter couponAdapter;

    /**
     * The dialog is created only on the first call. Later calls reuse it and show it only if it is
     * not already showing. The shared couponAdapter gets the new list each time. Closing the
     * dialog in any way posts a TripEvent with EVENT_CODE_17 through EventBus.
     */
    private void showCouponDialog(List<HomeCouponBean> bean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_coupon, null);
        if (couponDialog == null) {
            couponDialog = new AlertDialog.Builder(mContext, R.style.dialog).setView(view).setCancelable(false).create();
        }
        if (couponDialog != null && !couponDialog.isShowing()) {
            couponDialog.getWindow().setWindowAnimations(R.style.dialog_scale_animation);
            couponDialog.show();
        }
        RecyclerView rcCoupon = view.findViewById(R.id.rc_coupon);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        rcCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rcCoupon.setAdapter(couponAdapter);
        couponAdapter.replaceData(bean);
        tv_ok.setOnClickListener(v -> {
            if (couponDialog != null) {
                couponDialog.dismiss();
            }
        });
        couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TripEvent event = new TripEvent();
                event.setEventType(TripEvent.EVENT_CODE_17);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 展示弹出框
     */
    private void showUpdateDialog() {
        // The first call inflates the layout, builds the dialog and keeps references to its text
        // views and buttons. Later calls only show it again. The button visibility, message text
        // and listeners are applied again on every call.
        if (updateDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_update_dialog, null);
            updateDialog = new AlertDialog.Builder(mContext, R.style.dialog).setView(view).setCancelable(false).create();
            Window window = updateDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Insets the dialog 20 px on the sides and 150 px top and bottom inside its window.
            window.getDecorView().setPadding(20, 150, 20, 150);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            updateDialog.setCancelable(false);

            updateDialog.show();

            messageText = view.findViewById(R.id.tv_message);
            progressText = view.findViewById(R.id.tv_progress);
            leftButton = view.findViewById(R.id.bt_left);
            rightButton = view.findViewById(R.id.bt_right);
            progressText.setVisibility(View.GONE);
        } else {
            updateDialog.show();
        }
        if (forceUpdateType == 0) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(updateContent)) {
            messageText.setText(updateContent);
        }
        // Closing always calls pauseDownload, so the state becomes 2 even if nothing was
        // downloading. The next tap on the right button then starts a download.
        leftButton.setOnClickListener(v -> {
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
            pauseDownload();
        });

        // States 0 (none), 2 (paused) and 4 (failed) start a download. State 1 pauses, and state 3
        // installs.
        rightButton.setOnClickListener(v -> {
            if (downloadState == 0) {
                downloadApk();
            } else if (downloadState == 1) {
                pauseDownload();
            } else if (downloadState == 2) {
                downloadApk();
            } else if (downloadState == 3) {
                installDownloadedApk();
            } else if (downloadState == 4) {
                downloadApk();
            }
        });
        // Once anything has been started, the progress text stays visible when the dialog is shown
        // again.
        if (downloadState == 1 || downloadState == 2 || downloadState == 3 || downloadState == 4) {
            progressText.setVisibility(View.VISIBLE);
        }
    }

    private int downloadState = 0;  //0表示没有下载，1：正在下载，2：暂停下载，3：下载完成，4：下载失败

    /**
     * The directory is under the app's external downloads dir, e.g. ".../Download/apk/" plus the
     * app name and version name. installDownloadedApk finds the file again through
     * DownloadHelper.getFile(downloadUrl).
     */
    private void downloadApk() {
        // For example, app name "Demo" and version "1.0" give a directory ending in
        // "/apk/Demo1.0". The same "Demo1.0" string is passed as the request's second argument.
        String saveDirName = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/apk/" + AppUtils.getAppName() + AppUtils.getAppVersionName();
        String appName = AppUtils.getAppName() + AppUtils.getAppVersionName();
        // Each progress event stores the raw byte counts and turns into a "downloaded/total" text
        // built from the formatted sizes. The subscriber puts that text on screen on the main
        // thread. An error sets state 4 and relabels the right button for another try.
        downloadDisposable = DownloadHelper.download(new DownloadRequest(downloadUrl, appName, AppUtils.getAppName(), saveDirName))
                .observeOn(Schedulers.io())
                .map(new Function<DownloadProgress, String>() {
                    @Override
                    public String apply(DownloadProgress progress) throws Exception {
                        downloadedBytes = progress.getDownloadedSize();
                        totalBytes = progress.getTotalSize();
                        return progress.getFormattedDownloadedSize() + "/" + progress.getFormattedTotalSize();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        progressText.setText(s);
                        // For example, 5,000,000 of 5,000,000 bytes moves the state to 3, and the
                        // right button then installs.
                        if (downloadedBytes >= totalBytes) {
                            downloadState = 3;
                            rightButton.setText("安装");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("throwable===", throwable.getMessage());
                        downloadState = 4;
                        rightButton.setText("重试");
                    }
                });
        // These run right after subscribing. Progress reaches the main thread later through its
        // queue, so state 3 set by the subscriber is not overwritten here.
        downloadState = 1;
        progressText.setVisibility(View.VISIBLE);
        rightButton.setText("暂停");

    }

    /**
     * Disposing the subscription stops further progress callbacks. Continuing means calling
     * downloadApk again with the same request.
     */
    private void pauseDownload() {
        downloadState = 2;
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();//取消下载事件
        }
        rightButton.setText("继续下载");
    }

    @SuppressLint("AutoDispose")
    @Override
    public void initListener() {
        // Same rule as the dialog carousel: isAction "2" opens the link when signed in, or starts
        // login with code 106. No dialog is closed here.
        topBannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                LunboBean bean = (LunboBean) data;
                if (bean.getIsAction().equals("2")){

                    if (StringUtils.isEmpty(UserPrefs.getToken())){

                        Intent intent = new Intent(mContext, LoginCodeActivity.class);
                        startActivityForResult(intent, 106);
                    }else {
                        WebActivity.startActivity(mContext,"", bean.getLinkUrl());
                    }
                }
            }
        });
        // Login from here uses 108, and its result only reloads the two banner lists.
        binding.layoutTools.layoutService.llItem.setOnClickListener(v -> {
            if (StringUtils.isEmpty(UserPrefs.getToken())){
                Intent intent = new Intent(mContext, LoginCodeActivity.class);
                startActivityForResult(intent, 108);
            }else {
                WebActivity.startActivity(mContext,"客服中心", AppConstants.CUSTOM_SERVICE_URL);
            }
        });
        // When signed in, this loads the emergency contacts. The reply opens the share sheet
        // through onEmergencyContactsLoaded.
        binding.layoutTools.layoutSafety.llItem.setOnClickListener(v -> {
            if (StringUtils.isEmpty(UserPrefs.getToken())){
                Intent intent = new Intent(mContext, LoginCodeActivity.class);
                startActivityForResult(intent, 106);
            }else {
                mPresenter.loadEmergencyContacts();
            }
        });
        binding.layoutRecentTrip.tvAllTrips.setOnClickListener(v -> {
            if (StringUtils.isEmpty(UserPrefs.getToken())){
                Intent intent = new Intent(mContext, LoginCodeActivity.class);
                startActivityForResult(intent, 106);
            }else {
                Intent intent = new Intent(mContext, TracelItineraryActivity.class);
                startActivity(intent);
            }
        });
        // Posts EVENT_CODE_2 for other EventBus subscribers. This fragment does not handle that
        // code itself.
        binding.layoutNotOpen.tvChangeCity.setOnClickListener(v -> {
            TripEvent event = new TripEvent();
            event.setEventType(TripEvent.EVENT_CODE_2);
            EventBus.getDefault().post(event);
        });
        // throttleFirst passes the first tap and drops any tap within the next second. If the end
        // lines are not loaded yet, the tap only requests them, and a later tap opens the picker
        // with request code 201.
        RxView.clicks(binding.layoutSelect.tvEnd)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (StringUtils.isEmpty(binding.layoutSelect.tvBegin.getText().toString().trim())) {
                            ToastUtils.showShort("请先选择起始地。");
                            return;
                        }
                        if (StringUtils.isEmpty(UserPrefs.getToken())){
                            Intent intent = new Intent(mContext, LoginCodeActivity.class);
                            startActivityForResult(intent, 106);
                        }else {
                            if (endLineItems == null || endLineItems.size() <= 0) {
                                requestEndLines();
                                return;
                            }


                            Intent intent = new Intent(mContext, SelectPonitActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("endLineBeans", (Serializable) endLines);
                            intent.putExtra("beginCityId", beginCityId);
                            intent.putExtra("beginName", beginName);
                            startActivityForResult(intent, 201);
                        }

                    }
                });

        // cityCode comes only from a city event, so the begin field does nothing until a city is
        // known. An empty beginLineItems triggers a load by areaCode, and a later tap opens the
        // picker with request code 200.
        binding.layoutSelect.tvBegin.setOnClickListener(v -> {
            if (StringUtils.isEmpty(cityCode)){
                ToastUtils.showShort("定位失败,请检查相关定位权限或者网络连接");
                return;
            }
            if (StringUtils.isEmpty(UserPrefs.getToken())){
                Intent intent = new Intent(mContext, LoginCodeActivity.class);
                startActivityForResult(intent, 106);
            }else {
                if (beginLineItems == null || beginLineItems.size() <= 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("beginCode", areaCode);
                    mPresenter.loadBeginLines(params);
                    return;
                }

               Intent intent = new Intent(mContext, SelectPonitActivity.class);
               intent.putExtra("type", 1);
               intent.putExtra("beginLineBeans", (Serializable) beginLines);
               intent.putExtra("beginCode", cityCode);
               startActivityForResult(intent, 200);
            }

        });

        // Copies the tapped trip into the route and sets cityCode to its begin city. It clears and
        // reloads the end lines and shows the selection layout. If the route is complete, it asks
        // for the route detail straight away.
        recentTripAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (StringUtils.isEmpty(UserPrefs.getToken())){
                    Intent intent = new Intent(mContext, LoginCodeActivity.class);
                    startActivityForResult(intent, 106);
                }else {
                    RecentTripBean.RecentTripListBean bean = (RecentTripBean.RecentTripListBean) adapter.getItem(position);
                    lineId = bean.getF_line_id();
                    beginName = bean.getF_begin_name();
                    beginCityId = bean.getF_begin_city();
                    cityCode = beginCityId;
                    endName = bean.getF_end_name();
                    endCityId = bean.getF_end_city();
                    binding.layoutSelect.tvBegin.setText(beginName);
                    binding.layoutSelect.tvEnd.setText(endName);
                    endLineItems.clear();
                    endNameGroups.clear();
                    requestEndLines();
                    binding.layoutSelect.llSelect.setVisibility(View.VISIBLE);
                    binding.layoutNotOpen.llNotOpen.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(beginCityId) || StringUtils.isEmpty(beginName)
                            || StringUtils.isEmpty(endCityId)
                            || StringUtils.isEmpty(endName)
                            || StringUtils.isEmpty(lineId)) {
                        ToastUtils.showShort("请选择起始地和目的地");
                        return;
                    }
                    requestRouteDetail();
                }
            }

        });
        if (driverAnnouncement != null) {
            binding.layoutSelect.marqueeNotice.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), AnnouncementActivity.class);
                startActivity(intent);
            });
        }
        // position counts only announcements with isTop 1. The && skips the index++ for all
        // others. For the list [A top, B not top, C top], position 1 passes A (0 is not 1, index
        // becomes 1), skips B, and opens C.
        binding.layoutSelect.marqueeNotice.setItemOnClickListener(new OnMarqueeItemClickListener() {
            @Override
            public void onItemClick(String s, int position) {
                if (announcement != null && announcement.getList() != null) {
                    int index = 0;
                    for (AnnouncementBean.ListBean listBean : announcement.getList()) {
                        if (listBean.getIsTop() == 1 && index++ == position) {
                            WebActivity.startActivity(getActivity(), "公告详情", listBean.getUrl());
                            break;
                        }
                    }
                }
            }
        });

        // The layout becomes visible only after showOrderStatus has stored a bean with an order
        // id, so orderStatus is set by the time a tap is possible.
        binding.layoutSelect.llOrderStatus.setOnClickListener(v ->
                TravelDetailsActivity.start(getActivity(), orderStatus.getOrderId()));
    }

    private AnnouncementBean announcement;

    /**
     * The adapters start with no data and are filled later by the callbacks. Registering here as a
     * sticky subscriber delivers the last sticky TripEvent at once. onDestroy unregisters.
     */
    @Override
    public void initView() {
        mPresenter = new HomePresenter();
        topBannerAdapter = new HomeBannerAdapter(null);
        binding.layoutTopBanner.banner.setAdapter(topBannerAdapter);
        binding.layoutTopBanner.banner.setIndicator(binding.layoutTopBanner.indicator,false);
        recentTripAdapter = new RecentTripAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false);
        binding.layoutRecentTrip.rvRecentTrip.setLayoutManager(linearLayoutManager);
        binding.layoutRecentTrip.rvRecentTrip.setAdapter(recentTripAdapter);
        couponAdapter = new HomeCouponAdapter(null);
        EventBus.getDefault().register(this);

        List<String> info = new ArrayList<>();
        info.add(getString(R.string.text_message_notice));
        binding.layoutSelect.marqueeNotice.setDatas(info);
    }

    private CommonAddressSelectBean addressSelect;

    /**
     * A non-null list opens the popup even when the list is empty. The popup is built before
     * addressSelect is assigned, but its click handler reads the field when tapped, so it sees the
     * new value. A null reply also overwrites the field with null.
     */
    @Override
    public void showCommonAddress(CommonAddressSelectBean commonAddressSelectBean) {
        if (commonAddressSelectBean != null){
            if (commonAddressSelectBean.getList() != null){
                showAddressPopup(binding.layoutSelect.tvEnd);

            }
        }

        addressSelect = commonAddressSelectBean;
    }

    @Override
    public void showHomeCoupons(List<HomeCouponBean> homeCouponBeans) {
        if (homeCouponBeans != null && homeCouponBeans.size()>0){
            showCouponDialog(homeCouponBeans);
        }
    }

    private PassengerOrderStatusBean orderStatus;
    /**
     * A null bean leaves the layout as it was. A bean without an order id hides the layout but
     * keeps the previous orderStatus.
     */
    @Override
    public void showOrderStatus(PassengerOrderStatusBean bean) {
        if (bean != null) {
            if (bean.getOrderId() != null) {
                binding.layoutSelect.llOrderStatus.setVisibility(View.VISIBLE);
                this.orderStatus = bean;
            } else {
                binding.layoutSelect.llOrderStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showAnnouncements(AnnouncementBean bean) {
        // Only items with isTop 1 are shown. Names "A" and "B" give the buffer "A,B,",
        // announcementJoined "A,B" and marquee items [A, B], because split drops trailing empty
        // strings. A name that contains a comma becomes several marquee items. Each load starts
        // the buffer afresh, so a reload does not repeat the items.
        announcementText.clear();
        // Assumes getList() is not null.
        for (AnnouncementBean.ListBean listBean : bean.getList()){
            if (listBean.getIsTop() == 1){
                this.announcement = bean;
                announcementText.append(listBean.getAnnouncementName()).append(",");
                announcementJoined = announcementText.toString().substring(0, announcementText.length()-1);
            }

        }

        List<String> annList = Arrays.asList(announcementText.toString().split(","));
        List<String> info = new ArrayList<>();
        info.add(getString(R.string.text_message_notice));
        // When no item has isTop 1, the marquee shows the single default notice string.
        if (!"".equals(announcementText.toString())){
            binding.layoutSelect.marqueeNotice.setDatas(annList);
        }else {
            binding.layoutSelect.marqueeNotice.setDatas(info);
        }


    }

    @Override
    public void showRecentTrip(RecentTripBean bean) {
        if (bean !=null && bean.getRecentTripList() != null && bean.getRecentTripList().size() > 0){
            recentTripAdapter.replaceData(bean.getRecentTripList());
            binding.layoutRecentTrip.tvEmpty.setVisibility(View.GONE);
            binding.layoutRecentTrip.rvRecentTrip.setVisibility(View.VISIBLE);
        }else {
            binding.layoutRecentTrip.tvEmpty.setVisibility(View.VISIBLE);
            binding.layoutRecentTrip.rvRecentTrip.setVisibility(View.GONE);

        }
    }


    @Override
    public void showTravelDate(TravelDateBean bean) {
    }

    /**
     * Clears only the end point and line, and keeps the chosen start.
     */
    @Override
    public void clearSelection() {
        endCityId = "";
        endName = "";
        binding.layoutSelect.tvEnd.setText("");
        lineId = "";
    }



    /**
     * Only RESULT_OK results are handled. Codes 101 and 102 store pick-up and drop-off picks. 106
     * reloads the home data after login, and 107 and 108 reload the two banner lists. 200 sets a
     * new start and resets the end, and 201 sets the end and requests the route. 202, the return
     * from the trip form, clears the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                beginLat = data.getDoubleExtra("selectLatitude", 0);
                beginLng = data.getDoubleExtra("selectLongitude", 0);
                beginAddress = data.getStringExtra("selectAddress");
                beginGeofenceId = data.getStringExtra("beginGeofenceId");
                beginAddAmount = data.getDoubleExtra("begin_add_amount", 0);
                LogUtils.d("选择上车位置之后返回的信息===", "beginLat==" + beginLat + ",beginLng==" + beginLng + ",beginLocation==" + beginAddress
                        + ",beginGeofenceId==" + beginGeofenceId + ",begin_add_amount==" + beginAddAmount);
            } else if (requestCode == 102) {
                endLat = data.getDoubleExtra("selectLatitude", 0);
                endLng = data.getDoubleExtra("selectLongitude", 0);
                endAddress = data.getStringExtra("selectAddress");
                endGeofenceId = data.getStringExtra("endGeofenceId");
                endAddAmount = data.getDoubleExtra("end_add_amount", 0);
                LogUtils.d("选择下车位置之后返回的信息===", "endLat==" + endLat + ",endLng==" + endLng + ",endLocation==" + endAddress
                        + ",endGeofenceId==" + endGeofenceId + ",end_add_amount==" + endAddAmount);
            }else if (requestCode == 106){
                // Login may still have been abandoned, so nothing reloads unless a token is now
                // stored.
                if(!StringUtils.isEmpty(UserPrefs.getToken())){
                    mPresenter.loadRecentTrip();
                    mPresenter.loadHomeCoupons();
                    requestBannerList();
                    requestHomeBanners();
                    mPresenter.loadPassengerOrderStatus();
                    mPresenter.loadDriverAnnouncement();
                    requestCommonAddress();
                    mPresenter.loadPassengerOrderStatus();
                }
            }else if (requestCode == 107 || requestCode == 108){
                requestBannerList();
                requestHomeBanners();
            } else if (requestCode == 200){
                // A new start invalidates any chosen end, so the end fields and lists are cleared
                // before the end lines are requested for this start.
                beginCityId = data.getStringExtra("beginCityId");
                beginName = data.getStringExtra("beginName");
                data.getStringExtra("cityName");
                binding.layoutSelect.tvBegin.setText(beginName);
                lineId="";
                endCityId = "";
                endName = "";
                binding.layoutSelect.tvEnd.setText("");
                endLineItems.clear();
                endNameGroups.clear();
                requestEndLines();
            }else if (requestCode == 201){
                endCityId = data.getStringExtra("endCityId");
                endName = data.getStringExtra("endName");
                lineId = data.getStringExtra("lineId");
                data.getStringExtra("cityName");
                binding.layoutSelect.tvEnd.setText(endName);

                // All five route values must be non-empty before the route detail is requested.
                // Otherwise a toast asks for both points.
                if (StringUtils.isEmpty(beginCityId) || StringUtils.isEmpty(beginName)
                        || StringUtils.isEmpty(endCityId)
                        || StringUtils.isEmpty(endName)
                        || StringUtils.isEmpty(lineId)) {

                    ToastUtils.showShort("请选择起始地和目的地");
                    return;
                }
                if (StringUtils.isEmpty(UserPrefs.getToken())){
                    Intent intent = new Intent(mContext, LoginCodeActivity.class);
                    startActivityForResult(intent, 106);

                }else {
                    requestRouteDetail();
                }

            }else if (requestCode == 202){
                lineId = "";
                endName = "";
                endCityId = "";
                binding.layoutSelect.tvEnd.setText("");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Disposing the download here stops progress callbacks from writing to the dialog views once
     * the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.layoutTopBanner.banner.destroy();
        EventBus.getDefault().unregister(this);
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();//取消下载事件
        }
        if (bannerDialog != null) {
            bannerDialog.dismiss();
        }
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
        if (mPopup != null) {
            mPopup.dismiss();
        }

    }

    /**
     * Runs on both hide and show. The reply goes through showCommonAddress and may open the
     * address popup again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        requestCommonAddress();
    }

    /**
     * As a sticky subscriber, this also receives the last sticky event posted before registration.
     * Handlers run on the main thread because they touch views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TripEvent tripEvent) {
        switch (tripEvent.getEventType()) {
            // A city change clears both fields and all line lists. Posting to the banner view's
            // queue delays the begin-line load until after this handler returns.
            case TripEvent.EVENT_CODE_9:
            case TripEvent.EVENT_CODE_18:
                cityName = tripEvent.getCutCity().getCity();
                cityCode = tripEvent.getCutCity().getCode();
                areaCode = tripEvent.getCutCity().getAreaCode();
                binding.layoutSelect.tvBegin.setText("");
                binding.layoutSelect.tvEnd.setText("");
                beginLineItems.clear();
                beginNameGroups.clear();
                endLineItems.clear();
                endNameGroups.clear();
                LogUtils.d(LOG_TAG, "code==" + cityCode + ",city==" + cityName);
                binding.layoutTopBanner.banner.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> params = new HashMap<>();
                        params.put("beginCode", areaCode);
                        mPresenter.loadBeginLines(params);
                    }
                });
                break;
            case TripEvent.EVENT_CODE_3:
                refreshUserInfo();
                break;
            // Codes 4 and 6 are received but deliberately do nothing here.
            case TripEvent.EVENT_CODE_4:
            case TripEvent.EVENT_CODE_6:
                break;
            case TripEvent.EVENT_CODE_10:
                requestBannerList();
                requestHomeBanners();
                break;
            // Each of these codes clears only the end point and line.
            case TripEvent.EVENT_CODE_12:
            case TripEvent.EVENT_CODE_13:
            case TripEvent.EVENT_CODE_14:
            case TripEvent.EVENT_CODE_15:
                lineId = "";
                endName = "";
                endCityId = "";
                binding.layoutSelect.tvEnd.setText("");
                break;
            case TripEvent.EVENT_CODE_21: // 定位成功之后刷新
                currentLocation = tripEvent.getLocation();
                currentLat = currentLocation.getaMapLocation().getLatitude();
                currentLng = currentLocation.getaMapLocation().getLongitude();
                poiName = currentLocation.getaMapLocation().getPoiName();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLoggedOut() {
        UserPrefs.clear();
    }

    /**
     * Saves the login data and then refreshes recent trips.
     */
    @Override
    public void onLoginInfoLoaded(LoginBean loginBean) {
        UserPrefs.saveLogin(loginBean);
        mPresenter.loadRecentTrip();
    }

    @Override
    public void onEmergencyContactsLoaded(ArrayList<UserEmergencyListBean> bean) {
        showShareDialog(bean);
    }

    /**
     * A popUp value of 0 shows nothing and leaves driverAnnouncement unchanged. Otherwise a new
     * dialog replaces the reference that onResume checks before loading again.
     */
    @Override
    public void showDriverAnnouncement(@NonNull DriverAnnouncementBean announcement) {
        if (announcement.getPopUp() != 0) {
            driverAnnouncementDialog = new AnnouncementDialog(announcement);
            driverAnnouncementDialog
                    .setMargin(30)
                    .showSafely(getChildFragmentManager());
            this.driverAnnouncement = announcement;
        }
    }

    @Override
    public void onRightClickListener(View v) {

    }

    private boolean needLoginInfoReload;

    @Override
    public void showHomeBanners(List<LunboBean> banners) {
        // With no banners, the flag makes the next onResume ask for the login info again.
        if (banners != null && banners.size() > 0) {

            showBanners(banners);
        } else {
            needLoginInfoReload = true;
        }
    }

    /**
     * A null bean does nothing. The form is opened with request code 202, so returning with
     * RESULT_OK clears the chosen end.
     */
    @Override
    public void onTravelByLineLoaded(TravelByLineBean bean) {
        if (bean != null) {
            Intent intent = new Intent(mContext, TravelInfoFillActivity.class);
            intent.putExtra("travelByLineBean", bean);
            intent.putExtra("beginName", beginName);
            intent.putExtra("beginCityId", beginCityId);
            intent.putExtra("endName", endName);
            intent.putExtra("endCityId", endCityId);
            intent.putExtra("lineId", lineId);
            intent.putExtra("currentlat", currentLat);
            intent.putExtra("currentlng", currentLng);
            intent.putExtra("PoiName", poiName);
            intent.putExtra("fromType", 1);
            startActivityForResult(intent, 202);
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onStart() {
        super.onStart();
        binding.layoutTopBanner.banner.start();
    }

    /**
     * The version check runs on every resume whether or not the user is signed in. The other loads
     * need a stored token.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestAppVersion();
        if(!StringUtils.isEmpty(UserPrefs.getToken())){
            if (needLoginInfoReload){
                needLoginInfoReload = false;
                mPresenter.loadLoginInfo();
            }
            mPresenter.loadHomeCoupons();
            mPresenter.loadPassengerOrderStatus();
            // The driver announcement load is skipped only when its dialog exists and
            // getShowsDialog() is true.
            if (driverAnnouncementDialog != null){
                if (!driverAnnouncementDialog.getShowsDialog()){
                    mPresenter.loadDriverAnnouncement();
                }
            }else {
                mPresenter.loadDriverAnnouncement();
            }

            requestAnnouncements();
        }

        binding.layoutSelect.marqueeNotice.startScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.layoutTopBanner.banner.stop();
        binding.layoutSelect.marqueeNotice.stopScroll();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        LoadingDialogManager.getInstance().show(mContext);
    }

    @Override
    public void showError(Throwable throwable) {
        handleThrowable(throwable);
    }

    /**
     * Nothing happens when compareVersion returns 1 or 0. Any other result asks for write-storage
     * permission. When granted, it stores the force flag, text and URL, then shows the update
     * dialog. When refused, it shows a toast.
     */
    @Override
    @SuppressLint("AutoDispose")
    public void checkAppVersion(AppVersionBean bean) {
        if (bean != null) {
            if (VersionUtils.compareVersion(AppUtils.getAppVersionName(), bean.getAppVersion()) == 1 || VersionUtils.compareVersion(AppUtils.getAppVersionName(), bean.getAppVersion()) == 0) {
            }else {
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new io.reactivex.rxjava3.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Throwable {
                                if (granted) {
                                    forceUpdateType = bean.getIsForce();
                                    updateContent = bean.getContent();
                                    downloadUrl = bean.getUrl();
                                    LogUtils.d("下载更新的url",downloadUrl);
                                    showUpdateDialog();

                                } else {
                                    ToastUtils.showShort("访问应用的读写权限被拒绝，请到设置里面打开相关权限");
                                }
                            }
                        });
            }
        }
    }

    /**
     * The end side is always reset first. An empty reply shows the not-open layout. Otherwise the
     * flattened lists are rebuilt, and the first city whose id equals cityCode supplies the
     * default start from its first begin name. For cities "A" and "B" with cityCode "B", index 0
     * sets serviceOpen false and index 1 sets it true and breaks. With no match it stays false.
     */
    @Override
    public void onBeginLinesLoaded(List<BeginLineBean> beginLineBeans) {
        endLineItems.clear();
        endNameGroups.clear();
        endCityId = "";
        endName = "";
        binding.layoutSelect.tvEnd.setText("");

        if (beginLineBeans == null || beginLineBeans.size() <= 0) {
            binding.layoutSelect.llSelect.setVisibility(View.GONE);
            binding.layoutNotOpen.llNotOpen.setVisibility(View.VISIBLE);

            return;
        }
        beginLines = beginLineBeans;
        beginLineItems.clear();
        beginNameGroups.clear();
        for (int i1 = 0; i1 < beginLineBeans.size(); i1++) {
            ArrayList<String> children = new ArrayList<>();
            BeginLineBean beginLineBean = beginLineBeans.get(i1);
            beginLineItems.add(new BeginLineBean(beginLineBean.getCityName(), beginLineBean.getCityId()));
            for (int j = 0; j < beginLineBean.getBeginNames().size(); j++) {
                children.add(beginLineBean.getBeginNames().get(j).getBeginName());
            }
            beginNameGroups.add(children);
        }
        for (int j = 0; j < beginLineBeans.size(); j++) {
            //判断城市是否开通

            if (cityCode.equals(beginLineBeans.get(j).getCityId())) {
                serviceOpen = true;
                BeginLineBean.BeginNamesBean beginNamesBean = beginLineBeans.get(j).getBeginNames().get(0);
                binding.layoutSelect.tvBegin.setText(beginNamesBean.getBeginName());
                beginCityId = beginNamesBean.getBeginCityId();
                beginName = beginNamesBean.getBeginName();
                LogUtils.d("showBeginLineBean==", "beginCityId==" + beginCityId + ",beginName==" + beginName);
                break;
            } else {
                serviceOpen = false;
            }

        }
        LogUtils.d("isOpen====", serviceOpen);

        // When the city is open, the end lines for the default start are requested at once.
        if (serviceOpen) {
            binding.layoutSelect.llSelect.setVisibility(View.VISIBLE);
            binding.layoutNotOpen.llNotOpen.setVisibility(View.GONE);
            endLineItems.clear();
            endNameGroups.clear();
            requestEndLines();

        } else {
            binding.layoutSelect.llSelect.setVisibility(View.GONE);
            binding.layoutNotOpen.llNotOpen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the user's profile fields into UserPrefs.
     */
    @Override
    public void showUserInfo(UserSimpleBean userSimpleBean) {
        UserPrefs.setImg(userSimpleBean.getShowHeadImg());
        UserPrefs.setName(userSimpleBean.getNickName());
        UserPrefs.setSex(userSimpleBean.getSex());
        UserPrefs.setCouponTotal(userSimpleBean.getCouponTotal());
        UserPrefs.setAgeDic(userSimpleBean.getAgeDicStr());
        UserPrefs.setJobDic(userSimpleBean.getJobDicStr());
    }

    @Override
    public void showUserCoupon(UserCouponByTravelBean bean) {

    }

    /**
     * An empty reply returns and leaves the lists as they were. Callers clear them before
     * requesting, so they stay empty and the next tap on the end field asks again.
     */
    @Override
    public void onEndLinesLoaded(List<EndLineBean> endLineBeans) {
        if (endLineBeans == null || endLineBeans.size() <= 0) {
            return;
        }
        endLines = endLineBeans;
        endLineItems.clear();
        endNameGroups.clear();
        for (int i1 = 0; i1 < endLineBeans.size(); i1++) {
            ArrayList<String> children = new ArrayList<>();
            EndLineBean endLineBean = endLineBeans.get(i1);
            endLineItems.add(new EndLineBean(endLineBean.getCityName(), endLineBean.getCityId()));
            for (int j = 0; j < endLineBean.getEndNames().size(); j++) {
                children.add(endLineBean.getEndNames().get(j).getEndName());
            }
            endNameGroups.add(children);
        }
    }

    @Override
    public void showOrderAmount(CalculationOrderAmountBean bean) {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void onOrderCreated(OrderBean orderBean) {

    }

    /**
     * Items with position "top" fill the top carousel. For "bottom" items, the last one in the
     * list sets the image and link. The bottom view is hidden by any non-bottom item seen before
     * the first bottom one, and stays visible after that. For [top T, bottom B with isAction "2"],
     * the carousel gets T and tapping B opens its link.
     */
    @Override
    public void showLunboList(List<LunboBean> lunboBeans) {
        ArrayList<LunboBean> originBanners = new ArrayList<>();
        String url = null;
        boolean isAction=false;
        boolean hasBottom = false;
        for (int i = 0; i < lunboBeans.size(); i++) {

            LunboBean originBanner = lunboBeans.get(i);
            if(!StringUtils.isEmpty(originBanner.getPosition())){
                if (originBanner.getPosition().equals("top")){
                    originBanners.add(originBanner);
                }
            }
            if(!StringUtils.isEmpty(originBanner.getPosition()) && originBanner.getPosition().equals("bottom")){
                hasBottom = true;
                binding.layoutBottomBanner.getRoot().setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(mContext, originBanner.getShowImgPath(), binding.layoutBottomBanner.ivBanner);

                url = originBanner.getLinkUrl();
                if (originBanner.getIsAction().equals("2")) {
                    isAction = true;
                }
            }else if (!hasBottom) {
                binding.layoutBottomBanner.getRoot().setVisibility(View.GONE);
            }


        }
        topBannerAdapter.replaceBanners(originBanners);
        // The click is attached only if some bottom item has isAction "2". Signed-out users are
        // sent to login first.
        if(isAction){
            String linkUrl = url;
            binding.layoutBottomBanner.ivBanner.setOnClickListener(v -> {
                if (!StringUtils.isEmpty(UserPrefs.getToken() )){
                    WebActivity.startActivity(mContext,"新手村", linkUrl);
                }else {
                    Intent intent = new Intent(mContext, LoginCodeActivity.class);
                    // Login from here uses 107, whose result only reloads the two banner lists.
                    startActivityForResult(intent, 107);
                }
            });
        }

    }




}
