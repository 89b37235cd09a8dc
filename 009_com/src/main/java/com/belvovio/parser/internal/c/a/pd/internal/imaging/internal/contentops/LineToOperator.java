/*
 * Handles a WmfPaletteRecord. In hit-testing mode it raises the context's line-to flag. In every
 * mode it turns the record's value array into a colour through ColorFactory.fromArray and applies
 * that colour to the canvas graphics state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.WmfPaletteRecord;

public class LineToOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        WmfPaletteRecord paletteRecord = ImageHelper.findObject(obj, WmfPaletteRecord.class);
        // Throws ArgumentException2 naming both types when obj holds no WmfPaletteRecord.
        if (paletteRecord == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        if (hitTestingDraw) {
            // Only the flag depends on the mode. The colour below is applied during hit testing
            // too, so the graphics state changes the same way in both passes.
            paintHandler.setLineToFlag(true);
        }
        paintHandler.getCanvas().getGraphicsState().applyColor(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.drawing.ColorFactory.fromArray(paletteRecord.getValue()));
    }
}
