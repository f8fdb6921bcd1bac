/*
 * Handles the result of validating the goods edit form. On failure it only shows a toast. On
 * success it runs two further checks: the price field and the activity's intro text. It then
 * gathers the form values into a parameter map and asks the user to confirm. The confirm callback
 * passes the map to the activity presenter's updateGoods. The message is about taking the goods
 * off sale when the marketable box is unchecked, and about a plain edit otherwise.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import com.ht.yngs.model.GoodsVo;
import com.ht.yngs.ui.activity.yinong.MyPublishGoodsActivity;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.FieldValidateError;
import com.ht.yngs.widget.formlayout.fields.InputField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishGoodsSubmitListener implements FormLayout.ValidateListener {

    public final MyPublishGoodsActivity activity;
    public final InputField priceField;
    public final InputField nameField;
    public final GoodsVo goods;
    public final InputField captionField;
    public final CheckBox marketableBox;
    public final InputField sellDateField;
    public final InputField stockField;
    public final TextView unitView;
    public final InputField keywordField;

    public PublishGoodsSubmitListener(MyPublishGoodsActivity activity, InputField priceField, InputField nameField, GoodsVo goods, InputField captionField, CheckBox marketableBox, InputField sellDateField, InputField stockField, TextView unitView, InputField keywordField) {
        this.activity = activity;
        this.priceField = priceField;
        this.nameField = nameField;
        this.goods = goods;
        this.captionField = captionField;
        this.marketableBox = marketableBox;
        this.sellDateField = sellDateField;
        this.stockField = stockField;
        this.unitView = unitView;
        this.keywordField = keywordField;
    }

    @Override
    public void onFailure(FormLayout formLayout, List<FieldValidateError> errorList) {
        // 输出错误提示 (失败的原因)
        ToastUtils.showToast("表单验证失败,请点击红色叹号查看原因！", activity);
    }

    @Override
    public void onSuccess(FormLayout formLayout) {
        // Price is checked here as well as by form validation; an empty price stops the submit
        // with its own message.
        if (StringUtils.isEmpty(priceField.getText().toString())) {
            ToastUtils.showToast("请填写商品价格", activity);
            return;
        }
        // The introduction is held on the activity rather than in a form field, so validation does
        // not cover it.
        if (StringUtils.isEmpty(activity.intro)) {
            ToastUtils.showToast("货品介绍还未填写", activity);
            return;
        }
        // Values are read when validation succeeds, so a confirmed update sends what the form held
        // at that moment.
        Map<String, Object> params = new HashMap<>();
        params.put("name", StringUtils.textOf(nameField.getText()));
        // The id of the goods passed in identifies which record the update applies to.
        params.put("id", goods.getId());
        params.put("caption", StringUtils.textOf(captionField.getText()));
        params.put("introduction", activity.intro.toString());
        params.put("isMarketable", marketableBox.isChecked());
        params.put("sellDate", StringUtils.textOf(sellDateField.getText()));
        params.put("price", StringUtils.textOf(priceField.getText()));
        params.put("stock", StringUtils.textOf(stockField.getText()));
        params.put("unit", StringUtils.textOf(unitView.getText()));
        params.put("keyword", StringUtils.textOf(keywordField.getText()));
        // Both branches send the same parameters and differ only in the confirmation text.
        // isMarketable false means the update takes the goods off sale.
        if(!marketableBox.isChecked()){
            DialogHelper.showDialogWithCancel(activity, "提示", "确认下架并修改此商品？",
                    () -> {
                        activity.getP().updateGoods(params);
                    });
        }else {
            DialogHelper.showDialogWithCancel(activity, "提示", "确认修改此商品？",
                    () -> {
                        activity.getP().updateGoods(params);
                    });
        }
        // In either branch, activity.dialog is dismissed right after the confirmation is
        // requested, without waiting for the confirm callback.
        activity.dialog.dismiss();
    }
}
