/*
 * Record type 9 sets the writer's window extent from its decoded Dimension when played.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

import java.awt.Dimension;

public final class DimensionRecord9 extends DimensionBaseRecord {
    @Override
    public int getType() {
        return 9;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.setWindowExtent(dimension);
    }

    /**
     * Returns the record's own Dimension object, so changes made by a caller also reach play and
     * writeTo.
     */
    public Dimension getDimension() {
        return dimension;
    }
}
