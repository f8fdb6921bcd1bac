/*
 * Opens goods details through the app's router and checks what the screen shows and what its
 * actions leave on the test server. The open helper routes, takes the intent the router started,
 * builds the activity from it and returns the activity's first fragment, so each test works on
 * that fragment directly. Tests seed the store first, for example stock or a seckill entry, and
 * then poll with waitFor, because the screen loads goods and posts actions asynchronously. The
 * cloud-coin test swaps RxJava's computation scheduler for a TestScheduler so that thirty seconds
 * can pass at once.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;


import com.ht.yngs.model.UserInfo;
import com.ht.yngs.ui.activity.GoodsDetailsActivity;
import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.ui.fragment.GoodsDetailFragment;
import com.ht.yngs.ui.fragment.ShoppingCartFragment;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Store;

/** Goods details show the server's goods; adding to the cart lands in the cart tab. */
public class GoodsDetailsTest extends AppTest {
    /**
     * Routes with goodsId, asserts that the router started GoodsDetailsActivity, and builds that
     * activity from the very same intent so the extra reaches it.
     */
    GoodsDetailFragment open(String goodsId) {
        AppManager.getInstance().route("/goods/details").withString("goodsId", goodsId).navigation();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, next).setup().get();
        return (GoodsDetailFragment) details.fragments.get(0);
    }

    @Test
    public void detailsShowTheGoodsAndAddToCartLandsInTheCartTab() throws Exception {
        Store.User buyer = cacheUser("13800000001");
        runStartedServices();
        GoodsDetailFragment detail = open("101");
        waitFor(() -> detail.goods != null);
        assertEquals("五常大米当季新米 香软可口", detail.goods_name.getText().toString());
        // The price is shown with a ¥ prefix, so 59.9 reads ¥59.9.
        assertEquals("¥59.9", detail.goods_price.getText().toString());

        detail.btnAddCart.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One tap on the plus in the quantity dialog raises the count from 1 to 2, the quantity
        // checked on the server.
        dialog.findViewById(R.id.iv_add).performClick();
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> server.store().cart.stream().anyMatch(c -> c.userId == buyer.id && c.skuId == 101 && c.qty == 2));

        // The cart shortcut opens the main screen with the cart tab, pager index 3, selected.
        detail.addcarLy.performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(3, main.homeVp.getCurrentItem());
        ShoppingCartFragment cart = (ShoppingCartFragment) main.fragments.get(3);
        waitFor(() -> !cart.cartList.isEmpty());
        // Cart entries are grouped: each entry holds a list of goods, and the added goods are the
        // first item of the first entry.
        assertEquals("五常大米 5kg", cart.cartList.get(0).getGoods().get(0).getGoods_name());
        assertEquals("2", cart.cartList.get(0).getGoods().get(0).getGoods_num());
    }

    /** With stock below the minimum order, a typed quantity settles on the minimum instead of recursing. */
    @Test
    public void quantityTypedWithoutStockSettlesOnTheMinimum() throws Exception {
        cacheUser("13800000001");
        runStartedServices();
        // Zeroes the stock of goods 102's first SKU on the server before the page loads it.
        server.store().goods(102).skus.get(0).stock = 0;
        GoodsDetailFragment detail = open("102");
        waitFor(() -> detail.goods != null);
        detail.btnAddCart.performClick();
        EditText quantity = ShadowDialog.getLatestDialog().findViewById(R.id.et_good_num);
        quantity.setText("0");
        // Checked right after setText with no wait, so the correction happens during setText
        // itself.
        assertEquals("1", quantity.getText().toString());
    }

    /** Thirty seconds on a goods' details earn the user cloud coins. */
    @Test
    public void thirtySecondsOnTheDetailsEarnCloudCoins() throws Exception {
        Store.User buyer = cacheUser("13800000001");
        long before = buyer.cloudMoney;
        runStartedServices();
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler RxJava hands out is now the test clock, so timers the page
        // starts fire only when the clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            open("102");
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            waitFor(() -> {
                try {
                    // Runs on each poll until the coin record appears; a checked exception is
                    // rethrown as AssertionError because the lambda cannot throw it.
                    runStartedServices();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return server.store().coins.stream().anyMatch(c -> c.userId == buyer.id && "browseGoods".equals(c.option) && c.refId == 102);
            });
        } finally {
            // Reset in finally so that even a failure leaves no test clock behind for later tests.
            RxJavaPlugins.reset();
        }
        assertTrue(buyer.cloudMoney > before);
    }

    /** A seckill goods offers sign-up before its start; signing up is kept by the server. */
    @Test
    public void seckillGoodsSignUpBeforeTheStart() throws Exception {
        Store.User buyer = cacheUser("13800000001");
        runStartedServices();
        Store.Seckill seckill = new Store.Seckill();
        seckill.goodsId = 103;
        // The seckill starts an hour from now and lasts an hour, so the page counts down to the
        // start.
        seckill.start = System.currentTimeMillis() + 3_600_000;
        seckill.end = seckill.start + 3_600_000;
        seckill.opennum = 2;
        server.store().seckills.add(seckill);
        server.store().goods(103).activity = "seckill";

        GoodsDetailFragment detail = open("103");
        waitFor(() -> "立即报名".equals(detail.btnAddCart.getText().toString()));
        // An hour minus the seconds already elapsed reads as 00:59:xx, so only the prefix is
        // checked.
        assertTrue(detail.countdown_tv.getText().toString().startsWith("距开始  00:59:"));
        detail.btnAddCart.performClick();
        waitFor(() -> "已报名".equals(detail.btnAddCart.getText().toString()));
        // The server keeps the ids of signed-up users on the seckill itself.
        assertEquals(List.of(buyer.id), seckill.signups);
    }
}
