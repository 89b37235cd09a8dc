/*
 * Holds a list of strings built by splitting text on commas, and joins them back into one
 * comma-separated string.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/**
 * Comma separated list of values.
 */
class CommaSeparatedList {

    private final List<String> items = new List<String>();

    public CommaSeparatedList() {
    }

    public CommaSeparatedList(String value) {
        CommaTokenizer tok = new CommaTokenizer(value, ",");
        while (tok.hasMoreTokens()) {
            items.addItem(tok.nextToken());
        }
    }

    /**
     * Each item is followed by a comma and the last comma is then cut off, so items "a" and "b"
     * give "a,b," and then "a,b". An empty list returns an empty string.
     */
    @Override
    public String toString() {
        TextBuilder template = new TextBuilder();
        for (String str : items) {
            template.append(str).append(',');
        }

        if (template.length() > 0) {
            return template.substring(0, template.length() - 1);
        } else {
            return template.toString();
        }
    }
}
