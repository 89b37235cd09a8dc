/*
 * Presentation component for one table cell. Width, height, first row and column, and the spans
 * are read-only. Margins on four sides are settable doubles, and the byte anchor and vertical text
 * types and an anchor-center flag are also settable. Content comes through getValueSource and
 * edges through getBorders.
 */
package com.belvovio.parser.internal.chart.render;

public interface TableCell extends PresentationComponent {
    double getWidth();

    double getHeight();

    /**
     * None of the position or span values has a setter here.
     */
    int getFirstRowIndex();

    int getFirstColumnIndex();

    double getMarginLeft();

    void setMarginLeft(double value);

    double getMarginTop();

    void setMarginTop(double value);

    double getMarginRight();

    void setMarginRight(double value);

    double getMarginBottom();

    void setMarginBottom(double value);

    byte getTextAnchorType();

    void setTextAnchorType(byte value);

    byte getTextVerticalType();

    void setTextVerticalType(byte value);

    boolean isAnchorCenter();

    void setAnchorCenter(boolean value);

    int getColSpan();

    int getRowSpan();

    ValueSource getValueSource();

    CellBorders getBorders();
}
