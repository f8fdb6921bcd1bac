/*
 * Handles the FormLayout's result for PublishSaleActivity's sale form, reading the activity's
 * public fields directly. A failed form check shows one general toast. A passed one runs four
 * further checks in a fixed order, then builds text parts from the activity's fields and hands
 * them with the images to the activity's presenter through submitSupply.
 */
package unnamed;

import com.ht.yngs.model.UploadFile;
import com.ht.yngs.ui.activity.yinong.PublishSaleActivity;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.FieldValidateError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Runs after the sale form is checked: images, category, price and introduction must be given
 * (the first missing one stops with its toast), then the form goes out with the images.
 */
public class SupplyValidateListener implements FormLayout.ValidateListener {
    public final PublishSaleActivity activity;

    public SupplyValidateListener(PublishSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(FormLayout formLayout, List<FieldValidateError> failureList) {
        // The failure list is not read; the toast only sends the user back to the form.
        ToastUtils.showToast("表单验证失败,请点击红色叹号查看原因！", activity);
    }

    @Override
    public void onSuccess(FormLayout formLayout) {
        if (CollectionUtils.isEmpty(activity.uploadFiles)) {
            ToastUtils.showToast("请至少上传一张商品图片", activity);
            return;
        }
        // A categoryId of 0 counts as no category chosen.
        if (activity.categoryId == 0) {
            ToastUtils.showToast("请选择商品分类", activity);
            return;
        }
        // The price is checked only as text: any non-empty text passes, and no number is required
        // here.
        if (StringUtils.isEmpty(activity.ifGoodsPrice.getText())) {
            ToastUtils.showToast("请填写商品价格", activity);
            return;
        }
        if (StringUtils.isEmpty(activity.goodsIntro)) {
            ToastUtils.showToast("货品介绍还未填写", activity);
            return;
        }
        // Parts are keyed by the request's field names. Name, freight, sell date, moq, stock,
        // caption, keyword and unit are not checked before they are added.
        Map<String, RequestBody> params = new HashMap<>();
        UploadFile.buildUploadMap(params, "name", activity.ifGoodsname.getText());
        UploadFile.buildUploadMap(params, "categoryId", activity.categoryId);
        UploadFile.buildUploadMap(params, "price", activity.ifGoodsPrice.getText());
        UploadFile.buildUploadMap(params, "freight", activity.ifGoodsFright.getText());
        UploadFile.buildUploadMap(params, "sellDate", activity.ifGoodsTime.getText());
        UploadFile.buildUploadMap(params, "moq", activity.ifGoodsMoq.getText());
        UploadFile.buildUploadMap(params, "stock", activity.ifGoodsStock.getText());
        UploadFile.buildUploadMap(params, "caption", activity.ifGoodsSubname.getText());
        UploadFile.buildUploadMap(params, "introduction", activity.goodsIntro);
        UploadFile.buildUploadMap(params, "keyword", activity.ifGoodskeyword.getText());
        UploadFile.buildUploadMap(params, "unit", activity.unit_choose.getText());
        // The images go to the presenter as their own argument, not as parts in params.
        activity.getP().submitSupply(activity.uploadFiles, params);
    }
}
