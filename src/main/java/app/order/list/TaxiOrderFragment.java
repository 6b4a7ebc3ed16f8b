/*
 * Lists the user's taxi orders page by page, with pull-to-refresh and load-more. onRefresh and
 * onLoadMore move pageHelper, then requestList asks the presenter for ten items of that page.
 * showTaxiTravel and showError use pageHelper.isFirstPage() to replace or append rows and to
 * decide which refresh state to finish. initData starts the first load through autoRefresh.
 * Tapping any row opens CallCarDetailsActivity with that order's id, whatever the order's status.
 */
package app.order.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvevio.kqcj.activity.CallCarDetailsActivity;
import com.welvevio.kqcj.bean.TravelTaxiBean;

import app.adapter.TravelTaxiAdapter;
import app.binding.TaxiOrderListBinding;
import app.contract.TaxiTravelContract;
import app.presenter.TaxiPresenter;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import common.util.PageHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * item - 叫车
 */

public class TaxiOrderFragment extends BaseTravelFragment<TaxiPresenter> implements TaxiTravelContract.TaxiTravelView, OnRefreshListener, OnLoadMoreListener {

    private TaxiOrderListBinding binding;
    private TravelTaxiAdapter adapter;
    /**
     * Shared page cursor. Reset by onRefresh, advanced by onLoadMore, and stepped back by
     * showError when a later page fails.
     */
    private PageHelper pageHelper = new PageHelper();

    public static TaxiOrderFragment newInstance() {
        return new TaxiOrderFragment();
    }

    @Override
    public int getTitleBar() {
        return 0;
    }


    /**
     * Page size is fixed at "10"; callers move pageHelper before calling.
     */
    private void requestList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageHelper.getPage());
        map.put("pageSize", "10");
        mPresenter.loadTaxiTravel(map);
    }

    /**
     * On the first page, a non-empty list replaces the rows; a null result or empty list shows the
     * empty state and keeps the old rows. On later pages, rows are appended, or an empty list
     * marks that no more data remains.
     */
    @Override
    public void showTaxiTravel(TravelTaxiBean result) {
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
        // autoRefresh calls onRefresh, so the first page is requested the same way as a user pull.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // getItem takes the row from the listener's adapter parameter, which hides the
                // field of the same name.
                TravelTaxiBean.ListBean item = (TravelTaxiBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, CallCarDetailsActivity.class);
                intent.putExtra("orderId", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        mPresenter = new TaxiPresenter();
        // Starts with no data; showTaxiTravel fills it.
        adapter = new TravelTaxiAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TaxiOrderListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void showError(Throwable error) {
        // statusView.showError() runs only on the pageHelper.isFirstPage() path. refreshLayout.finishRefresh() and
        // handleThrowable run on every error.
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
        // Advances the page, then requests it; showError undoes the advance if the request fails.
        pageHelper.loadMore();
        requestList();
    }
}
