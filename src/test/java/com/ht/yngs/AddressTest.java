/*
 * Drives the address screens end to end against the stub server. It signs a buyer in, opens the
 * address list by route, and starts the add screen from the list's add button. It then fills the
 * form, confirms an area in the picker dialog and saves the address as the default. Afterwards it
 * checks the new receiver in the store and checks that the resumed list shows it second, as the
 * default, with the first entry no longer the default.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ht.yngs.ui.activity.AddressAddActivity;
import com.ht.yngs.ui.activity.AddressListActivity;
import com.ht.yngs.utils.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Addresses: one added on the add screen shows in the list and becomes the default. */
public class AddressTest extends AppTest {
    /**
     * Searches the view tree depth first and returns the first Button whose text equals text
     * exactly, or null when none does. A view that is not a ViewGroup ends the loop at once.
     */
    static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void addedAddressShowsInTheListAsTheDefault() throws Exception {
        Store.User buyer = signIn("13800000001");
        AppManager.getInstance().route("/address/list").navigation();
        ActivityController<AddressListActivity> listScreen = Robolectric.buildActivity(AddressListActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        AddressListActivity list = listScreen.get();
        // The list's first load must finish with the one address the store already holds for this
        // buyer.
        waitFor(() -> list.addresses.size() == 1);

        list.addbt.performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class, next).setup().get();
        // The area picker needs the region lists loaded; regionNames matching areas in size shows
        // that they are ready.
        waitFor(() -> !add.areas.isEmpty() && add.regionNames.size() == add.areas.size());
        add.addressEditName.setText("张三");
        add.addressEditPhone.setText("13900000001");
        add.addressEditZipcode.setText("250000");
        add.addressEditArea.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is confirmed with its initial choice, without scrolling.
        button(picker.getWindow().getDecorView(), "确定").performClick();
        add.addressEditAddress.setText("幸福路8号");
        add.addressEditDefault.setChecked(true);
        add.buttonSave.performClick();
        waitFor(add::isFinishing);

        Store.Receiver saved = server.store().receivers.stream().filter(r -> "幸福路8号".equals(r.address)).findFirst().get();
        assertEquals(buyer.id, saved.userId);
        // receiver is the add screen's model after the area pick, and its province id must match
        // the one the server stored.
        assertEquals(add.receiver.getProviceId().longValue(), saved.provinceId);
        // Pausing and resuming the list makes it load again, and the count of 2 confirms that it
        // did.
        listScreen.pause().resume();
        waitFor(() -> list.addresses.size() == 2);
        assertEquals("张三", list.addresses.get(1).getName());
        assertTrue(list.addresses.get(1).isDefaultt());
        assertFalse(list.addresses.get(0).isDefaultt());
    }
}
