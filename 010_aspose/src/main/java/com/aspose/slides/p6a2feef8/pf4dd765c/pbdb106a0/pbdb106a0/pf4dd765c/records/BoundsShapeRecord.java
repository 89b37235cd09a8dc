/*
 * Record holding a bounding rectangle, a fill mode and a RegionShape. It reads and writes that
 * layout at a given offset, and when rendered it fills the region as a path under the stored fill
 * mode.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Rectangle;
import java.io.IOException;

final class BoundsShapeRecord extends EmfRecord
{
    Rectangle bounds;
    int mode;
    RegionShape region;

    @Override
    public void remapIndices(int[] table)
    {
        // Only mode goes through the remap table; bounds and region stay as they are.
        mode = remapIndex(table, mode);
    }

    public BoundsShapeRecord()
    {
    }

    public BoundsShapeRecord(RegionShape path, int mode)
    {
        this.region = path;
        this.mode = mode;
        // bounds is taken from the region itself, so the written rectangle matches the region.
        bounds = path.getBounds();
    }

    @Override
    public void read(byte[] data, int recOff, int size) throws EmfException, IOException
    {
        // Layout: a 16-byte rectangle, a 4-byte region size, a 4-byte mode, then the region bytes.
        bounds = BinaryUtil.readRectangle(data, recOff);
        recOff += 16;

        // skip the region size field
        recOff += 4;

        mode = BinaryUtil.readInt(data, recOff);
        recOff += 4;

        region = new RegionShape();
        recOff += region.readFrom(data, recOff);
    }

    @Override
    public int getType()
    {
        return 71;
    }

    @Override
    public int getSize()
    {
        // 24 = 16 rectangle bytes + 4 size bytes + 4 mode bytes; region must be set before this is
        // called.
        return 24 + region.getSize();
    }

    @Override
    public int write(byte[] data, int recOff)
    {
        BinaryUtil.writeRectangle(data, recOff, bounds);
        recOff += 16;

        BinaryUtil.writeInt(data, recOff, region.getSize());
        recOff += 4;

        BinaryUtil.writeInt(data, recOff, mode);
        recOff += 4;

        recOff = region.writeTo(data, recOff);

        return recOff;
    }

    @Override
    public void render(EmfRenderState state, EmfMetafile metafile, int off) throws EmfException
    {
        // The fill is wrapped in a begin/end path pair, and only then does the base render run.
        state.beginPath();

        state.setPolyFillMode(mode);
        state.fillPath(region);

        state.endPath(-1);
        super.render(state, metafile, off);
    }
}
