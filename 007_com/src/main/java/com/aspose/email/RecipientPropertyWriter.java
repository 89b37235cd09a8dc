/*
 * Rebuilds a MapiRecipient from a list of chunk descriptors and attaches it to the container
 * message under this handler's property tag. Each descriptor's tag selects a MapiNode; the base
 * class's tryReadNode gets the first chance, and the node's own read is the fallback.
 */
package com.aspose.email;

class RecipientPropertyWriter extends PropertyHandlerBase {

    @Override
    protected void writeRecipients(MapiPropertyContainer container, ChunkDescriptor descriptor, NodeEntryList reference, SectionList allocations) {
        if (reference == null || reference.size() <= 0) {
            return;
        }

        MapiRecipient recipient = new MapiRecipient();
        recipient.cachedCodePage = container.getCodePage();

        for (ChunkDescriptor item : (Iterable<ChunkDescriptor>) reference) {
            MapiNode node = recipient.createMapiNode(item.getTag());

            // the base handler gets the first chance; otherwise the node reads itself
            if (!tryReadNode(node, recipient, item, allocations)) {
                node.read(recipient, item, allocations);
            }
        }

        // A recipient that gained no properties is not attached, and the cast requires the
        // container to be a MapiMessage.
        if (recipient.getProperties().size() > 0) {
            ((MapiMessage) container).setProperty(recipient, 6L, getPropertyTag());
        }
    }

    @Override
    public long getPropertyTag() {
        return 9223372036854774806L;
    }
}
