package unnamed;

import com.ht.yngs.ui.activity.UpdateMyInfoActivity;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.FieldValidateError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Runs after the profile form is checked: on a pass it sends the edited profile. */
public class ValidateListener implements FormLayout.ValidateListener {
    public final UpdateMyInfoActivity activity;

    public ValidateListener(UpdateMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(FormLayout formLayout, List<FieldValidateError> failureList) {
        ToastUtils.showToast("表单验证失败,请点击红色叹号查看原因！", activity);
    }

    @Override
    public void onSuccess(FormLayout formLayout) {
        // Keys are the profile's field names; sex is true for "男", as UserInfo holds it.
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", activity.ifNickname.getText());
        params.put("mobile", activity.ifPhone.getText());
        params.put("name", activity.ifName.getText());
        params.put("idCard", activity.ifIdcard.getText());
        params.put("sex", "男".equals(activity.ifSex.getText()));
        params.put("email", activity.ifEmail.getText());
        params.put("birthday", activity.ifBirthday.getText());
        params.put("professionType", activity.ifProfessionType.getText());
        activity.getP().updateUserInfo2(params);
    }
}
