package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusLineOptions;

/**
 * Specifies how to read/write the String record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class StringCodec {

    /**
     * Reads a String record.
     *
     * @param reader The reader.
     * @return EmfPlusLineOptions structure that represents the String record.
     */
    public static EmfPlusLineOptions readString(BinaryReader reader) {
        EmfPlusLineOptions stringObject = new EmfPlusLineOptions();
        reader.readInt32();
        stringObject.setColorBlend(EmfPlusPathCodec.readPath(reader, true));
        return stringObject;
    }

    /**
     * Writes a String record.
     *
     * @param data   The data to write.
     * @param writer The writer.
     */
    public static void writeString(EmfPlusLineOptions data, BinaryWriter writer) {
        writer.writeInt32(data.getColorBlend().getValues().length);
        EmfPlusPathCodec.writePath(data.getColorBlend(), writer, true);
    }
}
