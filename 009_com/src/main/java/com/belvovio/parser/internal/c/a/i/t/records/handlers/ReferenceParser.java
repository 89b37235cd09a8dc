/*
 * Reads a bounds value with BoundsReader and copies it into an Anchor made from the incoming
 * record, which then replaces the caller's record in slot 0.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.api.imaging.metafiles.readers.BoundsReader;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Anchor;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.io2.Stream;

public class ReferenceParser extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordRef, Stream stream) {
        Anchor record = new Anchor(recordRef[0]);
        BinaryReader reader = new BinaryReader(stream);
        {
            // The bounds are read through this handler's reader on the shared stream, so the
            // stream advances past them.
            record.copyAnchorBoundsTo(BoundsReader.readBounds(reader).getValue());
        }

        recordRef[0] = record;
        return true;
    }
}
