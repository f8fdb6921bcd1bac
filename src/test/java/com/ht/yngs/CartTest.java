package com.ht.yngs;

import static org.junit.Assert.assertEquals;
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

/** The cart tab (J29): + and − on a goods row change the server's cart; − below one removes the row. */
public class CartTest extends AppTest {
    @Test
    public void plusAndMinusChangeTheServersCart() throws Exception {
        Store.User buyer = cacheUser("13800000001");
        Store.CartItem item = new Store.CartItem();
        item.id = server.store().nextId();
        item.userId = buyer.id;
        item.skuId = 102;
        item.qty = 1;
        server.store().cart.add(item);
        runStartedServices();

        MyApp.badgeCount = 3;
        AppManager.getInstance().route("/main/index").navigation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        ShoppingCartFragment cart = (ShoppingCartFragment) main.fragments.get(3);
        waitFor(() -> !cart.cartList.isEmpty() && cart.elvShoppingCar.getChildCount() > 1);

        row(cart).findViewById(R.id.tv_edit_add).performClick();
        waitFor(() -> item.qty == 2 && "2".equals(((TextView) row(cart).findViewById(R.id.tv_edit_buy_number)).getText().toString()));
        row(cart).findViewById(R.id.tv_edit_subtract).performClick();
        waitFor(() -> item.qty == 1 && "1".equals(((TextView) row(cart).findViewById(R.id.tv_edit_buy_number)).getText().toString()));
        row(cart).findViewById(R.id.tv_edit_subtract).performClick();
        waitFor(() -> server.store().cart.isEmpty() && cart.cartList.isEmpty());
        assertEquals(View.GONE, cart.elvShoppingCar.getVisibility());
    }

    /** The first goods row of the first shop, as laid out now. */
    static View row(ShoppingCartFragment cart) {
        shadowOf(Looper.getMainLooper()).idle();
        return cart.elvShoppingCar.getChildAt(1);
    }
}
