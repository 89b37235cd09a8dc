/*
 * Record of a point, a colour and an int value, read and written as 16 bytes (8 + 4 + 4).
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

final class ColorPointRecord extends EmfRecord
{
    /**
     * UNSET and SET are declared here; read stores value as it comes, without checking it against
     * them.
     */
    static final int
            UNSET = 0,
            SET = 1;

    Point point;
    Color color;
    int value;

    @Override
    public void read(byte[] data, int recOff, int size) throws EmfException, IOException
    {
        point = BinaryUtil.readPoint(data, recOff);
        recOff += 8;

        color = BinaryUtil.readColor(data, recOff);
        recOff += 4;

        value = BinaryUtil.readInt(data, recOff);
    }

    @Override
    public int getType()
    {
        return 53;
    }

    @Override
    public int getSize()
    {
        return 16;
    }

    @Override
    public int write(byte[] data, int recOff)
    {
        BinaryUtil.writePoint(data, recOff, point);
        recOff += 8;

        BinaryUtil.writeColor(data, recOff, color);
        recOff += 4;

        BinaryUtil.writeInt(data, recOff, value);
        recOff += 4;

        // Returns the offset just past the record, which is the starting recOff + 16.
        return recOff;
    }
}
