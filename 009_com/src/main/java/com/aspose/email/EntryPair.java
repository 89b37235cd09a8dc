package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.e;

// Name and value pair read from an entry element.
final class EntryPair {
    private String name;

    public final void setName(String value) {
        name = value;
    }

    private String value;

    public final void setValue(String value) {
        this.value = value;
    }

    private static final e KEYWORDS = new e(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    private EntryPair() {
    }

    // Creates a new instance of the entry pair with specified name and value.
    EntryPair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    // Reads an entry until the end of the entry element.
    static EntryPair read(XmlReaderWrapper reader) {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[] {}));

        EntryPair result = new EntryPair();
        do {
            reader.moveToNextNode();
            if (reader.getNodeType() == 1) {
                switch (KEYWORDS.a(reader.getNamespaceUri())) {
                case 0:
                    result.setName(reader.readElement(String.class));
                    break;
                case 1:
                    result.setValue(reader.readElement(String.class));
                    break;
                }
            }
        } while (!reader.isEndElementOf(10, TagNames.ENTRY));

        return result;
    }
}
