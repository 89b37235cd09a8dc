/*
 * WMF bitmap record holding an int count and an attached escape record, each with a plain getter
 * and setter; the escape record is kept by reference and starts null.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.graphics.fileformats.wmf.objects.escaperecords.EscapeRecord;

public class BitmapRecord extends WmfRecord
{
    private int count;

    public int getCount()
    {
        return this.count;
    }

    public void setCount(int value)
    {
        this.count = value;
    }

    private EscapeRecord data;

    public EscapeRecord getData()
    {
        return this.data;
    }

    public void setData(EscapeRecord value)
    {
        this.data = value;
    }
}
