/*
 * Record type 40 holds one 32-bit integer, 4 bytes read from and written to the given offset;
 * playing it passes that integer to deleteObject on the writer.
 */
package com.belvovio.parser.internal.c.a.i.t.records3;

import java.io.IOException;

/**
 * Not final, and play is public here, so a subclass can override play.
 */
public class IntRecordType40 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    int value;

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        this.value = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
    }

    @Override
    public int getType() {
        return 40;
    }

    @Override
    public int getSize() {
        return 4;
    }

    @Override
    public int writeTo(byte[] data, int start) {
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.value);
        // Offset right after the value, so start 16 gives 20, matching getSize.
        return start + 4;
    }

    @Override
    public void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.deleteObject(this.value);
    }
}
