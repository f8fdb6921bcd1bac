/* Stand-in for Android-PickerView PickerOptions: the settings a builder hands to its picker view. */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = Color.BLUE;
    public int textColorCancel = Color.BLUE;
    public int bgColorWheel = Color.WHITE;
    public int dividerColor = Color.LTGRAY;
    /** Colour around the picker; its alpha is the dim amount. */
    public int outSideColor = 0x60000000;
    public boolean titleVisible = true;
    public boolean cancelable = true;

    /** Date picker: which of year, month, day, hours, minutes, seconds are shown, and their labels. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public boolean labelVisible = true;
    public boolean cyclic;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
