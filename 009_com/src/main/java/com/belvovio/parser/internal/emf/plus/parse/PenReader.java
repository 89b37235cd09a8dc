/*
 * Reads a pen object as a value, a 32-bit flags field, and exactly one nested record. RecordReader
 * decodes that record, which is then wrapped as a one-element children array.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.MetaRecord;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.ObjectRecord;

public class PenReader {
    public static ObjectRecord readPen(BinaryReader reader) {
        ObjectRecord pen = new ObjectRecord();
        pen.setValue(IntegerReader.readInteger(reader));
        pen.setFlags(reader.readInt32());
        pen.setChildren(new MetaRecord[] { RecordReader.readRecord(reader) });
        return pen;
    }
}
