/*
 * Drives the seller screens against a server restarted from its seed before each test, so store
 * changes never carry over. Each test signs in, opens a screen by route, acts on it or its
 * dialogs, and checks the store. The purchase list filters and deletes a demand, the account shows
 * the balance and books a withdrawal, and a top-up leaves an unpaid recharge and a failure page. A
 * supply goes back on sale, a goods image is removed, and the open-shop forms submit or refuse.
 * Static helpers walk the view tree to find dialog buttons and fields, and they build seed records
 * and picker results.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ht.yngs.ui.activity.SuccessActivity;
import com.ht.yngs.ui.activity.SupplyOpenShopActivity;
import com.ht.yngs.ui.activity.yinong.BianMinActivity;
import com.ht.yngs.ui.activity.yinong.EditGoodsImageActivity;
import com.ht.yngs.ui.activity.yinong.MyAccountActivity;
import com.ht.yngs.ui.activity.yinong.MyPublishGoodsActivity;
import com.ht.yngs.ui.activity.yinong.PublishBuyListMyListActivity;
import com.ht.yngs.ui.fragment.PublishBuyPageFragment;
import com.ht.yngs.ui.fragment.ShouzhiFragment;
import com.ht.yngs.ui.fragment.companyOpenShopFragment;
import com.ht.yngs.ui.fragment.supplyOpenShopFragment;
import com.lzy.imagepicker.bean.ImageItem;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;

import server.Store;

/** The seller's screens: purchase list, account, top-up, supplies, open shop. */
public class SupplierTest extends AppTest {

    /** Each test starts from the seed. */
    @Before
    public void freshServer() throws Exception {
        server.stop();
        startServer();
    }

    /** Taps the index-th button of the dialog shown last. */
    static void tapDialogButton(int index) {
        // Buttons are counted in view-tree order, so index 1 is the second Button found in the
        // dialog's window, whatever its label.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), Button.class, buttons);
        buttons.get(index).performClick();
    }

    /**
     * Adds the view itself when it matches, then recurses into its children in order, so the list
     * comes out in depth-first pre-order with nested matches included.
     */
    static void collect(View view, Class<?> type, ArrayList<View> into) {
        if (type.isInstance(view)) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, into);
        }
    }

    /**
     * Builds a demand with a fresh store id and the current time and adds it straight to the
     * store, so it exists before any screen loads; expected areas are left to the caller.
     */
    static Store.Demand demand(Store store, long userId, String title) {
        Store.Demand d = new Store.Demand();
        d.id = store.nextId();
        d.userId = userId;
        d.title = title;
        d.quantity = "每天需80斤";
        d.createDate = Store.now();
        store.demands.add(d);
        return d;
    }

    @Test
    public void myPurchaseListShowsOwnRequestsAndDeletesOne() throws Exception {
        Store.User buyer = signIn("13800000001");
        // Only the first demand belongs to the signed-in buyer, and the other is owned by user 2,
        // so a list of one shows that the screen filters by owner.
        demand(server.store(), buyer.id, "苹果").expectAreas.add(370902L);
        demand(server.store(), 2, "白菜");
        PublishBuyListMyListActivity screen = open("/yinong/publishBuyMyList", PublishBuyListMyListActivity.class);
        PublishBuyPageFragment all = (PublishBuyPageFragment) screen.fragments.get(0);
        // Waiting on both the data and the row count makes sure the row is laid out before
        // findViewHolderForAdapterPosition(0) is used.
        waitFor(() -> all.demands.size() == 1 && all.rvPublishBuy.getChildCount() == 1);
        assertEquals("苹果", all.demands.get(0).getTitle());

        RecyclerView.ViewHolder row = all.rvPublishBuy.findViewHolderForAdapterPosition(0);
        assertEquals("山东省泰安市泰山区", ((TextView) row.itemView.findViewById(R.id.tv_pb_qiwang_name)).getText().toString().trim());
        row.itemView.findViewById(R.id.bt_pb_shanchu).performClick();
        // The reload finds none left, and the page shows its empty state.
        View empty = all.getView().findViewById(R.id.empty_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The buyer has no demands left while user 2's remains, so the delete hit only the tapped
        // one.
        assertTrue(server.store().demands.stream().noneMatch(d -> d.userId == buyer.id));
        assertEquals(1, server.store().demands.size());
    }

    /**
     * Sets the shop's withdrawable balance and adds one completed payment to the ledger before
     * opening the account screen. It then waits for the account info to load, so callers can read
     * the balance and list at once.
     */
    MyAccountActivity account(BigDecimal balance) throws Exception {
        signIn("13800000002");
        Store.Shop shop = server.store().shop(1);
        shop.withdrawMoney = balance;
        Store.LedgerEntry sale = new Store.LedgerEntry();
        sale.id = server.store().nextId();
        sale.shopId = 1;
        sale.type = "payment";
        sale.status = "completed";
        sale.sn = "S1";
        sale.amount = new BigDecimal("88.00");
        server.store().ledger.add(sale);
        MyAccountActivity screen = open("/yinong/myAccount", MyAccountActivity.class);
        waitFor(() -> screen.accountInfo != null);
        return screen;
    }

    static void askToWithdraw(MyAccountActivity screen, String amount) {
        screen.withdraw.performClick();
        ArrayList<View> fields = new ArrayList<>();
        // The amount field is the first EditText in the newest dialog, and button 1 of that dialog
        // submits it.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, fields);
        ((EditText) fields.get(0)).setText(amount);
        tapDialogButton(1);
    }

    @Test
    public void accountShowsBalanceAndAWithdrawalLandsInTheLedger() throws Exception {
        MyAccountActivity screen = account(new BigDecimal("500"));
        assertEquals("¥500.0", screen.accountMoney.getText().toString());
        ShouzhiFragment payments = (ShouzhiFragment) screen.fragments.get(0);
        waitFor(() -> payments.orders.size() == 1);

        askToWithdraw(screen, "100");
        Dialog amount = ShadowDialog.getLatestDialog();
        // A tip dialog may show after the amount dialog, so the wait passes over it until a
        // different, non-tip dialog is the latest, and that dialog's second button is then tapped.
        waitFor(() -> ShadowDialog.getLatestDialog() != amount && !(ShadowDialog.getLatestDialog() instanceof QMUITipDialog));
        tapDialogButton(1);
        waitFor(() -> server.store().ledger.stream().anyMatch(e -> "withdraw".equals(e.type)));
        Store.LedgerEntry out = server.store().ledger.stream().filter(e -> "withdraw".equals(e.type)).findFirst().get();
        assertEquals(0, new BigDecimal("100").compareTo(out.amount));
        // 500 minus the 100 withdrawn leaves 400, and compareTo is used so a scale difference such
        // as 400 against 400.00 does not fail.
        assertEquals(0, new BigDecimal("400").compareTo(server.store().shop(1).withdrawMoney));
    }

    @Test
    public void withdrawingMoreThanTheBalanceIsRefused() throws Exception {
        MyAccountActivity screen = account(new BigDecimal("50"));
        askToWithdraw(screen, "100");
        // Asking for 100 against a balance of 50 is refused on the device with a toast, and
        // nothing reaches the ledger.
        assertEquals("余额不足,请注意", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().ledger.stream().noneMatch(e -> "withdraw".equals(e.type)));
    }

    @Test
    public void phoneTopUpGoesToPaymentAndStaysUnpaid() throws Exception {
        Store.User buyer = signIn("13800000001");
        BianMinActivity screen = open("/yinong/bianMin", BianMinActivity.class);
        screen.phoneEt.setText("13900000009");
        screen.btCz.performClick();
        waitFor(() -> !server.store().recharges.isEmpty());
        Store.Recharge paid = server.store().recharges.get(0);
        assertEquals(buyer.id, paid.userId);
        assertEquals("13900000009", paid.phone);
        // The recharge is stored with amount 20 and left unpaid, and the app then starts the
        // result page with the PayFail code.
        assertEquals(0, new BigDecimal("20").compareTo(paid.amount));
        assertFalse(paid.paid);
        Intent result = waitForStarted(SuccessActivity.class);
        assertEquals(SuccessActivity.Type.PayFail.getCode(), result.getIntExtra("typeInt", -1));
    }

    @Test
    public void aFailedTopUpAfterAWithdrawalLeftWithBackShowsTheFailure() throws Exception {
        MyAccountActivity account = account(new BigDecimal("500"));
        // Withdraws first and leaves its success page with back, so the later top-up must show its
        // own failure text and not the earlier success.
        askToWithdraw(account, "100");
        Dialog amount = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != amount && !(ShadowDialog.getLatestDialog() instanceof QMUITipDialog));
        tapDialogButton(1);
        SuccessActivity withdrawn = Robolectric.buildActivity(SuccessActivity.class, waitForStarted(SuccessActivity.class)).setup().get();
        assertEquals("提现申请成功", withdrawn.successText.getText().toString());
        withdrawn.onBackPressed();

        BianMinActivity topUp = open("/yinong/bianMin", BianMinActivity.class);
        topUp.phoneEt.setText("13900000009");
        topUp.btCz.performClick();
        SuccessActivity result = Robolectric.buildActivity(SuccessActivity.class, waitForStarted(SuccessActivity.class)).setup().get();
        assertEquals("支付失败了~", result.successText.getText().toString());
    }

    /**
     * Polls the queue of started intents, taking each one off, until one targets the given class,
     * and any intents for other classes taken meanwhile are dropped.
     */
    Intent waitForStarted(Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void relistingASupplyPutsItBackOnSale() throws Exception {
        signIn("13800000002");
        Store.Goods cabbage = server.store().goods(105);
        // Taking the goods off sale in the store first means the only way back on sale is the edit
        // dialog's checkbox.
        cabbage.marketable = false;
        MyPublishGoodsActivity screen = open("/yinong/myPublish", MyPublishGoodsActivity.class);
        waitFor(() -> screen.goodsList.stream().anyMatch(g -> g.getId() == 105));
        screen.showEditDialog(screen.goodsList.stream().filter(g -> g.getId() == 105).findFirst().get());
        ((CheckBox) screen.dialog.findViewById(R.id.tv_market_status_check)).setChecked(true);
        screen.dialog.findViewById(R.id.home_bottom_view_close).performClick();
        tapDialogButton(1);
        waitFor(() -> cabbage.marketable);
    }

    @Test
    public void deletingOneOfFiveGoodsImagesBringsBackTheAddButton() throws Exception {
        signIn("13800000002");
        EditGoodsImageActivity screen = open("/yinong/goodseditImg", EditGoodsImageActivity.class);
        for (int i = 0; i < 5; i++) {
            // Each result with request code 9 and result code 1004 adds the images from
            // FormsTest.images(), and after five rounds the add button is gone.
            screen.onActivityResult(9, 1004, new Intent().putExtra("extra_result_items", FormsTest.images()));
        }
        assertEquals(View.GONE, screen.addGoodsCamera.getVisibility());
        screen.flotGoodsImages.getChildAt(0).performClick();
        // Tapping an image opens a dialog whose first button removes it, leaving four and bringing
        // the add button back.
        tapDialogButton(0);
        assertEquals(4, screen.selectedImages.size());
        assertEquals(View.VISIBLE, screen.addGoodsCamera.getVisibility());
    }

    @Test
    public void openShopFormSubmitsAndTheShopAwaitsReview() throws Exception {
        Store.User buyer = signIn("13800000001");
        SupplyOpenShopActivity screen = open("/common/openSupply", SupplyOpenShopActivity.class);
        supplyOpenShopFragment form = (supplyOpenShopFragment) screen.fragments.get(0);
        form.ifName.setText("王小明");
        form.ifIdcard.setText("37090219900101001X");
        form.ifBankcard.setText("6222000000000009");
        form.ifAddress.setText("泰山区果园路2号");
        form.ifShopname.setText("小王果园");
        // The region is set on the receiver of the shared static shop helper, not through the
        // form's picker.
        SupplyOpenShopActivity.shopHelper.getReceiver().setRegionId(370902L);
        // Request codes 8 and 7 deliver the front and back pictures, which become the two images
        // stored with the shop.
        form.onActivityResult(8, 1004, picked("front"));
        form.onActivityResult(7, 1004, picked("back"));
        form.btnSubmit.performClick();
        waitFor(() -> server.store().shopOf(buyer.id) != null);
        Store.Shop shop = server.store().shopOf(buyer.id);
        assertEquals("unchecked", shop.status);
        assertEquals("小王果园", shop.name);
        assertEquals(2, shop.images.size());
    }

    @Test
    public void companyFormRefusesAPhoneNumberAsTheIdCard() throws Exception {
        Store.User buyer = signIn("13800000001");
        SupplyOpenShopActivity screen = open("/common/openSupply", SupplyOpenShopActivity.class);
        // Page 2 of the pager is the company form, and index 2 of the fragment list must match it
        // for the cast.
        screen.openShopPage.setCurrentItem(2);
        companyOpenShopFragment form = (companyOpenShopFragment) screen.fragments.get(2);
        form.if_company_name.setText("小王农业有限公司");
        form.if_conpany_code.setText("91370900MA3C000000");
        // An eleven-digit phone number in the id-card field fails the form's check, so no shop is
        // created.
        form.ifIdcard.setText("13800000009");
        SupplyOpenShopActivity.shopHelper.getReceiver().setRegionId(370902L);
        form.onActivityResult(8, 1004, picked("front"));
        form.onActivityResult(7, 1004, picked("back"));
        form.onActivityResult(9, 1004, picked("licence"));
        form.btnSubmit.performClick();
        assertEquals("请输入正确身份证号", FormsTest.error(form.ifIdcard));
        assertNull(server.store().shopOf(buyer.id));
    }

    static Intent picked(String name) throws Exception {
        // Each call makes a new temp file named after its argument and returns its path in the
        // list the picker delivers under extra_result_items.
        File image = File.createTempFile(name, ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = image.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return new Intent().putExtra("extra_result_items", items);
    }
}
