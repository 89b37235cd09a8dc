/*
 * Handles a record holding an id followed by one rectangle, exposed as an EmfPlusDrawPathRecord.
 * The rectangle layout is chosen by the record's compressed flag rather than flag 14: RectCodec
 * when it is set, RectFCodec otherwise, on both read and write. read stores the typed record back
 * into emfRecord[0].
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusDrawPathRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.RectCodec;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class FlagRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusDrawPathRecord pathRecord = new EmfPlusDrawPathRecord(emfRecord[0]);
        // The id comes first in the stream, so it is read before the rectangle whose layout
        // depends on the flag.
        pathRecord.setId(reader.readInt32());
        if (pathRecord.isCompressed()) {
            pathRecord.copyMatrixTo(RectCodec.readRect(reader));
        } else {
            pathRecord.copyMatrixTo(RectFCodec.readRectF(reader));
        }
        emfRecord[0] = pathRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusDrawPathRecord pathRecord = TypeHelper.CastTo(emfRecord, EmfPlusDrawPathRecord.class);
        writer.writeInt32(pathRecord.getId());
        // Uses the same compressed-flag test as read, so the rectangle is written in the layout it
        // was read in.
        if (pathRecord.isCompressed()) {
            RectCodec.writeRect(pathRecord.getMatrix(), writer);
        } else {
            RectFCodec.writeRectF(pathRecord.getMatrix(), writer);
        }
    }
}
