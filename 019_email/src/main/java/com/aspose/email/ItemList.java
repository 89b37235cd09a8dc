/*
 * Builds a list of NameValuePair entries by advancing a ProtoReader up to an end element of type
 * 10 with the list's name. Each start element (node type 1) with the item name on the way is
 * parsed by NameValuePair.parse.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ItemList {
    static ItemList parse(ProtoReader reader) {
        Checks.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        ItemList result = new ItemList();

        // The reader advances before the first test, so it must be positioned on the list's own
        // opening element when parse is called.
        do {
            reader.advance();

            if (reader.getNodeType() == 1 && ReaderTokens.textConstant74.equals(reader.getLocalName())) {
                result.getItems().addItem(NameValuePair.parse(reader));
            }
        } while ((!reader.isEndElementOfType(10, ReaderTokens.textConstant73)));

        return result;
    }

    private final List<NameValuePair> items = new List<NameValuePair>();

    final List<NameValuePair> getItems() {
        return items;
    }
}
