/*
 * Keeps a record's bytes uninterpreted. read copies recordSize bytes from the stream, write copies
 * them back unchanged, getSize is their count, and play pushes the raw array to the render
 * context.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.context.RenderContext;
import com.belvovio.parser.internal.core.imaging.formats.drawing.base.BaseRecord;
import com.belvovio.parser.internal.metafile.Metafile;

import java.io.IOException;

public final class RawDataRecord extends BaseRecord {
    byte[] data;

    @Override
    public int getType() {
        return 247;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void read(byte[] metaStream, int offset, int recordSize) throws FormatException2, IOException {
        // recordSize bytes must be available from offset, or the loop throws
        // ArrayIndexOutOfBoundsException.
        data = new byte[recordSize];
        for (int i = 0; i < recordSize; i++) {
            data[i] = metaStream[offset + i];
        }
    }

    @Override
    public int write(byte[] metaStream, int offset) {
        for (int i = 0; i < data.length; i++) {
            metaStream[offset + i] = data[i];
        }
        // Returns the offset just past the copied bytes; for example, offset 10 with 6 bytes gives
        // 16.
        return offset + data.length;
    }

    @Override
    public void play(RenderContext ps, Metafile gdi, int depth) throws FormatException2 {
        // The stored array itself is pushed, not a copy.
        ps.push(data);
        super.play(ps, gdi, depth);
    }
}
