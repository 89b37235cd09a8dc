/*
 * Handles the four fields of a WmfIndexedRecord: end index and start index as signed 16-bit
 * values, then width and height as unsigned 16-bit values. The write side emits the same four
 * fields in the same order with writeShort. A record of another type makes either method throw
 * ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexedRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class RectangleHandler extends RecordCodec {
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
      WmfIndexedRecord indexed;
      if ((indexed = TypeHelper.CastTo(record, WmfIndexedRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
      } else {
         // End index comes before start index in the stream, and swapping these two setters would
         // silently exchange the values rather than fail.
         indexed.setEndIndex(reader.readInt16());
         indexed.setStartIndex(reader.readInt16());
         // Width and height are read unsigned but written back with writeShort, one short each.
         indexed.setWidth(reader.readUInt16());
         indexed.setHeight(reader.readUInt16());
      }
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
      WmfIndexedRecord indexed;
      if ((indexed = TypeHelper.CastTo(record, WmfIndexedRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
      } else {
         // This keeps the readRecord order, since any reordering changes the meaning of the bytes
         // without raising an error.
         writer.writeShort(indexed.getEndIndex());
         writer.writeShort(indexed.getStartIndex());
         writer.writeShort(indexed.getWidth());
         writer.writeShort(indexed.getHeight());
      }
   }
}
