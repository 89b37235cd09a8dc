/*
 * Holds one raw property as a tag plus its bytes and converts it into a MapiProperty. The tag
 * keeps the property id in bits 16 to 31 and the type in the low 16 bits, which getPropertyId and
 * getPropertyType split apart. The constructor may replace the data and, for licensed IPM entries,
 * records byte counts with Metered.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;

class PropertyEntry {
    PropertyEntry(long tag, byte[] data, boolean isIpm) {
        this.tag = tag;
        // A 4-byte subject holding 0x10001 is stored as empty data
        this.data = this.tag == KnownPropertyList.TAG_SUBJECT.getTag() && data != null && data.length == 4 && BitConverter.toInt32(data, 0) == 0x10001 ? new byte[0] : data;

        // Metering uses the data argument rather than this.data, so a rewritten subject still
        // counts its 4 bytes: 8 + 4 = 12.
        if ((isIpm) && (data) != null && (data).length > 0) {
            if (LicenseState.isLicensed()) {
                Metered.recordBytes(8 + data.length);
            }
        }
    }

    private final long tag;

    public final long getTag() {
        return tag;
    }

    public final int getPropertyId() {
        // For tag 0x0037001F the mask keeps 0x00370000, and the shift then gives id 0x0037.
        return (int) ((getTag() & 0xFFFFFFFFL & 0xFFFF0000L) >> 16);
    }

    /**
     * For the same tag 0x0037001F this returns 0x1F.
     */
    public final long getPropertyType() {
        return getTag() & 0xFFFF;
    }

    private final byte[] data;

    public final byte[] getData() {
        return data;
    }

    final MapiProperty toMapiProperty() {
        // Uses an empty key and guid index 6 for callers that have no key of their own.
        return createMapiProperty(StringHelper.EMPTY, 6);
    }

    final MapiProperty createMapiProperty(String key, long guidIndex)
    {
        // Multi-valued binary, Unicode and 8-bit string types
        if ((getPropertyType()) == 4354L || (getPropertyType()) == 4127L || (getPropertyType()) == 4126L) {
            // In hex these types are 0x1102, 0x101F and 0x101E. They are rebuilt from the raw
            // bytes, and key and guidIndex are not used on this path.
            return PropertyCodec.deserializeProperty(tag, getData());
        } else {
            if (data == null && (tag == 0x37010102L)) {
                //PR_ATTACH_DATA_BIN
                return new MapiProperty(key, tag, guidIndex, new byte[0]);
            }
            // Every other type is wrapped as it stands, including null data for any tag other than
            // the attachment one.
            return new MapiProperty(key, (long) tag, guidIndex, data);
        }
    }
}
