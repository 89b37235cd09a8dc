/*
 * Reads and writes a StreamObject as an int32 length followed by content that StreamDataLoader
 * handles with its flag argument set to true.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.StreamObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.streams.ByteArrayStream;

public final class StreamCodec {
    public static StreamObject read(DataReader reader) {
        StreamObject obj = new StreamObject();
        obj.setContent(StreamDataLoader.read(reader, true, reader.readInt32()));
        return obj;
    }

    public static void write(StreamObject stream, DataWriter writer) {
        // The content is encoded into memory first, so the prefix is the encoded byte count. The
        // long length is narrowed to int.
        ByteArrayStream memStream = new ByteArrayStream();
        try {
            DataWriter baWriter = new DataWriter(memStream);
            try {
                StreamDataLoader.write(stream.getContent(), baWriter, true);
                writer.writeInt32((int)memStream.getLength());
                writer.writeBytes(memStream.toArray());
            } finally {
                // The writer and the memory stream are both disposed, even when encoding throws.
                baWriter.dispose();
            }
        } finally {
            memStream.dispose();
        }
    }
}
