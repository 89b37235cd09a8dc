/*
 * Keeps a list of strings split from comma-separated text and joins them back with commas. The
 * constructor fills the list with the tokenizer's pieces, and toString puts them back together.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class CommaSeparatedList {
    private final List items = new List();

    public CommaSeparatedList() {

    }
    public CommaSeparatedList(String strings) {
        ValueTokenizer tok = new ValueTokenizer(strings, ",");
        while (tok.hasMoreTokens()) {
            items.addItem(tok.nextToken());
        }
    }

    @Override
    public String toString() {
        com.aspose.email.internal.text.MessageBuilder buf = new com.aspose.email.internal.text.MessageBuilder();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            buf.append((String) iterator.next()).append(',');
        }
        // Each item gets a trailing comma, so the last character is cut off. For an empty list the
        // buffer stays empty and is returned as is.
        if (buf.length() > 0) {
            return buf.substring(0, buf.length() - 1);
        }
        return buf.toString();
    }
}
