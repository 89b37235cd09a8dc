/*
 * Resizes the canvas itself, rather than its map-mode state, to the size carried by a WmfSetSize2
 * record. Records of any other type raise an ArgumentException naming both classes, and the dryRun
 * flag is ignored.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize2;

public class MapModeRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfSetSize2 setSize2 = TypeHelper.CastTo(record, WmfSetSize2.class);
        if (null == setSize2) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        // The canvas is resized on a dry run as well as on a drawing pass.
        target.getCanvas().setSize(setSize2.getSize());
    }
}
