/*
 * Builds a list of TextProperty objects from the Property elements that appear before the closing
 * Properties element. Each one is parsed by TextProperty.parse, which consumes input up to that
 * property's own end element.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class TextPropertyCollection {
    public final List<TextProperty> getItems() {
        return items;
    }

    private List<TextProperty> items = new List<TextProperty>();

    static TextPropertyCollection parse(ProtoReader reader) {
        Guard.requireNonNull(reader, EncodedStrings.decode(new byte[]{}));
        TextProperty item = null;
        TextPropertyCollection props = new TextPropertyCollection();
        // Only an end element named Properties ends this loop, so the Property end tags consumed
        // inside TextProperty.parse never stop it early.
        do {
            reader.advance();
            if (reader.getNodeType() == 1) {
                if (ReaderTokens.Property.equals(reader.getLocalName())) {
                    item = TextProperty.parse(reader);
                    if (item != null)
                        props.getItems().addItem(item);
                }
            }
        } while (!reader.isEndElementOfType(10, ReaderTokens.Properties));
        return props;
    }
}
