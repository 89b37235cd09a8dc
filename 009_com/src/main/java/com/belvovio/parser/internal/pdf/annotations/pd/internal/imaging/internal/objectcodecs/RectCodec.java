/*
 * Reads and writes RectData as an int32 flags value followed by two floats, x then y. write
 * mirrors read field for field.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.RectData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;

public final class RectCodec {
    public static RectData read(DataReader reader) {
        RectData result = new RectData();
        result.setFlags(reader.readInt32());
        result.setX(reader.readFloat());
        result.setY(reader.readFloat());
        return result;
    }

    public static void write(RectData obj, DataWriter writer) {
        writer.writeInt32(obj.getFlags());
        // Any change to the field order here has to be made in read as well.
        writer.writeFloat(obj.getX());
        writer.writeFloat(obj.getY());
    }
}
