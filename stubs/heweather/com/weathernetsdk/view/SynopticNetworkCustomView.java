/* Stand-in for the HeWeather SDK SynopticNetworkCustomView: the weather strip, laid out as set, with no data to show. */
package heweather.com.weathernetsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SynopticNetworkCustomView extends LinearLayout {

    private final TextView text;
    private String viewGravity = "left";
    private String viewType = "horizontal";
    private String viewStyle = "white";
    private Integer textColor;

    public SynopticNetworkCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        addView(text);
    }

    public void setViewGravity(String gravity) {
        this.viewGravity = gravity;
    }

    /** "horizontal" or "vertical". */
    public void setViewType(String type) {
        this.viewType = type;
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /** "black" or "white": the text colour unless setViewTextColor sets one. */
    public void setViewStyle(String style) {
        this.viewStyle = style;
    }

    public void setViewTextColor(int color) {
        this.textColor = color;
    }

    /** Applies the settings. The weather itself needs the HeWeather service, so "--" is shown. */
    public void show() {
        setOrientation("vertical".equals(viewType) ? VERTICAL : HORIZONTAL);
        setGravity("center".equals(viewGravity) ? Gravity.CENTER : "right".equals(viewGravity) ? Gravity.END : Gravity.START);
        text.setTextColor(textColor != null ? textColor : "white".equals(viewStyle) ? Color.WHITE : Color.BLACK);
        text.setText("--");
    }
}
