/*
 * Holds a MAPI property tag together with its raw value bytes and turns them into a MapiProperty.
 * The tag's high 16 bits give the property type and its low 16 bits give the id. That id chooses
 * how toMapiProperty builds the result.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class MapiTagValue
{
    private final long tag;
    private final byte[] value;

    /**
     * When metered is true and the value has at least one byte, reports 8 plus the value length; a
     * 100-byte value reports 108. A null or empty value reports nothing.
     */
    MapiTagValue(long tag, byte[] value, boolean metered)
    {
        this.tag = tag;
        this.value = value;

        if (metered == true)
        {
            if (value != null && value.length > 0)
            {
                Metered.reportUsage(8 + value.length);
            }
        }
    }

    public final long getTag()
    {
        return this.tag;
    }

    // upper 16 bits of the tag
    public final int getPropertyType()
    {
        return (int)((this.tag & 0xffffffffL & 0xffff0000L) >> 16);
    }

    // lower 16 bits of the tag
    public final long getPropertyId()
    {
        return this.tag & 0xffffL;
    }

    public final byte[] getValue()
    {
        return this.value;
    }

    // method converts mapi tag into MapiProperty
    final MapiProperty toDefaultMapiProperty()
    {
        // Uses an empty name and a guid argument of 6.
        return toMapiProperty(StringHelper.EMPTY, 6L);
    }

    /**
     * For ids 4354, 4127 and 4126, builds the property with MapiUtils.createProperty, which is
     * given only the tag and value, so name and guid are not passed on. A null value with tag
     * 922812674 becomes an empty array; every other value is passed through unchanged.
     */
    final MapiProperty toMapiProperty(String name, long guid)
    {
        if ((getPropertyId() == 4354L)
            || (getPropertyId() == 4127L)
            || (getPropertyId() == 4126L))
        {
            return MapiUtils.createProperty(this.tag, getValue());
        }

        if (this.value == null && this.tag == 922812674L)
        {
            return new MapiProperty(name, this.tag, guid, new byte[0]);
        }
        else
        {
            return new MapiProperty(name, this.tag, guid, this.value);
        }
    }
}
