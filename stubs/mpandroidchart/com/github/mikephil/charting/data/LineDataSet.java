// Stand-in for MPAndroidChart's LineDataSet (not served by a registry): a labelled list of entries with line styling.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> values;
    private final String label;
    public int color = Color.rgb(140, 234, 255);
    public int circleHoleColor = Color.WHITE;
    public int circleColor = Color.rgb(140, 234, 255);
    /**
     * This stub defaults to 1, unlike MPAndroidChart, which defaults to 2.5.
     */
    public float lineWidth = 1f;
    public boolean drawValues = true;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleHoleColor(int color) {
        this.circleHoleColor = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    /**
     * This stub stores any width as given, unlike MPAndroidChart, which clamps it to between 0 and
     * 10.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public int getEntryCount() {
        return values.size();
    }

    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    public String getLabel() {
        return label;
    }
}
