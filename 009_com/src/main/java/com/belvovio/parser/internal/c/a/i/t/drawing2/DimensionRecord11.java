/*
 * Record type 11 takes the width and height decoded by DimensionBaseRecord and, on playback, sets
 * them as the writer's viewport extent without change.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class DimensionRecord11 extends DimensionBaseRecord {
    @Override
    public int getType() {
        return 11;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.setViewportExtent(this.dimension);
    }
}
