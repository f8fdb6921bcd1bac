/*
 * Shows a search box and a tag cloud of earlier search terms, and opens the goods list in search
 * mode for a typed term or a tapped tag. historyList is the shared state. initViews wraps it in
 * the tag adapter, loadData fills it from the disk-cache key "HistorySearch" or from a default
 * set, searches append to it, and onDestroy writes it back as JSON. Each change to the list is
 * followed by notifyDataChanged so the tag layout redraws.
 */
package com.ht.yngs.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.widget.autolayout.AutoRoundRelativielayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;
import com.alibaba.fastjson.JSON;
import unnamed.StringUtils;
import com.zhy.view.flowlayout.TagAdapter;

/**
 * 搜索页
 */
@Route(
        path = "/common/search",
        group = "common",
        name = "search"
)
public class SearchGoodsActivity extends BaseActivity {
    @BindView(R.id.iv_home_seach)
    public ImageView ivHomeSeach;
    @BindView(R.id.qmrl_home_seach)
    public AutoRoundRelativielayout qmrlHomeSeach;
    @BindView(R.id.iv_home_search)
    public QMUIRoundButton ivHomeSearch;
    @BindView(R.id.tag_ly)
    public TagFlowLayout tagLy;
    public TagAdapter tagAdapter;
    @BindView(R.id.back_iv)
    public ImageView back_iv;
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.top_search_tv)
    public TextView top_search_tv;

    /**
     * The adapter holds this same list instance, so it is changed in place with clear/add/addAll
     * and never reassigned.
     */
    public List<String> historyList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_searh_layout;
    }


    @Override
    public void loadData() {
        // A cached history replaces the list's contents; with no cache entry, seven default terms
        // are added instead. tagAdapter is used at the end, so initViews must already have created
        // it.
        if (DiskCache.getInstance(context).contains("HistorySearch")) {
            historyList.clear();
            historyList.addAll(JSON.parseArray(DiskCache.getInstance(context).get("HistorySearch"), String.class));
        } else {
            historyList.add("绿壳鸡蛋");
            historyList.add("钙果冰酒");
            historyList.add("红酒");
            historyList.add("钙果酵素");
            historyList.add("云农小调");
            historyList.add("钙果茶");
            historyList.add("化肥");
        }
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void initListeners() {
        back_iv.setOnClickListener(v -> finish());

        // A non-blank trimmed term that is not already in the history is appended, so searching
        // the same word twice adds it only once. The search itself still runs either way, and an
        // empty input falls back to a fixed default query string.
        ivHomeSearch.setOnClickListener(v -> {
            if ((StringUtils.isNotEmpty(StringUtils.trim(et_search.getText())) && !historyList.contains(StringUtils.trim(et_search.getText())))) {
                historyList.add(StringUtils.trim(et_search.getText()));
                tagAdapter.notifyDataChanged();
            }
            String input = et_search.getText().toString();
            if (StringUtils.isEmpty(input)) {
                input = "鸡蛋/冰酒/钙果";
            }
            CommonGoodsListPage.start(CommonGoodsListPage.Type.Search, StringUtils.trim(input));
        });

        // The position indexes historyList directly because the adapter renders that same list;
        // returning true marks the tap as handled.
        tagLy.setOnTagClickListener((view, position, parent) -> {
            CommonGoodsListPage.start(CommonGoodsListPage.Type.Search, StringUtils.trim(historyList.get(position)));
            return true;
        });

        // Treats a tap on the history header's right-hand compound drawable as a clear-history
        // button.
        top_search_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable; with none set there is
                // nothing to hit, so the touch passes through.
                Drawable drawableRight = top_search_tv.getCompoundDrawables()[2];
                if (null == drawableRight) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                // The hit area is the drawable's intrinsic width just inside the right padding.
                // For example, with width 400, right padding 20 and an icon 48 wide, only taps
                // with x greater than 332 open the dialog.
                if (event.getX() > top_search_tv.getWidth() - top_search_tv.getPaddingRight() - drawableRight.getIntrinsicWidth()) {
                    //点击了删除按钮
                    DialogHelper.showDialogWithCancel(contextOfDialog(SearchGoodsActivity.this), "tips", "确定要删除搜索记录？", () -> {
                        // The callback empties the list and the view, removes the cache entry and
                        // hides the header. onDestroy will still write the now-empty list back
                        // under the same key.
                        historyList.clear();
                        tagAdapter.notifyDataChanged();
                        DiskCache.getInstance(contextOfCache(SearchGoodsActivity.this)).remove("HistorySearch");
                        top_search_tv.setVisibility(View.GONE);
                    });
                }
                // Every path returns false, so the touch is never consumed and the view's normal
                // handling continues.
                return false;
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The adapter is given historyList itself, and getView reads from that same list by
        // position.
        tagAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_shop_group_text, tagLy, false);
                tv.setText(historyList.get(position).toString());
                return tv;
            }
        };
        tagLy.setAdapter(tagAdapter);
    }

    /**
     * Both helpers return the activity's context field; they are used from inside the touch
     * listener for the dialog and cache calls.
     */
    public static Activity contextOfCache(SearchGoodsActivity activity) {
        return activity.context;
    }

    public static Activity contextOfDialog(SearchGoodsActivity activity) {
        return activity.context;
    }

    @Override
    public void onDestroy() {
        // Saves the history on every destroy, including after a clear, so the next loadData
        // restores exactly what was shown.
        DiskCache.getInstance(context).put("HistorySearch", JSON.toJSONString(historyList));
        super.onDestroy();
    }
}
