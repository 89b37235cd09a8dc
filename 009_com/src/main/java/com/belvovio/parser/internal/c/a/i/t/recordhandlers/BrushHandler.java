/*
 * Reads and writes the payload of a WmfValuePairRecord: a value read with readUInt24, then two
 * 16-bit fields, flags and mode2. readRecord and writeRecord handle the fields in the same order,
 * so a record that is read here and written back keeps its layout. Either method throws
 * ArgumentException2 when it is given a record of another type.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfValuePairRecord;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class BrushHandler extends RecordCodec {
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
      WmfValuePairRecord valuePair;
      // CastTo yields null for a record that is not a WmfValuePairRecord, and the exception
      // message then names this handler's class and the record's class.
      if ((valuePair = TypeHelper.CastTo(record, WmfValuePairRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
      } else {
         valuePair.setValue(reader.readUInt24());
         valuePair.setFlags(reader.readUInt16());
         valuePair.setMode2(reader.readUInt16());
      }
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
      WmfValuePairRecord valuePair;
      if ((valuePair = TypeHelper.CastTo(record, WmfValuePairRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
      } else {
         // The order here must mirror readRecord (value, flags, mode2), because swapping any two
         // fields would shift every later field when the bytes are read back.
         writer.writeUInt24(valuePair.getValue());
         writer.writeShort(valuePair.getFlags());
         writer.writeShort(valuePair.getMode2());
      }
   }
}
