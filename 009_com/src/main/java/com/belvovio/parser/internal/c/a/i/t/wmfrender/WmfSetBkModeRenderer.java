/*
 * Takes a RegionRecord and applies its matrix to the canvas through applyRegion. inGetSizeMode is
 * not consulted, so this canvas state change happens during size passes as well as draw passes,
 * and no bounds are added in either.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.RegionRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfSetBkModeRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        RegionRecord setBkModeRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, RegionRecord.class);
        // Other record types raise ArgumentException2 whose message joins the two type names.
        if (setBkModeRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        // Only the matrix is read from the record; the canvas change is the sole effect of this
        // renderer.
        target.getCanvas().applyRegion(setBkModeRecord.getMatrix());
    }
}
