/*
 * Calls restore on the canvas state for any record, with no type check, and does so during
 * collecting passes too.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class RestoreDcRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        target.getCanvas().getState().restore();
    }
}
