/*
 * Copies a RegionRecord's bounds rectangle in and out, using the reversed-order rectangle read and
 * write helpers so that both directions share one field order. A record that is not a RegionRecord
 * is rejected with ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.RegionRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class ObjectRefHandler extends RecordCodec {
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
      RegionRecord region;
      // The cast check comes first, so no bytes are consumed for a record of the wrong type.
      if ((region = TypeHelper.CastTo(record, RegionRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
      } else {
         // This is paired with writeRectReversed in writeRecord, and changing either side alone
         // would scramble the stored bounds on a round trip.
         region.setBounds(reader.readRectReversed());
      }
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
      RegionRecord region;
      if ((region = TypeHelper.CastTo(record, RegionRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
      } else {
         // The sizedRecord is not needed on this side, because the bounds rectangle is the entire
         // payload.
         writer.writeRectReversed(region.getBounds());
      }
   }
}
