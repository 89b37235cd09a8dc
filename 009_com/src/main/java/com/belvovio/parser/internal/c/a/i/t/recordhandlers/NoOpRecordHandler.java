/*
 * Handles records that carry no parameter data: both methods ignore every argument, so nothing is
 * read from the reader, nothing is written, and the record is left untouched.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class NoOpRecordHandler extends RecordCodec {
     @Override
     public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
     {
     }

     @Override
     public void writeRecord(WmfRecord record, WmfRecordWriter writer)
     {
     }
}
