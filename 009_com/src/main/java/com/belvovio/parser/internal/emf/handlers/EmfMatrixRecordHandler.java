/*
 * Handles records whose payload is one rectangle, read and written by RectangleIo and held as the
 * bounds of a BrushRecord2.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.BrushRecord2;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;

public class EmfMatrixRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] outRecord, BinaryReader reader, ObjectTable objectTable) {
        BrushRecord2 bitPatternRecord2 = new BrushRecord2(outRecord[0]);
        // The rectangle read from the stream is copied into the new record's bounds before that
        // record replaces the raw one in slot 0.
        bitPatternRecord2.copyBoundsTo(RectangleIo.readRectangle(reader));
        outRecord[0] = bitPatternRecord2;

        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter writer, Mode targetMode) {
        // Writes the bounds back with the codec that read them, so the byte layout matches read.
        RectangleIo.writeRectangle(writer, TypeHelper.castTo(record, BrushRecord2.class).getBounds());
    }
}
