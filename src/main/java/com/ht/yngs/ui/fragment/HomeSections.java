package com.ht.yngs.ui.fragment;

import android.support.v7.widget.RecyclerView;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ht.yngs.adapter.BannerAdapter;
import com.ht.yngs.adapter.CategoryItemAdapter;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.AppResource;
import com.ht.yngs.model.CategoryVo;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.model.HomeChanle;
import com.ht.yngs.utils.AppManager;
import com.youth.banner.Banner;

import java.util.List;

import unnamed.StringUtils;

/** The sections the two home tabs (ShopIndexFragment, HomeFragment) have in common, and their taps. */
final class HomeSections {
    private HomeSections() {
    }

    /** A list inside the scrolling page: it lays out all its rows and leaves scrolling to the page. */
    static void showList(RecyclerView list, RecyclerView.LayoutManager layout, RecyclerView.Adapter<?> adapter) {
        list.setLayoutManager(layout);
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    static void showBanner(Banner banner, List<String> images) {
        banner.setImageLoader(new BannerAdapter());
        banner.setImages(images);
        banner.start();
    }

    /** One cell per category, four to a row; a tap opens the goods list of that category. */
    static void showCategories(GridLayout grid, List<CategoryVo> categories, String shopType) {
        grid.removeAllViews();
        if (categories == null) {
            return;
        }
        CategoryItemAdapter adapter = new CategoryItemAdapter(categories, grid.getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            CategoryVo category = categories.get(i);
            View cell = adapter.getView(i, null, grid);
            cell.setOnClickListener(v -> {
                String path = "/goods/list?categoryId=" + category.getId() + "&parentId=" + category.getId();
                AppManager.getInstance().route(shopType == null ? path : path + "&type=" + shopType).navigation();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(cell, params);
        }
    }

    /** One picture per resource in a row; AppResource sets what a tap opens. */
    static void showAds(LinearLayout row, List<HomeChanle> ads) {
        row.removeAllViews();
        if (ads == null) {
            return;
        }
        for (HomeChanle ad : ads) {
            ImageView image = new ImageView(row.getContext());
            image.setAdjustViewBounds(true);
            row.addView(image, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            AppResource.loadAppResources(image, ad);
        }
    }

    /** A channel needing login goes to login first; type 1 opens its path as a web page, type 2 as a route. */
    static void openChannel(HomeChanle channel) {
        String path = channel.getPath();
        if (channel.isNeedLogin() && (MyApp.getUserInfo() == null || MyApp.getUserInfo().getCode() != 1)) {
            AppManager.getInstance().route("/common/login").navigation();
        } else if (!TextUtils.isEmpty(path) && channel.getType() == 1) {
            AppManager.getInstance().route("/common/web").withString("title", channel.getTitle()).withString("downURL", path).navigation();
        } else if (!TextUtils.isEmpty(path) && channel.getType() == 2) {
            AppManager.getInstance().route(path).navigation();
        } else {
            AppManager.getInstance().route("/common/404").navigation();
        }
    }

    /** Floor titles open nothing. */
    static void openGoods(GoodsVo goods) {
        if (goods.getItemType() != 1 && StringUtils.isNotEmpty(goods.getId())) {
            AppManager.getInstance().route("/goods/details").withString("goodsId", StringUtils.valueOf(goods.getId())).navigation();
        }
    }
}
