/*
 * Screen for publishing a purchase request. The user picks a product category and a delivery
 * address on other screens, types a quantity and a note, and picks one to three expected source
 * regions in a region picker. initViews fills the address from the stored user's default receiver
 * and sets up the publish button, initListeners opens the pickers, and onActivityResult copies
 * what they return into the activity's fields. Publishing runs form validation first, then the
 * region and address checks, then packs the fields into a map that the inner presenter sends to
 * the server, which leads to a success or failure page.
 */
package com.ht.yngs.ui.activity.yinong;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.base.MyApp;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.ReceiverVo;
import com.ht.yngs.model.UserInfo;
import com.ht.yngs.ui.activity.SuccessActivity;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.widget.formlayout.FormLayout;
import com.ht.yngs.widget.formlayout.fields.FieldValidateError;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddressPicker;
import unnamed.ApiFactory;
import unnamed.BasePresenter;
import unnamed.CollectionUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

@Route(group = "yinong", name = "publishBuy", path = "/yinong/publishBuy")
public class PublishBuyActivity extends BaseActivity<PublishBuyActivity.PublishPresenter> {

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;
    @BindView(R.id.if_goodsname)
    public InputField ifGoodsname;
    @BindView(R.id.if_goods_num)
    public InputField ifGoodsNum;
    @BindView(R.id.supply_fl)
    public FormLayout supplyFl;
    @BindView(R.id.shouhuodi_sbuy)
    public SuperTextView shouhuodiSbuy;
    @BindView(R.id.qiw_sbuy)
    public SuperTextView qiwSbuy;
    @BindView(R.id.sbuy_memo)
    public EditText sbuyMemo;
    @BindView(R.id.areas_list)
    public QMUIGroupListView qmuiGroupListView;

    /**
     * Region picker; its areas start loading in initViews, and its listener is replaced each time
     * the expected-source row is tapped.
     */
    public AddressPicker regionSelector = new AddressPicker();
    /**
     * Chosen source regions, held to at most three with no repeated region id by the picker
     * listener; refreshRegionList overwrites each entry's id with its list item's hash code.
     */
    public List<ReceiverVo> selectedRegions = new ArrayList<>();
    /**
     * Delivery contact fields, filled from the default receiver in initViews or from the address
     * list result; publishing is refused while receiverName is empty.
     */
    public String receiverName;
    /**
     * Stays 0 until an address is prefilled or chosen, and is sent as areaId.
     */
    public long regionId;
    public String address;
    public String phone;
    /**
     * Set from the category picker result; 0 means no category has been chosen, and it is still
     * sent as is.
     */
    public long productCategoryId = 0L;


    /**
     * Presenter for the single network call; getV() gives the activity, whose lifecycle binding
     * drops the response once the screen is gone.
     */
    public class PublishPresenter extends BasePresenter<PublishBuyActivity>{
        /**
         * Sends the map built by the publish button; onRequestStart runs when the request is
         * subscribed and onRequestFinish runs after success, error or disposal.
         */
        public void submitPublish(Map<String,Object> map) {
            ApiFactory.getInstance().getApi("https://www.agri-coop.example/api/v1/").demandSave(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe(r -> onRequestStart())
                    .doFinally(this::onRequestFinish)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Only code 1 counts as success; any other code in a normal response
                            // shows nothing at all.
                            if(baseBean.getCode() == 1){
                                // Opens the success page with fixed texts and a button that routes
                                // to the /yinong/gongxu page.
                                SuccessActivity.start(new SuccessActivity.PageInfo() {
                                    @Override
                                    public SuccessActivity.Type getType() {
                                        return SuccessActivity.Type.MakeSuccess;
                                    }

                                    @Override
                                    public String getTitle() {
                                        return "恭喜！发布采购成功！";
                                    }

                                    @Override
                                    public String getSubText() {
                                        return "现在你可以去供需大厅看看它了！";
                                    }

                                    @Override
                                    public String getButtonText() {
                                        return "去看看";
                                    }

                                    @Override
                                    public void onButtonClick() {
                                        AppManager.getInstance().route("/yinong/gongxu").navigation();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            super.onError(ex);
                        }

                        @Override
                        public void onFail(NetError error) {
                            // Failures reported by the subscriber open the same result page in its
                            // failure type, with the error passed along.
                            SuccessActivity.launchWithError("发布采购失败：",error, SuccessActivity.Type.MakeFail);
                        }
                    });
        }
    }


    @Override
    public void loadData() {
    }

    @Override
    public PublishPresenter newP() {
        return new PublishPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supply_buy;
    }

    @Override
    public void initViews() {
        qmTopbar.setTitle("发布采购");
        // Loading starts here so the region data can be ready before the expected-source row is
        // first tapped.
        regionSelector.startLoadingAreas();

        // When the user or its receiver is null, the row keeps the hint texts and the delivery
        // fields stay empty, so publishing asks for an address.
        UserInfo userInfo = MyApp.getUserInfo();

        shouhuodiSbuy.setLeftTopString("请选择收货地址");
        shouhuodiSbuy.setLeftBottomString("点击右箭头，在地址列表界面，左滑地址条目选择即可");

        // prefill the delivery address from the user's default receiver
        if(userInfo != null && userInfo.getReceiverVo() != null){
            receiverName = userInfo.getReceiverVo().getName();
            regionId = userInfo.getReceiverVo().getRegionId();
            phone = userInfo.getReceiverVo().getPhone();
            // Area text and detail text are joined with no separator; the same string is shown on
            // the row below.
            address = StringUtils.asString(userInfo.getReceiverVo().getArea()) + StringUtils.asString(userInfo.getReceiverVo().getAddress());

            shouhuodiSbuy.setLeftTopString(userInfo.getReceiverVo().getName() +"   "+ StringUtils.asString(userInfo.getReceiverVo().getPhone()));
            shouhuodiSbuy.setLeftBottomString(StringUtils.asString(userInfo.getReceiverVo().getArea()) + StringUtils.asString(userInfo.getReceiverVo().getAddress()));
        }


        // Returns true when the quantity text is only a number, and onError supplies the message
        // asking for a unit as well, as in its example.
        ifGoodsNum.setCustomFailedMessageListener(new InputField.CustomFailedMessageListener() {
            @Override
            public boolean isError(InputField inputField) {
                return StringUtils.isNumeric(StringUtils.asString(inputField.getText()));
            }

            @Override
            public String onError(InputField inputField) {
                return "不要只填数字：示例：每天需80斤";
            }
        });


        // Publishing starts from a white text button on the right side of the top bar.
        Button button = topBar.addRightTextButton("发布", R.id.topbar_right_text_button);
        button.setTextColor(Color.WHITE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The validate listener is attached on each click just before validation runs, so
                // onSuccess reads the field values as they are at that moment.
                supplyFl.setValidateListener(new FormLayout.ValidateListener() {
                    @Override
                    public void onFailure(FormLayout formLayout, List<FieldValidateError> failureList) {
                        ToastUtils.show("表单验证失败,请点击红色叹号查看原因！",context);
                    }

                    @Override
                    public void onSuccess(FormLayout formLayout) {

                        // Checked only after the form fields pass: one to three regions are
                        // required, even though the picker itself already stops at three.
                        if(CollectionUtils.isEmpty(selectedRegions) || selectedRegions.size()>3){
                            ToastUtils.show("期望货源地至少选一个，最多选三个",context);
                            return;
                        }

                        if(StringUtils.isEmpty(receiverName)){
                            ToastUtils.show("请选择收货地址",context);
                            return;
                        }
                        // comma-separated region ids; the leading comma is cut off below
                        StringBuilder ids = new StringBuilder();
                        // Regions with ids 12 and 34 give ",12,34", and the check above ensures at
                        // least one entry, so cutting the first character leaves "12,34".
                        for (ReceiverVo region: selectedRegions) {
                            ids.append(",");
                            ids.append(StringUtils.asString(region.getRegionId()));
                        }

                        // Every value except productCategoryId is sent as a string.
                        Map<String,Object> map = new HashMap<>();
                        map.put("productCategoryId",productCategoryId);
                        map.put("areaId",StringUtils.asString(regionId));
                        map.put("address",StringUtils.asString(address));
                        map.put("quantity",StringUtils.asString(ifGoodsNum.getText()));
                        map.put("description",StringUtils.asString(sbuyMemo.getText()));
                        map.put("ids",StringUtils.asString(ids.toString()).substring(1));

                        map.put("phone",StringUtils.asString(phone));
                        map.put("username",StringUtils.asString(receiverName));
                        getP().submitPublish(map);
                    }
                });
                // Triggers the listener set above; a failure only shows a toast, because the
                // fields themselves mark the reasons.
                supplyFl.validateInputFields();
            }
        });
    }


    @Override
    public void initListeners() {
        // The request codes 10 and 1 used here are the ones matched in onActivityResult.
        ifGoodsname.setOnClickListener( v -> AppManager.getInstance().route("/yinong/category").navigation(context,10));
        shouhuodiSbuy.setOnClickListener( v -> AppManager.getInstance().route("/address/list").navigation(context,1));

        qiwSbuy.setOnClickListener( v -> {
            // A picked region is dropped when three are already chosen or its region id equals one
            // in the list; otherwise it is added and the list redrawn.
            regionSelector.setListener( regionDto -> {

                if(selectedRegions.size()>=3){
                    ToastUtils.show("最多添加三个地区",context);
                    return;
                }

                for (ReceiverVo region: selectedRegions) {
                    if(region.getRegionId().equals(regionDto.getRegionId())){
                        ToastUtils.show("已经添加了此地区",context);
                        return;
                    }
                }
                selectedRegions.add(regionDto);
                refreshRegionList();
            });
            regionSelector.showPicker();
        });

    }

    public void refreshRegionList(){
        // Rebuilds the whole section from selectedRegions, so every change to that list must be
        // followed by this call.
        qmuiGroupListView.removeAllViews();
        QMUIGroupListView.Section groupListViewBuilder = QMUIGroupListView.newSection(context);
        groupListViewBuilder.setTitle("选择如下：");
        groupListViewBuilder.setDescription("最多选择三个，默认全国");
        for (ReceiverVo region: selectedRegions) {

            QMUICommonListItemView itemView = new QMUICommonListItemView(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setPadding(20,20,20,20);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            itemView.setText(region.getRegion());
            itemView.setDetailText(region.getAddress());
            itemView.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);

            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete_spec));
            imageView.setLayoutParams(new LinearLayout.LayoutParams(Kits.Dimens.dpToPxInt(context,25),Kits.Dimens.dpToPxInt(context,25)));
            itemView.addAccessoryCustomView(imageView);
            // the item's hash code identifies the region when it is removed
            region.setId((long)itemView.hashCode());
            groupListViewBuilder.addItemView(itemView, v -> {
                // The click passes the same hash code that was stored as the region's id; an
                // emptied list only clears the view instead of building a new section.
                ReceiverVo.removes(selectedRegions,itemView.hashCode());
                if(CollectionUtils.isEmpty(selectedRegions)){
                    qmuiGroupListView.removeAllViews();
                }else{
                    refreshRegionList();
                }
            });
        }
        groupListViewBuilder.addTo(qmuiGroupListView);
    }
    @Override
    public void onActivityResult(int requestCode, int reusltCode, Intent data) {
        // Category picker result: request 10 with result 10 sets the shown name and the category
        // id, which falls back to 0 if the extra is missing.
        if (reusltCode== 10 && data != null && requestCode == 10) {
            ifGoodsname.setText(StringUtils.asString(data.getStringExtra("name")));
            productCategoryId = data.getLongExtra("id",0L);
        }

        // Address list result: request 1 with result 2 replaces the shown address and every
        // delivery field; the region id falls back to 0 if absent.
        if (reusltCode== 2 && data != null && requestCode == 1) {
           try {
               shouhuodiSbuy.setLeftTopString(data.getStringExtra("name")+"   " + StringUtils.asString(data.getStringExtra("phone")));
               shouhuodiSbuy.setLeftBottomString(data.getStringExtra("address"));

               regionId = data.getLongExtra("regionId",0L);
               address = data.getStringExtra("address");
               phone = StringUtils.asString(data.getStringExtra("phone"));
               receiverName = StringUtils.asString(data.getStringExtra("name"));

           }catch (Exception e){

           }
        }

    }
}
