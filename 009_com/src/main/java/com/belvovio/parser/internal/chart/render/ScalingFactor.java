/*
 * Holds a ratio and an auto-scale flag. setWidth accepts ratios from 0 to 100 inclusive and throws
 * ArgumentException outside that range, so 100 is kept and 100.5 is rejected.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.exceptions.ArgumentException;

public class ScalingFactor implements BorderSide {
    /**
     * The ratio starts at 0 with auto-scale on.
     */
    private float ratio = 0.0F;
    private boolean autoScale = true;

    ScalingFactor() {
    }

    @Override
    public final void setWidth(float ratio) {
        if (ratio < 0.0F || ratio > 100.0F) {
            throw new ArgumentException("Scaling ratio can't be less than zero.");
        }

        this.ratio = ratio;
    }

    @Override
    public final boolean isVisible() {
        return this.autoScale;
    }

    @Override
    public final void setVisible(boolean autoScale) {
        this.autoScale = autoScale;
    }
}
