/*
 * Holds a list of strings that can be built from one comma-separated text and written back as
 * comma-separated text, with each item passed through CsvText when parsed and when written.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class StringList {
    private final List<String> items;

    List<String> getItems() {
        return items;
    }

    public StringList() {
        this.items = new List<String>();
    }

    public StringList(String list) {
        ArgumentGuard.requireNonNull(list, StringDecoder.decode(new byte[] {}));

        this.items = new List<String>();
        String[] splittedItems = StringHelper.split(list, ',');
        for (int i = 0; i < splittedItems.length; i++)
            this.items.addItem(CsvText.sanitize(splittedItems[i]));
    }

    @Override
    public String toString() {
        TextBuilder str = new TextBuilder();
        for (String item : this.items) {
            str.append(CsvText.escape(item)).append(',');
        }
        // drop the trailing separator
        if (str.getLength() > 0)
            return str.toString(0, str.getLength() - 1);
        // Reached only when there are no items, so the builder holds nothing to trim.
        return str.toString();
    }

    public final boolean add(String item) {
        // Items added here skip CsvText.sanitize, unlike items parsed by the constructor, and
        // duplicates are kept; the result is always true.
        this.items.addItem(item);
        return true;
    }
}
