/*
 * Reads one property element from a ProtoReader into a name, a text and an index. Each child
 * element's local name is matched by its position among the three names held in DEFAULT_VALUE.
 * TextPropertyCollection.parse calls it while positioned on a Property start element, and it
 * returns once the matching end element is reached.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;

final class TextProperty {
    public final void setName(String value) {
        name = value;
    }

    private String name;

    public final void setText(String value) {
        text = value;
    }

    private String text;

    public final void setIndex(int value) {
        index = value;
    }

    private int index;

    static TextProperty parse(ProtoReader reader) {
        Guard.requireNonNull(reader, EncodedStrings.decode(new byte[]{}));

        TextProperty property = new TextProperty();

        // The reader advances before anything is tested, so the Property start element the caller
        // stands on is stepped past rather than read as a child.
        do {
            reader.advance();
            if (reader.getNodeType() == 1) {
                // Position 0 fills the name, 1 the text and 2 the index. Any other position is
                // skipped, so unknown child elements leave the property unchanged.
                switch (DEFAULT_VALUE.indexOf(reader.getLocalName())) {
                case 0:
                    property.setName(reader.readElement(String.class));
                    break;
                case 1:
                    property.setText(reader.readElement(String.class));
                    break;
                case 2:
                    property.setIndex(reader.readElement(Integer.class).intValue());
                    break;
                default:
                    break;
                }
            }
        } while (!reader.isEndElementOfType(10, ReaderTokens.Property));

        return property;
    }

    // element names matched by the switch in parse
    private static final ContactSchema DEFAULT_VALUE = new ContactSchema(EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
}
