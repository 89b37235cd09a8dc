/*
 * Converts the incoming record into a ConditionalElement and, depending on its depth, reads one
 * optional 16-bit value.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.metafiles.records.ConditionalElement;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class ConditionalParser extends EmfPlusRecordHandler {

    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        ConditionalElement record = new ConditionalElement(recordRef[0]);
        BinaryReader reader = new BinaryReader(stream);
        {
            // A depth of zero or less leaves the data unset and reads no bytes, so the stream
            // stays where it was.
            if (record.getDepth() > 0)
                record.setData(reader.readInt16());
        }
        recordRef[0] = record;
        return true;
    }
}
