/*
 * Holds a project's modules in a GenericList in insertion order; modules enter through the
 * package-private add or through insert, and getItems, getEnumerator and iterator all return the
 * list's item enumerator.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.ItemEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.ItemsEnumerator;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;

import java.util.Iterator;

public final class VbaModuleCollection implements IVbaModuleCollection {
    private final GenericList<IVbaModule> modules = new GenericList<IVbaModule>();
    private final VbaProject project;

    VbaModuleCollection(VbaProject owner) {
        project = owner;
    }

    @Override
    public final int size() {
        return modules.size();
    }

    /**
     * No null or duplicate check is made; VbaProject adds here while loading and while copying.
     */
    final void add(IVbaModule module) {
        modules.addItem(module);
    }

    @Override
    public final ItemEnumerator<IVbaModule> getItems() {
        return modules.getItemEnumerator();
    }

    @Override
    public final void insert(ArrayWrapper sourceData, int offset) {
        modules.insert(sourceData, offset);
    }

    @Override
    public final Object getSyncRoot() {
        // Callers that lock on the sync root lock this collection object itself.
        return this;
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
