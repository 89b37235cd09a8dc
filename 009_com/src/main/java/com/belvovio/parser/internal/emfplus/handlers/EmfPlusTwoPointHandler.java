/*
 * Reads and writes an EmfPlusTwoPointRecord payload of two float rectangles followed by an int32
 * flags value. Both rectangles always use RectFCodec. No flag on the record changes the layout,
 * and the flags are stored as read.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusTwoPointRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPlusTwoPointHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable) {
        EmfPlusTwoPointRecord twoPointRecord = new EmfPlusTwoPointRecord(outputRecord[0]);
        // The order is first rectangle, second rectangle, then flags, and write emits them in the
        // same order.
        twoPointRecord.setFirstRect(RectFCodec.readRectF(reader));
        twoPointRecord.setSecondRect(RectFCodec.readRectF(reader));
        twoPointRecord.setFlags(reader.readInt32());
        outputRecord[0] = twoPointRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable) {
        EmfPlusTwoPointRecord twoPointRecord = TypeHelper.CastTo(inputRecord, EmfPlusTwoPointRecord.class);
        RectFCodec.writeRectF(twoPointRecord.getFirstRect(), writer);
        RectFCodec.writeRectF(twoPointRecord.getSecondRect(), writer);
        // Flags come last on both sides, after the two rectangles.
        writer.writeInt32(twoPointRecord.getFlags());
    }
}
