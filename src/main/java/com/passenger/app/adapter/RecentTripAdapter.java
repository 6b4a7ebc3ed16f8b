/*
 * Fills each item_recent_trip card from one recent-trip entry: BaseQuickAdapter inflates the
 * layout for every row and calls convert with the holder and that row's item, which writes the
 * four text views.
 */
package com.passenger.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.RecentTripBean;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The home screen's recent trips, one card per route: start and end point, each under its city.
 * Tapping a card books the same route again (HomeFragment).
 */
public class RecentTripAdapter extends BaseQuickAdapter<RecentTripBean.RecentTripListBean, BaseViewHolder> {

    public RecentTripAdapter(@Nullable List<RecentTripBean.RecentTripListBean> data) {
        super(R.layout.item_recent_trip, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecentTripBean.RecentTripListBean item) {
        // Each setText returns the same holder, so the four calls chain; start and end each take a
        // point name and a city from separate getters.
        holder.setText(R.id.tv_begin_name, item.getF_begin_name())
                .setText(R.id.tv_begin_city, item.getBeginCityName())
                .setText(R.id.tv_end_name, item.getF_end_name())
                .setText(R.id.tv_end_city, item.getEndCityName());
    }
}
