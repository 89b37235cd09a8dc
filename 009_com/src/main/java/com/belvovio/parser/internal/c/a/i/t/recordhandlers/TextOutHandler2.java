/*
 * Reads and writes a WmfTextRecord: a YX source point, a count stored in X, a flag word stored in
 * Y, an optional rectangle, an ANSI string of X characters with an options byte, and an optional
 * array of dx shorts. hasExtendedFlags decides from Y whether the rectangle is present on both
 * read and write, so the two sides agree. On read, fitsInRecord finds the bytes left in the record
 * through RecordSizeCalculator and the reader's start and current positions, and compares them
 * with X times two before reading dx.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfTextRecord;
import com.belvovio.parser.internal.vendor.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RecordSizeCalculator;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class TextOutHandler2 extends RecordCodec {
   @Override
   public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
      WmfTextRecord textRecord;
      if ((textRecord = TypeHelper.CastTo(record, WmfTextRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
      } else {
         textRecord.setSource(reader.readPointYX());
         // X is the character count: it sets both the string length below and the number of dx
         // entries.
         textRecord.setX(reader.readUInt16());
         textRecord.setY(reader.readInt16());
         // This must follow the read of Y, since hasExtendedFlags tests the value just stored
         // there.
         if (hasExtendedFlags(textRecord)) {
            textRecord.setPosition(new Rectangle2(reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16()));
         }

         byte[] options;
         // readAnsiString hands back the option byte through the one-element array, which is why
         // the array is created inline and read on the next line.
         textRecord.setText(reader.readAnsiString(textRecord.getX(), options = new byte[]{0}));
         textRecord.setOptions(options[0]);
         // dx is optional: it is read only when X*2 bytes remain in the record, and otherwise it
         // is left unset.
         if (fitsInRecord(reader, sizedRecord, textRecord)) {
            textRecord.setDx(reader.readShorts(textRecord.getX()));
         }

      }
   }

   @Override
   public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
      WmfTextRecord textRecord;
      if ((textRecord = TypeHelper.CastTo(record, WmfTextRecord.class)) == null) {
         throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
      } else {
         writer.writePointYX(textRecord.getSource());
         // The count is written from the text's length rather than from X, so it matches the
         // string written below.
         writer.writeShort((short)textRecord.getText().length());
         writer.writeShort(textRecord.getY());
         if (hasExtendedFlags(textRecord)) {
            Rectangle2 position = textRecord.getPosition();
            writer.writeShort(position.getX());
            writer.writeShort(position.getY());
            writer.writeShort(position.getWidth());
            writer.writeShort(position.getHeight());
         }

         writer.writeAnsiString(textRecord.getText(), textRecord.getOptions());
         // A null dx writes nothing, mirroring the read side, where dx is read only when it fits.
         if (textRecord.getDx() != null) {
            writer.writeShorts(textRecord.getDx());
         }

      }
   }

   // flag bits 2 and 4 mean a rectangle is stored in the record
   private static boolean hasExtendedFlags(WmfTextRecord textRecord) {
      // Y doubles as the flag word, so with Y = 6 both tests pass and with Y = 1 neither does.
      int flags = textRecord.getY();
      return (flags & 2) == 2 || (flags & 4) == 4;
   }

   // whether the dx values still fit into the remaining bytes of the record
   private static boolean fitsInRecord(InputReader reader, WmfSizedRecord sizedRecord, WmfTextRecord textRecord) {
      long recordSize = RecordSizeCalculator.computeByteSize(sizedRecord);
      // For example, a start of 100, a size of 40 and a position of 120 leave 20 bytes, which is
      // enough for X = 10.
      long remaining = reader.getStartPosition() + recordSize - reader.getPosition();
      return byteLength(textRecord) <= remaining;
   }

   private static int byteLength(WmfTextRecord textRecord) {
      // This counts two bytes per dx entry, matching readShorts(X) in readRecord.
      return textRecord.getX() * 2;
   }
}
