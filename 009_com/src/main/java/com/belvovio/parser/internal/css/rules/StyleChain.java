/*
 * Keeps an ordered list of conditions together with their descriptions, captured when each one is
 * added, and joins the descriptions with commas. addEntry appends to both lists, so length, which
 * counts the stored descriptions, always equals the number of conditions.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.core.engine.imaging.impl.media.Condition;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Tag;

import java.util.Iterator;

public class StyleChain implements Tag, IEnumerable<Condition> {

    private final ItemList<String> names = new ItemList<String>();
    private final ItemList<Condition> entries = new ItemList<Condition>();

    public String toText() {
        if (length() == 0) {
            return StringHelper.empty;
        }

        TextBuffer builder = new TextBuffer();
        // The joined text calls describe again on each condition instead of reusing the stored
        // names, so it reflects each condition's current description.
        builder.appendString(this.entries.get_Item(0).describe());

        long count = length();
        for (int i = 1; i < count; i++) {
            builder.appendString(", ");
            builder.appendString(this.entries.get_Item(i).describe());
        }

        return builder.toString();
    }

    public long length() {
        return names.size();
    }

    public void addEntry(Condition entry) {
        entries.addItem(entry);
        // The description is captured once, at add time; length() counts these stored strings.
        names.addItem(entry.describe());
    }

    @Override
    public GenericEnumerator<Condition> getGenericEnumerator() {
        return entries.getEnumerator();
    }

    @Override
    public Cursor getNonGenericEnumerator() {
        return getGenericEnumerator();
    }

    @Override
    public Iterator iterator() {
        return getGenericEnumerator();
    }
}
