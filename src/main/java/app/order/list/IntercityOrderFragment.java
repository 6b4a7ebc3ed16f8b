/*
 * Lists intercity carpool orders page by page, with pull-to-refresh and load-more. onRefresh and
 * onLoadMore move pageHelper and then call requestList, which asks the presenter for ten items of
 * the current page along with an isNew flag. showIntercityOrder and showError use
 * pageHelper.isFirstPage() to choose between replacing and appending rows and to decide which
 * refresh state to finish. initData and onResume both call autoRefresh, so every resume reloads
 * from the first page. Tapping a row opens either the payment info screen or the details screen,
 * chosen by the row's pay status.
 */
package app.order.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvevio.kqcj.activity.TravelDetailsActivity;
import com.welvevio.kqcj.activity.TravelPayInfoActivity;
import com.welvevio.kqcj.bean.OrderIntercityBean;

import app.adapter.OrderIntercityAdapter;
import app.binding.IntercityOrderListBinding;
import app.contract.IntercityOrderContract;
import app.presenter.IntercityOrderListPresenter;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import common.util.PageHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * item - 城际拼车
 */

public class IntercityOrderFragment extends BaseTravelFragment<IntercityOrderListPresenter> implements IntercityOrderContract.IntercityOrderView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned in onCreateView; onResume and the result callbacks all reach the refresh layout
     * through it.
     */
    private IntercityOrderListBinding binding;
    private OrderIntercityAdapter adapter;
    /**
     * Page cursor shared by requestList, both result callbacks and onActivityResult.
     */
    private PageHelper pageHelper = new PageHelper();

    public static IntercityOrderFragment newInstance() {
        return new IntercityOrderFragment();
    }

    @Override
    public int getTitleBar() {
        return 0;
    }


    /**
     * Sends "isNew" as "1" on every request and a fixed page size of ten; the page is whatever
     * pageHelper holds at call time.
     */
    private void requestList(){
        Map<String, String> map = new HashMap<>();
        map.put("page", pageHelper.getPage());
        map.put("pageSize", "10");
        map.put("isNew", "1");
        mPresenter.loadIntercityOrder(map);
    }

    @Override
    public void showIntercityOrder(OrderIntercityBean result) {
        // A first-page result replaces the rows, or shows the empty state when it is null or empty
        // and leaves the old rows in place. A later page appends its rows or marks that no more
        // data remains.
        if (pageHelper.isFirstPage()) {
            binding.statusView.showContent();
            binding.refreshLayout.finishRefresh();
            if (result != null && result.getList() != null && result.getList().size() > 0) {
                adapter.setList(result.getList());
            } else {
                binding.statusView.showEmpty();

            }
        } else {
            if (result != null && result.getList() != null && result.getList().size() > 0) {
                adapter.addData(result.getList());
                binding.refreshLayout.finishLoadMore();
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageHelper.refresh();
        requestList();
    }

    @Override
    public void initData() {
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                OrderIntercityBean.ListBean item = (OrderIntercityBean.ListBean) adapter.getData().get(position);
                // Pay status 1, 3 or 4 opens TravelPayInfoActivity and 2 opens
                // TravelDetailsActivity, both with only the order id; any other value does
                // nothing.
                if (item.getF_pay_status() == 1 || item.getF_pay_status() == 3||item.getF_pay_status() ==4) {
                    TravelPayInfoActivity.start(mContext, item.getId());
                } else if (item.getF_pay_status() == 2) {
                    TravelDetailsActivity.start(mContext, item.getId());
                }
            }
        });
    }

    @Override
    public void initView() {
        // Starts with no data; showIntercityOrder fills it.
        adapter = new OrderIntercityAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(adapter);
        mPresenter = new IntercityOrderListPresenter();
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 50 reloads, and pageHelper.loadMore() is called first.
        if (resultCode == Activity.RESULT_OK && requestCode == 50) {
            pageHelper.loadMore();
            binding.refreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = IntercityOrderListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Runs on every return to this fragment, including coming back from screens opened by a row
     * tap, and reloads the first page through onRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void showError(Throwable error) {
        // Same error handling as the other order lists: the status view changes only on the
        // pageHelper.isFirstPage() path.
        if (pageHelper.isFirstPage()) {
            binding.statusView.showError();
        } else {
            pageHelper.loadMoreFailed();
            binding.refreshLayout.finishLoadMore(false);
        }
        binding.refreshLayout.finishRefresh();
        handleThrowable(error);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page, then requests it. On failure, showError calls loadMoreFailed to step
        // the page back.
        pageHelper.loadMore();
        requestList();
    }
}
