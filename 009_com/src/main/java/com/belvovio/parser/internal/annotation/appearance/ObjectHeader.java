/*
 * Base for rectangle-bounded header records. Each carries a data size, four edge coordinates, a
 * flags byte, a mode byte and a data byte array. Subclasses choose the data size through the
 * constructor and implement write; ExtendedHeader starts its output with writeCommon so the shared
 * fields come first.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.core.engine.graphics.impl.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

public abstract class ObjectHeader {
    private final int dataSize;
    private int top;
    private int left;
    private int bottom;
    private int right;
    private byte flags;
    private byte mode;
    private byte[] data;

    protected ObjectHeader(int dataSize)
    {
        // Only 0, 20 and 36 are accepted; any other size throws before the header exists.
        if (dataSize != 0 && dataSize != 20 && dataSize != 36) {
            throw new ArgumentOutOfRangeException2("dataSize");
        }

        this.dataSize = dataSize;
    }

    public int getDataSize() {
        return dataSize;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getBottom() {
        return bottom;
    }

    public int getRight() {
        return right;
    }

    public byte getFlags() {
        return flags;
    }

    public byte getMode() {
        return mode;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public final int getWidth()
    {
        // Uses the absolute difference, so reversed edges still give a positive width;
        // getBoundsRect uses the signed difference instead.
        return MathHelper.abs(right - left);
    }

    public final int getHeight()
    {
        return MathHelper.abs(bottom - top);
    }

    public final Rectangle2 getBoundsRect()
    {
        return new Rectangle2(left, top, right - left, bottom - top);
    }

    /**
     * Stores the rectangle's edges, so later sizes come from right minus left and bottom minus
     * top.
     */
    public final void setBoundsRect(Rectangle2 area)
    {
        left = area.getLeft();
        top = area.getTop();
        right = area.getRight();
        bottom = area.getBottom();
    }

    public abstract void write(OffsetStream stream);

    void writeCommon(OffsetStream stream)
    {

        // The order is dataSize, top, left, bottom, right, flags, mode; top is written before
        // left.
        stream.write(ByteConverter.intToBytes(dataSize));
        stream.write(ByteConverter.intToBytes(top));
        stream.write(ByteConverter.intToBytes(left));
        stream.write(ByteConverter.intToBytes(bottom));
        stream.write(ByteConverter.intToBytes(right));
        stream.writeByte(flags);
        stream.writeByte(mode);
    }
}
