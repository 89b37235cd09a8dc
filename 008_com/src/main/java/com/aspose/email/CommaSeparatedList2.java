/*
 * Splits comma-separated text into ContentReference entries, unquoting each piece on the way in,
 * and joins them back into one comma-separated string, formatting each entry on the way out.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList2
{
    private final List<ContentReference> parts;
    
    public CommaSeparatedList2() {
        this.parts = new List<ContentReference>();
    }
    
    public CommaSeparatedList2(final String text) {
        this.parts = new List<ContentReference>();
        final CharTokenizer charTokenizer = new CharTokenizer(text, ",");
        while (charTokenizer.hasMore()) {
            // Each token from the comma tokenizer is unquoted before it is wrapped, so entries
            // hold the bare text.
            this.parts.addItem(new ContentReference(CsvText.unquote(charTokenizer.next())));
        }
    }
    
    @Override
    public String toString() {
        final TextBuilder sb = new TextBuilder();
        for (final ContentReference contentReference : this.parts) {
            sb.append(CsvText.format(CsvText.toStringOrEmpty(contentReference))).append(',');
        }
        if (sb.getLength() > 0) {
            // Drops the trailing comma.
            return sb.substring(0, sb.getLength() - 1);
        }
        // With no entries nothing was appended, so the result is an empty string.
        return sb.toString();
    }
}
