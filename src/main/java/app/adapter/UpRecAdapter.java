/*
 * Lists pick-up points on a line with their name and address. Once setUserLocation has been given
 * a position, each row also shows the straight-line distance from the user. The location field is
 * read during binding, so set it before data is shown, or refresh afterwards to update the
 * distances.
 */
package app.adapter;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.TravelByLineBean;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.FormatUtils;

public class UpRecAdapter extends BaseQuickAdapter<TravelByLineBean.UpRecBean, BaseViewHolder> {

    private LatLng userLocation;
    public UpRecAdapter(@Nullable List<TravelByLineBean.UpRecBean> data) {
        super(R.layout.item_location_select_search,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TravelByLineBean.UpRecBean item) {
        holder.setText(R.id.tv_rec_name,item.getF_rec_name())
                .setText(R.id.tv_rec_address,item.getF_rec_address());

        // 距离
        if (userLocation != null && !StringUtils.isEmpty(item.getF_rec_locations())) {
            String locations = item.getF_rec_locations();
            // Coordinates come as "longitude,latitude", so index 1 becomes the latitude and index
            // 0 the longitude; a string without a comma or with non-numeric parts throws here.
            String locationsStr[] = locations.split(",");
            LatLng recLatLng = new LatLng(Double.valueOf(locationsStr[1]), Double.valueOf(locationsStr[0]));
            double distance = AMapUtils.calculateLineDistance(userLocation, recLatLng);
            // Distances above 1000 m switch to kilometres: 2500 m becomes formatDistance(2.5) with
            // the 公里 unit, and 800 m stays formatDistance(800) in 米.
            if (distance > 1000) {
                holder.setText(R.id.tv_distance, "距您" + FormatUtils.formatDistance(distance / 1000.0) + "公里");
            } else {
                holder.setText(R.id.tv_distance, "距您" + FormatUtils.formatDistance(distance) + "米");
            }
        }
    }

    public void setUserLocation(LatLng userLocation) {
        this.userLocation = userLocation;
    }
}
