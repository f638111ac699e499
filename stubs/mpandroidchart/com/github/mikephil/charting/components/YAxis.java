// Stand-in for MPAndroidChart's YAxis (not served by a registry): a y axis with inversion and top/bottom spacing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public boolean inverted;
    public float spaceTop = 10f;
    public float spaceBottom = 10f;

    public void setInverted(boolean enabled) {
        this.inverted = enabled;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        this.spaceBottom = percent;
    }
}
