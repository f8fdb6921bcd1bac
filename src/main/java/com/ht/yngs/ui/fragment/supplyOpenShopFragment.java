/*
 * Runs a screen where a user applies to open a shop (type 1) or submits identity details for
 * verification (type 2), collecting form fields plus front and back ID-card photos. Picker results
 * arrive in onActivityResult, which shows each photo and records its file path in params. The
 * nested ShopPresenter uploads both photos one at a time, writes the returned URLs back into
 * params, and once two have succeeded sends the merged map to one of two endpoints chosen by type.
 * Server replies open a success or failure screen and dismiss loadingDialog when it is showing.
 */
package com.ht.yngs.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.ht.yngs.R;
import com.ht.yngs.base.BaseFragment;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.service.UserInfoRefresh;
import com.ht.yngs.ui.activity.SuccessActivity;
import com.ht.yngs.ui.activity.SupplyOpenShopActivity;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.bean.ImageItem;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.AssetUtils;
import unnamed.BasePresenter;
import unnamed.OpenShopFormListener;
import unnamed.ApiFactory;
import unnamed.AddressPicker;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import unnamed.PhoneUtils;
import com.alibaba.fastjson.JSON;
import unnamed.CollectionUtils;

public class supplyOpenShopFragment extends BaseFragment<supplyOpenShopFragment.ShopPresenter> {
    @BindView(R.id.supply_tip)
    public TextView supplyTip;
    @BindView(R.id.ly_idcard)
    public LinearLayout lyIdcard;
    @BindView(R.id.if_phone)
    public InputField ifPhone;
    @BindView(R.id.if_name)
    public InputField ifName;
    @BindView(R.id.if_idcard)
    public InputField ifIdcard;
    @BindView(R.id.if_area)
    public InputField ifArea;
    @BindView(R.id.if_address)
    public InputField ifAddress;
    @BindView(R.id.supply_fl)
    public FormLayout supplyFl;
    @BindView(R.id.btnSubmit)
    public QMUIRoundButton btnSubmit;
    @BindView(R.id.idcardbk)
    public ImageView idcardbk;
    @BindView(R.id.idcardfr)
    public ImageView idcardfr;
    @BindView(R.id.if_bankCard)
    public InputField ifBankcard;
    @BindView(R.id.if_shopName)
    public InputField ifShopname;
    /**
     * Dismissed by the presenter's callbacks only if non-null and currently showing.
     */
    public QMUITipDialog loadingDialog;
    /**
     * Set once from the fragment arguments: 1 sends saveShop and blocks repeat applications, any
     * other value sends supplyShop.
     */
    public int type;

    /**
     * Holds the picked photo paths under "idcardfr" and "idcardbk", and later the uploaded URLs
     * under "frontIdCardPicture" and "contraryIdCardPicture".
     */
    public Map<String, Object> params = new HashMap<String, Object>();

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments type stays 0, so neither the type 1 nor the type 2 branches in
        // initViews apply.
        if (bundle != null){
            type = bundle.getInt("type");
        }
        super.initData(savedInstanceState);
        // The picker is shared, so it is set here to pick one image with free-form cropping.
        ImagePicker.getInstance().setMultiple(false);
        ImagePicker.getInstance().setCrop(true, FreeCropImageView.CropMode.FREE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1004) { //1004 为图片选择器返回的结果码
            // Request code 8 comes from tapping idcardfr, the front side; only the first returned
            // image is used.
            if (data != null && requestCode == 8) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (CollectionUtils.isNotEmpty(images)) {
                    ImageItem i = images.get(0);
                    ILFactory.getLoader().loadFile(idcardfr
                            , new File(i.path)
                            , ILoader.Options.defaultOptions()
                                    .scaleType(ImageView.ScaleType.FIT_XY)
                    );
                    // The path is what uploadImages later reads back to build the upload file.
                    params.put("idcardfr", images.get(0).path);
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
            // Request code 7 comes from tapping idcardbk, the back side.
            if (data != null && requestCode == 7) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (CollectionUtils.isNotEmpty(images)) {
                    ImageItem i = images.get(0);
                    ILFactory.getLoader().loadFile(idcardbk
                            , new File(i.path)
                            , ILoader.Options.defaultOptions()
                                    .scaleType(ImageView.ScaleType.FIT_XY)
                    );
                    params.put("idcardbk", images.get(0).path);
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Wraps type in the arguments bundle so initData can read it back.
     */
    public static supplyOpenShopFragment newInstance(int type) {
        supplyOpenShopFragment fragment = new supplyOpenShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void initViews() {


        // A type 1 user whose shop status is "unchecked" or "hadchecked" (case ignored) gets a
        // non-clickable button and a tip saying the shop is already open.
        if (MyApp.getUserInfo().getShopInfo()!= null){
            if (MyApp.getUserInfo().getShopInfo().getStatus().equalsIgnoreCase("unchecked")){
                if (type == 1){
                    btnSubmit.setClickable(false);
                    supplyTip.setText("您已开店，不必要重新申请，可以左滑，重新认证！");
                }
            }
        }
        // Type 2 only relabels the button and tip for identity verification.
        if (type == 2){
            btnSubmit.setText("立即认证");
            supplyTip.setText("请提交准确的身份信息,以确保认证成功");

        }
        if (MyApp.getUserInfo().getShopInfo()!= null){
            if (MyApp.getUserInfo().getShopInfo().getStatus().equalsIgnoreCase("hadchecked")){
                if (type == 1){
                    btnSubmit.setClickable(false);
                    supplyTip.setText("您已开店，不必要重新申请，可以左滑，重新认证！");
                }
            }
        }
        // A stored ID number or mobile is filled in and the field is made non-focusable so it
        // cannot be edited.
        if (MyApp.getUserInfo() != null && StringUtils.isNotEmpty(MyApp.getUserInfo().getIdCard())) {
            ifIdcard.setText(StringUtils.asString(MyApp.getUserInfo().getIdCard()));
            ifIdcard.setCursorVisible(false);
            ifIdcard.setFocusable(false);
            ifIdcard.setFocusableInTouchMode(false);
        }
        if (MyApp.getUserInfo() != null && StringUtils.isNotEmpty(MyApp.getUserInfo().getMobile())) {
            ifPhone.setText(StringUtils.asString(MyApp.getUserInfo().getMobile()));
            ifPhone.setCursorVisible(false);
            ifPhone.setFocusable(false);
            ifPhone.setFocusableInTouchMode(false);
        }
        ifIdcard.setCustomFailedMessageListener(new InputField.CustomFailedMessageListener() {
            @Override
            public boolean isError(InputField field) {
                boolean result = true;
                // The number is accepted if either PhoneUtils check passes; it is an error only
                // when both fail.
                if (PhoneUtils.isIdCardPattern(field.getText()) || PhoneUtils.isIdCard(field.getText())) {
                    result = false;
                }
                return result;
            }

            @Override
            public String onError(InputField field) {
                return "请输入正确身份证号";
            }
        });
        ifShopname.setCustomFailedMessageListener(new InputField.CustomFailedMessageListener() {
            @Override
            public boolean isError(InputField field) {
                boolean result = false;
                // Over 10 characters is an error, so an 11-character name fails and a 10-character
                // one passes.
                if (StringUtils.asString(field.getText()).length()>10) {
                    result = true;
                }
                return result;
            }

            @Override
            public String onError(InputField field) {
                return "店铺名称不要大于10个字符";
            }
        });
        ifArea.setOnClickListener(view -> {
            // The old value is cleared before the activity's shared helper shows the picker for
            // this field.
            ifArea.setText("");
            SupplyOpenShopActivity.shopHelper.showPickerForView(ifArea);
        });
        idcardbk.setOnClickListener(view -> {
            // Crop is set again before each pick because the picker instance is shared.
            ImagePicker.getInstance().setCrop(true, FreeCropImageView.CropMode.FREE);
            AddressPicker.startImagePicker(getActivity(), 7);
        });
        idcardfr.setOnClickListener(view -> {
            ImagePicker.getInstance().setCrop(true, FreeCropImageView.CropMode.FREE);
            AddressPicker.startImagePicker(getActivity(), 8);
        });
    }


    @Override
    public ShopPresenter newP() {
        return new ShopPresenter();
    }

    @Override
    public void initListeners() {
        // The status is checked again at click time, so a type 1 user with a "hadchecked" shop
        // gets a toast and validation never starts.
        btnSubmit.setOnClickListener(view -> {
            if (MyApp.getUserInfo().getShopInfo()!= null){
                if (MyApp.getUserInfo().getShopInfo().getStatus().equalsIgnoreCase("hadchecked")){
                    if (type == 1){
                        ToastUtils.show("您已开店，不必要重新申请，可以左滑，重新认证！", context);
                        return;
                    }
                }
            }
            // A new listener bound to this fragment is installed on each click, then every input
            // field is validated.
            supplyFl.setValidateListener(new OpenShopFormListener(supplyOpenShopFragment.this));
            supplyFl.validateInputFields();
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_supply_open;
    }

    /**
     * Declared as an inner class so its callbacks can read the fragment's type and loadingDialog.
     */
    public class ShopPresenter extends BasePresenter<supplyOpenShopFragment> {

        /**
         * Accumulates the request body across uploadImages and submitShop; because it is final and
         * never cleared, entries from an earlier submission remain.
         */
        public final Map data = new HashMap();
        public void uploadImages(Map params) {

            // Copies the form entries first so submitShop only has to add the two picture URLs.
            data.putAll(params);
            List<File> files = new ArrayList<>();
            // Index 0 is the front photo and index 1 the back; the order matters for choosing the
            // key in onNext.
            files.add(new File(StringUtils.asString(params.get("idcardfr"))));
            files.add(new File(StringUtils.asString(params.get("idcardbk"))));
            List urls = new ArrayList<String>();
            for (File file : files) {
                // Each file is sent as its own multipart request with a part named "files".
                RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), body);
                ApiFactory.getInstance().getApi("https://www.app.example/api/v1/").uploadImage(part).compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler()).compose(getV().<BaseBean>bindToLifecycle())
                        .subscribe(new ApiSubscriber<BaseBean>() {
                            @Override
                            public void onNext(BaseBean result) {
                                // A reply with any code other than 1 adds nothing, so urls stays
                                // below 2 and submitShop is not reached.
                                if (result.getCode() == 1) {
                                    // The response data is turned to JSON and parsed back into a
                                    // map to read its "url" entry.
                                    Map hashMap = JSON.parseObject(AssetUtils.toJsonString(result.getData()), Map.class);
                                    String url = StringUtils.asString(hashMap.get("url"));
                                    // Replies can arrive in either order, so the key is chosen by
                                    // comparing this file's identity with the first list entry
                                    // rather than by arrival order.
                                    params.put(file == files.get(0) ? "frontIdCardPicture" : "contraryIdCardPicture", url);
                                    urls.add(url);
                                    // Two entries mean both pictures came back with code 1. Each
                                    // URL is stored under the key of the file it was uploaded from.
                                    if (urls.size() == 2) {
                                        submitShop(params);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // A thrown error on either upload shows the failure screen asking
                                // the user to retry.
                                SuccessActivity.launch("可能是上传身份证错误，请重试！", SuccessActivity.Type.MakeFail);
                                super.onError(e);
                            }

                            @Override
                            public void onFail(NetError error) {
                                // A NetError is handed to the shared handler without dismissing
                                // the dialog.
                                BasePresenter.handleFail();
                            }
                        });
            }
        }

        /**
         * Expects params to already hold both picture URLs; they are copied into data, which holds
         * the form entries from uploadImages.
         */
        public void submitShop(Map params) {
            data.put("frontIdCardPicture", params.get("frontIdCardPicture"));
            data.put("contraryIdCardPicture", params.get("contraryIdCardPicture"));
            (supplyOpenShopFragment.this.type == 1
                    ? ApiFactory.getInstance().getApi("https://www.app.example/api/v1/").saveShop(data)
                    : ApiFactory.getInstance().getApi("https://www.app.example/api/v1/").supplyShop(data))
                    .compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                    .compose(getV().<BaseBean>bindToLifecycle()).subscribe(new ApiSubscriber<BaseBean>() {
                @Override
                public void onNext(BaseBean object) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Only code 1 counts as accepted: the cached user info is refreshed and a
                    // screen saying the application awaits review is shown. Other codes only
                    // dismiss the dialog.
                    if (object.getCode() == 1) {
                        UserInfoRefresh.startUserInfoRefresh(supplyOpenShopFragment.this.context);
                        SuccessActivity.launch("请等待后台审核", SuccessActivity.Type.MakeSuccess);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    super.onError(e);
                }

                @Override
                public void onFail(NetError error) {
                    // The failure screen is shown with the NetError and an empty message.
                    SuccessActivity.launchWithError("", error, SuccessActivity.Type.MakeFail);
                }
            });
        }
    }

}
