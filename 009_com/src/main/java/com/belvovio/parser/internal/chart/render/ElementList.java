/*
 * Declares a mutable, indexed list of cell formats: get, set, find, add, remove by index or by
 * value, and clear. It also has addShape, which takes an index, position, size and animation flag.
 */
package com.belvovio.parser.internal.chart.render;

public interface ElementList extends TypedCollection<CellFormat> {
    CellFormat getAt(int index);

    Style getStyle();

    int indexOf(CellFormat cell);

    void setAt(int index, CellFormat value);

    ShapeProperties addShape(int index, float left, float top, float width,
                             float height, boolean isAnimated);

    void removeAt(int index);

    void remove(CellFormat value);

    void clear();

    CellFormat add(CellFormat cell);
}
