/*
 * Record type 10 shares OffsetRecord's payload with types 12 and 13; playing it passes the whole
 * origin object to the writer as the window origin.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class SizeRecord10 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.OffsetRecord {
    @Override
    public int getType() {
        return 10;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.setWindowOrigin(this.origin);
    }
}
