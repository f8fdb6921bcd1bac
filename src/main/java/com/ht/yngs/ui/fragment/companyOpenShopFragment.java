/*
 * Collects a company user's application, including a shop name, masked ID and phone number, area
 * and three photos, and sends it to the server as a multipart request. initViews pre-fills and
 * locks fields from MyApp's user info, adds custom validators and opens pickers for the area and
 * the photos. onActivityResult previews each chosen photo and records it in uploadFiles under a
 * slot tag. The submit button only starts form validation through ShopFormValidateListener.
 * SubmitPresenter.submitFiles does the upload and opens a success or failure screen depending on
 * the response.
 */
package com.ht.yngs.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.ht.yngs.model.UploadFile;
import com.ht.yngs.ui.activity.SuccessActivity;
import com.ht.yngs.ui.activity.SupplyOpenShopActivity;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.bean.ImageItem;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import unnamed.ApiFactory;
import unnamed.BasePresenter;
import unnamed.CollectionUtils;
import unnamed.DialogHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import unnamed.PhoneUtils;
import com.lzy.imagepicker.ImagePicker;
import unnamed.AddressPicker;
import unnamed.ShopFormValidateListener;
import unnamed.StringUtils;

public class companyOpenShopFragment extends BaseFragment<companyOpenShopFragment.SubmitPresenter> {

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
    @BindView(R.id.idconpany_iv)
    public ImageView idconpany_iv;


    @BindView(R.id.if_bankCard)
    public InputField ifBankcard;
    @BindView(R.id.if_company_name)
    public InputField if_company_name;
    @BindView(R.id.if_conpany_code)
    public InputField if_conpany_code;
    @BindView(R.id.if_shopName)
    public InputField ifShopname;
    @BindView(R.id.if_bankCard_man)
    public InputField ifBankCardMan;
    @BindView(R.id.if_bankCard_bank)
    public InputField ifBankCardBank;
    @BindView(R.id.sc_info)
    public NestedScrollView scInfo;
    /**
     * Not read or written anywhere in this file.
     */
    public QMUITipDialog progressDialog;
    /**
     * Tags 1, 2 and 3 mark the front ID, back ID and company photo; onActivityResult calls
     * UploadFile.removes with the slot's tag before adding that slot's new entry.
     */
    public List<UploadFile> uploadFiles = new ArrayList<>();

    public static companyOpenShopFragment newInstance() {
        companyOpenShopFragment fragment = new companyOpenShopFragment();
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Only the first picked item is used later, so single selection is set here; multi-mode is
        // not reapplied by the click handlers below.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().configure(true, FreeCropImageView.CropMode.FREE);
    }

    @Override
    public void initViews() {
        // An "unchecked" shop only gets an informational dialog whose callback does nothing, so
        // the user may still fill in and resubmit the form.
        if (MyApp.getUserInfo().getShopInfo() != null && MyApp.getUserInfo().getShopInfo().getStatus().equalsIgnoreCase("unchecked")) {
            DialogHelper.showOkDialog(context, "提示", "您的店铺正在审核中!是否提交新的资料！", () -> {

            });
        }
        if (MyApp.getUserInfo().getShopInfo() != null && MyApp.getUserInfo().getShopInfo().getStatus().equalsIgnoreCase("hadchecked")) {
            // Only clickability is turned off; the validators and the rest of the form stay
            // active.
            btnSubmit.setClickable(false);
            supplyTip.setText("您已开店，可以申请为企业用户！");
        }
        if (MyApp.getUserInfo() != null && StringUtils.isNotEmpty(MyApp.getUserInfo().getIdCard())) {
            // The field shows a masked copy of the stored number and is made non-focusable, so the
            // user cannot edit it.
            ifIdcard.setText(StringUtils.mask(MyApp.getUserInfo().getIdCard()));
            ifIdcard.setCursorVisible(false);
            ifIdcard.setFocusable(false);
            ifIdcard.setFocusableInTouchMode(false);

        }

        if (MyApp.getUserInfo() != null && StringUtils.isNotEmpty(MyApp.getUserInfo().getMobile())) {
            ifPhone.setText(StringUtils.mask(MyApp.getUserInfo().getMobile()));
            ifPhone.setCursorVisible(false);
            ifPhone.setFocusable(false);
            ifPhone.setFocusableInTouchMode(false);
        }
        //身份证校验
        ifIdcard.setCustomFailedMessageListener(new InputField.CustomFailedMessageListener() {
            @Override
            public boolean isError(InputField view) {
                // Passes only if the text is accepted by isIdCard.
                return !PhoneUtils.isIdCard(view.getText());
            }

            @Override
            public String onError(InputField view) {
                return "请输入正确身份证号";
            }
        });
        ifShopname.setCustomFailedMessageListener(new InputField.CustomFailedMessageListener() {
            @Override
            public boolean isError(InputField view) {
                // Counts the length of the masked text rather than the raw input; anything longer
                // than 10 fails.
                return StringUtils.mask(view.getText()).length() > 10;
            }

            @Override
            public String onError(InputField view) {
                return "店铺名称不要大于10个字符";
            }
        });
        // The field is cleared first, then filled by the static shop helper owned by
        // SupplyOpenShopActivity, which must already exist when this is clicked.
        ifArea.setOnClickListener(v -> {
            ifArea.setText("");
            SupplyOpenShopActivity.shopHelper.showPickerForView(ifArea);
        });

        idcardbk.setOnClickListener(v -> {
            // getInstance returns one shared picker, so free cropping is reapplied before each
            // launch instead of relying on what initData set.
            ImagePicker.getInstance()
                    .configure(true, FreeCropImageView.CropMode.FREE);
            AddressPicker.startImagePicker(getActivity(), 7);
        });
        idcardfr.setOnClickListener(v -> {
            ImagePicker.getInstance()
                    .configure(true, FreeCropImageView.CropMode.FREE);
            AddressPicker.startImagePicker(getActivity(), 8);
        });
        idconpany_iv.setOnClickListener(v -> {
            ImagePicker.getInstance()
                    .configure(true, FreeCropImageView.CropMode.FREE);
            AddressPicker.startImagePicker(getActivity(), 9);
        });
    }

    // 请求码: 7 身份证背面, 8 身份证正面, 9 企业证件
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other result code are dropped entirely, and super is not called for
        // them either.
        if (resultCode == 1004) {
            if (data != null && requestCode == 8) {
                // Only the first item is used; with an empty or missing list the preview and
                // uploadFiles stay as they were, but super is still called.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (CollectionUtils.isNotEmpty(images)) {
                    ILFactory.getLoader().loadFile(idcardfr, new File(images.get(0).path), ILoader.Options.defaultOptions().scaleType(ImageView.ScaleType.FIT_XY));
                    // Slot 1 holds the photo from request 8, slot 2 the one from request 7, and
                    // slot 3 the one from request 9.
                    UploadFile.removes(uploadFiles, 1);
                    uploadFiles.add(new UploadFile(images.get(0).path, new File(images.get(0).path), 1));
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
            if (data != null && requestCode == 7) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (CollectionUtils.isNotEmpty(images)) {
                    ILFactory.getLoader().loadFile(idcardbk, new File(images.get(0).path), ILoader.Options.defaultOptions().scaleType(ImageView.ScaleType.FIT_XY));
                    UploadFile.removes(uploadFiles, 2);
                    uploadFiles.add(new UploadFile(images.get(0).path, new File(images.get(0).path), 2));
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
            if (data != null && requestCode == 9) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (CollectionUtils.isNotEmpty(images)) {
                    ILFactory.getLoader().loadFile(idconpany_iv, new File(images.get(0).path), ILoader.Options.defaultOptions().scaleType(ImageView.ScaleType.FIT_XY));
                    UploadFile.removes(uploadFiles, 3);
                    uploadFiles.add(new UploadFile(images.get(0).path, new File(images.get(0).path), 3));
                }
                super.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    @Override
    public SubmitPresenter newP() {
        return new SubmitPresenter();
    }

    @Override
    public void initListeners() {
        btnSubmit.setOnClickListener(v -> {
            // A new listener bound to this fragment is set on every click, then validation runs
            // the form's fields, including the custom ID-card and shop-name checks.
            supplyFl.setValidateListener(new ShopFormValidateListener(this));
            supplyFl.validateInputFields();
        });
    }

    /**
     * Nothing is fetched when the fragment loads; all data comes from MyApp and from user input.
     */
    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_compmay_supply_open;
    }

    /**
     * Inner, non-static class, so each presenter holds a reference to its enclosing fragment.
     */
    public class SubmitPresenter extends BasePresenter<companyOpenShopFragment> {
        public void submitFiles(List<UploadFile> files, Map<String, RequestBody> params) {
            // Files become multipart parts and params are sent as named parts; bindToLifecycle
            // drops the request if the fragment's lifecycle ends first.
            ApiFactory.getInstance().getApi("https://www.coop.example/api/v1/").supplyCompanyWithFiles(UploadFile.filesToMultipartBodyParts(files), params)
                    .compose(XApi.<BaseBean>getApiTransformer())
                    .compose(XApi.<BaseBean>getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        showLoading();
                    })
                    .doFinally(this::handleError).subscribe(new ApiSubscriber<BaseBean>() {
                @Override
                public void onNext(BaseBean baseBean) {
                    // A response whose code is not 1 produces no screen or message here.
                    if (baseBean.getCode() == 1) {
                        SuccessActivity.launch("恭喜，申请成为企业用户成功", SuccessActivity.Type.MakeSuccess);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }

                @Override
                public void onFail(NetError error) {
                    // Network or API failures open the failure screen with the error attached.
                    SuccessActivity.launchWithError("申请成为企业用户失败，请稍后重试！", error, SuccessActivity.Type.MakeFail);
                }
            });
        }
    }

}
