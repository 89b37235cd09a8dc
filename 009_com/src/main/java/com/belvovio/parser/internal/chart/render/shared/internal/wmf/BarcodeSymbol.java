/*
 * Replaces the generic record in q[0] with a ColorRecord built from it, sets its color to a
 * ColorRef read from the stream, and returns true; there is no failure path of its own.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objectreaders.ColorRefReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.ColorRef;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.records.ColorRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class BarcodeSymbol extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        ColorRecord colorRecord = new ColorRecord(q[0]);
        // The cast requires ColorRefReader.read to return a ColorRef; anything else throws
        // ClassCastException before q[0] is replaced.
        colorRecord.setColor((ColorRef) new ColorRefReader().read(new BinaryRecordReader(baseStream)));

        q[0] = colorRecord;
        return true;
    }
}
