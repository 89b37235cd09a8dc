/*
 * Stores an ObjectBlock as an int32 byte count followed by its content, which BlockContentLoader
 * encodes and decodes.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.ObjectBlock;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.streams.ByteArrayStream;

public final class ObjectBlockCodec {
    public static ObjectBlock read(DataReader reader) {
        ObjectBlock result = new ObjectBlock();
        // Skip the leading int32.
        reader.readInt32();
        // The skipped count is never compared with what the loader consumes.
        result.setContent(BlockContentLoader.read(reader));
        return result;
    }

    public static void write(ObjectBlock block, DataWriter target) {
        // The content is first encoded into a memory stream because its length has to be written
        // ahead of it.
        ByteArrayStream stream = new ByteArrayStream();
        DataWriter writer = new DataWriter(stream);
        try {
            BlockContentLoader.write(block.getContent(), writer);
        } finally {
            writer.dispose();
        }

        byte[] data = stream.toArray();
        target.writeInt32(data.length);
        target.write(data, 0, data.length);
    }
}
