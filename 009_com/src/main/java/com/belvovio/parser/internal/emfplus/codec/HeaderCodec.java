package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusVersionInfo;

/**
 * Specifies how to read/write the Header record.
 * <p>
 * This class is immutable and thread-safe.
 */
public final class HeaderCodec {

    /**
     * Reads a Header record.
     *
     * @param reader The reader.
     * @return EmfPlusVersionInfo structure that represents the parsed Header record.
     */
    public static EmfPlusVersionInfo readHeader(BinaryReader reader) {
        EmfPlusVersionInfo header = new EmfPlusVersionInfo();
        int packed = reader.readInt32();
        header.setVersion((int) ((packed & 0xFFFFF000L) >> 12));
        header.setFlags(packed & 0xFFF);
        return header;
    }

    /**
     * Writes a Header record.
     *
     * @param data   The data to write.
     * @param writer The writer.
     */
    public static void writeHeader(EmfPlusVersionInfo data, BinaryWriter writer) {
        writer.writeInt32((data.getVersion() & 0xFFFFF) << 12
                | (data.getFlags() & 0xFFF));
    }
}
