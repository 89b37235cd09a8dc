/*
 * Defines record type 61, which adds no fields to EmptyRecord; playing it calls closeFigure on the
 * writer and reads nothing from the metafile or the record index.
 */
package com.belvovio.parser.internal.c.a.i.t.commands;

public final class EmptyCommand61 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.EmptyRecord {
    @Override
    public int getType() {
        return 61;
    }

    @Override
    public void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.closeFigure();
    }
}
