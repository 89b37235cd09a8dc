/*
 * Reads and writes TableData as int32 flags, an int32 entry count and that many entries, using
 * SpriteBlockCodec.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.TableData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;

public final class TableCodec {
    public static TableData read(DataReader reader) {
        TableData obj = new TableData();
        obj.setFlags(reader.readInt32());
        // The count read here decides how many entries SpriteBlockCodec reads.
        int[] data = SpriteBlockCodec.readArray(reader.readInt32(), reader);
        obj.setEntries(data);
        return obj;
    }

    public static void write(TableData table, DataWriter writer) {
        writer.writeInt32(table.getFlags());
        int[] data = table.getEntries();
        // The count comes from the entries array itself, so it always matches what is written
        // after it.
        writer.writeInt32(data.length);
        SpriteBlockCodec.writeArray(data, writer);
    }
}
