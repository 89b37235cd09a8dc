/*
 * Holds NamedCounter objects keyed by name in a Dictionary and lets callers add, find or lazily
 * create counters and iterate over them. getOrAddEntry creates a counter at zero on first use;
 * copy produces a map whose counters are separate objects.
 */
package com.aspose.accessors;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.runtime.core.ExplicitImplementation;

public class NamedCounterMap implements IGenericEnumerable<NamedCounter>
{
    private Dictionary<String, NamedCounter> entries;

    public NamedCounterMap() {
        entries = new Dictionary<>();
    }

    public void addName(String name) {
        addEntry(name, 0);
    }

    public void addEntry(String name, int value) {
        // The dictionary key is the same string stored as the counter's name, which copy relies on
        // when it rebuilds keys from getName().
        entries.addItem(name, new NamedCounter(name, value));
    }

    public boolean containsName(String name) {
        return entries.containsKey(name);
    }

    public NamedCounter getEntry(String name) {
        return entries.get_Item(name);
    }

    public NamedCounter getOrAddEntry(String name) {
        // Checking first keeps addItem from being called for a name that is already present.
        if (!containsName(name))
            addName(name);
            
        return getEntry(name);
    }

    public NamedCounterMap copy() {
        NamedCounterMap clone = new NamedCounterMap();
        clone.entries = new Dictionary<String, NamedCounter>();
        for (NamedCounter value : entries.getValues()) {
            // Each counter is copied, so changing a value in the clone leaves this map's counter
            // unchanged.
            clone.entries.addItem(value.getName(), value.copy());
        }
        return clone;
    }

    @Override
    public IGenericEnumerator<NamedCounter> iterator() {
        return entries.getValues().iterator();
    }

    @ExplicitImplementation
    public IEnumerator getEnumerator() {
        return iterator();
    }
}
