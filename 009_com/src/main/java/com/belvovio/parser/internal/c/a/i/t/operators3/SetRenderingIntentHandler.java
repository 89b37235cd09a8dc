/*
 * Sets the render context's clip rectangle from a Group record. Its bounds are converted with
 * TextConverter, and its visible flag is passed as an int mode.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.TextConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.shapes3.Group;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetRenderingIntentHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        int mode;
        Group group = (Group) record;
        // A visible group gives mode 1 and a hidden one gives mode 0.
        if (group.isVisible()) {
            mode = 1;
        } else {
            mode = 0;
        }
        recordWriter.getRenderContext().setClipRect(TextConverter.toRectangle(group.getGroupBounds()), mode);
    }
}
