package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusIntArrayObject;

/**
 * Specifies how to read/write the Path record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class PathCodec {

    /**
     * Reads a Path record.
     *
     * @param reader The reader.
     * @return EmfPlusIntArrayObject structure that represents the Path record.
     */
    public static EmfPlusIntArrayObject readPath(BinaryReader reader) {
        EmfPlusIntArrayObject pathObject = new EmfPlusIntArrayObject();
        pathObject.setCount(reader.readInt32());
        pathObject.setIndices(Int32Codec.readInts(reader.readInt32(), reader));
        return pathObject;
    }

    /**
     * Writes a Path record.
     *
     * @param data   The data to write.
     * @param writer The writer.
     */
    public static void writePath(EmfPlusIntArrayObject data, BinaryWriter writer) {
        writer.writeInt32(data.getCount());
        int[] indices = data.getIndices();
        writer.writeInt32(indices.length);
        Int32Codec.writeInts(indices, writer);
    }
}
