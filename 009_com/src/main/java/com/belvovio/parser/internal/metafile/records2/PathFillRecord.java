/*
 * Uses RectFrameRecord for reading, sizing and writing, adds its own type code, and at render time
 * hands the inherited text field to the writer's drawString.
 */
package com.belvovio.parser.internal.metafile.records2;

import com.belvovio.parser.internal.common.graphics.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.RectFrameRecord;
import com.belvovio.parser.internal.common.graphics.imaging.metafile.render.RecordWriter;

public final class PathFillRecord extends RectFrameRecord {
    @Override
    public int getType() {
        return 74;
    }

    @Override
    protected void render(RecordWriter pWriter, Metafile pMetafile, int pIndex) throws FormatException2 {
        // text comes from RectFrameRecord; this class does not set it.
        pWriter.drawString(text);
    }
}
