/*
 * Screen for replacing a product's images: the user picks up to five pictures one at a time, each
 * shown as a removable thumbnail, then saves them against goodsId. initViews injects goodsId
 * through ARouter and configures the shared ImagePicker. The add button launches the picker with
 * request code 9, and onActivityResult turns the first returned image into a thumbnail plus an
 * UploadFile in selectedImages, keyed by the thumbnail's hash code. On save, each file is
 * compressed with Luban on an IO thread, and the compressed files are uploaded as multipart parts
 * together with goodsId.
 */
package com.ht.yngs.ui.activity.yinong;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.coorchice.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.UploadFile;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.ApiFactory;
import top.zibin.luban.Luban;
import unnamed.AddressPicker;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import unnamed.StringUtils;
import io.reactivex.functions.Function;
import unnamed.PermissionCallback;
import unnamed.PermissionUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.UploadSubscriber;
import unnamed.CollectionUtils;
import unnamed.DialogHelper;

@Route(path = "/yinong/goodseditImg" ,group = "yinong" ,name = "goodseditImg")
public class EditGoodsImageActivity extends BaseActivity{

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.add_goods_camera)
    public SuperTextView addGoodsCamera;

    @BindView(R.id.flot_goods_images)
    public QMUIFloatLayout flotGoodsImages;
    @BindView(R.id.uploadfabuly)
    public LinearLayout uploadfabuly;
    /**
     * Set by the ARouter injection in initViews from the goodsId extra; it keeps 0 when no extra
     * is given.
     */
    @Autowired(name = "goodsId")
    public long goodsId;
    @BindView(R.id.bt_save)
    public QMUIRoundButton btSave;
    /**
     * Holds at most five images; each entry's key is the hash code of its thumbnail view, which is
     * how the delete and re-select actions find it.
     */
    public List<UploadFile> selectedImages=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_goods_img;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void initListeners() {
        addGoodsCamera.setOnClickListener((v)->{
            // The cap is enforced here as well as by hiding this button once five images are
            // chosen.
            if(selectedImages.size()>=5){
               ToastUtils.showWarning("最多上传5张图",context);
                return;
            }
            ImagePicker.getInstance().setSelectedImages(false, null);
            ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
            // Request code 9 is the one onActivityResult checks for.
            AddressPicker.startImagePicker(this, 9);
        });
        btSave.setOnClickListener((v)->{
            if( CollectionUtils.isEmpty(selectedImages)){
                ToastUtils.showWarning("至少上传一张产品主图",context);
                return;
            }
            // goodsId is sent as a form-data text part alongside the image parts.
            RequestBody goodId = RequestBody.create(MediaType.parse("multipart/form-data"), StringUtils.valueOf(goodsId));

            QMUITipDialog progressDialog= ToastUtils.createLoadingDialog("更新中..", context);
            // The list is copied, but the UploadFile objects are shared, so setFile below also
            // replaces the file held in selectedImages.
            Observable.just(new ArrayList<>(selectedImages))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<List<UploadFile>, List<UploadFile>>() {
                        @Override
                        public List<UploadFile> apply(List<UploadFile> files) throws Exception {
                            for (UploadFile file:files) {
                                Luban.Builder builder = Luban.with(EditGoodsImageActivity.this);
                                builder.load(file.getFile());
                                // Luban's get compresses synchronously, which is why this map runs
                                // on the IO scheduler; only the first output is used, matching the
                                // single file loaded.
                                List<File> file_tmps = builder.get();
                                file.setFile(file_tmps.get(0));
                            }
                            return files;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((List<UploadFile> list)->{
                        // The upload starts only after every file is compressed; the progress
                        // dialog shows on subscribe and is dismissed through doFinally on both
                        // success and error.
                        ApiFactory.getInstance().getApi("http://www.agri-service.example/api/v1/")
                                .EditGoodsImage(UploadFile.filesToMultipartBodyParts(list), goodId)
                                .compose(XApi.getApiTransformer())
                                .compose(XApi.getScheduler())
                                .doOnSubscribe((ts)->{progressDialog.show();})
                                .doFinally(()->{progressDialog.dismiss();})
                                .subscribe(new UploadSubscriber(this));
                    }, (Throwable e)->{
                        // Any exception from the compression step ends here, and no upload is
                        // attempted.
                        ToastUtils.showWarning("图片压缩失败", context);
                    });
        });
    }

    @Override
    public void initViews() {
        // Injection happens here, so goodsId holds the intent value only from this point on.
        ARouter.getInstance().inject(this);
        qmTopbar.setTitle("编辑产品图片");

        // ImagePicker is a shared singleton, so these settings carry over to any other screen that
        // uses it.
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setShowCamera(false);
        ImagePicker.getInstance().setStyle(CropImageView.Style.RECTANGLE);
        PermissionUtils.request(
                new PermissionCallback(
                        this,true
                )
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker reports success with result code 1004; any other result, or a request code
        // other than 9, is ignored, including the call to super.
        if (resultCode == 1004) {
            if (data != null && requestCode == 9) {

                flotGoodsImages.setVisibility(View.VISIBLE );
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if(CollectionUtils.isNotEmpty(images)){
                    // Only the first returned item is used, and the size check keeps the total at
                    // five.
                    if(selectedImages.size()<5){
                        SuperTextView imageView= new SuperTextView(context);
                        imageView.setCorner(15.0F);
                        // The view's hash code is the key that links this thumbnail to its
                        // UploadFile entry.
                        imageView.setTag(imageView.hashCode());
                        imageView.setHeight(Kits.Dimens.dpToPxInt(context,90));
                        imageView.setWidth(Kits.Dimens.dpToPxInt(context,90));
                        imageView.setAutoAdjust(true);
                        imageView.setUrlImage(images.get(0).path,true);
                        imageView.setStrokeColor(R.color.colorPrimary);
                        imageView.setStrokeWidth(2.0F);
                        imageView.setDrawable(R.drawable.red_close);
                        imageView.setStateDrawableHeight(Kits.Dimens.dpToPx(context,15));
                        imageView.setStateDrawableWidth(Kits.Dimens.dpToPx(context,15));
                        imageView.setShowState(true);
                        imageView.setStateDrawableMode(SuperTextView.DrawableMode.RIGHT_TOP);
                        // Inserting at index 0 shows the newest image first.
                        flotGoodsImages.addView(imageView, 0);
                        selectedImages.add(new UploadFile(images.get(0).path,new File(images.get(0).path),imageView.hashCode()));
                        // Hiding the add button at five prevents the picker from opening again
                        // until an image is deleted.
                        if(selectedImages.size()==5){
                            addGoodsCamera.setVisibility(View.GONE );
                        }
                        imageView.setOnClickListener((v)->{
                            DialogHelper.showTwoButtonDialog(context,"提示",
                                    "删除还是重新选择",
                                    "重选",
                                    "删除",
                                    ()->{
                                        // Re-select removes this thumbnail and its entry, then
                                        // reopens the picker with request code 9 so the new result
                                        // comes back through this method.
                                        flotGoodsImages.removeView(imageView);
                                        UploadFile.removes(selectedImages,imageView.hashCode());
                                        ImagePicker.getInstance().setSelectedImages(false, null);
                                        AddressPicker.startImagePicker(this, 9);
                                    },
                                    ()->{
                                        // Delete removes the thumbnail and its entry and shows the
                                        // add button again, since the count is now below five.
                                        flotGoodsImages.removeView(imageView);
                                        UploadFile.removes(selectedImages,imageView.hashCode());
                                        addGoodsCamera.setVisibility(View.VISIBLE);
                                    });
                        });
                    }

                }
                // super is reached only for the picker's success result with request code 9.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

    }
}
