/*
 * Render operator that pulls a clip-bottom operand out of a COS object and writes its value into
 * the graphics state's color state. ImageHelper.getOperand supplies the operand typed as
 * CosClipBottom. A null result means the object carries no such operand, and the call fails before
 * any state is touched. The clip mode flag is never consulted, so clipping and drawing passes
 * behave the same.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosClipBottom;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;

/**
 * Clip bottom setter class operator.
 */
public class ClipBottomSetter extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosClipBottom cosClipBottom = ImageHelper.getOperand(cosObject, CosClipBottom.class);
        // With no operand, rendering stops with ArgumentException2, whose message joins this
        // operator's type name, the text " don't render object " and the type name of the object
        // received.
        if (cosClipBottom == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            // Only this single color-state value changes; nothing else in the graphics state is
            // modified here.
            renderer.getGraphicsState().getColorState().setValue(cosClipBottom.getValue());
        }
    }
}
