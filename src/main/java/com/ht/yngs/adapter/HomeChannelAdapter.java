/*
 * Binds each HomeChanle to a channel cell by loading its image as a circle into
 * tv_home_channel_cover and writing its title to tv_home_channel_title. The caller supplies the
 * layout id and list, and only those two reach the base adapter.
 */
package com.ht.yngs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.HomeChanle;

import java.util.List;

public class HomeChannelAdapter extends BaseQuickAdapter<HomeChanle, BaseViewHolder> {

    public HomeChannelAdapter(int layoutResId, @Nullable List<HomeChanle> data,Context context) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeChanle item) {
        ImageView logoImage = helper.getView(R.id.tv_home_channel_cover);
        // The null last argument passes no load options to the loader.
        ILFactory.getLoader().loadCircle(item.getImageSrc(), logoImage, null);
        helper.setText(R.id.tv_home_channel_title, item.getTitle());
    }

}
