/*
 * Passes the Frame record's frame content to the writer's setFontSize, together with the resource
 * index reduced to its low byte.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Frame;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetFontSizeHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Frame frame = (Frame) record;
        // The mask keeps the index between 0 and 255. For example, 300 becomes 44, because 300
        // minus 256 is 44.
        recordWriter.setFontSize(frame.getResourceIndex() & 255, frame.getFrameContent());
    }
}
