/*
 * Reads and writes the clip-rectangle record, whose payload is a single rectangle handled entirely
 * by RectFSerializer. Decode wraps the generic record, fills in the rectangle and returns the
 * typed record through records[0]. Encode writes the record's rectangle through the same
 * serializer.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.engine.drawing.imaging.ff.emf.emfplus.records.EmfPlusSetClipRectRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.DecodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.EncodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.RectFSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamReader;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamWriter;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.util.Operators;

public class SetClipRectRecordCodec extends EmfPlusRecordBase {
    /**
     * The rectangle's byte layout belongs to RectFSerializer, so a change there affects both
     * decode and encode at once.
     */
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryStreamReader reader, DecodeContext context) {
        EmfPlusSetClipRectRecord record = new EmfPlusSetClipRectRecord(records[0]);
        record.setClipRect(RectFSerializer.read(reader));
        records[0] = record;
        return true;
    }

    /**
     * Operators.cast converts the incoming record to EmfPlusSetClipRectRecord before its rectangle
     * is written.
     */
    @Override
    public void encode(EmfPlusRecord record, BinaryStreamWriter writer, EncodeContext context) {
        RectFSerializer.write(Operators.cast(record, EmfPlusSetClipRectRecord.class).getClipRect(), writer);
    }
}
