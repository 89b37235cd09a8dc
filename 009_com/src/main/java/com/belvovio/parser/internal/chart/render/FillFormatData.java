/*
 * Read-only fill view: fill type, gradient, pattern and picture data, and a boolean
 * rotate-with-shape flag.
 */
package com.belvovio.parser.internal.chart.render;

public interface FillFormatData extends FormatElement {
    byte getFillType();

    GradientFormatData getGradientFormat();

    PatternFormatData getPatternFormat();

    PictureFillFormatData getPictureFillFormat();

    boolean isRotateWithShape();
}
