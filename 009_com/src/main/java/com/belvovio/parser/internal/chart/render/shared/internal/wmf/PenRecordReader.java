/*
 * Converts q[0] into a PenRecord holding one Pen read by PenReader from the stream, then stores it
 * back in q[0]; nothing is validated here and there is no false return.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objectreaders.PenReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.Pen;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.PenRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class PenRecordReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        PenRecord penRecord = new PenRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // The cast requires PenReader.read to return a Pen; anything else throws
        // ClassCastException before q[0] is replaced.
        penRecord.setPen((Pen) new PenReader().read(r));

        q[0] = penRecord;
        return true;
    }
}
