/*
 * Render context whose geometry factory gives the base class a new Matrix on each call;
 * PageRenderer creates it with no owner.
 */
package com.belvovio.parser.internal.c.a.i.t.renderers;

import com.belvovio.parser.internal.external.vendor.imaging.toolkit.base.RenderContextBase;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;

public class RenderContext extends RenderContextBase {
    public RenderContext(Owner owner) {
        super(owner);
    }

    @Override
    protected Matrix createGeometry() {
        return new Matrix();
    }
}
