/*
 * Handles the rendering-origin record, whose payload is two signed 32-bit integers, X then Y,
 * eight bytes in all. Decode fills a typed record and returns it through records[0], and encode
 * writes the two values back in the same order.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.engine.drawing.imaging.ff.emf.emfplus.records.EmfPlusSetRenderingOriginRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.DecodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.EncodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamReader;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamWriter;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.util.Operators;

public class SetRenderingOriginRecordCodec extends EmfPlusRecordBase {
    /**
     * X must be read before Y. Swapping these reads would transpose the origin without raising any
     * error.
     */
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryStreamReader reader, DecodeContext context) {
        EmfPlusSetRenderingOriginRecord record = new EmfPlusSetRenderingOriginRecord(records[0]);
        record.setX(reader.readInt32());
        record.setY(reader.readInt32());
        records[0] = record;
        return true;
    }

    /**
     * The write order matches the read order in decode, so a record written here decodes back to
     * the same X and Y.
     */
    @Override
    public void encode(EmfPlusRecord record, BinaryStreamWriter writer, EncodeContext context) {
        EmfPlusSetRenderingOriginRecord originRecord = Operators.cast(record, EmfPlusSetRenderingOriginRecord.class);
        writer.writeInt32(originRecord.getX());
        writer.writeInt32(originRecord.getY());
    }
}
