/*
 * Loader hook that, once a container's entries are read, builds a named-property mapping storage
 * with one node per entry name and attaches it to the message.
 */
package com.aspose.email;

class NamedPropertyMappingHandler extends MultiValueLoader {
    @Override
    protected void onEntriesRead(MapiPropertyContainer container, MsgStreamInfo pe, PropertyEntryList entries, StorageNode settings) {
        // A null or empty list leaves the message's mapping as it was. The container is cast to
        // MapiMessage, so any other container type throws.
        if ((entries != null) && (entries.size() > 0)) {
            MapiNamedPropertyMappingStorage mappingStorage = new MapiNamedPropertyMappingStorage();
            for (MsgStreamInfo entry : entries) {
                mappingStorage.createMapiNode(entry.getName()).applyProperty(mappingStorage, entry, settings);
            }
            ((MapiMessage) container).setNamedPropertyMapping(mappingStorage);
        }
    }

    @Override
    public long getTimestamp() {
        return 9223372036854774805L;
    }

}
