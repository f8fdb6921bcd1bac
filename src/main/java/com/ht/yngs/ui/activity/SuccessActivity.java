/*
 * Shows a success or failure result page with an icon, a title, a hint and one action button,
 * reached through the /common/success route. In one mode, start() sets the static pendingInfo and
 * the page is built from that PageInfo. In the other, launch() and launchWithError() clear
 * pendingInfo and pass a type code and sub text as extras, which initViews reads back and maps to
 * one of four fixed layouts. Type converts between its constants and the int code carried in the
 * intent.
 */
package com.ht.yngs.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.StringUtils;

@Route(
        path = "/common/success",
        group = "common",
        name = "success"
)
public class SuccessActivity extends BaseActivity {

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.success_image)
    public ImageView successImage;
    @BindView(R.id.success_text)
    public TextView successText;
    @BindView(R.id.success_sub_text)
    public TextView successSubText;
    @BindView(R.id.state_bt)
    public QMUIRoundButton stateBt;

    /**
     * Default texts for the two pay layouts. A non-empty sub extra overwrites the hint field
     * itself, not just the label.
     */
    public String successMessage = "恭喜您支付成功~";
    public String failMessage = "支付失败了~";
    public String successHint = "点击查看您的订单，若为操作将在10s钟后自动跳转";
    public String failHint = "请检查支付环境是否正确，您的操作是否正确";


    /**
     * The field defaults apply only when an extra is absent. initViews reads typeInt and sub again
     * anyway, with 0 (PaySuccess) as its own default.
     */
    @Autowired(name = "typeInt")
    public int typeIndex = 0;

    @Autowired(name = "flag")
    public long flagId = 0;

    @Autowired(name = "sub")
    public String subText = "";

    /**
     * Static and shared by every instance; it is cleared by the page button and by launch(), and
     * while non-null it overrides the extras on every later opening.
     */
    public static PageInfo pendingInfo;

    /**
     * pendingInfo is set before navigating so the new page finds it in initViews.
     */
    public static void start(PageInfo info) {
        pendingInfo = info;
        AppManager.getInstance().route("/common/success").navigation();
    }

    /**
     * Replaces the single button's listener and label; each branch of initViews calls it once.
     */
    public final void setStateButton(String text, View.OnClickListener click) {
        stateBt.setOnClickListener(click);
        stateBt.setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_page;
    }

    @Override
    public void initViews() {
        if (pendingInfo != null) {
            // MakeSuccess and PaySuccess get the success icon; every other type gets the failure
            // icon.
            if (pendingInfo.getType().equals(Type.MakeSuccess) || pendingInfo.getType().equals(Type.PaySuccess)) {
                successImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_identity_success));
            }
            else {
                successImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_fail));
            }
            successText.setText(pendingInfo.getTitle());
            successSubText.setText(pendingInfo.getSubText());
            setStateButton(pendingInfo.getButtonText(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getInstance().finishCurrentActivity();
                    // The callback runs after the current activity is finished, and pendingInfo is
                    // cleared before it runs.
                    PageInfo info = pendingInfo;
                    pendingInfo = null;
                    if (info != null) {
                        info.onButtonClick();
                    }
                }
            });
        }
        else {
            // A missing or unknown typeInt falls through fromCode to PaySuccess, so for example
            // code 7 shows the payment-success page.
            typeIndex = getIntent().getIntExtra("typeInt", 0);
            subText = getIntent().getStringExtra("sub");

            Type type = Type.fromCode(typeIndex);
            switch (type) {
                case PaySuccess: {//完成支付

                    if (StringUtils.isNotEmpty(subText)) {
                        successHint = subText;
                    }
                    successImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_identity_success));
                    successText.setText(successMessage);
                    successSubText.setText(successHint);
                    // Closes this page, then opens the order list with status 2.
                    setStateButton("查看订单", v -> {// 进入订单列表页面
                        AppManager.getInstance().finishCurrentActivity();
                        ARouter.getInstance().build("/order/list").withInt("status", 2).navigation();//基于路由组件跳转页面
                    });
                    break;
                }
                case PayFail: {//支付失败
                    if (StringUtils.isNotEmpty(subText)) {
                        failHint = subText;
                    }
                    successImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_fail));
                    successText.setText(failMessage);
                    successSubText.setText(failHint);
                    setStateButton("返回", v -> {
                        AppManager.getInstance().finishCurrentActivity();
                    });
                    break;
                }
                case MakeSuccess: {//操作成功
                    successImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_identity_success));
                    successText.setText("恭喜！操作成功");
                    successSubText.setText(StringUtils.isNotEmpty(subText) ? subText : "恭喜！操作成功,请点击按钮进行下一步操作");
                    // Unlike the other buttons, this one does not finish the current page before
                    // navigating; it also resets the badge count to zero.
                    setStateButton("回到首页", v -> {
                        MyApp.setBadgeCount(0);
                        ARouter.getInstance().build("/main/index").navigation();
                    });
                    break;
                }
                case MakeFail: {//操作失败
                    successImage.setImageDrawable(getResources().getDrawable(R.drawable.pay_fail));
                    successText.setText("哎呀！操作失败");
                    successSubText.setText(StringUtils.isNotEmpty(subText) ? subText : "点击返回重试");
                    setStateButton("返回", v -> {
                        AppManager.getInstance().finishCurrentActivity();
                    });
                    break;
                }
                default:{
                    break;
                }
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * pendingInfo is cleared first, because a leftover value would make initViews ignore these
     * extras.
     */
    public static void launch(String subText, Type type) {
        pendingInfo = null;
        AppManager.getInstance().route("/common/success")
                .withInt("typeInt", type.getCode())
                .withString("sub", subText)
                .navigation();
    }

    /**
     * The error message is appended straight after subText with no separator; for example,
     * "Failed: " and "timeout" give "Failed: timeout".
     */
    public static void launchWithError(String subText, NetError error, Type type) {
        pendingInfo = null;
        AppManager.getInstance().route("/common/success")
                .withInt("typeInt", type.getCode())
                .withString("sub", subText + error.getMessage())
                .navigation();
    }

    public enum Type {
        PaySuccess,
        PayFail,
        MakeSuccess,
        MakeFail;

        /**
         * getCode and fromCode are inverses for the four constants, codes 0 to 3.
         */
        public int getCode() {
            switch (this) {
                case PaySuccess:
                    return 0;
                case PayFail:
                    return 1;
                case MakeSuccess:
                    return 2;
                case MakeFail:
                    return 3;
                default:
                    return 0;
            }
        }

        /**
         * Any int outside 0 to 3 maps to PaySuccess.
         */
        public static Type fromCode(int status) {
            switch (status) {
                case 0:
                    return Type.PaySuccess;
                case 1:
                    return Type.PayFail;
                case 2:
                    return Type.MakeSuccess;
                case 3:
                    return Type.MakeFail;
                default:
                    return Type.PaySuccess;
            }
        }
    }

    /**
     * Supplies everything the start() mode draws. getType only chooses the icon, and the texts and
     * button label come straight from the other getters.
     */
    public interface PageInfo {
        Type getType();

        String getTitle();

        String getSubText();

        String getButtonText();

        void onButtonClick();
    }
}
