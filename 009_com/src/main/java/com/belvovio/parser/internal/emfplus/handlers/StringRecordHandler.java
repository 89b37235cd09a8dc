/*
 * Reads and writes a text-drawing record as an EmfPlusDrawStringRecord: brush id, format id, a
 * character length, a layout rectangle in RectFCodec form, then the string. read notes the stream
 * position at the start of the payload. Afterwards it passes the difference between the data size
 * and the bytes consumed to seek with origin 1. write emits the same fields and then pads the
 * writer to a four-byte boundary.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusDrawStringRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;

public class StringRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusDrawStringRecord stringRecord = new EmfPlusDrawStringRecord(emfRecord[0]);
        // The position is captured before any field is read, so the number of payload bytes
        // consumed can be measured once the string is read.
        long filled = reader.getStream().getPosition();
        stringRecord.setBrushId(reader.readInt32());
        stringRecord.setFormatId(reader.readInt32());
        // The length is checked against the data size before it sizes the string read; a length of
        // 500 in a record whose data size is 60 throws here.
        stringRecord.setLength(checkCount(reader.readInt32(), stringRecord.getDataSize()));
        stringRecord.setLayout(RectFCodec.readRectF(reader));
        // The string is read after the layout, using the checked length as its size.
        stringRecord.setStringData(BinaryArrayIo.readString(stringRecord.getLength(), reader));
        // With a data size of 60 and 52 bytes consumed since the start position, missingbytes is
        // 8; if the fields consumed exactly the data size, it is 0.
        int missingbytes = stringRecord.getDataSize() - (int) (reader.getStream().getPosition() - filled);
        reader.getStream().seek(missingbytes, 1);
        emfRecord[0] = stringRecord;
        return true;
    }

    /**
     * Accepts 0 through dataSize inclusive, throwing IllegalArgumentException otherwise, and
     * returns the value unchanged.
     */
    private static int checkCount(int count, int dataSize) {
        if (count < 0 || count > dataSize) {
            throw new IllegalArgumentException("Invalid element count: " + count);
        }
        return count;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusDrawStringRecord stringRecord = TypeHelper.CastTo(emfRecord, EmfPlusDrawStringRecord.class);
        writer.writeInt32(stringRecord.getBrushId());
        writer.writeInt32(stringRecord.getFormatId());
        // The stored length is written as is; it is not recomputed from the string data.
        writer.writeInt32(stringRecord.getLength());
        RectFCodec.writeRectF(stringRecord.getLayout(), writer);
        BinaryArrayIo.writeString(stringRecord.getStringData(), writer);
        // Pads the output to a four-byte boundary after the string; read handles such trailing
        // bytes only through the data-size difference it passes to seek.
        BinaryArrayIo.alignWriter(writer, 4);
    }
}
