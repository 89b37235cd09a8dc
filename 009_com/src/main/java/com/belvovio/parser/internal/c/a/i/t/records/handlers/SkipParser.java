/*
 * Replaces the incoming record with a SkipElement. A BinaryReader is created over the stream, but
 * no field is read through it, so this handler reads none of the payload itself.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.core.api.imaging.metafiles.records.SkipElement;
import com.belvovio.parser.internal.io2.Stream;

public class SkipParser extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        SkipElement record = new SkipElement(recordRef[0]);
        new BinaryReader(stream);

        recordRef[0] = record;
        return true;
    }

}
