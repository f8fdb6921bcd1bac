/*
 * Covers the buyer's checkout and order flows and the shop's shipping flow, checking each step
 * against the order held in the test server's store. Checkout tests route to the build screen with
 * type rightbuy, a product and a quantity, wait for the priced order, change the coupon or
 * balance, then buy and follow the intent to the order detail. The other tests create orders with
 * buy(), which posts the request the checkout page sends, move them between statuses through the
 * store, and then open the detail or list screens to act on them. Dialog buttons and fields are
 * reached by walking view trees with visit, find and lastButton.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.ht.yngs.ui.activity.OrderBuildActivity;
import com.ht.yngs.ui.activity.OrderDetailActivity;
import com.ht.yngs.ui.activity.OrderListActivity;
import com.ht.yngs.ui.activity.SuccessActivity;
import com.ht.yngs.ui.fragment.OrderPageFragment;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.Store;

/** Checkout, order detail and its actions, order lists, the result page, shop orders. */
public class OrderTest extends AppTest {
    @Test
    public void buyNowCreatesTheOrderOnTheServerAndOpensIt() throws Exception {
        signIn("13800000001");
        // Buy-now for 2 of product 101.
        AppManager.getInstance().route("/order/build").withString("type", "rightbuy").withLong("productId", 101L).withInt("quantity", 2).navigation();
        OrderBuildActivity build = open(OrderBuildActivity.class);
        waitFor(() -> build.order != null);
        // 2 × 59.9 = 119.8, shown with a 元 suffix.
        assertEquals("119.8元", build.order_total.getText().toString());

        build.appOrderBuildMemo.setText("请尽快发货");
        build.btnRightBuy.performClick();
        // Tapping buy opens the order detail, whose OrderId extra names the new order on the
        // server.
        Intent detail = next(OrderDetailActivity.class);
        Store.Order order = order(detail.getLongExtra("OrderId", 0));
        assertEquals(1, order.userId);
        assertEquals("pendingPayment", order.status);
        assertEquals(101, order.items.get(0).skuId);
        assertEquals(2, order.items.get(0).qty);
        assertEquals("请尽快发货", order.memo);
        OrderDetailActivity page = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // An unpaid order offers payment on its detail button.
        waitFor(() -> "立即支付".equals(page.btnRightBuy.getText().toString()));
    }

    @Test
    public void aChosenCouponIsTakenOffWhatIsDue() throws Exception {
        signIn("13800000001");
        Store.UserCoupon owned = new Store.UserCoupon();
        owned.id = server.store().nextId();
        // Gives user 1 coupon 1 directly in the store, so the coupon list has one row to choose.
        owned.userId = 1;
        owned.couponId = 1;
        server.store().userCoupons.add(owned);
        AppManager.getInstance().route("/order/build").withString("type", "rightbuy").withLong("productId", 101L).withInt("quantity", 1).navigation();
        OrderBuildActivity build = open(OrderBuildActivity.class);
        waitFor(() -> build.order != null);

        build.appOrderBuildCoupon.performClick();
        // Waits until the coupon list has laid out a row that can be clicked.
        waitFor(() -> build.couponFragment.getView() != null && ((RecyclerView) build.couponFragment.getView()).getChildCount() > 0);
        ((RecyclerView) build.couponFragment.getView()).getChildAt(0).performClick();
        // One of product 101 costs 59.9, so the chosen coupon takes off 5: 59.9 − 5 = 54.9.
        assertEquals("54.9元", build.order_total.getText().toString());
        build.btnRightBuy.performClick();
        Store.Order order = order(next(OrderDetailActivity.class).getLongExtra("OrderId", 0));
        assertEquals(0, order.amountPayable.compareTo(new BigDecimal("54.9")));
        // Spending the coupon marks the user's copy as used.
        assertTrue(owned.used);
    }

    @Test
    public void usedBalanceIsTakenOffTheTotalWithoutAddingFreight() throws Exception {
        signIn("13800000001");
        AppManager.getInstance().route("/order/build").withString("type", "rightbuy").withLong("productId", 102L).withInt("quantity", 1).navigation();
        OrderBuildActivity build = open(OrderBuildActivity.class);
        waitFor(() -> build.order != null);

        // Opens the balance dialog; its first EditText takes the amount and its last button
        // confirms.
        build.appOrderBuildBalance.performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("10");
        lastButton(ShadowDialog.getLatestDialog()).performClick();
        // One of product 102 with 10 of balance shows 19.9, so the 29.9 price is reduced by
        // exactly the balance and nothing is added on top.
        assertEquals("19.9", build.order_total.getText().toString());
        build.btnRightBuy.performClick();
        Store.Order order = order(next(OrderDetailActivity.class).getLongExtra("OrderId", 0));
        assertEquals(0, order.amountPayable.compareTo(new BigDecimal("19.9")));
    }

    @Test
    public void payingIsRefusedByTheStandInUnlessTheTestPays() throws Exception {
        // Buys product 103 directly on the server and opens its detail with type 0.
        Store.Order order = buy(signIn("13800000001"), 103);
        OrderDetailActivity detail = detail(order, 0);
        waitFor(() -> "立即支付".equals(detail.btnRightBuy.getText().toString()));
        // With the payment result left unchanged, paying lands on the result page with the failure
        // text and the order stays unpaid.
        detail.btnRightBuy.performClick();
        SuccessActivity fail = open(SuccessActivity.class);
        assertEquals("支付失败了~", fail.successText.getText().toString());
        assertEquals("pendingPayment", order.status);

        Store.Shop shop = server.store().shop(1);
        BigDecimal before = shop.freezeMoney;
        // Set to 9000 for the second tap only, and put back to 6001 in finally so later tests
        // start from that value.
        PayTask.resultStatus = "9000";
        try {
            detail.btnRightBuy.performClick();
            SuccessActivity paid = open(SuccessActivity.class);
            assertEquals("恭喜您支付成功~", paid.successText.getText().toString());
        } finally {
            PayTask.resultStatus = "6001";
        }
        // The paid order moves to pendingShipment, records 88 as paid, and adds 88 to shop 1's
        // frozen money.
        assertEquals("pendingShipment", order.status);
        assertEquals(0, order.amountPaid.compareTo(new BigDecimal("88")));
        // Compared by the difference, so money already frozen before the test does not matter.
        assertEquals(0, shop.freezeMoney.subtract(before).compareTo(new BigDecimal("88")));
    }

    @Test
    public void listTabsShowOrdersByStatusAndCancelOne() throws Exception {
        Store.User buyer = signIn("13800000001");
        Store.Order unpaid = buy(buyer, 102);
        Store.Order paid = buy(buyer, 102);
        // One of the two orders is moved to pendingShipment so that the wait-pay tab must leave it
        // out.
        server.store().move(paid, "pendingShipment");
        AppManager.getInstance().route("/order/list").withInt("status", 1).navigation();
        OrderListActivity list = open(OrderListActivity.class);
        // Status 1 opens the list with fragment 1, the wait-pay tab, in use.
        OrderPageFragment waitPay = (OrderPageFragment) list.fragments.get(1);
        waitFor(() -> waitPay.orders.stream().anyMatch(o -> o.getId() == unpaid.id));
        assertTrue(waitPay.orders.stream().allMatch(o -> "pendingPayment".equals(o.getStatus())));

        // Finds the unpaid order's adapter position by id; its holder may not exist until the list
        // lays that row out, hence the wait.
        int row = waitPay.orders.indexOf(waitPay.orders.stream().filter(o -> o.getId() == unpaid.id).findFirst().get());
        waitFor(() -> waitPay.rvOrders.findViewHolderForAdapterPosition(row) != null);
        assertEquals("等待付款", ((TextView) waitPay.rvOrders.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_state)).getText().toString());
        waitPay.rvOrders.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.canclebt).performClick();
        // The dialog's last button confirms the cancel.
        lastButton(ShadowDialog.getLatestDialog()).performClick();
        // The cancelled order leaves the wait-pay tab while the other order keeps its status.
        waitFor(() -> waitPay.orders.stream().noneMatch(o -> o.getId() == unpaid.id));
        assertEquals("canceled", unpaid.status);
        assertEquals("pendingShipment", paid.status);
    }

    @Test
    public void cancellingInTheAllTabHidesTheCancelButton() throws Exception {
        Store.Order unpaid = buy(signIn("13800000001"), 102);
        AppManager.getInstance().route("/order/list").withInt("status", 0).navigation();
        OrderListActivity list = open(OrderListActivity.class);
        OrderPageFragment all = (OrderPageFragment) list.fragments.get(0);
        waitFor(() -> all.orders.stream().anyMatch(o -> o.getId() == unpaid.id));
        int row = all.orders.indexOf(all.orders.stream().filter(o -> o.getId() == unpaid.id).findFirst().get());
        waitFor(() -> all.rvOrders.findViewHolderForAdapterPosition(row) != null);
        all.rvOrders.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.canclebt).performClick();
        lastButton(ShadowDialog.getLatestDialog()).performClick();
        // In the all tab the cancelled order stays in place with its new status, so the same row
        // is checked again once it is rebound.
        waitFor(() -> "canceled".equals(all.orders.get(row).getStatus()) && all.rvOrders.findViewHolderForAdapterPosition(row) != null);
        assertEquals("canceled", unpaid.status);
        assertEquals(View.GONE, all.rvOrders.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.canclebt).getVisibility());
    }

    @Test
    public void confirmingReceiptCompletesAShippedOrder() throws Exception {
        Store.Order order = buy(signIn("13800000001"), 102);
        // Moved through each status in turn to reach shipped.
        server.store().move(order, "pendingShipment");
        server.store().move(order, "shipped");
        OrderDetailActivity detail = detail(order, 0);
        waitFor(() -> "确认收货".equals(detail.btnRightBuy.getText().toString()));
        detail.btnRightBuy.performClick();
        // The result page starting marks the action as done before the status is read.
        open(SuccessActivity.class);
        assertEquals("completed", order.status);
    }

    @Test
    public void theShopShipsAnOrderFromItsList() throws Exception {
        // The buyer places the order; the shop's user signs in afterwards.
        Store.Order order = buy(server.store().userByName("13800000001"), 102);
        server.store().move(order, "pendingShipment");
        signIn("13800000002");
        // With type 1 and status 2, the list's fragment 2 holds the paid order that is waiting to
        // ship.
        AppManager.getInstance().route("/order/list").withInt("type", 1).withInt("status", 2).navigation();
        OrderListActivity list = open(OrderListActivity.class);
        OrderPageFragment waitShip = (OrderPageFragment) list.fragments.get(2);
        waitFor(() -> waitShip.orders.stream().anyMatch(o -> o.getId() == order.id));
        int row = waitShip.orders.indexOf(waitShip.orders.stream().filter(o -> o.getId() == order.id).findFirst().get());
        waitFor(() -> waitShip.rvOrders.findViewHolderForAdapterPosition(row) != null);
        waitShip.rvOrders.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.vieworder).performClick();

        OrderDetailActivity detail = open(OrderDetailActivity.class);
        waitFor(() -> "立即发货".equals(detail.btnRightBuy.getText().toString()));
        detail.btnRightBuy.performClick();
        // Opens the courier popup from the shipping dialog.
        detail.shippingDialog.findViewById(R.id.shipping_company).performClick();
        ListView companies = find(detail.deliverPopup.getContentView(), ListView.class);
        // Picks position 2 in the courier list, which the order records as delivery corp 3.
        companies.performItemClick(null, 2, 2);
        ((EditText) detail.shippingDialog.findViewById(R.id.shipping_sn)).setText("SF1000");
        // Tapping this view submits the shipment; afterwards the order is shipped and the dialog
        // is no longer showing.
        detail.shippingDialog.findViewById(R.id.home_bottom_view_close).performClick();
        open(SuccessActivity.class);
        assertEquals("shipped", order.status);
        assertEquals(3, order.deliveryCorpId);
        assertEquals("SF1000", order.trackingNo);
        assertFalse(detail.shippingDialog.isShowing());
    }

    /** One of the goods bought now on the server, with what the order page sends. */
    private Store.Order buy(Store.User user, long productId) throws Exception {
        // Gets a token for the user from the store and posts a buy-now body with quantity 1, no
        // balance, no coupons and shipping method 1; the reply's orderId then picks the order out
        // of the store.
        String token = server.store().signIn(user);
        String body = "{\"productId\":" + productId + ",\"quantity\":1,\"balance\":0,\"coupons\":[],\"shippingMethodId\":1}";
        Request request = new Request.Builder().url(server.baseUrl() + "/api/v1/shoppingcart/opt/buy.jhtml?token=" + token)
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return order(JSON.parseObject(response.body().string()).getLongValue("orderId"));
        }
    }

    private Store.Order order(long id) {
        // Throws NoSuchElementException when no order has the id.
        return server.store().orders.stream().filter(o -> o.id == id).findFirst().get();
    }

    private OrderDetailActivity detail(Store.Order order, int type) throws Exception {
        AppManager.getInstance().route("/order/detail").withLong("OrderId", order.id).withInt("type", type).navigation();
        return open(OrderDetailActivity.class);
    }

    /**
     * Keeps the last Button met in the depth-first walk of the dialog's views, or null if there is
     * none.
     */
    private static Button lastButton(Dialog dialog) {
        Button[] last = new Button[1];
        visit(dialog.getWindow().getDecorView(), v -> {
            if (v instanceof Button) last[0] = (Button) v;
        });
        return last[0];
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Keeps the first match in depth-first order; with no match it stays null, and cast passes
        // null through.
        Object[] found = new Object[1];
        visit(root, v -> {
            if (found[0] == null && type.isInstance(v)) found[0] = v;
        });
        return type.cast(found[0]);
    }

    /**
     * Visits a view before its children, depth first, which fixes what "first" and "last" mean
     * above.
     */
    private static void visit(View view, java.util.function.Consumer<View> action) {
        action.accept(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visit(((ViewGroup) view).getChildAt(i), action);
        }
    }
}
