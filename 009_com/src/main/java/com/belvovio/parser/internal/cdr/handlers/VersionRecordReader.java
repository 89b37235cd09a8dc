/*
 * Reads the format version as a short and derives the coordinate size from it: 16 below 600, and
 * 32 otherwise. The version is then copied to the record, the document and the settings. The other
 * readers here branch on these context values.
 */
package com.belvovio.parser.internal.cdr.handlers;

import static com.belvovio.parser.internal.core.common.graphics.readers.util.Casts.as;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrVersionRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.DataReader;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.ParseContext;

public class VersionRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int recEndPos) {
        CdrVersionRecord r = as(element, CdrVersionRecord.class);
        if (r == null) return;

        context.setVersion(reader.readShort());
        // This line must follow setVersion, since the size is computed from the version just
        // stored.
        context.setCoordinateSize(context.getVersion() < 600 ? 16 : 32);

        r.setVersion(context.getVersion());
        context.getDocument().setVersion(context.getVersion());
        context.getSettings().setVersion(context.getVersion());
    }
}
