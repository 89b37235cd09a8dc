/*
 * Forwards a dispatch record to whatever handler the factory returns for the record's opcode.
 */
package com.belvovio.parser.internal.c.a.s.internal.render;

import com.belvovio.parser.internal.core.graphics.runtime.internal.dispatch.HandlerFactory;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.DrawState;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.OperationHandler;
import com.belvovio.parser.internal.core.graphics.runtime.internal.records.DispatchRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class DispatchHandler extends OperationHandler {
    @Override
    public void execute(Record record, RenderContext context, DrawState state) {
        DispatchRecord dispatchRecord = (DispatchRecord) record;
        // The lookup runs on every call, and the chosen handler receives the same record, context
        // and state. Any work done for this record is therefore done by that handler.
        HandlerFactory.forCode(dispatchRecord.getOpcode()).execute(dispatchRecord, context, state);
    }
}
