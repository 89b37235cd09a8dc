/*
 * Decodes and encodes an arc-style record. read wraps the generic record held in emfRecord[0] in
 * an EmfPlusArcRecord, fills it from the stream and stores it back in that slot. write emits the
 * same fields in the same order. Flag 14 on the record chooses between the RectCodec and
 * RectFCodec rectangle layouts on both paths, so the flag must not change between a read and a
 * later write of the same record.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusArcRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.RectCodec;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ArcRecordHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusArcRecord arcRecord = new EmfPlusArcRecord(emfRecord[0]);
        // The start angle is held in a local so it can be normalized before it is stored, while
        // the sweep angle that follows it in the stream is stored exactly as read.
        float startangle = reader.readSingle();
        arcRecord.setSweepAngle(reader.readSingle());
        // Java's float remainder keeps the dividend's sign, so -90 stays -90 here and then becomes
        // 270, while 450 becomes 90; write later emits this normalized value, not the raw one.
        startangle = startangle % 360;
        if (startangle < 0)
            startangle += 360;
        arcRecord.setStartAngle(startangle);
        if (arcRecord.isFlag14Set()) {
            arcRecord.copyMatrixTo(RectCodec.readRect(reader));
        } else {
            arcRecord.copyMatrixTo(RectFCodec.readRectF(reader));
        }
        emfRecord[0] = arcRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusArcRecord arcRecord = TypeHelper.CastTo(emfRecord, EmfPlusArcRecord.class);
        writer.writeSingle(arcRecord.getStartAngle());
        writer.writeSingle(arcRecord.getSweepAngle());
        if (arcRecord.isFlag14Set()) {
            RectCodec.writeRect(arcRecord.getMatrix(), writer);
        } else {
            RectFCodec.writeRectF(arcRecord.getMatrix(), writer);
        }
    }
}
