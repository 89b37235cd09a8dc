/*
 * WMF pen record built on WmfIndexHolder, with a settable style, width and WmfBitmapInfo brush;
 * unlike FontRecord, the brush starts null because no constructor creates it.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class PenRecord extends WmfIndexHolder
{
    private int style;

    public int getStyle()
    {
        return this.style;
    }

    public void setStyle(int value)
    {
        this.style = value;
    }

    private int width;

    public int getWidth()
    {
        return this.width;
    }

    public void setWidth(int value)
    {
        this.width = value;
    }

    private WmfBitmapInfo brush;

    public WmfBitmapInfo getBrush()
    {
        return this.brush;
    }

    public void setBrush(WmfBitmapInfo value)
    {
        this.brush = value;
    }
}
