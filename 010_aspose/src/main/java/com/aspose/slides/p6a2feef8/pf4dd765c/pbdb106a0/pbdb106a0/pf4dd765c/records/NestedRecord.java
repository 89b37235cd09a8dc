/*
 * Record carrying a mode and an optional RegionShape; rendering passes that region and mode to the
 * render state. Its data is a 4-byte region size, a 4-byte mode and then the region bytes, if any.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.io.IOException;

final class NestedRecord extends EmfRecord
{
    int mode;
    RegionShape region;
    NestedRecord()
    {
    }
    NestedRecord(RegionShape region)
    {
        this.region = region;
        // Records built from a region always use mode 5.
        this.mode = 5;
    }
    @Override
    public void read(byte[] data, int recOff, int size) throws EmfException, IOException
    {
        // skip the region size field
        recOff += 4;
        mode = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        // A region is read only while recOff is below size; otherwise region is null, and
        // setRegion receives that null when the record is rendered.
        if (recOff < size)
        {
            region = new RegionShape();
            recOff += region.readFrom(data, recOff);
        }
        else
            region = null;
    }

    @Override
    public int getType()
    {
        return 75;
    }

    @Override
    public int getSize()
    {
        int size = 8;
        if (region != null)
            size += region.getSize();
        return size;
    }

    @Override
    public int write(byte[] data, int recOff)
    {
        // Writes 0 as the region size when there is no region, which matches the 8 bytes that
        // getSize reports.
        int rsize = (region != null ? region.getSize() : 0);
        BinaryUtil.writeInt(data, recOff, rsize);
        recOff += 4;

        BinaryUtil.writeInt(data, recOff, mode);
        recOff += 4;

        if (region != null)
        {
            recOff = region.writeTo(data, recOff);
        }
        return recOff;
    }

    @Override
    public void render(EmfRenderState state, EmfMetafile metafile, int off) throws EmfException
    {
        state.setRegion(region, this.mode);
        super.render(state, metafile, off);
    }
}
