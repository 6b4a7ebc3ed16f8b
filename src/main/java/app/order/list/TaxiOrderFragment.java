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

import f.f.a.d.a.a0.g_2;
import f.h.a.d.q;
import f.q.a.b.c.j_2;
import f.q.a.b.g.d_2;
import f.q.a.b.g.e_2;

import java.util.HashMap;
import java.util.Map;

/**
 * item - 叫车
 */

public class TaxiOrderFragment extends BaseTravelFragment<TaxiPresenter> implements TaxiTravelContract.TaxiTravelView, d_2, e_2 {

    /**
     * Taxi orders, ten per page, via TaxiPresenter. This class has no onResume reload, so the list
     * here changes only through initData and the two refresh callbacks.
     */
    private TaxiOrderListBinding binding;
    private TravelTaxiAdapter adapter;
    private q pageHelper = new q();

    public static TaxiOrderFragment newInstance() {
        TaxiOrderFragment fragment = new TaxiOrderFragment();
        return fragment;
    }

    @Override
    public int getTitleBar() {
        return 0;
    }


    private void requestList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", pageHelper.b());
        map.put("pageSize", "10");
        mPresenter.loadTaxiTravel(map);
    }

    @Override
    public void showTaxiTravel(TravelTaxiBean result) {
        if (pageHelper.d()) {
            binding.statusView.d();
            binding.refreshLayout.H();
            // A null result, a null list and an empty list are handled alike.
            if (result != null && result.getList() != null && result.getList().size() > 0) {
                adapter.r1(result.getList());
            } else {
                binding.statusView.f();

            }
        } else {
            if (result != null && result.getList() != null && result.getList().size() > 0) {
                adapter.x(result.getList());
                binding.refreshLayout.g();
            } else {
                binding.refreshLayout.t();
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
    public void d0(@NonNull j_2 refreshLayout) {
        pageHelper.e();
        requestList();
    }

    @Override
    public void initData() {
        binding.refreshLayout.y();
    }

    @Override
    public void initListener() {
        adapter.i(new g_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Uses getItem rather than getData().get. The cast assumes only
                // TravelTaxiBean.ListBean items.
                TravelTaxiBean.ListBean item = (TravelTaxiBean.ListBean) adapter.getItem(position);
                // Every item opens CallCarDetailsActivity with its id as "orderId", whatever its
                // status. No result is expected, so startActivity is enough.
                Intent intent = new Intent(mContext, CallCarDetailsActivity.class);
                intent.putExtra("orderId", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        // Presenter and adapter are created here. initData, initListener and the refresh callbacks
        // depend on them.
        mPresenter = new TaxiPresenter();
        adapter = new TravelTaxiAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.h0(this);
        binding.refreshLayout.D(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TaxiOrderListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void showError(Throwable error) {
        // statusView.i() runs only on the pageHelper.d() path. refreshLayout.H() and
        // handleThrowable run on every error.
        if (pageHelper.d()) {
            binding.statusView.i();
        }
        binding.refreshLayout.H();
        handleThrowable(error);
    }

    @Override
    public void w0(@NonNull j_2 refreshLayout) {
        pageHelper.h();
        requestList();
    }
}
