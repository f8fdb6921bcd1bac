/* Stand-in for Android-PickerView OptionsPickerView: up to three linked wheels (e.g. province, city, district), under the
 * names the app calls. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Shows three platform NumberPicker columns in place of the library's wheels, so the builder's
 * text size and colour settings have nothing to act on.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] columns = new NumberPicker[3];
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            columns[i] = new NumberPicker(options.context);
            columns[i].setWrapSelectorWheel(false);
            wheels.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        columns[0].setOnValueChangedListener((picker, oldVal, newVal) -> refresh(1));
        columns[1].setOnValueChangedListener((picker, oldVal, newVal) -> refresh(2));
    }

    /** Column 2 lists options2.get(selected 1); column 3 lists options3.get(selected 1).get(selected 2). Either may be null. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(columns[0], options1);
        refresh(1);
    }

    /** Refills the columns from the given one on, after a selection above it changed. */
    private void refresh(int from) {
        int p1 = columns[0].getValue();
        if (from <= 1) {
            fill(columns[1], options2 != null && p1 < options2.size() ? options2.get(p1) : null);
        }
        int p2 = columns[1].getValue();
        fill(columns[2], options3 != null && p1 < options3.size() && p2 < options3.get(p1).size() ? options3.get(p1).get(p2) : null);
    }

    private static void fill(NumberPicker column, List<?> items) {
        column.setVisibility(items == null ? View.GONE : View.VISIBLE);
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(texts.length - 1);
        column.setDisplayedValues(texts);
        column.setValue(0);
    }

    @Override
    protected void onConfirm(View confirm) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), confirm);
        }
    }
}
