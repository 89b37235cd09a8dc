/*
 * Checks for a WmfBitmapRecord and then records its getInfo() value in the canvas object table at
 * getIndex(). The size flag plays no part, so this table update happens on every pass, and the
 * method never draws or changes bounds.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfSelectPaletteRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        WmfBitmapRecord selectPaletteRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, WmfBitmapRecord.class);
        // Type mismatch raises ArgumentException2 with this renderer's and the record's type names
        // around fixed text.
        if (selectPaletteRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com
                                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        // The stored value is getInfo() as returned, with no wrapping, so the table entry is
        // whatever type that getter yields.
        target.getCanvas().getObjectTable().addObject(selectPaletteRecord.getIndex(),
                selectPaletteRecord.getInfo());
    }
}
