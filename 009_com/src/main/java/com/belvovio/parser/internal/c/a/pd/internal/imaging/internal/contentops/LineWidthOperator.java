/*
 * Render operator that sets the line width of the current graphics state from a CosLineWidth
 * operand in a COS object. The operand is taken through ImageHelper.getOperand. A null result
 * raises ArgumentException2 with a message naming this operator and the object's type. The clip
 * mode flag is unused, so the width changes in both clipping and drawing passes.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosLineWidth;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;

/**
 * Line width operator.
 */
public class LineWidthOperator extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosLineWidth cosLineWidth = ImageHelper.getOperand(cosObject, CosLineWidth.class);
        // Throwing on a missing operand keeps the previous line width in force instead of
        // resetting it.
        if (cosLineWidth == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            // Unlike flatness or miter limit, which go to the render device, the width is set
            // directly on the graphics state.
            renderer.getGraphicsState().setLineWidth(cosLineWidth.getValue());
        }
    }
}
