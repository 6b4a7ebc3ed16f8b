/*
 * Lists boarding points near a fixed origin, showing each point's name, address, a type icon and
 * its straight-line distance from that origin.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.BoardPointBean;

import base.util.FormatUtils;

import java.util.List;

public class NearbyPointAdapter extends BaseQuickAdapter<BoardPointBean, BaseViewHolder> {

    /**
     * Set once in the constructor, with no setter, so every row's distance is measured from this
     * same point.
     */
    private LatLng origin;

    public NearbyPointAdapter(@Nullable List<BoardPointBean> data, LatLng origin) {
        super(R.layout.item_board_search, data);
        this.origin = origin;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BoardPointBean item) {
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_address, item.getAddress());
        if (item.getType() == 1) {
            holder.setImageResource(R.id.iv_type, R.drawable.icon_travel_search_location_2);
        } else {
            holder.setImageResource(R.id.iv_type, R.drawable.icon_travel_search_location_1);
        }
        LatLng point = new LatLng(item.getLatitude(), item.getLongitude());
        // calculateLineDistance returns metres as a float, and the int cast truncates it, so 152.9
        // m becomes 152 before formatMeters turns it into display text.
        holder.setText(R.id.tv_distance, FormatUtils.formatMeters((int) AMapUtils.calculateLineDistance(origin, point)));
    }
}
