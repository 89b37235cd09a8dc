/*
 * Reads and writes a WmfPolyRecord that has two layouts. The reader picks a layout by comparing
 * the sized record's size with a value derived from its flags. One layout stores a flags short
 * after the first point. The other has no flags field and instead ends with a bitmap, read into a
 * new WmfExtTextRecord2 that is held as the palette. The writer picks the layout from whether the
 * palette is null, so the layout is kept on a round trip only through that palette field.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfExtTextRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolyRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class PolyRecordHandler extends RecordCodec {
    @Override
    public void readRecord(com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord record, InputReader reader, com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord sizedRecord) {
        WmfPolyRecord rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, WmfPolyRecord.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // a size other than the one derived from the flags means a bitmap follows instead of the flags field
        boolean isPpt4Mode = sizedRecord.getSize() != (3 + (sizedRecord.getFlags() >> 8));

        // Example: flags 0x0500 give 3 + (0x0500 >> 8) = 8. A size of 8 selects the flags layout,
        // and any other size, such as 12, selects the bitmap layout.
        rec.setMode(reader.readUShort());
        rec.setLeft(reader.readShort());
        rec.setTop(reader.readShort());
        rec.setFirst(reader.readPoint().copy());
        // Flags are read only in the non-bitmap layout. They come between the first point and the
        // right and bottom fields, so skipping them keeps those later fields aligned.
        if (!isPpt4Mode) {
            rec.setFlags(reader.readShort());
        }
        rec.setRight(reader.readShort());
        rec.setBottom(reader.readShort());
        rec.setSecond(reader.readPoint().copy());
        // In the bitmap layout a new WmfExtTextRecord2 is set as the palette before
        // DibHelper.readDib fills it, with false as its last argument.
        if (isPpt4Mode) {
            rec.setPalette(new WmfExtTextRecord2());
            DibHelper.readDib(rec.getPalette(), reader, false);
        }
    }

    @Override
    public void writeRecord(com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer) {
        WmfPolyRecord rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, WmfPolyRecord.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        writer.writeShort(rec.getMode());
        writer.writeShort(rec.getLeft());
        writer.writeShort(rec.getTop());
        writer.writePointYX(rec.getFirst().copy());
        // The writer does not look at any size. A null palette selects the flags layout and writes
        // flags in the same place the reader expects them.
        if (rec.getPalette() == null) {
            writer.writeShort(rec.getFlags());
        }
        writer.writeShort(rec.getRight());
        writer.writeShort(rec.getBottom());
        writer.writePointYX(rec.getSecond().copy());
        // A non-null palette selects the bitmap layout, written last by DibHelper.writeDib, the
        // same place readRecord reads it.
        if (rec.getPalette() != null) {
            DibHelper.writeDib(rec.getPalette(), writer);
        }
    }
}
