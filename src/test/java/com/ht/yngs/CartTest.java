/*
 * Tests the cart tab against the server's cart. Four cart items for one buyer are written into the
 * store before services start; the test then opens MainActivity and takes its fourth fragment.
 * Taps on +, − and the edit-mode delete are checked both in the store's CartItem records and in
 * the row's number and the list's size. row idles the looper before each read, so it always
 * returns the row laid out for the latest update.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.ui.activity.MainActivity;
import com.ht.yngs.ui.fragment.ShoppingCartFragment;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

/** The cart tab: + and − on a goods row change the server's cart; − below one removes the row; 编辑 deletes the selected goods. */
public class CartTest extends AppTest {
    @Test
    public void plusAndMinusChangeTheServersCart() throws Exception {
        Store.User buyer = cacheUser("13800000001");
        Store.CartItem item = add(buyer, 102);
        add(buyer, 101);
        add(buyer, 103);
        Store.CartItem kept = add(buyer, 104);
        runStartedServices();

        MyApp.badgeCount = 3;
        AppManager.getInstance().route("/main/index").navigation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        ShoppingCartFragment cart = (ShoppingCartFragment) main.fragments.get(3);
        // Child 0 of the list is the shop's group row, so more than one child means a goods row is
        // laid out.
        waitFor(() -> !cart.cartList.isEmpty() && cart.elvShoppingCar.getChildCount() > 1);

        row(cart).findViewById(R.id.tv_edit_add).performClick();
        // The store's quantity and the row's number must both reach 2; checking only one could
        // pass before the screen catches up.
        waitFor(() -> item.qty == 2 && "2".equals(((TextView) row(cart).findViewById(R.id.tv_edit_buy_number)).getText().toString()));
        row(cart).findViewById(R.id.tv_edit_subtract).performClick();
        waitFor(() -> item.qty == 1 && "1".equals(((TextView) row(cart).findViewById(R.id.tv_edit_buy_number)).getText().toString()));
        row(cart).findViewById(R.id.tv_edit_subtract).performClick();
        // A − at quantity 1 deletes the item on the server, and the first shop keeps its other
        // three goods.
        waitFor(() -> !server.store().cart.contains(item) && cart.cartList.get(0).getGoods().size() == 3);

        // 编辑, then two goods selected and deleted: the server's cart keeps only the third
        TextView edit = main.findViewById(R.id.tv_titlebar_right);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, cart.btnDelete.getVisibility());
        assertEquals(View.GONE, cart.btnOrder.getVisibility());
        row(cart).findViewById(R.id.iv_select).performClick();
        // After the removal, child 2 is the shop's second goods row, so two different goods end up
        // selected.
        cart.elvShoppingCar.getChildAt(2).findViewById(R.id.iv_select).performClick();
        cart.btnDelete.performClick();
        // Answers the confirmation dialog by its button at index 1.
        SupplierTest.tapDialogButton(1);
        waitFor(() -> server.store().cart.size() == 1 && cart.cartList.size() == 1 && cart.cartList.get(0).getGoods().size() == 1);
        assertTrue(server.store().cart.contains(kept));
        // A cart row's goods id is the server cart item's id as a string, so the one left on
        // screen is the item kept.
        assertEquals(String.valueOf(kept.id), cart.cartList.get(0).getGoods().get(0).getId());
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.VISIBLE, cart.btnOrder.getVisibility());
    }

    /**
     * Writes straight into the server's store with a fresh id and quantity 1, so it must run
     * before the cart screen loads.
     */
    static Store.CartItem add(Store.User buyer, long skuId) {
        Store.CartItem item = new Store.CartItem();
        item.id = server.store().nextId();
        item.userId = buyer.id;
        item.skuId = skuId;
        item.qty = 1;
        server.store().cart.add(item);
        return item;
    }

    /** The first goods row of the first shop, as laid out now. */
    static View row(ShoppingCartFragment cart) {
        // Runs pending layout first, because rows are rebuilt after each update and an older
        // reference would show stale numbers.
        shadowOf(Looper.getMainLooper()).idle();
        return cart.elvShoppingCar.getChildAt(1);
    }
}
