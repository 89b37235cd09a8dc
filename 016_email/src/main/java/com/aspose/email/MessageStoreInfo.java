/*
 * Holds a message store's properties in one collection and exposes a few of them: the record key
 * and IPM subtree entry id as raw bytes (or null when absent), and the display name.
 */
package com.aspose.email;

import com.aspose.email.private_.text.Context;

class MessageStoreInfo {
    private MapiPropertyCollection properties = new MapiPropertyCollection();

    byte[] getRecordKey() {
        return properties.contains(MapiPropertyTag.PR_RECORD_KEY)
                ? properties.getProperty(MapiPropertyTag.PR_RECORD_KEY).getData()
                : null;
    }

    String getDisplayName() {
        // Prefers the Unicode property, then the ANSI one, and returns an empty string when
        // neither exists.
        if (properties.contains(MapiPropertyTag.PR_DISPLAY_NAME_W)) {
            return properties.getProperty(MapiPropertyTag.PR_DISPLAY_NAME_W).getString();
        } else if (properties.contains(MapiPropertyTag.PR_DISPLAY_NAME_A)) {
            return properties.getProperty(MapiPropertyTag.PR_DISPLAY_NAME_A).getString();
        } else {
            return "";
        }
    }

    /**
     * Updates only a property that already exists, encoding Unicode or ANSI to match it. With
     * neither present, the name is not stored.
     */
    void setDisplayName(String value) {
        if (properties.contains(MapiPropertyTag.PR_DISPLAY_NAME_W)) {
            properties.getProperty(MapiPropertyTag.PR_DISPLAY_NAME_W).updateData(Context.unicode.getBytes(value));
        } else if (properties.contains(MapiPropertyTag.PR_DISPLAY_NAME_A)) {
            properties.getProperty(MapiPropertyTag.PR_DISPLAY_NAME_A).updateData(Context.ansi.getBytes(value));
        }
    }

    byte[] getIpmSubtreeEntryId() {
        return properties.contains(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID)
                ? properties.getProperty(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID).getData()
                : null;
    }

    MapiPropertyCollection getPropertyCollection() {
        return properties;
    }
}
