/*
 * Holds a MAPI property collection for a store and reads a few values from it. The record key and
 * the IPM subtree entry id come back as raw bytes, or null when the tag is missing. The display
 * name prefers the PR_DISPLAY_NAME_W tag, then PR_DISPLAY_NAME_A, and is an empty string when
 * neither is present.
 */
package com.aspose.email;

final class MapiStoreProperties {

    /**
     * The getter returns this same collection, so callers fill it in place.
     */
    private MapiPropertyCollection properties = new MapiPropertyCollection();

    final MapiPropertyCollection getProperties() {
        return properties;
    }

    final byte[] getRecordKey() {
        if (properties.containsKey(KnownPropertyList.RECORD_KEY.getTag())) {
            return properties.get_Item(KnownPropertyList.RECORD_KEY.getTag()).getData();
        } else {
            return null;
        }
    }

    final String getDisplayName() {
        // The _W tag is checked first, so it wins when both tags are present.
        if (properties.containsKey(MapiPropertyTag.PR_DISPLAY_NAME_W)) {
            return properties.get_Item(MapiPropertyTag.PR_DISPLAY_NAME_W).getString();
        }
        if (properties.containsKey(MapiPropertyTag.PR_DISPLAY_NAME_A)) {
            return properties.get_Item(MapiPropertyTag.PR_DISPLAY_NAME_A).getString();
        }
        return "";
    }

    final byte[] getIpmSubtreeEntryId() {
        if (properties.containsKey(KnownPropertyList.IPM_SUBTREE_ENTRYID.getTag())) {
            return properties.get_Item(KnownPropertyList.IPM_SUBTREE_ENTRYID.getTag()).getData();
        } else {
            return null;
        }
    }

}
