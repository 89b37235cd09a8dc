/*
 * Decodes and encodes a record made of an id, a rectangle count and that many rectangles. The
 * record's hasIntRects flag picks integer or floating-point rectangle codecs. read builds the
 * typed record from the base record in value[0] and puts it back there; write emits the same three
 * parts in the same order.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;
import com.belvovio.parser.internal.core.graphics.imaging.formats.emf.emfplus.records.EmfPlusBitmapRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.emfplus.codec.RectCodec;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class BitmapRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] value, BinaryReader reader, ObjectTable context) {
        EmfPlusBitmapRecord record = new EmfPlusBitmapRecord(value[0]);
        record.setId(reader.readInt32());

        int count = reader.readInt32();
        // The count may not be negative or exceed the record's data size, which limits the array
        // before any rectangle is read. With a data size of 40, a count of 41 throws GifException,
        // while a count of 0 gives an empty array.
        if (count < 0 || count > record.getDataSize()) {
            throw new GifException("Rectangle count is out of record bounds.");
        }
        if (record.hasIntRects()) {
            record.setRects(RectCodec.readRectArray(count, reader));
        } else {
            record.setRects(RectFCodec.readRectFArray(count, reader));
        }

        value[0] = record;
        return true;
    }

    @Override
    public void write(EmfPlusRecord value, BinaryWriter writer, Mode mode) {
        EmfPlusBitmapRecord record = TypeHelper.as(value, EmfPlusBitmapRecord.class);

        writer.writeInt32(record.getId());
        // The count written is the array length, so it always matches the number of rectangles
        // that follow it.
        writer.writeInt32(record.getRects().length);

        if (record.hasIntRects()) {
            RectCodec.writeRectArray(record.getRects(), writer);
        } else {
            RectFCodec.writeRectFArray(record.getRects(), writer);
        }
    }
}
