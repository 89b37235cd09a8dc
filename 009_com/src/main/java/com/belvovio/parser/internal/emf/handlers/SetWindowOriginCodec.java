/*
 * Round-trips a record whose body is four 32-bit integers. read wraps the header record from slot
 * 0 in an EllipseRecord2, sets left, top, right and bottom in stream order and returns it through
 * slot 0. write casts back and emits them in that same order.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EllipseRecord2;
import com.belvovio.parser.internal.emf.records.EmfRecord;

public class SetWindowOriginCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        EllipseRecord2 ellipseRecord2 = new EllipseRecord2(emfRecordArr[0]);
        // These four untagged int32 values fill 16 bytes, and their order here must match write.
        // No relation between the edges is checked. For example, left 10 and right 5 are stored
        // and written back as they are.
        ellipseRecord2.setLeft(binaryReader.readInt32());
        ellipseRecord2.setTop(binaryReader.readInt32());
        ellipseRecord2.setRight(binaryReader.readInt32());
        ellipseRecord2.setBottom(binaryReader.readInt32());
        emfRecordArr[0] = ellipseRecord2;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        // The cast targets EllipseRecord2, so this write pairs only with the record produced by
        // read above.
        EllipseRecord2 ellipseRecord2 = TypeHelper.cast(emfRecord, EllipseRecord2.class);
        binaryWriter.writeInt32(ellipseRecord2.getLeft());
        binaryWriter.writeInt32(ellipseRecord2.getTop());
        binaryWriter.writeInt32(ellipseRecord2.getRight());
        binaryWriter.writeInt32(ellipseRecord2.getBottom());
    }
}
