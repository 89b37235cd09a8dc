package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusRegionData;

/**
 * Specifies how to read/write the Font record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class FontCodec2 {

    /**
     * Reads a Font record.
     *
     * @param reader The reader.
     * @return EmfPlusRegionData structure that represents the Font record.
     */
    public static EmfPlusRegionData readFont(BinaryReader reader) {
        EmfPlusRegionData font = new EmfPlusRegionData();
        font.setFlags(reader.readInt32());
        font.setDepth(reader.readInt32());
        font.copyPointListTo(RectFCodec.readRectF(reader));
        font.setId(Int32Codec.readInt(reader));
        font.setCacheIndex(Int32Codec.readInt(reader));
        reader.readInt32();
        reader.readInt32();
        font.setPath(ExtraDataCodec.readExtraData(font.getFlags(), reader));
        return font;
    }

    /**
     * Writes a Font record.
     *
     * @param data   The data to write.
     * @param writer The writer.
     */
    public static void writeFont(EmfPlusRegionData data, BinaryWriter writer) {
        writer.writeInt32(data.getFlags());
        writer.writeInt32(data.getDepth());
        RectFCodec.writeRectF(data.getPointList(), writer);
        Int32Codec.writeInt(data.getId(), writer);
        Int32Codec.writeInt(data.getCacheIndex(), writer);

        writer.writeInt32(0);
        writer.writeInt32(0);

        ExtraDataCodec.writeExtraData(data.getPath(), data.getFlags(), writer);
    }
}
