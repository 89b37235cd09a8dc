/*
 * Reads and writes one record: an int type tag, then a body whose format depends on the tag. Tags
 * 1 through 5 share one frame format, and two larger tags select an axis payload wrapped in an
 * ObjectRecord or a shape block. writeRecord follows the same switch, so a type is written in the
 * same layout in which it is read.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p573.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p826.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ObjectRecord;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.PathRecord;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.Record;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.RecordBody;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.ShapeRecord;

public final class RecordCodec {
    public static Record readRecord(DataReader loader) {
        Record outRecord = new Record();
        // The type is read first because it alone decides how many bytes follow and in what
        // format.
        outRecord.setType(loader.readInt());
        RecordBody value = null;
        switch (outRecord.getType()) {
            case 0x01:
            case 0x02:
            case 0x03:
            case 0x04:
            case 0x05:
                // The tag is shifted to a zero-based index, so type 3 reaches the frame reader as
                // 2.
                value = TiffRgbFrame.readFrame(outRecord.getType() - 1, loader);
                break;

            case 0x10000000:
                value = new ObjectRecord();
                ((ObjectRecord) value).setPayload(AxisBlockCodec.readAxis(loader));
                break;

            case 0x10000001:
                value = ShapeBlockCodec.readShape(loader);
                break;
        }
        outRecord.setBody(value);
        return outRecord;
    }

    public static void writeRecord(Record record, DataWriter writer) {
        // The tag is always written, even when the switch below writes nothing for an unknown
        // type.
        writer.writeInt(record.getType());
        switch (record.getType()) {
            case 0x01:
            case 0x02:
            case 0x03:
            case 0x04:
            case 0x05:
                // The stored value is cast to the class that matches the tag before being passed
                // on.
                TiffRgbFrame.writeFrame(ImageHelper.cast(record.getValue(), PathRecord.class), writer);
                break;

            case 0x10000000:
                AxisBlockCodec.writeAxis(ImageHelper.cast(record.getValue(), ObjectRecord.class).getPayload(), writer);
                break;

            case 0x10000001:
                ShapeBlockCodec.writeShape(ImageHelper.cast(record.getValue(), ShapeRecord.class), writer);
                break;
        }
    }
}
