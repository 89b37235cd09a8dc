/*
 * Moves the single index field of a WmfRefRecord between the input and the writer as one 16-bit
 * value. readRecord fills the index from readInt16 and writeRecord emits it with writeShort. Any
 * other record type makes either method throw ArgumentException2 naming both classes.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRefRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class DeleteObjectHandler extends RecordCodec {
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
      WmfRefRecord refRecord;
      // The cast check runs before any read, so a rejected record consumes no input.
      if ((refRecord = TypeHelper.CastTo(record, WmfRefRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
      } else {
         // The sizedRecord argument is not consulted, because the whole payload is exactly one
         // signed 16-bit read.
         refRecord.setIndex(reader.readInt16());
      }
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
      WmfRefRecord refRecord;
      if ((refRecord = TypeHelper.CastTo(record, WmfRefRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
      } else {
         // This must stay the only write here so the output matches the single read in readRecord.
         writer.writeShort(refRecord.getIndex());
      }
   }
}
