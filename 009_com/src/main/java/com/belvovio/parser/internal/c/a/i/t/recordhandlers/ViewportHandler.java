/*
 * Moves a WmfPathRecord between the reader and writer as two points followed by a rectangle.
 * Reading uses readPoint twice and then readRect, and writing uses writePointYX twice and then
 * writeRectReversed. The three fields keep the same order in both directions.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfPathRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.ObjectExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.StringExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException2;

public class ViewportHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfPathRecord pathRecord = TypeHelper.CastTo(record, WmfPathRecord.class);
        // Any record other than a WmfPathRecord makes the handler throw ArgumentException2 with
        // both class names.
        if (pathRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(record).getName()}));
        } else {
            // Start is read before end. Swapping these two calls, here or in writeRecord, would
            // exchange the points of every record.
            pathRecord.setStart(reader.readPoint());
            pathRecord.setEnd(reader.readPoint());
            pathRecord.setPosition(reader.readRect());
        }
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
        WmfPathRecord pathRecord = TypeHelper.CastTo(record, WmfPathRecord.class);
        if (pathRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(record).getName()}));
        } else {
            writer.writePointYX(pathRecord.getStart());
            writer.writePointYX(pathRecord.getEnd());
            writer.writeRectReversed(pathRecord.getPosition());
        }
    }

    public ViewportHandler() {
    }
}
