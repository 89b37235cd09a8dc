/*
 * Record type 25 reuses the four-byte color payload of ColorBaseRecord and, when played, hands
 * that color to the writer as the background color.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class ColorRecord25 extends ColorBaseRecord {
    @Override
    public int getType() {
        return 25;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.setBackgroundColor(color);
    }
}
