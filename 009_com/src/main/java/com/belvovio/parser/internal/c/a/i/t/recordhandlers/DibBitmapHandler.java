/*
 * Reads and writes a WmfPenRecord2 whose layout depends on whether an embedded bitmap follows.
 * readRecord infers that from the WmfSizedRecord size and flags, and writeRecord infers it from
 * whether a palette with data is present, so the two checks must agree for a record to keep its
 * layout across a read and a write. The bitmap itself is parsed and emitted through DibHelper.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfExtTextRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPenRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.ObjectExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.StringExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException2;

public class DibBitmapHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfPenRecord2 penRecord = TypeHelper.CastTo(record, WmfPenRecord2.class);
        if (penRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(record).getName()}));
        } else {
            // A record longer than its fixed part carries an embedded bitmap instead of the flags field.
            boolean hasBitmap = sizedRecord.getSize() != (sizedRecord.getFlags() >> 8) + 3;
            // The check compares the size with the high byte of the flags plus 3. Flags 0x0A00
            // give 13, so a size of 13 means no bitmap and any other size means one.
            penRecord.setMode(reader.readInt());
            penRecord.setLeft(reader.readShort());
            penRecord.setTop(reader.readShort());
            penRecord.setFirst(reader.readPoint());
            // The flags short sits between the first point and the right edge, and is read only
            // when no bitmap is present.
            if (!hasBitmap) {
                penRecord.setFlags(reader.readShort());
            }

            penRecord.setRight(reader.readShort());
            penRecord.setBottom(reader.readShort());
            penRecord.setSecond(reader.readPoint());
            if (hasBitmap) {
                // A fresh WmfExtTextRecord2 receives the bitmap. readDib is called with headerOnly
                // false, so the full pixel data is read after the second point.
                penRecord.setPalette(new WmfExtTextRecord2());
                DibHelper.readDib(penRecord.getPalette(), reader, false);
            }

        }
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
        WmfPenRecord2 penRecord = TypeHelper.CastTo(record, WmfPenRecord2.class);
        if (penRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(record).getName()}));
        } else {
            writer.writeInt(penRecord.getMode());
            writer.writeShort(penRecord.getLeft());
            writer.writeShort(penRecord.getTop());
            writer.writePointYX(penRecord.getFirst());
            // A null palette or one with empty data counts as no bitmap, so the flags short is
            // written in the same place readRecord expects it.
            if (penRecord.getPalette() == null || penRecord.getPalette().getData().length == 0) {
                writer.writeShort(penRecord.getFlags());
            }

            writer.writeShort(penRecord.getRight());
            writer.writeShort(penRecord.getBottom());
            writer.writePointYX(penRecord.getSecond());
            // The bitmap goes last, matching the read order.
            if (penRecord.getPalette() != null && penRecord.getPalette().getData().length != 0) {
                DibHelper.writeDib(penRecord.getPalette(), writer);
            }

        }
    }

    public DibBitmapHandler() {
    }
}
