/*
 * List of NamedElement items with lookups by name: findByName returns the first match or null,
 * filterByName returns a new collection holding every match in list order, and toString passes
 * each item's text to jv on one t buffer.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;

class NamedItemCollection extends i<NamedElement> {
    public NamedItemCollection() {
    }

    @Override
    public String toString() {
        final t buffer = new t();

        for (final NamedElement item : this) {
        	buffer.jv(item.toString());
        }

        return buffer.toString();
    }

    public final NamedElement findByName(String name) {
        for (final NamedElement item : this) {
            // Matching uses r.e on the item name and the argument; the first item that matches is
            // returned, so later items with the same name are reachable only through filterByName.
            if (r.e(item.getName(), name)) {
                return item;
            }
        }

        return null;
    }

    public final NamedItemCollection filterByName(String name) {
        final NamedItemCollection filtered = new NamedItemCollection();
        for (final NamedElement item : this) {
            if (r.e(item.getName(), name)) {
            	filtered.addItem(item);
            }
        }

        return filtered;
    }
}
