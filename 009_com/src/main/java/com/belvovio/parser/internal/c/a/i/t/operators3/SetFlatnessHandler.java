/*
 * Stores the Index record's value as the writer's flatness. Nothing is drawn, and a record of
 * another type throws a ClassCastException at the cast.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Index;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetFlatnessHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        recordWriter.setFlatness(((Index) record).getValue());
    }
}
