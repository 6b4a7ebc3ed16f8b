/*
 * Bottom-sheet fragment that lists saved addresses page by page and, when a row is confirmed,
 * looks up that row's route and opens the trip-filling screen with it. initView builds the list
 * and the presenter, and initData requests the first page. Page results arrive in
 * showCommonAddress, which replaces the list for a first page and appends for later pages.
 * Pull-to-refresh resets paging and load-more advances it, and both then go through loadList. A
 * confirm tap stores the row's fields and calls queryLine, and the route reply in showTravelByLine
 * forwards those fields to TravelInfoFillActivity.
 */
package app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.everyline.commonlibrary.base.BaseDialogFragment;
import com.everyline.commonlibrary.view.MultipleStatusView;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.activity.TravelInfoFillActivity;
import com.welvevio.kqcj.bean.CommonAddressSelectBean;
import com.welvevio.kqcj.bean.TravelByLineBean;
import com.welvevio.kqcj.citypicker.model.City;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.adapter.CommonAddressSelectAdapter;
import app.contract.CityPickContract;
import app.presenter.TravelAddressPresenter;
import common.util.PageHelper;

import java.util.HashMap;
import java.util.Map;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class SelectAddressDialog extends BaseDialogFragment<TravelAddressPresenter> implements CityPickContract.CityPickView, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView statusView;
    private RecyclerView recyclerView;
    private CommonAddressSelectAdapter adapter;
    /**
     * Tracks the current page: refresh resets it and load-more advances it. It is read both when
     * requesting a page and when deciding whether to replace or append results.
     */
    private PageHelper paging = new PageHelper();

    private Window window;
    private ImageView closeView;
    /**
     * The fields from beginName to poiName hold the tapped row's values between the confirm tap
     * and the route reply, which showTravelByLine forwards as extras.
     */
    private String beginName;
    private String beginCityId;
    private String endName;
    private String endCityId;
    private String lineId;
    private String currentLat;
    private String currentLng;
    private String poiName;

    @Override
    public int getTitleBar() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_address, container, false);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        statusView = view.findViewById(R.id.statusView);
        recyclerView = view.findViewById(R.id.recycler_address);
        closeView = view.findViewById(R.id.iv_address_close);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Height is also set to the screen width, giving a square sheet; on a 1080-pixel-wide
        // display the window is 1080 by 1080.
        params.height = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        paging.reset();
        loadList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        paging.nextPage();
        loadList();
    }

    private void loadList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", paging.getPage());
        // Page size is fixed at 20 and sent as a string, like every value in this request map.
        map.put("pageSize", "20");
        mPresenter.loadCommonAddresses(map);
    }

    @Override
    public void showCommonAddress(CommonAddressSelectBean search) {
        // Load-more is re-enabled on every reply, so an earlier empty first page does not keep it
        // off after a later refresh.
        refreshLayout.setEnableLoadMore(true);
        if (paging.isFirstPage()) {
            statusView.showContent();
            refreshLayout.finishRefresh();
            // A first page replaces the list; a null or empty one shows the empty state and turns
            // off load-more, since there is nothing to page after.
            if(search.getList()!=null&&search.getList().size()>0){
                adapter.setList(search.getList());
            }else {
                statusView.showEmpty();
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            // Later pages are appended; a null or empty page marks the end, so no further
            // load-more is triggered.
            if(search.getList()!=null&&search.getList().size()>0){
                adapter.addData(search.getList());
                refreshLayout.finishLoadMore();
            }else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showTravelByLine(TravelByLineBean search) {
        Intent intent = new Intent(mContext, TravelInfoFillActivity.class);
        intent.putExtra("travelByLineBean", search);
        intent.putExtra("beginName", beginName);
        intent.putExtra("beginCityId", beginCityId);
        intent.putExtra("endName", endName);
        intent.putExtra("endCityId", endCityId);
        intent.putExtra("lineId", lineId);
        intent.putExtra("currentlat", currentLat);
        intent.putExtra("currentlng", currentLng);
        intent.putExtra("PoiName", poiName);
        // fromType 1 and the constant address extra are fixed for this entry point; the activity
        // starts for result with request code 202, and the dialog then closes.
        intent.putExtra("fromType", 1);
        intent.putExtra("address", "type");
        startActivityForResult(intent, 202);
        dismiss();

    }

    @Override
    public void showCity(City city) {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void initData() {
        // Requests the initial page through the same path that refresh and load-more use.
        loadList();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Relies on the adapter created in initView, so initView must run before initListener;
        // only the confirm button is registered for child clicks.
        adapter.addChildClickViewIds(R.id.tv_address_confirm);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Intent intent = new Intent(mContext, TravelInfoFillActivity.class);
                // The row's values are stored before the id check so they are still available when
                // the route reply later arrives through showTravelByLine.
                beginName = SelectAddressDialog.this.adapter.getData().get(position).getBeginName();
                beginCityId = SelectAddressDialog.this.adapter.getData().get(position).getBeginCity();
                endName = SelectAddressDialog.this.adapter.getData().get(position).getEndName();
                endCityId = SelectAddressDialog.this.adapter.getData().get(position).getEndCity();
                lineId = SelectAddressDialog.this.adapter.getData().get(position).getLineId();
                currentLat = SelectAddressDialog.this.adapter.getData().get(position).getBeginLat();
                currentLng = SelectAddressDialog.this.adapter.getData().get(position).getBeginLng();
                // poiName receives the row's begin geofence id, which is later sent under the
                // PoiName extra.
                poiName = SelectAddressDialog.this.adapter.getData().get(position).getBeginGeofenceId();
                // Always true here, since tv_address_confirm is the only registered child id; the
                // route query uses the same row's line, cities and names.
                if(view.getId()==R.id.tv_address_confirm){
                    queryLine(SelectAddressDialog.this.adapter.getData().get(position).getLineId(),
                            SelectAddressDialog.this.adapter.getData().get(position).getBeginCity(),SelectAddressDialog.this.adapter.getData().get(position).getBeginName(),
                            SelectAddressDialog.this.adapter.getData().get(position).getEndCity(), SelectAddressDialog.this.adapter.getData().get(position).getEndName());
                }
            }
        });
    }

    @Override
    public void initView() {
        initRecyclerView();
        initAdapter();
        // The presenter is created after the list is set up; loadList and queryLine dereference
        // mPresenter, so they must not run before initView.
        mPresenter = new TravelAddressPresenter();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onRightClickListener(View v) {

    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Vertical list laid out with the host activity's context.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initAdapter() {
        adapter = new CommonAddressSelectAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 已知路线查询
     */
    private void queryLine(String lineId, String beginCityId, String beginName, String endCityId, String endName) {
        // Each argument goes in under its own name: lineId identifies the route, and the city ids
        // and names describe both ends.
        Map<String, String> map = new HashMap<>();
        map.put("lineId", lineId);
        map.put("beginCityId", beginCityId);
        map.put("beginName", beginName);
        map.put("endCityId", endCityId);
        map.put("endName", endName);
        mPresenter.loadTravelByLine(map);

    }
}
