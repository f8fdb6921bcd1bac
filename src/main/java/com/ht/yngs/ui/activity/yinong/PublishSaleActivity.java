/*
 * Runs a form screen for publishing a product for sale: the user fills in fields, picks up to five
 * images, and chooses a category, a rich-text intro, a unit and a supply date, then taps the
 * top-bar publish button. initListeners launches the picker, category and editor screens with
 * request codes 9, 10 and 11, and onActivityResult matches those codes to update the views and the
 * shared state in uploadFiles, categoryId and goodsIntro. The publish button runs the form's
 * validation through SupplyValidateListener. The inner PublishPresenter sends the images and form
 * parts as one multipart request and, on success, resets the intro state and opens a result dialog
 * or success page.
 */
package com.ht.yngs.ui.activity.yinong;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coorchice.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.UploadFile;
import com.ht.yngs.ui.activity.SuccessActivity;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.utils.WebViewJavaScriptFunction;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import unnamed.BasePresenter;
import unnamed.ApiFactory;
import unnamed.AddressPicker;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import unnamed.PermissionCallback;
import unnamed.PermissionUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import unnamed.ToastUtils;
import unnamed.CollectionUtils;
import unnamed.ExpressUtils;
import unnamed.SupplyValidateListener;
import unnamed.DialogHelper;

@Route(group = "yinong", path = "/yinong/publishSale", name = "publishSale")
public class PublishSaleActivity extends BaseActivity<PublishSaleActivity.PublishPresenter> {

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;

    @BindView(R.id.uploadfabuimg)
    public ImageView uploadfabuimg;

    @BindView(R.id.flot_goods_images)
    public QMUIFloatLayout flotGoodsImages;

    @BindView(R.id.uploadfabuly)
    public LinearLayout uploadfabuly;

    @BindView(R.id.if_goodsname)
    public InputField ifGoodsname;

    @BindView(R.id.if_goods_category)
    public InputField ifGoodsCategory;

    @BindView(R.id.if_goods_price)
    public InputField ifGoodsPrice;

    @BindView(R.id.if_goods_fright)
    public InputField ifGoodsFright;

    @BindView(R.id.if_goods_time)
    public InputField ifGoodsTime;

    @BindView(R.id.if_goods_moq)
    public InputField ifGoodsMoq;

    @BindView(R.id.if_goods_stock)
    public InputField ifGoodsStock;

    @BindView(R.id.if_goods_sub_name)
    public InputField ifGoodsSubname;

    @BindView(R.id.if_goods_intro)
    public InputField ifGoodsINtro;

    @BindView(R.id.if_goods_keyword)
    public InputField ifGoodskeyword;

    @BindView(R.id.unit_choose)
    public TextView unit_choose;

    @BindView(R.id.supply_fl)
    public FormLayout supplyFl;

    @BindView(R.id.add_goods_camera)
    public SuperTextView add_goods_camera;

    @BindView(R.id.sc_info)
    public NestedScrollView scInfo;

    /**
     * Besides this instance, whose area loading starts in initViews, the class's static helpers
     * open the image picker and the date picker.
     */
    public AddressPicker pickerHelper = new AddressPicker();
    /**
     * Holds the rich-text content returned by the editor on request 11; the field itself only
     * shows a marker text, and a successful submit resets this to empty.
     */
    public String goodsIntro = "";
    /**
     * Stays 0 until the category screen returns an id; getLongExtra also yields 0 when the result
     * carries no id.
     */
    public long categoryId = 0;
    /**
     * Built in initViews, so it is null before then; the unit click listener checks for that.
     */
    public QMUIDialog unitDialog;

    /**
     * One entry per image tile, matched to its tile by the tile's hashCode; both the add button
     * and the picker result keep its size at five or below.
     */
    public List<UploadFile> uploadFiles = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every image-picker launch in this class uses request code 9, and a picker result comes
        // back with result code 1004.
        if (resultCode == 1004) {
            if (data != null && requestCode == 9) {
                // Once a result arrives, the placeholder image is hidden and the tile layout is
                // shown in its place.
                uploadfabuimg.setVisibility(View.GONE);
                flotGoodsImages.setVisibility(View.VISIBLE);
                // The picker runs in multi mode, but only the first returned item becomes a tile.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                // The cap is checked again here because the placeholder image launches the picker
                // without checking it: with five files already held, the result is dropped.
                if (CollectionUtils.isNotEmpty(images)&&uploadFiles.size()<5) {
                    SuperTextView img = new SuperTextView(context);
                    img.setCorner((float) 15.0);

                    // The tile's hashCode is its identity: the same value goes into the UploadFile
                    // below, so removal can find the matching entry.
                    img.setTag(img.hashCode());
                    img.setHeight(Kits.Dimens.dpToPxInt(context, 100));
                    img.setWidth(Kits.Dimens.dpToPxInt(context, 100));
                    img.setAutoAdjust(true);
                    img.setUrlImage(images.get(0).path,true);
                    img.setStrokeColor(R.color.colorPrimary);
                    img.setStrokeWidth(2.0F);
                    // The close drawable is drawn as a 15dp state icon in the tile's top-right
                    // corner.
                    img.setDrawable(R.drawable.red_close);
                    img.setStateDrawableHeight(Kits.Dimens.dpToPx(context,15));
                    img.setStateDrawableWidth(Kits.Dimens.dpToPx(context,15));
                    img.setShowState(true);
                    img.setStateDrawableMode(SuperTextView.DrawableMode.RIGHT_TOP);

                    flotGoodsImages.addView(img);
                    // Records the path, the File and the tile's hashCode, in step with the tile
                    // added to the layout.
                    uploadFiles.add(new UploadFile(images.get(0).path, new File(images.get(0).path),img.hashCode()));
                    // tapping a picture offers to pick it again or to remove it
                    img.setOnClickListener(view -> {
                        // The first callback removes the tile and its file and then reopens the
                        // picker; the second only removes them.
                        DialogHelper.showTwoButtonDialog(context, "提示", "删除还是重新选择", "重选", "删除", () -> {
                            flotGoodsImages.removeView(view);
                            UploadFile.removes(uploadFiles,view.hashCode());
                            // Clears the picker's previous selection so the new pick starts empty.
                            ImagePicker.getInstance().setSelectedImages(false, null);
                            AddressPicker.startImagePicker(PublishSaleActivity.this, 9);
                        }, () -> {
                            flotGoodsImages.removeView(view);
                            UploadFile.removes(uploadFiles,view.hashCode());
                        });
                    });
                }
                // The superclass is only told about results that came through this branch.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        // The category screen, opened with request 10, returns result code 10 with a name and an
        // id; a missing name becomes an empty string.
        if (resultCode == 10) {
            if (data != null && requestCode == 10) {
                String cName = StringUtils.nullToEmpty(data.getStringExtra("name"));
                ifGoodsCategory.setText(cName);
                categoryId = data.getLongExtra("id", 0);
            }
        }

        // The editor page, opened with request 11, returns its content under "content"; the field
        // shows a fixed marker text instead of the content itself.
        if (resultCode == 11) {
            if (data != null && requestCode == 11) {
                String intro = StringUtils.nullToEmpty(data.getStringExtra("content"));
                goodsIntro = intro;
                ifGoodsINtro.setText("已编辑，点击查看");
                ToastUtils.show("编辑成功！");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is a shared singleton, so these settings affect every later use; the crop
        // style is set again before each launch.
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setShowCamera(false);
        ImagePicker.getInstance().setCropStyle(CropImageView.Style.RECTANGLE);
        PermissionUtils.request(new PermissionCallback(PublishSaleActivity.this, true));
    }

    @Override
    public void initListeners() {
        // The placeholder image and the camera button both open the picker with request code 9;
        // only the camera button checks the five-image cap.
        uploadfabuimg.setOnClickListener(view -> {
            ImagePicker.getInstance().setSelectedImages(false, null);
            ImagePicker.getInstance().setCropStyle(CropImageView.Style.RECTANGLE);
            AddressPicker.startImagePicker(PublishSaleActivity.this, 9);
        });

        ifGoodsPrice.setOnClickListener(view -> {
            // Price and freight are entered through an amount dialog that writes its result
            // straight into the given field.
            DialogHelper.showAmountInput("请输入商品价格,最多两位小数", ifGoodsPrice);
        });

        ifGoodsFright.setOnClickListener(view -> {
            DialogHelper.showAmountInput("请输入商品运费,最多两位小数", ifGoodsFright);
        });

        add_goods_camera.setOnClickListener(view -> {
            // With five images already held, the button only shows a toast and the picker does not
            // open.
            if(uploadFiles.size()>=5){
                ToastUtils.showToast("最多上传5张图",context);
                return;
            }
            ImagePicker.getInstance().setSelectedImages(false, null);
            ImagePicker.getInstance().setCropStyle(CropImageView.Style.RECTANGLE);
            AddressPicker.startImagePicker(PublishSaleActivity.this, 9);
        });

        // Opened for a result with request 10, which onActivityResult handles.
        ifGoodsCategory.setOnClickListener(v -> {
            AppManager.getInstance()
                    .route("/yinong/category")
                    .navigation(context, 10);
        });

        // The chosen date is written as text formatted by Kits.Date.getYmd.
        ifGoodsTime.setOnClickListener(view -> AddressPicker.showDatePicker(
                (date, v) -> ifGoodsTime.setText(Kits.Date.getYmd(date.getTime())), "请选择供货时间"));

        // Opens the bundled rich-text editor page in the web screen, with request 11 so its
        // content returns to onActivityResult.
        ifGoodsINtro.setOnClickListener(view -> {
            AppManager.getInstance()
                    .route("/common/web")
                    .withString("downURL", "file:///android_asset/RichText/editor.html")
                    .withString("title", "编辑产品信息")
                    .navigation(context, 11);
        });
        unit_choose.setOnClickListener(view -> {
            // Guards both against the dialog not being built yet and against showing it twice.
            if (unitDialog != null && !unitDialog.isShowing()) {
                unitDialog.show();
            }
        });


    }

    @Override
    public void initViews() {
        pickerHelper.startLoadingAreas();
        qmTopbar.setTitle("发布产品");
        Button btnRight = qmTopbar.addRightTextButton("发布", R.id.topbar_right_text_button);
        btnRight.setTextColor(Color.WHITE);
        // A new validate listener is set on every tap; what happens after validation is left to
        // SupplyValidateListener.
        btnRight.setOnClickListener(view -> {
            supplyFl.setValidateListener(new SupplyValidateListener(PublishSaleActivity.this));
            supplyFl.validateInputFields();
        });
        ifGoodsname.setCustomFailedMessageListener(new InputField.CustomFailedMessageListener() {
            @Override
            public boolean isError(InputField field) {
                // A null text counts as empty, so a field is valid only at 6 to 16 characters: 5
                // characters fails and 16 passes.
                return StringUtils.nullToEmpty(field.getText()).length() < 6
                        || StringUtils.nullToEmpty(field.getText()).length() > 16;
            }

            @Override
            public String onError(InputField field) {
                return "货品名称最好6-16个字符";
            }
        });
        // If the mobile number or the name is missing, this only shows a prompt that leads to the
        // profile screen, and the form stays open.
        if (StringUtils.isEmpty(MyApp.getUserInfo().getMobile()) || StringUtils.isEmpty(MyApp.getUserInfo().getName())) {
            DialogHelper.showOkDialog(context, "提示", "请先完善个人资料", () -> AppManager.getInstance()
                    .route("/common/updateMyInfo")
                    .navigation());
        }

        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.setTitle("选择单位");
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        // Picking an item copies that unit's text into unit_choose; the unitDialog field is read
        // only on click, after build has assigned it.
        builder.setItems(ExpressUtils.units, (dialog, which) -> {
            unit_choose.setText(ExpressUtils.units[which]);
            unitDialog.dismiss();
        });
        unitDialog = builder.build();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fabu_goods;
    }

    @Override
    public PublishPresenter newP() {
        return new PublishPresenter();
    }

    /**
     * Being an inner class, the presenter can reach the activity's context through
     * PublishSaleActivity.this.
     */
    public class PublishPresenter extends BasePresenter<PublishSaleActivity> {

        /**
         * The chain turns the files into multipart parts, applies the XApi transformer and
         * scheduler, ties the request to the view's lifecycle, shows loading on subscribe and
         * calls handleError when the stream ends either way.
         */
        public void submitSupply(List<UploadFile> uploadFiles, Map<String, RequestBody> params) {
            ApiFactory.getInstance()
                    .getApi("http://api.example/api/v1/")
                    .supplySaveWithFiles(UploadFile.filesToMultipartBodyParts(uploadFiles), params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV()
                            .bindToLifecycle())
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::handleError)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Only code 1 is treated as success; any other code reaches onNext and
                            // nothing is shown.
                            if (baseBean.getCode() == 1) {
                                // Resets the editor's stored content and this screen's intro, so
                                // the next editor session does not start from the published text.
                                WebViewJavaScriptFunction.webViewJsImpl.lastContent = "";
                                getV().goodsIntro = "";
                                // Message codes 2 and 1 both show the server message and then open
                                // the open-supply screen; any other value opens the success page.
                                if (baseBean.getMessageCode() == 2) {
                                    DialogHelper.showOkDialog(PublishSaleActivity.this.context, "提示", baseBean.getMsg(), () -> {
                                        AppManager.getInstance().route("/common/openSupply").navigation();
                                    });
                                } else if (baseBean.getMessageCode() == 1) {
                                    DialogHelper.showOkDialog(PublishSaleActivity.this.context, "提示", baseBean.getMsg(), () -> {
                                        AppManager.getInstance().route("/common/openSupply").navigation();
                                    });
                                } else {
                                    // The success page's button leads to the user's list of
                                    // published items.
                                    SuccessActivity.start(new SuccessActivity.PageInfo() {
                                        @Override
                                        public void onButtonClick() {
                                            AppManager.getInstance().
                                                    route("/yinong/myPublish")
                                                    .navigation();
                                        }

                                        @Override
                                        public SuccessActivity.Type getType() {
                                            return SuccessActivity.Type.MakeSuccess;
                                        }

                                        @Override
                                        public String getSubText() {
                                            return "现在你可以去我的发布看看它了！";
                                        }

                                        @Override
                                        public String getButtonText() {
                                            return "去看看";
                                        }

                                        @Override
                                        public String getTitle() {
                                            return "恭喜！发布产品成功！";
                                        }
                                    });
                                }


                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onFail(NetError error) {
                            // A failed request opens the result page in its failure mode with the
                            // error attached.
                            SuccessActivity.launchWithError("发布产品失败：", error, SuccessActivity.Type.MakeFail);

                        }
                    });
        }
    }


}
