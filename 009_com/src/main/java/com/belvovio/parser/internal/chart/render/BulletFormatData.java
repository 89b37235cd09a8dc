/*
 * Read-only bullet view: type, font, height, a custom-color flag and fill data.
 */
package com.belvovio.parser.internal.chart.render;

public interface BulletFormatData {
    byte getType();

    FontData getFont();

    float getHeight();

    boolean hasCustomColor();

    FillFormatData getFill();
}
