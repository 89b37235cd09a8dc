/*
 * Reads a list of name entries from XML, adding one VCardNameEntry for each matching element until
 * the reader reaches the node that closes the list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class VCardNameEntryList
{
    private final List<VCardNameEntry> items = new List<VCardNameEntry>();

    static VCardNameEntryList read(XmlReader reader)
    {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));

        VCardNameEntryList list = new VCardNameEntryList();
        do
        {
            reader.read();
            if (reader.getNodeType() == 1 &&
                ProtocolConstants.ENTRY_ELEMENT.equals(reader.getLocalName()))
            {
                // VCardNameEntry.read moves the reader through the entry's closing node, so this
                // loop continues after that entry.
                list.getItems().addItem(VCardNameEntry.read(reader));
            }
        }
        while (!reader.isNode(10, ProtocolConstants.ENTRY_LIST_ELEMENT));

        return list;
    }

    final List<VCardNameEntry> getItems()
    {
        return items;
    }
}
