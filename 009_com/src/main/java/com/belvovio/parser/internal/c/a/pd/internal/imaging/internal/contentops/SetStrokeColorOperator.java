/*
 * Sets a colour in the canvas graphics state from a CosStrokeColor record, the same way in both
 * render modes. It throws ArgumentException2 when obj holds no CosStrokeColor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.Point2F;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosStrokeColor;

public class SetStrokeColorOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        CosStrokeColor strokeColor = ImageHelper.findObject(obj, CosStrokeColor.class);
        if (strokeColor == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        // The value is wrapped in a Point2F and converted with ColorFactory.fromPoint, unlike the
        // fill operators, which use fromArray. The result goes to setColor, the same setter
        // SetFillPaintOperator uses.
        paintHandler.getCanvas().getGraphicsState().setColor(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.drawing.ColorFactory.fromPoint(new Point2F(strokeColor.getValue())));
    }
}
