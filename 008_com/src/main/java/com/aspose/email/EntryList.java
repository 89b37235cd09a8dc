/*
 * Collects XML entries: parse hands each entry element to TaggedEntry.parse and adds the result to
 * a list that the constructor always creates.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class EntryList {
    private List<TaggedEntry> entries;

    EntryList() {
        setEntries(new List<TaggedEntry>());
    }

    /**
     * The do-while reads before checking, so the node current on entry is skipped; reading stops
     * once xr.isAt(10, ENTRIES_ELEMENT) holds. getEntries returns this same list.
     */
    static EntryList parse(XmlReader xr) {
        ArgumentGuard.checkNotNull(xr, StringDecoder.decode(new byte[]{}));
        EntryList entryList = new EntryList();
        do {
            xr.read();
            if ((xr.getNodeType() == 1) && ProtocolConstants.ENTRY_ELEMENT.equals(xr.getLocalName())) {
                TaggedEntry entry = TaggedEntry.parse(xr);
                entryList.getEntries().addItem((TaggedEntry) entry);
            }
        } while (!xr.isAt(10, ProtocolConstants.ENTRIES_ELEMENT));
        return entryList;
    }

    List<TaggedEntry> getEntries() {
        return entries;
    }

    private void setEntries(List<TaggedEntry> value) {
        entries = value;
    }
}
