/*
 * Holds a 64-bit property value with its bytes, splits the value into two 16-bit fields, and
 * builds a MapiProperty from them. Three property ids are handed to MapiPropertyHelper instead.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.d;

class MapiPropertyValue
{
    private final long value;
    private final byte[] data;
    
    MapiPropertyValue(final long value, final byte[] data, final boolean isSeed) {
        this.value = value;
        // a four-byte subject holding 65537 is stored as empty data
        this.data = ((this.value == KnownPropertyList.TAG_SUBJECT.getTag() && data != null && data.length == 4 && d.am(data, 0) == 65537) ? new byte[0] : data);
        // The usage charge is based on the data argument, not the stored field, so a replaced
        // four-byte subject still adds 8 + 4 = 12. Ten bytes of data add 18.
        if (isSeed && data != null && data.length > 0 && MeteringState.isEnabled()) {
            Metered.addUsage(8 + data.length);
        }
    }
    
    public final long getValue() {
        return this.value;
    }
    
    public final int getTypeCode() {
        // Keeps bits 16 to 31. For the value 0x0037001F this gives 0x0037, which is 55, while
        // getPropertyId gives 0x001F, which is 31.
        return (int)(((this.value & 0xFFFFFFFFL) & 0xFFFF0000L) >> 16);
    }
    
    public final long getPropertyId() {
        return this.value & 0xFFFFL;
    }
    
    public final byte[] getData() {
        return this.data;
    }
    
    final MapiProperty toNamedProperty() {
        // The kind is fixed at 6 and the name is r.a.
        return this.buildMapiProperty(r.a, 6L);
    }
    
    final MapiProperty buildMapiProperty(final String name, final long kind) {
        // Ids 4354, 4127 and 4126 skip name and kind and go to createPropertyFromBytes. For other
        // ids, null data with value 922812674 is replaced by an empty array.
        if (this.getPropertyId() != 4354L && this.getPropertyId() != 4127L && this.getPropertyId() != 4126L) {
            return (this.data == null && this.value == 922812674L) ? new MapiProperty(name, this.value, kind, new byte[0]) : new MapiProperty(name, this.value, kind, this.data);
        }
        return MapiPropertyHelper.createPropertyFromBytes(this.value, this.getData());
    }
}
