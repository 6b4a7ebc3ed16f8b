/*
 * Loads announcement pages of 20 through AnnouncementPresenter, using PageHelper's current page.
 * Requests are made in initData and again on every onResume. Responses reach the adapter and the
 * refresh and status layouts through the view callbacks below.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.AnnouncementBean;

import app.adapter.AnnouncementAdapter;
import app.binding.AnnouncementBinding;
import app.contract.AnnouncementContract;
import app.presenter.AnnouncementPresenter;

import common.util.PageHelper;
import common.util.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged list of announcements; an item tap opens its URL in WebActivity.
 */
public class AnnouncementActivity extends BaseActivity<AnnouncementPresenter> implements AnnouncementContract.AnnouncementView {
    public AnnouncementBinding binding;
    private AnnouncementAdapter adapter;
    /**
     * Supplies the page parameter. showAnnouncement also asks it whether a response replaces the
     * list or extends it.
     */
    private PageHelper loader = new PageHelper();

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initData() {
        requestAnnouncements();
    }

    @Override
    public void initView(Bundle bundle) {
        // binding must already be set by initViewBinding, since the title is written through it.
        binding.layoutTitle.titlebar.setTitle("公告列表");
        mPresenter = new AnnouncementPresenter();
        // The layout manager and decoration are set before setupAdapter attaches the adapter.
        initRecyclerView();
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new AnnouncementAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's backing data at the tapped position, and its URL
            // is opened under a fixed title.
            AnnouncementBean.ListBean item = (AnnouncementBean.ListBean) adapter.getData().get(position);
            WebActivity.startActivity(this, "公告详情", item.getUrl());
        });
    }


    @Override
    public void initListener() {

    }

    @Override
    public View initViewBinding() {
        binding = AnnouncementBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * loader.isFirstPage() picks the branch. When it is true, the response replaces the list and an empty
     * one calls statusLayout.showEmpty(). Otherwise a non-empty response is appended.
     * setEnableLoadMore(true) at the top undoes any setEnableLoadMore(false) left by an earlier
     * empty response.
     */
    @Override
    public void showAnnouncement(AnnouncementBean bean) {
        binding.refreshLayout.setEnableLoadMore(true);
        if (loader.isFirstPage()) {
            binding.statusLayout.showContent();
            binding.refreshLayout.finishRefresh();
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                adapter.setList(bean.getList());
            } else {
                binding.statusLayout.showEmpty();
                binding.refreshLayout.setEnableLoadMore(false);
            }
        } else {
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                adapter.addData(bean.getList());
                binding.refreshLayout.finishLoadMore();
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, for example from WebActivity, requests the current page
        // again.
        requestAnnouncements();
    }

    @Override
    public void showEmptyAnnouncements() {
        // Stops the refresh indicator and turns off load more. Unlike showAnnouncement, it leaves
        // the status layout as it was.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showError(Throwable e) {
        // Both indicators are finished so no spinner keeps running after a failed request. The
        // list itself is left unchanged.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void retryStart() {

    }

    @Override
    public void onRightClickListener(View v) {

    }

    private void initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
    }

    private void requestAnnouncements() {
        Map<String, String> params = new HashMap<>();
        // The page value comes from loader as a string, and the page size is fixed at "20".
        params.put("page", loader.getPage());
        params.put("pageSize", "20");
        mPresenter.loadAnnouncements(params);
    }
}
