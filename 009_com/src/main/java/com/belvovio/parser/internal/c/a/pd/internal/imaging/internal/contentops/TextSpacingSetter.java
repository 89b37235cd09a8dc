/*
 * Render operator that copies a text spacing value from a COS object onto the render device of the
 * current graphics state. The operand is extracted as CosTextSpacing through
 * ImageHelper.getOperand. A null operand raises ArgumentException2 before the device is touched.
 * The clip mode flag is not read, so every call with a valid operand updates the device.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosTextSpacing;

/**
 * Text spacing setter class operator.
 */
public class TextSpacingSetter extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosTextSpacing cosTextSpacing = ImageHelper.getOperand(cosObject, CosTextSpacing.class);
        // A null here means the object holds no text spacing operand, and the caller gets an
        // exception rather than a silent no-op.
        if (cosTextSpacing == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            // The spacing lands on the device, next to leading and pen offset, and replaces any
            // earlier value.
            renderer.getGraphicsState().getRenderDevice().setTextSpacing(cosTextSpacing.getValue());
        }
    }
}
