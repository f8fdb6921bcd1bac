/*
 * Lists the goods from the my-publish endpoint in a paged, pull-to-refresh list and lets each item
 * be opened or edited in an action-sheet form. The inner presenter fetches the page held in the
 * activity's page field and hands the parsed GoodsVo items to showGoods. showGoods either replaces
 * or appends to goodsList depending on isRefresh, so both fields must be set before each request.
 * The edit sheet fills its inputs from one GoodsVo, and its bottom button runs form validation
 * through PublishGoodsSubmitListener. The introduction text comes back from a web-based editor
 * through onActivityResult into intro.
 */
package com.ht.yngs.ui.activity.yinong;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ht.yngs.R;
import com.ht.yngs.adapter.MypublishGoodListAdapter;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.ui.activity.SuccessActivity;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.utils.WebViewJavaScriptFunction;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.header.TaurusHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AssetUtils;
import unnamed.BasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.ApiFactory;
import unnamed.AddressPicker;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import unnamed.StringUtils;
import unnamed.ColorUtils;
import unnamed.ToastUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ToastUtils;
import com.alibaba.fastjson.JSON;
import org.reactivestreams.Subscription;
import unnamed.PublishGoodsSubmitListener;
import unnamed.ExpressUtils;
import unnamed.DialogHelper;
import io.reactivex.functions.Consumer;

/**
 * @Description 我的供应页面
 */

@Route(group = "yinong", name = "myPublish", path = "/yinong/myPublish")
public class MyPublishGoodsActivity extends BaseActivity<MyPublishGoodsActivity.GoodsPublishCallback> {
    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.tips)
    public TextView tips;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Built over goodsList itself, so any change to that list needs a notifyDataSetChanged call to
     * show.
     */
    public MypublishGoodListAdapter adapter;
    /**
     * Backing list shared with the adapter; click handlers index into it by adapter position.
     */
    public List<GoodsVo> goodsList = new ArrayList<>();
    /**
     * Edit action sheet, replaced with a new one on every showEditDialog call.
     */
    public Dialog dialog;
    /**
     * 1-based page number sent to the server; reset to 1 on pull-to-refresh and incremented on
     * load-more, and page 1 gets special handling in both presenter callbacks.
     */
    public Integer page = 1;
    /**
     * True for a page-1 reload, false for load-more; showGoods uses it to decide whether the list
     * is cleared first.
     */
    public boolean isRefresh = true;
    /**
     * Introduction text of the item being edited, seeded from the item and replaced by the editor
     * result in onActivityResult.
     */
    public String intro = "";
    /**
     * Unit menu kept in a field so its own item click handler can dismiss it.
     */
    public QMUIDialog unitDialog;


    /**
     * Presenter reached through getV(); both requests are composed with bindToLifecycle so their
     * streams end with the activity.
     */
    public class GoodsPublishCallback extends BasePresenter<MyPublishGoodsActivity> {
        /**
         * Requests getV().page; successful data goes through showGoods, which reads isRefresh, so
         * callers set page and isRefresh first.
         */
        public void loadGoods() {
            ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/").getMypublishGoods(getV().page)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Page 1 is shown even when hasMore is false, so a single-page result
                            // still replaces the list; later pages are shown only while hasMore is
                            // true.
                            if (baseBean.isHasMore() || getV().page == 1) {
                                // The untyped payload is serialized back to JSON and parsed with
                                // fastjson to get typed GoodsVo objects.
                                String json = AssetUtils.toJsonString(baseBean.getData());
                                List<GoodsVo> list = JSON.parseArray(json, GoodsVo.class);
                                getV().showGoods(list);
                            }
                            // Stops further load-more once the server reports no more data;
                            // showGoods re-enables it on the next refresh with
                            // setNoMoreData(false).
                            if (!baseBean.isHasMore()) {
                                getV().refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Removes the skeleton placeholder installed in initViews.
                            getV().hideShimmer();
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onFail(NetError error) {
                            // Ends both the refresh and load-more animations so neither stays
                            // spinning; the full error view is used only for page 1.
                            getV().hideShimmer();
                            getV().refreshLayout.finishLoadMoreWithNoMoreData();
                            getV().refreshLayout.finishRefresh();
                            if (getV().page == 1) {
                                getV().handleNetError(error);
                            }
                        }
                    });
        }

        /**
         * Sends the edited fields as a map; on code 1 the list is reloaded through loadGoods with
         * the current page and isRefresh values.
         */
        public void updateGoods(Map params) {
            ApiFactory.getInstance().getApi("http://www.shop.example/api/v1/")
                    .goodsUpdate(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe(new Consumer<Subscription>() {


                        @Override
                        public void accept(Subscription apiDisposable) {
                            // Runs on subscription, so the loading indicator appears before the
                            // request is made.
                            showLoading();
                        }
                    })
                    .doFinally(() -> {
                        // doFinally runs on completion, error or disposal, so the indicator is
                        // hidden in every case.
                        hideLoading();
                    })
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Only code 1 counts as success; any other code leaves the list
                            // unchanged and shows no message.
                            if (baseBean.getCode() == 1) {
                                loadGoods();
                                ToastUtils.show("恭喜！修改产品信息成功");
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onFail(NetError error) {
                            // A failed request opens the result screen in MakeFail mode.
                            SuccessActivity.launch("糟糕！修改产品信息失败", SuccessActivity.Type.MakeFail);
                        }
                    });
        }
    }


    /**
     * Sets up the refresh header and footer, then builds the adapter over goodsList and shows a
     * skeleton until the first response calls hideShimmer.
     */
    @Override
    public void initViews() {
        qmTopbar.setTitle("我的供应");
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setPrimaryColorsId(new int[]{R.color.colorPrimary});
        refreshLayout.setRefreshHeader(new TaurusHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Both callbacks set page and isRefresh before loadData, because loadGoods and showGoods
        // read them.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 is shown, a pull-up makes page 2 and appends its items.
                page++;
                isRefresh = false;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                loadData();
            }


        });
        rvList.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new MypublishGoodListAdapter(R.layout.item_my_publish_goods, goodsList, this.context);
        rvList.setAdapter(adapter);
        this.showShimmer(rvList, adapter, R.layout.sk_style_leftimage);
        rvList.setFocusableInTouchMode(false);

    }

    @Override
    public void initListeners() {
        // Child clicks are routed by view id; position indexes goodsList, which matches the
        // adapter data since the adapter was built on that list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //编辑
                if (view.getId() == R.id.edit_goods) {
                    showEditDialog(goodsList.get(position));
                }
                //点击查看商品
                if (view.getId() == R.id.viewgoods) {
                    // Opens the detail route with the item's id as a string.
                    AppManager.getInstance().route("/goods/details")
                            .withString("goodsId", goodsList.get(position).getId().toString())
                            .navigation();
                }
            }
        });
    }

    @Override
    public void loadData() {
        getP().loadGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public GoodsPublishCallback newP() {
        return new GoodsPublishCallback();
    }

    /**
     * On refresh, re-enables load-more, ends the header animation after 1000 ms and drops old
     * items; on load-more, only ends the footer. Example: a refresh with 10 items leaves 10, and a
     * following load-more with 10 more leaves 20.
     */
    public void showGoods(List<GoodsVo> data) {
        if (isRefresh) {
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishRefresh(1000);
            goodsList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        goodsList.addAll(data);
        adapter.notifyDataSetChanged();
    }


    /**
     * Builds a fresh sheet each call, fills it from goodsVo and wires the field editors; nothing
     * is sent until the bottom button runs validation.
     */
    public void showEditDialog(GoodsVo goodsVo) {
        dialog = DialogHelper.createActionSheet(this, R.layout.dia_edit_my_publish_good);
        InputField inputfieldgoodsname = dialog.findViewById(R.id.if_goodsname);
        InputField inputfieldgoodssubName = dialog.findViewById(R.id.if_goods_sub_name);
        InputField inputfieldgoodsprice = dialog.findViewById(R.id.if_goods_price);
        InputField inputfieldgoodsfreight = dialog.findViewById(R.id.if_goods_fright);
        InputField inputfieldgoodssellTime = dialog.findViewById(R.id.if_goods_time);
        InputField inputfieldgoodsmoq = dialog.findViewById(R.id.if_goods_moq);
        InputField inputfieldgoodsstock = dialog.findViewById(R.id.if_goods_stock);
        InputField inputfieldgoodsintro = dialog.findViewById(R.id.if_goods_intro);
        InputField inputfieldgoodskeyword = dialog.findViewById(R.id.if_goods_keyword);

        FormLayout supplyform = dialog.findViewById(R.id.supply_fl);
        //是否公开
        CheckBox checkoutInp = dialog.findViewById(R.id.tv_market_status_check);
        TextView marketstate = dialog.findViewById(R.id.tv_market_status_name);
        //图片编辑

        TextView editpic = dialog.findViewById(R.id.tv_goods_edit_bt);

        TextView unitchoose = dialog.findViewById(R.id.unit_choose);
        intro = goodsVo.getIntroduction();

        // The checkbox mirrors isMarketable; the unlisted state also turns the status text yellow.
        if (goodsVo.isMarketable()) {
            checkoutInp.setChecked(true);
            marketstate.setText("已上架---->（点击下架）");
        } else {
            checkoutInp.setChecked(false);
            marketstate.setTextColor(ColorUtils.getColor(R.color.colorYellow));
            marketstate.setText("未上架---->（点击上架）");
        }
        editpic.setOnClickListener(v -> {
            AppManager.getInstance().route("/yinong/goodseditImg")
                    .withLong("goodsId", goodsVo.getId())
                    .navigation();
        });
        QMUIRoundButton viewClose = dialog.findViewById(R.id.home_bottom_view_close);
        inputfieldgoodsname.setText(goodsVo.getName());
        inputfieldgoodssubName.setText(goodsVo.getCaption());
        // A null price or freight shows 0; otherwise the value is formatted with
        // StringUtils.formatDecimal.
        inputfieldgoodsprice.setText(goodsVo.getPrice() == null ? "0" : StringUtils.formatDecimal(goodsVo.getPrice().doubleValue()).toString());
        inputfieldgoodsfreight.setText(goodsVo.getFreight() == null ? "0" : StringUtils.formatDecimal(goodsVo.getFreight().doubleValue()).toString());
        inputfieldgoodssellTime.setText(goodsVo.getExpireTime());

        inputfieldgoodsmoq.setText(StringUtils.nullToEmpty(Integer.valueOf(goodsVo.getMoq())));

        // A null stock shows 0.
        inputfieldgoodsstock.setText(goodsVo.getStock() != null ? goodsVo.getStock().toString() : "0");


        unitchoose.setText(StringUtils.nullToEmpty(goodsVo.getUnit()));
        inputfieldgoodskeyword.setText(StringUtils.nullToEmpty(goodsVo.getKeyword()));
        // Stores the current introduction in the shared lastContent field of the JavaScript bridge
        // object before the editor can be opened.
        WebViewJavaScriptFunction.webViewJsImpl.lastContent = StringUtils.nullToEmpty(goodsVo.getIntroduction());

        inputfieldgoodsintro.setOnClickListener(v -> {

            // Opens the bundled rich-text editor page with request code 11, which onActivityResult
            // matches.
            AppManager.getInstance().route("/common/web")
                    .withString("downURL", "file:///android_asset/RichText/editor.html")
                    .withString("title", "编辑产品信息")
                    .navigation(context, 11);

        });
        //点击显示输入框
        inputfieldgoodsprice.setOnClickListener(v -> {
            // Price and freight are entered through an amount dialog that writes back into the
            // same field.
            DialogHelper.showAmountInput("请输入商品价格,最多两位小数", inputfieldgoodsprice);
        });
        inputfieldgoodsfreight.setOnClickListener(v -> {
            DialogHelper.showAmountInput("请输入商品运费,最多两位小数", inputfieldgoodsfreight);
        });
        inputfieldgoodssellTime.setOnClickListener(v -> {
            // The picked date is written back formatted by Kits.Date.getYmd.
            AddressPicker.showDatePicker((date, v1) -> {
                inputfieldgoodssellTime.setText(Kits.Date.getYmd(date.getTime()));
            }, "请选择供货时间");
        });
        unitchoose.setOnClickListener(v -> {
            // A new menu is built on every tap from ExpressUtils.units; the chosen entry's text
            // goes into the unit view and the menu closes.
            unitDialog = new QMUIDialog.MenuDialogBuilder(context)
                    .setTitle("选择单位")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addItems(ExpressUtils.units, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unitchoose.setText(ExpressUtils.units[which]);
                            unitDialog.dismiss();
                        }
                    }).create();
            if (null != unitDialog && !unitDialog.isShowing()) {
                unitDialog.show();
            }
        });
        viewClose.setOnClickListener(v ->

        {
            // The bottom button acts as submit: it installs the validate listener and starts
            // validation.
            setupValidation(supplyform, inputfieldgoodsprice, inputfieldgoodsname, goodsVo, inputfieldgoodssubName, checkoutInp,
                    inputfieldgoodssellTime, inputfieldgoodsstock, unitchoose, inputfieldgoodskeyword, v);
        });


        dialog.show();

    }

    /**
     * Installs a new listener holding the current sheet's views and goodsVo before each run, so it
     * never reads an older sheet, then starts validateInputFields.
     */
    public void setupValidation(FormLayout formLayout, InputField priceinput, InputField goodsnameinput, GoodsVo goodsVo, InputField subnameinput, CheckBox
            checkbox, InputField selltimeinput, InputField stockinput, TextView unitText,
                                 InputField keywordinput, View v) {

        formLayout.setValidateListener(new PublishGoodsSubmitListener(this, priceinput, goodsnameinput, goodsVo, subnameinput, checkbox, selltimeinput, stockinput,
                unitText, keywordinput));
        formLayout.validateInputFields();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when both the result code and the request code are 11 and data is present; a
        // missing content extra becomes an empty intro.
        if (resultCode == 11) {
            if (data != null) {
                //编辑产品介绍
                switch (requestCode) {
                    case 11:
                        intro = StringUtils.nullToEmpty(data.getStringExtra("content"));
                        ToastUtils.show("编辑成功！");
                        break;
                }
            }
        }
    }


}
