/*
 * Frames subclass-built bodies into the PNG layout of length, then type and data, then CRC,
 * written through a BigEndianWriter.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

import com.belvovio.parser.internal.shared.platform.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.BigEndianWriter;
import com.belvovio.parser.internal.shared.platform.ms.core.compression.crc.Crc32;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public abstract class PngChunk {

    // The body holds the 4-byte chunk type followed by the chunk data.
    protected abstract byte[] buildBody();

    public void writeTo(BigEndianWriter writer) {
        final MemoryStream body = new MemoryStream(buildBody());
        final Crc32 crc = new Crc32();
        // The length excludes the four type bytes, so a 17-byte header body gives 13.
        long length = body.getLength() - 4L;
        // The CRC covers the whole body, type bytes included, and is computed before anything is
        // written.
        final int crcValue = crc.computeCrc(body);

        writer.writeUInt32(TypeCast.toUInt32(length, 11));
        writer.write(body.toArray(), 0, TypeCast.toInt32(Long.valueOf(body.getLength()), 11));
        writer.writeUInt32(TypeCast.toUInt32(crcValue, 9));
    }
}
