/*
 * Carries an index inherited from AbstractIndexRecord and passes it to the render context's
 * setIndex during playback, before base playback runs. It can be built empty or with a given
 * index.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.context.RenderContext;
import com.belvovio.parser.internal.core.imaging.formats.drawing.base.AbstractIndexRecord;
import com.belvovio.parser.internal.metafile.Metafile;

public final class SetIndexRecord extends AbstractIndexRecord {

    public SetIndexRecord() {
    }

    public SetIndexRecord(int index) {
        super(index);
    }

    @Override
    public int getType() {
        return 301;
    }

    @Override
    public void play(RenderContext ps, Metafile gdi, int depth) throws FormatException2 {
        ps.setIndex(index);
        super.play(ps, gdi, depth);
    }
}
