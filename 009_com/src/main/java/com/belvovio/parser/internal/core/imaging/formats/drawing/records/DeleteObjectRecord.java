/*
 * When played, this record asks the render context to delete the object at the index held by the
 * AbstractIndexRecord base, then continues with base playback. read and write are inherited.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.context.RenderContext;
import com.belvovio.parser.internal.core.imaging.formats.drawing.base.AbstractIndexRecord;
import com.belvovio.parser.internal.metafile.Metafile;

public final class DeleteObjectRecord extends AbstractIndexRecord {
    @Override
    public int getType() {
        return 496;
    }

    public DeleteObjectRecord() {
    }

    public DeleteObjectRecord(int index) {
        super(index);
    }

    @Override
    public void play(RenderContext ps, Metafile gdi, int depth) throws FormatException2 {
        // Deletion runs before super.play, so base playback sees the context after the object is
        // removed.
        ps.deleteObject(index);
        super.play(ps, gdi, depth);
    }
}
