/*
 * Screen offering a grid of service channels, a phone top-up form, an express-tracking form and a
 * weather widget. initViews builds the channel adapter, the amount choices and the courier bottom
 * sheet. initListeners attaches click handlers that read adapter, companyDialog, amount and
 * companyCode. loadData fills channels from the app's shared resources. initListeners and loadData
 * both call into adapter, so initViews has to run before either of them. Top-up posts phone,
 * amount and token to a remote endpoint, and tracking hands the number and courier code to
 * ExpressUtils together with a link back to this route.
 */
package com.ht.yngs.ui.activity.yinong;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.ht.yngs.R;
import com.ht.yngs.adapter.HomeChannelAdapter;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.HomeChanle;
import com.ht.yngs.ui.activity.WebViewActivity;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.MultiLineRadioGroup;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;

import heweather.com.weathernetsdk.view.HeWeatherConfig;
import heweather.com.weathernetsdk.view.SynopticNetworkCustomView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssetUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import unnamed.PhoneUtils;
import com.alibaba.fastjson.JSON;
import unnamed.RechargeSubscriber;
import unnamed.ExpressUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 便民工具
 */
@Route(path = "/yinong/bianMin" ,group = "yinong" ,name = "bianMin")
public class BianMinActivity extends BaseActivity{

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;

    @BindView(R.id.rv_binmin_channel)
    public RecyclerView rvBinminChannel;

    @BindView(R.id.phone_et)
    public EditText phoneEt;
    @BindView(R.id.money_group)
    public MultiLineRadioGroup moneyGroup;
    @BindView(R.id.bt_cz)
    public QMUIRoundButton btCz;

    @BindView(R.id.sn_et)
    public EditText snEt;
    @BindView(R.id.gs_et)
    public EditText gsEt;

    @BindView(R.id.bt_kd)
    public QMUIRoundButton btKd;
    /**
     * 天气
     */
    @BindView(R.id.synopticNetworkCustomView)
    public SynopticNetworkCustomView synopticNetworkCustomView;
    /**
     * Built at the end of initViews from the courier list; the gsEt click handler relies on it
     * being set by then.
     */
    public QMUIBottomSheet companyDialog;
    public HomeChannelAdapter adapter;
    /**
     * Backing list shared with adapter; refreshChannels changes it in place rather than replacing
     * it, so the adapter keeps seeing the same list object.
     */
    public List<HomeChanle> channels=new ArrayList<>();
    /**
     * Starts at 20 to match the first amount choice and is overwritten by the radio group's chose
     * listener; the top-up handler accepts only values from 20 to 200 inclusive.
     */
    public int amount=20;
    /**
     * Courier entries parsed from an asset JSON array; each element is read for its name and code
     * keys.
     */
    public List<JSONObject> companies=new ArrayList<>();
    /**
     * Empty until a courier is picked in the bottom sheet, which the tracking button checks first.
     */
    public String companyCode="";

    /**
     * Static read of an instance's amount for callers that hold only the activity reference.
     */
    public static int getAmount(BianMinActivity activity) {
        return activity.amount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binmin_layout;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void loadData() {
        // refreshChannels notifies adapter, so this depends on initViews having created it.
        refreshChannels();
    }

    @Override
    public void initListeners() {
        // Users who are not logged in are sent to login at once, but setup continues, so all
        // handlers below are still attached.
        if(!AppManager.getInstance().isLogin()){
            AppManager.getInstance().route("/common/login").navigation();
        }
        btCz.setOnClickListener((v)->{
            // Login is checked again on each click because the user can come back from the login
            // screen without logging in.
            if(!AppManager.getInstance().isLogin()){
                AppManager.getInstance().route("/common/login").navigation();
                return;
            }
            final String token = MyApp.getUserInfo().getToken();
            if(!PhoneUtils.isPhoneNumber(phoneEt.getText())){
                ToastUtils.showWarning("请输入正确的电话号码",context);
                return;
            }
            // Bounds match the smallest and largest amount choices, 20 and 200.
            if(amount>200||amount<20){
               ToastUtils.showWarning("请选择要充值的费用",context);
                return;
            }
            // The dialog is handed to RechargeSubscriber along with this activity; nothing in this
            // handler dismisses it.
            QMUITipDialog dialog=ToastUtils.createLoadingDialog("正在申请缴费中...",context);
            dialog.show();
            OkHttpUtils.post().addParams("phonenumber", StringUtils.valueOf(phoneEt.getText()))
                    .addParams("amount", StringUtils.valueOf(amount))
                    .addParams("token", token)
                    .url("https://www.agri-service.example/api/v1/jiaoFei/mobilephone.jhtml")
                    .build()
                    .execute(new RechargeSubscriber(this,dialog));

        });
        // Tapping the company field opens the courier sheet; a pick writes the name here and the
        // code into companyCode.
        gsEt.setOnClickListener((v)->{
            companyDialog.show();
        });
        btKd.setOnClickListener((v)->{
            // The courier is checked before the tracking number, so with both missing only the
            // courier warning shows.
            if(StringUtils.isEmpty(companyCode)){
                ToastUtils.showWarning("请选择快递公司",context);
                return;
            }
            if(StringUtils.isEmpty(snEt.getText().toString())){
                ToastUtils.showWarning("请输入快递单号",context);
                return;
            }
            // The last argument is a link back to this screen's route, passed along with the
            // tracking number and courier code.
            ExpressUtils.openExpressTracking(StringUtils.valueOf(snEt.getText()),StringUtils.valueOf(companyCode),"yngs://yngsapp/yinong/bianMin");
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            String path = channels.get(position).getPath();
            String title = channels.get(position).getTitle();
            int type = channels.get(position).getType();
            // Channels flagged as needing login require user info with code 1; missing user info
            // or any other code sends the user to login.
            if (channels.get(position).isNeedLogin() && (MyApp.getUserInfo() == null || MyApp.getUserInfo().getCode() != 1)) {
                AppManager.getInstance().route("/common/login").navigation();
                return;
            }
            // Type 1 opens path as a web page in WebViewActivity, type 2 treats path as a router
            // path, and an empty path or any other type goes to the 404 route. For example, the
            // same non-empty path navigates normally with type 2 but lands on 404 with type 3.
            if (!TextUtils.isEmpty(path) && type == 1) {
                Router.newIntent(context)
                        .to(WebViewActivity.class)
                        .putString("downURL", path)
                        .putString("title", title)
                        .launch();
            } else if (!TextUtils.isEmpty(path) && type == 2) {
                AppManager.getInstance().route(path)
                        .navigation();

            } else {
                AppManager.getInstance().route("/common/404")
                        .navigation();
            }
        });
    }

    @Override
    public void initViews() {
        // The weather SDK is configured here, before the weather view is styled and shown further
        // down.
        HeWeatherConfig.init("YOUR_HEWEATHER_KEY");

        qmTopbar.setTitle("便民服务");

        // Four channels per row.
        rvBinminChannel.setLayoutManager(new GridLayoutManager(context,4));
        adapter=new HomeChannelAdapter(R.layout.item_home_channel_layout,channels,context);
       rvBinminChannel.setAdapter(adapter);
        // The chose listener parses the label at the chosen index back into amount; for example,
        // index 3 gives 100.
        List<String>moneys=new ArrayList<>();
        moneys.add("20");
        moneys.add("30");
        moneys.add("50");
        moneys.add("100");
        moneys.add("150");
        moneys.add("200");
        moneyGroup.setData(moneys);
        moneyGroup.setOnChoseListener((index)->{
            amount= StringUtils.toInt(moneys.get(index));
        });
        // The phone field is prefilled only when user info exists.
        if(MyApp.getUserInfo()!=null){
           phoneEt.setText(StringUtils.valueOf(MyApp.getUserInfo().getMobile()));
        }
        // The courier list is read from app assets on the UI thread, and its order sets both the
        // sheet items and the positions the click listener indexes.
        companies= JSON.parseArray(AssetUtils.readAsset(context, "json/kuadi.json"),JSONObject.class);
        QMUIBottomSheet.BottomListSheetBuilder companyBuilder=new QMUIBottomSheet.BottomListSheetBuilder(context);
        companyBuilder.setTitle("请选择快递公司");

        for (JSONObject object:companies) {
            companyBuilder.addItem(StringUtils.valueOf(object.getString("name")));
        }
        // position indexes companies directly, which holds because items were added in list order.
        companyBuilder.setOnSheetItemClickListener((dialog, itemView, position, itemString) -> { //监听
            gsEt.setText(companies.get(position).getString("name"));
            companyCode=companies.get(position).getString("code");
            companyDialog.dismiss();
        });
        // The listener refers to companyDialog through the field, which is assigned here before
        // any item click can happen.
        companyDialog=companyBuilder.build();

        synopticNetworkCustomView.setViewGravity("center");
        synopticNetworkCustomView.setViewType("horizontal");
        synopticNetworkCustomView.setViewPadding(5, 5, 5, 5);
        synopticNetworkCustomView.setViewStyle("black");
        synopticNetworkCustomView.setViewTextColor(android.graphics.Color.BLACK);
        synopticNetworkCustomView.show();
        // Opens the weather page in the in-app web route, with an mCss rule hiding the page's back
        // link.
        synopticNetworkCustomView.setOnClickListener((v)->{
            AppManager.getInstance().route("/common/web")
                    .withString("title","天气预报")
                    .withString("downURL","https://apip.weatherdt.com/sdk/weather.html")
                    .withString("mCss",
                            "#link-back {" +
                                    "display: none!important;" +
                                    "}").navigation();
        });
    }

    /**
     * 刷新便民频道列表
     */
    public void refreshChannels(){
        // Clears, refills from the app resource channel list and notifies the adapter, which must
        // already exist.
        channels.clear();
        channels.addAll(AppManager.getInstance().getAppResource().getBianmin());
        adapter.notifyDataSetChanged();
    }
}
