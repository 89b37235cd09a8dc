/*
 * Keeps a chart part as its parent and builds two shape collections in the constructor. The
 * getters expose these collections and an index store through interface types.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Represents document
 */
public class Document2 extends ChartChildElement<ChartPart>
        implements Sha1Hasher {
    ShapeCollectionSet shapeCollectionSet;
    ShapeCollection5 shapeCollection;
    IndexStore indexStore = new IndexStore();

    @Override
    public final IShapeCollectionSet getShapeCollectionSet() {
        return shapeCollectionSet;
    }

    @Override
    public final IShapeCollection getShapeCollection() {
        return shapeCollection;
    }

    @Override
    public final IndexCollection getIndexStore() {
        return indexStore;
    }

    Document2(ChartPart document) {
        super(document);
        this.shapeCollectionSet = new ShapeCollectionSet(this);
        this.shapeCollection = new ShapeCollection5(this);
        // The state byte is set before the constructor returns, so getShapeCollection never hands
        // out the collection before this state is applied.
        this.shapeCollection.getState().setState((byte) 3);
    }

    final ChartPart getPart() {
        return this.parent;
    }
}
