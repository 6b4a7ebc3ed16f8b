/*
 * Shows the user's emergency contacts in a list that switches between content, empty and error
 * states. initViewBinding inflates the layout and finds the views, initView sets up the title bar,
 * an empty adapter and the presenter, and initData asks the presenter for the list. The presenter
 * answers through showEmergencyList or showError, and retryStart repeats the same request.
 */
package com.welvevio.kqcj.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.everyline.commonlibrary.view.MultipleStatusView;
import com.everyline.commonlibrary.view.TitleBar;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.UserEmergencyListBean;

import app.adapter.EmergencyContactAdapter;
import app.contract.EmergencyContactContract;
import app.presenter.EmergencyContactPresenter;

import java.util.ArrayList;

/**
 * The user's emergency contacts, opened without extras from the safety popups (HomeFragment,
 * TaxiMapFragment, CallCarDetailsActivity, TravelDetailsActivity). The API only lists them
 * (getUserEmergencyList), so this screen lists and returns nothing.
 */
public class LinkmanListActivity extends BaseActivity<EmergencyContactPresenter> implements EmergencyContactContract.EmergencyContactView {
    private TitleBar titleBar;
    private MultipleStatusView statusLayout;
    private RecyclerView recyclerView;
    private EmergencyContactAdapter adapter;

    @Override
    public View initViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_linkman_list, null);
        titleBar = root.findViewById(R.id.titlebar);
        statusLayout = root.findViewById(R.id.status_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        return root;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setLeftIcon(R.drawable.icon_left_back);
        titleBar.setTitle("紧急联系人");
        // The adapter starts with no rows; rows only arrive through setList in showEmergencyList.
        adapter = new EmergencyContactAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // initData and retryStart both call mPresenter, so it has to exist before either of them
        // runs.
        mPresenter = new EmergencyContactPresenter();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        mPresenter.loadEmergencyList();
    }

    @Override
    public void showEmergencyList(ArrayList<UserEmergencyListBean> emergencyList) {
        if (emergencyList == null || emergencyList.isEmpty()) {
            // Clearing the adapter before showing the empty state drops contacts left over from an
            // earlier load.
            adapter.setList(null);
            statusLayout.showEmpty();
        } else {
            statusLayout.showContent();
            adapter.setList(emergencyList);
        }
    }

    @Override
    public int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void onRightClickListener(View view) {
    }

    @Override
    public void retryStart() {
        mPresenter.loadEmergencyList();
    }

    @Override
    public void showError(Throwable e) {
        // The old rows stay in the adapter under the error state; a retry replaces them.
        statusLayout.showError();
        handleThrowable(e);
    }
}
