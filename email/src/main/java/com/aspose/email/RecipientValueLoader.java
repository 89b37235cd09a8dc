/*
 * Builds one MapiRecipient from a list of property entries and attaches it to the message. The
 * recipient takes the message's code page before any entry is applied. Each entry is applied as a
 * multi-value property when applyMultiValue accepts it, and otherwise through the entry's own
 * writer.
 */
package com.aspose.email;

class RecipientValueLoader extends MultiValueLoader {
    @Override
    protected void onEntriesRead(MapiPropertyContainer message, MsgStreamInfo targetValue, PropertyEntryList entries, StorageNode section) {
        // A null or empty entry list adds no recipient.
        if (entries != null && entries.size() > 0) {
            MapiRecipient result = new MapiRecipient();
            // The code page is set first so that every property written below uses the message's
            // code page.
            result.cachedCodePage = message.getCodePage();
            for (MsgStreamInfo entry : entries) {
                PropertyWriter2 writer = result.createMapiNode(entry.getName());
                // When applyMultiValue returns false, the writer created for the entry's name
                // applies it as a single property.
                if (!applyMultiValue(writer, result, entry, section))
                    writer.applyProperty(result, entry, section);
            }

            // A recipient is added only if at least one property landed on it. The container is
            // cast to MapiMessage here.
            if (result.getProperties().size() > 0)
                ((MapiMessage) message).setProperty(result, 6L, getTimestamp());
        }
    }

    @Override
    public long getTimestamp() {
        return 9223372036854774806L;
    }
}
