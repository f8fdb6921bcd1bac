/*
 * Gallery adapter that loads each forum column's image from the network into the row's banner
 * image view.
 */
package com.ht.yngs.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.TopicColumnVo;

import java.util.List;

public class GalleryAdapter extends BaseQuickAdapter<TopicColumnVo,BaseViewHolder> {

    public GalleryAdapter(int layoutResId, @Nullable List<TopicColumnVo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicColumnVo item) {
        ImageView pageImage = helper.getView(R.id.iv_bbs_banner);
        // The column image URL is passed as given, with no safeString wrapper and no placeholder.
        ILFactory.getLoader().loadNet(pageImage, item.getImage(), null);
    }
}
