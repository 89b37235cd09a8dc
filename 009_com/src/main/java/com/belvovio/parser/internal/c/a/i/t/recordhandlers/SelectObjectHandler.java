/*
 * Reads and writes a BitmapRecord whose payload is a 16-bit count followed by data whose layout
 * depends on that count. The count selects a DefaultRecordHandler from RecordHandlerFactory, and
 * that handler reads the data on input and writes it on output, so count and data format stay tied
 * together. Records of other types throw ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.BitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.api.imaging.toolkit.escapehandlers.DefaultRecordHandler;
import com.belvovio.parser.internal.core.api.imaging.toolkit.escapehandlers.RecordHandlerFactory;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class SelectObjectHandler extends RecordCodec {
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
      BitmapRecord bitmap;
      if ((bitmap = TypeHelper.CastTo(record, BitmapRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
      } else {
         // The count must be set before the lookup below, because the factory is keyed by it and
         // the handler it returns reads the rest of the payload.
         bitmap.setCount(reader.readUInt16());
         RecordHandlerFactory.getHandler(bitmap.getCount());
         // The chosen handler gets the same reader and sizedRecord, so it continues from the
         // position just after the count.
         bitmap.setData(RecordHandlerFactory.getHandler(bitmap.getCount()).read(reader, sizedRecord));
      }
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
      BitmapRecord bitmap;
      if ((bitmap = TypeHelper.CastTo(record, BitmapRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
      } else {
         // The handler is looked up from the stored count before anything is written, matching the
         // lookup used when reading.
         DefaultRecordHandler handler = RecordHandlerFactory.getHandler(bitmap.getCount());
         // The count is written first so that a reader can pick the same handler before it reaches
         // the data.
         writer.writeShort((short)bitmap.getCount());
         handler.write(bitmap.getData(), writer);
      }
   }
}
