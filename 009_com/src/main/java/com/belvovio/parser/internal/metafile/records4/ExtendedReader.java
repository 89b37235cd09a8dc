/*
 * Reads an extended record: type, version, a color table, a color pair, then a length-prefixed
 * data block. A flags value on the record decides whether the body is an object record or a
 * region. The same flags are handed to ObjectStyleReader to pick the optional style parts read
 * last.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.lib.core.imaging.internal.headers.HeaderReader;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ColorPair;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ColorTable;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ExtendedRecord;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ObjectRecord;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.ObjectStyle;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Record;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.RecordBody;
import com.belvovio.parser.internal.lib.core.imaging.internal.records.Region;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class ExtendedReader extends RecordReader
{
    public Record read(BinaryRecordReader reader)
    {
        ExtendedRecord extended = new ExtendedRecord();
        extended.setType(reader.readUInt32() & 0xFFFFFFFFL);
        extended.setVersion(reader.readUInt32() & 0xFFFFFFFFL);
        extended.setColorTable((ColorTable)new ColorTableReader().read(reader));
        extended.setColors((ColorPair)new ColorPairReader().read(reader));
        extended.setDataLength(reader.readUInt32());
        // The length read just before sets the size of this block, so the two reads must stay
        // adjacent.
        extended.setData(HeaderReader.readData(extended.getDataLength(), reader));

        RecordBody body;
        // With bit 1 set (for example flags 5) the body is an object record; with it clear (flags
        // 4) it is a region.
        if ((extended.getFlags() & 1L) == 1)
            body = (ObjectRecord)new ObjectRecordReader().read(reader);
        else
            body = (Region)new RegionReader().read(reader);

        extended.setBody(body);

        // The style is read after the body, matching the order of the stream.
        extended.setStyle((ObjectStyle)new ObjectStyleReader(extended.getFlags()).read(reader));
        return extended;
    }
}
