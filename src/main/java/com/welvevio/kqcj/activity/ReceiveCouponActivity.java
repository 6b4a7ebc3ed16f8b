/*
 * Lists the coupon packages a user can claim and, after a claim returns coupons, shows those
 * coupons in a dimmed popup in the middle of the screen. initView creates both adapters and the
 * presenter. initData asks the presenter for coupons. The presenter then answers through
 * showCouponPackages, showCollectCoupons and showCouponCount. Tapping the claim view in a package
 * row sends that package's id to collectCoupons, and a non-empty result opens the popup. Its
 * confirm button posts a TripEvent on the default EventBus and closes the screen. initListener
 * uses packageAdapter, so it depends on initView having run first.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.CollectCouponBean;
import com.welvevio.kqcj.bean.CouponPackageBean;

import com.example.zhouwei.library.CustomPopWindow;
import app.adapter.ReceiverCouponAdapter;
import app.adapter.CouponPackageAdapter;
import app.contract.CouponContract;
import f.n.a.binding.ActivityReceiveCouponBinding;
import app.trip.event.TripEvent;
import app.presenter.CouponPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.gyf.immersionbar.ImmersionBar;

public class ReceiveCouponActivity extends BaseActivity<CouponPresenter> implements CouponContract.CouponView {

    private CouponPackageAdapter packageAdapter;
    private ReceiverCouponAdapter collectAdapter;

    private ActivityReceiveCouponBinding binding;
    private RecyclerView recyclerView;

    private CustomPopWindow popupWindow;

    /**
     * Builds a new popup each time it is called and stores it in popupWindow, replacing any
     * earlier reference. The popup is 20 px narrower than the app screen and only as tall as its
     * content. Its list reuses collectAdapter, so data set on that adapter after the popup is
     * shown still appears in it.
     */
    private void showReceivePopup() {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_receiver_coupon_pop, null);
        popupWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ScreenUtils.getAppScreenWidth() - 20, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(() -> {

                })
                .create()
                .showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(collectAdapter);
        // Dismisses the popup before posting EVENT_CODE_3 and finishing, so the popup window does
        // not outlive the activity that shows it.
        view.findViewById(R.id.tv_ok).setOnClickListener(view1 -> {
            if (popupWindow != null) {
                popupWindow.dissmiss();
            }
            TripEvent event = new TripEvent();
            event.setEventType(TripEvent.EVENT_CODE_3);
            EventBus.getDefault().post(event);
            finish();
        });

    }

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View v) {

    }

    @Override
    public void retryStart() {

    }

    @Override
    public void initData() {
        mPresenter.loadCoupons();
    }

    @Override
    public void initListener() {
        packageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The bean is found by adapter position in the adapter's current data, so the lookup
            // matches whatever list showCouponPackages last set.
            CouponPackageBean bean = (CouponPackageBean) adapter.getData().get(position);
            if (view.getId() == R.id.tv_receiver) {
                //领取
                Map<String, String> map = new HashMap<>();
                // Only the package id is sent. The presenter's result comes back through
                // showCollectCoupons.
                map.put("packageId", bean.getId());
                mPresenter.collectCoupons(map);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        binding.includeTitle.titleBar.setTitle("领取礼包");
        binding.includeTitle.titleBar.setLeftIcon(R.drawable.icon_left_back);
        binding.includeTitle.titleBar.setTitleColor(getResources().getColor(R.color.login_color8));

        packageAdapter = new CouponPackageAdapter(null);
        binding.couponRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.couponRecycler.setAdapter(packageAdapter);
        // Child clicks reach the listener set in initListener only for ids registered here, so
        // only tv_receiver triggers a claim.
        packageAdapter.addChildClickViewIds(R.id.tv_receiver);

        // Created here but attached to a RecyclerView only inside showReceivePopup.
        collectAdapter = new ReceiverCouponAdapter(null);

        // mPresenter is assigned here, and initData and the claim listener both call it.
        mPresenter = new CouponPresenter();
    }

    @Override
    public View initViewBinding() {
        binding = ActivityReceiveCouponBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showCollectCoupons(List<CollectCouponBean> collectedCoupons) {
        if (collectedCoupons == null || collectedCoupons.size() <= 0) {//无券可领
            return;
        }
        // The popup is shown first and the list is set afterwards. This works because the popup's
        // RecyclerView already holds collectAdapter.
        showReceivePopup();
        collectAdapter.setList(collectedCoupons);
    }

    @Override
    public void showCouponCount(int couponNum) {
        // couponNum is not read. Any call swaps the stub to the red-packet layout at full width
        // and 200 dp high, and changes the bottom background.
        binding.redPacketStub.showEmpty(R.layout.layout_red_packet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(200)));
        binding.bottomBg.setBackgroundResource(R.drawable.icon_receive_coupon_bottom_bg_2);

    }

    @Override
    public void showCouponPackages(List<CouponPackageBean> couponPackages) {
        packageAdapter.setList(couponPackages);
    }


    @Override
    public void showError(Throwable e) {
        handleThrowable(e);
    }
}
