/*
 * Declares the one render contract that every renderer here overrides, taking a record, a
 * collect-only flag and the target.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public abstract class RecordRenderer {
    public abstract void render(WmfRecord wmfRecord, boolean collectOnly, RenderTarget renderTarget);
}
