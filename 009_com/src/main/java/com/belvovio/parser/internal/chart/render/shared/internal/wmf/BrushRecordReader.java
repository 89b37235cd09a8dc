/*
 * Converts q[0] into a BrushRecord holding one Brush read through BrushReader from the stream,
 * then writes the new record back into q[0]; nothing is validated here and there is no false
 * return.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objectreaders.BrushReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.Brush;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.BrushRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class BrushRecordReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        BrushRecord brushRecord = new BrushRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // The cast requires BrushReader.read to yield a Brush; any other result throws
        // ClassCastException.
        brushRecord.setBrush((Brush) new BrushReader().read(r));

        q[0] = brushRecord;
        return true;
    }
}
