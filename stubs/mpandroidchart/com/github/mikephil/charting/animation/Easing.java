// Stand-in for MPAndroidChart's Easing (not served by a registry): the easing function type and the in-out quadratic curve.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f) {
                return 2f * input * input;
            }
            float t = -2f * input + 2f;
            return 1f - t * t / 2f;
        }
    };
}
