/*
 * A rectangle record of type 29 whose playback sets the writer's clip to the bounds read by its
 * RectRecord base, passing mode 4 where Group passes 1.
 */
package com.belvovio.parser.internal.engine.core.impl.tools.records;

import com.belvovio.parser.internal.engine.core.impl.tools.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.engine.core.impl.tools.playback.RecordWriter;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.RectRecord;

public final class CcittReader extends RectRecord {

    @Override
    public int getType() {
        return 29;
    }

    @Override
    protected void play(
            RecordWriter writer,
            Metafile metafile,
            int brushHandle) throws FormatException2 {
        writer.setClip(bounds, 4);
    }
}
