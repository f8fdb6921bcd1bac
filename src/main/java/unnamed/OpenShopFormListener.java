/*
 * Handles the result of validating the shop-opening form in supplyOpenShopFragment: a failure
 * shows an error toast, and a success runs further checks before copying the form's text into
 * fragment.params and starting the upload. The region comes from the static
 * SupplyOpenShopActivity.shopHelper, and the ID card image entries must already be in params
 * before submitting.
 */
package unnamed;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.ui.activity.SupplyOpenShopActivity;
import com.ht.yngs.ui.fragment.supplyOpenShopFragment;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.FieldValidateError;

import java.util.List;

public class OpenShopFormListener implements FormLayout.ValidateListener {
    public final supplyOpenShopFragment fragment;

    public OpenShopFormListener(supplyOpenShopFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onFailure(FormLayout form, List<FieldValidateError> errors) {
        ToastUtils.showError("表单验证失败,请点击红色叹号查看原因！", fragment.getActivity());
    }

    @Override
    public void onSuccess(FormLayout form) {
        // When type is 1 and the stored shop status is anything other than "NULL" or "unpass",
        // compared ignoring case, the dialog's OK closes the current activity instead of
        // submitting.
        if (fragment.type == 1 && MyApp.getUserInfo().getShopInfo() != null &&
                !MyApp.getUserInfo().getShopInfo().getStatus().equalsIgnoreCase("NULL") &&
                !MyApp.getUserInfo().getShopInfo().getStatus().equalsIgnoreCase("unpass")) {
            // 已有未被驳回的开店申请时提示，不再重复提交
            DialogHelper.showOkDialog(fragment.getActivity(), "提示", "您之前已申请开店！不必要重复提交", () -> AppManager.getInstance().finishCurrentActivity());
            return;
        }

        if (SupplyOpenShopActivity.shopHelper.getReceiver().getRegionId() == null) {
            ToastUtils.showWarning("请选择地区", fragment.getActivity());
            return;
        }
        // Each check stops at the first missing item with a warning, so only one message shows per
        // attempt.
        if (!fragment.params.containsKey("idcardfr")) {
            ToastUtils.showWarning("请上传身份证正面", fragment.getActivity());
            return;
        }
        if (!fragment.params.containsKey("idcardbk")) {
            ToastUtils.showWarning("请上传身份证反面面", fragment.getActivity());
            return;
        }
        fragment.params.put("name", StringUtils.valueOf(fragment.ifName.getText()));
        fragment.params.put("mobile", StringUtils.valueOf(fragment.ifPhone.getText()));
        fragment.params.put("idCard", StringUtils.valueOf(fragment.ifIdcard.getText()));
        fragment.params.put("personBankCode", StringUtils.valueOf(fragment.ifBankcard.getText()));
        fragment.params.put("areaId", StringUtils.valueOf(SupplyOpenShopActivity.shopHelper.getReceiver().getRegionId()));
        fragment.params.put("address", StringUtils.valueOf(fragment.ifAddress.getText()));

        fragment.params.put("shopName", StringUtils.valueOf(fragment.ifShopname.getText()));

        // The loading dialog is kept on the fragment rather than here, and it is shown before
        // uploadImages starts.
        fragment.loadingDialog = ToastUtils.createLoading("正在申请...", fragment.getActivity());
        fragment.loadingDialog.show();
        fragment.getP().uploadImages(fragment.params);
    }
}
