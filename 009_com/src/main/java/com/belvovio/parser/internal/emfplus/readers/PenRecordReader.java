/*
 * Reads a pen record in stream order: flags, type, width, origin point and a counted int array.
 * Then it reads a brush whose reader depends on flag bit 1, and finally the flag-driven pen data.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.BrushBase;
import com.belvovio.parser.internal.core.api.engine.imaging.emfplusobjects.PenRecord;
import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;

class PenRecordReader {
    
    public static PenRecord readPen(BinaryReader reader) {
        PenRecord pen = new PenRecord();
        pen.setFlags(reader.readInt());
        pen.setType(reader.readInt());
        pen.setWidth(PrimitiveReader.readInt(reader));
        // The point returned by PointArrayReader is copied before it is stored on the pen.
        pen.setOrigin(PointArrayReader.readPoint(reader).copy());
        pen.setValueCount(reader.readInt());
        pen.setValues(PrimitiveReader.readIntArray(pen.getValueCount(), reader));
        BrushBase brushBase = null;
        // Bit 1 only chooses the brush reader. PenFlagsReader tests bits 2, 4, 8 and 64, so the
        // same flags word serves both steps.
        if ((pen.getFlags() & 1) == 1) {
            brushBase = BoundedRecordReader.readBoundedRecord(reader);
        } else {
            brushBase = DefaultBrushReader.readBrush(reader);
        }
        pen.setBrush(brushBase);
        // This must run after the brush, since the pen data follows it in the stream.
        PenFlagsReader penFlagsReader = new PenFlagsReader(pen.getFlags());
        pen.setPenData(penFlagsReader.readPenData(reader));
        return pen;
    }

}
