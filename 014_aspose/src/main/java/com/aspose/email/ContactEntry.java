/*
 * Builds one contact entry by reading nodes from a PropertyReader2 until it reaches the node of
 * type 10 named StringConstants3.encodedString082. Each start node (type 1) whose name DESCRIPTOR
 * maps to index 0, 1 or 2 supplies, in that order, the name, the value or the integer kind.
 * EntryList calls read when it meets a start node with that same name.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;

final class ContactEntry {
    static ContactEntry read(PropertyReader2 reader) {
        ArgumentGuard.requireNonNull(reader, (StringDecoder.decodeString(new byte[]{})));

        ContactEntry contact = new ContactEntry();

        // A do-while is used so the reader steps past the node that triggered the call before the
        // first end check.
        do {
            reader.read();

            if (reader.getNodeType() == 1) {
                // A name that DESCRIPTOR maps to any index other than 0, 1 or 2 falls through the
                // switch, and its node is skipped.
                switch (DESCRIPTOR.indexOf(reader.getName())) {
                    case 0:
                        contact.setName(reader.<String>readValue(String.class));
                        break;
                    case 1:
                        contact.setValue(reader.<String>readValue(String.class));
                        break;
                    case 2:
                        contact.setKind(reader.<Integer>readValue(Integer.class));
                        break;

                }
            }
        } while (!(reader.isNode(10, StringConstants3.encodedString082)));

        return contact;
    }

    private String name;

    public final void setName(String value) {
        name = value;
    }

    private String value;

    public final void setValue(String value) {
        this.value = value;
    }

    private int kind;

    public final void setKind(int value) {
        kind = value;
    }

    private static final DayNameTable DESCRIPTOR
            = new DayNameTable(StringDecoder.decodeString(new byte[]{}),
                                        StringDecoder.decodeString(new byte[]{}),
                                        StringDecoder.decodeString(new byte[]{}));
}
