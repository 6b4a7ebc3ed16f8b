/*
 * Shows a paged address list with pull-to-refresh and load-more, and deletes a row when its delete
 * view is tapped. onCreateView finds the views and initView builds the list and the presenter.
 * initListener then wires the refresh layout and the adapter, so it needs initView to have run
 * first. Refresh and load-more both move the shared pager and call loadAddresses, and showAddress
 * reads pager.isRefresh() to decide whether to replace or append. A delete click stores the row
 * position in selectedPosition, and showAddressDeleted removes that row when the presenter reports
 * success.
 */
package app.order.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.everyline.commonlibrary.view.MultipleStatusView;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.TravelAddressAdapter;
import app.contract.AddressSelectContract;
import app.presenter.AddressPresenter;
import common.util.PageHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

public class AddressFragment extends BaseTravelFragment<AddressPresenter> implements AddressSelectContract.AddressSelectView, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private RecyclerView recyclerView;
    private TravelAddressAdapter adapter;
    /**
     * The position saved at click time is passed to adapter.removeAt when showAddressDeleted
     * arrives later. No row index is carried in the response.
     */
    private int selectedPosition;

    /**
     * Paging state shared by onRefresh, onLoadMore, loadAddresses and showAddress; its page value
     * is sent as the "page" parameter.
     */
    private PageHelper pager = new PageHelper();

    public static AddressFragment newInstance() {
        return new AddressFragment();
    }

    /**
     * Sends a delete request keyed by "id"; the result comes back through showAddressDeleted,
     * which relies on selectedPosition being set before this call.
     */
    private void requestDeleteAddress(String addressId) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("id", addressId);
        mPresenter.deleteAddress(queryParams);
    }

    /**
     * Builds the query from the pager's current page and a fixed size of 20. Whether the result
     * replaces or extends the list is decided later, by the pager mode at the time showAddress
     * runs.
     */
    private void loadAddresses() {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("page", pager.getPage());
        queryParams.put("pageSize", "20");
        mPresenter.loadAddressList(queryParams);
    }

    /**
     * Creates the adapter that initListener and showAddress use; recyclerView must already have
     * been found in onCreateView, or setAdapter throws a NullPointerException.
     */
    private void setupAdapter() {
        adapter = new TravelAddressAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * selectedPosition is stored before the request is sent, so the callback uses the row that was
     * clicked.
     */
    private void onAddressItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        // Reads the item through the field rather than the lambda's adapter parameter, so
        // getData() returns typed rows with getId().
        requestDeleteAddress(this.adapter.getData().get(position).getId());
    }

    @Override
    public void showAddress(CommonAddressSelectBean addressSelectBean) {
        // Load-more is switched back on first, so an earlier empty refresh that turned it off does
        // not keep it disabled.
        refreshLayout.setEnableLoadMore(true);
        // Refresh branch: stops the refresh spinner and replaces the list. A refresh returning 0
        // items runs showContent, then showEmpty, and leaves load-more off.
        if (pager.isRefresh()) {
            statusView.showContent();
            refreshLayout.finishRefresh();
            if (addressSelectBean.getList() == null || addressSelectBean.getList().size() <= 0) {
                statusView.showEmpty();
                refreshLayout.setEnableLoadMore(false);
            } else {
                adapter.setList(addressSelectBean.getList());

            }
        } else {
            // Load-more branch: an empty page ends paging with the no-more-data footer; otherwise
            // the new items are appended after the current rows.
            if (addressSelectBean.getList() == null || addressSelectBean.getList().size() <= 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(addressSelectBean.getList());
                refreshLayout.finishLoadMore();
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
        // The pager is put into refresh mode before the request is sent, so showAddress sees that
        // mode when the response arrives.
        pager.refresh();
        loadAddresses();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pager.loadMore();
        loadAddresses();

    }

    @Override
    public void initData() {
        // The first load uses the pager's initial page without calling pager.refresh().
        loadAddresses();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Only taps on the delete view inside a row reach the child click listener; taps elsewhere
        // in the row are not handled here.
        adapter.addChildClickViewIds(R.id.tv_delete_address);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onAddressItemClick(adapter, view, position);
        });
    }

    @Override
    public void initView() {
        setupRecyclerView();
        setupAdapter();
        // loadAddresses and requestDeleteAddress both dereference mPresenter, so neither may run
        // before this assignment.
        mPresenter = new AddressPresenter();
    }

    @Override
    public void showAddressDeleted() {
        // Relies on selectedPosition from the most recent delete click.
        adapter.removeAt(selectedPosition);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up here, before initView and initListener use them.
        View view = inflater.inflate(R.layout.fragment_intercity_address, container, false);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        statusView = view.findViewById(R.id.statusView);
        recyclerView = view.findViewById(R.id.recycler_address);

        return view;
    }

    @Override
    public void onInvisible() {

    }
}
