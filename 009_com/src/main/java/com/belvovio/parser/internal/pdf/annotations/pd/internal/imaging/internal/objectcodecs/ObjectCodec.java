/*
 * Reads and writes an ObjectRecord in this order: int32 flags and init flag, a size, two rect
 * values and two int32 fields. A chunk holder comes last, and ArrayFlagCodec derives its layout
 * from the same flags.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.ObjectRecord;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;

public final class ObjectCodec {
    public static ObjectRecord read(DataReader reader) {
        ObjectRecord obj = new ObjectRecord();
        obj.setFlags(reader.readInt32());
        obj.setInitFlag(reader.readInt32());
        obj.setSize(AxisBlockCodec.read(reader));
        obj.setRectX(SpriteBlockCodec.readValue(reader));
        obj.setRectY(SpriteBlockCodec.readValue(reader));
        // These two int32 values are read and discarded.
        reader.readInt32();
        reader.readInt32();
        // The flags read first decide which color table and palettes follow.
        obj.setChunks(ArrayFlagCodec.read(obj.getFlags(), reader));
        return obj;
    }

    public static void write(ObjectRecord obj, DataWriter writer) {
        // Flags.
        writer.writeInt32(obj.getFlags());
        // Init flag.
        writer.writeInt32(obj.getInitFlag());
        // Size.
        AxisBlockCodec.write(obj.getSize(), writer);
        // Rect X.
        SpriteBlockCodec.writeValue(obj.getRectX(), writer);
        // Rect Y
        SpriteBlockCodec.writeValue(obj.getRectY(), writer);
        // Two zero fields, skipped when reading.
        writer.writeInt32(0);
        writer.writeInt32(0);
        // Must be given the record's own flags, so the chunk layout matches what read expects.
        ArrayFlagCodec.write(obj.getChunks(), obj.getFlags(), writer);
    }
}
