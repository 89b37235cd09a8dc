/*
 * Serves records that carry no payload: both methods are empty, so reading consumes no input,
 * writing emits nothing, and any record type is accepted without a cast check.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

/**
 * Codec dummy to parse <code>Records</code> without a value.
 */
public class EmptyHandler extends RecordCodec {
   /**
    * No bytes are read, so the reader position stays where the caller left it.
    */
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
   }
}
