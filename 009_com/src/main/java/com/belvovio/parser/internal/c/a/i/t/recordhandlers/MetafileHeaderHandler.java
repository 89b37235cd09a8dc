/*
 * Reads and writes the font-style description carried by a WmfBitmapRecord: five shorts, eight
 * single bytes, a face name and optional trailing bytes, all stored in the record's EmfPathObject
 * info. readRecord relies on SetIndexHandler reading first, then measures what is left of the
 * record with RecordSizeCalculator to size the name and the trailing block. writeRecord writes the
 * same fields, ending the name with a terminator instead of sizing it to a length.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfNibbleValue;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RecordSizeCalculator;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.ObjectExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.StringExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject;

public class MetafileHeaderHandler extends SetIndexHandler {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfBitmapRecord bitmapRecord = TypeHelper.CastTo(record, WmfBitmapRecord.class);
        if (bitmapRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(record).getName()}));
        } else {
            // This must run before the field reads, since the name and trailing lengths are
            // measured from the reader's start position and count the base class's bytes too.
            super.readRecord(record, reader, sizedRecord);
            EmfPathObject info = bitmapRecord.getInfo();
            info.setHeight(reader.readShort());
            info.setWidth(reader.readShort());
            info.setReserved(reader.readShort());
            info.setOrientation(reader.readShort());
            info.setWeight(reader.readShort());
            info.setItalic(reader.readByte());
            info.setUnderline(reader.readByte());
            info.setStrikeOut(reader.readByte());
            info.setCharSet(reader.readByte());
            info.setOutPrecision(reader.readByte());
            info.setClipPrecision(reader.readByte());
            info.setQuality(reader.readByte());
            // The last byte is wrapped in WmfNibbleValue, and writeRecord writes it back with
            // getPacked.
            info.setPitchAndFamily(new WmfNibbleValue(reader.readByte()));
            long byteSize = RecordSizeCalculator.computeByteSize(sizedRecord);
            // All bytes of the record not yet consumed are offered to readString. With a byte size
            // of 50 and 18 bytes read so far, the name is read with length 32.
            int nameLength = (int)(byteSize - (reader.getPosition() - reader.getStartPosition()));
            bitmapRecord.getInfo().setFaceName(reader.readString(nameLength));
            // Measured again after the name, so it covers whatever readString left unread.
            int trailingLength = (int)(byteSize - (reader.getPosition() - reader.getStartPosition()));
            // A remainder of 2 bytes or fewer is not stored.
            if (trailingLength > 2) {
                bitmapRecord.setBytes(reader.readBytes(trailingLength));
            }

        }
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
        WmfBitmapRecord bitmapRecord = TypeHelper.CastTo(record, WmfBitmapRecord.class);
        if (bitmapRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(record).getName()}));
        } else {
            EmfPathObject info = bitmapRecord.getInfo();
            writer.writeShort((short)info.getHeight());
            writer.writeShort((short)info.getWidth());
            writer.writeShort((short)info.getReserved());
            writer.writeShort((short)info.getOrientation());
            writer.writeShort((short)info.getWeight());
            writer.writeByte(info.getItalic());
            writer.writeByte(info.getUnderline());
            writer.writeByte(info.getStrikeOut());
            writer.writeByte(info.getCharSet());
            writer.writeByte(info.getOutPrecision());
            writer.writeByte(info.getClipPrecision());
            writer.writeByte(info.getQuality());
            writer.writeByte(info.getPitchAndFamily().getPacked());
            writer.writeNullTerminatedString(info.getFaceName());
            // Trailing bytes are written only when the record holds them.
            if (bitmapRecord.getBytes() != null) {
                writer.writeBytes(bitmapRecord.getBytes());
            }

        }
    }

    public MetafileHeaderHandler() {
    }
}
