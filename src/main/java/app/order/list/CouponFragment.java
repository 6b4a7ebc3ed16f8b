/*
 * Shows coupons filtered by a status value, one page at a time, with pull-to-refresh and
 * load-more. initView creates the presenter and adapter, and initData then attaches the listeners
 * and starts an automatic refresh. onRefresh and onLoadMore move the shared pager and call
 * loadCoupons. showTravelCoupons uses pager.isRefresh() to decide whether to replace or append. A
 * subclass can change the filter by overriding couponStatus().
 */
package app.order.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvevio.kqcj.bean.UserCouponByTravelBean;

import f.n.a.adapter.TravelCouponAdapter;
import app.binding.CouponBinding;
import app.contract.TravelCouponContract;
import app.presenter.TravelCouponPresenter;
import common.util.PageHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged list of coupons. The request filters on couponStatus() ("0" here) and asks for 10 per page.
 */
public class CouponFragment extends BaseTravelFragment<TravelCouponPresenter> implements TravelCouponContract.TravelCouponView, OnRefreshListener, OnLoadMoreListener {
    private CouponBinding binding;
    private TravelCouponAdapter couponAdapter;

    /**
     * Page state shared by the refresh callbacks, loadCoupons and showTravelCoupons.
     */
    private PageHelper pager = new PageHelper();

    public static CouponFragment newInstance() {
        return new CouponFragment();
    }

    /**
     * Each request carries the current page, a fixed size of 10 and the value of couponStatus().
     * That value is read on every call, so an override applies to every page.
     */
    private void loadCoupons() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("page", pager.getPage());
        queryMap.put("pageSize", "10");
        queryMap.put("couponStatus", couponStatus());
        mPresenter.getTravelCouponPage(queryMap);
    }

    /** The coupons this list shows: "0" used or expired; UnusedCouponFragment asks for "1". */
    protected String couponStatus() {
        return "0";
    }

    @Override
    public void showTravelCoupons(UserCouponByTravelBean userCoupon) {
        // A null userCoupon or list counts as empty on both paths here. Unlike the other lists,
        // nothing here toggles setEnableLoadMore.
        if (pager.isRefresh()) {//下拉操作
            // showContent runs first, so a previous empty state is cleared before the new list or
            // a new empty state is applied.
            binding.statusView.showContent();
            binding.smartRefreshLayout.finishRefresh();
            if (userCoupon == null || userCoupon.getList() == null || userCoupon.getList().size() <= 0) {
                binding.statusView.showEmpty();
            } else {
                couponAdapter.setList(userCoupon.getList());

            }
        } else {//上拉
            // An empty later page ends paging with the no-more-data footer; otherwise its items
            // are appended.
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
        // Refresh mode is set before sending, so the response is treated as a new first page.
        pager.refresh();
        loadCoupons();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves the pager forward before requesting, so the following page is fetched and
        // appended.
        pager.loadMore();
        loadCoupons();

    }

    @Override
    public void initData() {
        // The listeners are attached here rather than in initView. This method never calls
        // loadCoupons directly, so the first request must come through onRefresh.
        binding.smartRefreshLayout.setOnRefreshListener(this);
        binding.smartRefreshLayout.setOnLoadMoreListener(this);
        binding.smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // mPresenter is used in loadCoupons, so it must exist before autoRefresh in initData
        // triggers a load.
        mPresenter = new TravelCouponPresenter();
        couponAdapter = new TravelCouponAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(couponAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here, before initView and initData read it.
        binding = CouponBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInvisible() {

    }
}
