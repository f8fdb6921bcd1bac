/*
 * Runs after FormLayout has checked its fields. onFailure only points the user to the red marks.
 * onSuccess adds the checks the form cannot make, builds multipart text parts from the fields, and
 * hands them with the files to the fragment's presenter. Any failed check shows a warning and
 * returns before anything is sent.
 */
package unnamed;

import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.UploadFile;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.ui.activity.SupplyOpenShopActivity;
import com.ht.yngs.ui.fragment.companyOpenShopFragment;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.FieldValidateError;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Validation callback of the company (service provider) form: checks the region and the three
 * pictures, then sends the pictures, in the order front, back, licence, with the form's fields.
 */
public class ShopFormValidateListener implements FormLayout.ValidateListener {
    public final companyOpenShopFragment fragment;

    public ShopFormValidateListener(companyOpenShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(FormLayout form, List<FieldValidateError> errors) {
        ToastUtils.showError("表单验证失败,请点击红色叹号查看原因！", fragment.getActivity());
    }

    @Override
    public void onSuccess(FormLayout form) {
        // The region comes from the shared shopHelper, not from the form.
        Long regionId = SupplyOpenShopActivity.shopHelper.getReceiver().getRegionId();
        if (regionId == null) {
            ToastUtils.showWarning("请选择地区", fragment.getActivity());
            return;
        }
        String[] missing = {"请上传身份证正面", "请上传身份证反面", "请上传企业证件"};
        // Orders 1, 2 and 3 are the front, back and licence pictures. The first one missing is
        // reported through missing[orders - 1]; for example, a missing back picture gives the
        // second message.
        for (int orders = 1; orders <= 3; orders++) {
            if (!has(fragment.uploadFiles, orders)) {
                ToastUtils.showWarning(missing[orders - 1], fragment.getActivity());
                return;
            }
        }
        // The list is sorted in place by UploadFile's own ordering, so the fragment's list stays
        // reordered afterwards.
        Collections.sort(fragment.uploadFiles);
        // The phone and id-card fields show a masked copy of what the user has on file.
        UserInfo user = MyApp.getUserInfo();
        Map<String, RequestBody> params = new HashMap<>();
        UploadFile.buildUploadMap(params, "shopName", fragment.ifShopname.getText());
        UploadFile.buildUploadMap(params, "companyName", fragment.if_company_name.getText());
        UploadFile.buildUploadMap(params, "companyCode", fragment.if_conpany_code.getText());
        UploadFile.buildUploadMap(params, "name", fragment.ifName.getText());
        // A non-empty value on file wins over the typed text.
        UploadFile.buildUploadMap(params, "mobile", StringUtils.isNotEmpty(user.getMobile()) ? user.getMobile() : fragment.ifPhone.getText());
        UploadFile.buildUploadMap(params, "idCard", StringUtils.isNotEmpty(user.getIdCard()) ? user.getIdCard() : fragment.ifIdcard.getText());
        UploadFile.buildUploadMap(params, "areaId", regionId);
        UploadFile.buildUploadMap(params, "address", fragment.ifAddress.getText());
        UploadFile.buildUploadMap(params, "personBankCode", fragment.ifBankcard.getText());
        UploadFile.buildUploadMap(params, "openMenName", fragment.ifBankCardMan.getText());
        UploadFile.buildUploadMap(params, "bankName", fragment.ifBankCardBank.getText());
        fragment.getP().submitFiles(fragment.uploadFiles, params);
    }

    /**
     * Any file with that orders value counts, and duplicates are not rejected.
     */
    private static boolean has(List<UploadFile> files, int orders) {
        for (UploadFile file : files) {
            if (file.getOrders() == orders) {
                return true;
            }
        }
        return false;
    }
}
