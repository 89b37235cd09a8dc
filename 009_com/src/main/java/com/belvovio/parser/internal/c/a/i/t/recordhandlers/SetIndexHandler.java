/*
 * Fills the index of a WmfIndexHolder from a single signed 32-bit read. Any other record type
 * makes readRecord throw ArgumentException2 with both class names.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexHolder;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class SetIndexHandler extends RecordCodec {
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
      WmfIndexHolder indexHolder;
      // The check runs before the read, so a rejected record leaves the reader position unchanged.
      if ((indexHolder = TypeHelper.CastTo(record, WmfIndexHolder.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
      } else {
         // Unlike the 16-bit index read in DeleteObjectHandler, this uses readInt32, so the
         // payload is one 32-bit value and sizedRecord is not used.
         indexHolder.setIndex(reader.readInt32());
      }
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
      throw new NotImplementedException2();
   }
}
