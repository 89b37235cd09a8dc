/*
 * Record type 33 carries no data of its own; playing it calls saveDc on the writer, while type 34
 * later calls restoreDc with a stored integer.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class EmptyCommand33 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.EmptyRecord {
    @Override
    public int getType() {
        return 33;
    }

    @Override
    protected void play(com.belvovio.parser.internal.codecs.imaging.metafiles.emf.playback.RecordWriter writer, com.belvovio.parser.internal.metafile.Metafile metafile, int index) throws com.belvovio.parser.internal.codecs.imaging.metafiles.emf.exceptions.FormatException2 {
        writer.saveDc();
    }
}
