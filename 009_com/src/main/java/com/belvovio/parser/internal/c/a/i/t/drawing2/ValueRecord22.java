/*
 * Record type 22 carries IntRecord's single integer and, on playback, passes it unchanged to the
 * writer as the text alignment setting.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class ValueRecord22 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.IntRecord {
    @Override
    public int getType() {
        return 22;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.setTextAlign(this.value);
    }
}
