/*
 * Carries a single 16-bit index for a WmfPlainIndexRecord. readRecord stores one short from the
 * InputReader as the record's index, and writeRecord writes the index back as a short. Records of
 * any other type are refused with an ArgumentException2 before anything is read or written.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.external.graphics.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPlainIndexRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class PenRecordCodec extends RecordCodec {
    @Override
    public void readRecord(WmfRecord wmfRecord, InputReader inputReader, WmfSizedRecord sizedRecord) {
        WmfPlainIndexRecord castTo = TypeHelper.castTo(wmfRecord, WmfPlainIndexRecord.class);
        // A null cast means the record is not a WmfPlainIndexRecord. The message names this
        // codec's type and the record's type.
        if (castTo == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(wmfRecord).getName()}));
        }
        // Only one short is read, so an index filled here always lies between -32768 and 32767.
        castTo.setIndex(inputReader.readShort());
    }

    @Override
    public void writeRecord(WmfRecord wmfRecord, WmfRecordWriter wmfRecordWriter) {
        WmfPlainIndexRecord wmfPlainIndexRecord = TypeHelper.castTo(wmfRecord, WmfPlainIndexRecord.class);
        if (wmfPlainIndexRecord == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(wmfRecord).getName()}));
        }
        // The cast keeps only the low 16 bits. An index outside the short range, for example
        // 40000, would be written as -25536 and read back changed.
        wmfRecordWriter.write((short) wmfPlainIndexRecord.getIndex());
    }
}
