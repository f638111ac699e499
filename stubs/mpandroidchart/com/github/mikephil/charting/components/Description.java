// Stand-in for MPAndroidChart's Description (not served by a registry): the chart description component.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
