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

import f.f.a.d.a.a0.g_2;
import f.h.a.d.q;
import f.l.a.c;
import f.n.a.adapter.TravelCouponAdapter;
import app.contract.TravelCouponContract;
import f.n.a.binding.ActivityReceiveCouponTravelLineBinding;
import f.n.a.presenter.TravelCouponPresenter;
import f.q.a.b.c.j_2;
import f.q.a.b.g.d_2;
import f.q.a.b.g.e_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists coupons that fit the trip given in the intent extras, paged by refresh and load-more
 * callbacks. In selection mode, a tap returns the chosen coupon to the caller.
 */
public class ReceiveCouponTravelLineActivity extends BaseActivity<TravelCouponPresenter> implements TravelCouponContract.TravelCouponView, d_2, e_2 {

    private ActivityReceiveCouponTravelLineBinding binding;
    private q pageHelper = new q();

    private TravelCouponAdapter couponAdapter;

    /**
     * Defaults to 1 when the "type" extra is absent. Only 1 makes a tap return a result; with any
     * other value, a tap does nothing.
     */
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
        binding.refreshLayout.h0(this);
        binding.refreshLayout.D(this);
        binding.refreshLayout.y();
    }

    @Override
    public void initListener() {
        couponAdapter.i(new g_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserCouponByTravelBean.ListBean bean = (UserCouponByTravelBean.ListBean)adapter.getData().get(position);
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("couponId", bean.getId());
                    intent.putExtra("coupon_amount", bean.getF_coupon_amount());
                    intent.putExtra("coupon_name", bean.getF_coupon_name());
                    // The caller reads the keys "couponId", "coupon_amount" and "coupon_name" from
                    // this result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        c.u(this);
        binding.includeTitle.titleBar.C("优惠券");
        binding.includeTitle.titleBar.j(R.drawable.icon_left_back);
        binding.includeTitle.titleBar.D(getResources().getColor(R.color.login_color8));

        couponAdapter = new TravelCouponAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(couponAdapter);

        type = getIntent().getIntExtra("type", 1);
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
        // first branch shows statusView.f() for no data; the second branch takes refreshLayout.t()
        // instead of adding items.
        if (pageHelper.d()) {
            binding.statusView.d();
            binding.refreshLayout.H();
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                couponAdapter.r1(bean.getList());
            } else {
                binding.statusView.f();
            }
        } else {
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                couponAdapter.x(bean.getList());
                binding.refreshLayout.g();
            } else {
                binding.refreshLayout.t();
            }
        }

    }

    private void loadCoupons() {
        Map<String, String> map = new HashMap<>();
        // The page is read from pageHelper. d0 and w0 adjust pageHelper before calling here, so
        // this always reflects the page just requested.
        map.put("page", pageHelper.b());
        // The page size is fixed at 10 rows.
        map.put("pageSize", "10");
        if (!StringUtils.isEmpty(lineId)) {
            map.put("lineId", lineId);
        }
        if (!StringUtils.isEmpty(ticketType)) {
            map.put("ticketType", ticketType);
        }

        // Exactly one of these two keys is always sent. ticketType "1" sends shiftId, and any
        // other value, null included, sends planTime. Unlike the other optional keys, the value is
        // put even when it is empty or null.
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
    public void d0(@NonNull j_2 refreshLayout) {
        pageHelper.e();
        loadCoupons();
    }

    @Override
    public void w0(@NonNull j_2 refreshLayout) {
        pageHelper.h();
        loadCoupons();
    }
}
