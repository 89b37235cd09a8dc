/*
 * Reads, writes and plays a record of type 75 holding a usage int and an optional packed DIB; play
 * passes both to the writer's drawDib, so read must have set them first.
 */
package com.belvovio.parser.internal.engine.core.impl.tools.records;

import com.belvovio.parser.internal.engine.core.impl.tools.codec.ByteCodec;
import com.belvovio.parser.internal.engine.core.impl.tools.dib.PackedDib;
import com.belvovio.parser.internal.engine.core.impl.tools.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.engine.core.impl.tools.playback.RecordWriter;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord;

import java.io.IOException;

public final class BackgroundColorChunk extends BaseRecord {
    int usage;
    PackedDib header;

    // region override

    @Override
    public void read(byte[] data, int offset, int size) throws FormatException2, IOException {
        // The first field is skipped on read; writeTo fills it with the DIB size, or 0 when there
        // is none.
        offset += 4;        // header size (4), skipped
        usage = ByteCodec.readInt(data, offset);  // 4
        offset += 4;
        // The DIB is read only if the position after both ints is below size; from offset 0 that
        // position is 8, so a size of 8 leaves header null.
        if (offset < size) {
            header = new PackedDib();
            int next = offset + header.read(data, offset);
        } else
            header = null;
    }

    // endregion

    // region BaseRecord

    @Override
    public int getType() {
        return 75;
    }

    @Override
    public int getSize() {
        // Two 4-byte ints plus the DIB, e.g. 8 + 40 = 48 for a 40-byte header.
        return 8 + (header != null ? header.getSize() : 0);
    }

    @Override
    public int writeTo(byte[] data, int offset) {
        ByteCodec.writeInt(data, offset, header != null ? header.getSize() : 0);        //4
        offset += 4;
        ByteCodec.writeInt(data, offset, usage);                  // 4
        offset += 4;
        if (header != null)
            offset = header.writeTo(data, offset);
        return offset;
    }

    // endregion

    // region Record

    @Override
    protected void play(
            RecordWriter writer,
            Metafile metafile,
            int brushHandle) throws FormatException2 {
        writer.drawDib(header, usage);
    }

    // endregion
}
