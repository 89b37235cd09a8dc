/*
 * Holds a raw MAPI property tag with its bytes and converts them into a MapiProperty, optionally
 * reporting metered usage when built.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class MapiPropertyValue {
    private final long tag;
    private final byte[] data;

    MapiPropertyValue(long tag, byte[] data, boolean metered) {
        this.tag = tag;
        this.data = data;
        // Usage is reported as 8 plus the data length, so 100 bytes report 108; null or empty data
        // reports nothing.
        if (metered && data != null) {
            int size = data.length;
            if (size > 0) {
                Metered.reportUsage(8 + size);
            }
        }
    }

    public final long getTag() {
        return tag;
    }

    /**
     * The upper 16 bits of the tag are the id and the lower 16 the type: tag 0x0037001F gives id
     * 0x0037 and type 0x001F.
     */
    public final int getPropertyId() {
        return (int) (((tag & 0xFFFFFFFFL) & 0xFFFF0000L) >> 16);
    }

    public final long getPropertyType() {
        return tag & 0xFFFFL;
    }

    public final byte[] getData() {
        return data;
    }

    final MapiProperty toDefaultProperty() {
        return toMapiProperty(StringHelper.EMPTY, 6L);
    }

    final MapiProperty toMapiProperty(String name, long flags) {
        // check if property is multivalued and should be special treated
        if (getPropertyType() == MapiPropertyType.PT_MV_BINARY || getPropertyType() == MapiPropertyType.PT_MV_UNICODE || getPropertyType() == MapiPropertyType.PT_MV_STRING8) {
            return MapiUtils.createProperty(tag, getData());
        }

        // a missing value for this tag becomes an empty array
        if (data == null) {
            // For this tag (0x37010102, type 0x0102) missing data becomes an empty array; every
            // other tag keeps null data.
            if (tag == 922812674L) {
                return new MapiProperty(name, tag, flags, new byte[0]);
            }
        }

        return new MapiProperty(name, tag, flags, getData());
    }
}
