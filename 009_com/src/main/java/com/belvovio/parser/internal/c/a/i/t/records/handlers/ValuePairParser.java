/*
 * Reads two signed 16-bit values into an Offset built from the incoming record, the first as X and
 * the second as Y, and returns it through slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Offset;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class ValuePairParser extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        Offset record = new Offset(recordRef[0]);
        BinaryReader reader = new BinaryReader(stream);
        {
            // The two reads take four bytes in total, and swapping them would swap X and Y.
            record.setOffsetX(reader.readInt16());
            {
                record.setOffsetY(reader.readInt16());
            }
        }

        recordRef[0] = record;
        return true;
    }
}
