/*
 * Handles the page-transform record, whose only payload field is a page scale read and written as
 * a single-precision float. Both directions check getDataSize first. A record with no data
 * therefore reads and writes nothing, while a record with data carries the scale.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.engine.drawing.imaging.ff.emf.emfplus.records.EmfPlusSetPageTransformRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.DecodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.EncodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamReader;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamWriter;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.util.Operators;

public class SetPageTransformRecordCodec extends EmfPlusRecordBase {
    /**
     * Example: a data size of 4 reads one float, while a data size of 0 leaves the page scale
     * unset here and the reader unmoved.
     */
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryStreamReader reader, DecodeContext context) {
        EmfPlusSetPageTransformRecord record = new EmfPlusSetPageTransformRecord(records[0]);
        if (record.getDataSize() > 0) {
            record.setPageScale(reader.readSingle());
        }
        records[0] = record;
        return true;
    }

    /**
     * Uses the same data-size test as decode, so the bytes written here are exactly the bytes
     * decode would expect to read back.
     */
    @Override
    public void encode(EmfPlusRecord record, BinaryStreamWriter writer, EncodeContext context) {
        EmfPlusSetPageTransformRecord pageTransformRecord = Operators.cast(record, EmfPlusSetPageTransformRecord.class);
        if (pageTransformRecord.getDataSize() > 0) {
            writer.writeSingle(pageTransformRecord.getPageScale());
        }
    }
}
