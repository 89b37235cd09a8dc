/*
 * Forwards the Skew record's x and y skew values to the render context's setTextScale, with the
 * enabled flag turned into 1 or 0.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Skew;

public class SetTextScaleHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        int enabled;
        Skew skew = (Skew) record;
        // setTextScale takes the flag as an int, so true becomes 1 and false becomes 0.
        if (skew.isEnabled()) {
            enabled = 1;
        } else {
            enabled = 0;
        }
        recordWriter.getRenderContext().setTextScale(skew.getSkewX(), skew.getSkewY(), enabled);
    }
}
