/*
 * Reads two 32-bit integers into a PairElement built from the incoming record and returns it
 * through slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafiles.records.PairElement;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class ColorPairParser extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        PairElement record = new PairElement(recordRef[0]);
        BinaryReader reader = new BinaryReader(stream);
        {
            // The order of the reads matters: the first integer becomes the first value and the
            // next becomes the second, eight bytes in all.
            record.setFirst(reader.readInt32());
            {
                record.setSecond(reader.readInt32());
            }
        }

        recordRef[0] = record;
        return true;
    }
}
