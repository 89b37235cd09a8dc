/*
 * Moves the current position to the record's x/y by way of the state's lineTo, then commits the
 * state.
 */
package com.belvovio.parser.internal.c.a.s.internal.render;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.DrawState;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.OperationHandler;
import com.belvovio.parser.internal.core.graphics.runtime.internal.records.LineRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class LineToHandler extends OperationHandler {
    @Override
    public void execute(Record record, RenderContext context, DrawState state) {
        LineRecord lineRecord = (LineRecord) record;
        // The update is made on a copy() of the current position: only left and top are changed,
        // and the other fields keep their values. A further copy() is then passed to lineTo.
        ImageSource current = state.getCurrent().copy();
        current.setLeft(lineRecord.getX());
        current.setTop(lineRecord.getY());
        state.lineTo(current.copy());
        // commit runs after lineTo, so it sees the updated position.
        state.commit();
    }
}
