/*
 * Shows a paged message list, requesting twenty items per page with searchType "1" through the
 * presenter's loadMessages. onRefresh and onLoadMore move pageHelper before calling requestList.
 * showMessages and showError use pageHelper.isFirstPage() to choose between replacing and
 * appending rows and to decide which refresh state to finish. Both initData and onResume send a
 * request, and onResume resets the page first. Row taps have no handler, and showMarkedRead does
 * nothing.
 */
package app.order.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvevio.kqcj.bean.AllMessageBean;

import app.adapter.MessageCenterAdapter;
import app.binding.FragmentMessageBinding;
import app.contract.MessageContract;
import app.presenter.MessagePresenter2;

import common.util.PageHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class OrderListFragment extends BaseTravelFragment<MessagePresenter2> implements MessageContract.MessageView, OnRefreshListener, OnLoadMoreListener {
    private MessageCenterAdapter adapter;
    public FragmentMessageBinding binding;
    /**
     * Page cursor. onRefresh and onResume reset it, onLoadMore advances it, and showError rolls
     * back a failed later page.
     */
    private PageHelper pageHelper = new PageHelper();

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public int getTitleBar() {
        return 0;
    }


    /**
     * The page is not moved here. initData sends whatever page pageHelper starts on.
     */
    private void requestList(){
        Map<String, String> map = new HashMap<>();
        map.put("page", pageHelper.getPage());
        map.put("pageSize", "20");
        map.put("searchType", "1");
        mPresenter.loadMessages(map);
    }

    private void initAdapter() {
        adapter = new MessageCenterAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * setHasFixedSize tells RecyclerView that changes to the items will not resize the list
     * itself. With nested scrolling off, the list does not join a parent's nested scroll.
     */
    private void initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initListener() {


    }

    /**
     * Load-more is turned back on for every result. This undoes the switch-off from an earlier
     * empty first page once a later response arrives.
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
            // A later page appends its rows and ends load-more normally. If it is empty, it marks
            // that no more data remains.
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
    public void onInvisible() {
    }

    @Override
    public void onRightClickListener(View view) {

    }

    /**
     * A first-page error only ends the refresh as failed and leaves the status view as it was. A
     * later-page error steps the page back with loadMoreFailed and ends load-more as failed.
     */
    @Override
    public void showError(Throwable error) {
        if (pageHelper.isFirstPage()) {
            binding.refreshLayout.finishRefresh(false);
        } else {
            pageHelper.loadMoreFailed();
            binding.refreshLayout.finishLoadMore(false);
        }
        handleThrowable(error);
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

    /**
     * Listeners are attached first; initRecyclerView then sets the layout manager before
     * initAdapter attaches the adapter.
     */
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
        // Inflates with the fragment's own getLayoutInflater() rather than the inflater parameter.
        binding = FragmentMessageBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Requests the first page again, replacing the list. initData also calls requestList.
        super.onResume();
        pageHelper.refresh();
        requestList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageHelper.loadMore();
        requestList();
    }
}
