/*
 * Creates and tracks ShapeCollection5 instances that all share one Document2, each given its
 * parent style at creation.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.EnumeratorBase;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

import java.util.Iterator;

/**
  * Represents a collection of IShapeCollection.
  */
public class ShapeCollectionSet implements IShapeCollectionSet
{
    /**
     * Filled only by createShapeCollection, so getCount and enumeration cover just the collections
     * made here, in creation order.
     */
    private final GenericList<IShapeCollection> shapeCollections;
    Document2 document;

    ShapeCollectionSet(Document2 doc)
    {
        this.shapeCollections = new GenericList<IShapeCollection>();
        this.document = doc;
    }

    @Override
    public final int getCount()
    {
        return shapeCollections.size();
    }

    @Override
    public final IShapeCollection createShapeCollection(CellFormat parent)
    {
        // Each new collection gets the parent as its style and its state level set to 4 before it
        // is registered and returned. The same document is passed to every one.
        ShapeCollection5 collection = new ShapeCollection5(this.document);
        collection.setStyle(parent);
        collection.getState().setLevel((byte)4);
        shapeCollections.addItem(collection);
        return collection;
    }

    @Override
    public GenericEnumerator<IShapeCollection> getEnumerator()
    {
        return shapeCollections.getEnumerator();
    }

    @Override
    public EnumeratorBase getEnumeratorBase()
    {
        return getEnumerator();
    }

    @Override
    public Iterator iterator()
    {
        return getEnumerator();
    }
}
