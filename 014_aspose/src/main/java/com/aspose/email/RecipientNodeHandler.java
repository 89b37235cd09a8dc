/*
 * Builds one MapiRecipient from a group of property entries, using the message's code page. The
 * recipient is attached to the message only when at least one property ended up on it.
 */
package com.aspose.email;

class RecipientNodeHandler extends MapiNodeHandler {
    @Override
    protected void applyEntries(MapiPropertyContainer message, PropertyEntry headerEntry, PropertyEntryCollection entries, NamedStreamCollection attachments) {
        // Null or empty entries return before any recipient is created.
        if (entries == null || entries.size() <= 0) {
            return;
        }

        final MapiRecipient recipient = new MapiRecipient();
        recipient.cachedCodePage = message.getCodePage();

        for (PropertyEntry entry : entries) {
            MapiPropertyWriter node = recipient.createMapiNode(entry.getName());

            // Entries that the inherited dispatch handles are skipped. The rest write their
            // properties through the node made for the entry name.
            if (dispatch(node, recipient, entry, attachments)) {
                continue;
            }

            node.writeProperties(recipient, entry, attachments);
        }

        // The cast requires message to be a MapiMessage; any other container raises
        // ClassCastException here.
        if (recipient.getProperties().size() > 0) {
            ((MapiMessage) message).setProperty(recipient, 6L, getPropertyTag());
        }
    }

    @Override
    public long getPropertyTag() {
        return (9223372036854774806L);
    }

}
