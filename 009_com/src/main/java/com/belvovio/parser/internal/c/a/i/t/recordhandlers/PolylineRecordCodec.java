/*
 * Serializes a WmfEntryListB as a 16-bit count followed by that many points. On read, the count is
 * stored first and then sizes the points read into the entries. On write, the count is taken from
 * the entries array, then the points follow. A record of any other type fails with
 * ArgumentException2 before any I/O happens.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.external.graphics.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEntryListB;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class PolylineRecordCodec extends RecordCodec {
    @Override
    public void readRecord(WmfRecord wmfRecord, InputReader inputReader, WmfSizedRecord sizedRecord) {
        WmfEntryListB castTo = TypeHelper.castTo(wmfRecord, WmfEntryListB.class);
        // If castTo gives null, the error text reports this codec's type and the record's type.
        if (castTo == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(wmfRecord).getName()}));
        }
        // The count is stored before readPoints is called, because getCount supplies the number of
        // points to read.
        castTo.setCount(inputReader.readShort());
        castTo.setEntries(inputReader.readPoints(castTo.getCount()));
    }

    @Override
    public void writeRecord(WmfRecord wmfRecord, WmfRecordWriter wmfRecordWriter) {
        WmfEntryListB wmfEntryListB = TypeHelper.castTo(wmfRecord, WmfEntryListB.class);
        if (wmfEntryListB == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(wmfRecord).getName()}));
        }
        // The length comes from the entries array, not from getCount. Casting to short wraps
        // values above 32767, for example 40000 becomes -25536.
        wmfRecordWriter.write((short) wmfEntryListB.getEntries().length);
        wmfRecordWriter.writePoints(wmfEntryListB.getEntries());
    }
}
