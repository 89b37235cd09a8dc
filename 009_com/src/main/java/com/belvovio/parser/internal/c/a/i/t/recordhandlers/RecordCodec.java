/*
 * Declares the pair of operations that concrete codecs implement: filling a given record from an
 * InputReader, and writing a record's body to a WmfRecordWriter.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public abstract class RecordCodec {
    public abstract void readRecord(WmfRecord wmfRecord, InputReader inputReader, WmfSizedRecord sizedRecord);

    public abstract void writeRecord(WmfRecord wmfRecord, WmfRecordWriter wmfRecordWriter);
}
