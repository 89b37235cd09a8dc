/*
 * When played, this record looks up the object at its inherited index through the render context,
 * pushes that object back to the context, then runs base playback. Only the type and playback are
 * defined here.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.context.RenderContext;
import com.belvovio.parser.internal.core.imaging.formats.drawing.base.AbstractIndexRecord;
import com.belvovio.parser.internal.metafile.Metafile;

public final class SelectObjectRecord extends AbstractIndexRecord {
    @Override
    public int getType() {
        return 300;
    }

    @Override
    public void play(RenderContext ps, Metafile gdi, int depth) throws FormatException2 {
        ps.push(ps.getObject(index));
        super.play(ps, gdi, depth);
    }
}
