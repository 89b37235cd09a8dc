/*
 * Record type 13 reads its point through OffsetRecord and, when played, passes the origin's x and
 * y separately to the writer as the brush origin.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class PointRecord13 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.OffsetRecord {
    @Override
    public int getType() {
        return 13;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.setBrushOrigin(this.origin.x, this.origin.y);
    }
}
