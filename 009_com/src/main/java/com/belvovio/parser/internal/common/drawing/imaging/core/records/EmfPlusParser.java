package com.belvovio.parser.internal.common.drawing.imaging.core.records;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.common.drawing.imaging.core.collectors.RecordCollector;
import com.belvovio.parser.internal.common.drawing.imaging.core.objects.ObjectRecord;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordReader;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.MemoryStream;

import java.util.List;

/// <summary>
/// Parser responsible for converting <see cref="ObjectRecord"/> which includes "EMF+" bytes markers into list of EMF+ shapes <see cref="Shape2"/>.
/// </summary>
public class EmfPlusParser {

    /// <summary>
    /// Returns list of <see cref="Shape2"/> if EMF+ markers are found in <see cref="ObjectRecord"/>, otherwise returns <see langword="null"/>.
    /// </summary>
    public static List<Shape2> parse(ObjectRecord objectRecord) {
        // The first four bytes of the record data must be the marker.
        MemoryStream memoryStream = new MemoryStream(objectRecord.getData());
        BinaryReader binaryReader = new BinaryReader(memoryStream);
        int EMF_PLUS_MARKER = 0x2B464D45; // "EMF+" in little-endian byte order
        if (binaryReader.readInt() == EMF_PLUS_MARKER) {
            RecordCollector collector = new RecordCollector();
            // The record reader shares the stream, so reading continues right after the marker.
            EmfPlusRecordReader emfPlusRecordReader = new EmfPlusRecordReader(collector, memoryStream);
            emfPlusRecordReader.readRecords(objectRecord.getOffset());
            return collector.getRecords();
        }
        // Returns null rather than an empty list, so callers can tell a record without the marker
        // from one with no shapes.
        return null;
    }
}
