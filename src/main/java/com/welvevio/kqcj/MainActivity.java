/*
 * Hosts the main screen: a three-page ViewPager of trip fragments under a tab bar, a start-side
 * navigation drawer of account links, and a city label with a city picker. Location fixes arrive
 * in onLocationChanged. It derives a city name and code, posts TripEvent messages on the EventBus
 * for other subscribers, and stops the location client after each result. Incoming TripEvents in
 * onMessageEvent switch the city, open the picker, play the locate animation or reload user state.
 * The presenter feeds user info, user state and unread-message status into the show methods, and
 * user info is cached in UserPrefs for the drawer header to read when it opens. Actions that need
 * an account check the stored token first and otherwise start login for a result.
 */
package com.welvevio.kqcj;

import android.Manifest;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import base.common.core.util.ImageLoader;
import base.util.FormatUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding4.view.RxView;
import com.welvevio.kqcj.activity.AnnouncementActivity;
import com.welvevio.kqcj.activity.BankCardListActivity;
import com.welvevio.kqcj.activity.BaseLocationActivity;
import com.welvevio.kqcj.activity.DataSettingsActivity;
import com.welvevio.kqcj.activity.LoginCodeActivity;
import com.welvevio.kqcj.activity.MessageCenterActivity;
import com.welvevio.kqcj.activity.PersonalDataActivity;
import com.welvevio.kqcj.activity.ScanQrcodeActivity;
import com.welvevio.kqcj.activity.TracelItineraryActivity;
import com.welvevio.kqcj.activity.WebActivity;
import com.welvevio.kqcj.bean.AllMessageBean;
import com.welvevio.kqcj.bean.CutCityBean;
import com.welvevio.kqcj.bean.LocationBean;
import com.welvevio.kqcj.bean.UserSimpleBean;
import com.welvevio.kqcj.citypicker.model.City;
import com.welvevio.kqcj.citypicker.model.LocatedCity;
import com.welvevio.kqcj.widget.CustomAlertDialog;
import app.api.UserPrefs;
import com.ride.app.citypicker.CityPicker;
import com.ride.app.citypicker.CityPickerListener;
import app.contract.UserInfoContract;
import com.ride.app.databinding.ActivityMainBinding;
import app.dialog.PhoneDialog;
import app.trip.event.TripEvent;
import app.order.list.CityLineFragment;
import app.order.list.HomeFragment;
import app.order.list.TaxiMapFragment;
import app.presenter.MessagePresenter;
import com.ride.app.util.LocationHelper;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mPresenter, rxPermissions, locationClient and handleThrowable are not declared here, so they are
 * inherited through BaseLocationActivity.
 */
public class MainActivity extends BaseLocationActivity<MessagePresenter> implements UserInfoContract.UserInfoView {
    private static final String TAG = MainActivity.class.getName();
    /**
     * Assigned in initViewBinding; every view access in this class goes through it, so no other
     * callback may run before that inflation.
     */
    private ActivityMainBinding binding;
    /**
     * the city name of current location.
     */
    public String locatedCity;
    /**
     * the city code of current location.
     */
    public String locatedCityCode;
    /**
     * the city adCode id of current location.
     */
    public String locatedAdCode;
    /**
     * the city code of current city.
     */
    public String currentCityCode = "";
    /**
     * the name of the selected city.
     */
    private String selectedCityName;
    /**
     * the id of the selected city.
     */
    private String selectedCityId;
    /**
     * latitude of the current location.
     */
    private String latitude;
    /**
     * longitude of the current location.
     */
    private String longitude;
    /**
     * current index of the viewpager.
     */
    private int currentTabIndex;
    /**
     * the list of the fragment.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * the tab title which display on the tablayout.
     */
    private String[] tabTitles = new String[3];
    /**
     * These four header views are looked up in initListener and stay null until then;
     * onDrawerOpened writes user data into them.
     */
    private ImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private TextView couponTotalView;
    /**
     * the url of the user invoice information.
     */
    private String invoiceUrl;
    /**
     * the url of the user coupon information.
     */
    private String couponListUrl;
    /**
     * whether the class gets the first data location data.
     */
    private boolean firstLocation = true;
    /**
     * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
     * the first press is always outside the 2000 ms window.
     */
    private long lastBackPressTime;
    /**
     * Built lazily the first time a location failure needs it, reused on later failures, and
     * dismissed in onDestroy.
     */
    private CustomAlertDialog permissionDialog;

    @Override
    public void initData() {
        // setNoScroll(true) is set on the pager before the tab layout is bound to it.
        binding.viewPager.setNoScroll(true);
        // Binds the tab layout to the pager using the titles and fragments that initView filled
        // in, so initView must have run first or both are empty.
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles, this, fragments);
        // Enlarges the first selected title to 16, the same size onPageSelected gives the selected
        // tab; currentTabIndex is still 0 here.
        binding.tabLayout.getTitleView(currentTabIndex).setTextSize(16);
        // First unread-message check; onResume repeats it, and the result reaches showMessages.
        mPresenter.loadMessages();
    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Looks up the drawer header views and attaches every click, page and drawer listener. Drawer
     * items close the drawer and then open their target.
     */
    @Override
    public void initListener() {
        View headView = binding.navigationView.getHeaderView(0);
        avatarView = headView.findViewById(R.id.iv_personal_center_head);
        nameView = headView.findViewById(R.id.tv_personal_center_name);
        phoneView = headView.findViewById(R.id.tv_psersonal_center_phone);
        couponTotalView = headView.findViewById(R.id.tv_couponTotal);
        LinearLayout ll_personal_center_travel = headView.findViewById(R.id.ll_personal_center_travel);
        LinearLayout ll_personal_center_coupon = headView.findViewById(R.id.ll_personal_center_coupon);
        LinearLayout ll_personal_center_service = headView.findViewById(R.id.ll_personal_center_service);
        LinearLayout ll_personal_center_set = headView.findViewById(R.id.ll_personal_center_set);
        LinearLayout ll_personal_data = headView.findViewById(R.id.ll_personal_data);
        LinearLayout ll_invoice = headView.findViewById(R.id.ll_invoice);
        LinearLayout ll_pay = headView.findViewById(R.id.ll_pay);
        LinearLayout ll_announcement = headView.findViewById(R.id.ll_announcement);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The previous tab's title goes back to 14 before the index moves, so only one
                // title is ever at 16. For example, going from page 0 to page 2 shrinks title 0
                // and enlarges title 2.
                binding.tabLayout.getTitleView(currentTabIndex).setTextSize(14);
                currentTabIndex = i;
                binding.tabLayout.getTitleView(currentTabIndex).setTextSize(16);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ll_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AnnouncementActivity.class));
                closeDrawer();
            }
        });
        binding.cityPickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityPicker();
            }
        });
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                BankCardListActivity.start(MainActivity.this);
            }
        });
        // invoiceUrl is only set by showUserInfo, so before user info has loaded the web page
        // receives null.
        ll_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDrawer();
                WebActivity.startActivity(MainActivity.this, "发票管理", invoiceUrl);
            }
        });
        ll_personal_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                PersonalDataActivity.start(MainActivity.this);
            }
        });
        /**
         * jump to itinerary page.
         */
        ll_personal_center_travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                TracelItineraryActivity.start(MainActivity.this);
            }
        });
        // Uses couponListUrl, which, like invoiceUrl, is filled only by showUserInfo.
        ll_personal_center_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                WebActivity.startActivity(MainActivity.this, "优惠券", couponListUrl);
            }
        });
        ll_personal_center_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                new PhoneDialog().showPhoneDialog(MainActivity.this);
            }
        });
        // Passes the last fix as strings. They are null before any fix and empty after a failed
        // one, because onLocationChanged clears latitude and longitude on failure.
        ll_personal_center_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                DataSettingsActivity.start(MainActivity.this, locatedCity, locatedCityCode, latitude, longitude);
            }
        });
        /**
         * scan the QR code.
         */
        binding.scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a token, login is started with request code 90, the same code the
                // message-center button uses. A successful result is handled in onActivityResult.
                if (isTokenEmpty()) {
                    startActivityForResult(new Intent(MainActivity.this, LoginCodeActivity.class), 90);
                    return;
                }
                // Camera and storage are requested together, and the single boolean result decides
                // between opening the scanner and showing a toast.
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                rxPermissions
                        .request(permissions)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Throwable {
                                if (granted) {
                                    startActivity(new Intent(MainActivity.this, ScanQrcodeActivity.class));
                                } else {
                                    ToastUtils.showShort("扫描二维码需要打开相机和闪光灯的权限");
                                }
                            }
                        });
            }
        });
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // Each header field is replaced only when its cached value is non-empty, so an
                // empty preference leaves the previous text in place.
                if (!StringUtils.isEmpty(UserPrefs.getPhone())) {
                    phoneView.setText(FormatUtils.hidePhone(UserPrefs.getPhone()));
                }
                if (!StringUtils.isEmpty(UserPrefs.getName())) {
                    nameView.setText(UserPrefs.getName());
                }
                if (!StringUtils.isEmpty(UserPrefs.getImg())) {
                    ImageLoader.getInstance().load(MainActivity.this, UserPrefs.getImg(), avatarView);
                }
                // A coupon total of 0 leaves the label untouched rather than writing "0张".
                if (UserPrefs.getCouponTotal() != 0) {
                    couponTotalView.setText(UserPrefs.getCouponTotal() + "张");
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        // Does nothing once a token exists; it only starts login, with request code 91.
        binding.loginCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTokenEmpty()) {
                    startActivityForResult(new Intent(MainActivity.this, LoginCodeActivity.class), 91);
                }
            }
        });
        binding.messageCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTokenEmpty()) {
                    startActivityForResult(new Intent(MainActivity.this, LoginCodeActivity.class), 90);
                    return;
                }
                startActivity(new Intent(MainActivity.this, MessageCenterActivity.class));
            }
        });
    }

    /**
     * Guarded by isDrawerOpen so calling it with the drawer already closed has no effect. It
     * always targets the start-side drawer.
     */
    private void closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration here pairs with unregister in onDestroy. onMessageEvent receives nothing
        // before this line.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).titleBar(binding.titleBar).init();
        // Registers with the push service so notifications (opened in MessageActivity) can arrive.
        initPush();
        // The presenter is created here because initData and onResume both call
        // mPresenter.loadMessages.
        mPresenter = new MessagePresenter();
        // Title order must match the fragment order below: index 0 pairs with HomeFragment, 1 with
        // CityLineFragment and 2 with TaxiMapFragment.
        tabTitles[0] = getResources().getString(R.string.intercity);
        tabTitles[1] = getResources().getString(R.string.car_city);
        tabTitles[2] = getResources().getString(R.string.taxi);
        // Page indices follow this order; onLocationChanged relies on it when it jumps to index 2.
        fragments.add(HomeFragment.newInstance());
        fragments.add(CityLineFragment.newInstance());
        fragments.add(TaxiMapFragment.newInstance());
        // throttleFirst lets one tap through and drops further taps for 500 ms. With taps at 0,
        // 300 and 600 ms, the ones at 0 and 600 pass. AutoDispose ends the subscription with the
        // lifecycle.
        RxView.clicks(binding.locationButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // A logged-out tap starts login with code 92. A logged-in tap reloads user
                        // info, and showUserInfo then opens or closes the drawer.
                        if (isTokenEmpty()) {
                            startActivityForResult(new Intent(MainActivity.this, LoginCodeActivity.class), 92);
                        } else {
                            refreshData();
                        }
                    }
                });
    }

    @Override
    public View initViewBinding() {
        // Inflates the layout and keeps the binding for all later view access; the returned root
        // becomes the content view.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from one of the three login request codes counts. A cancelled login
        // posts nothing.
        if (resultCode == RESULT_OK &&
                (requestCode == 90
                        || requestCode == 91
                        || requestCode == 92)) {
            // Posted sticky, so a subscriber that registers after this moment still receives the
            // latest EVENT_CODE_10.
            TripEvent tripEvent = new TripEvent();
            tripEvent.setEventType(TripEvent.EVENT_CODE_10);
            EventBus.getDefault().postSticky(tripEvent);
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back closes it instead of leaving the screen.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog may never have been built, hence the null check.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * exit the app when you click two times back.
     *
     * @param keyCode the key of the keyboard.
     * @param event   the key event of the keyboard.
     * @return the boolean value.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses within 2000 ms finish the activity. For example, presses at t=0 and t=1500
        // ms show the toast and then finish. Presses at t=0 and t=2500 ms show the toast twice,
        // because the second press resets the timer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                /**
                 * back press over 2 seconds.
                 */
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showShort("再按一次退出程序");
                closeDrawer();
            } else {
                finish();
            }
            // Returning true consumes the back key here, so the first press only shows the toast
            // and closes the drawer.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * handles the latest location result.
     *
     * @param location the instance of the {@link AMapLocation}.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Collects a readable dump of the fix and its quality report. The text is only written to
        // the debug log at the end of the method.
        StringBuffer sb = new StringBuffer();
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            sb.append("定位成功" + "\n");

            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");

            sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + location.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            sb.append("星    数    : " + location.getSatellites() + "\n");
            sb.append("国    家    : " + location.getCountry() + "\n");
            sb.append("省            : " + location.getProvince() + "\n");
            sb.append("市            : " + location.getCity() + "\n");
            sb.append("城市编码 : " + location.getCityCode() + "\n");
            sb.append("区            : " + location.getDistrict() + "\n");
            sb.append("区域 码   : " + location.getAdCode() + "\n");
            sb.append("地    址    : " + location.getAddress() + "\n");
            sb.append("兴趣点    : " + location.getPoiName() + "\n");
            //定位完成的时间
            sb.append("定位时间: " + LocationHelper.formatTime(location.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");


            // The first four digits of the adCode are kept and "00" is appended, giving a
            // city-level code; for example "123456" becomes "123400". A null or shorter-than-four
            // adCode is kept as it is.
            locatedCityCode = location.getAdCode() != null && location.getAdCode().length() >= 4 ? location.getAdCode().substring(0, 4) + "00" : location.getAdCode();
            // The full adCode is kept alongside the shortened city-level code.
            locatedAdCode = location.getAdCode();
            // For the code "419000" the district name is used as the city name; every other code
            // uses the city name.
            if (locatedCityCode.equals("419000")) {
                locatedCity = location.getDistrict();
            } else {
                locatedCity = location.getCity();
            }
            // A trailing 市 is dropped from the name, so a name ending in 市 loses only that last
            // character. An empty or null name is left alone.
            if (!StringUtils.isEmpty(locatedCity) && locatedCity.endsWith("市")) {
                locatedCity = locatedCity.substring(0, locatedCity.length() - 1);
            }
            // Runs once, on the first successful fix. It can switch to page 2 when the code equals
            // "131100", then posts EVENT_CODE_18 with the derived city and sets the label. Later
            // fixes leave the page and the label alone.
            if (firstLocation) {
                if (locatedCityCode.equals("131100")) {
                    binding.viewPager.setCurrentItem(2);
                }
                TripEvent cutCityEvent = new TripEvent();
                cutCityEvent.setCutCity(new CutCityBean(locatedCity, locatedCityCode, locatedAdCode));
                cutCityEvent.setEventType(TripEvent.EVENT_CODE_18);
                cutCityEvent.setLocation(new LocationBean(location));
                EventBus.getDefault().post(cutCityEvent);
                binding.cityNameView.setText(locatedCity);
            }
            LogUtils.d(TAG, "code==" + locatedCityCode + ",city==" + locatedCity);
            // Cleared only on the success path, so after a failed fix the next successful one
            // still counts as the first.
            firstLocation = false;
            // EVENT_CODE_8 and EVENT_CODE_21 are posted on every successful fix, without sticky
            // delivery, so only subscribers already registered receive them.
            TripEvent tripEvent = new TripEvent();
            tripEvent.setLocation(new LocationBean(location));
            tripEvent.setEventType(TripEvent.EVENT_CODE_8);
            EventBus.getDefault().post(tripEvent);
            // Coordinates are stored as strings by concatenation; for example, 30.25 becomes
            // "30.25".
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            TripEvent tripEvent1 = new TripEvent();
            tripEvent1.setLocation(new LocationBean(location));
            tripEvent1.setEventType(TripEvent.EVENT_CODE_21);
            EventBus.getDefault().post(tripEvent1);
            // The client is stopped after each result in both branches, so a new fix needs the
            // location to be started again.
            if (locationClient != null) {
                locationClient.stopLocation();
            }
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
            if (locationClient != null) {
                locationClient.stopLocation();
            }
            // These four error codes show the settings dialog; any other failure only shows the
            // SDK's detail text as a toast.
            if (location.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION
                    || location.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP
                    || location.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES
                    || location.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_SIMULATION_LOCATION) {
                showLocationPermissionDialog();
            } else {
                ToastUtils.showShort(location.getLocationDetail());
            }
            /**
             * No location, the latitude and longitude is cleared.
             */
            latitude = "";
            longitude = "";
        }

        // location quality report
        sb.append("***定位质量报告***").append("\n");
        // The quality report is appended whether or not the fix succeeded.
        sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
        sb.append("* GPS状态：").append(getGpsStatusString(location.getLocationQualityReport().getGPSStatus())).append("\n");
        sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
        sb.append("* 网络类型：" + location.getLocationQualityReport().getNetworkType()).append("\n");
        sb.append("* 网络耗时：" + location.getLocationQualityReport().getNetUseTime()).append("\n");
        sb.append("****************").append("\n");

        //定位之后的回调时间
        sb.append("回调时间: " + LocationHelper.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");

        // The location is saved for failed fixes as well as successful ones.
        LocationHelper.saveLocation(location);
        LogUtils.d("定位数据===", sb.toString());
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly. Event types not
     * listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TripEvent event) {
        if (event.getEventType() == TripEvent.EVENT_CODE_1) {
            // EVENT_CODE_1 overwrites the located name and code and the label. locatedAdCode and
            // the coordinates keep their values from the last fix.
            locatedCity = event.getCutCity().getCity();
            locatedCityCode = event.getCutCity().getCode();
            LogUtils.d(TAG, "code==" + locatedCityCode + ",city==" + locatedCity);
            binding.cityNameView.setText(locatedCity);
        } else if (event.getEventType() == TripEvent.EVENT_CODE_2) {
            showCityPicker();
        } else if (event.getEventType() == TripEvent.EVENT_CODE_17) {
            // The icon is made visible, slid by the translation below over 800 ms, then hidden
            // again while the location button bounces.
            binding.locationIconView.setVisibility(View.VISIBLE);
            // Target offsets use integer division. For example, with a 1080 px wide screen, 15 dp
            // = 45 px and a 120 px button, x moves to -(540 - 45 - 60) = -435. With a 1920 px high
            // screen, a 168 px action bar and a 120 px button, y moves to -(960 - 168 - 60) =
            // -732.
            TranslateAnimation hiddenAnim = new TranslateAnimation(0, 0 - (ScreenUtils.getAppScreenWidth() / 2
                    - SizeUtils.dp2px(15) - binding.locationButton.getWidth() / 2), 0,
                    0 - (ScreenUtils.getAppScreenHeight() / 2 - ImmersionBar.getActionBarHeight(this)
                            - binding.locationButton.getHeight() / 2));
            hiddenAnim.setDuration(800);
            binding.locationIconView.startAnimation(hiddenAnim);
            hiddenAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The bounce runs only after the slide has ended, so the two animations play
                    // one after the other.
                    binding.locationIconView.setVisibility(View.GONE);
                    createDefaultBounceAnimator(binding.locationButton).start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (event.getEventType() == TripEvent.EVENT_CODE_19) {
            // For EVENT_CODE_19 the value read through getCityName is used as a city code and
            // passed to updateCityCode.
            String cityCode = event.getCityName();
            LogUtils.d("getAreaCost==cityCode==", cityCode);
            updateCityCode(cityCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks unread messages each time the screen returns to the foreground, so the dot
        // reflects reads made on other screens.
        mPresenter.loadMessages();
    }

    @Override
    public void onRightClickListener(View v) {

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * update the city code of the current city.
     *
     * @param cityCode the city code of current city.
     */
    private void updateCityCode(String cityCode) {
        // currentCityCode starts as "", so the first non-empty code always triggers a load, and
        // repeating the same code does not. If a null code is passed, currentCityCode becomes null
        // and the null check stops every later call.
        if (null != currentCityCode && !currentCityCode.equals(cityCode)) {
            /**
             * the city currently selected is different.
             */
            currentCityCode = cityCode;
            Map<String, String> param = new HashMap<>();
            param.put("cityCode", cityCode);
            // The result comes back through showUserState.
            mPresenter.loadUserState(param);
        }
    }

    /**
     * requests the user data; the result toggles the drawer.
     */
    private void refreshData() {
        // Called from the location button once a token exists.
        mPresenter.loadUserInfo();
    }

    @Override
    public void showError(Throwable throwable) {
        // Presenter errors are handed to the inherited handleThrowable.
        handleThrowable(throwable);
    }

    @Override
    public void showUserInfo(UserSimpleBean userSimpleBean) {
        // These UserPrefs values are what onDrawerOpened later reads into the header.
        UserPrefs.setImg(userSimpleBean.getShowHeadImg());
        UserPrefs.setName(userSimpleBean.getNickName());
        UserPrefs.setSex(userSimpleBean.getSex());
        UserPrefs.setCouponTotal(userSimpleBean.getCouponTotal());
        UserPrefs.setAgeDic(userSimpleBean.getAgeDicStr());
        UserPrefs.setJobDic(userSimpleBean.getJobDicStr());
        UserPrefs.setAgeDicId(userSimpleBean.getAgeDic());
        UserPrefs.setJobDicId(userSimpleBean.getJobDic());
        // Cached for the invoice and coupon drawer items; they stay null until this method has run
        // once.
        invoiceUrl = userSimpleBean.getInvoiceUrl();
        couponListUrl = userSimpleBean.getCouponListUrl();
        // Each successful load flips the drawer, so a load while it is open closes it.
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        } else {
            binding.drawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void showUserState(int state) {
        // The state is passed on unchanged as EVENT_CODE_20 for other subscribers.
        LogUtils.d("是否开通专车服务====", state);
        TripEvent tripEvent = new TripEvent();
        tripEvent.setEventType(TripEvent.EVENT_CODE_20);
        tripEvent.setIndex(state);
        EventBus.getDefault().post(tripEvent);
    }

    @Override
    public void showMessages(AllMessageBean messageBean) {
        // Any non-zero read status shows the dot; 0 hides it.
        if (messageBean.getReadStatus() != 0) {
            binding.messageDot.setVisibility(View.VISIBLE);
        } else {
            binding.messageDot.setVisibility(View.GONE);
        }
    }

    private boolean isTokenEmpty() {
        // A missing token and an empty token both count as logged out.
        return StringUtils.isEmpty(UserPrefs.getToken());
    }

    private void initPush() {
        // Initialised with the application context rather than the activity.
        JPushInterface.init(getApplicationContext());
    }

    private void showCityPicker() {
        CityPicker
                .from(this)
                .setEnableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(null)
                .setOnCityPickListener(new CityPickerListener() {

                    /**
                     * Abstract method for monitoring city selection events.
                     */
                    @Override
                    public void onCityPicked(int index, City.OtherCityListBean otherCityListBean) {
                        // The label is set to the same short name twice, before and after the
                        // fields are updated.
                        binding.cityNameView.setText(otherCityListBean.getShortname());
                        selectedCityName = otherCityListBean.getShortname();
                        selectedCityId = otherCityListBean.getId();
                        binding.cityNameView.setText(selectedCityName);
                        TripEvent tripEvent = new TripEvent();
                        // Both the code and the area code of the posted city are the picked
                        // entry's id, and its coordinates come from the same entry.
                        CutCityBean c = new CutCityBean();
                        c.setCity(selectedCityName);
                        c.setCode(selectedCityId);
                        c.setAreaCode(otherCityListBean.getId());
                        c.setLat(otherCityListBean.getLat());
                        c.setLng(otherCityListBean.getLng());
                        tripEvent.setCutCity(c);
                        tripEvent.setEventType(TripEvent.EVENT_CODE_9);
                        // Sticky, so a tab whose fragment is created later (the taxi map) still gets it.
                        EventBus.getDefault().postSticky(tripEvent);
                        // The user state reload is keyed on locatedCityCode, not the picked id, so
                        // it only runs when that code differs from currentCityCode.
                        updateCityCode(locatedCityCode);
                    }

                    @Override
                    public void onLocationRequested() {
                        // After 2000 ms the picker receives either no located city, when
                        // locatedCity is empty, or an entry built from the last fix, with the city
                        // code used as both of its first two arguments.
                        new Handler().postDelayed(
                                () -> {
                                    if (StringUtils.isEmpty(locatedCity)) {
                                        CityPicker.from(MainActivity.this)
                                                .setLocatedCity(null);
                                    } else {
                                        CityPicker.from(MainActivity.this)
                                                .setLocatedCityForResult(new LocatedCity(locatedCityCode, locatedCityCode,
                                                        locatedCity, locatedCity, longitude, latitude), CityPicker.SUCCESS);

                                    }

                                }, 2000);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }


    /**
     * when the permissions are not granted.
     */
    private void showLocationPermissionDialog() {
        // Every failure while building or showing the dialog is caught and printed.
        try {
            if (permissionDialog != null) {
                permissionDialog.show();
            } else {
                // Two buttons: the first only dismisses, the second opens the app settings without
                // dismissing. setCancelable(false) means back or an outside tap cannot close it.
                permissionDialog = new CustomAlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("当前应用缺少获取位置信息的权限。\n请点击\"设置\"-\"权限\"-打开所需权限")
                        .setButtons(new String[]{"取消", "去设置"}, new CustomAlertDialog.OnButtonClickListener() {
                            @Override
                            public void onFirstClick() {
                                try {
                                    permissionDialog.dismiss();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onThirdClick() {
                            }

                            @Override
                            public void onSecondClick() {
                                try {
                                    openAppSettings();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setCancelable(false)
                        .create();
                permissionDialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * the method of the jump to permissions page.
     */
    private void openAppSettings() {
        try {
            // Opens the system details page for this package by passing a package URI; a failure
            // to start it is printed, not rethrown.
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(localIntent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 抖动效果
     */
    public static ObjectAnimator createDefaultBounceAnimator(View target) {
        // An angle of 1 gives rotations of ±3 degrees.
        return createBounceAnimator(target, 1f);
    }

    public static ObjectAnimator createBounceAnimator(View target, float angle) {
        // Both scale tracks dip to 0.9 between 10% and 20%, hold 1.1 from 30% to 90%, and return
        // to 1 at the end.
        Keyframe moveXKeyFrame1 = Keyframe.ofFloat(0f, 1f);
        Keyframe moveXKeyFrame2 = Keyframe.ofFloat(0.1f, 0.9f);
        Keyframe moveXKeyFrame3 = Keyframe.ofFloat(0.2f, 0.9f);
        Keyframe moveXKeyFrame4 = Keyframe.ofFloat(0.3f, 1.1f);
        Keyframe moveXKeyFrame5 = Keyframe.ofFloat(0.4f, 1.1f);
        Keyframe moveXKeyFrame6 = Keyframe.ofFloat(0.5f, 1.1f);
        Keyframe moveXKeyFrame7 = Keyframe.ofFloat(0.6f, 1.1f);
        Keyframe moveXKeyFrame8 = Keyframe.ofFloat(0.7f, 1.1f);
        Keyframe moveXKeyFrame9 = Keyframe.ofFloat(0.8f, 1.1f);
        Keyframe moveXKeyFrame10 = Keyframe.ofFloat(0.9f, 1.1f);
        Keyframe moveXKeyFrame11 = Keyframe.ofFloat(1f, 1f);

        Keyframe moveYKeyFrame1 = Keyframe.ofFloat(0f, 1f);
        Keyframe moveYKeyFrame2 = Keyframe.ofFloat(0.1f, 0.9f);
        Keyframe moveYKeyFrame3 = Keyframe.ofFloat(0.2f, 0.9f);
        Keyframe moveYKeyFrame4 = Keyframe.ofFloat(0.3f, 1.1f);
        Keyframe moveYKeyFrame5 = Keyframe.ofFloat(0.4f, 1.1f);
        Keyframe moveYKeyFrame6 = Keyframe.ofFloat(0.5f, 1.1f);
        Keyframe moveYKeyFrame7 = Keyframe.ofFloat(0.6f, 1.1f);
        Keyframe moveYKeyFrame8 = Keyframe.ofFloat(0.7f, 1.1f);
        Keyframe moveYKeyFrame9 = Keyframe.ofFloat(0.8f, 1.1f);
        Keyframe moveYKeyFrame10 = Keyframe.ofFloat(0.9f, 1.1f);
        Keyframe moveYKeyFrame11 = Keyframe.ofFloat(1f, 1f);


        // Rotation starts at 0, sits at -3×angle at 10% and 20%, then alternates sign each tenth
        // until 90%, and ends at 0. For angle 1 the sequence is 0, -3, -3, 3, -3, 3, -3, 3, -3, 3,
        // 0.
        Keyframe rotationXKeyFrame1 = Keyframe.ofFloat(0f, 0f);
        Keyframe rotationXKeyFrame2 = Keyframe.ofFloat(.1f, -3f * angle);
        Keyframe rotationXKeyFrame3 = Keyframe.ofFloat(.2f, -3f * angle);
        Keyframe rotationXKeyFrame4 = Keyframe.ofFloat(.3f, 3f * angle);
        Keyframe rotationXKeyFrame5 = Keyframe.ofFloat(.4f, -3f * angle);
        Keyframe rotationXKeyFrame6 = Keyframe.ofFloat(.5f, 3f * angle);
        Keyframe rotationXKeyFrame7 = Keyframe.ofFloat(.6f, -3f * angle);
        Keyframe rotationXKeyFrame8 = Keyframe.ofFloat(.7f, 3f * angle);
        Keyframe rotationXKeyFrame9 = Keyframe.ofFloat(.8f, -3f * angle);
        Keyframe rotationXKeyFrame10 = Keyframe.ofFloat(.9f, 3f * angle);
        Keyframe rotationXKeyFrame11 = Keyframe.ofFloat(1f, 0f);

        PropertyValuesHolder pMoveX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, moveXKeyFrame1, moveXKeyFrame2, moveXKeyFrame3, moveXKeyFrame4, moveXKeyFrame5
                , moveXKeyFrame6, moveXKeyFrame7, moveXKeyFrame8, moveXKeyFrame9, moveXKeyFrame10, moveXKeyFrame11);

        PropertyValuesHolder pMoveY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, moveYKeyFrame1, moveYKeyFrame2, moveYKeyFrame3, moveYKeyFrame4, moveYKeyFrame5
                , moveYKeyFrame6, moveYKeyFrame7, moveYKeyFrame8, moveYKeyFrame9, moveYKeyFrame10, moveYKeyFrame11);

        PropertyValuesHolder pRotationX = PropertyValuesHolder.ofKeyframe(View.ROTATION, rotationXKeyFrame1, rotationXKeyFrame2, rotationXKeyFrame3, rotationXKeyFrame4, rotationXKeyFrame5,
                rotationXKeyFrame6, rotationXKeyFrame7, rotationXKeyFrame8, rotationXKeyFrame9, rotationXKeyFrame10, rotationXKeyFrame11);

        // The scale and rotation tracks run together on one animator lasting 800 ms. The caller
        // must call start.
        return ObjectAnimator.ofPropertyValuesHolder(target, pMoveX, pMoveY, pRotationX)
                .setDuration(800);
    }
}
