/*
 * Collects address entries from a list element. Each child with the entry element name is passed
 * to AddressEntry.parse, which consumes it up to its end tag, and the loop stops at the end of the
 * list element.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class AddressEntryList {
    static AddressEntryList parse(XmlElementReader reader) {
        ArgumentGuard.checkNotNull(reader, StringDecoder.decode(new byte[]{}));
        AddressEntryList entries = new AddressEntryList();
        AddressEntry entry = null;
        do {
            reader.advance();
            if (reader.getNodeType() == 1) {
                // Other element names are passed over one node at a time.
                if (EncodedStringConstants.addressEntryElement.equals(reader.getLocalName())) {
                    entry = AddressEntry.parse(reader);
                    if (entry != null) {
                        entries.getEntries().addItem(entry);
                    }
                }
            }
        }
        while
        (!reader.isEndElementOfType(10, EncodedStringConstants.addressEntriesElement));
        return entries;
    }

    /**
     * Created with the object, so getEntries never returns null and gives an empty list when no
     * entries were found.
     */
    private List<AddressEntry> entries = new List<AddressEntry>();

    final List<AddressEntry> getEntries() {
        return entries;
    }
}
