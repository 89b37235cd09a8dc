/*
 * Reads and writes a palette held by a WmfDibRef. After the SetIndexHandler part comes a short
 * that must be 768, an int count, and that many shorts of colour data. The count is checked
 * against the bytes left in the record, as computed by RecordSizeCalculator, before any colours
 * are read.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRef;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RecordSizeCalculator;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.ObjectExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.StringExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;

public class PaletteHandler extends SetIndexHandler {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfDibRef dibRef = TypeHelper.CastTo(record, WmfDibRef.class);
        if (dibRef == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(record).getName()}));
        } else {
            super.readRecord(record, reader, sizedRecord);
            int paletteStart = reader.readShort();
            // 768 is the 0x0300 named in the error. Any other start value ends the read with
            // UnsupportedFormatException.
            if (paletteStart != 768) {
                throw new UnsupportedFormatException("Palette start mast be 0x0300");
            } else {
                int count = reader.readInt();
                // Bytes still unread in this record: its computed byte size minus what the reader
                // has advanced since the start position, which includes the base class's part.
                long remaining = RecordSizeCalculator.computeByteSize(sizedRecord) - (reader.getPosition() - reader.getStartPosition());
                // Each colour is a two-byte short, and the product is formed as a long so a huge
                // count cannot wrap. With 20 bytes left, a count of 10 passes while 11 throws, as
                // does any negative count.
                if (count < 0 || (long)count * 2L > remaining) {
                    throw new UnsupportedFormatException("Palette entry count exceeds record size");
                }
                dibRef.getRecord().setColors(reader.readShorts(count));
            }
        }
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
        WmfDibRef dibRef = TypeHelper.CastTo(record, WmfDibRef.class);
        if (dibRef == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(record).getName()}));
        } else {
            // The start marker and the array length are written before the colours, mirroring the
            // read.
            writer.writeShort((short)768);
            writer.writeInt(dibRef.getRecord().getColors().length);
            writer.writeShorts(dibRef.getRecord().getColors());
        }
    }

    public PaletteHandler() {
    }
}
