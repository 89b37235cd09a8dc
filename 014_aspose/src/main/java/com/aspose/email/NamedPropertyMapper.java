/*
 * Builds a MapiNamedPropertyMappingStorage from a container's property entries. The store is
 * attached to the container when the container is a message item or an attachment. For each entry,
 * createMapiNode makes a node from the entry's name, and that node loads itself from the entry and
 * the named stream collection into the shared store.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;

class NamedPropertyMapper extends PropertyStreamHandler {

    @Override
    protected void applyEntries(MapiPropertyContainer container, PropertyEntry msgEntry, PropertyEntryCollection entries, NamedStreamCollection namedStreamCollection) {
        // With null or no entries, nothing is built and the container is left unchanged.
        if (entries != null && entries.size() > 0) {
            MapiNamedPropertyMappingStorage mapStore = new MapiNamedPropertyMappingStorage();
            java.util.Iterator<PropertyEntry> en = entries.iterator();
            while (en.hasNext()) {
                PropertyEntry e = en.next();
                mapStore.createMapiNode(e.getName()).loadEntry((MapiNamedPropertyMappingStorage) mapStore, e, namedStreamCollection);
            }
            // The message-item cast is tried first. For a container that is neither a message item
            // nor an attachment, the store is built but attached to nothing.
            MapiMessageItemBase msg = (MapiMessageItemBase) TypeHelper.cast(container, MapiMessageItemBase.class);
            if (msg != null) {
                msg.setNamedPropertyMapping((MapiNamedPropertyMappingStorage) mapStore);
            } else {
                MapiAttachment att = (MapiAttachment) TypeHelper.cast(container, MapiAttachment.class);
                if (att != null) {
                    att.setNamedPropertyMappingStorage((MapiNamedPropertyMappingStorage) mapStore);
                }
            }
        }
    }

    @Override
	public long getPropertyId() {
        return 9223372036854774805L;
    }
}
