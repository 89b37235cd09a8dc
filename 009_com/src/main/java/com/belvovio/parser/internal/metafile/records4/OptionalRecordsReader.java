/*
 * Reads up to two optional records chosen by flag bits: a polyline when bit 1 is set, then a path
 * when bit 2 is set.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.records.OptionalRecords;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Path;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Polyline;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class OptionalRecordsReader extends RecordReader
{
    private final long flags;

    public OptionalRecordsReader(long flags)
    {
        this.flags = flags;
    }

    public Record read(BinaryRecordReader reader)
    {
        OptionalRecords brushOptionalRecords = new OptionalRecords();

        // Flags 3 reads both, polyline first; flags 0 reads nothing and returns an empty holder.
        if ((flags & 1L) > 0)
            brushOptionalRecords.setPolyline((Polyline)new PolylineReader().read(reader));

        if ((flags & 2L) > 0)
            brushOptionalRecords.setPath((Path)new PathReader().read(reader));

        return brushOptionalRecords;
    }
}
