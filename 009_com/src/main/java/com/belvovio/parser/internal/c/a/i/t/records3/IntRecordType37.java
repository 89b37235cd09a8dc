/*
 * Record type 37 holds one 32-bit integer, 4 bytes read from and written to the given offset;
 * playing it calls selectObject on the writer with that integer.
 */
package com.belvovio.parser.internal.c.a.i.t.records3;

import java.io.IOException;

public final class IntRecordType37 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    /**
     * Defaults to 0 until readFrom assigns it.
     */
    int value;

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        this.value = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
    }

    @Override
    public int getType() {
        return 37;
    }

    @Override
    public int getSize() {
        return 4;
    }

    @Override
    public int writeTo(byte[] data, int start) {
        com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.writeInt32(data, start, this.value);
        // Offset after the value, matching getSize, so start 8 returns 12.
        return start + 4;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.selectObject(this.value);
    }
}
