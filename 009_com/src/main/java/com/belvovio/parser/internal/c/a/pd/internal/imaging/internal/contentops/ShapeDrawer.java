/*
 * Render operator that either clips to, or draws, the shape carried by a CosShape operand. The
 * operand comes from ImageHelper.getOperand, and a null result throws ArgumentException2 before
 * the clip flag is read. In clip mode the renderer's clip is narrowed to the shape's path.
 * Otherwise the path is turned into a RectangleF and drawn through the graphics state, together
 * with a ContainmentComparison made from the shape's x and y.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ContainmentComparison;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosShape;

/**
 * Shape drawer class operator.
 */
public class ShapeDrawer extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosShape cosShape = ImageHelper.getOperand(cosObject, CosShape.class);
        // Checking the operand first makes a wrong object type fail the same way in both branches.
        if (cosShape == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            // The caller's clip flag decides whether the shape limits later output or is drawn
            // now.
            if (clipMode) {
                // In this branch the path goes straight to the renderer's clip, and nothing is
                // drawn.
                renderer.clip(cosShape.getPath());
            } else {
                // The path is converted with RectangleF.fromRectangle, and the shape's x and y go
                // into the ContainmentComparison passed with it.
                renderer.getGraphicsState().drawRect(RectangleF.fromRectangle(cosShape.getPath()),
                        ContainmentComparison.of(new ContainmentComparison(cosShape.getX(), cosShape.getY())));
            }
        }
    }
}
