/*
 * Format contract for a boxed text area: four edge offsets, byte codes for border, line, join,
 * dash and compound styles, and opacity, all settable. It also offers read-only columns, column
 * count, line width, fill and padding. TextElement2.getFormat returns it.
 */
package com.belvovio.parser.internal.chart.render;

public interface TableStyle {

    ColumnSet getColumns();

    double getLeft();

    void setLeft(double left);

    double getTop();

    void setTop(double top);

    double getRight();

    void setRight(double right);

    double getBottom();

    void setBottom(double bottom);

    byte getBorderStyle();

    void setBorderStyle(byte borderStyle);

    byte getLineStyle();

    void setLineStyle(byte lineStyle);

    byte getJoinStyle();

    void setJoinStyle(byte joinStyle);

    byte getDashStyle();

    void setDashStyle(byte dashStyle);

    byte getCompoundStyle();

    void setCompoundStyle(byte compoundStyle);

    int getColumnCount();

    double getLineWidth();

    FillFormat getFillFormat();

    float getOpacity();

    void setOpacity(float opacity);
    
    PaddingStyle getPadding();

}
