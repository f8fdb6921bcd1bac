/*
 * Shows one order's details with a single action button that fits the order's status and the
 * viewing side. initViews injects the routed order id and type, sets up the item list with a
 * shimmer placeholder and, for the shop side, the shipping dialog. loadData asks the presenter for
 * the order, and the presenter calls back showOrder with the parsed result. The button's listener
 * calls the presenter to cancel, delete, receive or ship, and the presenter reports back through
 * onCancelSuccess and onDeleteSuccess.
 */
package com.ht.yngs.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.adapter.OrderItemAdapter;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.AdvertsVo;
import com.ht.yngs.model.OrderItemVo;
import com.ht.yngs.model.OrderVo;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.formlayout.OnLyTextViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.DialogHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import unnamed.PayUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

@Route(path = "/order/detail", group = "order", name = "orderList")
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> {

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.order_status)
    public LinearLayout orderStatus;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.tv_order_build_yf)
    public TextView tvOrderBuildYf;
    @BindView(R.id.tv_yf_flg)
    public TextView tvYfFlg;
    @BindView(R.id.tv_order_build_total)
    public TextView tvOrderBuildTotal;
    @BindView(R.id.orderbuild_top_ly)
    public LinearLayout orderbuildTopLy;
    @BindView(R.id.order_stv)
    public SuperTextView orderStv;
    @BindView(R.id.app_order_build_address)
    public SuperTextView appOrderBuildAddress;
    @BindView(R.id.rv_order_build_goods)
    public RecyclerView rvOrderBuildGoods;
    @BindView(R.id.app_order_build_wuliu)
    public SuperTextView appOrderBuildWuliu;
    @BindView(R.id.tv_order_build_fx)
    public TextView tvOrderBuildFx;
    @BindView(R.id.goodDetail_shopcartRL)
    public RelativeLayout goodDetailShopcartRL;
    @BindView(R.id.btn_right_buy)
    public TextView btnRightBuy;
    @BindView(R.id.goodDetail_bottomLinearId)
    public LinearLayout goodDetailBottomLinearId;
    @BindView(R.id.app_order_build_memo)
    public TextView appOrderBuildMemo;
    @BindView(R.id.app_order_build_zhifu)
    public SuperTextView appOrderBuildZhifu;
    @BindView(R.id.app_order_build_sn)
    public SuperTextView appOrderBuildSn;

    /**
     * Read from the Intent extra "OrderId" in initViews. The presenter sends it in every request
     * body, so it stays 0 until injection has run.
     */
    @Autowired(name = "OrderId")
    public long orderId = 0L;
    /**
     * A value of 1 selects the shop-side view, with the 本店订单 title and the ship action. Any other
     * value, including the default 0, selects the member-side actions.
     */
    @Autowired(name = "type")
    public int orderType = 0;

    public OrderItemAdapter itemAdapter;
    public List<OrderItemVo> orderItems = new ArrayList<>();

    /**
     * Created only when orderType is 1 and null otherwise, which the ship listener checks before
     * use.
     */
    public Dialog shippingDialog;
    public QMUIListPopup deliverPopup;

    /**
     * Set by picking a courier in deliverPopup. A value of 0 means none has been picked yet, and
     * it blocks shipping.
     */
    public long deliveryCorpId = 0L;
    public boolean isExchange = false;


    /**
     * Fills each section from vo. There are no else branches that hide sections, so a section
     * whose data is empty keeps whatever its layout shows by default.
     */
    public void showOrder(OrderVo vo) {
        appOrderBuildSn.setRightString(StringUtils.toStr(vo.getSn()));
        tvOrderStatus.setText(StringUtils.getStatusText(vo.getStatus()));
        // Exchange orders show a points total instead of money amounts.
        isExchange = vo.getType().equalsIgnoreCase("exchange");
        if (StringUtils.isNotEmpty(vo.getRecipientName())) {
            appOrderBuildAddress.setVisibility(View.VISIBLE);
            appOrderBuildAddress.setLeftTopString(vo.getRecipientName() + "   " + StringUtils.toStr(vo.getRecipientPhone()));
            appOrderBuildAddress.setLeftBottomString(vo.getRecipientArea() + vo.getRecipientAddress());
        }
        // The freight views are made visible only for a positive amount.
        if (vo.getFreight().doubleValue() > 0) {
            tvYfFlg.setVisibility(View.VISIBLE);
            tvOrderBuildYf.setVisibility(View.VISIBLE);
            tvOrderBuildYf.setText(vo.getFreight().toString());
        }
        itemAdapter.setNewData(vo.getItems());
        itemAdapter.notifyDataSetChanged();
        if (StringUtils.isNotEmpty(vo.getTrackingNo())) {
            appOrderBuildWuliu.setCenterString(StringUtils.toStr(vo.getShipping()));
            appOrderBuildWuliu.setRightString("运单号：" + StringUtils.toStr((vo.getTrackingNo())));
        }

        appOrderBuildZhifu.setRightString(StringUtils.isEmpty(vo.getPayment()) ? "在线支付" : StringUtils.toStr((vo.getPayment())));

        // For money orders the payable amount is the total. If the payable amount rounds to 0,
        // both the total and tvOrderBuildFx are hidden.
        if (!isExchange) {
            tvOrderBuildTotal.setText(StringUtils.round(vo.getAmountPayable().doubleValue()).toString() + "元");
            if (StringUtils.round(vo.getAmountPayable().doubleValue()).doubleValue() == 0) {
                tvOrderBuildTotal.setVisibility(View.GONE);
                tvOrderBuildFx.setVisibility(View.GONE);
            }

            orderStv.setVisibility(View.VISIBLE);
            orderStv.setLeftBottomString(StringUtils.round(vo.getTotalAmount().doubleValue()).toString());
            orderStv.setCenterBottomString(StringUtils.round(vo.getAmountPaid().doubleValue()).toString());
            // A coupon discount that is not positive is shown as 0.00.
            orderStv.setRightBottomString(StringUtils.toStr(vo.getCouponDiscount().doubleValue() > 0 ? vo.getCouponDiscount().doubleValue() : 0.00));
        } else {
            // The exchange total is exchangePoint times the summed item quantities. For example,
            // 50 points with items of qty 2 and 1 gives 50 × 3 = 150 积分.
            int num = 0;
            for (OrderItemVo t : vo.getItems()) {
                num += t.getQty();
            }
            tvOrderBuildTotal.setText(StringUtils.toStr(vo.getExchangePoint().longValue() * num) + "积分");
        }
        // The button blocks below run in order, and each later match overwrites the text, colour
        // and listener set before it. This first block paints the status text in red for any order
        // that is not awaiting payment, or that has expired. For example, an unexpired
        // pendingReview member order gets its status here and is then turned into 取消 by the next
        // block. An expired order ends on 删除.
        if ((!vo.getStatus().equalsIgnoreCase("pendingPayment") && !vo.getStatus().equalsIgnoreCase("pendingFinalPayment")) || vo.getExpire()) {
            btnRightBuy.setBackgroundColor(getResources().getColor(R.color.red));
            btnRightBuy.setText(StringUtils.getStatusText(vo.getStatus()));
        }
        if (this.orderType != 1) {
            //会员的待支付待评审
            if (!vo.getExpire() && (vo.getStatus().equalsIgnoreCase("pendingPayment") || vo.getStatus().equalsIgnoreCase("pendingReview"))) {
                btnRightBuy.setText("取消");
                btnRightBuy.setBackgroundColor(getResources().getColor(R.color.x_yellow));
                btnRightBuy.setOnClickListener(v -> getP().cancelOrder());
            }
        }

        if (this.orderType != 1) {
            // For an unexpired pendingPayment order this overrides the cancel block just above.
            // Such an order ends with 立即支付 and pays vo's rounded payable amount.
            if ((vo.getStatus().equalsIgnoreCase("pendingPayment") || vo.getStatus().equalsIgnoreCase("pendingFinalPayment")) && !vo.getExpire()) {
                btnRightBuy.setText("立即支付");
                btnRightBuy.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnRightBuy.setOnClickListener(v -> PayUtils.startPay(OrderDetailActivity.this, orderId, StringUtils.round(vo.getAmountPayable().doubleValue()).doubleValue()));
            }
        }
        //已过期或者支付失败
        if (this.orderType != 1) {
            // For member orders expiry wins over the earlier blocks, because this block runs after
            // them.
            if (vo.getExpire() || vo.getStatus().equalsIgnoreCase("failed")) {
                btnRightBuy.setText("删除");
                btnRightBuy.setBackgroundColor(getResources().getColor(R.color.red));
                btnRightBuy.setOnClickListener(v -> getP().deleteOrder2());
            }
        }
        //会员点取货单收货
        if (this.orderType != 1) {
            if (!vo.getExpire() && vo.getStatus().equalsIgnoreCase("shipped")) {
                btnRightBuy.setText("确认收货");
                btnRightBuy.setBackgroundColor(getResources().getColor(R.color.red));
                btnRightBuy.setOnClickListener(v -> getP().receiveOrder2());
            }
        }

        //本店的发货

        if (this.orderType == 1) {
            // The shop side can ship only unexpired orders that are awaiting shipment.
            if (vo.getStatus().equalsIgnoreCase("pendingShipment") && !vo.getExpire()) {
                btnRightBuy.setText("立即发货");
                btnRightBuy.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnRightBuy.setOnClickListener(v -> {
                    if (shippingDialog != null) {
                        // The two listeners are attached each time the dialog is shown.
                        // setOnClickListener replaces the previous listener, so they do not stack.
                        if (!shippingDialog.isShowing()) {
                            shippingDialog.show();
                            shippingDialog.findViewById(R.id.shipping_company).setOnClickListener(v1 -> {
                                deliverPopup.show(shippingDialog.findViewById(R.id.shipping_company));
                            });
                            shippingDialog.findViewById(R.id.home_bottom_view_close).setOnClickListener(v12 -> {
                                EditText editText = shippingDialog.findViewById(R.id.shipping_sn);
                                // Both a tracking number and a chosen courier are required. The
                                // dialog is dismissed either way, so a bad entry means tapping the
                                // button again.
                                if (StringUtils.isNotEmpty(editText.getText().toString()) && deliveryCorpId != 0) {
                                    getP().shipOrder(deliveryCorpId, StringUtils.toStr(editText.getText().toString()));
                                } else {
                                    ToastUtils.showError("请正确填写发货信息", context);
                                }
                                shippingDialog.dismiss();
                            });
                        }
                    }
                });
            }
        }
        appOrderBuildMemo.setText("留言：" + StringUtils.toStr(vo.getMemo()));

    }


    @Override
    public void initListeners() {

    }

    @Override
    public OrderDetailPresenter newP() {
        return new OrderDetailPresenter();
    }

    @Override
    public void loadData() {
        getP().loadOrderInfo();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViews() {
        // Injection must come first. orderType decides the title below and whether
        // setupShippingDialog builds anything, and the presenter reads orderId later.
        ARouter.getInstance().inject(this);
        qmTopbar.setTitle("订单详情").setTextColor(getResources().getColor(R.color.white));
        if (this.orderType == 1) {
            qmTopbar.setTitle("本店订单").setTextColor(getResources().getColor(R.color.white));
        }
        //设置订单信息
        rvOrderBuildGoods.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts on the empty orderItems list; showOrder later supplies the real
        // items.
        itemAdapter = new OrderItemAdapter(orderItems);
        rvOrderBuildGoods.setAdapter(itemAdapter);
        rvOrderBuildGoods.setFocusableInTouchMode(false);
        rvOrderBuildGoods.setHasFixedSize(true);
        rvOrderBuildGoods.setNestedScrollingEnabled(false);
        // The placeholder stays until the presenter calls hideShimmer after a successful load.
        showShimmer(rvOrderBuildGoods, itemAdapter, R.layout.sk_style_leftimage);

        setupShippingDialog();
    }

    public void onCancelSuccess() {
        tvOrderStatus.setText("已取消");
        // The button is disabled after cancelling, but the order is not reloaded.
        btnRightBuy.setClickable(false);
        btnRightBuy.setBackgroundColor(getResources().getColor(R.color.red));
        ToastUtils.showSuccess("取消订单成功", context);
    }

    public void onDeleteSuccess() {
        // Deleting closes this screen through AppManager.
        AppManager.getInstance().finishCurrentActivity();
    }

    /**
     * Builds the shipping sheet and its courier picker only for the shop side; member views keep
     * both null.
     */
    public void setupShippingDialog() {
        if (this.orderType == 1) {
            shippingDialog = DialogHelper.createActionSheet(OrderDetailActivity.this, R.layout.dia_shipping_layout);
            // The same deliver list backs both the popup rows and the pick handler, so a row
            // position maps straight to its courier.
            List<AdvertsVo> deliver = AdvertsVo.getDeliver();
            deliverPopup = new QMUIListPopup(context, 0, new SimpleListAdapter<AdvertsVo, OnLyTextViewHolder>(context, deliver) {
                @Override
                public void convert(OnLyTextViewHolder holder, AdvertsVo t, int position) {
                    holder.itemHomeName.setText(t.getName());
                }

                @Override
                public OnLyTextViewHolder newViewHolder(View view) {
                    return new OnLyTextViewHolder(view);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_sigle_text;
                }
            });
            // The popup is 200dp wide. Picking a row writes its name into the shipping_company
            // field and stores its id in deliveryCorpId for the submit check.
            deliverPopup.create(Kits.Dimens.dpToPxInt(context, 200), ViewGroup.LayoutParams.WRAP_CONTENT, (parent, view, position, id) -> {
                EditText editText = shippingDialog.findViewById(R.id.shipping_company);
                editText.setText(deliver.get(position).getName());
                deliveryCorpId = deliver.get(position).getId();
                deliverPopup.dismiss();
            });
        }
    }
}
