/*
 * Render operator that rescales the render device's inverse matrix by ratios taken from a
 * CosInverseScale operand. The operand comes from ImageHelper.getOperand, and a null result throws
 * ArgumentException2 before the matrix is read. The x scale is multiplied by the source width over
 * source height, and the y scale by the destination width over destination height. The result is
 * written back to the device, and the clip mode flag is not used.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.devices.RenderDevice;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosInverseScale;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;

/**
 * Inverse matrix scaler class operator.
 */
public class InverseMatrixScaler extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosInverseScale cosInverseScale = ImageHelper.getOperand(cosObject, CosInverseScale.class);
        // Failing here keeps the device matrix untouched when the object is not an inverse-scale
        // record.
        if (cosInverseScale == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            RenderDevice device = renderer.getGraphicsState().getRenderDevice();
            // The matrix is read, changed in place and then handed back, so the device ends up
            // holding the scaled version.
            Matrix matrix = device.getInverseMatrix();
            // Evaluation goes left to right: the product of scale x and source width is divided by
            // source height, so scale 2 with width 3 and height 4 gives 6 divided by 4.
            matrix.setScaleX(matrix.getScaleX() * cosInverseScale.getSrcWidth() / cosInverseScale.getSrcHeight());
            // The y factor draws on the destination pair, unlike the x factor above, which draws
            // on the source pair.
            matrix.setScaleY(matrix.getScaleY() * cosInverseScale.getDstWidth() / cosInverseScale.getDstHeight());
            // Writing the matrix back means the device holds the change whether getInverseMatrix
            // returned its own instance or a separate one.
            device.setInverseMatrix(matrix);
        }
    }
}
