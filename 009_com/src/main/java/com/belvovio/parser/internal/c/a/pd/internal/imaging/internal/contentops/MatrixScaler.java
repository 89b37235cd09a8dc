/*
 * Render operator that rescales the render device's forward matrix by ratios carried in a CosScale
 * operand. ImageHelper.getOperand provides the operand, and a null result throws
 * ArgumentException2 before the matrix is touched. The x scale is multiplied by source width over
 * source height, and the y scale by destination width over destination height. The updated matrix
 * is then set back on the device. The clip mode flag plays no role.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.devices.RenderDevice;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosScale;

/**
 * Matrix scaler class operator.
 */
public class MatrixScaler extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosScale cosScale = ImageHelper.getOperand(cosObject, CosScale.class);
        // The check runs before the device is fetched, so a wrong object type leaves the matrix as
        // it was.
        if (cosScale == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            RenderDevice device = renderer.getGraphicsState().getRenderDevice();
            // This is the forward matrix; the inverse matrix is left alone here.
            Matrix matrix = device.getMatrix();
            // Multiplication happens before division: scale x 1.5 with source width 4 and height 2
            // becomes 6 divided by 2.
            matrix.setScaleX(matrix.getScaleX() * cosScale.getSrcWidth() / cosScale.getSrcHeight());
            // The y factor uses the destination width and height pair.
            matrix.setScaleY(matrix.getScaleY() * cosScale.getDstWidth() / cosScale.getDstHeight());
            // Setting the matrix again keeps the device consistent whether or not getMatrix handed
            // out a copy.
            device.setMatrix(matrix);
        }
    }
}
