/*
 * Defines record type 65 without fields of its own; playing it calls flattenPath on the writer and
 * ignores the metafile and index arguments it is given.
 */
package com.belvovio.parser.internal.c.a.i.t.commands;

public final class EmptyCommand65 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.EmptyRecord {
    @Override
    public int getType() {
        return 65;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.flattenPath();
    }
}
