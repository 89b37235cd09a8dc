/*
 * An int record of type 67 whose playback hands the value read by its IntRecord base straight to
 * the writer's setValue, keeping no state of its own.
 */
package com.belvovio.parser.internal.engine.core.impl.tools.records;

import com.belvovio.parser.internal.engine.core.impl.tools.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.engine.core.impl.tools.playback.RecordWriter;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.IntRecord;

public final class PixelSizeChunk extends IntRecord {

    @Override
    public int getType() {
        return 67;
    }

    @Override
    protected void play(
            RecordWriter writer,
            Metafile metafile,
            int brushHandle) throws FormatException2 {
        writer.setValue(value);
    }
}
