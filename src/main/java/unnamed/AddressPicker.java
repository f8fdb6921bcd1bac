/*
 * Loads a province, city and district tree from a bundled JSON asset on a worker thread and shows
 * it in a three-column options picker. The chosen indices are turned back into names and ids in a
 * ReceiverVo. startLoadingAreas posts a message to the handler, which starts the loading thread at
 * most once. loadAreas fills three index-aligned lists and then posts a second message that marks
 * the data ready. showPicker and showPickerForView refuse to open until that message has been
 * handled, then either pass the result to the listener or write the joined text into a view;
 * static helpers here also open an image picker, a year-month-day picker and a bottom-sheet list
 * dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.ht.yngs.R;
import com.ht.yngs.model.Area;
import com.ht.yngs.model.ReceiverVo;
import com.ht.yngs.utils.AppManager;
import com.ht.yngs.utils.GlideImageLoader;
import com.ht.yngs.widget.formlayout.fields.InputField;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.util.InnerToaster;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示省市区三级选择器控件, 默认加载json/citys.json
 */
public class AddressPicker {

    /**
     * Parsed area tree; index i here is the first picker column and matches cities.get(i) and
     * districts.get(i).
     */
    public List<Area> provinces = new ArrayList<>();
    /**
     * cities.get(i) lists the city names of provinces.get(i) in the same order as its children, so
     * one city index works on both structures.
     */
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    /**
     * districts.get(i).get(j) lists the district names of city j in province i; a city without
     * districts gets one empty string, so the third column still has an entry at index 0.
     */
    public ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    /**
     * Result of the latest confirmed selection; each show call replaces it with a new object, so
     * an instance already handed to the listener is not changed by a later pick.
     */
    public ReceiverVo receiver = new ReceiverVo();

    /**
     * Set by the START_LOADING case; while it is non-null, further start requests do nothing, so
     * the asset is parsed at most once per picker.
     */
    public Thread loadThread;

    public AddressListener listener;

    /**
     * Static, so it turns true once any picker finishes loading, whereas areasLoaded below is per
     * instance and is what the show methods check.
     */
    public static boolean initialized = false;

    /**
     * Written only in the INITIALIZED case, after loadAreas has filled all three lists.
     */
    private boolean areasLoaded = false;


    /**
     * Message codes for the handler: START_LOADING starts the worker thread, and INITIALIZED is
     * sent by loadAreas once the lists are complete.
     */
    private static final int INITIALIZED = 2;
    private static final int START_LOADING = 1;



    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
             switch (msg.what) {
                case INITIALIZED:
                    initialized = true;
                    areasLoaded = true;
                    break;
                case START_LOADING:
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The current activity is looked up when the thread runs, not when
                                // the start message was sent.
                                loadAreas(AppManager.getInstance().currentActivity());
                            }
                        });
                        loadThread.start();
                    }
                    break;
            }
        }
    };

    /**
     * Must be called before either show method, which otherwise only shows a toast; calling it
     * again is harmless because the handler checks loadThread.
     */
    public void startLoadingAreas() {
        handler.sendEmptyMessage(START_LOADING);
    }


    public void showPicker() {

        // Until the INITIALIZED message has been handled the lists may be only partly filled, so
        // the picker is not shown.
        if (!areasLoaded) {
            ToastUtils.show("正在初始化..", AppManager.getInstance().currentActivity());
            return;
        }
        receiver = new ReceiverVo();
        KeyboardUtils.hideSoftInput(AppManager.getInstance().currentActivity());
        // The lambda gets the three column indices; names come from the string lists and ids from
        // the Area tree at the same positions, e.g. indices 2, 0, 3 read provinces[2],
        // cities[2][0] and districts[2][0][3].
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(AppManager.getInstance().currentActivity(), (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String str_pro = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";
            // The size checks give an empty name for a column with no entries; a city with no
            // districts yields the empty placeholder from loadAreas, so the address ends in a bare
            // dash, such as "P-C-".
            String str_city = cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(option2) : "";
            String str_district = cities.size() > 0 && districts.get(options1).size() > 0 && districts.get(options1).get(option2).size() > 0 ? districts.get(options1).get(option2).get(options3) : "";
            String tx = str_pro + "-" + str_city + "-" + str_district;
            receiver.setProviceId(provinces.size() > 0 ? (long) provinces.get(options1).getValue().intValue() : 0L);
            receiver.setProvice(str_pro);
            try {
                receiver.setCityId(provinces.get(options1).getChildren().get(option2).getValue().longValue());
            } catch (Exception e) {
                receiver.setCityId(0L);
            }
            receiver.setCity(str_city);
            // For a city holding only the placeholder district, the children lookup fails and the
            // region id falls back to 0 while the region name stays empty.
            try {
                receiver.setRegionId(provinces.get(options1).getChildren().get(option2).getChildren().get(options3).getValue().longValue());
            } catch (Exception e) {
                receiver.setRegionId(0L);
            }
            receiver.setRegion(str_district);
            receiver.setAddress(tx);
            // The listener must have been set with setListener before the user confirms a choice.
            listener.onAddressSelected(receiver);
        });
        pvOptions.setTitleText("地区选择");
        pvOptions.setSubmitColor(AppManager.getInstance().currentActivity().getResources().getColor(R.color.colorPrimary));
        pvOptions.setBgColor(Color.WHITE);
        pvOptions.setTextColorCenter(Color.BLACK);
        pvOptions.setTextColorOut(Color.GRAY);
        pvOptions.setCancelColor(AppManager.getInstance().currentActivity().getResources().getColor(R.color.text_gray));
        pvOptions.setDividerColor(Color.BLACK);
        pvOptions.setContentTextSize(20);

        // setPicker takes the three lists linked by index, which is why loadAreas keeps them
        // aligned.
        OptionsPickerView picker = pvOptions.build();
        picker.setPicker(provinces, cities, districts);
        picker.show();
    }



    /**
     * Same index-to-name mapping as showPicker, but the joined text goes into the given view
     * instead of the listener; the ids are still stored in receiver and can be read through
     * getReceiver.
     */
    public void showPickerForView(View view) {

        if (!areasLoaded) {
            ToastUtils.show("正在初始化..", AppManager.getInstance().currentActivity());
            return;
        }
        receiver = new ReceiverVo();
        KeyboardUtils.hideSoftInput(AppManager.getInstance().currentActivity());
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(AppManager.getInstance().currentActivity(), (options1, option2, options3, v) -> {

            //返回的分别是三个级别的选中位置
            String str_pro = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";
            String str_city = cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(option2) : "";
            String str_district = cities.size() > 0 && districts.get(options1).size() > 0 && districts.get(options1).get(option2).size() > 0 ? districts.get(options1).get(option2).get(options3) : "";
            String tx = str_pro + "-" + str_city + "-" + str_district;
            receiver.setProviceId(provinces.size() > 0 ? (long) provinces.get(options1).getValue().intValue() : 0L);
            receiver.setProvice(str_pro);
            try {
                receiver.setCityId(provinces.get(options1).getChildren().get(option2).getValue().longValue());
            } catch (Exception e) {
                receiver.setCityId(0L);
            }
            receiver.setCity(str_city);
            try {
                receiver.setRegionId(provinces.get(options1).getChildren().get(option2).getChildren().get(options3).getValue().longValue());
            } catch (Exception e) {
                receiver.setRegionId(0L);
            }
            receiver.setRegion(str_district);
            // Only these text-bearing view types are updated; any other view is left as it is.
            if (view instanceof  TextView) {
                ((TextView) view).setText(tx);
            }
            if (view instanceof EditText) {
                ((EditText) view).setText(tx);
            }
            if (view instanceof InputField) {
                ((InputField) view).setText(tx);
            }
        });
        pvOptions.setTitleText("地区选择");
        pvOptions.setSubmitColor(AppManager.getInstance().currentActivity().getResources().getColor(R.color.colorPrimary));
        pvOptions.setBgColor(Color.WHITE);
        pvOptions.setTextColorCenter(Color.BLACK);
        pvOptions.setTextColorOut(Color.GRAY);
        pvOptions.setCancelColor(AppManager.getInstance().currentActivity().getResources().getColor(R.color.text_gray));
        pvOptions.setDividerColor(Color.BLACK);
        pvOptions.setContentTextSize(20);

        OptionsPickerView picker = pvOptions.build();
        picker.setPicker(provinces, cities, districts);
        picker.show();
    }

    /**
     * Runs on the loading thread; it replaces provinces but appends to cities and districts, so it
     * depends on being called once per instance, which the loadThread check ensures.
     */
    public final void loadAreas(Activity context) {
        //加载全国地址数据
        String json = AssetUtils.readAsset(context,"json/citys.json");
        provinces = JSON.parseArray(json, Area.class);
        for (int i=0; i<provinces.size(); i++) {
            ArrayList<String> _city = new ArrayList<>();
            ArrayList<ArrayList<String>> _area = new ArrayList<>();
            // Each city adds its name to the province's city list and one district list to the
            // province's district list, so index j is the same in both.
            for (int j=0; j<provinces.get(i).getChildren().size(); j++) {
                _city.add(provinces.get(i).getChildren().get(j).getPickerViewText());
                ArrayList<String> _region = new ArrayList<>();
                // A missing and an empty child list are treated alike and both get the single
                // empty entry.
                if (provinces.get(i).getChildren().get(j).getChildren() == null || provinces.get(i).getChildren().get(j).getChildren().size() == 0) {
                    _region.add("");
                } else {
                    for (Area r : provinces.get(i).getChildren().get(j).getChildren()) {
                        _region.add(r.getPickerViewText());
                    }
                }
                _area.add(_region);
            }
            cities.add(_city);
            districts.add(_area);
        }
        // Sent last, so the ready flags are set only after every province has been added.
        handler.sendEmptyMessage(INITIALIZED);
    }

    /**
     * Before any confirmed selection this is the empty ReceiverVo created with the picker.
     */
    public ReceiverVo getReceiver() {
        return receiver;
    }

    public interface AddressListener {
        void onAddressSelected(ReceiverVo receiver);
    }

    public void setListener(AddressListener listener) {
        this.listener = listener;
    }


    /**
     * The picked images come back to ctx's onActivityResult with this request code.
     */
    public static void startImagePicker(Activity ctx, int requestCode) {
        Intent intent = new Intent(ctx, ImageGridActivity.class);
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * Settings go onto the shared ImagePicker singleton, so they remain for later uses of it: up
     * to nine images, no camera tile, and a rectangular crop with an 800 by 800 frame saved at
     * 1000 by 1000.
     */
    public static void openImagePicker(Context ctx) {
        ImagePicker imagePicked = ImagePicker.getInstance();
        imagePicked.setImageLoader(new GlideImageLoader());
        imagePicked.setMultiMode(true);
        imagePicked.setShowCamera(false);
        imagePicked.setCrop(true);
        imagePicked.setSelectLimit(9);
        imagePicked.setStyle(CropImageView.Style.RECTANGLE);
        imagePicked.setFocusWidth(800);
        imagePicked.setFocusHeight(800);
        imagePicked.setOutPutX(1000);
        imagePicked.setOutPutY(1000);

        // On success the returned path is shown as a message; on error the request flag is passed
        // to ToastUtils.showError.
        imagePicked.pick(ctx, new InnerToaster.IToaster() {
            @Override
            public void onSuccess(String path) {
                ToastUtils.showMessage(path);
            }

            @Override
            public void onError(int requestFlag) {
                ToastUtils.showError(requestFlag);
            }
        });

    }


    /**
     * Builds and shows the picker on the current activity; the given listener receives the chosen
     * date when it is confirmed.
     */
    public static void showDatePicker(OnTimeSelectListener listener, String title) {
        TimePickerBuilder pvTime = new TimePickerBuilder(AppManager.getInstance().currentActivity(), listener);
        // The flags turn on the year, month and day wheels and turn off hour, minute and second,
        // matching the empty labels below.
        boolean[] type = {true, true, true, false, false, false};
        pvTime.setType(type);
        String year = "年", month = "月", day = "日", hour = "", minute = "", second = "";
        pvTime.setLabels(year, month, day, hour, minute, second);
        pvTime.setSubmitText("确定");
        pvTime.setCancelText("取消");
        pvTime.setTitleText(title);
        pvTime.setContentTextSize(18);
        pvTime.setSubCalSize(20);
        pvTime.setTitleColor(0xffffffff);
        pvTime.setSubmitColor(0xffffffff);
        pvTime.setCancelColor(0xffffffff);
        pvTime.setTextColorCenter(AppManager.getInstance().currentActivity().getResources().getColor(R.color.colorPrimary));
        pvTime.setBgColor(AppManager.getInstance().currentActivity().getResources().getColor(R.color.white));
        pvTime.setCyclic(false);
        pvTime.setTitleVisible(false);
        pvTime.setLabelVisible(false);
        pvTime.setDividerColor(AppManager.getInstance().currentActivity().getResources().getColor(R.color.qmui_config_color_gray_2));
        pvTime.setSelectedTextColor(AppManager.getInstance().currentActivity().getResources().getColor(R.color.colorPrimary));
        pvTime.setOutTextColor(AppManager.getInstance().currentActivity().getResources().getColor(R.color.qmui_config_color_gray_5));
        pvTime.setLineSpacing(1.5f);
        pvTime.setOffsets(-10, 0, 10, 0, 0, 0);
        pvTime.setBackgroundColor(16777215);
        pvTime.setDecorView(null);
        // A tap outside the picker dismisses it.
        pvTime.setOutsideCancelable(true);
        TimePickerView pv = pvTime.build();
        pv.show();
    }

    public interface DialogItemListener {
        void onItemSelected(QMUIBottomSheet dialog, View view, int position, String itemText);
    }

    /**
     * Adds one row per item in list order and returns the already shown dialog so the caller can
     * dismiss it.
     */
    public static QMUIBottomSheet showListDialog(Context ctx, String title, List<String> items, DialogItemListener listener) {
        QMUIBottomSheet.BottomListSheetBuilder listDialogBuilder = new QMUIBottomSheet.BottomListSheetBuilder(ctx);
        listDialogBuilder
                .setTitle(title);
        for (String item : items) {
            // Rows show the StringUtils display form of each item, and that shown text is what
            // itemText carries to the listener.
            listDialogBuilder.addItem(StringUtils.toDisplayString(item));
        }
        // The listener runs before the sheet is dismissed, so it still receives a live dialog.
        listDialogBuilder.setOnItemClickListener((dialog, itemView, position, itemText) -> {
            listener.onItemSelected(dialog, itemView, position, itemText);
            dialog.dismiss();
        });
        QMUIBottomSheet dialog = listDialogBuilder.build();
        dialog.show();
        return dialog;
    }
}
