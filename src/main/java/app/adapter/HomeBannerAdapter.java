/*
 * Feeds the home-page banner carousel. Each slide is a full-size, centre-cropped ImageView made in
 * onCreateHolder and filled in onBindView from the bean's image path.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvevio.kqcj.KQApp;
import com.welvevio.kqcj.bean.LunboBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.ui.holder.ImageViewHolder;
import base.common.core.util.ImageLoader;

public class HomeBannerAdapter extends BannerAdapter<LunboBean, ImageViewHolder> {

    public HomeBannerAdapter(List<LunboBean> mDatas) {
        super(mDatas);
    }

    //更新数据
    public void replaceBanners(List<LunboBean> data) {
        // Clears and refills the adapter's own list instead of swapping the reference, then
        // notifies so the banner redraws; a null argument throws at addAll.
        this.mDatas.clear();
        this.mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(ImageViewHolder holder, LunboBean data, int position, int size) {
        // Loads through the application context rather than the holder's view context.
        ImageLoader.getInstance().loadImage(KQApp.context,data.getShowImgPath(),holder.imageView);
    }


    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(imageView);
    }

}
