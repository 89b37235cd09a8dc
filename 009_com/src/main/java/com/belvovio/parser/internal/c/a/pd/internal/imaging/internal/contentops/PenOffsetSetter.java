/*
 * Render operator that passes a pen offset value from a COS object to the render device of the
 * current graphics state. The operand comes from ImageHelper.getOperand as CosPenOffset. A null
 * result throws ArgumentException2 before the device changes. The clip mode flag is ignored, so
 * the offset is set in clipping and drawing passes alike.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosPenOffset;

/**
 * Pen offset setter class operator.
 */
public class PenOffsetSetter extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosPenOffset cosPenOffset = ImageHelper.getOperand(cosObject, CosPenOffset.class);
        // Null means the object carries no pen offset; the message joins this operator's type name
        // with the object's type name.
        if (cosPenOffset == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            // The offset is held by the device, so it persists for later operators that draw
            // through that same device.
            renderer.getGraphicsState().getRenderDevice().setPenOffset(cosPenOffset.getValue());
        }
    }
}
