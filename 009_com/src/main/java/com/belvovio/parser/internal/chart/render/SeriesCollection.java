/*
 * Keeps an ordered list of OccurrenceItemId entries under a Presentation parent. Adding, clearing,
 * counting and copying all pass straight to the inner GenericList. The three enumeration methods
 * all return that list's enumerator, so for-each loops and explicit iterators see the same order.
 * The collection serves as its own sync root.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.formats.office.slides.Collections.Enumerator;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericList;
import com.belvovio.parser.internal.formats.office.slides.ms.System.ArrayWrapper;
import java.util.Iterator;

public class SeriesCollection extends ChartChildElement<Presentation> implements SeriesCollectionBase
{
    private final GenericList<OccurrenceItemId> items;
    
    SeriesCollection(final Presentation parent) {
        super(parent);
        this.items = new GenericList<OccurrenceItemId>();
    }
    
    @Override
    public final void add(final OccurrenceItemId item) {
        this.items.addItem(item);
    }
    
    public final void clear() {
        this.items.clear();
    }
    
    @Override
    public final GenericEnumerator<OccurrenceItemId> getItemIterator() {
        return this.items.getEnumerator();
    }

    @Override
    public final int size() {
        return this.items.size();
    }
    
    @Override
    public final Object getSyncRoot() {
        return this;
    }
    
    @Override
    public final void copyTo(final ArrayWrapper targetArray, final int arrayIndex) {
        this.items.copyTo(targetArray, arrayIndex);
    }

    @Override
    public Enumerator getGenericList() {
        return this.getItemIterator();
    }

    @Override
    public Iterator iterator() {
        return this.getItemIterator();
    }
}
