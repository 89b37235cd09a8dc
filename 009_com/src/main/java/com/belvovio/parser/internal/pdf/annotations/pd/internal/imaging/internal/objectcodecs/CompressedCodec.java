/*
 * Reads and writes a CompressedObject as an int32 length followed by content that StreamDataLoader
 * handles with its flag argument set to true.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.CompressedObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;

public final class CompressedCodec {
    public static CompressedObject read(DataReader reader) {
        CompressedObject obj = new CompressedObject();
        // Java evaluates arguments left to right, so the int32 length is read before the loader
        // runs and is passed in as its size.
        obj.setContent(StreamDataLoader.read(reader, true, reader.readInt32()));
        return obj;
    }

    public static void write(CompressedObject compressed, DataWriter writer) {
        // The prefix is the length of the content's raw data, not of the encoded bytes, unlike in
        // StreamCodec.
        writer.writeInt32(compressed.getContent().getData().length);
        StreamDataLoader.write(compressed.getContent(), writer, true);
    }
}
