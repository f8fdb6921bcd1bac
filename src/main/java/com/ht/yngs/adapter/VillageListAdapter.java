/*
 * Binds each information station to a row: a picture with rounded corners, the name, and labelled
 * address and head lines.
 */
package com.ht.yngs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.InformationSocietyVo;

import java.util.List;

import unnamed.StringUtils;

/** A village information station row: picture, name, address (province, city, county) and head. */
public class VillageListAdapter extends BaseQuickAdapter<InformationSocietyVo, BaseViewHolder> {

    public VillageListAdapter(int layoutResId, @Nullable List<InformationSocietyVo> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InformationSocietyVo item) {
        ImageView image = helper.getView(R.id.village_image);
        ILFactory.getLoader().loadCorner(item.getImage(), image, 12, null);
        // nullToEmpty makes missing parts drop out of the text instead of failing.
        helper.setText(R.id.village_name, StringUtils.nullToEmpty(item.getName()));
        // Province, city and county are joined with no separator, so a missing part simply
        // vanishes from the address.
        helper.setText(R.id.village_address, "地址：" + StringUtils.nullToEmpty(item.getProvinceString())
                + StringUtils.nullToEmpty(item.getCityString()) + StringUtils.nullToEmpty(item.getCountyString()));
        helper.setText(R.id.village_leader, "站长：" + StringUtils.nullToEmpty(item.getLeader()));
    }
}
