/*
 * Base WMF escape record holding an int id, a raw data array and a checked flag, each with a plain
 * getter and setter; EscapeDataRecord and EscapeStringRecord add typed fields on top.
 */
package com.belvovio.parser.internal.graphics.fileformats.wmf.objects.escaperecords;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class EscapeRecord extends WmfRecord
{
    private int id;

    public int getId()
    {
        return this.id;
    }

    public void setId(int value)
    {
        this.id = value;
    }

    /**
     * The array is kept by reference, not copied.
     */
    private byte[] data;

    public byte[] getData()
    {
        return this.data;
    }

    public void setData(byte[] value)
    {
        this.data = value;
    }

    private boolean checked;

    public boolean getChecked()
    {
        return this.checked;
    }

    public void setChecked(boolean value)
    {
        this.checked = value;
    }
}
