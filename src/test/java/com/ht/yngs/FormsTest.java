/*
 * Drives the profile, purchase-request and product-for-sale screens as a user would, then reads
 * the test server's store to check what a save left there. Each test signs a user in, opens the
 * screen by its route, fills its fields and taps the top-bar right button. Results that other
 * screens would return (picked images, category, rich text) are fed straight in through
 * onActivityResult with hand-built intents. Tests that expect a save poll with waitFor until the
 * store changes, since the request completes asynchronously; tests that expect a refusal read the
 * field's error and check that the store is unchanged.
 */
package com.ht.yngs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ht.yngs.model.ReceiverVo;
import com.ht.yngs.ui.activity.UpdateMyInfoActivity;
import com.ht.yngs.ui.activity.yinong.PublishBuyActivity;
import com.ht.yngs.ui.activity.yinong.PublishSaleActivity;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import server.Store;

/** The forms: profile and avatar, purchase request, product for sale, and the rules they check. */
public class FormsTest extends AppTest {

    /**
     * Reads the error set on the EditText that the InputField holds as its first child, or null
     * when none is set, so a test can compare it with the expected message.
     */
    static String error(InputField field) {
        CharSequence e = ((EditText) field.getChildAt(0)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void profileSaveChangesTheServersUser() throws Exception {
        Store.User buyer = signIn("13800000001");
        UpdateMyInfoActivity screen = open("/common/updateMyInfo", UpdateMyInfoActivity.class);
        // The form is prefilled from the signed-in user, so the nickname field starts with the
        // server's value.
        assertEquals(buyer.nickname, screen.ifNickname.getText());
        screen.ifNickname.setText("小王农场");
        screen.ifIdcard.setText("37090219900101001X");
        screen.ifSex.setText("女");
        screen.ifProfessionType.setText("果农");
        screen.findViewById(R.id.topbar_right_text_button).performClick();
        // Polls the server's own user object; the other fields are checked only once the nickname
        // shows that the save has arrived.
        waitFor(() -> "小王农场".equals(buyer.nickname));
        assertEquals("37090219900101001X", buyer.idCard);
        assertEquals("果农", buyer.professionType);
        // Choosing 女 is stored as sex false on the server's user.
        assertFalse(buyer.sex);
    }

    @Test
    public void avatarRowUploadsThePickedImageAsTheHeadImage() throws Exception {
        Store.User buyer = signIn("13800000001");
        UpdateMyInfoActivity screen = open("/common/updateMyInfo", UpdateMyInfoActivity.class);
        ArrayList<View> upload = new ArrayList<>();
        // Collects the avatar row's views that show the 上传 text; the first of them is clicked
        // below to start the upload.
        screen.stvmyhead.findViewsWithText(upload, "上传", View.FIND_VIEWS_WITH_TEXT);
        // Hands the screen a picked image in the same shape the picker result arrives in, so the
        // upload has a file to send.
        screen.onActivityResult(20, 1004, new Intent().putExtra("extra_result_items", images()));
        // The old head image is kept so the wait can tell a newly stored value from the previous
        // one.
        String before = buyer.headImg;
        upload.get(0).performClick();
        waitFor(() -> buyer.headImg != null && !buyer.headImg.equals(before));
    }

    @Test
    public void profileWithABadIdCardIsRefusedWithItsMessage() throws Exception {
        Store.User buyer = signIn("13800000001");
        String nickname = buyer.nickname;
        UpdateMyInfoActivity screen = open("/common/updateMyInfo", UpdateMyInfoActivity.class);
        screen.ifNickname.setText(nickname + "改");
        screen.ifIdcard.setText("12345");
        screen.findViewById(R.id.topbar_right_text_button).performClick();
        // No wait is needed: the bad ID number is caught on the click, its message is set on the
        // field, and the nickname change never reaches the server.
        assertEquals("请输入正确身份证号", error(screen.ifIdcard));
        assertEquals(nickname, buyer.nickname);
    }

    /** A picked image, as the image picker returns it. */
    static ArrayList<ImageItem> images() throws Exception {
        // Writes a real 8x8 JPEG to a temporary file, so code that opens the path finds an image
        // it can decode.
        File image = File.createTempFile("apple", ".jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", image);
        ImageItem item = new ImageItem();
        item.path = image.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return items;
    }

    /**
     * Opens the purchase form with category 1519 and one expected region already chosen, and with
     * the given quantity text; callers add their own fields and tap save.
     */
    PublishBuyActivity purchaseForm(String quantity) throws Exception {
        PublishBuyActivity screen = open("/yinong/publishBuy", PublishBuyActivity.class);
        screen.onActivityResult(10, 10, new Intent().putExtra("id", 1519L).putExtra("name", "水果"));
        ReceiverVo region = new ReceiverVo();
        region.setRegionId(370902L);
        // The region is added straight to the screen's list rather than through a picker.
        screen.selectedRegions.add(region);
        screen.ifGoodsNum.setText(quantity);
        return screen;
    }

    @Test
    public void purchaseRequestIsHeldByTheServer() throws Exception {
        Store.User buyer = signIn("13800000001");
        PublishBuyActivity screen = purchaseForm("每天需80斤");
        screen.sbuyMemo.setText("要新鲜的");
        screen.findViewById(R.id.topbar_right_text_button).performClick();
        // The demand is matched by its description rather than by its position in the store's
        // list.
        waitFor(() -> server.store().demands.stream().anyMatch(d -> "要新鲜的".equals(d.description)));
        Store.Demand d = server.store().demands.stream().filter(x -> "要新鲜的".equals(x.description)).findFirst().get();
        assertEquals(buyer.id, d.userId);
        assertEquals("水果", d.title);
        assertEquals("每天需80斤", d.quantity);
        // The form has no name field, so this name comes from the signed-in account.
        assertEquals("王小明", d.username);
        // The region added in purchaseForm is stored as a list of region ids.
        assertEquals("[370902]", d.expectAreas.toString());
    }

    @Test
    public void purchaseQuantityOfDigitsOnlyIsRefusedWithItsMessage() throws Exception {
        signIn("13800000001");
        // Counts the demands before the attempt so the check below can show that nothing was
        // added.
        int held = server.store().demands.size();
        PublishBuyActivity screen = purchaseForm("80");
        screen.findViewById(R.id.topbar_right_text_button).performClick();
        // A quantity of bare digits such as 80 is refused with this message, while 每天需80斤 in the
        // test above passes.
        assertEquals("不要只填数字：示例：每天需80斤", error(screen.ifGoodsNum));
        assertEquals(held, server.store().demands.size());
    }

    @Test
    public void productWithAnImageIsHeldByTheServer() throws Exception {
        signIn("13800000002");
        // Grants camera and storage permissions up front so the screen's permission checks pass
        // without a prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PublishSaleActivity screen = open("/yinong/publishSale", PublishSaleActivity.class);
        // Feeds in, in turn, the picked image, the category and the rich-text introduction, each
        // as a result under its own request code.
        screen.onActivityResult(9, 1004, new Intent().putExtra("extra_result_items", images()));
        screen.onActivityResult(10, 10, new Intent().putExtra("id", 1519L).putExtra("name", "水果"));
        screen.onActivityResult(11, 11, new Intent().putExtra("content", "<p>脆甜多汁</p>"));
        screen.ifGoodsname.setText("红富士苹果新果");
        screen.ifGoodsPrice.setText("5.5");
        screen.ifGoodsStock.setText("300");
        screen.findViewById(R.id.topbar_right_text_button).performClick();
        waitFor(() -> server.store().goods.stream().anyMatch(g -> "红富士苹果新果".equals(g.name)));
        Store.Goods g = server.store().goods.stream().filter(x -> "红富士苹果新果".equals(x.name)).findFirst().get();
        // The goods are saved under shop 1, the shop of the user signed in above.
        assertEquals(1, g.shopId);
        assertEquals(1519, g.categoryId);
        assertEquals(1, g.images.size());
        assertEquals("<p>脆甜多汁</p>", g.introduction);
        // The typed stock is stored on the first SKU of the goods.
        assertEquals(300, g.skus.get(0).stock);
    }
}
