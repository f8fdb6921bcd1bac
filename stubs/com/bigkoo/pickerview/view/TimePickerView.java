/* Stand-in for Android-PickerView TimePickerView: date and time wheels; confirm reports the chosen Date. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Uses six platform NumberPicker columns in place of the library's wheels, and each column's label
 * is added to its numbers through a formatter.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] columns = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        int[] min = {1900, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            final String label = options.labelVisible ? options.labels[i] : "";
            NumberPicker column = new NumberPicker(options.context);
            column.setMinValue(min[i]);
            column.setMaxValue(max[i]);
            column.setValue(i == 1 ? calendar.get(Calendar.MONTH) + 1 : calendar.get(FIELDS[i]));
            column.setWrapSelectorWheel(options.cyclic);
            column.setFormatter(value -> value + label);
            column.setOnValueChangedListener((picker, oldVal, newVal) -> fitDays());
            column.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            columns[i] = column;
            wheels.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fitDays();
    }

    /** Keeps the day column within the chosen month. */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(columns[0].getValue(), columns[1].getValue() - 1, 1);
        columns[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onConfirm(View confirm) {
        calendar.clear();
        calendar.set(columns[0].getValue(), columns[1].getValue() - 1, columns[2].getValue(), columns[3].getValue(),
                columns[4].getValue(), columns[5].getValue());
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(calendar.getTime(), confirm);
        }
    }
}
