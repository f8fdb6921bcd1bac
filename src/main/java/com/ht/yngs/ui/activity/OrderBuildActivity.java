/*
 * Builds the order confirmation screen. initViews sets up the goods and gift lists, loadData asks
 * the nested presenter for a draft order, and bindOrder fills the screen from the returned
 * OrderVo. The routed type picks the flow: "rightbuy" prices a single product from the productId
 * and quantity extras, and any other value builds from the cart. Shipping method, pickup address,
 * balance, coupon and gift counts live in activity fields that the listeners and the coupon
 * callback update. The shown total is always the order's totalAmount minus balanceUsed and
 * couponDiscount. submitOrder posts those fields, closes this screen and routes to the order
 * detail or the order list.
 */
package com.ht.yngs.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.adapter.GiftsItemAdapter;
import com.ht.yngs.adapter.OrderItemAdapter;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.CouponVo;
import com.ht.yngs.model.OrderItemVo;
import com.ht.yngs.model.OrderVo;
import com.ht.yngs.service.UserInfoRefresh;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.ChoiceCouponFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AssetUtils;
import unnamed.BasePresenter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import unnamed.ApiFactory;
import unnamed.StringUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import io.reactivex.Flowable;
import com.alibaba.fastjson.JSON;
import unnamed.CollectionUtils;

@Route(path = "/order/build",name = "orderBuild",group = "order")
public class OrderBuildActivity extends BaseActivity<OrderBuildActivity.OrderBuildPresenter> implements ChoiceCouponFragment.OnCouponSelectedListener {

    @BindView(R.id.tv_order_build_total)
    public TextView order_total;
    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.app_order_build_coupon)
    public SuperTextView appOrderBuildCoupon;
    @BindView(R.id.app_order_build_address)
    public SuperTextView appOrderBuildAddress;
    @BindView(R.id.app_order_build_yunfei)
    public SuperTextView appOrderBuildYunfei;
    @BindView(R.id.app_order_build_balance)
    public SuperTextView appOrderBuildBalance;
    @BindView(R.id.rv_order_build_goods)
    public RecyclerView rvOrderBuildGoods;
    @BindView(R.id.rv_order_build_gift)
    public RecyclerView rvOrderBuildGift;
    @BindView(R.id.app_order_build_memo)
    public EditText appOrderBuildMemo;
    @BindView(R.id.btn_right_buy)
    public TextView btnRightBuy;

    //    自提和物流功能
    @BindView(R.id.app_order_build_ziti)
    public SuperTextView app_order_build_ziti;
    /**
     * Pairs with app_order_build_ziti. Checking either box unchecks the other in initListeners, so
     * they act as a two-way choice.
     */
    @BindView(R.id.app_order_build_wuliu)
    public SuperTextView app_order_build_wuliu;
    @BindView(R.id.choose_ziti)
    public TextView choose_ziti;
    /**
     * Built in bindOrder only when some item is ziti and the order lists at least one shop site.
     * Otherwise it stays null, and the choose_ziti click handler checks for that.
     */
    public QMUIDialog pickupDialog;
    /**
     * Set to the first shop site on bind and replaced when a menu item is picked. loadOrder and
     * the rightbuy submit send it as "address" only when it is non-empty, so the first load sends
     * none.
     */
    public String selectedAddress;


    @BindView(R.id.goodDetail_shopcartRL)
    public RelativeLayout goodDetailShopcartRL;
    @BindView(R.id.goodDetail_bottomLinearId)
    public LinearLayout goodDetailBottomLinearId;
    @BindView(R.id.orderbuild_top_ly)
    public LinearLayout orderbuildTopLy;
    @BindView(R.id.tv_order_build_fx)
    public TextView tvOrderBuildFx;


    /**
     * Filled by the generated injector during initViews. A case-insensitive "rightbuy" selects the
     * single-product flow in the presenter.
     */
    @Autowired(name = "type") public String orderType = "";
    @Autowired(name = "productId") public long productId = 0;
    @Autowired(name = "quantity") public int quantity = 0;

    /**
     * Set by bindOrder. The balance dialog and onCouponSelected read its totalAmount to recompute
     * the total, and both are reachable only after a bind.
     */
    public OrderVo order;
    public List<OrderItemVo> orderItems = new ArrayList<>();
    /**
     * This same list instance backs giftsItemAdapter, so bindOrder clears and refills it in place
     * instead of reassigning it.
     */
    public List<OrderVo.chooseGiftVo> chooseGifts = new ArrayList<>();
    public OrderItemAdapter orderItemAdapter;
    public GiftsItemAdapter giftsItemAdapter;
    /**
     * Capped at the order total in the balance dialog and sent as "balance" on submit.
     */
    public double balanceUsed =  0 ;

    /**
     * Set to true once any item is ziti. Nothing resets it, so a later bindOrder keeps it true.
     */
    public boolean hasSelfPickup = false;
    /**
     * Maps a gift's productId to the amount chosen so far, moving in steps of that gift's miniBuy.
     * A gift with nothing chosen has no key.
     */
    public Map<Long,Integer> giftCounts = new HashMap<>();


    //代金券
    public ChoiceCouponFragment couponFragment = new ChoiceCouponFragment();
    /**
     * Holds the coupons of every type group in order.getCoupons(), merged into one list for the
     * picker. bindOrder appends to it.
     */
    public List<CouponVo> allCoupons = new ArrayList<>();
    /**
     * Holds at most one coupon, because onCouponSelected clears it before adding.
     */
    public List<CouponVo> selectedCoupons = new ArrayList<>();
    /**
     * Rebuilt from selectedCoupons on each submit as maps of shop id and coupon id.
     */
    public List<Map<String,Object>> couponParams = new ArrayList<>();

    /**
     * Parsed from the selected coupon's priceExpression, or 0 when no coupon is chosen.
     */
    public double couponDiscount = 0.0;

    /**
     * Null until bindOrder or a check box sets it. Unless wuliu is checked, the buy button refuses
     * to submit while it is null or below 1.
     */
    public Long shippingMethodId;    //配送方式1：物流配送 3：自提


    @Override
    public void initListeners() {
        // Opens the address list with request code 1. onActivityResult reads the picked address
        // back when that screen returns result code 2.
        appOrderBuildAddress.setOnClickListener(view -> {
            ARouter.getInstance().build("/address/list")
                    .navigation(OrderBuildActivity.this, 1);
        });
//        物流首先选择
        app_order_build_wuliu.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only on the checked transition, so unchecking wuliu on its own leaves
                // shippingMethodId as it was.
                if(isChecked) {
                    app_order_build_ziti.setCbChecked(false);
                    shippingMethodId = 1L;
                    choose_ziti.setVisibility(View.GONE);
                }
            }
        });
//        自提
        app_order_build_ziti.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    app_order_build_wuliu.setCbChecked(false);
                    shippingMethodId = 3L;
                    choose_ziti.setVisibility(View.VISIBLE);
                }
                else {
                    // Also runs when checking wuliu unchecks ziti. It hides the picker, and
                    // shippingMethodId keeps whatever the other listener set.
                    choose_ziti.setVisibility(View.GONE);
                }

            }
        });
        choose_ziti.setOnClickListener(view -> {
            // The menu opens only if bindOrder built it and it is not already showing. A null
            // dialog means the order had no shop sites, so a toast reports that no pickup address
            // is set.
            if (pickupDialog != null && !pickupDialog.isShowing()) {
                pickupDialog.show();
            } else {
                ToastUtils.show("商家未设置自提地址");
            }
        });



        btnRightBuy.setOnClickListener((view)->{

            // With wuliu checked the order is submitted at once. Otherwise a shipping method of at
            // least 1 must be set first, or a warning is shown.
            if(app_order_build_wuliu.getCbisChecked()) {
                getP().submitOrder();
            }
            else {
                if(shippingMethodId == null || shippingMethodId <1 ) {
                    ToastUtils.showWarning("请选择配送方式！",context);
                    return;
                }
                getP().submitOrder();
            }

        });

        // Handles the minus and plus buttons on each gift row. A click updates both the amount in
        // giftCounts and the row's chooseCount, then refreshes the list.
        giftsItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Reads the count shown in the row's et_good_num view. getViewByPosition finds that
            // view only because initViews bound the adapter to its RecyclerView.
            int count = StringUtils.toInt((Object)((TextView)adapter.getViewByPosition(position,R.id.et_good_num)).getText().toString());
            Long productId = chooseGifts.get(position).getProductId();
            // Minus returns early when the gift has no entry in giftCounts, or when it has one but
            // the shown count is already 0.
            if (view.getId() == R.id.iv_sub) {

//                已有该种赠品
                if(giftCounts.containsKey(productId)) {
                    if(count == 0) {
                        return;
                    }
                }
                else {
                    return;
                }
                //减去的数量比现有的还大，那么将该选项清空
                if(giftCounts.containsKey(productId) && (giftCounts.get(productId)- chooseGifts.get(position).getMiniBuy()) < 0 ) {
                    giftCounts.remove(productId);
                    chooseGifts.get(position).setChooseCount(0);
                    giftsItemAdapter.notifyDataSetChanged();

                }
                else {
                    // An amount equal to miniBuy would fall to 0, so the key is removed rather
                    // than storing 0. This keeps "no key" as the only empty state.
                    if(giftCounts.get(productId) == chooseGifts.get(position).getMiniBuy()) {
                        giftCounts.remove(productId);
                    }
                    else {
                        giftCounts.put(productId,giftCounts.get(productId)-chooseGifts.get(position).getMiniBuy());

                    }
                    // chooseCount moves by one per click while giftCounts moves by miniBuy. The
                    // row therefore shows a number of steps, not an amount.
                    chooseGifts.get(position).setChooseCount(StringUtils.toInt(--count));
                    giftsItemAdapter.notifyDataSetChanged();

                }


            } else if (view.getId() == R.id.iv_add) {
//                如果尚未选择该赠品
                if(!giftCounts.containsKey(productId)) {
                    // The first plus stores one miniBuy step without checking buyCount.
                    giftCounts.put(productId,chooseGifts.get(position).getMiniBuy());
                    chooseGifts.get(position).setChooseCount(StringUtils.toInt(++count));
                    giftsItemAdapter.notifyDataSetChanged();

                }

//                    如果赠品现有选择，再加上这次的购买量，还是比限定的购买量小，那么就加上。
                else if(giftCounts.containsKey(productId) && (giftCounts.get(productId) + chooseGifts.get(position).getMiniBuy() <=chooseGifts.get(position).getBuyCount())) {
                    // The guard above allows another step only while the amount plus miniBuy stays
                    // within buyCount. For example, miniBuy 2 and buyCount 5 allow 2 then 4, and a
                    // third click would reach 6 and shows the warning.
                    giftCounts.put(productId, giftCounts.get(productId) + chooseGifts.get(position).getMiniBuy());
                    chooseGifts.get(position).setChooseCount(StringUtils.toInt(++count));
                    giftsItemAdapter.notifyDataSetChanged();

                }
                else {
                    ToastUtils.showWarning("赠品虽好，可不要贪多呀！\n请注意选择的数量",context);
                }


            }


        });

    }

    @Override
    public void initViews() {
        // Runs the generated injector, so orderType, productId and quantity take the route's
        // extras. The presenter reads these fields when it loads and submits.
        ARouter.getInstance().inject(this);
        qmTopbar.setTitle("确认订单").setTextColor(getResources().getColor(R.color.white));

        rvOrderBuildGoods.setLayoutManager(new LinearLayoutManager(context));
        orderItemAdapter = new OrderItemAdapter(orderItems);
        rvOrderBuildGoods.setAdapter(orderItemAdapter);
        rvOrderBuildGoods.setFocusableInTouchMode(false);
        rvOrderBuildGoods.setHasFixedSize(true);
        rvOrderBuildGoods.setNestedScrollingEnabled(false);
        // The goods list shows the shimmer layout until loadOrder's success path calls
        // hideShimmer.
        showShimmer(rvOrderBuildGoods, orderItemAdapter, R.layout.sk_style_leftimage);

        rvOrderBuildGift.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps chooseGifts itself, so in-place changes to that list appear after
        // notifyDataSetChanged.
        giftsItemAdapter = new GiftsItemAdapter(chooseGifts);
        rvOrderBuildGift.setAdapter(giftsItemAdapter);
        rvOrderBuildGift.setFocusableInTouchMode(false);
        rvOrderBuildGift.setHasFixedSize(true);
        rvOrderBuildGift.setNestedScrollingEnabled(false);
        // This binding lets the gift click handler call getViewByPosition on row views.
        giftsItemAdapter.bindToRecyclerView(rvOrderBuildGift);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 for request code 1 updates the address row. The picked address is
        // displayed but not stored in any field, so submit does not send it.
        if (requestCode == 1 && resultCode == 2) {
            appOrderBuildAddress.setLeftTopString(data.getStringExtra("name") + "   " + StringUtils.toStr(data.getStringExtra("phone")));
            appOrderBuildAddress.setLeftBottomString(data.getStringExtra("address"));
        }
    }

    @Override
    public void loadData() {
        // The screen is filled asynchronously, when the presenter's response reaches bindOrder.
        getP().loadOrder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_build;
    }

    @Override
    public OrderBuildPresenter newP() {
        return new OrderBuildPresenter();
    }

    /**
     * Fills every section from a freshly loaded draft order and sets up the pickup, balance and
     * coupon interactions that need it.
     */
    public void bindOrder(OrderVo order) {
        this.order = order;





        //物流或者自提
        for(OrderItemVo vo : order.getItems()) {
            // A single ziti item is enough to make the whole order default to ziti with
            // shippingMethodId 3. Otherwise wuliu is checked and the value is 1.
            if(vo.getIsziTi()) {
                hasSelfPickup = true;
            }
            boolean productisziTi = vo.getIsziTi();

        }
        if(hasSelfPickup) {
            app_order_build_ziti.setVisibility(View.VISIBLE);
            app_order_build_ziti.setCbChecked(true);
            app_order_build_wuliu.setCbChecked(false);
            shippingMethodId = 3L;
            // The pickup menu and the default address exist only when the order lists shop sites.
            if(CollectionUtils.isNotEmpty(order.getShopSites())) {

                List<String> siteList = new ArrayList<>();
                for(Map site : order.getShopSites()) {
                    siteList.add(StringUtils.toStr(site.get("address")));
                }

                // The menu's addItems needs the sites as an array, and the item callback below
                // indexes that same array by the picked position.
                String[] siteItems = new String[siteList.size()];
                siteList.toArray(siteItems);
                selectedAddress = siteItems[0];
                app_order_build_ziti.setLeftBottomString("自提地址：" + siteItems[0]);


                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                builder.setTitle("选择自提地址");
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                builder.addItems(siteItems, (dialog, which) -> {
                    selectedAddress = siteItems[which];
                    app_order_build_ziti.setLeftBottomString("自提地址：" + siteItems[which]);
                    pickupDialog.dismiss();
                });
                pickupDialog = builder.create();

            }




        }
        else {
            app_order_build_wuliu.setCbChecked(true);
            shippingMethodId = 1L;

        }







        appOrderBuildAddress.setLeftTopString(order.getRecipientName() + "   " + StringUtils.toStr(order.getRecipientPhone()));
        appOrderBuildAddress.setLeftBottomString(order.getRecipientArea() + order.getRecipientAddress());

        // Freight is written only when it is positive, so a zero freight leaves the row's right
        // text as it was.
        if (order.getFreight().doubleValue() > 0) {
            appOrderBuildYunfei.setRightString(order.getFreight().toString());
        }

        // The balance row gets its click handler only when the user's balance is positive.
        if(StringUtils.toDouble((Object)AppManager.getInstance().getUserInfo().getBalance()) > 0 ) {
            BigDecimal balance = new BigDecimal(StringUtils.toStr(AppManager.getInstance().getUserInfo().getBalance()));
            // ROUND_DOWN truncates rather than rounds, so a balance of 12.349 is shown as 12.34.
            appOrderBuildBalance.setLeftTopString("使用余额" + "   (当前：" + StringUtils.toTwoDecimals(balance.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()) + ")");

            appOrderBuildBalance.setOnClickListener(view -> {
                QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
                builder.setPlaceholder("请输入要使用的余额");
                builder.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                builder.setTitle("使用余额" + "   (当前：" + StringUtils.toTwoDecimals(balance.setScale(2, BigDecimal.ROUND_DOWN).doubleValue()) + ")");
                builder.setAutoShowKeyboard(true);
                builder.addAction("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.addAction("确定", (dialog, which) -> {
//                保留2位小数
                    Double inputBalance = StringUtils.toTwoDecimals(StringUtils.toDouble(builder.getEditText().getText()).doubleValue());

                    // The input is compared with the untruncated balance, not the two-decimal
                    // value shown in the title.
                    if (inputBalance > balance.doubleValue()) {
                        ToastUtils.showWarning("余额不足！", context);
                    } else {
                        // The amount applied is capped at the order total. With a total of 25.50,
                        // entering 30 stores 25.50.
                        balanceUsed =
                                inputBalance >= order.getTotalAmount().doubleValue() ?
                                        order.getTotalAmount().doubleValue() :
                                        inputBalance;
                        appOrderBuildBalance.setRightString("" + inputBalance);
                        // Subtracts both the balance and the current coupon. For example, 100 - 20
                        // - 5 gives 75.
                        Double total =
                                StringUtils.toTwoDecimals(order.getTotalAmount().doubleValue() - balanceUsed - couponDiscount);
                        order_total.setText(Double.toString(total));
                    }
                    dialog.dismiss();
                });
                builder.show();


            });
        }

        // Coupons arrive grouped by type. The loop merges every group into allCoupons, and the
        // picker fragment is given the merged list.
        if(CollectionUtils.isNotEmptyMap(order.getCoupons())) {
            appOrderBuildCoupon.setRightString("有可用优惠券");

            Map<String ,List<CouponVo>> allCouponVos = order.getCoupons();
            for(String type : allCouponVos.keySet()) {
                allCoupons.addAll(allCouponVos.get(type));
            }
            couponFragment.setCoupons(allCoupons);
            appOrderBuildCoupon.setOnClickListener((view -> {
                couponFragment.show(getSupportFragmentManager(), "ChoiceCouponFragment");
            }));
        }
        // The first bind subtracts 0 for both balance and coupon. A later bind reuses whatever
        // balanceUsed and couponDiscount were already set.
        order_total.setText(StringUtils.toTwoDecimals(order.getTotalAmount().doubleValue() - balanceUsed - couponDiscount).toString() + "元");
        orderItemAdapter.setNewData(order.getItems());
        orderItemAdapter.notifyDataSetChanged();

        // The gift list and giftCounts are reset together so every key refers to a current option.
        // An empty or missing gift list leaves both unchanged.
        if(CollectionUtils.isNotEmpty(order.getChooseGiftVo())) {
            rvOrderBuildGift.setVisibility(View.VISIBLE);
            chooseGifts.clear();
            giftCounts.clear();
            chooseGifts.addAll(order.getChooseGiftVo());
            giftsItemAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCouponSelected(CouponVo coupon) {


        selectedCoupons.clear();
        if (coupon != null) {
            selectedCoupons.add(coupon);
            appOrderBuildCoupon.setRightString("-￥" +  coupon.getPriceExpression());
            // priceExpression must parse as a plain number. For example, "10" gives a discount of
            // 10.0, while non-numeric text makes parseDouble throw NumberFormatException.
            couponDiscount = Double.parseDouble(coupon.getPriceExpression());
        } else {
            couponDiscount = 0.0;
            appOrderBuildCoupon.setRightString("有可用优惠券" );
        }
        order_total.setText(StringUtils.toTwoDecimals(order.getTotalAmount().doubleValue() - balanceUsed - couponDiscount).toString() + "元");

    }

    /**
     * As an inner class it reads the activity's fields, such as orderType, selectedAddress and
     * selectedCoupons, directly. It reaches the attached view through getV().
     */
    public class OrderBuildPresenter extends BasePresenter<OrderBuildActivity> {
        /**
         * 加载数据
         */
        public void loadOrder() {
            Flowable<BaseBean> observable = null;
            // rightbuy sends productId, quantity and the pickup address when one is set. The cart
            // flow calls InCartGen with no parameters.
            if (orderType.equalsIgnoreCase("rightbuy")) {
                Map<String, Object> params = new HashMap<>();
                params.put("productId", getV().productId);
                params.put("quantity", getV().quantity);
                if (StringUtils.isNotEmpty(selectedAddress)) {
                    params.put("address",selectedAddress);
                }
                observable = ApiFactory.getInstance().getApi("https://api.shop.example/api/v1/").RightBuyGen(params);
            } else {
                observable = ApiFactory.getInstance().getApi("https://api.shop.example/api/v1/").InCartGen();
            }
            // The request is composed with XApi's API and scheduler transformers and bound to the
            // activity lifecycle before subscribing.
            observable.compose(XApi.<BaseBean>getApiTransformer())
                    .compose(XApi.<BaseBean>getScheduler())
                    .compose(getV().<BaseBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Only code 1 counts as success. Any other code leaves the screen
                            // unbound and the shimmer showing.
                            if (baseBean.getCode() == 1) {
                                // The response data is turned back into a JSON string and parsed
                                // by fastjson into an OrderVo.
                                OrderVo order = JSON.parseObject(AssetUtils.toJsonString(baseBean.getData()),OrderVo.class);
                                getV().bindOrder(order);
                                getV().hideShimmer();
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                        }

                        @Override
                        public void onFail(NetError error) {
                            // hasV checks that a view is still attached before the error is handed
                            // to it.
                            if (hasV())
                                getV().handleNetError(error);
                        }
                    });
        }

        /**
         * Adds a "gift" list with one map of cartItemId, giftId and count per row whose
         * chooseCount is non-zero. No key is added when there are no gift options, and an empty
         * list is added when none were chosen.
         */
        public void addGiftParams(Map<String,Object> params) {
            if(CollectionUtils.isNotEmpty(getV().chooseGifts)) {
                List<Map<String,Object>> giftsParams = new ArrayList<>();
//            遍历选中的赠品，将其Id和赠品下总的选择类型加入参数中
                for(OrderVo.chooseGiftVo giftVo : getV().chooseGifts) {
                    if(giftVo.getChooseCount() == 0) {
                        continue;
                    }
                    else {
                        Map<String,Object> giftParams = new HashMap<>();
                        // The gift's productId is sent under the cartItemId key. The count two
                        // lines below is the row's click count, not the amount in giftCounts.
                        giftParams.put("cartItemId",giftVo.getProductId());
                        giftParams.put("giftId",giftVo.getGift().getId());
                        giftParams.put("count",giftVo.getChooseCount());
                        giftsParams.add(giftParams);
                    }

                }
                params.put("gift", giftsParams);
            }
        }

        /**
         * 提交订单
         */
        public void submitOrder() {
            // Both flows send balance, coupons, shippingMethodId, memo and gifts. rightbuy also
            // sends productId, quantity, getType and the pickup address when one is set.
            Flowable<BaseBean> observable=null;
            if(orderType.equalsIgnoreCase("rightbuy")) {
                Map<String,Object> params = new HashMap<>();
                params.put("productId",getV().productId);
                params.put("quantity",getV().quantity);
                params.put("getType","wapUrl");
                params.put("balance",getV().balanceUsed);

                // couponParams is a shared field, so it is cleared before each rebuild so repeated
                // submits do not pile up entries.
                couponParams.clear();
                for (CouponVo coupon : selectedCoupons) {
                    Map<String, Object> couponObj = new HashMap<>();
                    couponObj.put("shop", coupon.getShops().getShopId());
                    couponObj.put("id", coupon.getId());
                    couponParams.add(couponObj);
                }
                params.put("coupons", couponParams);
                params.put("shippingMethodId",getV().shippingMethodId);
                params.put("memo", getV().appOrderBuildMemo.getText().toString());
                if (StringUtils.isNotEmpty(selectedAddress)) {
                    params.put("address",selectedAddress);
                }

                addGiftParams(params);
                observable = ApiFactory.getInstance().getApi("https://api.shop.example/api/v1/").RightBuyOrder(params);
            }
            else {
                Map<String,Object> params = new HashMap<>();
                params.put("balance",getV().balanceUsed);

                couponParams.clear();
                for (CouponVo coupon : selectedCoupons) {
                    Map<String, Object> couponObj = new HashMap<>();
                    couponObj.put("shop", coupon.getShops().getShopId());
                    couponObj.put("id", coupon.getId());
                    couponParams.add(couponObj);
                }
                params.put("coupons", couponParams);
                params.put("shippingMethodId",getV().shippingMethodId);
                params.put("memo", getV().appOrderBuildMemo.getText().toString());
                addGiftParams(params);
                observable = ApiFactory.getInstance().getApi("https://api.shop.example/api/v1/").InCartBuyOrder(params);
            }


            // The loading dialog appears on subscribe and doFinally dismisses it after success,
            // error or cancellation.
            observable.compose(XApi.<BaseBean>getApiTransformer())
                    .compose(XApi.<BaseBean>getScheduler())
                    .compose(getV().<BaseBean>bindToLifecycle())
                    .doOnSubscribe($ -> showLoading("正在生成订单")).doFinally(this::dismissLoading)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // On code 1 the user info is refreshed and this screen is closed
                            // through AppManager. The user is then routed according to the
                            // returned orderId.
                            if(baseBean.getCode()==1) {
                                ToastUtils.showSuccess("创建订单成功");
                                UserInfoRefresh.startUserInfoRefresh(context);
                                getV().hideShimmer();
                                AppManager.getInstance().finishCurrentActivity();


                                // A null or 0 orderId opens the order list with status 1. Any
                                // other id opens that order's detail page.
                                if(baseBean.getOrderId() == null || 0L == baseBean.getOrderId()) {

                                    ToastUtils.showInfo(MyApp.getAppContext(),"您的订单存在多店铺商品，请到订单中心，分别支付！");

                                    ARouter.getInstance().build("/order/list")
                                            .withInt("status", 1)
                                            .navigation();
                                }
                                else {
                                    AppManager.getInstance().route("/order/detail").withLong("OrderId",baseBean.getOrderId()).navigation();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                            OrderBuildPresenter.this.dismissLoading();
                        }

                        @Override
                        public void onFail(NetError error) {
                            // Shows an error toast, then passes the NetError to the activity's
                            // handler.
                            ToastUtils.showError("生成订单失败", context);
                            getV().handleNetError(error);
                            OrderBuildPresenter.this.dismissLoading();
                        }
                    });


        }


    }

}
