/*
 * Record type 27 uses PointRecord's decoded location and, on playback, calls moveTo on the writer
 * with that location's x and y as two separate arguments.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class PointRecord27 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.PointRecord {
    @Override
    public int getType() {
        return 27;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.moveTo(this.location.x, this.location.y);
    }
}
