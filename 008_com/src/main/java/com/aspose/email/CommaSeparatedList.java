/*
 * Holds an ordered list of strings split from comma-separated text and joins them back with
 * commas; an empty list turns back into an empty string.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList {
    private final List<String> items = new List<String>();

    public CommaSeparatedList() {
    }

    public CommaSeparatedList(String commaSeparatedItems) {
        // The text is split on the comma character only, and each token is kept in input order.
        CharTokenizer ctk = new CharTokenizer(commaSeparatedItems, ",");
        while (ctk.hasMore()) {
            items.addItem(ctk.next());
        }

    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();

        for (String item : this.items) {
            result.append(item);
            result.appendChar(',');
        }

        // Drop the trailing separator
        if (result.length() > 0) {
            // For items "a" and "b" the builder holds "a,b,", and this substring returns "a,b".
            return result.substring(0, result.length() - 1);
        } else {
            return result.toString();
        }
    }
}
