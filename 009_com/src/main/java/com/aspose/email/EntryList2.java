package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.i;

// List of entries read from an entries element.
final class EntryList2 {
    private final i<EntryPair> items;

    // Creates a new instance of the entry list.
    public EntryList2() {
        items = new i<EntryPair>();
    }

    // Gets a list of the entry data objects.
    public final i<EntryPair> getItems() {
        return items;
    }

    // Reads entries until the end of the entries element.
    static EntryList2 read(XmlReaderWrapper reader) {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[] {}));

        EntryList2 result = new EntryList2();
        do {
            reader.moveToNextNode();
            if (reader.getNodeType() == 1) {
                if (TagNames.ENTRY.equals(reader.getNamespaceUri())) {
                    result.getItems().addItem(EntryPair.read(reader));
                }
            }
        } while (!reader.isEndElementOf(10, TagNames.ENTRIES));

        return result;
    }
}
