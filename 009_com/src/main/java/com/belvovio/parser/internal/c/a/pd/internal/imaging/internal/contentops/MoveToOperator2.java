/*
 * Render operator that moves the current point of the graphics state to the location carried by a
 * CosMoveTo operand. The operand is obtained through ImageHelper.getOperand. A null result raises
 * ArgumentException2, so the current point is left unchanged. The clip mode flag is ignored, so
 * clipping and drawing passes move the point alike.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosMoveTo;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;

/**
 * Move to operator class.
 */
public class MoveToOperator2 extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosMoveTo cosMoveTo = ImageHelper.getOperand(cosObject, CosMoveTo.class);
        // Null means the object is not a move-to record; the message names this operator and the
        // object's type.
        if (cosMoveTo == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            // The location's x and y are passed as two separate coordinates, so a location at (5,
            // 7) becomes moveTo(5, 7).
            renderer.getGraphicsState().moveTo(cosMoveTo.getLocation().getX(), cosMoveTo.getLocation().getY());
        }
    }
}
