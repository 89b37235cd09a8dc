/*
 * Forwards a Scale record's value and enabled flag to the render context's setLineStyle, turning
 * the flag into an int.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Scale;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetLineStyleHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        int enabled;
        Scale scale = (Scale) record;
        // setLineStyle takes the flag as an int, so enabled becomes 1 and disabled becomes 0.
        if (scale.isEnabled()) {
            enabled = 1;
        } else {
            enabled = 0;
        }
        recordWriter.getRenderContext().setLineStyle(scale.getScaleValue(), enabled);
    }
}
