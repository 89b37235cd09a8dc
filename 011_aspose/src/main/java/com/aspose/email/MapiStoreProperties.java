package com.aspose.email;

/**
 * Byte-array getters return null when the property is absent.
 */
final class MapiStoreProperties {

    private MapiPropertyCollection properties = new MapiPropertyCollection();

    final MapiPropertyCollection getProperties() {
        return properties;
    }

    final byte[] getRecordKey() {
        if (properties.contains(MapiPropertyTag.PR_RECORD_KEY)) {
            return properties.get_Item(MapiPropertyTag.PR_RECORD_KEY).getData();
        } else {
            return null;
        }
    }

    /**
     * Prefers the Unicode display name over the ANSI one. Returns an empty string, not null, when
     * neither exists.
     */
    final String getDisplayName() {
        if (properties.contains(MapiPropertyTag.PR_DISPLAY_NAME_W)) {
            return properties.get_Item(MapiPropertyTag.PR_DISPLAY_NAME_W).getString();
        }
        if (properties.contains(MapiPropertyTag.PR_DISPLAY_NAME_A)) {
            return properties.get_Item(MapiPropertyTag.PR_DISPLAY_NAME_A).getString();
        }
        return "";
    }

    final byte[] getIpmSubtreeEntryId() {
        if (properties.contains(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID)) {
            return properties.get_Item(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID).getData();
        } else {
            return null;
        }
    }

}
