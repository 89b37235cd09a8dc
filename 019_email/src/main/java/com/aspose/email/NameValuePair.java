/*
 * Holds a name and a value read from a ProtoReader. parse advances node by node and maps each
 * start element's local name to an index through SCHEMA. It reads the element text into name for
 * index 0 and into value for index 1, stopping at the pair's end element.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;

final class NameValuePair {
    private NameValuePair() {
    }

    NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    static NameValuePair parse(ProtoReader reader) {
        Checks.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        NameValuePair result = new NameValuePair();
        do {
            reader.advance();

            if (reader.getNodeType() == 1) {
                // Unrecognised elements are skipped, a missing element leaves its field null, and
                // a repeated element overwrites the earlier text.
                switch (SCHEMA.getIndex(reader.getLocalName())) {
                    case 0:
                        result.setName(reader.readElement(String.class));
                        break;
                    case 1:
                        result.setValue(reader.readElement(String.class));
                        break;
                    default:
                        break;
                }
            }
        } while ((!reader.isEndElementOfType(10, ReaderTokens.textConstant74)));

        return result;
    }

    private static final ContactSchema SCHEMA = new ContactSchema(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    private String name;

    final void setName(String value) {
        name = value;
    }

    private String value;

    final void setValue(String value) {
        this.value = value;
    }
}
