/*
 * Handles a CosMoveTo record. During hit testing it sets the context's move-to flag. In both modes
 * it builds a colour from the record's point through ColorFactory.fromPoint and applies that
 * colour to the canvas graphics state.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.drawing2.Point2F;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosMoveTo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;

public class MoveToOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        CosMoveTo moveTo = ImageHelper.findObject(obj, CosMoveTo.class);
        // A missing CosMoveTo is an error rather than a no-op.
        if (moveTo == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));
        if (hitTestingDraw) {
            paintHandler.setMoveToFlag(true);
        }
        // A new Point2F is built from the x and y of getValue() instead of passing the value
        // object on; for example, a point (3, 4) leads to fromPoint(new Point2F(3, 4)).
        paintHandler.getCanvas().getGraphicsState().applyColor(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.drawing.ColorFactory.fromPoint(new Point2F(moveTo.getValue().getX(), moveTo.getValue().getY())));
    }
}
