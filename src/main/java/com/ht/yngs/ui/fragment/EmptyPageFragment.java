/*
 * Displays the empty-page layout with its top bar and button hidden, leaving only the state image
 * and text. It creates no presenter, loads nothing and registers no listeners.
 */
package com.ht.yngs.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ht.yngs.R;
import com.ht.yngs.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class EmptyPageFragment extends BaseFragment {
    @BindView(R.id.state_image)
    public ImageView stateImage;
    @BindView(R.id.state_text)
    public TextView stateText;
    @BindView(R.id.state_bt)
    public QMUIRoundButton stateBt;
    @BindView(R.id.qm_topbar)
    public QMUITopBar qmuiTopBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty_page_404;
    }

    /**
     * No presenter is built, matching the empty loadData, which makes no requests.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        qmuiTopBar.setVisibility(View.GONE);
        stateBt.setVisibility(View.GONE);

    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListeners() {
    }

}
