/*
 * Extends SetIndexHandler for WmfDibRecord records whose data holds a short, a value read with
 * readUInt24, and another short. readRecord first lets the base class read its part and then reads
 * these three fields into the record's data object. writeRecord writes just the three fields.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.ObjectExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.StringExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException2;

public class FontRecordHandler extends SetIndexHandler {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfDibRecord dibRecord = TypeHelper.CastTo(record, WmfDibRecord.class);
        // Throws ArgumentException2 naming both classes if the record is not a WmfDibRecord.
        if (dibRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(record).getName()}));
        } else {
            // The base class reads first, so the three fields below are taken from the bytes after
            // whatever it consumes.
            super.readRecord(dibRecord, reader, sizedRecord);
            dibRecord.getData().setFirstShort(reader.readShort());
            dibRecord.getData().setMiddleValue(reader.readUInt24());
            dibRecord.getData().setLastShort(reader.readShort());
        }
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
        WmfDibRecord dibRecord = TypeHelper.CastTo(record, WmfDibRecord.class);
        if (dibRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(record).getName()}));
        } else {
            // The getters' values are narrowed to short before writing, so only their low 16 bits
            // reach the output.
            writer.writeShort((short)dibRecord.getData().getFirstShort());
            writer.writeUInt24(dibRecord.getData().getMiddleValue());
            writer.writeShort((short)dibRecord.getData().getLastShort());
        }
    }

    public FontRecordHandler() {
    }
}
