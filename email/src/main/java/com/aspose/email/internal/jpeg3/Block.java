/*
 * Holds one block of JpegConstants.blockArea short values; setValues installs the caller's array
 * as is, and the indexed accessors read and write it directly.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.jpeg.JpegConstants;

public class Block
{
    private short [] values = new short[JpegConstants.blockArea];

    public short[] getValues()
    {
        return values;
    }

    public void setValues(short[] value)
    {
        values = value;
    }

    public short getValue(int index)
    {
        return values[index];
    }

    public void setValue(int index, short value)
    {
        values[index] = value;
    }
}
