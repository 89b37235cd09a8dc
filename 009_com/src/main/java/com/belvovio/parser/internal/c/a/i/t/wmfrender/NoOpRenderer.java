/*
 * Renders nothing for any record on either pass, never checking the record's type or throwing.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class NoOpRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {

    }
}
