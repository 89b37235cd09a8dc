/*
 * Record of type 0x127 with one 16-bit payload. It has the same two-byte layout as ShortRecord but
 * declares its own field and methods instead of inheriting them. Reading and writing use the two
 * bytes at offset, and rendering hands the value to the context's restoreState, which pairs it
 * with the saveState issued by SaveDcRecord.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import java.io.IOException;

import com.belvovio.parser.internal.core.imaging.drawing.formats.binary.ByteCodec;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.BaseRecord;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class ShortValueRecord extends BaseRecord {
    short value;

    public ShortValueRecord() {
    }

    @Override
    public void read(byte[] recordData, int offset, int limit) throws FormatException2, IOException {
        this.value = ByteCodec.readShort(recordData, offset);
    }

    @Override
    public int getRecordType() {
        return 0x127;
    }

    @Override
    public int getDataSize() {
        return 2;
    }

    @Override
    public int write(byte[] buffer, int offset) {
        ByteCodec.writeShort(buffer, offset, this.value);
        return offset + 2;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        // The value is passed through exactly as read; what it selects among the saved states is
        // left entirely to the context.
        context.restoreState(this.value);
        super.render(context, metafile, objectIndex);
    }
}
