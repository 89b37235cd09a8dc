/*
 * Represents a path length record: selector 0 marks a closed subpath, 3 an open one, and an
 * unsigned 16-bit length follows at an offset given by TypeHelper. The constructor decodes both
 * values and throws for any other selector. toBytes writes them back into a fresh 26-byte buffer.
 */
package com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths;

import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ImageException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class PathLengthRecord extends VectorPathRecord
{

    private boolean closed;

    private int length;

    public PathLengthRecord()
    {
    }

    public PathLengthRecord(byte[] data)
    {
        this.data = data;
        switch (ByteConverter.readInt16(data, 0))
        {
            case 0:
                closed = true;
                break;
            case 3:
                closed = false;
                break;
            default:
                throw new ImageException2("Incorrect data for LengthRecord creation");
        }
        length = readLength(data);
    }

    @Override
    public byte[] toBytes()
    {
        byte[] retVal = new byte[26];
        // The selector goes in byte 1 only; byte 0 stays zero.
        retVal[1] = closed ? (byte) 0 : (byte) 3;
        writeLength(length, retVal);
        return retVal;
    }

    private static int readLength(byte[] data)
    {
        // Read as unsigned, so values stay in 0 to 65535. writeLength uses the same offset, so a
        // round trip keeps the value.
        return ByteConverter.readUint16(data, TypeHelper.sizeOf(7));
    }

    private static void writeLength(int value, byte[] data)
    {
        ByteConverter.writeUint16(value, data, TypeHelper.sizeOf(7));
    }

}
