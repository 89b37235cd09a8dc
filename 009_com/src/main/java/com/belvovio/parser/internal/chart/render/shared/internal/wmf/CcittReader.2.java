/*
 * Reads an ExtentRecord from two signed 16-bit values, y first and then x, and replaces q[0] with
 * it; nothing is validated, so the method never returns false.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.ExtentRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class CcittReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        ExtentRecord extent = new ExtentRecord(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // Y precedes X in the stream, so swapping these two reads would transpose the extent.
        extent.setY(r.readInt16());
        extent.setX(r.readInt16());

        q[0] = extent;
        return true;
    }
}
