/*
 * Account screen that shows the withdrawable and frozen balances, two record pages and a
 * withdrawal flow. AccountPresenter loads the account data into the activity's accountInfo field,
 * and the withdraw button does nothing until that field is set. A withdrawal runs in steps: the
 * amount dialog checks the amount against the withdrawable balance, queryBankCard looks up the
 * stored card, BankCardCallback asks the user to confirm, and ConfirmCallback calls
 * submitWithdraw. A successful submit closes this screen and opens a success page. The collapsing
 * header also switches the title, the record label and pull-to-refresh as it opens and closes.
 */
package com.ht.yngs.ui.activity.yinong;

import android.app.Activity;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.AccountInfo;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.ui.activity.SuccessActivity;
import com.ht.yngs.ui.fragment.ShouzhiFragment;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.AppBarStateChangeListener;
import com.qmuiteam.qmui.widget.QMUIAppBarLayout;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiFactory;
import unnamed.BasePresenter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import unnamed.StringUtils;
import unnamed.ToastUtils;

@Route(group = "yinong", path = "/yinong/myAccount", name = "myAccount")
public class MyAccountActivity extends BaseActivity<MyAccountActivity.AccountPresenter> {

    @BindView(R.id.qm_topbar)
    public QMUITopBar topbar;
    @BindView(R.id.collapsing_topbar_layout)
    public QMUICollapsingTopBarLayout collapsingTopbarLayout;
    @BindView(R.id.app_bar_layout)
    public QMUIAppBarLayout appBarLayout;
    @BindView(R.id.account_money)
    public TextView accountMoney;
    @BindView(R.id.ice_money)
    public TextView iceMoney;
    @BindView(R.id.withdraw)
    public QMUIRoundButton withdraw;
    @BindView(R.id.account_tab)
    public QMUITabSegment accountTab;
    @BindView(R.id.account_vp)
    public QMUIViewPager accountVp;

    @BindView(R.id.shouzhijilu)
    public TextView shouzhijilu;
    @BindView(R.id.refresh_shouzhi_layout)
    public SmartRefreshLayout refreshLayout;

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Account model shared by the presenter, which fills it on a code-1 reply, and the withdraw
     * dialog, which reads the names, card value and withdrawable balance from it.
     */
    public AccountInfo accountInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myaccount_center_layout;
    }

    @Override
    public AccountPresenter newP() {
        return new AccountPresenter();
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh is enabled only while the header is fully expanded. Collapsed puts
        // "收支记录" in the bar title and hides the shouzhijilu label, expanded shows the label again,
        // and any in-between state clears the title.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(final AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    collapsingTopbarLayout.setTitle("");
                    refreshLayout.setEnableRefresh(true);
                    shouzhijilu.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    collapsingTopbarLayout.setTitle("收支记录");
                    shouzhijilu.setVisibility(View.GONE);
                    refreshLayout.setEnableRefresh(false);
                } else {
                    //中间状态
                    collapsingTopbarLayout.setTitle("");
                    // The label's visibility is left alone here, so during scrolling it keeps
                    // whatever the last fully expanded or collapsed state set.
                    refreshLayout.setEnableRefresh(false);
                }
            }
        });

        withdraw.setOnClickListener(v -> {
            // Taps are ignored until loadAccountInfo has filled accountInfo, since the dialog
            // text, the balance check and the card value all read from it.
            if (accountInfo != null) {
                QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(AppManager.getInstance().currentActivity());
                builder.setTitle("请输入要提现的金额");
                builder.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The card line shows getOpenBankName, the same value that is later checked and
                // sent to queryBankCard as the card number.
                builder.setMessage("将提现到银行卡号 \n账户名：" + StringUtils.toDisplayString(accountInfo.getOpenMenName()) + "\n卡号：" + StringUtils.toDisplayString(accountInfo.getOpenBankName()));
                builder.setDefaultText("100");
                builder.setCancelable(true);
                builder.addAction("取消", (dialog, action) -> {
                    dialog.dismiss();
                });
                builder.addAction("确定", (dialog, action) -> {
                    // The dialog closes before any check, so a rejected amount must be entered
                    // again in a fresh dialog.
                    dialog.dismiss();
                    Double changeDouble = StringUtils.roundAmount(StringUtils.toNumber(builder.getEditText().getText()).doubleValue());
                    Double withdrawDouble = StringUtils.roundAmount(StringUtils.toNumber(Double.valueOf(accountInfo.getWithdrawMoney())).doubleValue());
                    // Both sides pass through the same roundAmount before comparing, and only a
                    // strictly larger amount is refused. For example, 150 typed against a
                    // withdrawable 120 gives the balance toast, while 120 against 120 goes on to
                    // the card check.
                    if (changeDouble > withdrawDouble) {
                        ToastUtils.showToast(context, "余额不足,请注意");
                    } else {
                        // A card value is needed, and the placeholder "未填写" (compared ignoring
                        // case) counts as none. The amount is passed as Double.toString text, so a
                        // rounded 100 arrives as "100.0", which is what submitWithdraw later
                        // sends.
                        if (StringUtils.isNotEmpty(accountInfo.getOpenBankName()) && !StringUtils.toDisplayString(accountInfo.getOpenBankName()).equalsIgnoreCase("未填写")) {
                            //请求检查银行卡号
                            getP().queryBankCard(changeDouble.toString(), StringUtils.toDisplayString(accountInfo.getOpenBankName()));
                        } else {
                            ToastUtils.showToast(context, "您开店时没有填写银行卡号！请联系管理员补充！");
                        }
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void initViews() {
        topbar.setBackground(getResources().getDrawable(R.drawable.mine_top_bg));

        refreshLayout.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshLayout.setRefreshHeader(new TaurusHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));

        // Page 0 lists payment records and page 1 withdrawal records; the two tabs added below
        // must stay in this order.
        fragments.add(ShouzhiFragment.newInstance("payment"));
        fragments.add(ShouzhiFragment.newInstance("withdraw"));

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        accountVp.setAdapter(fragmentPagerAdapter);

        // Adapter titles are off, so the two text tabs added below are the only labels shown.
        accountTab.setupWithViewPager(accountVp, false, true);
        // 指示器设置
        accountTab.setHasIndicator(true);

        // 设置指示器是否在顶部
        accountTab.setIndicatorPosition(false);

        // 设置指示器长短是否根据文字大小调整
        accountTab.setIndicatorWidthAdjustContent(true);

        QMUITabSegment.Tab sTab1 =
                new QMUITabSegment.Tab(
                        "收支记录");
        QMUITabSegment.Tab sTab2 =
                new QMUITabSegment.Tab(
                        "提现记录");
        accountTab.addTab(sTab1);
        accountTab.addTab(sTab2);

        accountTab.setDefaultNormalColor(getResources().getColor(R.color.qmui_config_color_gray_6));
        accountTab.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        // Tab and pager both start at index 0 so the first tab matches the payment page.
        accountTab.selectTab(0); //设置默认选中的
        accountVp.setCurrentItem(0);
        accountTab.notifyDataChanged();
    }

    @Override
    public void loadData() {
        // The record pages are not fetched here; this call only requests the balances and account
        // data.
        getP().loadAccountInfo();
    }

    /**
     * Inner, non-static class, so besides getV() it can reach the enclosing activity directly, as
     * getHostActivity does through MyAccountActivity.this. BankCardCallback and ConfirmCallback
     * hold a reference to it to continue the withdrawal.
     */
    public class AccountPresenter extends BasePresenter<MyAccountActivity> {
        public void loadAccountInfo() {
            // The response passes XApi's api and scheduler transformers and is tied to the view's
            // lifecycle. The loading indicator appears on subscribe, and doFinally hides it after
            // success, error or disposal.
            ApiFactory.getInstance()
                    .getApi("http://www.agri-market.example/api/v1/")
                    .accountInfo()
                    .compose(XApi.<BaseBean>getApiTransformer())
                    .compose(XApi.<BaseBean>getScheduler())
                    .compose(getV().<BaseBean>bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        showLoading();
                    })
                    .doFinally(this::dismissLoading)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Only code 1 counts as success; any other code leaves accountInfo and
                            // both balance texts as they were, with no message.
                            if (baseBean.getCode() == 1) {
                                // The data is written back to JSON text and parsed as AccountInfo,
                                // which converts whatever generic structure getData holds into the
                                // typed model.
                                getV().accountInfo = JSON.parseObject(JSON.toJSONString(baseBean.getData()), AccountInfo.class);
                                getV().accountMoney.setText("¥" + StringUtils.toDisplayString(Double.valueOf(accountInfo.getWithdrawMoney())));
                                getV().iceMoney.setText("冻结：¥" + StringUtils.toDisplayString(Double.valueOf(accountInfo.getFreezeMoney())));
                            }
                        }

                        // A failed request leaves the screen unchanged; on a first load
                        // accountInfo stays null and the withdraw button keeps ignoring taps.
                        @Override
                        public void onFail(NetError error) {
                        }
                    });
        }

        // 返回当前页面的 context，供回调中弹出对话框使用
        public Activity getHostActivity() {
            return MyAccountActivity.this.context;
        }

        /**
         * Shows a loading dialog and starts the card lookup; BankCardCallback closes the dialog on
         * reply or error and, on success, asks for confirmation before submitWithdraw runs. The
         * card value is URL-encoded, so spaces or symbols in it stay inside the query parameter.
         * The callback takes the card before the amount, the reverse of this method's parameters.
         */
        public void queryBankCard(String amount, String bankCardNumber) {
            QMUITipDialog dialog = ToastUtils.createLoadingDialog("请稍后..", getHostActivity());
            dialog.show();
            OkHttpUtils.get()
                    .url("http://apicloud.mob.com/appstore/bank/card/query?key=YOUR_MOB_API_KEY&card=" + Uri.encode(bankCardNumber))
                    .build()
                    .execute(new BankCardCallback(this, dialog, bankCardNumber, amount));
        }

        /**
         * Sends the withdrawal with keys amount and openBankName. carNum receives the bank name
         * joined with the card type from ConfirmCallback, and amount receives the rounded text
         * from the dialog.
         */
        public void submitWithdraw(String amount, String carNum) {
            Map<String, String> map = new HashMap<>();
            map.put("amount", amount);
            map.put("openBankName", carNum);
            ApiFactory.getInstance()
                    .getApi("http://www.agri-market.example/api/v1/")
                    .ShopWithdraw(map)
                    .compose(XApi.<BaseBean>getApiTransformer())
                    .compose(XApi.<BaseBean>getScheduler())
                    .compose(getV().<BaseBean>bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        showLoading();
                    })
                    .doFinally(this::dismissLoading)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            // On code 1, AppManager's current activity is finished before the
                            // success page opens. That page's button routes to this screen's own
                            // path, /yinong/myAccount, so the account can be viewed again. Any
                            // other code ends with no page or message.
                            if (baseBean.getCode() == 1) {
                                AppManager.getInstance().finishCurrentActivity();
                                SuccessActivity.start(new SuccessActivity.PageInfo() {
                                    @Override
                                    public SuccessActivity.Type getType() {
                                        return SuccessActivity.Type.MakeSuccess;
                                    }

                                    @Override
                                    public String getTitle() {
                                        return "提现申请成功";
                                    }

                                    @Override
                                    public String getSubText() {
                                        return "请等待后台审核";
                                    }

                                    @Override
                                    public String getButtonText() {
                                        return "刷新";
                                    }

                                    @Override
                                    public void onButtonClick() {
                                        AppManager.getInstance().route("/yinong/myAccount")
                                                .navigation();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(NetError error) {
                            // Network or server failures open the result page in its fail state
                            // with the error.
                            SuccessActivity.launchWithError("提现失败：", error, SuccessActivity.Type.MakeFail);
                        }
                    });
        }

    }
}
