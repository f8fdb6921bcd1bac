/*
 * Binds the ten views the account screen declares with @BindView. The constructor looks each one
 * up by id inside the given root view and writes it to the activity's public field. unbind sets
 * the same fields to null and then clears target, so a binding can be unbound once.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ht.yngs.R;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {

    public T target;

    @UiThread
    public MyAccountActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing from the layout or the view has another
        // type, it throws and names the field, so layout changes must keep these ids and types.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'topbar'", QMUITopBar.class);
        target.collapsingTopbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'collapsingTopbarLayout'", QMUICollapsingTopBarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", QMUIAppBarLayout.class);
        target.accountMoney = Utils.findRequiredViewAsType(source, R.id.account_money, "field 'accountMoney'", TextView.class);
        target.iceMoney = Utils.findRequiredViewAsType(source, R.id.ice_money, "field 'iceMoney'", TextView.class);
        target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", QMUIRoundButton.class);
        target.accountTab = Utils.findRequiredViewAsType(source, R.id.account_tab, "field 'accountTab'", QMUITabSegment.class);
        target.accountVp = Utils.findRequiredViewAsType(source, R.id.account_vp, "field 'accountVp'", QMUIViewPager.class);
        target.shouzhijilu = Utils.findRequiredViewAsType(source, R.id.shouzhijilu, "field 'shouzhijilu'", TextView.class);
        // The field name differs from its id here: refreshLayout is bound to
        // refresh_shouzhi_layout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_shouzhi_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared so the activity holds no views after unbinding; the order of these
        // assignments does not matter.
        target.topbar = null;
        target.collapsingTopbarLayout = null;
        target.appBarLayout = null;
        target.accountMoney = null;
        target.iceMoney = null;
        target.withdraw = null;
        target.accountTab = null;
        target.accountVp = null;
        target.shouzhijilu = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
