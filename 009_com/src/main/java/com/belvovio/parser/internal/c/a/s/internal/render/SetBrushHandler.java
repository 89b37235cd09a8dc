/*
 * Makes one of the state's stored regions the clip. The region is first mapped by the context
 * matrix multiplied by the state's base transform.
 */
package com.belvovio.parser.internal.c.a.s.internal.render;

import com.belvovio.parser.internal.drawing.pen.Region;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.core.graphics.runtime.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.DrawState;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.OperationHandler;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.internal.records.WordRecord;

public class SetBrushHandler extends OperationHandler {
    @Override
    public void execute(Record record, RenderContext context, DrawState state) {
        WordRecord regionRecord = (WordRecord) record;
        // The bounds test compares only the low 16 bits of the index with the length of the region
        // table. For example, 0x10002 is tested as 2. If the test fails, the clip stays unchanged.
        if ((regionRecord.getIndex() & 0xffff) < state.getRegions().length) {
            Region region = state.regionAt(regionRecord.getIndex());
            // An empty slot (null) also leaves the clip unchanged.
            if (region != null) {
                Matrix transform = context.getMatrix();
                transform.multiply(state.getBaseTransform());
                region.applyMatrix(transform);
                state.setClip(region);
            }
        }
    }
}
