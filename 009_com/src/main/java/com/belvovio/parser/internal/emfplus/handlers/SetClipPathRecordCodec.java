/*
 * Turns a generic record into an EmfPlusSetClipPathRecord by passing it to that constructor.
 * Neither direction touches the stream: decode reads nothing and encode writes nothing.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.engine.drawing.imaging.ff.emf.emfplus.records.EmfPlusSetClipPathRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.DecodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.EncodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamReader;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamWriter;

public class SetClipPathRecordCodec extends EmfPlusRecordBase {
    /**
     * The caller sees the typed record through records[0]; no bytes are taken from the reader
     * here.
     */
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryStreamReader reader, DecodeContext context) {
        records[0] = new EmfPlusSetClipPathRecord(records[0]);
        return true;
    }

    /**
     * Writes no bytes, mirroring decode, which reads none.
     */
    @Override
    public void encode(EmfPlusRecord record, BinaryStreamWriter writer, EncodeContext context) {
    }
}
