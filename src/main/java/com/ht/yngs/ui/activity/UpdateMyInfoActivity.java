/*
 * Screen for editing the signed-in user's profile. initViews fills the form from
 * MyApp.getUserInfo(), sets up the shared ImagePicker for a single circular crop, and adds a
 * top-bar button that validates the FormLayout. Picking an avatar goes out with request code 20
 * and comes back through onActivityResult, which previews the image and keeps it in avatarFile.
 * Tapping the right side of the head row passes that file to InfoPresenter.uploadHeadImage, which
 * compresses it off the main thread and then posts it as a multipart upload. updateUserInfo2 sends
 * an edited field map and, on code 1, starts a user-info refresh.
 */
package com.ht.yngs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.UploadFile;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.service.UserInfoRefresh;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.BasePresenter;
import unnamed.ApiFactory;
import top.zibin.luban.Luban;
import unnamed.AddressPicker;
import unnamed.StringUtils;
import unnamed.SpKeys;
import unnamed.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import io.reactivex.schedulers.Schedulers;
import unnamed.PhoneUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.CollectionUtils;
import unnamed.ValidateListener;
import unnamed.BirthdayCallback;
import unnamed.UploadSubscriber;

/**
 * ARouter registers this path so other screens can open the activity by route rather than by
 * class.
 */
@Route(path = "/common/updateMyInfo", group = "common", name = "updateMyInfo")
public class UpdateMyInfoActivity extends BaseActivity<UpdateMyInfoActivity.InfoPresenter> {

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.app_order_build_address)
    public SuperTextView stvmyhead;
    @BindView(R.id.if_nickname)
    public InputField ifNickname;
    @BindView(R.id.if_phone)
    public InputField ifPhone;
    @BindView(R.id.if_name)
    public InputField ifName;
    @BindView(R.id.if_idcard)
    public InputField ifIdcard;
    @BindView(R.id.if_sex)
    public InputField ifSex;
    @BindView(R.id.if_email)
    public InputField ifEmail;
    @BindView(R.id.if_birthday)
    public InputField ifBirthday;
    @BindView(R.id.if_professionType)
    public InputField ifProfessionType;
    @BindView(R.id.supply_fl)
    public FormLayout supplyFl;

    /**
     * Taken from MyApp in initViews; it is only used to prefill the form and to decide which
     * fields are locked.
     */
    public UserInfo userInfo;
    /**
     * Stays null until the picker returns an image, and each new pick replaces it; both upload
     * handlers show a toast and return early while it is null.
     */
    public File avatarFile = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_my_info_layout;
    }

    @Override
    public InfoPresenter newP() {
        return new InfoPresenter();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        qmTopbar.setTitle("修改个人资料");
        // These settings go on the ImagePicker instance before any pick is started, so the picker
        // opened from initListeners allows one image, hides the camera and forces a circular crop.
        ImagePicker.getInstance().setCrop(true);
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setShowCamera(false, null);
        ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
        userInfo =MyApp.getUserInfo();
            // Fields are filled only when user info exists and its code is 1; otherwise every
            // input starts blank and none is locked.
            if (userInfo != null && userInfo.getCode()==1) {
                ILFactory.getLoader().loadCircle(userInfo.getHeaderImg(), stvmyhead.getLeftIconIV(), null);
                ifNickname.setText(StringUtils.nullToEmpty(userInfo.getNickname()));
                ifPhone.setText(StringUtils.nullToEmpty(userInfo.getMobile()));
                ifName.setText(StringUtils.nullToEmpty(userInfo.getName()));
                ifIdcard.setText(StringUtils.nullToEmpty(userInfo.getIdCard()));
                ifSex.setText(userInfo.getSex() ? "男" : "女");
                ifEmail.setText(StringUtils.nullToEmpty(userInfo.getEmail()));
                // If parsing or formatting the stored birthday throws (for example, it is missing
                // or in another format), today's date is shown as yyyy-MM-dd instead.
                try {
                    ifBirthday.setText(SpKeys.format(SpKeys.parse(userInfo.getBirthday()), "yyyy-MM-dd"));
                }catch (Exception e){
                    ifBirthday.setText(StringUtils.nullToEmpty(SpKeys.format(new Date(), "yyyy-MM-dd")));
                }
                ifProfessionType.setText(StringUtils.nullToEmpty(userInfo.getProfessionType()));
                // A stored name is made read-only only when isValidName accepts it and it has at
                // least 2 characters; a 1-character or empty name stays editable.
                if (PhoneUtils.isValidName(StringUtils.nullToEmpty(userInfo.getName()))&&StringUtils.nullToEmpty(userInfo.getName()).length()>=2){
                    ifName.setFocusable(false);
                }
                // The ID number is locked if either of the two pattern checks accepts the stored
                // value.
                if (PhoneUtils.isIdCard(StringUtils.nullToEmpty(userInfo.getIdCard()))||PhoneUtils.isIdCardPattern(StringUtils.nullToEmpty(userInfo.getIdCard()))){
                    ifIdcard.setFocusable(false);
                }
            }

        // Each tap installs a new ValidateListener before running validation, so the validation
        // result reaches a listener bound to this activity.
        Button textButton = topBar.addRightTextButton("修改", R.id.topbar_right_text_button);
        textButton.setTextColor(0xffffffff);
        textButton.setOnClickListener(view -> {
            supplyFl.setValidateListener(new ValidateListener(this));
            supplyFl.validateInputFields();
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1004: items returned by the image picker
        if (resultCode == 1004 && data != null && requestCode == 20) {
            // Multi mode is off, so only the first item is used; its path serves both as the
            // circular preview and as the file uploaded later.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (CollectionUtils.isNotEmpty(images)) {
                ILFactory.getLoader().loadCircle(Uri.fromFile(new File(images.get(0).path)).getPath(), stvmyhead.getLeftIconIV(), null);
                avatarFile = new File(images.get(0).path);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initListeners() {
        // Tapping the left text or the left icon opens the picker with request code 20, which is
        // the code onActivityResult checks for. The right text and the right icon both upload the
        // chosen file.
        stvmyhead.setLeftTvClickListener((SuperTextView.OnLeftTvClickListener) () -> AddressPicker.startImagePicker(this, 20))
                .setLeftImageViewClickListener((SuperTextView.OnLeftImageViewClickListener) leftView -> AddressPicker.startImagePicker(UpdateMyInfoActivity.this, 20)).setRightTvClickListener((SuperTextView.OnRightTvClickListener) () -> {
                    if (avatarFile == null) {
                        ToastUtils.showToastIn("请选择图片", context);
                        return;
                    }
                    getP().uploadHeadImage(avatarFile);
        });

        stvmyhead.setRightImageViewClickListener((SuperTextView.OnRightImageViewClickListener) leftView -> {
            if (avatarFile == null) {
                ToastUtils.showToastIn("请选择图片", context);
                return;
            }
            getP().uploadHeadImage(avatarFile);
        });
        ifIdcard.setCustomFailedMessageListener(new InputField.CustomFailedMessageListener() {
            @Override
            public boolean isError(InputField inputField) {
                // The ID field is invalid only when the text fails both isIdCard and
                // isIdCardNumber, so passing either check is enough.
                if (!PhoneUtils.isIdCard(inputField.getText()) && !PhoneUtils.isIdCardNumber(inputField.getText())) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public String onError(InputField inputField) {
                return "请输入正确身份证号";
            }
        });

        // The value of `which` follows the order of the list, so index 0 sets 男 and any other
        // index sets 女.
        ifSex.setOnClickListener(view -> AddressPicker.showListDialog(context,"请选择性别", Arrays.asList("男","女"), (dialog, dialogView, which, item) -> {
            ifSex.setText(which==0?"男":"女");
        }));
        ifBirthday.setOnClickListener(v->AddressPicker.showDatePicker(new BirthdayCallback(this),"请选择生日"));
    }

    /**
     * The presenter is a non-static inner class, which is why its callbacks can reach
     * UpdateMyInfoActivity.this.context.
     */
    public class InfoPresenter extends BasePresenter<UpdateMyInfoActivity> {
        @SuppressLint("CheckResult")
        public void uploadHeadImage(File headFile) {

            // Luban compresses the image synchronously inside map on the IO thread, and only the
            // first output file is kept. The request is then built on the main thread, and a
            // compression failure goes to handleError.
            Observable.just(headFile).subscribeOn(Schedulers.io()).map(file -> {
                    Luban.Builder builder = Luban.with(getV());
                    builder.load(headFile);
                    return builder.get().get(0);
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(file ->

            {
                // The compressed file is sent as a form part named "file" with the media type
                // image/jpg.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                Map<String, RequestBody> params = new HashMap<>();
                // These two extra text parts go with the upload through the params map.
                UploadFile.buildUploadMap(params, "packgename", "UserHead");
                UploadFile.buildUploadMap(params, "type", 1);
                ApiFactory.getInstance().getApi("https://www.service-host.example/api/v1/")
                        .uploadImageCommon(body, params)
                        .compose(XApi.<BaseBean>getApiTransformer())
                        .compose(XApi.<BaseBean>getScheduler())
                        .compose(getV().<BaseBean>bindToLifecycle())
                        .subscribe(new UploadSubscriber(this));
            }, this::handleError);

        }

        /**
         * Sends the given field map to updateUserInfo. Only code 1 counts as success; any other
         * code in a normal response gives no feedback.
         */
        public void updateUserInfo2(Map<String, Object> params) {
            ApiFactory.getInstance().getApi("https://www.service-host.example/api/v1/")
                    .updateUserInfo(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        hideLoading();
                    })
                    .doOnError(this::handleError)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean userInfo) {
                            if (userInfo.getCode() == 1) {
                                // On success a user-info refresh starts, so the data cached in
                                // MyApp can pick up the edited values.
                                UserInfoRefresh.startUserInfoRefresh(UpdateMyInfoActivity.this.context);
                                ToastUtils.showToast("修改资料成功！");

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onFail(NetError error) {
                            // Network or API failures reported through onFail show the failure
                            // toast using the activity context.
                            ToastUtils.showToast("修改资料失败", UpdateMyInfoActivity.this.context);
                        }
                    });
        }

    }
}
