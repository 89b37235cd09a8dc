/*
 * Reads a record that holds one object whose size depends on the record: the record's own word
 * count fixes how many bytes SizedObjectReader consumes. Records shorter than three words are
 * rejected with a warning and false, leaving q[0] as it was.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.chart.render.shared.internal.diagnostics.Log;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objectreaders.SizedObjectReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.SizedObject;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.shared.internal.records.SizedObjectRecord;

public class CipherData extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        SizedObjectRecord objectRecord = new SizedObjectRecord(q[0]);

        // Three words is the minimum because the payload length below is words * 2 - 6. For
        // example, 10 words give 20 - 6 = 14 bytes, 3 words give 0, and fewer would go below zero.
        if ((objectRecord.getSizeInWords() & 0xffffffffL) < 3L) {
            Log.warning("Invalid record size for SizedObjectRecord");
            return false;
        }

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        // record size in words turned into bytes, minus the 6-byte record header
        objectRecord.setObject((SizedObject) new SizedObjectReader(((objectRecord.getSizeInWords() & 0xffffffffL) * 2L & 0xffffffffL) - 6L & 0xffffffffL).read(r));

        q[0] = objectRecord;
        return true;
    }
}
