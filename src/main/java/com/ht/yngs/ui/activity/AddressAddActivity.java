/*
 * A form screen for adding or editing a receiving address. initViews starts a one-time background
 * parse of a bundled city file into three nested name lists, and the area picker reads those
 * lists. When the screen is opened with addressType 2 and a nonzero addressId, loadData fetches
 * that address and fills the form. Saving checks the fields in order and copies each value into
 * one shared ReceiverVo, which the area picker also fills. The presenter then posts it and closes
 * the screen when the server reports success.
 */
package com.ht.yngs.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.ht.yngs.R;
import com.ht.yngs.base.BaseActivity;
import com.ht.yngs.model.Area;
import com.ht.yngs.model.BaseBean;
import com.ht.yngs.model.ReceiverVo;
import com.ht.yngs.utils.AppManager;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiFactory;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import unnamed.AssetUtils;
import unnamed.BasePresenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import unnamed.PhoneUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

@Route(path = "/address/add",name = "AddressAdd",group = "address")
public class AddressAddActivity extends BaseActivity<AddressAddActivity.AddressPresenter>  {

    @BindView(R.id.qm_topbar)
    public QMUITopBar qmTopbar;

    @BindView(R.id.address_edit_title)
    public TextView addressEditTitle;

    @BindView(R.id.address_edit_name)
    public EditText addressEditName;

    @BindView(R.id.address_edit_phone)
    public EditText addressEditPhone;

    @BindView(R.id.address_edit_zipcode)
    public EditText addressEditZipcode;


    @BindView(R.id.address_edit_area)
    public TextView addressEditArea;

    @BindView(R.id.address_edit_address)
    public EditText addressEditAddress;

    @BindView(R.id.address_edit_default)
    public CheckBox addressEditDefault;

    @BindView(R.id.button_save)
    public QMUIRoundButton buttonSave;

    /**
     * Read by loadData: only the value 2, together with a nonzero addressId, triggers loading an
     * existing address.
     */
    @Autowired(name = "type")
    public int addressType;

    /**
     * areas, cityNames and regionNames are parallel lists indexed as [province][city][region].
     * They start empty until loadCities replaces all three.
     */
    public List<Area> areas = new ArrayList<>();

    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();

    public ArrayList<ArrayList<ArrayList<String>>> regionNames = new ArrayList<>();

    /**
     * Filled step by step by the area picker and the save handler, and replaced entirely by
     * fillReceiver when an existing address is loaded.
     */
    public ReceiverVo receiver = new ReceiverVo();

    @Autowired(name = "addressId")
    public long addressId = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public void initListeners() {


        addressEditArea.setOnClickListener(v -> showAreaPicker());

        // The checks run in order and stop at the first failure with a warning. Any fields already
        // copied into receiver before that point stay written.
        buttonSave.setOnClickListener(v -> {

            // For example, a one-character name such as "A" fails the length test of 2 to 10
            // characters, so nothing after this point runs.
            if(StringUtils.isEmpty(addressEditName.getText().toString())|| StringUtils.valueOf(addressEditName.getText().toString()).length()<2||StringUtils.valueOf(addressEditName.getText().toString()).length()>10){
                ToastUtils.showWarning("请输入收货人姓名（2-10个字符）",context);
                return;
            }

            receiver.setName(addressEditName.getText().toString());

            if(!PhoneUtils.isPhoneNumber(addressEditPhone.getText().toString())){
                ToastUtils.showWarning("请输入手机号",context);
                return;
            }

            receiver.setPhone(addressEditPhone.getText().toString());

            if(StringUtils.isEmpty(addressEditZipcode.getText().toString())){
                ToastUtils.showWarning("请输入邮编",context);
                return;
            }
            receiver.setZipCode(addressEditZipcode.getText().toString());

            // The province id is set only by the area picker or by a loaded address, so a null id
            // means no area has been chosen yet.
            if(receiver.getProviceId()==null){
                ToastUtils.showWarning("请选择地区",context);
                return;
            }

            if(StringUtils.isEmpty(addressEditAddress.getText().toString())){
                ToastUtils.showWarning("请输入详细地址",context);
                return;
            }
            receiver.setAddress(addressEditAddress.getText().toString());

            receiver.setDefaultt(addressEditDefault.isChecked());



            // The same call is made for a brand-new receiver and for one loaded by loadAddress.
            getP().addAddress(receiver);


        });

    }

    @Override
    public void initViews() {

        qmTopbar.setTitle("新增地址");

        // Fills addressType and addressId from the intent extras, which loadData depends on.
        ARouter.getInstance().inject(this);

        // Starts the city parse through the handler rather than directly, so the worker is started
        // from the handler's thread.
        handler.sendEmptyMessage(1);

    }

    @Override
    public void loadData() {

        // Without both conditions the form stays empty in add mode.
        if(addressId!=0L&&addressType==2){
            getP().loadAddress(addressId);
        }


    }

    @Override
    public AddressPresenter newP() {
        return new AddressPresenter();
    }

    public class AddressPresenter extends BasePresenter<AddressAddActivity>{

        public void addAddress(ReceiverVo vo){
            // bindToLifecycle ties the request to the activity's lifecycle. doOnSubscribe and
            // doFinally show and hide the loading indicator on both success and failure.
            ApiFactory.getInstance().getApi("http://www.api-server.example/api/v1/").AddAddress(vo)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        showLoading();
                    })
                    .doFinally(this::dismissLoading)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                         @Override
                         public void onNext(BaseBean baseBean) {
                            // Any other code leaves the screen open with no feedback.
                            if(baseBean.getCode()==1)
                                AppManager.getInstance().finishCurrentActivity();
                        }

                         @Override
                         public void onError(Throwable e) {
                             super.onError(e);
                        }

                         @Override
                         public void onFail(NetError error) {

                        }
                    });


        }

        /**
         * Sends the id under the key "id". When the reply code is 1, it converts the payload to
         * JSON text and parses it with fastjson into a ReceiverVo for fillReceiver.
         */
        public void loadAddress(Long id){

            Map<String ,Object> map = new HashMap<>();
            map.put("id",id);
            ApiFactory.getInstance().getApi("http://www.api-server.example/api/v1/").GetAddress(map)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .doOnSubscribe(disposable -> {
                        showLoading();
                    })
                    .doFinally(this::dismissLoading)
                    .subscribe(new ApiSubscriber<BaseBean>() {
                         @Override
                         public void onNext(BaseBean baseBean) {
                            if(baseBean.getCode()==1){

                                    ReceiverVo vo = JSON.parseObject(AssetUtils.toJsonString(baseBean.getData()),ReceiverVo.class);
                                    getV().fillReceiver(vo);
                            }
                        }

                         @Override
                         public void onError(Throwable e) {
                             super.onError(e);
                        }

                         @Override
                         public void onFail(NetError error) {

                        }
                    });


        }



    }


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 1:
                    // parse the city list once, off the main thread
                    if(worker==null){
                        worker = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadCities();
                            }
                        });
                        worker.start();
                    }
                    break;
                case 2:
                    boolean flag = true;

                    break;
            }

        }
    };

    public Thread worker;

    /**
     * Runs on the worker thread. It builds, for each province, a list of city names and, for each
     * city, a list of region names.
     */
    public final void loadCities(){

        String cityJsonString = AssetUtils.readAsset(this, "json/citys.json");
        final List<Area> areas = JSON.parseArray(cityJsonString,Area.class);
        final ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> regionNames = new ArrayList<>();

        for (int i = 0; i <areas.size() ; i++) {
            ArrayList<String> options2Items = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Itemss = new ArrayList<>();
            for (int j = 0; j < areas.get(i).getChildren().size(); j++) {
                options2Items.add(areas.get(i).getChildren().get(j).getPickerViewText());
                ArrayList<String> sub = new ArrayList<>();
                // A city with no regions gets a single empty name, keeping the third level aligned
                // with the second. The picker then returns "" for that city, giving text like
                // "Province-City-".
                if(areas.get(i).getChildren().get(j).getChildren()==null|| areas.get(i).getChildren().get(j).getChildren().size()==0){
                    sub.add("");
                }else{
                    for(Area ss:areas.get(i).getChildren().get(j).getChildren()){
                        sub.add(ss.getPickerViewText());
                    }
                }
                options3Itemss.add(sub);
            }
            cityNames.add(options2Items);
            regionNames.add(options3Itemss);
        }

        // The three fields are swapped inside a posted runnable, so they change on the handler's
        // thread rather than on the worker.
        handler.post(() -> {
            this.areas = areas;
            this.cityNames = cityNames;
            this.regionNames = regionNames;
        });
        handler.sendEmptyMessage(2);
    }

    /**
     * Builds a new three-level picker on every call from whatever lists are current. If the parse
     * has not finished, these are the initial empty lists.
     */
    public final void showAreaPicker() {

        KeyboardUtils.hideSoftInput(this);


        // The selected indices are resolved against the same lists passed to setPicker below. Each
        // level falls back to "" when its list is empty.
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {

            //返回的分别是三个级别的选中位置
            String province = areas.size() > 0 ? areas.get(options1).getPickerViewText() : "";
            String city = cityNames.size() > 0 && cityNames.get(options1).size() > 0
                    ? cityNames.get(options1).get(options2) : "";
            String region = cityNames.size() > 0
                    && regionNames.get(options1).size() > 0
                    && regionNames.get(options1).get(options2).size() > 0
                    ? regionNames.get(options1).get(options2).get(options3) : "";
            String tx = province + "-" + city + "-" + region;

            // The province id comes from the Area value through intValue, and it becomes 0L when
            // no provinces are loaded.
            receiver.setProviceId(areas.size() > 0 ? (long) areas.get(options1).getValue().intValue() : 0L);
            receiver.setProvice(province);

            // Any exception from the index lookup, such as a null children list, records the city
            // id as 0L instead of failing the selection.
            try{
                receiver.setCityId(areas.get(options1).getChildren().get(options2).getValue().longValue());
            }catch (Exception e){
                receiver.setCityId(0L);
            }
            receiver.setCity(city);

            // For a city whose children list is null or empty, this lookup throws, so the region
            // id is 0L while the region name is the empty placeholder.
            try{
                receiver.setRegionId(areas.get(options1).getChildren().get(options2).getChildren().get(options3).getValue().longValue());
            }catch (Exception e){
                receiver.setRegionId(0L);
            }
            receiver.setRegion(region);

            addressEditArea.setText(tx);
        });

        pickerBuilder.setTitleText("地区选择");
        pickerBuilder.setSubmitColor(getResources().getColor(R.color.colorPrimary));
        pickerBuilder.setBgColor(Color.WHITE);
        pickerBuilder.setTextColorCenter(Color.BLACK);
        pickerBuilder.setTextColorOut(Color.GRAY);
        pickerBuilder.setCancelColor(getResources().getColor(R.color.text_gray));
        pickerBuilder.setDividerColor(Color.BLACK);
        pickerBuilder.setContentTextSize(20);

        OptionsPickerView pickerView  = pickerBuilder.build();

        pickerView.setPicker(areas, cityNames, regionNames);


        pickerView.show();

    }

    /**
     * Does nothing for null, leaving the add-mode title and an empty form. Otherwise it adopts the
     * loaded object so its stored area ids pass the province check on save without reopening the
     * picker.
     */
    public void fillReceiver(ReceiverVo receiver){

        if(receiver==null)
            return;

        qmTopbar.setTitle("编辑地址");
        this.receiver = receiver;

        addressEditAddress.setText(StringUtils.valueOf(this.receiver.getAddress()));
        addressEditArea.setText(StringUtils.valueOf(this.receiver.getArea()));
        addressEditName.setText(StringUtils.valueOf(this.receiver.getName()));
        addressEditTitle.setText(StringUtils.valueOf("编辑地址"));
        addressEditPhone.setText(StringUtils.valueOf(this.receiver.getPhone()));

        addressEditZipcode.setText(StringUtils.valueOf(this.receiver.getZipCode()));
        addressEditDefault.setChecked(this.receiver.isDefaultt());

    }



}
