/*
 * Shows paged messages; tapping one opens the order screen it points to and marks that message
 * read. Pull-to-refresh and load-more move the shared pager and call loadMessages. showMessages
 * replaces or appends according to pager.isRefresh(), and showError reacts according to the page
 * that failed. Marking a message read and the host's "refresh" signal both call autoRefresh, which
 * goes through onRefresh and fetches the first page again. initView wires the refresh listeners
 * and the adapter before initListener sets the item click handler, and onResume reloads on every
 * return to the screen.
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
import com.welvevio.kqcj.activity.MessageCenterActivity;
import com.welvevio.kqcj.activity.TravelDetailsActivity;
import com.welvevio.kqcj.activity.TravelPayInfoActivity;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Paged message list. onRefresh goes back to the first page and onLoadMore moves to the next page; both then
 * reload through the same request.
 */
public class MessageListFragment extends BaseTravelFragment<MessagePresenter2> implements MessageContract.MessageView, OnRefreshListener, OnLoadMoreListener, MessageCenterActivity.RefreshListener {
    private MessageCenterAdapter adapter;
    /**
     * Page state shared by both refresh callbacks, loadMessages, showMessages and showError.
     */
    private PageHelper pager = new PageHelper();
    /**
     * Public field set in onCreateView and read by every view update.
     */
    public FragmentMessageBinding binding;

    public MessageListFragment() {
    }


    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    /**
     * Sends the message id as "id"; the success callback showMarkedRead then reloads the list.
     */
    private void markMessageRead(String messageId) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("id", messageId);
        mPresenter.markMessagesRead(queryParams);

    }


    /**
     * Requests the pager's current page with 20 items per page.
     */
    private void loadMessages() {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("page", pager.getPage());
        queryParams.put("pageSize", "20");
        mPresenter.loadMessages(queryParams);
    }

    private void setupAdapter() {
        adapter = new MessageCenterAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void showMessages(AllMessageBean messages) {

        // Re-enabled on every response, so an earlier empty refresh does not leave load-more off.
        binding.smartRefreshLayout.setEnableLoadMore(true);
        if (pager.isRefresh()) {
            binding.statusView.showContent();
            binding.smartRefreshLayout.finishRefresh();
            // An empty first page shows the empty state and disables load-more. For example, 0
            // messages on refresh runs showContent, then showEmpty, and turns load-more off.
            if (messages.getList() == null || messages.getList().size() <= 0) {
                binding.statusView.showEmpty();
                binding.smartRefreshLayout.setEnableLoadMore(false);
            } else {
                adapter.setList(messages.getList());

            }
        } else {

            // An empty later page shows the no-more-data footer; otherwise its rows are appended.
            if (messages.getList() == null || messages.getList().size() <= 0) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(messages.getList());
                binding.smartRefreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public void onRefresh(String state) {
        if ("refresh".equals(state)) {
            binding.smartRefreshLayout.autoRefresh();
        }

    }

    @Override
    public void showMarkedRead() {
        binding.smartRefreshLayout.autoRefresh();
    }

    @Override
    public void showError(Throwable e) {
        // As in the other lists: a failed first page shows the error state, a failed later page is
        // asked again on the next load-more.
        if (pager.isFirstPage()) {
            binding.statusView.showError();
        } else {
            pager.loadMoreFailed();
            binding.smartRefreshLayout.finishLoadMore(false);
        }
        // finishRefresh(false) runs in both branches, so a spinner started by autoRefresh stops
        // either way; the base handler then shows the toast or opens login.
        binding.smartRefreshLayout.finishRefresh(false);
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
        // Refresh mode is set before the request, so showMessages replaces the list.
        pager.refresh();
        loadMessages();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pager.loadMore();
        loadMessages();

    }

    @Override
    public void initData() {
        // The first load runs without pager.refresh(); onResume also loads.
        loadMessages();

    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // position indexes the adapter's data.
                String orderId = MessageListFragment.this.adapter.getData().get(position).getOrderId();
                int payStatus = MessageListFragment.this.adapter.getData().get(position).getPayStatus();

                // Pay status 1, 3 and 4 open the payment info screen. Any other status opens the
                // trip details, but only when orderId is not the empty string.
                if (payStatus == 1 || payStatus == 3 || payStatus == 4) {

                    TravelPayInfoActivity.start(mContext, orderId);
                } else {
                    if (!"".equals(orderId)) {

                        TravelDetailsActivity.start(mContext, orderId);
                    }
                }

                // The message is marked read whichever branch ran, even when no screen was opened.
                markMessageReadOf(MessageListFragment.this, MessageListFragment.this.adapter.getData().get(position).getId());

            }
        });

    }

    @Override
    public void initView() {
        mPresenter = new MessagePresenter2();
        // The listeners are attached here, before the autoRefresh calls in onResume and
        // showMarkedRead need them.
        binding.smartRefreshLayout.setOnRefreshListener(this);
        binding.smartRefreshLayout.setOnLoadMoreListener(this);
        setupRecyclerView();
        setupAdapter();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own getLayoutInflater() rather than the inflater passed in.
        binding = FragmentMessageBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls autoRefresh and then requests the current page directly, so every resume sends a
        // request.
        binding.smartRefreshLayout.autoRefresh();
        loadMessages();
    }

    /**
     * Static wrapper that forwards to markMessageRead on the given fragment; the anonymous click
     * listener calls it.
     */
    public static void markMessageReadOf(MessageListFragment fragment, String messageId) {
        fragment.markMessageRead(messageId);
    }
}
