/*
 * Keeps a list of strings read from comma-separated text and written back out as comma-separated
 * text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class AddressList2 {
    private final List<StringWrapper> items = new List<StringWrapper>();

    public AddressList2() {

    }

    /// <param name="value">Comma-separated values.</param>
    public AddressList2(String value) {
        Tokenizer tokenizer = new Tokenizer(value, ",");
        while (tokenizer.hasNext()) {
            // Each token is unquoted before storage; toString reapplies TextEncoder.format on
            // output instead.
            items.addItem(new StringWrapper(TextEncoder.unquote(tokenizer.nextToken())));
        }
    }

    ///
    /// <returns>Comma-separated values.</returns>
    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();
        for (StringWrapper value : items) {
            builder.append(TextEncoder.format((Object) TextEncoder.toText(value))).append(',');
        }

        // Every item is followed by a comma, so the last character is cut: two items give a,b,
        // then a,b. An empty list skips the cut.
        if (builder.getLength() > 0) {
            return builder.toString(0, builder.getLength() - 1);
        } else {
            return builder.toString();
        }
    }
}
