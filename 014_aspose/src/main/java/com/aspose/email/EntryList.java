/*
 * Collects ContactEntry objects from a PropertyReader2. Each start node named encodedString082
 * hands the reader to ContactEntry.read, which reads through to that entry's closing node. The
 * loop stops at the type-10 node named encodedString081.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class EntryList {
    static EntryList read(PropertyReader2 propertyReader2) {
        ArgumentGuard.requireNonNull(propertyReader2, (StringDecoder.decodeString(new byte[]{})));

        EntryList entryList = new EntryList();
        Object match = null;
        // The reader advances before each check, so the node current on entry is never examined.
        do {
            propertyReader2.read();
            if (propertyReader2.getNodeType() == 1 && StringConstants3.encodedString082.equals(propertyReader2.getName())) {
                ContactEntry contactEntry = ContactEntry.read(propertyReader2);
                if ((contactEntry) != null) {
                    entryList.getEntries().addItem(contactEntry);
                }
            }
        } while (!(propertyReader2.isNode(10, StringConstants3.encodedString081)));

        return entryList;
    }

    /**
     * Starts empty, so input with no entry nodes yields an empty list.
     */
    private List<ContactEntry> entries = new List<ContactEntry>();

    final List<ContactEntry> getEntries() {
        return entries;
    }
}
