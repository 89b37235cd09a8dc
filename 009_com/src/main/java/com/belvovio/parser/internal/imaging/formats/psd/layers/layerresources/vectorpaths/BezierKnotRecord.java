/*
 * Decodes and encodes a Bezier knot record. The two-byte selector at offset 0 packs two flags,
 * closed and linked, and three points follow as pairs of 32-bit integers. getType reverses the
 * constructor's mapping, so toBytes writes back the selector that was read.
 */
package com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ImageException2;

public class BezierKnotRecord extends VectorPathRecord
{

    private boolean closed;
    private boolean linked;
    private Point2[] points;

    public BezierKnotRecord()
    {
    }

    /**
     * Selectors map as 1 closed and linked, 2 closed and unlinked, 4 open and linked, 5 open and
     * unlinked; any other value throws before the points are read.
     */
    public BezierKnotRecord(byte[] data)
    {
        this.data = data;
        switch (ByteConverter.readInt16(data, 0))
        {
            case 1:
                closed = true;
                linked = true;
                break;
            case 2:
                closed = true;
                linked = false;
                break;
            case 4:
                closed = false;
                linked = true;
                break;
            case 5:
                closed = false;
                linked = false;
                break;
            default:
                throw new ImageException2(
                        "Can not create Bezier Knot Record from specified byte array. Byte array doesn't contain Bezier Knot Record markers");
        }

        // Point i takes x at 2 + 8i and y at 6 + 8i. Point 2 reads x at 18 and y at 22, ending at
        // byte 25, the last byte of the 26-byte record.
        points = new Point2[3];
        for (int i = 0; i < points.length; i++)
        {
            points[i] = new Point2(ByteConverter.readInt32(data, 2 + 8 * i), ByteConverter.readInt32(data, 6 + 8 * i));
        }
    }

    /**
     * Returns the stored array itself, so edits to its elements change what toBytes writes.
     */
    public final Point2[] getPoints()
    {
        return this.points;
    }

    /**
     * Exactly three points are required, and the array is stored as given.
     */
    public final void setPoints(Point2[] value)
    {
        if (value.length != 3)
        {
            throw new ImageException2("Length of point array must be 3. Bezier Knot Record uses 3 points.");
        }
        this.points = value;
    }

    public short getType()
    {
        if (closed)
        {
            if (linked)
            {
                return 1;
            }
            else
            {
                return 2;
            }
        }
        else
        {
            if (linked)
            {
                return 4;
            }
            else
            {
                return 5;
            }
        }
    }

    @Override
    public byte[] toBytes()
    {
        // Only byte 1 of the selector field is set and byte 0 stays zero. Points must be set
        // first, because the no-argument constructor leaves them null until setPoints is called.
        byte[] retVal = new byte[26];
        retVal[1] = (byte) getType();

        for (int i = 0; i < 3; ++i)
        {
            // Y goes 4 bytes after X, at the same offsets the byte constructor reads.
            byte[] bytes = ByteConverter.intToBytes(points[i].getX());
            System.arraycopy(bytes, 0, retVal, 2 + 8 * i, bytes.length);

            bytes = ByteConverter.intToBytes(points[i].getY());
            System.arraycopy(bytes, 0, retVal, 2 + 4 + 8 * i, bytes.length);
        }
        return retVal;
    }

}
