package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusBufferInfo;

/**
 * Specifies how to read/write the Image record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class ImageCodec {

    /**
     * Reads a Image record.
     *
     * @param reader The reader.
     * @return EmfPlusBufferInfo structure that represents the parsed Image record.
     */
    public static EmfPlusBufferInfo readImage(BinaryReader reader) {
        EmfPlusBufferInfo image = new EmfPlusBufferInfo();
        image.setHeader(HeaderCodec.readHeader(reader));
        reader.readInt32();
        image.setCount(reader.readInt32());
        image.setIndex(Int32Codec.readInt(reader));
        image.setLength(reader.readInt32());
        reader.readInt32();
        return image;
    }

    /**
     * Writes a Image record.
     *
     * @param data   The data to write.
     * @param writer The writer.
     */
    public static void writeImage(EmfPlusBufferInfo data, BinaryWriter writer) {
        HeaderCodec.writeHeader(data.getHeader(), writer);

        writer.writeInt32(0);
        writer.writeInt32(data.getCount());
        Int32Codec.writeInt(data.getIndex(), writer);
        writer.writeInt32(data.getLength());
        writer.writeInt32(0);
    }
}
