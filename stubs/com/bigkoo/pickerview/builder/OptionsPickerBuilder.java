/* Stand-in for Android-PickerView OptionsPickerBuilder: settings for an OptionsPickerView, under the names (real and
 * obfuscated) the app calls. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context);
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitle(String title) {
        options.textContentTitle = title;
        return this;
    }

    public OptionsPickerBuilder a(String title) {
        return setTitle(title);
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    public OptionsPickerBuilder f(int color) {
        return setSubmitColor(color);
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public OptionsPickerBuilder c(int color) {
        return setCancelColor(color);
    }

    public OptionsPickerBuilder setBackgroundColor(int color) {
        options.bgColorWheel = color;
        return this;
    }

    public OptionsPickerBuilder a(int color) {
        return setBackgroundColor(color);
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public OptionsPickerBuilder g(int color) {
        return setTextColorCenter(color);
    }

    public OptionsPickerBuilder setTextColorOut(int color) {
        return this;
    }

    public OptionsPickerBuilder d(int color) {
        return setTextColorOut(color);
    }

    public OptionsPickerBuilder setLineColor(int color) {
        options.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder e(int color) {
        return setLineColor(color);
    }

    public OptionsPickerBuilder setTextSize(int size) {
        return this;
    }

    public OptionsPickerBuilder b(int size) {
        return setTextSize(size);
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }

    public <T> OptionsPickerView<T> a() {
        return build();
    }
}
