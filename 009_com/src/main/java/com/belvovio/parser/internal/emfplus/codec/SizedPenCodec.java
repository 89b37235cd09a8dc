/*
 * Reads and writes a pen object held in an EmfPlusDataHolder, framed by a 32-bit byte size as in
 * SizedObjectCodec, but without checking that size on read.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusDataHolder;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class SizedPenCodec {

    public static EmfPlusDataHolder readSizedPen(final BinaryReader reader) {
        final EmfPlusDataHolder sizedPen = new EmfPlusDataHolder();
        // object size, not checked
        reader.readInt32();

        // Because the size is ignored, the stream position after this call depends only on what
        // readPenObject consumes.
        sizedPen.setData(PenObjectCodec.readPenObject(reader));

        return sizedPen;
    }

    public static void writeSizedPen(final EmfPlusDataHolder sizedPen, final BinaryWriter writer) {
        final MemoryStream buffer = new MemoryStream();
        BinaryWriter bufferWriter = new BinaryWriter(buffer);
        try {
            PenObjectCodec.writePenObject(sizedPen.getData(), bufferWriter);
        } finally {
            bufferWriter.dispose();
        }

        // The encoding is finished in the buffer before its length is taken, so the prefix always
        // equals the number of bytes that follow it.
        final byte[] buffBytes = buffer.toArray();

        writer.writeInt32(buffBytes.length);
        writer.writeBytes(buffBytes, 0, buffBytes.length);
    }
}
