/*
 * Reads one address entry element into name, label and priority. Each child element is matched
 * against a three-name CodeMap by position. Parsing consumes nodes until the reader reaches the
 * end of the enclosing address entry element.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CodeMap;

final class AddressEntry {
    private String name;
    private String label;
    private int priority;

    /**
     * Expects the reader at the entry's start. Each pass advances first, so the starting node
     * itself is never matched, and unknown child names are ignored.
     */
    static AddressEntry parse(XmlElementReader reader) {
        ArgumentGuard.checkNotNull(reader, StringDecoder.decode(new byte[]{}));
        AddressEntry entry = new AddressEntry();
        do {
            reader.advance();
            // Only node type 1 is examined; other node types are skipped.
            if (reader.getNodeType() == 1) {
                switch (descriptor.indexOf(reader.getLocalName())) {
                    case 0:
                        entry.setName(reader.readOptionalElement(String.class));
                        break;
                    case 1:
                        entry.setLabel(reader.readOptionalElement(String.class));
                        break;
                    case 2:
                        // Priority stays 0 unless a matching element is read.
                        entry.setPriority(reader.readOptionalElement(Integer.class).intValue());
                        break;
                    default:
                        break;
                }
            }
        }
        while
        (!reader.isEndElementOfType(10, EncodedStringConstants.addressEntryElement));
        return entry;
    }

    public final void setName(String value) {
        name = value;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final void setPriority(int value) {
        priority = value;
    }

    /**
     * Position in this map selects the field: 0 name, 1 label, 2 priority.
     */
    private static final CodeMap descriptor = new CodeMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
