/*
 * A statistics line chart that adds nothing to MPAndroidChart's LineChart; the two constructors
 * let it be created in code or inflated from XML.
 */
package ltd.hyct.readoveruilibrary.statistics;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 统计曲线图
 */
public class MyLineCharView extends LineChart {

    public MyLineCharView(Context context) {
        super(context);
    }

    public MyLineCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
