/*
 * Pairs a fixed name with a byte array that can be swapped later through setData; isValid passes
 * the name, NameTable entry 8 and option 5 to StringHelper.matches, and a null item throws
 * NullPointerException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class NamedBlob
{
    private String name;
    private byte[] data;

    public NamedBlob(String name, byte[] data)
    {
        this.name = name;
        this.data = data;
    }

    public String getName()
    {
        return name;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }

    static boolean isValid(NamedBlob item)
    {
        return StringHelper.matches(item.getName(), NameTable.getName(8), (short)5);
    }
}
