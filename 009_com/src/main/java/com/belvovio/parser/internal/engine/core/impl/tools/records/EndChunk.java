/*
 * A point record of type 26 whose playback moves the writer's current position to the location
 * read by its PointRecord base, keeping no state of its own.
 */
package com.belvovio.parser.internal.engine.core.impl.tools.records;

import com.belvovio.parser.internal.engine.core.impl.tools.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.engine.core.impl.tools.playback.RecordWriter;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.PointRecord;

public final class EndChunk extends PointRecord {

    @Override
    public int getType() {
        return 26;
    }

    @Override
    protected void play(
            RecordWriter writer,
            Metafile metafile,
            int brushHandle) throws FormatException2 {
        writer.moveTo(location.x, location.y);
    }
}
