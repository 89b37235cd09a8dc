/*
 * Keeps a project's references in a GenericList of Object, because project, named and type-library
 * references share no common type here. VbaProject fills it through getItemList, and getItems,
 * getEnumerator and iterator all return the list's enumerator.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.ItemEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.ItemsEnumerator;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;

import java.util.Iterator;

public class VbaReferenceCollection implements IVbaReferenceCollection {
    private final GenericList<Object> references = new GenericList<Object>();
    private final VbaProject project;

    VbaReferenceCollection(VbaProject owner) {
        project = owner;
    }

    @Override
    public final int size() {
        return references.size();
    }

    @Override
    public final ItemEnumerator<Object> getItems() {
        return references.getItemEnumerator();
    }

    @Override
    public final void insert(ArrayWrapper sourceData, int offset) {
        references.insert(sourceData, offset);
    }


    @Override
    public final Object getSyncRoot() {
        return this;
    }

    /**
     * Hands out the backing list itself, so additions through it show in size and the enumerators.
     */
    final GenericList<Object> getItemList() {
        return references;
    }

    @Override
    public ItemsEnumerator getEnumerator() {
        return getItems();
    }

    @Override
    public Iterator iterator() {
        return getItems();
    }

}
