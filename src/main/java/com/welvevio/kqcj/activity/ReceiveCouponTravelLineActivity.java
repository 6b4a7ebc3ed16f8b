/*
 * Shows a paged list of coupons for one trip, filtered by trip details read from the launching
 * Intent. initData hooks the refresh layout and calls autoRefresh. That runs onRefresh, which
 * resets pageHelper and calls loadCoupons. loadCoupons sends the filters to the presenter, and the
 * answer arrives in showTravelCoupons. In selection mode, tapping a coupon returns its id, amount
 * and name to the caller with RESULT_OK and closes the screen.
 */
package com.welvevio.kqcj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import common.util.PageHelper;
import com.gyf.immersionbar.ImmersionBar;
import f.n.a.adapter.TravelCouponAdapter;
import app.contract.TravelCouponContract;
import f.n.a.binding.ActivityReceiveCouponTravelLineBinding;
import app.presenter.TravelCouponPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class ReceiveCouponTravelLineActivity extends BaseActivity<TravelCouponPresenter> implements TravelCouponContract.TravelCouponView, OnRefreshListener, OnLoadMoreListener {

    private ActivityReceiveCouponTravelLineBinding binding;
    /**
     * Shared by the request side (getPage) and the response side (isFirstPage), so one object
     * decides both which page is asked for and whether the answer replaces or extends the list.
     */
    private PageHelper pageHelper = new PageHelper();

    private TravelCouponAdapter couponAdapter;

    private int type;//1.选择

    private String lineId;
    private String shiftId;
    private String planTime;
    private String ticketType;
    private String people;
    private String carType;
    private String beginGeofenceId;
    private String endGeofenceId;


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
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load through onRefresh instead of calling loadCoupons directly, so the
        // page gets reset first.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        couponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserCouponByTravelBean.ListBean bean = (UserCouponByTravelBean.ListBean)adapter.getData().get(position);
                // For any type other than 1, a tap does nothing.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("couponId", bean.getId());
                    intent.putExtra("coupon_amount", bean.getF_coupon_amount());
                    intent.putExtra("coupon_name", bean.getF_coupon_name());
                    // The result Intent carries the coupon id under "couponId", plus
                    // "coupon_amount" and "coupon_name".
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColorInt(getWindow().getStatusBarColor()).init();
        binding.includeTitle.titleBar.setTitle("优惠券");
        binding.includeTitle.titleBar.setLeftIcon(R.drawable.icon_left_back);
        binding.includeTitle.titleBar.setTitleColor(getResources().getColor(R.color.login_color8));

        couponAdapter = new TravelCouponAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(couponAdapter);

        // When the extra is missing, type defaults to 1, so selection mode is the default.
        type = getIntent().getIntExtra("type", 1);
        // Any of these string extras may be null. loadCoupons adds most of them only when they are
        // non-empty.
        lineId = getIntent().getStringExtra("lineId");
        shiftId = getIntent().getStringExtra("shiftId");
        planTime = getIntent().getStringExtra("planTime");
        ticketType = getIntent().getStringExtra("ticketType");
        people = getIntent().getStringExtra("people");
        carType = getIntent().getStringExtra("carType");
        beginGeofenceId = getIntent().getStringExtra("beginGeofenceId");
        endGeofenceId = getIntent().getStringExtra("endGeofenceId");

        mPresenter = new TravelCouponPresenter();
    }

    @Override
    public View initViewBinding() {
        binding = ActivityReceiveCouponTravelLineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showError(Throwable e) {
        handleThrowable(e);
    }

    @Override
    public void showTravelCoupons(UserCouponByTravelBean bean) {
        // In both branches, a null bean, a null list and an empty list all count as no data. The
        // first branch shows statusView.showEmpty() for no data; the second branch takes refreshLayout.finishLoadMoreWithNoMoreData()
        // instead of adding items.
        if (pageHelper.isFirstPage()) {
            // Content is shown first and replaced with the empty view only when no data came back.
            binding.statusView.showContent();
            binding.refreshLayout.finishRefresh();
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                couponAdapter.setList(bean.getList());
            } else {
                binding.statusView.showEmpty();
            }
        } else {
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                // Appends to the current list, unlike setList on the first page, which replaces
                // it.
                couponAdapter.addData(bean.getList());
                binding.refreshLayout.finishLoadMore();
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    private void loadCoupons() {
        Map<String, String> map = new HashMap<>();
        // The page is read from pageHelper. onRefresh and onLoadMore adjust pageHelper before calling here, so
        // this always reflects the page just requested.
        map.put("page", pageHelper.getPage());
        // The page size is fixed at 10.
        map.put("pageSize", "10");
        // Optional filters are added only when non-empty, so the request carries no blank values.
        if (!StringUtils.isEmpty(lineId)) {
            map.put("lineId", lineId);
        }
        if (!StringUtils.isEmpty(ticketType)) {
            map.put("ticketType", ticketType);
        }

        // Exactly one of shiftId and planTime is sent, and it is sent even when null. For example,
        // ticketType "1" sends shiftId, while "2" or a null ticketType sends planTime.
        if ("1".equals(ticketType)) {
            map.put("shiftId", shiftId);
        } else {
            map.put("planTime", planTime);
        }

        if (!StringUtils.isEmpty(people)) {
            map.put("people", people);
        }
        if (!StringUtils.isEmpty(carType)) {
            map.put("carType", carType);
        }
        if (!StringUtils.isEmpty(beginGeofenceId)) {
            map.put("beginGeofenceId", beginGeofenceId);
        }
        if (!StringUtils.isEmpty(endGeofenceId)) {
            map.put("endGeofenceId", endGeofenceId);
        }
        mPresenter.getTravelCoupons(map);
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging before the request, so the response goes down the first-page branch of
        // showTravelCoupons.
        pageHelper.refresh();
        loadCoupons();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves pageHelper on before the request, so getPage in loadCoupons asks for the next
        // page.
        pageHelper.loadMore();
        loadCoupons();
    }
}
