/*
 * Record type 24 holds the single color read by ColorBaseRecord; playing it passes that color to
 * the writer as the text color, unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class ColorRecord24 extends ColorBaseRecord {
    @Override
    public int getType() {
        return 24;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.setTextColor(color);
    }
}
