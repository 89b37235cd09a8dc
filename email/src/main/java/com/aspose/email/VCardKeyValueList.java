/*
 * Collects VCardKeyValue pairs from XML. readEntries reads nodes until the list's closing node and
 * passes each key-value start element to VCardKeyValue.readKeyValue, which consumes that pair up
 * to its own end.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * KeyValueList
 */
final class VCardKeyValueList
{
    private final List<VCardKeyValue> entries = new List<VCardKeyValue>();

    /**
     * Reads the entries.
     *
     * @param reader Proto Reader
     */
    final static VCardKeyValueList readEntries(XmlReader reader)
    {
        ArgumentGuard.requireNonNull(reader, ByteStringHelper.decode(new byte[] {}));
        VCardKeyValueList entries = new VCardKeyValueList();
        do
        {
            reader.read();
            // Only a type 1 node with the key-value element name starts a pair; anything else
            // between pairs is skipped.
            if (reader.getNodeType() == 1 && (StringConstants.KEY_VALUE_ELEMENT
                    .equals(reader.getName())))
                entries.getEntries().addItem(VCardKeyValue.readKeyValue(reader));
        } while (!reader.isNode(10, StringConstants.KEY_VALUE_LIST_ELEMENT));
        return entries;
    }

    /**
     * KeyValue Entries
     *
     */
    final List<VCardKeyValue> getEntries()
    {
        // Returns the internal list itself, so items added by callers change this object.
        return entries;
    }
}
