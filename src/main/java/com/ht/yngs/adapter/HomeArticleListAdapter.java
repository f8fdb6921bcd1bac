/*
 * News list adapter that shows each article's corner-clipped image, short text, title, creation
 * date and category name.
 */
package com.ht.yngs.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.yngs.R;
import com.ht.yngs.model.ArticleVo;

import java.util.List;

import unnamed.StringUtils;

public class HomeArticleListAdapter extends BaseQuickAdapter<ArticleVo,BaseViewHolder> {

    public HomeArticleListAdapter(int layoutResId, @Nullable List<ArticleVo> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleVo item) {
        ImageView imageView = helper.getView(R.id.iv_news_image);
        ILFactory.getLoader().loadCorner(item.getImage(), imageView, 12, null);
        // Text and title stand in for each other: an article with only a title shows the title in
        // both fields, and one with only text shows the text in both.
        helper.setText(R.id.tv_news_short, StringUtils.isNotEmpty(item.getText()) ? item.getText() : item.getTitle());
        helper.setText(R.id.tv_news_title, StringUtils.isNotEmpty(item.getTitle()) ? item.getTitle() : item.getText());
        helper.setText(R.id.tv_news_date, item.getCreateDate());
        // An article without a category shows an empty category label.
        helper.setText(R.id.tv_category, item.getArticleCategoryVo() == null? "" : item.getArticleCategoryVo().getName());

    }
}
