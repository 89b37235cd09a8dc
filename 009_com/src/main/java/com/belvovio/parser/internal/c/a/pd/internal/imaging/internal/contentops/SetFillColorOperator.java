/*
 * Sets the fill colour of the canvas graphics state from a CosFillColor record, converting its
 * value array with ColorFactory.fromArray. It runs the same way whatever hitTestingDraw says, and
 * it throws ArgumentException2 when obj has no CosFillColor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosFillColor;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;

public class SetFillColorOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        CosFillColor fillColor = ImageHelper.findObject(obj, CosFillColor.class);
        if (fillColor == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        // Writes through setFillColor, whereas SetFillPaintOperator builds its colour the same way
        // but passes it to setColor.
        paintHandler.getCanvas().getGraphicsState().setFillColor(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.drawing.ColorFactory.fromArray(fillColor.getValue()));
    }
}
