/*
 * Base for records whose payload is a width and height packed as two 16-bit values, used by the
 * viewport and window extent records. The size field is null until read fills it.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import java.awt.Dimension;
import java.io.IOException;

import com.belvovio.parser.internal.core.imaging.drawing.formats.binary.ByteCodec;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.BaseRecord;

public abstract class DimensionRecord extends BaseRecord {
    protected Dimension size;

    public DimensionRecord() {
    }

    @Override
    public void read(byte[] recordData, int offset, int limit) throws FormatException2, IOException {
        // The short at offset becomes the height and the short at offset + 2 becomes the width;
        // for example, stored 600 then 800 gives a Dimension 800 wide and 600 tall.
        this.size = new Dimension(ByteCodec.readShort(recordData, offset + 2), ByteCodec.readShort(recordData, offset));
    }

    @Override
    public int getDataSize() {
        return 4;
    }

    @Override
    public int write(byte[] buffer, int offset) {
        ByteCodec.writeDimension(buffer, offset, this.size);
        return offset + 4;
    }
}
