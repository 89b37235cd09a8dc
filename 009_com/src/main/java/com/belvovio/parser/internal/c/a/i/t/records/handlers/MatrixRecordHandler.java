/*
 * Reads a payload holding one color, decoded by ColorReader, into a MatrixRecord that replaces the
 * header Shape2 in the wrapper's first slot.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.graphics.shapes3.MatrixRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.emf.plus.parse.ColorReader;
import com.belvovio.parser.internal.io2.Stream;

public class MatrixRecordHandler extends com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordWrapper, Stream stream) {
        final MatrixRecord record = new MatrixRecord(recordWrapper[0]);
        // Bytes after the color, if any, are skipped by readRecords using the header size.
        record.setColor(ColorReader.readColor(new BinaryReader(stream)));
        recordWrapper[0] = record;

        return true;
    }
}
