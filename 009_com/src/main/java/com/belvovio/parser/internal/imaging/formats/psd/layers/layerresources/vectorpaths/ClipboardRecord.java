/*
 * Holds a clipboard vector path record, selector 7: four float bounds followed by a float scale,
 * at offsets built from TypeHelper sizes. The byte constructor decodes the bounds and the scale.
 * toBytes rebuilds a fixed-size buffer by writing the selector, then the bounds in the order
 * readBounds uses, then the scale.
 */
package com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ClipboardRecord extends VectorPathRecord
{

    /**
     * setBounds copies into this instance instead of replacing it, which lets the field stay
     * final.
     */
    private final RectangleF bounds = new RectangleF();
    private float scale;

    public ClipboardRecord()
    {
    }

    public ClipboardRecord(byte[] data)
    {
        this.data = data;
        setBounds(readBounds(data));
        scale = readScale(data);
    }

    public final void setBounds(RectangleF value)
    {
        value.copyTo(bounds);
    }

    @Override
    public byte[] toBytes()
    {
        // Buffer length comes from getSize, 26 bytes. Byte 0 stays zero and writeType sets byte 1.
        byte[] retVal = new byte[getSize()];
        writeType(retVal);
        writeBounds(bounds, retVal);
        writeScale(scale, retVal);
        return retVal;
    }

    // Offsets are computed from the sizes of the stored value types.
    private static RectangleF readBounds(byte[] data)
    {
        float top = ByteConverter.readFloat(data, TypeHelper.sizeOf(7));
        float left = ByteConverter.readFloat(data, TypeHelper.sizeOf(7) + TypeHelper.sizeOf(13));
        float bottom = ByteConverter.readFloat(data, TypeHelper.sizeOf(7) + TypeHelper.sizeOf(13) * 2);
        float right = ByteConverter.readFloat(data, TypeHelper.sizeOf(7) + TypeHelper.sizeOf(13) * 3);

        // Height is bottom minus top. Example: top 4, bottom 10, left 1, right 5 gives x 1, y 4,
        // width 4, height 6.
        return new RectangleF(left, top, right - left, bottom - top);
    }

    /**
     * Mirrors readBounds slot by slot: top (Y), left (X), bottom, right. Bottom and right are
     * derived from the rectangle, so x 2, y 3, width 5, height 7 writes 3, 2, 10, 7.
     */
    private static void writeBounds(RectangleF bounds, byte[] data)
    {
        ByteConverter.writeFloat(bounds.getY(), data, TypeHelper.sizeOf(7));
        ByteConverter.writeFloat(bounds.getX(), data, TypeHelper.sizeOf(7) + TypeHelper.sizeOf(13));
        ByteConverter.writeFloat(bounds.getBottom(), data, TypeHelper.sizeOf(7) + TypeHelper.sizeOf(13) * 2);
        ByteConverter.writeFloat(bounds.getRight(), data, TypeHelper.sizeOf(7) + TypeHelper.sizeOf(13) * 3);
    }

    private static float readScale(byte[] data)
    {
        // Scale follows the type field and the four bound slots.
        return ByteConverter.readFloat(data, TypeHelper.sizeOf(7) + TypeHelper.sizeOf(13) * 4);
    }

    private static void writeScale(float value, byte[] data)
    {
        ByteConverter.writeFloat(value, data, TypeHelper.sizeOf(7) + TypeHelper.sizeOf(13) * 4);
    }

    /**
     * Only byte 1 of the two-byte selector is set, which gives the value 7 the factory dispatches
     * on.
     */
    private static void writeType(byte[] data)
    {
        data[1] = 7;
    }

}
