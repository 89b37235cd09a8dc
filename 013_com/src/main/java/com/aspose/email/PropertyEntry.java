/*
 * Wraps one tag and its raw bytes, splits the tag into two 16-bit halves, and converts the entry
 * to a MapiProperty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;

class PropertyEntry {
    PropertyEntry(long tag, byte[] value, boolean snapshot) {
        this.tag = tag;
        // A 4-byte value under the subject tag whose int32 reads 0x10001 is stored as an empty
        // array instead.
        this.value = tag == KnownPropertyList.TAG_SUBJECT.getTag() && value != null &&
                value.length == 4 && BitConverter.toInt32(value, 0) == 0x10001 ? new byte[0] : value;

        // Tests the parameter, not the field, so a replaced subject value is still reported, as 4
        // + 8 = 12 bytes.
        if (snapshot && value != null && value.length > 0) {
            if (LicenseState.isMetered()) {
                Metered.reportBytesUsed(value.length + 8);
            }
        }
    }

    private final long tag;

    public final long getTag() {
        return tag;
    }

    private final byte[] value;

    public final int getType() {
        // << binds tighter than &, so the mask is 0xffff0000. Tag 0x37010102 gives type 0x3701,
        // and getId gives 0x0102.
        return (int) ((getTag() & 0xffffL << 16) >> 16);
    }

    public final long getId() {
        return getTag() & 0xffffL;
    }

    public final byte[] getValue() {
        return value;
    }

    final MapiProperty toMapiProperty() {
        return toMapiProperty(StringHelper.EMPTY, 6);
    }

    final MapiProperty toMapiProperty(String propertyName, long id) {
        // The low halves 0x1102, 0x101f and 0x101e go through MapiPropertyHelper instead of a
        // direct constructor.
        if (getId() == 0x1102 || getId() == 0x101f || getId() == 0x101e) {
            return MapiPropertyHelper.createProperty(getTag(), getValue());
        }

        // a missing value for this tag is stored as an empty array
        return value == null && tag == 0x37010102 ? new MapiProperty(propertyName, tag, id, new byte[]{}) : new MapiProperty(propertyName, tag, id, value);
    }
}
