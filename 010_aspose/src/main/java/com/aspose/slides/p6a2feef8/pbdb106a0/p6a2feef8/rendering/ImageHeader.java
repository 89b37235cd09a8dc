/*
 * Holds position, size and bitmap layout values copied from a WmfHeader once at construction; the
 * setters assign only this object's fields and never write back to the header.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records.WmfHeader;

public final class ImageHeader
{
    public ImageHeader(WmfHeader hdr)
    {
        this.left = hdr.getLeft();
        this.width = hdr.getWidth();
        // Size and offset are kept as int, while left, top, width, planes and depth are kept as
        // short, so those hold -32768 to 32767.
        this.size = hdr.getSize();
        this.top = hdr.getTop();
        this.offset = hdr.getOffset();
        this.planes = hdr.getPlanes();
        this.depth = hdr.getDepth();
    }

    public short getLeft()
    {
        return this.left;
    }

    public void setLeft(short value)
    {
        this.left = value;
    }

    public short getTop()
    {
        return this.top;
    }

    public void setTop(short value)
    {
        this.top = value;
    }

    public short getWidth()
    {
        return this.width;
    }

    public void setWidth(short value)
    {
        this.width = value;
    }

    public int getSize()
    {
        return this.size;
    }

    public void setSize(int value)
    {
        this.size = value;
    }

    public short getPlanes()
    {
        return this.planes;
    }

    public void setPlanes(short value)
    {
        this.planes = value;
    }

    public int getOffset()
    {
        return this.offset;
    }

    public void setOffset(int value)
    {
        this.offset = value;
    }

    public short getDepth()
    {
        return this.depth;
    }

    public void setDepth(short value)
    {
        this.depth = value;
    }

    /**
     * No range checks are applied by the constructor or the setters.
     */
    private short left;
    private short top;
    private short width;
    private int size;
    private short planes;
    private int offset;
    private short depth;
}
