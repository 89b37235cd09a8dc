/*
 * Reads and writes a graphics-state record as a fixed sequence of fields. It starts with four
 * single-byte modes, then three 16-bit values for the render origin and text contrast, then two
 * bytes for filter type and pixel offset. A world-to-device matrix follows, and a palette only
 * when hasPalette is true. Decode and encode visit the fields in the same order, and that order
 * alone lines the bytes up, so any field added or moved must change in both.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.engine.drawing.imaging.ff.emf.emfplus.records.EmfPlusSetTSGraphicsRecord;
import com.belvovio.parser.internal.imaging.engine.core.common.emfplus.EmfPlusRecordBase;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.DecodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.context.EncodeContext;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.MatrixSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.serializers.PaletteSerializer;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamReader;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.streams.BinaryStreamWriter;
import com.belvovio.parser.internal.engine.drawing.imaging.toolkit.util.Operators;

public class SetTsGraphicsRecordCodec extends EmfPlusRecordBase {
    @Override
    public boolean decode(EmfPlusRecord[] records, BinaryStreamReader reader, DecodeContext context) {
        EmfPlusSetTSGraphicsRecord record = new EmfPlusSetTSGraphicsRecord(records[0]);
        // The four mode bytes take 4 bytes, the three 16-bit fields take 6 and the two trailing
        // bytes take 2, so 12 bytes come before the matrix.
        record.setAntiAliasMode(reader.readByte());
        record.setTextRenderHint(reader.readByte());
        record.setCompositingMode(reader.readByte());
        record.setCompositingQuality(reader.readByte());
        record.setRenderOriginX(reader.readInt16());
        record.setRenderOriginY(reader.readInt16());
        record.setTextContrast(reader.readInt16());
        record.setFilterType(reader.readByte());
        record.setPixelOffset(reader.readByte());
        // The matrix and palette layouts belong to their serializers. The palette is read only
        // when the record reports one; otherwise nothing is read after the matrix.
        record.setWorldToDevice(MatrixSerializer.read(reader));
        if (record.hasPalette()) {
            record.setPalette(PaletteSerializer.read(reader));
        }
        records[0] = record;
        return true;
    }

    @Override
    public void encode(EmfPlusRecord record, BinaryStreamWriter writer, EncodeContext context) {
        EmfPlusSetTSGraphicsRecord graphicsRecord = Operators.cast(record, EmfPlusSetTSGraphicsRecord.class);
        // Each value goes out with the same width it was read with, bytes for the modes and 16-bit
        // values for the origin and contrast.
        writer.writeByte(graphicsRecord.getAntiAliasMode());
        writer.writeByte(graphicsRecord.getTextRenderHint());
        writer.writeByte(graphicsRecord.getCompositingMode());
        writer.writeByte(graphicsRecord.getCompositingQuality());
        writer.writeInt16(graphicsRecord.getRenderOriginX());
        writer.writeInt16(graphicsRecord.getRenderOriginY());
        writer.writeInt16(graphicsRecord.getTextContrast());
        writer.writeByte(graphicsRecord.getFilterType());
        writer.writeByte(graphicsRecord.getPixelOffset());
        MatrixSerializer.write(graphicsRecord.getWorldToDevice(), writer);
        // Uses the same hasPalette test as decode, so a palette is written exactly when one would
        // be read back.
        if (graphicsRecord.hasPalette()) {
            PaletteSerializer.write(graphicsRecord.getPalette(), writer);
        }
    }
}
