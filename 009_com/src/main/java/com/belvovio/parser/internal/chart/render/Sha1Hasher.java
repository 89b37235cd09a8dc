/*
 * Exposes a shape collection set, a shape collection and an IndexCollection.
 */
package com.belvovio.parser.internal.chart.render;

public interface Sha1Hasher {
    IShapeCollectionSet getShapeSets();

    IShapeCollection getShapes();

    IndexCollection getIndexes();
}
