/*
 * Reads and writes a WmfEmfPlusRef record: a start value followed by a counted list of 32-bit ARGB
 * entries held on the record's inner record. The reader takes the start, then a 16-bit count, then
 * that many ints. The writer emits the same three parts and takes the count from the array length.
 * Writing requires the entry array to be present and throws ArgumentException2 otherwise.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEmfPlusRef;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class PaletteEntriesRecordHandler extends RecordCodec
{
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
    {
        WmfEmfPlusRef wmf = TypeHelper.As(record, WmfEmfPlusRef.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        wmf.setStart(reader.readInt16());

        // The count comes from the stream, not from sizedRecord, and it sets how many ints
        // readInts consumes; for example, a count of 3 reads three ints.
        int count = reader.readInt16();
        wmf.getRecord().setArgb32Entries(reader.readInts(count));
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter)
    {
        WmfEmfPlusRef wmf = TypeHelper.As(record, WmfEmfPlusRef.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        // This check runs before anything is written, so a null array produces no partial output.
        if (wmf.getRecord().getArgb32Entries() == null)
        {
            throw new ArgumentException2("wmfSetPalentries PaletteArgb32Entries not be null");
        }

        recordWriter.writeShort(wmf.getStart());
        // The count is the array length, so it matches the ints written next; three entries write
        // 3 and then three ints.
        recordWriter.writeShort(wmf.getRecord().getArgb32Entries().length);
        recordWriter.writeInts(wmf.getRecord().getArgb32Entries());
    }
}
