/*
 * Shows a paged message list, requesting twenty items per page with searchType "2" through the
 * presenter's loadMessages. onRefresh, onLoadMore and onResume move pageHelper before calling
 * requestList, and showMessages and showError check pageHelper.isFirstPage() to replace or append
 * rows. Tapping a row opens the payment info or travel details screen based on the message's pay
 * status, then sends that message's id to the presenter to be marked read.
 */
package app.order.list;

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
import com.welvevio.kqcj.bean.AllMessageBean;

import app.adapter.MessageCenterAdapter;
import app.binding.FragmentMessageBinding;
import app.contract.MessageContract;
import app.presenter.MessagePresenter2;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import common.util.PageHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * item - 消息
 */

public class TravelOrderFragment extends BaseTravelFragment<MessagePresenter2> implements MessageContract.MessageView, OnRefreshListener, OnLoadMoreListener {
    /**
     * The click listener reaches this as TravelOrderFragment.this.adapter, because the listener's
     * own parameter named adapter hides it.
     */
    private MessageCenterAdapter adapter;
    public FragmentMessageBinding binding;
    /**
     * Page cursor. onRefresh and onResume reset it, onLoadMore advances it, and showError steps
     * back a failed later page.
     */
    private PageHelper pageHelper = new PageHelper();


    public static TravelOrderFragment newInstance() {
        return new TravelOrderFragment();
    }

    @Override
    public int getTitleBar() {
        return 0;
    }

    /**
     * Sends the message id under "id". showMarkedRead is empty, so nothing in this fragment
     * redraws the row after marking.
     */
    private void markMessageRead(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mPresenter.markMessagesRead(map);
    }


    /**
     * Values go as strings because the presenter takes a Map<String, String>. Each call sends
     * whatever page pageHelper holds at that moment; only onRefresh, onLoadMore and onResume move it before asking.
     */
    private void requestList(){
        Map<String, String> map = new HashMap<>();
        map.put("page", pageHelper.getPage());
        map.put("pageSize", "20");
        map.put("searchType", "2");
        mPresenter.loadMessages(map);
    }

    private void initAdapter() {
        adapter = new MessageCenterAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Load-more is turned back on for each result. A first page that is null or empty shows the
     * empty state, keeps the old rows and turns load-more off. Later pages append rows or mark
     * that no more data remains.
     */
    @Override
    public void showMessages(AllMessageBean result) {
        binding.refreshLayout.setEnableLoadMore(true);
        if (pageHelper.isFirstPage()) {
            binding.statusView.showContent();
            binding.refreshLayout.finishRefresh();
            if (result.getList() != null && result.getList().size() > 0) {
                adapter.setList(result.getList());
            } else {
                binding.statusView.showEmpty();
                //没有更多数据-需要重置每次下拉刷新时的状态
                binding.refreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (result.getList() != null && result.getList().size() > 0) {
                adapter.addData(result.getList());
                binding.refreshLayout.finishLoadMore();
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showMarkedRead() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageHelper.refresh();
        requestList();
    }

    @Override
    public void initData() {
        requestList();
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onRightClickListener(View view) {

    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Order id and pay status are read separately from the fragment's adapter at the
                // tapped position.
                String orderId = TravelOrderFragment.this.adapter.getData().get(position).getOrderId();
                int payStatus = TravelOrderFragment.this.adapter.getData().get(position).getPayStatus();

                // Pay status 1, 3 or 4 opens the payment info screen even when orderId is empty.
                // Any other status opens details only when orderId is not the empty string.
                if (payStatus == 1 || payStatus == 3 || payStatus == 4) {
                    TravelPayInfoActivity.start(mContext, orderId);
                }else {
                    if (!"".equals(orderId)){
                        TravelDetailsActivity.start(mContext, orderId);
                    }
                }
                // Runs on every tap, so the message is marked read whether a screen opened or not.
                markMessageRead(TravelOrderFragment.this.adapter.getData().get(position).getId());
            }
        });
    }

    @Override
    public void initView() {
        mPresenter = new MessagePresenter2();
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        initRecyclerView();
        initAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMessageBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Requests again on every resume from the first page, so the list is replaced rather
        // than appended to.
        super.onResume();
        pageHelper.refresh();
        requestList();
    }

    /**
     * Every error ends both the refresh and the load-more as failed, whichever one was running,
     * and never changes the status view. Only a later-page failure steps pageHelper back.
     */
    @Override
    public void showError(Throwable error) {
        if (!pageHelper.isFirstPage()) {
            pageHelper.loadMoreFailed();
        }
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadMore(false);
        handleThrowable(error);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page, then requests it; a failed request rolls the page back in showError.
        pageHelper.loadMore();
        requestList();
    }
}
