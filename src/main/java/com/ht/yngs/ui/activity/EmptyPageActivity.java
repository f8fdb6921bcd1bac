/*
 * A fixed not-found page reached through the "/common/404" route: the layout supplies the image,
 * text and button, and the page's only behaviour is closing itself when the button is tapped. It
 * has no presenter and loads no data.
 */
package com.ht.yngs.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

@Route(group = "common",name = "404",path = "/common/404")
public class EmptyPageActivity extends BaseActivity {

    @BindView(R.id.state_image)
    public ImageView stateImage;
    @BindView(R.id.state_text)
    public TextView stateText;
    @BindView(R.id.state_bt)
    public QMUIRoundButton stateBt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty_page_404;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initListeners() {
        stateBt.setOnClickListener(v-> finish());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {

    }
}
