/*
 * Reads and writes a record of an id, an angle, a weight and a rectangle, held in an
 * EmfPlusCurveRecord. The angle is normalized into [0, 360) and stored through setTension. write
 * emits that stored tension in the angle's slot before the weight, matching the read order. Flag
 * 14 picks RectCodec or RectFCodec for the rectangle in both directions.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusCurveRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.RectCodec;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ScaleRotateHandler extends EmfPlusRecordBase {
    @Override
    public boolean read(EmfPlusRecord[] emfRecord, BinaryReader reader, ObjectTable table) {
        EmfPlusCurveRecord scaleRotateDataRecord = new EmfPlusCurveRecord(emfRecord[0]);
        scaleRotateDataRecord.setId(reader.readInt32());
        // The angle is kept in a local because the weight follows it in the stream and must be
        // read next; normalization happens only after both fields are consumed.
        float angle = reader.readSingle();
        scaleRotateDataRecord.setWeight(reader.readSingle());

        // Normalize the angle into [0, 360)
        angle = angle % 360;
        // Float % keeps the dividend's sign, so -30 stays -30 and becomes 330 here, while 720
        // gives 0 and stays 0.
        if (angle < 0)
            angle += 360;
        scaleRotateDataRecord.setTension(angle);
        if (scaleRotateDataRecord.isFlag14Set()) {
            scaleRotateDataRecord.copyTransformTo(RectCodec.readRect(reader));
        } else {
            scaleRotateDataRecord.copyTransformTo(RectFCodec.readRectF(reader));
        }
        emfRecord[0] = scaleRotateDataRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord emfRecord, BinaryWriter writer, Mode mode) {
        EmfPlusCurveRecord scaleRotateDataRecord = TypeHelper.CastTo(emfRecord, EmfPlusCurveRecord.class);
        writer.writeInt32(scaleRotateDataRecord.getId());
        // Writes the normalized value, so an angle read as -30 is written back as 330.
        writer.writeSingle(scaleRotateDataRecord.getTension());
        writer.writeSingle(scaleRotateDataRecord.getWeight());
        // Same flag test as read, so the rectangle keeps its layout across a read and write.
        if (scaleRotateDataRecord.isFlag14Set()) {
            RectCodec.writeRect(scaleRotateDataRecord.getTransform(), writer);
        } else {
            RectFCodec.writeRectF(scaleRotateDataRecord.getTransform(), writer);
        }
    }
}
