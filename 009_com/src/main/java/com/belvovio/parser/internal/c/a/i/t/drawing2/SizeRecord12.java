/*
 * Record type 12 shares OffsetRecord's payload with types 10 and 13; playing it hands the origin
 * object, not separate coordinates, to the writer as the viewport origin.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class SizeRecord12 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.OffsetRecord {
    @Override
    public int getType() {
        return 12;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.setViewportOrigin(this.origin);
    }
}
