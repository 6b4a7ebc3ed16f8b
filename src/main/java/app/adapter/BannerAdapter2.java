/*
 * Shows one carousel image per row by loading each item's image path into iv_img.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.common.core.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvevio.kqcj.KQApp;
import com.welvevio.kqcj.R;
import com.welvevio.kqcj.bean.LunboBean;

import java.util.List;

public class BannerAdapter2 extends BaseQuickAdapter<LunboBean, BaseViewHolder> {
    public BannerAdapter2( @Nullable List<LunboBean> data) {
        super(R.layout.item_tablayout_bottom,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LunboBean item) {
        // The load is given the application-wide KQApp.context rather than the adapter's
        // getContext().
        ImageLoader.getInstance().loadImage(KQApp.context,item.getShowImgPath(),helper.getView(R.id.iv_img));
    }
}
