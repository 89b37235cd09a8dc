/*
 * Holds a MAPI property tag together with its raw bytes, splits the tag into a type (high 16 bits)
 * and an id (low 16 bits), and turns the pair into a MapiProperty. The constructor rewrites one
 * special subject value and reports metered usage. toMapiProperty sends three ids through
 * MapiPropertyUtils.createProperty and wraps all other values directly.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;

class MapiPropertyValue {
    MapiPropertyValue(long longTag, byte[] bytes, boolean reportUsage) {
        _tag = longTag;
        // a four-byte subject value of 65537 is kept as an empty value
        if (_tag == KnownPropertyList.TAG_SUBJECT.getTag() && (bytes != null && bytes.length == 4)
                && BitConverter.toInt32(bytes, 0) == 65537) {
            _value = new byte[0];
        } else {
            _value = bytes;
        }

        // Usage is 8 plus the length of the bytes passed in, not of the stored value. A 20-byte
        // value reports 28, and the special four-byte subject still reports 12. Null or empty
        // input, or an unlicensed run, reports nothing.
        if (reportUsage && bytes != null && bytes.length > 0 && LicenseManager.isLicensed()) {
            Metered.reportUsage(8 + bytes.length);
        }
    }

    public final long getTag() {
        return _tag;
    }

    private final long _tag;

    public final int getPropertyType() {
        // Masking with 0xFFFFFFFFL first drops any bits above 32, so the result stays within 0 to
        // 65535. For example, tag 0x0037001F gives type 0x0037.
        return (int) (((_tag & 0xFFFFFFFFL) & 0xFFFF0000L) >> 16);
    }

    public final long getPropertyId() {
        // Takes the low 16 bits; the same tag 0x0037001F gives id 0x001F.
        return (_tag & 0xFFFF);
    }

    private final byte[] _value;

    public final byte[] getValue() {
        return _value;
    }

    final MapiProperty toMapiProperty() {
        return toMapiProperty(StringHelper.EMPTY, 6);
    }

    final MapiProperty toMapiProperty(String propertyName, long namedMapiTag) {
        // Values with these three ids are built by createProperty from the tag and value alone, so
        // the name and named tag arguments are ignored for them.
        if (getPropertyId() == 4354 || getPropertyId() == 4127 || getPropertyId() == 4126) {
            return MapiPropertyUtils.createProperty(_tag, getValue());
        }
        // Only this tag gets an empty array in place of a null value; any other null value reaches
        // the MapiProperty constructor as null.
        if (_value == null && _tag == 922812674) {
            return new MapiProperty(propertyName, _tag, namedMapiTag, new byte[0]);
        }
        return new MapiProperty(propertyName, _tag, namedMapiTag, _value);
    }
}
