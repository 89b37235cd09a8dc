/*
 * Reads and writes the position rectangle of a BrushRecord, and nothing else, through the
 * reversed-order rectangle helpers of InputReader and WmfRecordWriter.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.BrushRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class ObjectValueHandler extends RecordCodec {
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
      BrushRecord brush;
      // A non-BrushRecord argument throws ArgumentException2 before any input is read, and the
      // message carries both class names.
      if ((brush = TypeHelper.CastTo(record, BrushRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
      } else {
         // The whole payload is one rectangle, so the sizedRecord passed in goes unused here.
         brush.setPosition(reader.readRectReversed());
      }
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
      BrushRecord brush;
      if ((brush = TypeHelper.CastTo(record, BrushRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
      } else {
         // This mirrors the readRectReversed call above, so the position survives a read followed
         // by a write unchanged.
         writer.writeRectReversed(brush.getPosition());
      }
   }
}
