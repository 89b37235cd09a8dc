/*
 * Defines record type 68 with no fields of its own; playing it calls abortPath on the writer,
 * alongside the beginPath, endPath, closeFigure and flattenPath records nearby.
 */
package com.belvovio.parser.internal.c.a.i.t.commands;

public final class EmptyCommand68 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.EmptyRecord {
    @Override
    public int getType() {
        return 68;
    }

    @Override
    public void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.abortPath();
    }
}
