/*
 * Render operator for a DIB-to-device record that, in clip mode, narrows the renderer's clip
 * region to the rectangle the record describes. The CosDibToDev operand comes from
 * ImageHelper.getOperand. A null result raises ArgumentException2 before the clip flag is even
 * looked at. The rectangle takes its corner from the operand's location and its size from the
 * operand's width and height.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.diagnostics.Check;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosDibToDev;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;

/**
 * Set DIB to device class operator.
 */
public class DibToDevRenderer extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosDibToDev operand = ImageHelper.getOperand(cosObject, CosDibToDev.class);
        // The operand check comes first, so a wrong object type fails the same way in both
        // clipping and drawing passes.
        if (operand == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            // The caller's clip flag selects the branch; when it is set, the record acts only on
            // the clip region.
            if (clipMode) {
                // Arguments go in as x, y, width, height: a record at location (10, 20) with width
                // 30 and height 40 clips to a 30 by 40 area whose corner sits at (10, 20).
                renderer.clip(new RectangleBase(operand.getLocation().getX(), operand.getLocation().getY(),
                        operand.getWidth(), operand.getHeight()));
            } else {
                Check.fail("render WmfSetDibToDev not implemented");
            }
        }
    }
}
