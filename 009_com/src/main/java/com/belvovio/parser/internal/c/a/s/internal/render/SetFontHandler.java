package com.belvovio.parser.internal.c.a.s.internal.render;

import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.DrawState;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.OperationHandler;
import com.belvovio.parser.internal.core.graphics.runtime.internal.records.FontRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

/**
 * Stores the record's font index as the state's current font.
 */
public class SetFontHandler extends OperationHandler {
    @Override
    public void execute(Record record, RenderContext context, DrawState state) {
        FontRecord fontRecord = (FontRecord) record;
        // Only the index is stored here; nothing is drawn or resolved at this point.
        state.setFont(fontRecord.getFontIndex());
    }
}
