/*
 * Holds the ordered selectors of a rule and renders them as comma-separated CSS text. Each added
 * selector gets the owning rule set as its writer before it is stored. All three enumeration forms
 * go through the same list enumerator.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.selectors.ISelectorPart;
import com.belvovio.parser.internal.c.a.i.t.selectors.Selector;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.util.Iterator;

public class SelectorList implements IEnumerable<ISelectorPart> {
    private ItemList<ISelectorPart> items = new ItemList<ISelectorPart>();
    private TableElementBase owner;

    public SelectorList(TableElementBase owner) {
        this.owner = owner;
    }

    public int size() {
        return items.size();
    }

    /**
     * Gets an item.
     */
    public ISelectorPart getSelector(int index) {
        // An out-of-range index, negative or past the end, returns null instead of throwing.
        return (index >= 0 && index <= items.size() - 1) ? items.get_Item(index) : null;
    }

    /**
     * Gets an enumerator over all selectors in the list.
     */
    @Override
    public GenericEnumerator<ISelectorPart> getGenericEnumerator() {
        return items.getEnumerator();
    }

    /**
     * Gets a string representation of the entire list.
     */
    @Override
    public String toString() {
        // An empty list yields an empty string rather than text with a dangling separator.
        if (size() == 0) {
            return StringHelper.empty;
        }

        TextBuffer builder = new TextBuffer();
        // The first selector is written before the loop and each later one is prefixed with ', ',
        // so selectors 'a' and 'p.x' give 'a, p.x'.
        builder.appendString(this.getSelector(0).toCssText());

        int count = size();
        for (int i = 1; i < count; i++) {
            builder.appendString(", ");
            builder.appendString(this.getSelector(i).toCssText());
        }

        return builder.toString();
    }

    public void addSelector(Selector selector) {
        // The writer is set to this list's owner before the selector is stored, which ties the
        // selector to the rule that holds this list.
        selector.setWriter(this.owner);
        items.addItem(selector);
    }

    @Override
    public Cursor getNonGenericEnumerator() {
        return getGenericEnumerator();
    }

    /**
     * Gets an enumerator over all selectors in the list.
     */
    @Override
    public Iterator iterator() {
        return getGenericEnumerator();
    }
}
