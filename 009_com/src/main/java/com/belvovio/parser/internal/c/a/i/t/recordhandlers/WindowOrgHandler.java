/*
 * Carries the two signed 16-bit fields of a WmfPairRecord, end index followed by start index,
 * between InputReader and WmfRecordWriter. Both directions use that one order, and both throw
 * ArgumentException2 when the record is not a WmfPairRecord.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfPairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class WindowOrgHandler extends RecordCodec {
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
      WmfPairRecord pair;
      // The type check precedes any read, so the reader does not advance for a rejected record.
      if ((pair = TypeHelper.CastTo(record, WmfPairRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
      } else {
         // End index comes first in the stream, the same order RectangleHandler uses for its
         // leading pair.
         pair.setEndIndex(reader.readInt16());
         pair.setStartIndex(reader.readInt16());
      }
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
      WmfPairRecord pair;
      if ((pair = TypeHelper.CastTo(record, WmfPairRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
      } else {
         // This mirrors readRecord, because writing start before end would swap the values when
         // the bytes are read again.
         writer.writeShort(pair.getEndIndex());
         writer.writeShort(pair.getStartIndex());
      }
   }
}
