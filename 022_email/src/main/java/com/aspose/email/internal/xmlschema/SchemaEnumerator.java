package com.aspose.email.internal.xmlschema;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.IDictionaryEnumerator;
import com.aspose.email.system.collections.IEnumerator;

/**
 * Supports a simple enumeration over the schemas in a <c>SchemaCollection</c>.
 */
public final class SchemaEnumerator implements IEnumerator {
    private IDictionaryEnumerator enumerator;

    /**
     * Wraps the table's own enumerator rather than a snapshot of its entries.
     */
    public SchemaEnumerator(Hashtable table) {
        enumerator = table.iterator();
    }

    @Override
    public final void reset() {
        enumerator.reset();
    }

    @Override
    public final boolean hasNext() {
        return enumerator.hasNext();
    }

    /**
     * Gets the schema of the current entry.
     *
     * @return The current schema, or null if there is no current entry.
     */
    @Override
    public final Object next() {
        // Reads the value at the current position without advancing here. Returns the compiled
        // schema, or null when there is no entry or the entry was stored without one.
        SchemaEntry entry = (SchemaEntry) enumerator.getValue();

        if (entry != null)
            return entry.getElement();

        return null;
    }

    /**
     * Gets the current entry in the <c>SchemaCollection</c>.
     *
     * @return The current entry.
     */
    public final SchemaEntry getCurrentEntry() {
        // Unlike next, returns the whole entry, including its schema type.
        return (SchemaEntry) enumerator.getValue();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
