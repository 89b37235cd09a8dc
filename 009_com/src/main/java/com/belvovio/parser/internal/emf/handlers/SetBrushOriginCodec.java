/*
 * Round-trips a record whose body is one point. read wraps the header record from slot 0 in a
 * SetBrushOriginRecord, sets its origin from PointCodec and stores it back in slot 0. write casts
 * the record and writes the origin through PointCodec.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.PointCodec;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.common.graphics.imaging.formats.emf.emf.records.SetBrushOriginRecord;

public class SetBrushOriginCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        SetBrushOriginRecord setBrushOriginRecord = new SetBrushOriginRecord(emfRecordArr[0]);
        // PointCodec decides how many bytes the point occupies. write uses the matching
        // writePoint, so both directions consume and produce the same layout.
        setBrushOriginRecord.setOrigin(PointCodec.readPoint(binaryReader));
        emfRecordArr[0] = setBrushOriginRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        PointCodec.writePoint(binaryWriter, TypeHelper.cast(emfRecord, SetBrushOriginRecord.class).getOrigin());
    }
}
