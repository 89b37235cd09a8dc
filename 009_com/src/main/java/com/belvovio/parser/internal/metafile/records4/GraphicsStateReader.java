/*
 * Reads a graphics state in which each field is present only when its bit in the flags mask is
 * set, from bit 1 through bit 0x1000. Fields are read in ascending bit order, which fixes their
 * layout in the stream. Fields whose bit is clear keep the record's defaults. Nested readers
 * handle the header, transform, font, solid brush and extra data.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ExtraData;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.FillHeader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Font;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.GraphicsState;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.SolidBrush;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Transform;

public class GraphicsStateReader extends RecordReader {
    /**
     * Presence mask; a value of 0 reads nothing and returns an empty state.
     */
    private final long flags;

    public GraphicsStateReader(long flags) {
        this.flags = flags;
    } 
    @Override
    public Record read(BinaryRecordReader reader) {
        GraphicsState record = new GraphicsState();
        if ((this.flags & 1) > 0) {
            record.setHeader((FillHeader)new FillHeaderReader().read(reader));
        }
        if ((this.flags & 2) > 0) {
            // Offset and length are 16-bit values widened to long, and the mask keeps them
            // non-negative. For example, flags 0x06 reads two 16-bit values, offset then length,
            // and nothing else.
            record.setOffset(reader.readUInt16() & 0xffffffffL);
        }
        if ((this.flags & 4) > 0) {
            record.setLength(reader.readUInt16() & 0xffffffffL);
        }
        if ((this.flags & 8) > 0) {
            record.setCount(reader.readUInt16());
        }
        if ((this.flags & 0x10) > 0) {
            record.setX(reader.readSingle());
        }
        if ((this.flags & 0x20) > 0) {
            record.setFlags(reader.readUInt16());
        }
        if ((this.flags & 0x40) > 0) {
            record.setMode(reader.readUInt16());
        }
        if ((this.flags & 0x80) > 0) {
            record.setY(reader.readSingle());
        }
        if ((this.flags & 0x100) > 0) {
            // The checks must stay in this order, because moving one would shift the position
            // every later field is read from.
            record.setTransform((Transform)new TransformReader().read(reader));
        }
        if ((this.flags & 0x200) > 0) {
            record.setIndex(reader.readUInt16());
        }
        if ((this.flags & 0x400) > 0) {
            record.setFont((Font)new FontReader().read(reader));
        }
        if ((this.flags & 0x800) > 0) {
            record.setBrush((SolidBrush)new SolidBrushReader().read(reader));
        }
        if ((this.flags & 0x1000) > 0) {
            record.setExtra((ExtraData)new ExtraDataReader().read(reader));
        }
        return record;
    }
}
