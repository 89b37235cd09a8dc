/*
 * Read-only edge offsets, enabled state, and byte dash and compound codes; TableStyle.getPadding
 * returns it.
 */
package com.belvovio.parser.internal.chart.render;

public interface PaddingStyle {

    double getLeft();

    double getTop();

    double getRight();

    double getBottom();

    boolean isEnabled();

    byte getDashStyle();

    byte getCompoundStyle();
}
