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

import f.h.a.d.q;
import f.h.a.d.s;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged list of announcements; an item tap opens its URL in WebAnnouncementActivity.
 */
public class AnnouncementActivity extends BaseActivity<AnnouncementPresenter> implements AnnouncementContract.AnnouncementView {
    public AnnouncementBinding binding;
    private AnnouncementAdapter adapter;
    private q loader = new q();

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
        binding.layoutTitle.titlebar.C("公告列表");
        mPresenter = new AnnouncementPresenter();
        initRecyclerView();
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new AnnouncementAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.i((adapter, view, position) -> {
            AnnouncementBean.ListBean item = (AnnouncementBean.ListBean) adapter.getData().get(position);
            WebAnnouncementActivity.launch(this, item.getUrl(), "公告详情");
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
     * loader.d() picks the branch. When it is true, the response replaces the list and an empty
     * one calls statusLayout.f(). Otherwise a non-empty response is appended. f0(true) at the top
     * undoes any f0(false) left by an earlier empty response.
     */
    @Override
    public void showAnnouncement(AnnouncementBean bean) {
        binding.refreshLayout.f0(true);
        if (loader.d()) {
            binding.statusLayout.d();
            binding.refreshLayout.H();
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                adapter.r1(bean.getList());
            } else {
                binding.statusLayout.f();
                binding.refreshLayout.f0(false);
            }
        } else {
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                adapter.x(bean.getList());
                binding.refreshLayout.g();
            } else {
                binding.refreshLayout.t();
            }
        }
    }

    /**
     * Requests again on every resume with loader's current page, in addition to the request made
     * from initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestAnnouncements();
    }

    @Override
    public void showEmptyAnnouncements() {
        binding.refreshLayout.H();
        binding.refreshLayout.f0(false);
    }

    @Override
    public void showError(Throwable e) {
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
        binding.recyclerView.addItemDecoration(new s(0, 30));
    }

    /**
     * The page number comes from loader; the page size is fixed at 20.
     */
    private void requestAnnouncements() {
        Map<String, String> params = new HashMap<>();
        params.put("page", loader.b());
        params.put("pageSize", "20");
        mPresenter.loadAnnouncements(params);
    }
}
