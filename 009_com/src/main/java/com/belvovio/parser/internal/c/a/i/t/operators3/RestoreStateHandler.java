/*
 * Restores the render context to the state it reports as saved, without reading anything from the
 * record.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class RestoreStateHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        // The saved state comes from the same render context it is applied to. Whatever
        // getSavedState returns at this moment decides the result.
        recordWriter.getRenderContext().restoreState(recordWriter.getRenderContext().getSavedState());
    }
}
