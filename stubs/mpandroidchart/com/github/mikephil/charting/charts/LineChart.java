// Stand-in for MPAndroidChart's LineChart (not served by a registry): keeps its settings and draws the no-data text or a simple polyline of the first data set with x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private float extraTopOffset;
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Does not animate, unlike MPAndroidChart, which runs the x and y animations over the given
     * durations with the easing; this stub only redraws.
     */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        invalidate();
    }

    public void setExtraTopOffset(float offset) {
        this.extraTopOffset = offset;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // Only the first data set is drawn in this stub, while MPAndroidChart draws every data set
        // in the LineData.
        LineDataSet set = data == null ? null : data.getDataSetByIndex(0);
        if (data == null || data.getEntryCount() == 0 || set == null || set.getEntryCount() == 0) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextSize(12f * density);
            float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, baseline, textPaint);
            return;
        }
        int n = set.getEntryCount();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        // The y range is the raw data range, since this stub ignores the axis spaceTop and
        // spaceBottom padding that MPAndroidChart applies.
        if (axisLeft.customAxisMin) {
            minY = axisLeft.axisMinimum;
        }
        if (axisLeft.customAxisMax) {
            maxY = axisLeft.axisMaximum;
        }
        textPaint.setColor(xAxis.textColor);
        textPaint.setTextSize(xAxis.textSize * density);
        float labelHeight = textPaint.descent() - textPaint.ascent();
        float margin = 8f * density;
        float left = getPaddingLeft() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float top = getPaddingTop() + margin + extraTopOffset * density;
        float bottom = getHeight() - getPaddingBottom() - margin - labelHeight;
        Path path = new Path();
        float[] xs = new float[n];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float fx = maxX > minX ? (e.getX() - minX) / (maxX - minX) : 0.5f;
            float fy = maxY > minY ? (e.getY() - minY) / (maxY - minY) : 0.5f;
            xs[i] = left + fx * (right - left);
            float py = axisLeft.inverted ? top + fy * (bottom - top) : bottom - fy * (bottom - top);
            if (i == 0) {
                path.moveTo(xs[i], py);
            } else {
                path.lineTo(xs[i], py);
            }
        }
        // Only the line is drawn, with no grid, axis lines, circles, values, legend or
        // description.
        linePaint.setColor(set.color);
        linePaint.setStrokeWidth(set.lineWidth * density);
        canvas.drawPath(path, linePaint);
        if (xAxis.isEnabled()) {
            ValueFormatter formatter = xAxis.getValueFormatter();
            float baseline = bottom + margin / 2f - textPaint.ascent();
            // One label per entry at its x, not labels spaced by the axis granularity.
            for (int i = 0; i < n; i++) {
                float x = set.getEntryForIndex(i).getX();
                String label = formatter != null ? formatter.getFormattedValue(x) : String.valueOf(x);
                canvas.drawText(label == null ? "" : label, xs[i], baseline, textPaint);
            }
        }
    }
}
