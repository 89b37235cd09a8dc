/*
 * render ignores the record, the mode flag and the target, so any record, even null, passes
 * through with no effect.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfNoOpRenderer extends RecordRenderer {

    @Override
    public void render(WmfRecord record, boolean inGetSizeMode, RenderTarget target) {
        // do nothing
    }
}
