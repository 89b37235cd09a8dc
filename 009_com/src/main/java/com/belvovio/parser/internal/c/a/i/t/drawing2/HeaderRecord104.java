/*
 * Record type 104 decodes a small descriptor: two 16-bit values for width and height, a 32-bit
 * offset and a one-byte value, read in that order. Playback compares that byte with the
 * Descriptor's two format constants and sets the metafile's pixel format to the fixed code that
 * matches. Any other byte value leaves the pixel format untouched. writeTo emits no bytes, and
 * getSize's 40 is the span it steps over.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

import java.io.IOException;

public class HeaderRecord104 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord {
    /**
     * Created with the record, so readFrom fills an existing Descriptor rather than allocating
     * one.
     */
    private com.belvovio.parser.internal.core.drawing.imaging.metafile.header.Descriptor header = new com.belvovio.parser.internal.core.drawing.imaging.metafile.header.Descriptor();

    @Override
    public void readFrom(byte[] data, int start, int length) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2, IOException {
        this.header.width = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt16(data, start);
        start += 2;

        this.header.height = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt16(data, start);
        start += 2;

        this.header.offset = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readInt32(data, start);
        start += 4;

        // The single byte goes into the length field, and that field is the one play tests.
        this.header.length = com.belvovio.parser.internal.codecs.imaging.metafiles.emf.util.ByteCodec.readByte(data, start);
        ++start;
    }

    @Override
    public int getType() {
        return 104;
    }

    @Override
    public int getSize() {
        return 40;
    }

    // Writes nothing; only skips past the record's bytes.
    @Override
    public int writeTo(byte[] data, int start) {
        return start + this.getSize();
    }

    @Override
    public void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        if (this.header.length == com.belvovio.parser.internal.core.drawing.imaging.metafile.header.Descriptor.FORMAT_INDEXED) {
            metafile.setPixelFormat(198659);
        } else if (this.header.length == com.belvovio.parser.internal.core.drawing.imaging.metafile.header.Descriptor.FORMAT_ARGB) {
            metafile.setPixelFormat(2498570);
        }
    }
}
