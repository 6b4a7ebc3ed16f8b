package f.n.a.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvevio.kqcj.bean.UserCouponByTravelBean;

import app.binding.CouponBinding;
import app.contract.TravelCouponContract;
import app.order.list.BaseTravelFragment;
import app.presenter.TravelCouponPresenter;
import common.util.PageHelper;
import f.n.a.adapter.TravelCouponAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The "未使用" tab of ReceiveCouponTravelActivity: the user's coupons that can still be used, 10 per
 * page. It is the twin of CouponFragment (the "已失效" tab, couponStatus "0") and asks the same
 * page with couponStatus "1".
 */
public class UnusedCouponFragment extends BaseTravelFragment<TravelCouponPresenter> implements TravelCouponContract.TravelCouponView, OnRefreshListener, OnLoadMoreListener {
    private CouponBinding binding;
    private TravelCouponAdapter couponAdapter;

    private PageHelper pager = new PageHelper();

    public static UnusedCouponFragment newInstance() {
        return new UnusedCouponFragment();
    }

    private void loadCoupons() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page", pager.getPage());
        queryMap.put("pageSize", "10");
        queryMap.put("couponStatus", "1");
        mPresenter.getTravelCouponPage(queryMap);
    }

    @Override
    public void showTravelCoupons(UserCouponByTravelBean userCoupon) {
        // A null userCoupon or list counts as empty on both paths.
        if (pager.isRefresh()) {
            binding.statusView.showContent();
            binding.smartRefreshLayout.finishRefresh();
            if (userCoupon == null || userCoupon.getList() == null || userCoupon.getList().size() <= 0) {
                binding.statusView.showEmpty();
            } else {
                couponAdapter.setList(userCoupon.getList());
            }
        } else {
            if (userCoupon == null || userCoupon.getList() == null || userCoupon.getList().size() <= 0) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                couponAdapter.addData(userCoupon.getList());
                binding.smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        // Ends the refresh or load-more that is waiting for this page, then reports the error.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
        handleThrowable(e);
    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pager.refresh();
        loadCoupons();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pager.loadMore();
        loadCoupons();
    }

    @Override
    public void initData() {
        // The first page is asked for by the refresh that autoRefresh starts.
        binding.smartRefreshLayout.setOnRefreshListener(this);
        binding.smartRefreshLayout.setOnLoadMoreListener(this);
        binding.smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mPresenter = new TravelCouponPresenter();
        couponAdapter = new TravelCouponAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(couponAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CouponBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInvisible() {

    }
}
