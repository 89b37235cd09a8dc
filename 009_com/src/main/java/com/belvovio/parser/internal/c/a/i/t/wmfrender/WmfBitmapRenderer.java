/*
 * Handles a WmfPathRecord2 through its matrix. In size mode the matrix is added to the target's
 * bounds. Otherwise the canvas draws a shape from the matrix together with getEnd() and
 * getStart().
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPathRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfBitmapRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord r, boolean b, RenderTarget renderTarget) {
        WmfPathRecord2 rr = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.castTo(r, WmfPathRecord2.class);
        // Any record that is not a WmfPathRecord2 raises ArgumentException2, with a message naming
        // both types.
        if (rr == null)
            throw new ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't render object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(r).getName()}));
        // The flag b plays the size-mode role: true only measures and false only draws, so a
        // single call never does both.
        if (b) renderTarget.addRectangle(rr.getMatrix());
        else renderTarget.getCanvas().drawShape(rr.getMatrix(), rr.getEnd(), rr.getStart());
    }
}
