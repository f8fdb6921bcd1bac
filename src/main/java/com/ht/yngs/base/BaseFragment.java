/*
 * Fragment counterpart of the activity base. bindUI finds the optional state page in the root
 * view, initData runs initViews, initListeners and loadData in that order, and showShimmer,
 * hideShimmer and handleNetError manage loading placeholders and error states. Its skeletons use
 * corner 20, and the row version adds spacing 20 and animation. For type -100 this class shows the
 * error's message, while the other two bases show its title.
 */
package com.ht.yngs.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.IPresent;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.ht.yngs.R;
import com.ht.yngs.widget.YngsStatePage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;

public abstract class BaseFragment<P extends IPresent> extends XFragment<P> {
    public YngsStatePage statePage;
    public SkeletonScreen loadingHolder;

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // Searched in the fragment's root view after super.bindUI; null when the layout has no
        // empty_layout, which showEmptyState does not check.
        statePage = rootView.findViewById(R.id.empty_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViews();
        initListeners();
        loadData();
    }

    public abstract void loadData();

    public abstract void initListeners();

    public abstract void initViews();

    public void showShimmer(View view, RecyclerView.Adapter adapter, int layout) {
        // Only a RecyclerView that already has an adapter gets the row skeleton; setSpace and
        // setAnimated apply to that branch alone.
        if (view instanceof RecyclerView && adapter != null) {
            RecyclerViewSkeletonScreen.Builder builder = Skeleton
                    .ofRecycler((RecyclerView) view);
            builder.setAdapter(adapter);
            builder.setItemLayout(layout);
            builder.setDuration(2000);
            builder.setColor(R.color.shimmer_color);
            builder.setCorner(20);
            builder.setSpace(20);
            builder.setAnimated(true);
            loadingHolder = builder.build();
        } else {
            ViewSkeletonScreen.Builder builder = Skeleton
                    .ofView(view);
            builder.setLayout(layout);
            builder.setDuration(2000);
            builder.setColor(R.color.shimmer_color);
            builder.setCorner(20);
            loadingHolder = builder.build();
        }
    }

    public void hideShimmer() {
        if (loadingHolder != null) {
            loadingHolder.hide();
        }
        if (statePage != null) {
            statePage.hide();
        }
    }

    public void showEmptyState() {
        statePage.setState("这里空空如也\n", "去首页看看", v -> {
            ARouter.getInstance().build("/main/index").navigation();
        });
    }

    public void handleNetError(NetError error) {
        if (loadingHolder != null) {
            loadingHolder.hide();
        }

        // The branches are independent ifs on one type value, so at most one runs, and an
        // unmatched type only hides the skeleton; the retry actions call loadData again.
        if (statePage != null && error.getType() == -100) {
            statePage.setState(error.getMessage(), "点击登录", (v) -> {
                ARouter.getInstance().build("/common/login").navigation();
            });
            statePage.show();
        }
        if (statePage != null && error.getType() == -3) {
            showEmptyState();
            statePage.show();
        }
        if (statePage != null && error.getType() == -10) {
            statePage.setState(error.getTitle(), "点击重试", (v) -> {
                loadData();
            });
            statePage.show();
        }
        if (statePage != null && error.getType() == -5) {
            statePage.setState("未知错误！可能是网络状况不佳", "点击重试", (v) -> {
                loadData();
            });
            statePage.show();
        }
    }
}
