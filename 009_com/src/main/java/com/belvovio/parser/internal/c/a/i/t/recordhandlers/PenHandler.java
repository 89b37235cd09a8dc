/*
 * Serializes a MapModeRecord as four consecutive fields: a signed 16-bit mode, a color reference
 * read with readUInt24, then style flags and style mode as unsigned 16-bit values. readRecord and
 * writeRecord walk the fields in the same sequence, which is what lets a written record be read
 * back. A record of any other type throws ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.MapModeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class PenHandler extends RecordCodec {
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
      MapModeRecord mapMode;
      // The record's type is checked before the first read, so a mismatch leaves the reader
      // untouched.
      if ((mapMode = TypeHelper.CastTo(record, MapModeRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
      } else {
         // Mode must be read before the colour, because each read advances the reader past the
         // bytes it took.
         mapMode.setMode(reader.readInt16());
         mapMode.setColorRef(reader.readUInt24());
         mapMode.setStyleFlags(reader.readUInt16());
         mapMode.setStyleMode(reader.readUInt16());
      }
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
      MapModeRecord mapMode;
      if ((mapMode = TypeHelper.CastTo(record, MapModeRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
      } else {
         // The write order follows readRecord exactly: mode, colour reference, style flags, style
         // mode.
         writer.writeShort(mapMode.getMode());
         writer.writeUInt24(mapMode.getColorRef());
         writer.writeShort(mapMode.getStyleFlags());
         writer.writeShort(mapMode.getStyleMode());
      }
   }
}
