/*
 * Reads a single rectangle into a BoundsRecord that replaces slot 0, and writes that record's
 * bounds back out as a rectangle; no other fields take part in either direction.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.emf.records.BoundsRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;

public class FontRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        BoundsRecord boundsRecord = new BoundsRecord(emfRecordArr[0]);
        // The rectangle read here goes in through writeTo, while write() takes it back out through
        // getBounds().
        boundsRecord.writeTo(RectangleIo.readRectangle(binaryReader));
        emfRecordArr[0] = boundsRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        // TypeHelper.cast turns the generic record into a BoundsRecord before its bounds are
        // written.
        RectangleIo.writeRectangle(binaryWriter, TypeHelper.cast(emfRecord, BoundsRecord.class).getBounds());
    }
}
