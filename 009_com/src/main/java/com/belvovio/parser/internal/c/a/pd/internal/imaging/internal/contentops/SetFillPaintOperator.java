/*
 * Turns a CosFillPaint value array into a colour with ColorFactory.fromArray and stores it through
 * the graphics state's setColor. Both render modes apply it, and an object without a CosFillPaint
 * raises ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosFillPaint;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;

public class SetFillPaintOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        CosFillPaint fillPaint = ImageHelper.findObject(obj, CosFillPaint.class);
        if (fillPaint == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        // SetStrokeColorOperator also calls setColor, so whichever of the two runs later decides
        // the value held there.
        paintHandler.getCanvas().getGraphicsState().setColor(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.drawing.ColorFactory.fromArray(fillPaint.getValue()));
    }
}
