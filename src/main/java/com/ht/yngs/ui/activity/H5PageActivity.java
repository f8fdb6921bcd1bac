/*
 * Shows a web page in MyX5WebView for the /common/h5 route. initViews sets the shared ImagePicker
 * to single, square-cropped selection, injects the route extras, styles the window and status bar,
 * hands the activity to the web view and then loads a page chosen from pkg and h5Url. Activity
 * results are passed on to the web view.
 */
package com.ht.yngs.ui.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.widget.MyX5WebView;
import com.isseiaoki.simplecropview.FreeCropImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.imagepicker.ImagePicker;
import com.jaeger.library.StatusBarUtil;

@Route(
        path = "/common/h5",
        group = "common",
        name = "web"
)
public class H5PageActivity extends BaseActivity {

    @Autowired(name = "h5url")
    public String h5Url = "";

    @Autowired(name = "pkg")
    public String pkg = "";

    @BindView(R.id.h5_web)
    public MyX5WebView h5Web;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(true, FreeCropImageView.CropMode.SQUARE);
        // Must run before the load below, since pkg and h5Url hold their defaults until injection
        // fills them.
        ARouter.getInstance().inject(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        StatusBarUtil.setColor(context,getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(this);
        h5Web.setMactivity(this);
        // A pkg of "/" opens the app index page; otherwise pkg and h5Url form a hash route, e.g.
        // pkg "order" and h5Url "list" give #/pages/order/list.
        if(pkg.equalsIgnoreCase("/")){
            h5Web.loadUrl("http://www.shop-backend.example"+"/wap/app/index.html");
        }else {
            h5Web.loadUrl("http://www.shop-backend.example/wap/app/#/pages/" + pkg + "/" + h5Url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the web view receives every result this activity gets.
        h5Web.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5page_layout;
    }

    @Override
    public void initListeners() {

    }
}
