/*
 * Reads a pen: a payload, an unsigned 16-bit selector stored as count, then a style. A selector of
 * 0 reads a linear gradient, 1 reads a dash pattern, and any other value leaves the style null.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.LinearGradient;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Pen;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PenDash;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.PenStyle;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;
import com.belvovio.parser.internal.core.imaging.metafile.internal.payload.PayloadReader;

public class PenReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        Pen record = new Pen();
        record.setPayload(PayloadReader.readPayload(reader));
        record.setCount(reader.readUInt16());
        // The null default covers selectors other than 0 and 1, which read nothing more from the
        // stream.
        PenStyle style = null;
        switch (record.getCount()) {
            case 0: {
                style = (LinearGradient)new LinearGradientReader().read(reader);
                break;
            }
            case 1: {
                style = (PenDash)new PenDashReader().read(reader);
            }
        }
        // The style may be null here, so callers must allow for it.
        record.setStyle(style);
        return record;
    }
}
