/*
 * Shows the cart as an expandable list, one group per shop with its goods as children. Select
 * marks are stored on the beans themselves, in the same list the caller passed to setData. Each
 * tap flips those flags and then calls notifyDataSetChanged. That override redraws the rows and
 * recomputes the bottom bar's total, item count and select-all mark from the flags. Quantity
 * buttons and the delete button only report to the listeners; the adapter never changes a quantity
 * itself.
 */
package com.ht.yngs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.ht.yngs.R;
import com.ht.yngs.model.ShoppingCarDataBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

/**
 * The cart: a shop per group, its goods as children. Each goods row has a select mark and -/+ for
 * its quantity; a shop's mark selects all its goods, the bottom bar's mark all goods. The total of
 * the selected goods shows in the bottom bar. Quantity changes and the delete button go to the
 * listeners; the selection stays on the screen.
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter {
    /** A quantity change: the new quantity and the change (+1 or -1); 0 means remove. */
    public interface OnChangeCountListener {
        /**
         * qty is never negative because changeCount clamps it at 0, but delta is always the raw
         * button step. So pressing minus on a quantity of "0" still reports qty 0 and delta -1.
         */
        void onChangeCount(String cartId, int childPosition, int groupPosition, int qty, int delta);
    }

    /**
     * Takes no arguments, so the listener has to find the marked goods itself by reading
     * getIsSelect on the beans it gave to setData.
     */
    public interface OnDeleteListener {
        void onDelete();
    }

    private final Context context;
    private final ImageView ivSelectAll;
    private final Button btnOrder;
    private final TextView tvTotalPrice;
    /**
     * Starts empty so that counts and totals work before setData is called. setData keeps the
     * caller's list reference, so the adapter and the caller share the same beans and their select
     * flags.
     */
    private List<ShoppingCarDataBean> data = new ArrayList<>();
    private OnChangeCountListener onChangeCountListener;
    private OnDeleteListener onDeleteListener;

    /**
     * llSelectAll and btnDelete only get click handlers here and are not kept. The other three
     * views are kept because every notifyDataSetChanged rewrites them.
     */
    public ShoppingCarAdapter(Context context, LinearLayout llSelectAll, ImageView ivSelectAll, Button btnOrder,
                              Button btnDelete, RelativeLayout rlTotalPrice, TextView tvTotalPrice) {
        this.context = context;
        this.ivSelectAll = ivSelectAll;
        this.btnOrder = btnOrder;
        this.tvTotalPrice = tvTotalPrice;
        llSelectAll.setOnClickListener(v -> {
            // The toggle follows the current state: if every shop is marked, all marks are
            // cleared, otherwise all are set. In an empty cart isAllSelected is false, so select
            // becomes true and the loop does nothing.
            boolean select = !isAllSelected();
            for (ShoppingCarDataBean shop : data) {
                selectShop(shop, select);
            }
            notifyDataSetChanged();
        });
        btnDelete.setOnClickListener(v -> {
            if (onDeleteListener != null) {
                onDeleteListener.onDelete();
            }
        });
    }

    /**
     * The list must not be null, because the group count, the children and the totals all iterate
     * over it.
     */
    public void setData(List<ShoppingCarDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnChangeCountListener(OnChangeCountListener listener) {
        onChangeCountListener = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    /** Also brings the select-all mark, the total and the order button up to date. */
    @Override
    public void notifyDataSetChanged() {
        // Redraws the rows first, then sums only the selected goods.
        super.notifyDataSetChanged();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (ShoppingCarDataBean shop : data) {
            for (ShoppingCarDataBean.GoodsBean goods : shop.getGoods()) {
                if (goods.getIsSelect()) {
                    int qty = StringUtils.toInt(goods.getGoods_num());
                    // For example, price "12.5" with quantity "3" adds 37.5 to the total and 3 to
                    // the count. BigDecimal keeps the running sum free of double rounding.
                    total = total.add(BigDecimal.valueOf(StringUtils.toDouble(goods.getGoods_price())).multiply(BigDecimal.valueOf(qty)));
                    count += qty;
                }
            }
        }
        tvTotalPrice.setText("¥" + StringUtils.formatMoney(total));
        // The count is the sum of the quantities, not the number of rows: selected rows of 3 and 2
        // show 5.
        btnOrder.setText(count > 0 ? "结算(" + count + ")" : "结算");
        // Only the shop flags are read here, so goods marks show up through the shop flag. The
        // child click handler and selectShop keep that flag in step.
        ivSelectAll.setImageResource(isAllSelected() ? R.drawable.gyiconyessel : R.drawable.gyiconnosel);
    }

    /**
     * True only when the cart is non-empty and every shop is marked. An empty cart shows the
     * unselected mark.
     */
    private boolean isAllSelected() {
        for (ShoppingCarDataBean shop : data) {
            if (!shop.getIsSelect_shop()) {
                return false;
            }
        }
        return !data.isEmpty();
    }

    /**
     * Sets the shop flag and every goods flag to the same value. The caller must call
     * notifyDataSetChanged afterwards.
     */
    private static void selectShop(ShoppingCarDataBean shop, boolean select) {
        shop.setIsSelect_shop(select);
        for (ShoppingCarDataBean.GoodsBean goods : shop.getGoods()) {
            goods.setIsSelect(select);
        }
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getGoods().size();
    }

    @Override
    public ShoppingCarDataBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public ShoppingCarDataBean.GoodsBean getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled, so the click listener is set again on every bind. The lambda must
        // capture this position's shop, not the one the row last showed.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_shopping_car_group, parent, false);
        ShoppingCarDataBean shop = getGroup(groupPosition);
        ((TextView) view.findViewById(R.id.tv_store_name)).setText(StringUtils.valueOf(shop.getShop_name()));
        ImageView select = view.findViewById(R.id.iv_select_shop);
        select.setImageResource(shop.getIsSelect_shop() ? R.drawable.gyiconyessel : R.drawable.gyiconnosel);
        select.setOnClickListener(v -> {
            selectShop(shop, !shop.getIsSelect_shop());
            notifyDataSetChanged();
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_shopping_car_goods, parent, false);
        ShoppingCarDataBean shop = getGroup(groupPosition);
        ShoppingCarDataBean.GoodsBean goods = getChild(groupPosition, childPosition);
        // The logo resource is passed as both Options values.
        ILFactory.getLoader().loadNet(view.findViewById(R.id.iv_photo), goods.getGoods_image(), new ILoader.Options(R.mipmap.logo, R.mipmap.logo));
        ((TextView) view.findViewById(R.id.tv_name)).setText(StringUtils.valueOf(goods.getGoods_name()));
        ((TextView) view.findViewById(R.id.tv_price_value)).setText("¥" + StringUtils.valueOf(goods.getGoods_price()));
        ((TextView) view.findViewById(R.id.tv_edit_buy_number)).setText(StringUtils.valueOf(goods.getGoods_num()));
        ImageView select = view.findViewById(R.id.iv_select);
        select.setImageResource(goods.getIsSelect() ? R.drawable.gyiconyessel : R.drawable.gyiconnosel);
        select.setOnClickListener(v -> {
            goods.setIsSelect(!goods.getIsSelect());
            // The shop mark becomes the AND of all its goods marks. Clearing one goods clears the
            // shop mark, and marking the last unmarked one sets it.
            boolean all = true;
            for (ShoppingCarDataBean.GoodsBean each : shop.getGoods()) {
                all &= each.getIsSelect();
            }
            shop.setIsSelect_shop(all);
            notifyDataSetChanged();
        });
        // These taps only report the new quantity. The row's number changes only after the caller
        // updates goods_num and refreshes.
        view.findViewById(R.id.tv_edit_add).setOnClickListener(v -> changeCount(goods, childPosition, groupPosition, 1));
        view.findViewById(R.id.tv_edit_subtract).setOnClickListener(v -> changeCount(goods, childPosition, groupPosition, -1));
        return view;
    }

    /**
     * Does nothing when no listener is set. For example, "2" with -1 reports qty 1, and "0" with
     * -1 gives -1, which is clamped to 0.
     */
    private void changeCount(ShoppingCarDataBean.GoodsBean goods, int childPosition, int groupPosition, int delta) {
        if (onChangeCountListener != null) {
            int qty = StringUtils.toInt(goods.getGoods_num()) + delta;
            onChangeCountListener.onChangeCount(goods.getId(), childPosition, groupPosition, Math.max(qty, 0), delta);
        }
    }
}
