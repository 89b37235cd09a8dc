/*
 * List of RecurrenceDay values parsed from comma-separated text and written back with commas
 * between items.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class LanguageIdList extends List<RecurrenceDay> {
    public LanguageIdList() {
    }

    public LanguageIdList(String source) {
        CommaTokenizer tokenizer = new CommaTokenizer(source, ",");
        while (tokenizer.hasMoreTokens()) {
            // Spaces are removed from each token before parsing, so "3XY, 4XZ" yields "3XY" and
            // "4XZ".
            String value = StringHelper.replace(tokenizer.nextToken(), " ", "");
            addItem(new RecurrenceDay(value));
        }
    }

    @Override
    public String toString() {
        TextBuilder b = new TextBuilder();

        // Each item is followed by a comma, and an empty list gives an empty string.
        for (RecurrenceDay recurrenceDay : this) {
            b.append(recurrenceDay).append(',');
        }

        // Drop the trailing separator.
        if (b.length() > 0) {
            return b.substring(0, b.length() - 1);
        } else {
            return b.toString();
        }
    }
}
