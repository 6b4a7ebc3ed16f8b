/*
 * Shows a paged list of bus ticket orders with pull-to-refresh and load-more. onRefresh and
 * onLoadMore first move the shared pageHelper, then call requestList, which asks the presenter for
 * ten items of the current page. showCityBus and showError check pageHelper.isFirstPage() to
 * decide whether to replace or append rows and which refresh state to finish. initData starts the
 * first load through autoRefresh. Tapping a row opens a refund or verification screen, chosen from
 * the order's pay status and order status.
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
import com.welvevio.kqcj.activity.RideCarQRCodeRefundActivity;
import com.welvevio.kqcj.activity.RideCarQRCodeVerificationActivity;
import com.welvevio.kqcj.bean.TravelCityBusBean;

import app.adapter.BusTicketAdapter;
import app.binding.CarpoolOrderListBinding;
import app.contract.CityBusContract;
import app.presenter.TravelCityBusPresenter;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import common.util.PageHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class CarpoolOrderFragment extends BaseTravelFragment<TravelCityBusPresenter> implements CityBusContract.CityBusView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned in onCreateView; initView, initListener and every result callback use it.
     */
    private CarpoolOrderListBinding binding;
    private BusTicketAdapter adapter;
    /**
     * Shared page cursor. onRefresh resets it, onLoadMore advances it, and showError rolls a
     * failed load-more back with loadMoreFailed.
     */
    private PageHelper pageHelper = new PageHelper();

    public static CarpoolOrderFragment newInstance() {
        return new CarpoolOrderFragment();
    }

    @Override
    public int getTitleBar() {
        return 0;
    }


    /**
     * The page is not moved here, so callers must set pageHelper before calling. The page size is
     * fixed at "10".
     */
    private void requestList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageHelper.getPage());
        map.put("pageSize", "10");
        mPresenter.loadCityBus(map);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageHelper.refresh();
        requestList();
    }

    /**
     * On the first page, a non-empty list replaces the adapter data. A null result or empty list
     * shows the empty state and leaves the old rows in the adapter. On later pages, a non-empty
     * list is appended and load-more ends normally; an empty one marks that no more data remains.
     */
    @Override
    public void showCityBus(TravelCityBusBean result) {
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
    public void initData() {
        // autoRefresh runs the refresh animation and calls onRefresh, so the first request takes
        // the same path as a user pull.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                TravelCityBusBean.ListBean item = (TravelCityBusBean.ListBean) adapter.getData().get(position);
                // Only pay status 2 and 3 open a screen; any other value does nothing on tap.
                switch (item.getF_pay_status()) {
                    case 2:

                        // Order status 1 opens the refund screen for result code 100, which
                        // onActivityResult checks. Any other order status opens the verification
                        // screen with "2".
                        if (item.getF_order_status() == 1) {
                            Intent intent = new Intent(mContext, RideCarQRCodeRefundActivity.class);
                            intent.putExtra("orderId", item.getId());
                            intent.putExtra("count", item.getF_ticket_count());
                            startActivityForResult(intent, 100);
                        } else {
                            RideCarQRCodeVerificationActivity.start(mContext, item.getId(), 2, item.getF_ticket_count(), "2");
                        }
                        break;
                    case 3:
                        // Opens the same verification screen as status 2 with a non-1 order, but
                        // passes "3" as the last argument.
                        RideCarQRCodeVerificationActivity.start(mContext, item.getId(), 2, item.getF_ticket_count(), "3");
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        mPresenter = new TravelCityBusPresenter();
        // The adapter starts with no data; showCityBus fills it through setList or addData.
        adapter = new BusTicketAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK return for request code 100 reloads. pageHelper.loadMore() runs ahead of the reload,
        // as in onLoadMore before requesting.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            pageHelper.loadMore();
            // autoRefresh ends in onRefresh, which calls pageHelper.refresh(), so the reload
            // requests the first page and replaces the list.
            binding.refreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CarpoolOrderListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void showError(Throwable error) {
        // statusView.showError() runs only on the pageHelper.isFirstPage() path. refreshLayout.finishRefresh() runs on every
        // error, before handleThrowable.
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
        // Advances the page, then requests it. If that request fails, showError rolls the page
        // back.
        pageHelper.loadMore();
        requestList();
    }
}
