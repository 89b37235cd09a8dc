/*
 * Builds a named-property mapping storage from the child entries of a message storage node and
 * attaches it to the parent sink.
 */
package com.aspose.email;

class NamedPropertyMappingApplier extends AbstractStorageNode {
    public NamedPropertyMappingApplier() {
    }

    @Override
    protected void processChildren(MapiNodeSink parent, MsgEntryNode parentNode, MsgEntryList entries, PropertyStorage storage) {
        // With no entries, the parent gets no mapping at all.
        if (entries == null || entries.size() <= 0)
            return;

        MapiNamedPropertyMappingStorage storage2 = new MapiNamedPropertyMappingStorage();

        // Each entry makes a node by name and parses itself into the shared storage before the
        // storage is attached.
        for (MsgEntryNode entry : (Iterable<MsgEntryNode>) entries) {
            MapiNode newNode = storage2.createMapiNode(entry.getName());
            newNode.parseStorage(storage2, entry, storage);
        }

        parent.setNamedPropertyMapping(storage2);
    }

    @Override
    public MapiNode createNode() {
        return new NamedPropertyMappingApplier();
    }

    @Override
    public long getOrder() {
        return 9223372036854774805L;
    }
}
