package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.model.Collections.Generic.CacheCollection;

/**
 * Defines collection of shapes
 */
public interface IShapeCollection
        extends CacheCollection<Shape4> {
    /**
     * Count of shapes currently held. It is declared here alongside the cached base collection.
     */
    int getCount();

    /**
     * Removes all shapes from the collection
     */
    void clear();

    /**
     * Removes the shapes by style
     *
     * @param cellFormat the cell format
     */
    void removeShapesByStyle(CellFormat cellFormat);

    /**
     * Gets the shapes by style
     *
     * @param cellFormat the cell format
     */
    Shape4[] getShapesByStyle(CellFormat cellFormat);

    /**
     * Creates the shape
     *
     * @param shapeType the shape style
     * @param left      the shape left position
     * @param top       the shape top position
     * @param placement the shape placement
     * @return the shape
     */
    Shape4 addShape(
            CellFormat shapeType, int left, int top, int placement);
}
