/*
 * Holds four chart format parts as plain mutable references: a line style, a fill style, and two
 * AnimationNode values for X and Y. Nothing is validated or copied, so callers share the stored
 * objects.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.chartxml.CustomColorList;
import com.aspose.slides.chartxml.ObjectDefaults;

class ChartFormatSettings extends ChartPartBase {
    private ObjectDefaults lineStyle;

    public ObjectDefaults getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(ObjectDefaults lineStyle) {
        this.lineStyle = lineStyle;
    }

    private CustomColorList fillStyle;

    public CustomColorList getFillStyle() {
        return fillStyle;
    }

    public void setFillStyle(CustomColorList fillStyle) {
        this.fillStyle = fillStyle;
    }

    /**
     * Null until set; the getter returns whatever reference was stored last.
     */
    private AnimationNode xValues;

    public AnimationNode getXValues() {
        return xValues;
    }

    public void setXValues(AnimationNode xValues) {
        this.xValues = xValues;
    }

    private AnimationNode yValues;

    public AnimationNode getYValues() {
        return yValues;
    }

    public void setYValues(AnimationNode yValues) {
        this.yValues = yValues;
    }
}
