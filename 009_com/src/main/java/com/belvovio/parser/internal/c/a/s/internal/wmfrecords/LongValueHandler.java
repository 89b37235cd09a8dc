/*
 * Emits a long record's value after the 16-bit byte count, using the writer's writeValue overload
 * chosen by the value's type. The result is always true.
 */
package com.belvovio.parser.internal.c.a.s.internal.wmfrecords;

import com.belvovio.parser.internal.ported.dotnet.system.internal.layout.LongValueRecord;
import com.belvovio.parser.internal.ported.dotnet.system.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class LongValueHandler extends RecordHandler {

    @Override
    protected boolean handle(MetafileRecord record, BinaryWriter writer) {
        writer.writeValue(((LongValueRecord) record).getValue());
        return true;
    }
}
