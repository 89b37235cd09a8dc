/*
 * Pairs a 64-bit tag with raw bytes and converts them into a MapiProperty. The conversion splits
 * the tag into two 16-bit parts to choose how the property is built. Construction may report byte
 * usage to Metered.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class MapiRawProperty
{
    private final long tag;
    private final byte[] data;

    MapiRawProperty(long tag, byte[] data, boolean metered)
    {
        this.tag = tag;
        this.data = data;

        // Usage is reported only for metered, non-empty data, as the byte count plus 8; for
        // example, 100 bytes report 108.
        if (metered && data != null && data.length > 0)
        {
            Metered.reportUsage(8 + data.length);
        }
    }

    public long getTag()
    {
        return this.tag;
    }

    public int getType()
    {
        // Keeps bits 16 to 31 of the tag; for example, tag 0x37010102 gives 0x3701.
        return (int) ((this.tag & 0xffffffffL & 0xffff0000L) >> 16);
    }

    public long getId()
    {
        // Keeps the low 16 bits of the tag; for example, tag 0x37010102 gives 0x0102.
        return this.tag & 0x000000000000FFFF;
    }

    public byte[] getData()
    {
        return this.data;
    }

    MapiProperty toMapiProperty()
    {
        // Uses an empty reserved string and encoding 6 as defaults.
        return toMapiProperty(StringHelper.Empty, 6);
    }

    MapiProperty toMapiProperty(String reserved, long encoding)
    {
        // These three low-16-bit values skip the plain constructor, and the full tag and data go
        // to MapiPropertyHelper.createProperty instead.
        if (getId() == 0x1102 || getId() == 0x101f || getId() == 0x101e)
            return MapiPropertyHelper.createProperty(tag, getData());

        // For this one tag, null data becomes an empty array; for any other tag, null data is
        // passed on unchanged.
        if (data == null && tag == 0x37010102L)
            return new MapiProperty(reserved, tag, encoding, new byte[0]);

        return new MapiProperty(reserved, tag, encoding, data);
    }
}
