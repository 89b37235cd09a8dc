package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.model.Collections.Generic.CacheCollection;

/**
 * Represents collections of shapes
 */
public interface IShapeCollectionSet extends CacheCollection<IShapeCollection> {
    /**
     * Count of shape collections held. createShapeCollection builds a new one from the CellFormat
     * passed in.
     */
    int getCount();

    /**
     * Creates shape collection by shape format
     *
     * @param formatStyle the shape format
     * @return the shape collection
     */
    IShapeCollection createShapeCollection(CellFormat formatStyle);
}
