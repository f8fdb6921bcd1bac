/*
 * List adapter for forum topics that fills each row with the author's avatar and nickname, the
 * column name, a status label, the release date and the title. Text fields go through safeString
 * before they are shown.
 */
package com.ht.yngs.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.TopicVo;

import java.util.List;

import unnamed.StringUtils;

public class BbsListAdapter extends BaseQuickAdapter<TopicVo,BaseViewHolder> {

    public BbsListAdapter(int layoutResId, @Nullable List<TopicVo> data) {
        super(layoutResId, data);
    }

    /**
     * The status is written twice: first from the finished flag, then overwritten when the topic
     * is elited. An elited, finished topic therefore shows 精华, not 已完结.
     */
    @Override
    public void convert(BaseViewHolder helper, TopicVo item) {
        ImageView headImage = helper.getView(R.id.bbs_author_image);
        ILFactory.getLoader().loadNet(headImage, item.getAuthorHeadImage(), null);
        helper.setText(R.id.tv_bbs_author, StringUtils.safeString(item.getAuthorNickname()));
        helper.setText(R.id.tv_bbs_category, StringUtils.safeString(item.getColumnName()));
        helper.setText(R.id.tv_bbs_status, item.getFinished() ? "已完结" : "未完结");
        if(item.getElited()) helper.setText(R.id.tv_bbs_status, "精华");
        // The release date is set as it comes, without the safeString wrapper used by the other
        // text fields.
        helper.setText(R.id.tv_bbs_time, item.getReleaseDate());
        helper.setText(R.id.tv_bbs_title, StringUtils.safeString(item.getTitle()));
    }
}
