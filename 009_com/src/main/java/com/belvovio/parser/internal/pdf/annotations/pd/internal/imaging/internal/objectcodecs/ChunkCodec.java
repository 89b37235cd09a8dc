/*
 * Encodes a Chunk as an int32 byte count followed by that many raw bytes, and decodes the same
 * layout back.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.Chunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers2.ArrayCodec;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;

public final class ChunkCodec {
    public static Chunk read(DataReader reader) {
        Chunk obj = new Chunk();
        // This length prefix alone decides how many bytes ArrayCodec reads next.
        int chunkLen = reader.readInt32();
        byte[] data = ArrayCodec.readBytes(chunkLen, reader);
        obj.setData(data);
        return obj;
    }

    public static void write(Chunk chunk, DataWriter writer) {
        byte[] data = chunk.getData();
        // The prefix is taken from the same array that is written next, so the count and the
        // payload stay in step.
        writer.writeInt32(data.length);
        ArrayCodec.writeBytes(chunk.getData(), writer);
    }
}
