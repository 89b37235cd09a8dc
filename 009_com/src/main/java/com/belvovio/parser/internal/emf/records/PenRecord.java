/*
 * Holds a handle, a WmfHeaderWriter named brush, a color, a style and a raw byte array for a
 * SizedEmfRecord, and it can only be built from an existing record.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfHeaderWriter;

public final class PenRecord extends SizedEmfRecord {
    private int handle;
    private WmfHeaderWriter brush;
    private int color;
    private int style;
    /**
     * Kept by reference as passed to setData, so later changes to the caller's array show through.
     */
    private byte[] data;

    public PenRecord(EmfRecord tag) {
        super(tag);
    }

    public final int getHandle()
    {
        return this.handle;
    }

    public final void setHandle( int value)
    {
        this.handle = value;
    }

    public final WmfHeaderWriter getBrush()
    {
        return this.brush;
    }

    public final void setBrush( WmfHeaderWriter value)
    {
        this.brush = value;
    }

    public final void setColor( int value)
    {
        this.color = value;
    }

    public final int getStyle()
    {
        return this.style;
    }

    public final void setStyle( int value)
    {
        this.style = value;
    }

    public final void setData(byte[] value) {
        this.data = value;
    }
}
