package com.belvovio.parser.internal.c.a.s.internal.handlers;

import com.belvovio.parser.internal.common.markup.styles.Collections.Enumerator;
import com.belvovio.parser.internal.common.markup.styles.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.common.markup.styles.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.common.markup.styles.Collections.Generic.GenericList;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssStyleDeclaration;
import com.belvovio.parser.internal.common.markup.styles.internal.cssom.ICssValue;
import com.belvovio.parser.internal.common.markup.styles.internal.maps.DefaultDictionary;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.common.markup.styles.ms.System.StringHelper;

import java.util.Iterator;

/**
 * Stores CSS declarations as an ordered list of entries, each holding a property id, a value and
 * an important flag. A map from property id to list position keeps each id at most once.
 * setProperty is the only path that writes to the list: a new id is appended, and a repeated id
 * replaces its entry in place at the same position. Text comes in through addFromText, which has
 * the EndChunk context parse a second block and copies its entries over. Text goes out through
 * buildText, and iteration yields each value's string form in insertion order.
 */
public abstract class DeclarationBlock implements ICssStyleDeclaration {
    /**
     * Ordered by the first time each id was set; the index accessors and buildText read it by
     * position.
     */
    private GenericList<PropertyEntry> entries;
    // property id -> position in entries, -1 when absent
    private DefaultDictionary<Integer, Integer> indexMap;
    /**
     * Supplies property counts, names and ids, and parses declaration text; set once in the
     * constructor.
     */
    private EndChunk context;

    protected DeclarationBlock(EndChunk context) {
        this.context = context;

        int count = context.getPropertyCount();

        entries = new GenericList<PropertyEntry>(count);
        // getValue and getValueById rely on the -1 default that the map returns for unknown ids,
        // rather than calling containsKey.
        indexMap = new DefaultDictionary<Integer, Integer>(Integer.class, Integer.class, -1);
    }

    @Override
    public final GenericEnumerator<String> getGenericEnumerator() {
        return new PropertyEntry.ValueIterator(entries);
    }

    /**
     * Writes each entry as name: value, adds !important when flagged, ends it with a semicolon and
     * joins entries with single spaces. The first entry is written before the loop so no leading
     * space appears: color red marked important, then margin 0, give color: red !important;
     * margin: 0;. An empty block gives an empty string.
     */
    public String buildText() {
        if (getCount() == 0)
            return StringHelper.EMPTY;

        PropertyEntry entry = entries.get_Item(0);

        PathDataBuilder builder = new PathDataBuilder();
        builder.appendFormat("{0}: {1}", getContext().getPropertyName(entry.getId()), entry.getValue());
        if (entry.isImportant())
            builder.append(" !important");
        builder.append(";");

        PropertyEntry item;
        for (int i = 1; i < getCount(); i++) {
            item = entries.get_Item(i);

            builder.appendFormat(" {0}: {1}", getContext().getPropertyName(item.getId()), item.getValue());
            if (item.isImportant())
                builder.append(" !important");
            builder.append(";");
        }

        return builder.toString();
    }

    /**
     * Null or empty text is ignored. Parsed entries are copied in parsed order through
     * setProperty, which subclasses may override, so a property already present is overwritten in
     * place and new ones are appended. Existing entries not named in the text remain.
     */
    public void addFromText(String text) {
        if (StringHelper.isNullOrEmpty(text))
            return;

        DeclarationBlock adapter = parseBlock(text);
        if (adapter.getCount() == 0)
            return;

        for (int i = 0; i < adapter.getCount(); i++)
            setProperty(adapter.getIdAt(i), adapter.getValueAt(i), adapter.isImportantAt(i));
    }

    @Override
    public final String getValue(String property) {
        // Resolves the name to an id through the context, then maps the id to a list position; a
        // property with no entry returns null instead of throwing.
        int i = getContext().getPropertyId(property);
        i = (int) indexMap.get(i);
        if (i == -1)
            return null;

        return entries.get_Item(i).getValue().getValueText();
    }

    public final ICssValue getValueById(int id) {
        // The incoming id is first converted by the context's getPropertyIndex, and only that
        // result is looked up; the value object itself is returned, or null when no position is
        // found.
        id = getContext().getPropertyIndex(id);
        id = (int) indexMap.get(id);
        if (id == -1)
            return null;

        return entries.get_Item(id).getValue();
    }

    protected DeclarationBlock parseBlock(String text) {
        // Requires the context's parseDeclarations to return a DeclarationBlock; any other result
        // makes this cast throw ClassCastException.
        return (DeclarationBlock) getContext().parseDeclarations(text, null);
    }

    public final int getCount() {
        return entries.size();
    }

    protected final EndChunk getContext() {
        return context;
    }

    /**
     * These index accessors take list positions from 0 to getCount() - 1, not property ids.
     */
    public final ICssValue getValueAt(int index) {
        return entries.get_Item(index).getValue();
    }

    public final int getIdAt(int index) {
        return entries.get_Item(index).getId();
    }

    public final boolean isImportantAt(int index) {
        return entries.get_Item(index).isImportant();
    }

    /**
     * A fresh entry is built on each call, so replacing a property swaps the whole entry,
     * including its important flag. Setting the same id twice leaves the count at one, at the
     * first position, holding the second value.
     */
    public void setProperty(int id, ICssValue value, boolean important) {
        PropertyEntry entry = new PropertyEntry();
        entry.setImportant(important);
        entry.setId(id);
        entry.setValue(value);

        if (!indexMap.containsKey(id)) {
            entries.addItem(entry);
            // The position is size minus one because the entry has just been appended.
            indexMap.add(id, entries.size() - 1);
        } else {
            int i = (int) indexMap.get(id);
            entries.set_Item(i, entry);
        }
    }

    @Override
    public String toString() {
        return buildText();
    }

    @Override
    public Enumerator getEnumerator() {
        return getGenericEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getGenericEnumerator();
    }

    /**
     * Holds one declaration; it is created and filled only in setProperty.
     */
    private static class PropertyEntry {
        private ICssValue value;
        private int id;
        private boolean important;

        public final ICssValue getValue() {
            return value;
        }

        public final void setValue(ICssValue value) {
            this.value = value;
        }

        public final int getId() {
            return id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final boolean isImportant() {
            return important;
        }

        public final void setImportant(boolean important) {
            this.important = important;
        }

        /**
         * Wraps the entry enumerator so callers see each value's toString text instead of entry
         * objects; remove throws UnsupportedOperationException.
         */
        public static class ValueIterator implements GenericEnumerator {
            private GenericEnumerator<PropertyEntry> inner;

            public ValueIterator(GenericEnumerable<PropertyEntry> source) {
                inner = source.getGenericEnumerator();
            }

            @Override
            public final void dispose() {
                inner.dispose();
            }

            @Override
            public final boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public final void reset() {
                inner.reset();
            }

            public final String nextValueString() {
                return inner.next().getValue().toString();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next() {
                // Returns the String built by nextValueString, so iterating the block yields
                // strings.
                return nextValueString();
            }
        }
    }
}
