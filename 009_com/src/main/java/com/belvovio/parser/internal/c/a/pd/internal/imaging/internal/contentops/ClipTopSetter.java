/*
 * Render operator that reads a clip-top operand from a COS object and stores its value as the
 * color state's value in the current graphics state. The operand is fetched as CosClipTop through
 * ImageHelper.getOperand. A null operand aborts with ArgumentException2 before any state changes.
 * The clip mode flag is ignored, so both rendering passes apply the same update.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosClipTop;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;

/**
 * Clip top setter class operator.
 */
public class ClipTopSetter extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosClipTop cosClipTop = ImageHelper.getOperand(cosObject, CosClipTop.class);
        // A null here means the object is not a clip-top record for this operator, and the caller
        // gets an exception instead of a silent skip.
        if (cosClipTop == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            // The value overwrites whatever the color state held before; a later operator reading
            // it sees this value.
            renderer.getGraphicsState().getColorState().setValue(cosClipTop.getValue());
        }
    }
}
