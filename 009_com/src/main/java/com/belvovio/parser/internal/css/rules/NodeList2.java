package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Property;
import com.belvovio.parser.internal.css.values.PropertyList;

import java.util.Iterator;

/**
 * Represents a list of nodes.
 */
public class NodeList2 implements PropertyList {
    /**
     * Keeps the nodes in the order they were added. Duplicates and nulls are kept as given.
     */
    private final ItemList<Property> items = new ItemList<Property>();

    /**
     * Creates a new list.
     */
    public NodeList2(StyleDocument document) {
    }

    @Override
    public long getLength() {
        return items.size();
    }

    /**
     * Gets the item at position index.
     */
    public Property getNode(int index) {
        // An index out of range returns null instead of throwing.
        return (index >= 0 && index <= items.size() - 1) ? items.get_Item(index) : null;
    }

    /**
     * Gets an enumerator over all items in the list.
     */
    @Override
    public GenericEnumerator<Property> getGenericEnumerator() {
        return items.getEnumerator();
    }

    public void addNode(Property node) {
        items.addItem(node);
    }

    /**
     * Gets a string representation of the entire list
     */
    @Override
    public String toString() {
        // An empty list gives an empty string. Otherwise the node texts are joined with ", ", with
        // no separator at either end, as in "a, b".
        if (getLength() == 0) {
            return StringHelper.empty;
        }

        TextBuffer builder = new TextBuffer();
        builder.appendString(getNode(0).getName());

        long length = getLength();
        for (int i = 1; i < length; i++) {
            builder.appendString(", ");
            builder.appendString(getNode(i).getName());
        }

        return builder.toString();
    }

    @Override
    public Cursor getNonGenericEnumerator() {
        // Both enumerator forms come from the same item list.
        return getGenericEnumerator();
    }

    /**
     * Gets an enumerator over all items in the list.
     */
    @Override
    public Iterator iterator() {
        return getGenericEnumerator();
    }
}
