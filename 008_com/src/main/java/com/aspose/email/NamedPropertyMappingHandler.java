package com.aspose.email;

class NamedPropertyMappingHandler extends MapiEntryHandler {
    @Override
    protected void onEntriesRead(MapiPropertyContainer container, MapiEntry pe, MapiEntryList entries, MapiReadSettings settings) {
        if ((entries != null) && (entries.size() > 0)) {
            MapiNamedPropertyMappingStorage mappingStorage = new MapiNamedPropertyMappingStorage();
            for (MapiEntry entry : entries) {
                mappingStorage.createMapiNode(entry.getName()).load(mappingStorage, entry, settings);
            }
            ((MapiMessage) container).setNamedPropertyMapping(mappingStorage);
        }
    }

    @Override
    public long getTimestamp() {
        return 9223372036854774805L;
    }

}
