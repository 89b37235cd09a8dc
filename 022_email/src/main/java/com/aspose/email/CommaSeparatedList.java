/*
 * Holds strings split from a value by a comma tokenizer and joins them back with commas in
 * toString.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList {
    private final List<String> items = new List<String>();

    public CommaSeparatedList() {
    }

    public CommaSeparatedList(String value) {
        // Tokens are stored exactly as Tokenizer returns them.
        Tokenizer tok = new Tokenizer(value, ",");
        while (tok.hasNext()) {
            items.addItem(tok.nextToken());
        }
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        // For items "a" and "b", the builder holds "a,b," and the final string is "a,b"; an empty
        // list gives an empty string.
        for (String s : items) {
            sb.append(s).append(',');
        }
        // drop the trailing separator
        if (sb.length() > 0) {
            return sb.toString(0, sb.length() - 1);
        } else {
            return sb.toString();
        }
    }
}
