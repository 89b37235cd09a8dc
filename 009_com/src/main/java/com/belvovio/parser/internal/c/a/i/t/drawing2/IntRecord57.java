/*
 * Record type 57 holds one 32-bit integer, 4 bytes at the given offset, and playing it passes that
 * integer to setArcDirection on the writer.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

import java.io.IOException;

public final class IntRecord57 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    int value;

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        // Only the 4 bytes at start are read; length is not consulted, so any further bytes are
        // left unread.
        this.value = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
    }

    @Override
    public int getType() {
        return 57;
    }

    @Override
    public int getSize() {
        return 4;
    }

    @Override
    public int writeTo(byte[] data, int start) {
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.value);
        // Offset after the value, so start 8 gives 12, in step with getSize.
        return start + 4;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.setArcDirection(this.value);
    }
}
